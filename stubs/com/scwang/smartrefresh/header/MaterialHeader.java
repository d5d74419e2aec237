// Stand-in for SmartRefreshLayout 1.x MaterialHeader: a round progress spinner shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) (60 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        int size = height * 2 / 3;
        // This shows a plain spinning ProgressBar, whereas the library's header draws a Material
        // circle that follows the pull.
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}
