/*
 * A three-page pager that builds one PopularItemFragment per position and hands each one, through
 * a Bundle, the rank type and room id from the constructor along with its own page index (0, 1 or
 * 2). Tab titles are left empty.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.ui.fragment.PopularItemFragment;

import java.util.List;

public class PopularRankAdapter extends FragmentPagerAdapter {

    private int ranktype;
    private String roomid;

    public List<CategoryModel> getData() {
        return null;
    }

    public PopularRankAdapter(FragmentManager fm, int ranktype, String roomid) {
        super(fm);
        this.ranktype = ranktype;
        this.roomid = roomid;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public PopularItemFragment getItem(int position) {
        PopularItemFragment popularItemFragment = new PopularItemFragment();
        Bundle bundle = new Bundle();
        // The keys "ranktype", "position" and "roomid" must match what PopularItemFragment reads
        // from its arguments.
        bundle.putInt("ranktype", ranktype);
        bundle.putInt("position", position);
        bundle.putString("roomid", roomid);
        popularItemFragment.setArguments(bundle);// 将需要传递给Fragment的参数通过bundle
        return popularItemFragment;
    }

    @Override
    public int getCount() {
        // The page count is fixed, so getItem only ever sees positions 0 through 2.
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged remove and re-instantiate every page instead of
        // keeping them.
        return POSITION_NONE;
    }
}
