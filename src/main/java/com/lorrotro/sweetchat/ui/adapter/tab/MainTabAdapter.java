/*
 * Supplies the main screen's bottom tabs and their page fragments to an indicator view pager. The
 * tab set is fixed once at construction from showHomeDate: "1" gives five tabs (room, bottle,
 * moments, msg, me), and any other value, including null, gives four without bottle. getViewForTab
 * and getFragmentForPage both map positions through that same choice, so the label arrays, icon
 * array and fragment switch must keep the same order. Fragments are cached per position behind
 * soft references, so one cleared by the garbage collector is rebuilt on its next request. A
 * MainTabCallBack set through setCallBack receives the messages tab's badge view.
 */
package com.lorrotro.sweetchat.ui.adapter.tab;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.callback.MainTabCallBack;
import com.lorrotro.sweetchat.ui.fragment.tab.HTabDynamicsFragment;
import com.lorrotro.sweetchat.ui.fragment.tab.HTabExploreFragment;
import com.lorrotro.sweetchat.ui.fragment.tab.HTabMainFragment;
import com.lorrotro.sweetchat.ui.fragment.tab.HTabMineFragment;
import com.lorrotro.sweetchat.ui.fragment.tab.HTabMsgFragment;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.ViewHolderUtil;
import com.shizhefei.view.indicator.ReplaceIndicatorViewPager;

import java.lang.ref.SoftReference;

public class MainTabAdapter extends ReplaceIndicatorViewPager.IndicatorFragmentPagerAdapter {
    private BaseActivity mContext;
    private LayoutInflater mInflater;
    /**
     * Icon per tab, indexed in step with the label arrays.
     */
    private int[] mIconArgs = null;
    /**
     * Labels used for all tabs but the last, and for the last when a user is present.
     */
    private String[] mLoginNameArgs = null;
    /**
     * Label for the last tab when no user is present; it holds the same strings as the login
     * array.
     */
    private String[] mNoLoginNameArgs = null;
    /**
     * Keyed by tab position; soft references let idle fragments be reclaimed under memory
     * pressure.
     */
    private SparseArray<SoftReference<BaseFragment>> mCacheArray;
    private MainTabCallBack callBack;
    /**
     * Exactly "1" selects the five-tab layout; null or any other value selects four tabs.
     */
    private String showHomeDate;

    /**
     * Leaves showHomeDate null, so this adapter always has four tabs.
     */
    public MainTabAdapter(FragmentManager fm, BaseActivity context) {
        super(fm);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mCacheArray = new SparseArray<>();
        initTabConfig();
    }

    public MainTabAdapter(FragmentManager fm, BaseActivity context, String showHomeDate) {
        super(fm);
        this.showHomeDate = showHomeDate;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mCacheArray = new SparseArray<>();
        initTabConfig();
    }

    /**
     * Must run before getCount or getViewForTab, since both index the arrays built here.
     */
    private void initTabConfig() {
        if("1".equals(showHomeDate)){
            mNoLoginNameArgs = new String[]{mContext.getString(R.string.main_tab_adapter_room),
                    mContext.getString(R.string.main_tab_adapter_bottle),
                    mContext.getString(R.string.main_tab_adapter_moments),
                    mContext.getString(R.string.main_tab_adapter_msg),
                    mContext.getString(R.string.main_tab_adapter_me)};
            mLoginNameArgs = new String[]{mContext.getString(R.string.main_tab_adapter_room),
                    mContext.getString(R.string.main_tab_adapter_bottle),
                    mContext.getString(R.string.main_tab_adapter_moments),
                    mContext.getString(R.string.main_tab_adapter_msg),
                    mContext.getString(R.string.main_tab_adapter_me)};
            mIconArgs = new int[]{R.drawable.main_tab_bookself_selector, R.drawable.main_tab_bookcity_selector, R.drawable.main_tab_dongtai_selector
                    , R.drawable.main_tab_gift_selector, R.drawable.main_tab_mine_selector};
        }else {
            mNoLoginNameArgs = new String[]{mContext.getString(R.string.main_tab_adapter_room),
                    mContext.getString(R.string.main_tab_adapter_moments),
                    mContext.getString(R.string.main_tab_adapter_msg),
                    mContext.getString(R.string.main_tab_adapter_me)};
            mLoginNameArgs = new String[]{mContext.getString(R.string.main_tab_adapter_room),
                    mContext.getString(R.string.main_tab_adapter_moments),
                    mContext.getString(R.string.main_tab_adapter_msg),
                    mContext.getString(R.string.main_tab_adapter_me)};
            mIconArgs =  new int[]{R.drawable.main_tab_bookself_selector,  R.drawable.main_tab_dongtai_selector
                    ,  R.drawable.main_tab_gift_selector, R.drawable.main_tab_mine_selector};
        }
    }

