/*
 * Drives the Mine tab: it shows the signed-in user's profile, counters, balances and a CP list,
 * and opens the matching screens on tap. Data flows from the cached user returned by getUser into
 * RefreshUI and startHeadAnim. onResume, pull-to-refresh and some EventBus events fire POST
 * requests whose responses return through mCallback, keyed by the URL_ request codes. A successful
 * user-info response replaces and stores the cached user, then redraws. The item-list and CP
 * responses refill their adapters. Views are bound in initView and onCreateView and unbound in
 * onDestroyView, while the EventBus registration lasts from initView to onDestroy.
 */
package com.lorrotro.sweetchat.ui.fragment.tab;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.RefreshBalanceEvent;
import com.lorrotro.sweetchat.event.RefreshHomeMineUserEvent;
import com.lorrotro.sweetchat.event.UserCpEvent;
import com.lorrotro.sweetchat.event.UserDressEvent;
import com.lorrotro.sweetchat.event.mine.RefreshUIEvent;
import com.lorrotro.sweetchat.event.mine.ShowMedalEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.MineItemModel;
import com.lorrotro.sweetchat.model.user.UserItemModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.HStoreMyActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.activity.MedalActivity;
import com.lorrotro.sweetchat.ui.activity.StoreActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HFollowListActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HFollowerListActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HGiftRecordActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HInviteActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HMineIntegralActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HTaskActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HVistListActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HGoldActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.activity.setting.HSettingActivity;
import com.lorrotro.sweetchat.ui.adapter.MainCpAdapter;
import com.lorrotro.sweetchat.ui.adapter.MineItemAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields without a modifier are filled and cleared by HTabMineFragment$$ViewBinder, which needs
 * package access to them; the private fields are managed only by this class.
 */
public class HTabMineFragment extends BaseFragment {

    ImageView ivIcon;
    SVGAImageView svgaHead;
    ImageView ivLight;

    /**
     * Created once in initView and used by startHeadAnim. If construction throws, it stays null,
     * and the catch in startHeadAnim absorbs the resulting NullPointerException.
     */
    SVGAParser parser;

    RelativeLayout rlHead;
    TextView tvNickname;
    TextView tvUserId;
    TextView tvFuzhi;
    /**
     * Both clipboard handles are fetched afresh on every copy tap; the fields only hold the latest
     * values.
     */
    private ClipData mClipData;
    private ClipboardManager cm;
    // 编辑个人资料
    LinearLayout llEdit;
    RelativeLayout rlEditUserInfo;
    // 礼物收到的数量
    TextView tvGiftNum;
    LinearLayout ll1;
    TextView tvNewGiftNum;
    RelativeLayout rlGift;
    // 我的关注
    TextView tvAttentNum;
    LinearLayout ll2;
    TextView tvNewAttentNum;
    RelativeLayout rlAttent;
    // 我的粉丝
    TextView tvFanNum;
    LinearLayout ll3;
    TextView tvNewFanNum;
    RelativeLayout rlFan;
    // 我的访客
    TextView tvVisitNum;
    LinearLayout ll4;
    TextView tvNewVisitNum;
    RelativeLayout rlVisit;
    // 任务列表
    ImageView ivTaskList;
    ImageView ivTaskListGo;
    RelativeLayout rlTaskList;
    // 我的钻石
    ImageView ivZuanshi;
    TextView tvZuanshiNum;
    ImageView ivZuanshiGo;
    RelativeLayout rlZuanshi;
    // 我的积分
    ImageView ivJifen;
    TextView tvJifenNum;
    ImageView ivJifenGo;
    RelativeLayout rlJifen;
    // 等级列表
    ImageView ivLvList;
    ImageView ivLvListGo;
    RelativeLayout rlLvList;
    // 商店列表
    ImageView ivShopList;
    ImageView ivShopListGo;
    RelativeLayout rlShopList;
    // 勋章列表
    ImageView ivXunzhang;
    ImageView ivXunzhangGo;
    RelativeLayout rlXunzhang;
    // 联系我们
    ImageView ivCallme;
    ImageView ivCallmeGo;
    RelativeLayout rlCallme;
    // 协议
    ImageView ivXieyi;
    ImageView ivXieyiGo;
    RelativeLayout rlSetting;

