package com.lorrotro.sweetchat.ui.view;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for server text that carries HTML markup (colours, bold) in the task list.
 */
public class GifTextView extends AppCompatTextView {

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanText(Handler handler, String text, boolean isGif) {
        setText(text == null ? "" : Html.fromHtml(text));
    }
}
