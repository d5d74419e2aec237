/*
 * Builds a dropdown of fixed gift counts. Each view id is paired with the count at the same index,
 * and a tap passes that count to the callback and closes the popup. Focus and outside touch let it
 * close when the user taps elsewhere.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.interfaces.GiftNumSelectCallBack;

/**
 * 礼物数量选择. Status 1 (bag gifts) also offers "all", reported as 99999.
 */
public class HGiftNumPopWindow extends PopupWindow {

    /**
     * The two arrays are parallel, with the same length and order: tv_num_66 pairs with 66 and
     * tv_num_all with 99999.
     */
    private static final int[] NUM_IDS = {R.id.tv_num_1, R.id.tv_num_10, R.id.tv_num_66, R.id.tv_num_99, R.id.tv_num_188, R.id.tv_num_520, R.id.tv_num_1314, R.id.tv_num_all};
    private static final int[] NUMS = {1, 10, 66, 99, 188, 520, 1314, 99999};

    public HGiftNumPopWindow(BaseActivity context, int status, final GiftNumSelectCallBack callBack) {
        View view = View.inflate(context, R.layout.popwindow_gift_num, null);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty background drawable is set so that outside touches and back dismiss the popup
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        for (int i = 0; i < NUM_IDS.length; i++) {
            // Copied to a final local so that each listener reports its own count.
            final int num = NUMS[i];
            View item = view.findViewById(NUM_IDS[i]);
            // The 99999 item shows only for status 1; for any other status, the other seven items
            // stay visible.
            item.setVisibility(num != 99999 || status == 1 ? View.VISIBLE : View.GONE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.SelectNum(num);
                    dismiss();
                }
            });
        }
    }

    /**
     * Acts as a toggle: a second call hides the popup.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }
}
