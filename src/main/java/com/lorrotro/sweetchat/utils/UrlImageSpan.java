/*
 * Shows a network image inside text as an ImageSpan of fixed width and height. A transparent
 * drawable of that size holds the space while Glide loads the bitmap. When the bitmap arrives it
 * becomes the span's drawable, and the TextView is given its own text again so it lays out and
 * draws anew. draw asks getDrawable on every pass rather than keeping a drawable, so the loaded
 * image replaces the placeholder on the next draw.
 */
package com.lorrotro.sweetchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 网络图片的 ImageSpan：先占位，图片加载完后替换并刷新 TextView
 */
public class UrlImageSpan extends ImageSpan {

    private final TextView textView;
    private final int width;
    private final int height;
    private Drawable loaded;

    public UrlImageSpan(Context context, String url, TextView textView, int width, int height) {
        super(new ColorDrawable(0x00000000));
        this.textView = textView;
        this.width = width;
        this.height = height;
        // The placeholder gets its final size up front, so the line is laid out with room for the
        // image before it loads.
        getDrawable().setBounds(0, 0, width, height);
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                loaded = new BitmapDrawable(textView.getResources(), resource);
                loaded.setBounds(0, 0, UrlImageSpan.this.width, UrlImageSpan.this.height);
                UrlImageSpan.this.textView.setText(UrlImageSpan.this.textView.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public Drawable getDrawable() {
        // Once loaded is set it is returned; until then the constructor's placeholder is returned,
        // with its bounds set again on each call.
        if (loaded != null) {
            return loaded;
        }
        Drawable drawable = super.getDrawable();
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Bottom-aligns the image in the line: with bottom 60 and height 40 it is drawn from y 20,
        // and baseline alignment lifts it further by the font descent.
        int transY = bottom - drawable.getBounds().bottom;
        if (getVerticalAlignment() == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
