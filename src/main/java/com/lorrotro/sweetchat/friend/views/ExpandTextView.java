/*
 * Shows a block of text clipped to a set number of lines, with a toggle label under it that
 * switches between the clipped and the full text. The limit comes from the ExpandTextView styled
 * attribute (default 3) when built from XML, or from setShowLines; the one-argument constructor
 * leaves it at 0. setText waits for the next pre-draw, when the laid-out line count is known, to
 * decide whether the toggle is needed and to restore the stored isExpand state. A toggle click
 * flips that state and reports it to the ExpandStatusListener.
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

import com.velvaza.emoji.EmojiUtils;
import com.lorrotro.sweetchat.R;

/**
 * 扩展文本
 */
public class ExpandTextView extends LinearLayout {

    /**
     * Fallback used by initAttrs when the XML does not set a line limit.
     */
    public static final int DEFAULT_MAX_LINES = 3;
    private TextView contentText;
    private TextView textPlus;
    /**
     * Collapsed line limit; at 0 or below no limit is applied and setText keeps the toggle hidden.
     */
    private int showLines;
    private ExpandStatusListener expandStatusListener;
    //判断是否展开
    private boolean isExpand;

    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initView so showLines is already set when contentText gets
        // its max lines.
        initAttrs(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.dynamics_magic_text, this);
        contentText = findViewById(R.id.contentText);
        if (showLines > 0) {
            contentText.setMaxLines(showLines);
        }
        textPlus = findViewById(R.id.textPlus);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label picks the direction: the quanwen string means the text is
                // clipped now and gets expanded, and any other label collapses back to showLines.
                String str = textPlus.getText().toString().trim();
                if (getContext().getString(R.string.quanwen).equals(str)) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    textPlus.setText(getResources().getString(R.string.shouqi_def9e98b60e3bfc493bcd7693e702096));
                    setExpand(true);
                } else {
                    contentText.setMaxLines(showLines);
                    textPlus.setText(getContext().getString(R.string.quanwen));
                    setExpand(false);
                }

                // The listener gets the state stored just above, so it sees true after expanding
                // and false after collapsing.
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand());
                }
            }
        });
    }

    private void initAttrs(AttributeSet attrs) {
        Context context = getContext();
        // The value is read at index 0 of the styleable array; recycle runs in finally, so the
        // TypedArray is returned even if the read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            showLines = a.getInt(0, ExpandTextView.DEFAULT_MAX_LINES);
        } finally {
            a.recycle();
        }
    }

    public void setText(CharSequence text) {
        // Line count is only valid after layout, so the check runs once on the next pre-draw, and
        // the listener removes itself first so it does not run on every frame.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: with showLines 3 and 5 laid-out lines the toggle is shown; with 3 or
                // fewer lines it is hidden.
                if (showLines > 0 && contentText.getLineCount() > showLines) {
                    // 判断是否展开为全部 满足则使用最大全部显示  不满足设置最大行数
                    if (isExpand) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText(getResources().getString(R.string.shouqi_def9e98b60e3bfc493bcd7693e702096));
                    } else {
                        contentText.setMaxLines(showLines);
                        textPlus.setText(getContext().getString(R.string.quanwen));
                    }
                    textPlus.setVisibility(VISIBLE);

                } else {
                    textPlus.setVisibility(GONE);
                }
                return true;
            }
        });
        // Both setText calls run before the pre-draw listener fires, so the line count is taken
        // from the emoji-converted text sized to the current text size.
        contentText.setText(text);
        text = EmojiUtils.text2Emoji(getContext(), text.toString(), contentText.getTextSize());
        contentText.setText(text);
        contentText.setMovementMethod(new CircleMovementMethod());
    }

    /**
     * 设置全文展开状态
     *
     * @param isExpand
     */
    public void setExpand(boolean isExpand) {
        // Only stores the flag; the view changes on the next setText or toggle click.
        this.isExpand = isExpand;
    }

    /**
     * 是否全文展开
     *
     * @return
     */
    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 设置最大显示行数
     *
     * @param showLines
     */
    public void setShowLines(int showLines) {
        // Applies the limit at once if the view is inflated, but the toggle's visibility is only
        // rechecked by the next setText.
        this.showLines = showLines;
        if (contentText != null) {
            contentText.setMaxLines(showLines);
        }
    }

    public int getShowLines() {
        return showLines;
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    public interface ExpandStatusListener {

        void statusChange(boolean isExpand);
    }
}
