/*
 * Abstract ClickableSpan base that fixes the text color and removes the underline; subclasses
 * supply onClick.
 */
package com.lorrotro.sweetchat.friend.views;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击文字 (links, phone numbers) drawn in the link color without underline.
 */
public abstract class SpannableClickable extends ClickableSpan {
    private int textColor;

    public SpannableClickable() {
        // The no-argument constructor falls back to a fixed default color parsed from a hex
        // string.
        this(Color.parseColor("#919DD2"));
    }

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super sets the link color and the underline first, and the two lines after override
        // both, so this call must stay before them.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
