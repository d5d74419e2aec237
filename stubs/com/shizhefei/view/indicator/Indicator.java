// Stand-in for shizhefei ViewPagerIndicator Indicator: a row of tabs with a current item and a tab-click listener.
package com.shizhefei.view.indicator;

import android.view.View;

public interface Indicator {
    interface OnIndicatorItemClickListener {
        /** Return true to keep the tap from selecting the tab. */
        boolean onItemClick(View clickItemView, int position);
    }

    void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener);

    OnIndicatorItemClickListener getOnIndicatorItemClickListener();

    int getCurrentItem();

    void setCurrentItem(int item);
}
