/*
 * Shows four ranking tabs (wealth, charm, consume, room), each backed by its own HPopularFragment
 * inside fl_list, with a tab-specific header image, background and SVGA animation. After the views
 * are bound, initValue posts one request for the animation config. Its success callback stores
 * tipsModel and calls switchPage with the start tab taken from the intent. Tab clicks also route
 * through switchPage, which restyles the tab strip and then lets showList swap the fragment and
 * showSvga load the animation for the current language. mPosition is the shared current tab: the
 * tab clicks write it, and the help link reads it.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.PopularRankTipsModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.fragment.HPopularFragment;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

/**
 * 类描述：排行榜页面
 */
public class HPopularRankActivity extends BaseActivity {


    //***************************************变量声明******************************************

    private int mPosition = 0;//当前是哪个选项卡，3是房间，0是财富，1是魅力，2是消费
    /**
     * Rank type handed to each fragment, indexed by tab. Each entry equals its index, so tab 2
     * passes 2 as both the rank type and the position.
     */
    private int[] ranktype = {0, 1, 2, 3};//排行类型
    /**
     * Passed as what to startHttp. The parse and success callbacks switch on it, and failure
     * toasts append it to the error text, giving the message followed by 700091.
     */
    private static final int URL_GET_RANK_REQUEST = 700091;//获取排行svga配置的请求码
    /**
     * Stays null until the config request succeeds. Until then showSvga finds no URL and loads
     * nothing.
     */
    private PopularRankTipsModel tipsModel;//svga链接对象
    /**
     * Null unless the intent carries roomid. It is passed unchanged to every fragment created in
     * showList.
     */
    private String roomid = null;//房间号

    //****************************************控件声明********************************************

    RelativeLayout rlClose;//关闭
    /**
     * These view fields are filled by the generated binder during ButterKnife.bind and set back to
     * null by ButterKnife.unbind in onDestroy.
     */
    RelativeLayout rlHelp;//帮助
    View vTop;//状态栏
    View vBg;//背景
    RelativeLayout rlTitle;//标题头部
    TextView tvWealth;//财富
    /**
     * Each tab pairs a label, whose selected state switchPage sets, with an underline, whose
     * visibility switchPage sets along with it.
     */
    View vWealth;//财富下划线
    RelativeLayout llWealth;//财富按钮
    TextView tvCharm;//魅力
    View vCharm;//魅力下划线
    RelativeLayout llCharm;//魅力按钮
    TextView tvConsume;//消费
    View vConsume;//消费下滑线
    RelativeLayout llConsume;//消费按钮
    TextView tvRoom;//房间
    View vRoom;//房间下滑线
    RelativeLayout llRoom;//房间按钮
    LinearLayout llTop;//顶部
    FrameLayout flList;//碎片
    RelativeLayout rlAll;//全局
    ImageView ivTop;//图片
    SVGAImageView svTop;//顶部svga动画

    //svga解析器
    private SVGAParser medalParser;
    //碎片声明对象
    private HPopularFragment wealthFragment;
    /**
     * Each fragment stays null until its tab is first shown. After that the same instance is kept
     * and only hidden or shown.
     */
    private HPopularFragment charmFragment;
    private HPopularFragment consumeFragment;
    private HPopularFragment roomFragment;
    /**
     * Assigned in initAdapter. showList dereferences it, so it must be set before any tab is
     * switched.
     */
    private FragmentManager mFragmentManager;//碎片管理对象


    //***********************************************声明end******************************************************


    /**
     * 功能描述：获取跳转值传递过来的值
     */
    @Override
    public void initParam() {
        // mPosition keeps its default of 0 when the intent lacks jumpPosition. switchPage styles
        // any value outside 0 to 3 as the wealth tab, but showList then shows no list for it.
        if (getIntent() != null) {
            roomid = getIntent().getStringExtra("roomid");//房间号
            //跳转过来的是默认选中那个
            mPosition = getIntent().getIntExtra("jumpPosition", 0);
        }
    }

