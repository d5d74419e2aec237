/*
 * A vertical LinearLayout that shows text clamped to showLines lines, with a second TextView
 * underneath that toggles between the clamped view and the full text. setText decides whether that
 * toggle is needed only at the next pre-draw pass, when the content's line count is known. The
 * click handler and setText share the isExpand flag, so text set again later keeps whichever state
 * the user last chose. A listener, if one is set, is told the new state after every toggle click.
 */
package com.lorrotro.sweetchat.friend.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.widget.LinkMovementMethodOverride;

public class MyExpandTextView extends LinearLayout {
    /**
     * Written by the toggle click and by setExpand, and read in the pre-draw pass of setText to
     * choose between full and clamped text.
     */
    private boolean isExpand;

    private TextView contentText;
    private TextView textPlus;
    /**
     * Stays 0 when built through the one-argument constructor, which skips initAttrs. With 0,
     * initView applies no clamp and setText keeps the toggle hidden.
     */
    private int showLines;
    private ExpandStatusListener expandStatusListener;

    public static final int DEFAULT_MAX_LINES = 3;

    public MyExpandTextView(Context context) {
        super(context);
        initView();
    }

    public MyExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttrs runs first so that showLines is already read when initView applies it as the
        // max line count.
        initAttrs(attrs);
        initView();
    }

    public MyExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.dynamics_magic_text, this);
        contentText = findViewById(R.id.contentText);
        contentText.setTextColor(getResources().getColor(R.color.universal_text));
        if (showLines > 0) contentText.setMaxLines(showLines);
        textPlus =findViewById(R.id.textPlus);
        textPlus.setTextColor(getResources().getColor(R.color.universal_text));
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction is decided by the toggle's current label. Only the "more" string
                // expands the text; any other label collapses it.
                String str = textPlus.getText().toString().trim();
                if (getContext().getString(R.string.dynamic_more).equals(str)) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    textPlus.setText(R.string.dynamic_collapse);
                    setExpand(true);
                } else {
                    contentText.setMaxLines(showLines);
                    textPlus.setText(R.string.dynamic_more);
                    setExpand(false);
                }
                // Called after the flag is updated, so the listener receives the new state.
                if (null != expandStatusListener) {
                    expandStatusListener.statusChange(isExpand());
                }
            }
        });
    }

    private void initAttrs(AttributeSet attrs) {
        // Both default style arguments are 0, so only the XML attributes and the theme are
        // consulted. Index 0 of the ExpandTextView styleable falls back to DEFAULT_MAX_LINES (3)
        // when it is absent. The finally block recycles the array even if getInt throws.
        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            showLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
        } finally {
            typedArray.recycle();
        }
    }

    public void setText(CharSequence text) {
        // The listener is registered before the text is set, so it runs on the next pre-draw after
        // layout, when getLineCount reflects the new text.
        ViewTreeObserver vto = contentText.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself makes the check run once per setText call rather than on every
                // frame. Each call adds its own listener.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, with showLines 3, text that lays out to 5 lines shows the toggle
                // and restores the saved state, while text of 3 lines or fewer hides the toggle.
                if (showLines > 0 && contentText.getLineCount() > showLines) {
                    if (isExpand) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText(R.string.dynamic_collapse);
                    } else {
                        contentText.setMaxLines(showLines);
                        textPlus.setText(R.string.dynamic_more);
                    }
                    textPlus.setVisibility(VISIBLE);
                } else {
                    textPlus.setVisibility(GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });

        contentText.setText(text);
        // The touch listener is attached again on every setText call.
        contentText.setOnTouchListener(new LinkMovementMethodOverride());
    }


    /**
     * This only stores the flag. The views change at the next setText pre-draw pass, or when the
     * toggle is clicked.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * The clamp is applied at once, whatever isExpand says. The toggle's label and visibility are
     * left alone until the next setText.
     */
    public void setShowLines(int numLines) {
        this.showLines = numLines;
        if (contentText != null) contentText.setMaxLines(numLines);
    }

    public int getShowLines() {
        return showLines;
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }
    public float getContentTextSize(){
        return contentText.getTextSize();
    }

    /**
     * Receives the state that follows each toggle click: true when expanded, false when collapsed.
     */
    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