    @Override
    public int getCount() {
        // Returns 5 in the five-tab layout and 4 otherwise.
        return mLoginNameArgs.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused as is; only a missing one is inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_main_tab, container, false);
        }
        ImageView image = ViewHolderUtil.get(convertView, R.id.view_main_tab_iv);
        TextView textView = ViewHolderUtil.get(convertView, R.id.view_main_tab_tv);
        TextView newMsg = ViewHolderUtil.get(convertView, R.id.tv_newmsg);
        // Only the messages tab gets its badge view passed to the callback: index 3 with five
        // tabs, index 2 with four.
        if (position == ("1".equals(showHomeDate) ? 3 : 2) && callBack!=null) {
            callBack.initMsgRedView(newMsg);
        }
        // Only the last tab's label depends on login: with four tabs, position 3 shows the
        // no-login label when getUser_2() is null and the login label otherwise.
        if (position!=getCount()-1) {
            textView.setText(mLoginNameArgs[position]);
        } else {
            textView.setText(mContext.getUser_2() == null ? mNoLoginNameArgs[position] : mLoginNameArgs[position]);
        }
        // Icons share the label index, so position 1 is the bottle icon with five tabs but the
        // moments icon with four.
        image.setImageResource(mIconArgs[position]);
        return convertView;
    }

    boolean show_newmsg=false;

    /**
     * Stores the flag, then calls notifyDataSetChanged so the pager redraws its tabs.
     */
    public void setMineTabNewmsg(boolean has_newmsg) {
        show_newmsg=has_newmsg;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Logs every call, which shows when the pager asks for a page.
        LogUtil.e( "getFragmentForPage=========================" +"getFragmentForPage");
        SoftReference<BaseFragment> reference = mCacheArray.get(position);
        BaseFragment fragment = null;
        // A fragment is built when the position was never cached or its soft reference has been
        // cleared.
        if (reference == null || reference.get() == null) {
            if(("1").equals(showHomeDate)){
                // Five-tab mapping; a position outside 0 to 4 falls back to the main fragment.
                switch (position) {
                    case 0:
                        fragment = new HTabMainFragment();
                        break;
                    case 1:
                        fragment = new HTabExploreFragment();
                        break;
                    case 2:
                        fragment = new HTabDynamicsFragment();
                        break;
                    case 3:
                        fragment = new HTabMsgFragment();
                        break;
                    case 4:
                        fragment = new HTabMineFragment();
                        break;
                    default:
                        fragment = new HTabMainFragment();
                        break;
                }
            }else {
                // Four-tab mapping without the explore fragment, so position 1 is dynamics here; a
                // position outside 0 to 3 falls back to the main fragment.
                switch (position) {
                    case 0:
                        fragment = new HTabMainFragment();
                        break;
                    case 1:
                        fragment = new HTabDynamicsFragment();
                        break;
                    case 2:
                        fragment = new HTabMsgFragment();
                        break;
                    case 3:
                        fragment = new HTabMineFragment();
                        break;
                    default:
                        fragment = new HTabMainFragment();
                        break;
                }
            }
            // Positions with no live cache entry get the new fragment stored
            if (reference == null || reference.get() == null) {
                // Replaces any cleared entry, so a later call for this position returns the same
                // instance while it stays reachable.
                reference = new SoftReference<BaseFragment>(fragment);
                mCacheArray.put(position, reference);
            }
        } else {
            fragment = reference.get();
        }
        return fragment;
    }

    public void notifyFragmentRefresh(int position) {
        SoftReference<BaseFragment> baseFragmentSoftReference = mCacheArray.get(position);
        if (baseFragmentSoftReference != null) {
            baseFragmentSoftReference.get();
        }
    }

    /**
     * Set this before the tabs are drawn: the badge view is handed over only while the messages
     * tab view is being built.
     */
    public void setCallBack(MainTabCallBack callBack) {
        this.callBack = callBack;
    }
}
