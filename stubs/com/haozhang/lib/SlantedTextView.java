// Stand-in for SlantedTextView (com.haozhang.lib): a coloured band across the view's top-left corner with
// its text written along the band.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fixed red band, white 12sp text and top-left corner only; in the library the colours, band
 * length and corner mode can be set.
 */
public class SlantedTextView extends View {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float band = size / 3;
        path.reset();
        path.moveTo(size - band, 0);
        path.lineTo(size, 0);
        path.lineTo(0, size);
        path.lineTo(0, size - band);
        path.close();
        canvas.drawPath(path, bandPaint);
        canvas.save();
        float center = (size - band / 2) / 2;
        canvas.rotate(-45, center, center);
        canvas.drawText(text, center, center - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
