/*
 * Shows a four-tab leaderboard for one room, with a help button, a close button and a container
 * for the active list. The room id comes from the launching Intent. Each tab click restyles the
 * header and background, stores the tab index in position, and calls showList. showList lazily
 * creates one GameFragment per tab inside fl_list and hides the others, so each tab keeps its
 * fragment after its first visit. The help button reads position to pick which web page to open.
 * The screen also closes itself when a ChatRoomIsCloseEvent arrives on the main thread.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.ui.fragment.GameFragment;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRankActivity extends BaseActivity {

    // Bound by GameRankActivity$$ViewBinder
    View vTop;
    View vBg;
    RelativeLayout rlClose;
    RelativeLayout rlHelp;
    RelativeLayout rlTitle;
    TextView tvWealth;
    View vWealth;
    RelativeLayout llWealth;
    TextView tvCharm;
    View vCharm;
    RelativeLayout llCharm;
    TextView tvConsume;
    View vConsume;
    RelativeLayout llConsume;
    TextView tvRoom;
    View vRoom;
    RelativeLayout llRoom;
    LinearLayout llTop;
    FrameLayout flList;
    RelativeLayout rlAll;
    ImageView ivBgPlate;
    ImageView ivBgDiceOne;
    ImageView ivBgDiceTwo;
    ImageView ivBgFlagOne;
    ImageView ivBgFlagTwo;

    /**
     * Index of the selected tab, from 0 to 3, in the order wealth, charm, consume, room. It starts
     * at 0, so the wealth list is shown first.
     */
    private int position = 0;
    private FragmentManager mFragmentManager;
    /**
     * Each fragment stays null until its tab is first shown. After that it is reused, being hidden
     * and shown instead of recreated.
     */
    private GameFragment wealthFragment, charmFragment, consumeFragment, roomFragment;
    /**
     * Stays null if the Intent has no "roomid" extra, and that null is then handed to every
     * GameFragment.
     */
    private String roomid = null;

    @Override
    public void initParam() {
        roomid = getIntent().getStringExtra("roomid");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_game_rank);
        ButterKnife.bind(this);
        EventUtil.register(this);

        // vBg is passed as the view resized to the status bar height, and vTop as the view given
        // to ImmersionBar.
        setStatusBarImage(vBg,vTop);
    }


    @Override
    public void initListener() {
        rlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                // position picks which help page opens, so the help always matches the tab chosen
                // last. For example, after tapping the charm tab, position is 1 and the dice tips
                // page opens.
                switch (position) {
                    case 0:
                        url = InterfaceAddress.BASE_URL + "h5/sweetchat.html#/tips/TurnNew";
                        break;
                    case 1:
                        url = InterfaceAddress.BASE_URL + "h5/sweetchat.html#/tips/dice";
                        break;
                    case 2:
                        url = InterfaceAddress.BASE_URL + "h5/sweetchat.html#/tips/ten";
                        break;
                    case 3:
                        url = InterfaceAddress.BASE_URL + "h5/sweetchat.html#/tips/insertFlag";
                        break;
                }
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", url);
                // The web screen is told not to show its own title bar.
                intent.putExtra("need_title", false);
                launchActivity(intent);
            }
        });
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tab listener restyles the header, with only its own label selected and only its own
        // indicator visible. It then updates position and swaps the list. Indicators not chosen
        // are INVISIBLE rather than GONE, so they keep their space and the tabs don't shift.
        llWealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlAll.setBackgroundResource(R.drawable.paihangbang_bg1);
                ivBgDiceOne.setVisibility(View.GONE);
                ivBgDiceTwo.setVisibility(View.GONE);
                ivBgFlagOne.setVisibility(View.GONE);
                ivBgFlagTwo.setVisibility(View.GONE);
                ivBgPlate.setVisibility(View.VISIBLE);

                tvCharm.setSelected(false);
                tvConsume.setSelected(false);
                tvRoom.setSelected(false);
                tvWealth.setSelected(true);
                vCharm.setVisibility(View.INVISIBLE);
                vConsume.setVisibility(View.INVISIBLE);
                vRoom.setVisibility(View.INVISIBLE);
                vWealth.setVisibility(View.VISIBLE);
                position = 0;
                showList(position);
            }
        });
        llCharm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The charm tab shows both dice images and hides the plate and flag images.
                rlAll.setBackgroundResource(R.drawable.paihangbang_bg2);
                ivBgDiceOne.setVisibility(View.VISIBLE);
                ivBgDiceTwo.setVisibility(View.VISIBLE);
                ivBgFlagOne.setVisibility(View.GONE);
                ivBgFlagTwo.setVisibility(View.GONE);
                ivBgPlate.setVisibility(View.GONE);
                tvConsume.setSelected(false);
                tvRoom.setSelected(false);
                tvWealth.setSelected(false);
                tvCharm.setSelected(true);
                vConsume.setVisibility(View.INVISIBLE);
                vRoom.setVisibility(View.INVISIBLE);
                vWealth.setVisibility(View.INVISIBLE);
                vCharm.setVisibility(View.VISIBLE);
                position = 1;
                showList(position);
            }
        });
        llConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tab changes only the background, labels and indicators. It leaves the
                // plate, dice and flag images as the previous tab set them.
                rlAll.setBackgroundResource(R.drawable.paihangbang_bg3);
                tvRoom.setSelected(false);
                tvWealth.setSelected(false);
                tvCharm.setSelected(false);
                tvConsume.setSelected(true);
                vCharm.setVisibility(View.INVISIBLE);
                vRoom.setVisibility(View.INVISIBLE);
                vWealth.setVisibility(View.INVISIBLE);
                vConsume.setVisibility(View.VISIBLE);
                position = 2;
                showList(position);
            }
        });
        llRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlAll.setBackgroundResource(R.drawable.paihangbang_bg4);
                ivBgDiceOne.setVisibility(View.GONE);
                ivBgDiceTwo.setVisibility(View.GONE);
                // The room tab shows both flag images and hides the plate and dice images.
                ivBgFlagOne.setVisibility(View.VISIBLE);
                ivBgFlagTwo.setVisibility(View.VISIBLE);
                ivBgPlate.setVisibility(View.GONE);
                tvWealth.setSelected(false);
                tvCharm.setSelected(false);
                tvConsume.setSelected(false);
                tvRoom.setSelected(true);
                vCharm.setVisibility(View.INVISIBLE);
                vConsume.setVisibility(View.INVISIBLE);
                vWealth.setVisibility(View.INVISIBLE);
                vRoom.setVisibility(View.VISIBLE);
                position = 3;
                showList(position);
            }
        });
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {
        // showList needs mFragmentManager, and this is its only assignment. Any tab click handled
        // before this runs would reach showList while it is still null.
        mFragmentManager = getSupportFragmentManager();
        // Marks the wealth label as selected to match the initial position of 0, then shows its
        // list.
        tvWealth.setSelected(true);
        showList(position);
    }

    @Override
    public void initNetCallback() {

    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind nulls every bound view field, and unregistering stops further close
        // events from reaching this finished activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    //房间被关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent event) {
        finish();
    }


    /**
     * Sets topImg to full width and the status bar's height, then hands titleImg to ImmersionBar
     * so the content is not fitted under the system bars. New LayoutParams of the same class
     * replace the old ones, so margins or rules set on topImg in the layout are dropped.
     */
    public void setStatusBarImage(View topImg, View titleImg) {
        try {
            if (topImg.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                topImg.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ImmersionBar.getStatusBarHeight(mContext)
                        )
                );
            } else if (topImg.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                topImg.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ImmersionBar.getStatusBarHeight(mContext)
                        )
                );
            } else {
                // For any other parent type, topImg keeps its size, and this log entry is the only
                // sign of it. ImmersionBar is still set up below.
                LogUtil.e("test_title", "沉浸式错误：非线性布局与相对布局！！！");
            }
            topImg.setBackgroundResource(R.color.transparent);
            ImmersionBar.with(mContext)
                    .fitsSystemWindows(false)
                    .statusBarView(titleImg)
                    .init();
        } catch (Exception e) {
            // Any exception here is only printed, so the screen keeps running without the status
            // bar adjustment.
            e.printStackTrace();
        }
    }


    /**
     * Only fragments that already exist are hidden. Tabs never visited have nothing added to the
     * container yet.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (wealthFragment != null) {
            transaction.hide(wealthFragment);
        }
        if (charmFragment != null) {
            transaction.hide(charmFragment);
        }
        if (consumeFragment != null) {
            transaction.hide(consumeFragment);
        }
        if (roomFragment != null) {
            transaction.hide(roomFragment);
        }
    }

    /**
     * Builds a single transaction that hides every existing tab fragment, then either adds or
     * shows the one for index i. For example, on the first tap of the room tab, roomFragment is
     * null, so GameFragment.getInstance(4, 3, roomid) is created and added to fl_list. A later tap
     * only shows it again. An index outside 0 to 3 would leave every fragment hidden.
     */
    private void showList(int i) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (wealthFragment == null) {
                    wealthFragment = GameFragment.getInstance(1, 0, roomid);
                    transaction.add(R.id.fl_list, wealthFragment);
                } else {
                    transaction.show(wealthFragment);
                }
                break;
            case 1:
                if (charmFragment == null) {
                    charmFragment = GameFragment.getInstance(2, 1, roomid);
                    transaction.add(R.id.fl_list, charmFragment);
                } else {
                    transaction.show(charmFragment);
                }
                break;
            case 2:
                if (consumeFragment == null) {
                    consumeFragment = GameFragment.getInstance(3, 2, roomid);
                    transaction.add(R.id.fl_list, consumeFragment);
                } else {
                    transaction.show(consumeFragment);
                }
                break;
            case 3:
                if (roomFragment == null) {
                    roomFragment = GameFragment.getInstance(4, 3, roomid);
                    transaction.add(R.id.fl_list, roomFragment);
                } else {
                    transaction.show(roomFragment);
                }
                break;
        }
        // A commit runs asynchronously, so the fragment change takes effect on a later pass of the
        // main thread, not before this method returns.
        transaction.commit();
    }

}