    SmartRefreshLayout srlRefreshLayout;
    // 邀请好友
    RelativeLayout rlInvite;
    ImageView ivStatistics;
    ImageView ivStatisticsGo;
    RelativeLayout rlStatistics;
    ImageView ivPack;
    ImageView ivPackGo;
    RelativeLayout rlPack;
    ImageView ivInvite;
    ImageView ivInviteGo;
    TextView tvStatistical;
    TextView tvTask;
    TextView tvPack;
    TextView tvStore;
    TextView tvDiamond;
    TextView tvIntegral;
    RelativeLayout rlDiamond;
    RelativeLayout rlIntegral;
    RecyclerView rvCp;
    ImageView ivCpMore;
    FrameLayout flCp;
    ImageView ivIntegral;
    TextView tvIntegralTitle;
    LinearLayout llMoney;
    LinearLayout llStore;
    ImageView ivGold;
    TextView tvGoldTitle;
    TextView tvGold;
    RelativeLayout rlGold;
    FrameLayout flTaskHang;
    /**
     * Starts empty in initView and is replaced by the server's list only when a non-empty item
     * list arrives.
     */
    private List<MineItemModel> itemModelList;
    private MineItemAdapter itemAdapter;
    /**
     * Request codes passed to startHttp and echoed back to mCallback, where they select the parse
     * type and the success branch. Each code must stay distinct among the requests this fragment
     * sends, or responses would be routed to the wrong branch.
     */
    private static final int URL_GET_USER_ID = 100001;
    private static final int URL_GET_ALI_RP_TOKEN = 10000112;
    private static final int URL_REPORT_ALI_RP_STATUS = 10000113;
    private static final int URL_GET_ITEM_LIST = 1987914;
    private static final int URL_GET_MAIN_CP = 700020;
    private MainCpAdapter mCpAdapter;
    // 防止重复点击
    private long lastClickTime = 0;
    private long intervalTime = 500;