    /**
     * 功能描述：初始化View控件
     */
    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks the views up in it. Every
        // later use of the bound fields depends on this order.
        setContentView(R.layout.activity_popular_rank);//全部财富
        ButterKnife.bind(this);
        // Matched by EventUtil.unregister in onDestroy. While registered, a ChatRoomIsCloseEvent
        // closes this screen.
        EventUtil.register(this);//eventbus注册
        // vBg is resized to the status bar height, and vTop is handed to ImmersionBar as the
        // status bar view.
        setStatusBarImage(vBg, vTop);//设置状态栏
        // Only a starting look: switchPage resets all four tab labels once the config arrives or a
        // tab is tapped.
        tvWealth.setSelected(true);//初始化选中财富

        //建立解析器
        medalParser = new SVGAParser(mContext);
    }

    /**
     * 功能描述：初始化控件监听
     */
    @Override
    public void initListener() {

        //帮助点击
        rlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mPosition is read at click time, so the help page opened is the one for the tab
                // on screen. Each of the four tabs has its own help id and goPoint key.
                String url = "";
                //判断是哪一个标签页面
                switch (mPosition) {
                    case 0:
                        //财富榜
                        url = InterfaceAddress.BASE_URL + "h5/sweetchat.html#/tips/rank_wealth?id=" + "user_rank_0";
                        goPoint("home_rq_rank_0_showMsg");
                        break;
                    case 1:
                        //魅力榜
                        url = InterfaceAddress.BASE_URL + "h5/sweetchat.html#/tips/rank_wealth?id=" + "user_rank_1";
                        goPoint("home_rq_rank_1_showMsg");
                        break;
                    case 2:
                        //消费榜
                        url = InterfaceAddress.BASE_URL + "h5/sweetchat.html#/tips/rank_wealth?id=" + "room_rank_0";
                        goPoint("home_rq_rank_2_showMsg");
                        break;
                    case 3:
                        //房间榜
                        url = InterfaceAddress.BASE_URL + "h5/sweetchat.html#/tips/rank_wealth?id=" + "room_rank_1";
                        goPoint("home_rq_rank_room_showMsg");
                        break;
                }

                //跳转到下一界面
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", url);//链接
                intent.putExtra("need_title", false);//是否需要头部
                launchActivity(intent);
            }
        });

        //关闭
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //财富
        llWealth.setOnClickListener(new View.OnClickListener() {
            // Each tab click writes mPosition before switchPage, so the help button and later
            // switches see the new tab. Tapping the current tab runs switchPage again, which
            // decodes and restarts its animation.
            @Override
            public void onClick(View view) {
                //财富排行
                mPosition = 0;
                //切换页面
                switchPage(mPosition);
            }
        });

        //魅力
        llCharm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //魅力排行
                mPosition = 1;
                //切换页面
                switchPage(mPosition);
            }
        });

        //消费
        llConsume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //消费排行
                mPosition = 2;
                //切换页面
                switchPage(mPosition);
            }
        });

        //房间
        llRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //房间排行
                mPosition = 3;
                //切换页面
                switchPage(mPosition);
            }
        });
    }

    /**
     * 功能描述：View与适配器产生关联
     */
    @Override
    public void initAdapter() {
        // Only the manager is fetched here; the fragments themselves are created lazily in
        // showList.
        mFragmentManager = getSupportFragmentManager();
    }

    /**
     * 功能描述：网络请求体
     */
    @Override
    public void initNetCallback() {
        // Assigned to the inherited mCallback. Both parse and success branch on what, which
        // getRankDate sets to URL_GET_RANK_REQUEST.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int what, String jsonString) throws IOException {
                //判断是什么接口
                switch (what) {
                    // The anonymous TypeReference subclass keeps the generic type, so fastjson
                    // builds the result as a PopularRankTipsModel rather than a plain JSON object.
                    case URL_GET_RANK_REQUEST:
                        //svga获取规则
                        return JSON.parseObject(jsonString, new TypeReference<ApiObjResponse<PopularRankTipsModel>>() {
                        });
                }

                // Other request codes are not parsed here and give null.
                return null;
            }

            // Receives the object built by onParseCallback for the same what. The loading dialog
            // is closed before any branch.
            @Override
            public void onSuccessCallback(int what, Object result) {
                //关闭提醒框
                closeLoadingDialog();
                //判断是什么接口
                switch (what) {
                    case URL_GET_RANK_REQUEST:
                        //svga获取规则
                        ApiObjResponse<PopularRankTipsModel> popularRankTipsModelApiObjResponse = (ApiObjResponse) result;
                        // Only a non-null, successful response stores the config and shows the
                        // start tab from the intent. This is the only place that tab is shown
                        // without a click.
                        if (popularRankTipsModelApiObjResponse != null && popularRankTipsModelApiObjResponse.isSuccessed()) {
                            tipsModel = popularRankTipsModelApiObjResponse.getResult();
                            //切换页面
                            switchPage(mPosition);
                        } else {
                            // A failed response shows the server's message; a null response shows
                            // the generic network error with the request code appended.
                            if (popularRankTipsModelApiObjResponse != null) {
                                //弹窗提醒
                                showToast(popularRankTipsModelApiObjResponse.getMsg());
                            } else {
                                showToast(getString(R.string.user_page_error_net_again) + what);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int what, int code, Exception error) {
                // After a failure, tipsModel stays null and no list is shown until the user taps a
                // tab.
                closeLoadingDialog();
                //网络失败提醒框提醒
                showToast(getString(R.string.user_page_error_net_again) + what);
            }
        };
    }

    /**
     * 功能描述：初始化数据与刷新
     */
    @Override
    public void initValue() {
        //请求排行svga配置
        getRankDate();
    }

    /**
     * 功能描述：销毁
     */
    @Override
    protected void onDestroy() {
        // unbind sets all bound view fields to null. An SVGA decode that finishes after this finds
        // svTop null and does nothing.
        super.onDestroy();
        //取消绑定
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }


    /**
     * 聊天房是否关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent chatRoomIsCloseEvent) {
        // Any ChatRoomIsCloseEvent posted while this screen is registered closes it on the main
        // thread, whatever tab is shown.
        finish();
    }


    //********************************************************************************************

    /**
     * 【设置视图等级 由下向上】
     * 状态栏：
     * @param margin_v_bg
     * @param v_top */
    public void setStatusBarImage(View margin_v_bg, View v_top) {
        // Any exception here is printed and swallowed, leaving the views at their layout sizes.
        try {
            //套值 img
            if (margin_v_bg.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                //套Linear
                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext));//套状态栏高度
                // The new params carry only a MATCH_PARENT width and a height equal to the status
                // bar height in pixels, so margins or weight set in the layout are not kept.
                margin_v_bg.setLayoutParams(tvParams);//替换设置线性布局
            } else if (margin_v_bg.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                //套Relative
                RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext));//套状态栏高度
                // Same for a RelativeLayout parent; alignment rules from the layout are dropped
                // along with the old params.
                margin_v_bg.setLayoutParams(tvParams);//替换设置相对布局
            } else {
                //都套不上
                LogUtil.e("test_title", "沉浸式错误：非线性布局与相对布局！！！");
            }

            //设置背景
            margin_v_bg.setBackgroundResource(R.color.transparent);//透明背景
            //设置默认状态栏
            ImmersionBar.with(mContext).fitsSystemWindows(false).statusBarView(v_top).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：隐藏页面
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Hides every fragment created so far, inside the caller's transaction, and commits
        // nothing itself. Null fragments were never added, so they are skipped.
        if (wealthFragment != null) {
            //财富榜
            transaction.hide(wealthFragment);
        }
        if (charmFragment != null) {
            //魅力榜
            transaction.hide(charmFragment);
        }
        if (consumeFragment != null) {
            //消费榜
            transaction.hide(consumeFragment);
        }
        if (roomFragment != null) {
            //房间榜
            transaction.hide(roomFragment);
        }
    }

    /**
     * 功能描述：切换要显示的列表
     *
     * @param position
     */
    private void showList(int position) {
        // A single transaction both hides the existing fragments and adds or shows the chosen one,
        // so the swap is applied together on commit.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:
                //切换财富
                if (wealthFragment == null) {
                    // On the first visit, the fragment is built with rank type 0, position 0 and
                    // the room id, then added to fl_list. Later visits only show the same
                    // instance, so its state is kept.
                    wealthFragment = HPopularFragment.getInstance(ranktype[0], 0, roomid);
                    transaction.add(R.id.fl_list, wealthFragment);
                } else {
                    transaction.show(wealthFragment);
                }
                break;
            case 1:
                //切换魅力
                if (charmFragment == null) {
                    charmFragment = HPopularFragment.getInstance(ranktype[1], 1, roomid);
                    transaction.add(R.id.fl_list, charmFragment);
                } else {
                    transaction.show(charmFragment);
                }
                break;
            case 2:
                //切换消费
                if (consumeFragment == null) {
                    consumeFragment = HPopularFragment.getInstance(ranktype[2], 2, roomid);
                    transaction.add(R.id.fl_list, consumeFragment);
                } else {
                    transaction.show(consumeFragment);
                }
                break;
            case 3:
                //切换房间
                if (roomFragment == null) {
                    roomFragment = HPopularFragment.getInstance(ranktype[3], 3, roomid);
                    transaction.add(R.id.fl_list, roomFragment);
                } else {
                    transaction.show(roomFragment);
                }
                break;
        }
        // commit schedules the change on the main thread instead of running it at once. For a
        // position outside 0 to 3, the transaction only hides fragments.
        transaction.commit();
    }

    /**
     * 功能描述：请求网络
     */
    private void getRankDate() {
        // Sends the base parameters from getBaseParams with nothing added. The response arrives in
        // mCallback under URL_GET_RANK_REQUEST.
        HashMap paramsMap = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_RANK_LIST_SVGA, paramsMap, URL_GET_RANK_REQUEST);
    }

    /**
     * 功能描述：切换svga
     *
     * @param position
     */
    private void showSvga(int position) {
        // Errors anywhere in choosing or decoding the animation, such as a malformed URL, are
        // printed, and the current animation is left as it is.
        try {
            String imgTop = "";
            // With no config yet, no URL is chosen and nothing is decoded.
            if (tipsModel != null) {
                // Arabic assets are used only when the ar block exists and the device language is
                // Arabic. Otherwise the en block is tried, so an Arabic device with no ar block
                // gets the English assets.
                if (tipsModel.getAr() != null && LanguageUtil.languageIsAr()) {
                    //阿拉伯语
                    PopularRankTipsModel.ArBean arBean = tipsModel.getAr();
                    // Positions 1 to 3 pick the charm, consume and room assets; 0 and any other
                    // value fall through to the wealth asset.
                    switch (position) {
                        case 1:
                            //魅力
                            imgTop = arBean.getGame_rank_mla();
                            break;
                        case 2:
                            //消费
                            imgTop = arBean.getGame_rank_xfa();
                            break;
                        case 3:
                            //房间
                            imgTop = arBean.getGame_rank_kfa();
                            break;
                        default:
                            //财富
                            imgTop = arBean.getGame_rank_cfa();
                            break;
                    }
                } else {
                    //英文
                    if (tipsModel.getEn() != null) {
                        PopularRankTipsModel.EnBean enBean = tipsModel.getEn();
                        switch (position) {
                            case 1:
                                //魅力
                                imgTop = enBean.getGame_rank_ml();
                                break;
                            case 2:
                                //消费
                                imgTop = enBean.getGame_rank_xfa();
                                break;
                            case 3:
                                //房间
                                imgTop = enBean.getGame_rank_kf();
                                break;
                            default:
                                //财富
                                imgTop = enBean.getGame_rank_cf();
                                break;
                        }
                    }
                }
            }

            // jsoup's isBlank counts null and whitespace-only strings as blank, so a missing field
            // in the config skips decoding.
            if (!StringUtil.isBlank(imgTop)) {
                // decodeFromURL fetches and parses the animation asynchronously. The completion
                // therefore runs later, possibly after the tab has changed again or the views were
                // unbound.
                medalParser.decodeFromURL(new URL(imgTop), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        try {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            // svTop is null once ButterKnife.unbind has run in onDestroy, so a
                            // late result is dropped.
                            if (svTop != null) {
                                svTop.setImageDrawable(drawable);
                                // Each decode installs a new callback, replacing the one from the
                                // previous tab.
                                svTop.setCallback(new SVGACallback() {
                                    @Override
                                    public void onPause() {

                                    }

                                    @Override
                                    public void onFinished() {
                                        try {
                                            // When the animation finishes its loops, it is stopped
                                            // with clear set to true, which removes the last drawn
                                            // frame, and the view's drawing cache is released.
                                            svTop.stopAnimation(true);
                                            svTop.destroyDrawingCache();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onRepeat() {

                                    }

                                    @Override
                                    public void onStep(int i, double v) {

                                    }
                                });
                                svTop.startAnimation();//开始播放svga
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：刷新页面
     *
     * @param position
     */
    private void switchPage(int position) {
        //刷新选项卡、列表与svga图片

        switch (position) {
            // Each case sets the header image and top background, selects exactly one tab label
            // and shows only its underline. It then swaps the list before loading that tab's
            // animation.
            case 1:
                //魅力
                ivTop.setBackgroundResource(R.drawable.meili_shoutu);//魅力榜
                llTop.setBackgroundResource(R.drawable.meili_bg2);//顶部背景
                tvConsume.setSelected(false);
                tvRoom.setSelected(false);
                tvWealth.setSelected(false);
                tvCharm.setSelected(true);
                vConsume.setVisibility(View.INVISIBLE);
                vRoom.setVisibility(View.INVISIBLE);
                vWealth.setVisibility(View.INVISIBLE);
                vCharm.setVisibility(View.VISIBLE);
                showList(position);//切换列表页面
                showSvga(position);//切换svga图片
                break;
            case 2:
                //消费
                ivTop.setBackgroundResource(R.drawable.xiaofei_shoutu);//消费榜
                llTop.setBackgroundResource(R.drawable.xiaofeibang_bg2);//顶部背景
                tvRoom.setSelected(false);
                tvWealth.setSelected(false);
                tvCharm.setSelected(false);
                tvConsume.setSelected(true);
                vCharm.setVisibility(View.INVISIBLE);
                vRoom.setVisibility(View.INVISIBLE);
                vWealth.setVisibility(View.INVISIBLE);
                vConsume.setVisibility(View.VISIBLE);
                showList(position);//切换列表页面
                showSvga(position);//切换svga图片
                break;
            case 3:
                //房间
                ivTop.setBackgroundResource(R.drawable.fangjian_shoutu);//房间榜
                llTop.setBackgroundResource(R.drawable.fangjian_bg2);//顶部背景
                tvWealth.setSelected(false);
                tvCharm.setSelected(false);
                tvConsume.setSelected(false);
                tvRoom.setSelected(true);
                vCharm.setVisibility(View.INVISIBLE);
                vConsume.setVisibility(View.INVISIBLE);
                vWealth.setVisibility(View.INVISIBLE);
                vRoom.setVisibility(View.VISIBLE);
                showList(position);//切换列表页面
                showSvga(position);//切换svga图片
                break;
            // Position 0 and any value not matched above get the wealth styling, while showList
            // and showSvga still receive the original position.
            default:
                //财富
                ivTop.setBackgroundResource(R.drawable.caifu_shoutu);//财富榜
                llTop.setBackgroundResource(R.drawable.caifu_bg2);//顶部背景
                tvCharm.setSelected(false);
                tvConsume.setSelected(false);
                tvRoom.setSelected(false);
                tvWealth.setSelected(true);
                vCharm.setVisibility(View.INVISIBLE);
                vConsume.setVisibility(View.INVISIBLE);
                vRoom.setVisibility(View.INVISIBLE);
                vWealth.setVisibility(View.VISIBLE);
                showList(position);//切换列表页面
                showSvga(position);//切换svga图片
                break;
        }
    }

}
