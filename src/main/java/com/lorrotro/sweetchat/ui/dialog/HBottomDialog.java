/*
 * Builds and shows a bottom action sheet: a list of tappable text rows above a cancel button,
 * inside a full-width dialog pinned to the bottom-left of the screen. A caller must run builder()
 * first, because it inflates the layout and creates the dialog that setTitle, setCancelable,
 * setCanceledOnTouchOutside and show all use. addSheetItem only queues items, and show() rebuilds
 * the row views from that queue each time, so items added between shows appear on the next show.
 * Tapping a row passes its 1-based position to that row's listener and dismisses; tapping cancel
 * notifies the optional cancel callback and dismisses.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.OnSheetItemCancelCallBack;

import java.util.ArrayList;
import java.util.List;

public class HBottomDialog {

    private Context context;

    private Dialog dialog;

    private TextView txt_title;

    private TextView txt_cancel;

    private LinearLayout lLayout_content;

    private ScrollView sLayout_content;

    private boolean showTitle = false;

    private List<SheetItem> sheetItemList;

    /**
     * Holds the row and divider views added by the last show(), so the next show() can remove
     * exactly those views from the content layout before rebuilding.
     */
    private List<View> rowViews = new ArrayList<>();

    /**
     * Default display, captured once in the constructor; its width sets the sheet's minimum width
     * and its height caps the scrolling area for long lists.
     */
    private Display display;
    private OnSheetItemCancelCallBack callBack;

    public HBottomDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public HBottomDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet, null);
        // A minimum width equal to the display width makes the sheet span the screen even when its
        // rows are narrow.
        view.setMinimumWidth(display.getWidth());
        sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
        lLayout_content = (LinearLayout) view
                .findViewById(R.id.lLayout_content);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional; without it, cancel only dismisses.
                if (callBack != null) {
                    callBack.sheetCancel();
                }
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y offsets of 0 puts the sheet flush against the
        // bottom-left corner of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Needs builder() to have run, since txt_title is only assigned there.
     */
    public HBottomDialog setTitle(String title) {
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public HBottomDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public HBottomDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Items keep insertion order, which fixes both their on-screen order and the index their
     * listener receives. Duplicate names are allowed and give separate rows.
     */
    public HBottomDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }


    /**
     * A null or empty list adds no rows. Rows are appended to the content layout; show() first
     * removes the rows an earlier show() added.
     */
    private void setSheetItems() {
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }

        int size = sheetItemList.size();

        // 添加条目过多的时候控制高度
        if (size >= 7) {
            // From 7 items up, the scroll area height is fixed at half the display height (960 px
            // on a 1920 px tall display), so the list scrolls instead of growing. The cast assumes
            // RelativeLayout parameters; if it throws, the catch retries with LinearLayout
            // parameters.
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sLayout_content
                        .getLayoutParams();
                params.height = display.getHeight() / 2;
                sLayout_content.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
                        .getLayoutParams();
                params.height = display.getHeight() / 2;
                sLayout_content.setLayoutParams(params);
            }
        }

        // 循环添加条目
        for (int i = 1; i <= size; i++) {
            // The loop counter is 1-based, so index is what the listener receives: the first row
            // reports 1, not 0, while the list itself is read at i - 1.
            final int index = i;
            String strItem = sheetItemList.get(i - 1).name;
            SheetItemColor color = sheetItemList.get(i - 1).color;
            final OnSheetItemClickListener listener = sheetItemList.get(i - 1).itemClickListener;
            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(16);
            // A null color falls back to opaque dark gray; otherwise the enum's hex string is
            // parsed, e.g. Blue gives #0D85E2.
            textView.setTextColor(color != null ? Color.parseColor(color.getName()) : 0xff333333);
            textView.setGravity(Gravity.CENTER);

            View dline = new View(context);
            dline.setBackgroundColor(0xff666666);

            // Every row gets a 1 dp full-width divider after it, including the last row.
            LinearLayout.LayoutParams linaline = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(1));

            // 背景图片之间的间距
            if (size == 1) {
                dline.setBackgroundColor(0xff666666);
                dline.setLayoutParams(linaline);
                textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
            } else {
                // With several rows, the first uses the top selector and every later one, the last
                // included, uses the middle selector; a single row uses the top selector.
                if (i == 1) {
                    textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    dline.setLayoutParams(linaline);
                } else if (i < size) {
                    textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    dline.setLayoutParams(linaline);
                } else {
                    dline.setBackgroundColor(0xff666666);
                    dline.setLayoutParams(linaline);
                    textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                }
            }

            // 高度
            float scale = context.getResources().getDisplayMetrics().density;
            // 57 dp converted to pixels with rounding: at density 3.0 this is 57 * 3 + 0.5 =
            // 171.5, truncated to 171 px.
            int height = (int) (57 * scale + 0.5f);
            RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            textView.setLayoutParams(relparams);
            // 点击事件
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; the dialog dismisses after the tap either way.
                    if (listener != null)
                        listener.onClick(index);
                    dialog.dismiss();
                }
            });

            lLayout_content.addView(textView);

            lLayout_content.addView(dline);
            rowViews.add(textView);
            rowViews.add(dline);
        }

    }

    /**
     * Removing the previous rows first keeps repeated show() calls from stacking duplicate rows.
     */
    public void show() {
        for (View row : rowViews) {
            lLayout_content.removeView(row);
        }
        rowViews.clear();
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * A non-static inner class, so each item holds a reference to the enclosing sheet instance.
     */
    public class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        public SheetItem(String name, SheetItemColor color,
                         OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Each constant carries a hex color string that setSheetItems hands to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#0D85E2"), Red("#FD4A2E"), BLACK("#000000");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Enum constants are shared across the process, so changing one here changes the color
         * string that every later sheet gets for that constant.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    public void setCallBack(OnSheetItemCancelCallBack callBack) {
        this.callBack = callBack;
    }


}
