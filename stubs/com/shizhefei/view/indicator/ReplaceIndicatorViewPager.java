// Stand-in for shizhefei ViewPagerIndicator's IndicatorViewPager, as the app names it (ReplaceIndicatorViewPager):
// joins an Indicator's tabs to a ViewPager of fragments; a tab tap shows its page, a page change marks its tab.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ReplaceIndicatorViewPager {

    public abstract static class IndicatorFragmentPagerAdapter {
        private final FragmentStatePagerAdapter pagerAdapter;
        private ReplaceIndicatorViewPager host;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // as the library's list adapter: a page let go (its adapter replaced) is removed, so its fragment ends
            pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            if (host != null) {
                host.updateTabs();
            }
        }
    }

    private final Indicator indicator;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;
    private final List<View> tabViews = new ArrayList<>();

    public ReplaceIndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the final selection reaches the indicator, whereas the library also passes
                // page scroll offsets to it, so that its tab marker moves during a swipe.
                ReplaceIndicatorViewPager.this.indicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.host = this;
        viewPager.setAdapter(adapter.pagerAdapter);
        updateTabs();
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicator.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    private void updateTabs() {
        if (!(indicator instanceof ViewGroup) || adapter == null) {
            return;
        }
        ViewGroup row = (ViewGroup) indicator;
        int count = adapter.getCount();
        List<View> old = new ArrayList<>(tabViews);
        tabViews.clear();
        row.removeAllViews();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getViewForTab(i, i < old.size() ? old.get(i) : null, row);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Indicator.OnIndicatorItemClickListener listener = indicator.getOnIndicatorItemClickListener();
                    if (listener != null && listener.onItemClick(v, position)) {
                        return;
                    }
                    setCurrentItem(position, false);
                }
            });
            if (row instanceof FixedIndicatorView) {
                row.addView(tab, ((FixedIndicatorView) row).tabParams());
            } else {
                row.addView(tab);
            }
            tabViews.add(tab);
        }
        indicator.setCurrentItem(Math.min(indicator.getCurrentItem(), Math.max(0, count - 1)));
    }
}
