/*
 * Measures how much of the screen the soft keyboard covers, using the window's visible display
 * frame.
 */
package com.lorrotro.sweetchat.utils.msg_util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 系统相关工具
 */
public class SystemUtils {

    /**
     * @return 软键盘当前占用的高度，未弹出时为 0
     */
    public static int getKeyBoardHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A 2000 px screen with a frame bottom of 1200 gives 800; negative results are clamped to
        // 0.
        int height = metrics.heightPixels - r.bottom;
        return Math.max(height, 0);
    }
}