    @Override
    public void initValue() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout params declared on the layout root are not
        // applied.
        mRootView = inflater.inflate(R.layout.fragment_mine, null);
        // Binding fills every view field through HTabMineFragment$$ViewBinder; the calls below
        // read those fields, so this must come first.
        ButterKnife.bind(this, mRootView);
        // Pairs with the unregister in onDestroy rather than onDestroyView, so subscribers keep
        // receiving events while the views are unbound.
        EventUtil.register(this);
        itemModelList = new ArrayList<>();
        try {
            // Must exist before startHeadAnim below, which decodes through it.
            parser = new SVGAParser(mContext);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // RefreshUI and startHeadAnim both load mUser from getUser(). The click listeners and the
        // request builders later depend on that field having been set.
        RefreshUI();
        startHeadAnim();
        initPullRefreshLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // The header is drawn over the content instead of pushing the content down while pulling.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Three independent requests. Only the user-info response, on success or failure,
                // calls finishRefresh, so the spinner stops when that one returns, whatever
                // happens to the other two.
                GetUserInfo();
                GetItemList();
                getUserCp();
            }
        });
    }

    private void startHeadAnim() {
        try {
            mUser = getUser();
            // headwear_ids is split on "###" and the second piece is taken as the animation URL. A
            // value with no separator throws ArrayIndexOutOfBoundsException, which the inner catch
            // absorbs, leaving svgaHead as it was.
            if (!StringUtils.isEmpty(mUser.getHeadwear_ids())) {
                try {
                    String[] data = mUser.getHeadwear_ids().split("###");
                    // Decoding runs asynchronously. On completion the new drawable replaces
                    // whatever was shown and playback starts; onError does nothing, so the
                    // previous image remains.
                    parser.decodeFromURL(new URL(data[1]), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            try {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                svgaHead.setImageDrawable(drawable);
                                svgaHead.startAnimation();
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onError() {
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // An empty headwear value stops playback but leaves the last drawable set on
                    // the view.
                    svgaHead.stopAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 刷新各项数法
     */
    public void RefreshUI() {
        try {
            // Reads only the locally cached user and sends no request, so the numbers are as fresh
            // as the last setUser. The whole body sits in one try, so an exception at any step
            // skips every later view update.
            mUser = getUser();
            // 礼物数
            int gift_num = mUser.getGift_num();
            double kk;
            // Counts of one million or more are shown in millions, rounded half up to two
            // decimals. For example, 1234567 becomes 1.234567, rounds to 1.23 and displays as
            // "1.23M", while 999999 stays "999999". The division is done in float, so the value
            // handed to BigDecimal carries float rounding error before setScale.
            if (gift_num >= 1000000) {
                kk = gift_num / 1000000f;
                BigDecimal b = new BigDecimal(kk);
                kk = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvGiftNum.setText(kk + "M");
            } else {
                tvGiftNum.setText(mUser.getGift_num() + "");
            }
            // 关注
            tvAttentNum.setText(mUser.getFollow_num() + "");
            // 粉丝
            tvFanNum.setText(mUser.getFan_num() + "");
            // 访客
            tvVisitNum.setText(mUser.getGuest_num() + "");
            loadCircleImage(mUser.getIcon_url(), ivIcon);
            tvNickname.setText(mUser.getNickname());
            try {
                // ID preference order is good_userid, then v_goodid, then wowo_id; the catch also
                // falls back to wowo_id.
                if (!StringUtils.isEmpty(mUser.getGood_userid())) {
                    tvUserId.setText("ID:" + mUser.getGood_userid());
                } else if (!StringUtils.isEmpty(mUser.getV_goodid())) {
                    tvUserId.setText("ID:" + mUser.getV_goodid());
                } else {
                    tvUserId.setText("ID:" + mUser.getWowo_id());
                }
            } catch (Exception e) {
                tvUserId.setText("ID:" + mUser.getWowo_id());
            }
            // 钻石
            tvDiamond.setText(mUser.getDiamond_num() + "");
            // 积分
            tvIntegral.setText(mUser.getPoints_num() + "");
            //金币
            tvGold.setText(mUser.getCoin_num() + "");
            // Badge counters are read from SharedPreferences with a default of 0. The gift, fan
            // and visit row taps reset their counter to 0 before opening the list.
            int newGift = (int) SharedPreferencesUtils.getParam(mContext, "NEW_GIFT_NUM", 0);
            int newFan = (int) SharedPreferencesUtils.getParam(mContext, "NEW_FAN_NUM", 0);
            int newVisit = (int) SharedPreferencesUtils.getParam(mContext, "NEW_VISIT_NUM", 0);
            // The gift badge only toggles visibility and keeps its layout text, unlike the fan and
            // visit badges, which show the count. INVISIBLE rather than GONE keeps each badge's
            // space in the layout.
            if (newGift > 0) {
                tvNewGiftNum.setVisibility(View.VISIBLE);
            } else {
                tvNewGiftNum.setVisibility(View.INVISIBLE);
            }
            if (newFan > 0) {
                tvNewFanNum.setText("" + newFan);
                tvNewFanNum.setVisibility(View.VISIBLE);
            } else {
                tvNewFanNum.setText("0");
                tvNewFanNum.setVisibility(View.INVISIBLE);
            }
            if (newVisit > 0) {
                tvNewVisitNum.setText("" + newVisit);
                tvNewVisitNum.setVisibility(View.VISIBLE);
            } else {
                tvNewVisitNum.setText(("0"));
                tvNewVisitNum.setVisibility(View.INVISIBLE);
            }
            // Passes the freshly loaded user on, so the light overlay always matches the counts
            // just drawn.
            showLight(mUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLight(UserModel mUser) {
        try {
            // ivLight is null once the views are unbound, and then the update is skipped.
            if (ivLight != null) {
                // wd_ids uses the same "###" format as headwear_ids, with the image URL in the
                // second piece. A missing piece throws into the catch below, leaving ivLight
                // unchanged. R.drawable.touming is passed along as the resource argument to
                // GlideUtils.
                if (!StringUtils.isEmpty(mUser.getWd_ids())) {
                    String[] data = mUser.getWd_ids().split("###");
                    String url = data[1];
                    int resourcesId = R.drawable.touming;
                    GlideUtils.loadGifOrNormalImage(mContext, url, ivLight, resourcesId);
                    ivLight.setVisibility(View.VISIBLE);
                } else {
                    ivLight.setVisibility(View.GONE);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initListener() {

        // Not debounced, unlike most listeners below, and it does not update lastClickTime. Each
        // handler calls goPoint with a per-row key after launching.
        rlXunzhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MedalActivity.class);
                intent.putExtra("woId", mContext.getSafeUser().getWowo_id());
                launchActivity(intent);
                goPoint("own_xunzhang");
            }
        });
        rlCallme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce check: a tap runs only if more than intervalTime (500 ms) has passed
                // since the last accepted tap on any guarded view. A tap 300 ms after the previous
                // one is dropped; one at 600 ms runs and resets the timestamp.
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, HToWebActivity.class);
                    intent.putExtra("url", InterfaceAddress.URL_KeFu);
                    intent.putExtra("need_title", false);
                    launchActivity(intent);
                    goPoint("own_fankui");
                }
            }
        });
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    // Uses the field mUser for the id, whereas several rows below read
                    // mContext.getSafeUser() instead.
                    intent.putExtra("wowoid", mUser.getWowo_id());
                    launchActivity(intent);
                }
            }
        });
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", mUser.getWowo_id());
                    launchActivity(intent);
                    goPoint("own_click_head");

                }
            }
        });
        tvTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    launchActivity(HTaskActivity.class);
                    goPoint("own_task");
                }
            }
        });
        rlIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    launchActivity(new Intent(mContext, HMineIntegralActivity.class));
                    goPoint("own_click_jf");
                }
            }
        });
        rlLvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, HToWebActivity.class);
                    intent.putExtra("url", InterfaceAddress.URL_USER_LEVEL);
                    intent.putExtra("need_title", false);
                    launchActivity(intent);
                    goPoint("own_dj");
                }
            }
        });
        rlDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    launchActivity(HPayCoinActivity.class);
                    goPoint("own_click_zs");
                }
            }
        });
        tvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    launchActivity(StoreActivity.class);
                    goPoint("own_shop");
                }
            }
        });
        rlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    // Clearing the stored counter before launching hides the gift badge on the
                    // next RefreshUI, which the user-info response triggers after onResume.
                    SharedPreferencesUtils.setParam(mContext, "NEW_GIFT_NUM", 0);
                    Intent intent = new Intent(mContext, HGiftRecordActivity.class);
                    intent.putExtra("wowo_id", mContext.getSafeUser().getWowo_id());
                    launchActivity(intent);
                    goPoint("own_gift");
                }
            }
        });
        rlVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    SharedPreferencesUtils.setParam(mContext, "NEW_VISIT_NUM", 0);
                    Intent intent = new Intent(mContext, HVistListActivity.class);
                    intent.putExtra("wowo_id", mContext.getSafeUser().getWowo_id());
                    launchActivity(intent);
                    goPoint("own_fangke");
                }
            }
        });
        tvFuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not debounced. It copies the full tvUserId text, including its "ID:" prefix, so
                // the clipboard holds exactly what is shown.
                cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象
                //第一个参数只是一个标记，随便传入
                //第二个参数是要复制到剪贴板的文本
                mClipData = ClipData.newPlainText("Label", tvUserId.getText().toString());
                //传入ClipData对象.
                cm.setPrimaryClip(mClipData);
                showToast(getString(R.string.copy_success));
            }
        });
        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    launchActivity(HSettingActivity.class);
                    goPoint("own_set");
                }
            }
        });
        rlAttent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, HFollowListActivity.class);
                    intent.putExtra("wowo_id", mContext.getSafeUser().getWowo_id());
                    launchActivity(intent);
                    goPoint("own_guanzhu");
                }
            }
        });
        rlFan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    SharedPreferencesUtils.setParam(mContext, "NEW_FAN_NUM", 0);
                    Intent intent = new Intent(mContext, HFollowerListActivity.class);
                    intent.putExtra("wowo_id", mContext.getSafeUser().getWowo_id());
                    launchActivity(intent);
                    goPoint("own_fensi");
                }
            }
        });
        rlInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    launchActivity(HInviteActivity.class);
                    goPoint("own_yaoqing");
                }
            }
        });
        tvStatistical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, HToWebActivity.class);
                    intent.putExtra("url", InterfaceAddress.URL_STATISTICS);
                    intent.putExtra("need_title", false);
                    launchActivity(intent);
                    goPoint("own_tj");
                }
            }
        });
        tvPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    launchActivity(HStoreMyActivity.class);
                    goPoint("own_beibao");
                }
            }
        });
        ivCpMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", mUser.getWowo_id());
                    launchActivity(intent);
                }
            }
        });
        rlGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, HGoldActivity.class);
                    launchActivity(intent);
                    goPoint("own_click_coin");

                }
            }
        });
        // A second entry to the task screen, with the same destination and tracking key as the
        // tvTask listener.
        flTaskHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    launchActivity(HTaskActivity.class);
                    goPoint("own_task");
                }
            }
        });
    }

    @Override
    public void initAdapter() {
        // itemAdapter starts on the same list object that the URL_GET_ITEM_LIST branch later swaps
        // out through setNewData.
        itemAdapter = new MineItemAdapter(mContext, itemModelList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The CP list is a four-column grid. setHasFixedSize tells RecyclerView that adapter
        // changes do not alter its own size.
        rvCp.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvCp.setHasFixedSize(true);
        mCpAdapter = new MainCpAdapter(mContext);
        // Attaches mCpAdapter to rvCp, so rvCp must already be bound when initAdapter runs.
        mCpAdapter.bindToRecyclerView(rvCp);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // Picks the fastjson target type by request code. URL_GET_USER_ID yields a single
                // UserModel wrapper; the other two yield list wrappers. Any other code returns
                // null.
                switch (requestCode) {
                    case URL_GET_USER_ID: {
                        final Type type = new TypeReference<ApiObjResponse<UserModel>>() {
                        }.getType();
                        return JSON.parseObject(response, type);
                    }
                    case URL_GET_ITEM_LIST: {
                        final Type type = new TypeReference<ApiListResponse<MineItemModel>>() {
                        }.getType();
                        return JSON.parseObject(response, type);
                    }
                    case URL_GET_MAIN_CP: {
                        final Type type = new TypeReference<ApiListResponse<UserItemModel>>() {
                        }.getType();
                        return JSON.parseObject(response, type);
                    }
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case URL_GET_USER_ID: {
                        ApiObjResponse response = (ApiObjResponse) result;
                        if (response != null && response.isSuccessed()) {
                            UserModel model = (UserModel) response.getResult();
                            mUser = getUser();
                            // The server model is adopted only if it carries a non-empty wowo_id.
                            // Otherwise the cached user stays, but the refresh spinner still stops
                            // below.
                            if (model != null && !StringUtils.isEmpty(model.getWowo_id())) {
                                try {
                                    // mic_identity, identity and is_online are copied from the
                                    // cached user onto the new model, overriding the response's
                                    // values for those three. A failure here is logged, and the
                                    // model is still adopted.
                                    model.setMic_identity(mUser.getMic_identity());
                                    model.setIdentity(mUser.getIdentity());
                                    model.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = model;
                                // setUser stores the merged model before RefreshUI reads it back
                                // through getUser().
                                setUser(mUser);
                                RefreshUI();

                            }
                            try {
                                srlRefreshLayout.finishRefresh();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The failure toast appends the server's message when a response
                            // exists; a null response adds nothing after the string resource.
                            showToast(getStrRes(R.string.jiazaishibai)
                                    + (response != null ? response.getMsg() : ""));
                            try {
                                srlRefreshLayout.finishRefresh();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    case URL_GET_ITEM_LIST: {
                        ApiListResponse response = (ApiListResponse) result;
                        // An empty, null or failed list leaves the previous items in place.
                        if (response != null && response.isSuccessed() && response.getResult() != null
                                && response.getResult().size() > 0) {
                            itemModelList = response.getResult();
                            itemAdapter.setNewData(itemModelList);
                        }
                        break;
                    }
                    case URL_GET_MAIN_CP: {
                        try {
                            ApiListResponse response = (ApiListResponse) result;
                            List<UserItemModel> cps = new ArrayList<>();
                            if (response != null && response.isSuccessed()) {
                                List<UserItemModel> model = response.getResult();
                                if (model != null && model.size() > 0) {
                                    // 如果服务器给的就是 cp 那么则不自己添加了
                                    UserItemModel tempModel = model.get(0);
                                    if ("cp".equals(tempModel.getTag_right()) || "CP".equals(tempModel.getTag_right())) {
                                        cps.addAll(model);
                                    } else {
                                        UserItemModel itemModel = new UserItemModel();
                                        itemModel.setIs_wait("1");
                                        cps.add(itemModel);
                                        cps.addAll(model);
                                    }
                                } else {
                                    // 添加假排位第一位
                                    UserItemModel itemModel = new UserItemModel();
                                    itemModel.setIs_wait("1");
                                    cps.add(itemModel);
                                }
                            } else {
                                // 添加假排位第一位
                                UserItemModel itemModel = new UserItemModel();
                                itemModel.setIs_wait("1");
                                cps.add(itemModel);
                            }
                            // cps holds at least one item on every path, so flCp becomes visible
                            // with at least the placeholder shown.
                            mCpAdapter.setNewData(cps);
                            flCp.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int httpCode, Exception ex) {
                // Every failure closes the loading dialog first, whatever the request.
                closeLoadingDialog();
                switch (requestCode) {
                    // Item-list failures are silent.
                    case URL_GET_ITEM_LIST: {
                        break;
                    }
                    default: {
                        // Other failures show a toast with the request code appended, for example
                        // ending in 700020 for the CP list. Only the user-info failure also stops
                        // the refresh spinner.
                        if (requestCode == URL_GET_USER_ID) {
                            try {
                                srlRefreshLayout.finishRefresh();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                    }
                }
            }
        };
    }

    private void GetUserInfo() {
        HashMap params = getBaseParams();
        // User info is requested by user_id, while the other two requests send wowo_id. All three
        // dereference mUser, which must already have been loaded by RefreshUI or startHeadAnim.
        params.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.GET_USERINFO, params, URL_GET_USER_ID);
    }

    private void GetItemList() {
        HashMap params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.GET_ITEM_LIST, params, URL_GET_ITEM_LIST);
    }

    private void getUserCp() {
        HashMap params = getBaseParams();
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_NEST_CP_SHOW_LIST, params, URL_GET_MAIN_CP);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches all three, so returning from any launched screen brings counts,
        // items and the CP list up to date.
        GetUserInfo();
        GetItemList();
        getUserCp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserDressEvent(UserDressEvent event) {
        // Reloads the cached user and restarts or stops the head animation to match its headwear
        // value.
        startHeadAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUIEvent(RefreshUIEvent event) {
        // Redraws from the cached user only; it sends no request.
        RefreshUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCpEvent(UserCpEvent event) {
        // Refetches only the CP list; the result arrives in the URL_GET_MAIN_CP branch.
        getUserCp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBalanceEvent(RefreshBalanceEvent event) {
        try {
            // Skipped when the host activity is finishing. Only the diamond and points texts are
            // updated, from getSafeUser; the gold text waits for the next RefreshUI.
            if (!mContext.isFinishing()) {
                UserModel mFinalUser = mContext.getSafeUser();
                if (mFinalUser != null) {
                    tvDiamond.setText(mFinalUser.getDiamond_num() + "");
                    tvIntegral.setText(mFinalUser.getPoints_num() + "");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowMedalEvent(ShowMedalEvent event) {
        // Only logs the event's flag; nothing on screen changes.
        LogUtil.e("test", event.getIshow() + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshHomeMineUserEvent(RefreshHomeMineUserEvent event) {
        try {
            // A successful response runs RefreshUI through the URL_GET_USER_ID branch.
            GetUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by super, in addition to the bind on mRootView in
        // initView. Each bind overwrites the same fields, so the last one decides which views they
        // point to.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field through HTabMineFragment$$ViewBinder.unbind, while the
        // EventBus subscription lasts until onDestroy. Handlers that run in that gap rely on their
        // try blocks or null checks.
        ButterKnife.unbind(this);
    }

}
