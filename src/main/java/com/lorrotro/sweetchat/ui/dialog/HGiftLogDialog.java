/*
 * Shows a room's gift records as a bottom sheet: a tab strip above a ViewPager with one page per
 * title in type. The room id, starting tab and titles come through a constructor and are copied
 * into the fragment arguments. onCreate reads them back when type is null, which is the case after
 * the system rebuilds the dialog through the empty constructor. onCreateView builds the pager on
 * the child fragment manager, builds a CommonNavigator whose titles switch pages when tapped,
 * links the two and jumps to the starting tab. onStart places the transparent window at the
 * bottom, full width and wrap height.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GiftRBLogPagerAdapter;
import com.lorrotro.sweetchat.utils.LogUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HGiftLogDialog extends BaseFragmentDialog {
    /**
     * 房间id
     */
    String roomid;
    /**
     * 跳转位置
     */
    int index = 0;
    ViewPager vpData;
    MagicIndicator magicIndicator;
    GiftRBLogPagerAdapter giftRBLogPagerAdapter;
    CommonNavigator commonNavigator;
    View mView;
    BaseActivity mActivity;
    RelativeLayout rlTitle, rlAll;
    /**
     * Tab titles; the length sets the page count, the navigator count and the offscreen limit. The
     * three-argument constructor gives a single title, so one tab.
     */
    String[] type;

    /**
     * Used by the system to recreate the dialog (rotation, process restore); the room, tab and
     * titles come back from the arguments.
     */
    public HGiftLogDialog() {
    }

    public HGiftLogDialog(BaseActivity baseActivity, String roomid, int Index) {
        super(baseActivity);
        mActivity = baseActivity;
        this.roomid = roomid;
        this.index = Index;
        type = new String[]{baseActivity.getStrRes(R.string.gift_list)

        };
        keepInArguments();
    }

    public HGiftLogDialog(BaseActivity baseActivity, String roomid, int Index, String[] type) {
        super(baseActivity);
        mActivity = baseActivity;
        this.roomid = roomid;
        this.index = Index;
        this.type = type;
        keepInArguments();
    }

    /**
     * Lets onCreate restore the room, tab and titles after a rebuild, when only the empty
     * constructor runs.
     */
    private void keepInArguments() {
        Bundle args = new Bundle();
        args.putString("roomid", roomid);
        args.putInt("index", index);
        args.putStringArray("type", type);
        setArguments(args);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is null here only when no constructor with arguments ran on this instance, so it
        // marks when the fields must be read back.
        if (type == null && getArguments() != null) {
            roomid = getArguments().getString("roomid");
            index = getArguments().getInt("index");
            type = getArguments().getStringArray("type");
        }
        // setStyle has to run before the dialog is created, so it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Translucent_NoTitle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_gift_log, container, false);
        ButterKnife.bind(this, mView);


        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The pages are fragments nested in this dialog fragment, so their manager follows this
        // dialog's lifecycle rather than the activity's.
        giftRBLogPagerAdapter = new GiftRBLogPagerAdapter(getChildFragmentManager(), roomid, type);
        //这里需要用到getChildFragmentManager
        vpData.setAdapter(giftRBLogPagerAdapter);
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return type.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setTextSize(13);

                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.universal_top_normal));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.universal_top_select));
                commonPagerTitleView.setText(type[index]);

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpData.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(99);
                // The indicator line is transparent, so a selected tab shows only through its
                // title colour change.
                indicator.setColors(Color.TRANSPARENT);
                indicator.setLineWidth(SizeUtils.dp2px(1));
                indicator.setLineHeight(SizeUtils.dp2px(1));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and page changes to the navigator, so the titles follow swipes.
        ViewPagerHelper.bind(magicIndicator, vpData);
        // Keeps every page alive; with 3 titles the limit is 3, so swiping never rebuilds a page.
        vpData.setOffscreenPageLimit(type.length);
        LogUtil.e("eee", "index====" + index);

        // If selecting the starting tab throws, the dialog opens on the first tab instead.
        try {
            vpData.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
            vpData.setCurrentItem(0);
        }


        return mView;
    }



    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = null;
        // If getDialog() returns null, the exception is caught and all window styling is skipped.
        try {
            dialogWindow = getDialog().getWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);//设置Dialog显示在底部
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//设置Dialog的过渡动画
            //宽度全屏，高度自适应
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields through the generated binder once the fragment's view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void initNetCallback() {

    }
}
