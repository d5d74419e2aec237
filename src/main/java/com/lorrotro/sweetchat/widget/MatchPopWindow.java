/*
 * Popup offering two options, with the selected state marking the current choice; tapping one
 * marks it selected, calls the matching DownMenuCallBack method and dismisses the popup.
 */
package com.lorrotro.sweetchat.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.DownMenuCallBack;

public class MatchPopWindow extends PopupWindow {
    public MatchPopWindow(final Context context, String read, final DownMenuCallBack callBack) {
        super(LayoutInflater.from(context).inflate(R.layout.popupwindow_match, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with outside touch lets a tap outside the popup close
        // it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();
        setTouchable(true);
        setOutsideTouchable(true);

        View view = getContentView();
        view.setFocusableInTouchMode(true);
        final TextView tv_read = (TextView) view.findViewById(R.id.tv_all_read);
        final TextView tv_massage = (TextView) view.findViewById(R.id.tv_empty_message);
        // read equal to "0" preselects the message option; any other value, including null,
        // preselects the read option.
        if ("0".equals(read)) {
            tv_read.setSelected(false);
            tv_massage.setSelected(true);
        } else {
            tv_massage.setSelected(false);
            tv_read.setSelected(true);
        }

        tv_read.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a null callBack a tap changes nothing and the popup stays open.
                if (callBack != null) {
                    tv_massage.setSelected(false);
                    tv_read.setSelected(true);
                    callBack.read();
                    dismiss();
                }

            }
        });

        tv_massage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    tv_read.setSelected(false);
                    tv_massage.setSelected(true);
                    callBack.message();
                    dismiss();
                }
            }
        });
    }

    /**
     * Both show overrides only delegate to PopupWindow.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }
}
