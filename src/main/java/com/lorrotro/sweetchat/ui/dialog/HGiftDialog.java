/*
 * A bottom-sheet dialog fragment where the user picks a gift from one of three tabs (regular, bag,
 * coin), a quantity and one or more recipients, then sends. onCreateView builds the recipient row
 * from the mic seat list, preselects every recipient, and fires three list requests. Their
 * responses come back through mCallback, keyed by request code, and become ViewPagers with 8 gifts
 * per page. Event-bus subscribers record which gift is selected. The send button checks the
 * balance or bag quantity for the current tab, and SentGift then posts the request parameters (or
 * a JSON payload in game mode) as an event and dismisses; the send-result branch of the callback
 * updates the cached balances.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ChatSendGiftEvent;
import com.lorrotro.sweetchat.event.GiftSendDialogEvent;
import com.lorrotro.sweetchat.event.JsCallBackEvent;
import com.lorrotro.sweetchat.event.NestSendGiftEvent;
import com.lorrotro.sweetchat.event.RefreshGiftStateEvent;
import com.lorrotro.sweetchat.event.SelectBagGiftEvent;
import com.lorrotro.sweetchat.event.SelectGiftEvent;
import com.lorrotro.sweetchat.event.SendGiftEvent;
import com.lorrotro.sweetchat.event.TellYouMicInfoEvent;
import com.lorrotro.sweetchat.event.UpdateGiftListEvent;
import com.lorrotro.sweetchat.event.UserSendGiftEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.GiftNumSelectCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.GiftDialogModel;
import com.lorrotro.sweetchat.model.JsModel;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.SendGfitModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.pay.HGoldActivity;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GiftBagFragmentPagerAdapter;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GiftFragmentPagerAdapter;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GiftMicAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyCircleNavigator;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 送礼弹窗
 * <p>
 * OpenType
 * 0=送礼对话框在房间打开
 * <p>
 * 1=送礼对话框在首页打开
 * <p>
 * 2=送礼对话框在私聊打开
 * <p>
 * 3=送礼对话框用于房间CP送礼
 */
public class HGiftDialog extends BaseFragmentDialog {
    FrameLayout llGift;
    LinearLayout llBag;
    LinearLayout llBox;
    TextView tvZuanshiNum;
    RelativeLayout llZuanshi;
    RelativeLayout llStatus1;
    LinearLayout llTitle;
    ViewPager vpGift;
    MagicIndicator magicIndicator;
    LinearLayout llZsq;
    RelativeLayout rlGiftlist;
    ViewPager vpBagGift;
    MagicIndicator magicBagIndicator;
    LinearLayout llBagZsq;
    LinearLayout llEmpty;
    RelativeLayout rlBagGiftlist;
    ViewPager vpBox;
    MagicIndicator magicBoxIndicator;
    LinearLayout llBoxZsq;
    RelativeLayout rlBoxlist;
    TextView tvNum;
    ImageView ivSelectnum;
    RelativeLayout ivNum;
    TextView tvSend;
    TextView ivSelected;
    RelativeLayout rlAll;
    RecyclerView rvList;
    RelativeLayout rlAllClick;
    RelativeLayout rlMicClick;
    ImageView ivZs;
    LinearLayout llClick;
    ImageView ivGiftOne;
    ImageView ivGiftTwo;
    FrameLayout llGold;
    View vGiftBottom;
    View vGoldBottom;
    View vBagBottom;
    FrameLayout flBag;

    /**
     * Constructors that take no mic number leave this at -999, and onCreateView copies whatever
     * value it holds into the single toUser recipient's mic number.
     */
    private int micnum = -999;
    private UserModel toUser;


    private GiftFragmentPagerAdapter mPagerAdapter;
    private GiftBagFragmentPagerAdapter mBagPagerAdapter;
    private GiftFragmentPagerAdapter mBoxPagerAdapter;

    private List<MicPlaceModel> micPlaceModelList = new ArrayList<>();
    private List<MicPlaceModel> allMiclist = new ArrayList<>();
    /**
     * Starts 600 ms in the past, so the first tap on send already passes the 500 ms debounce: now
     * minus (t0 minus 600) is at least 600, which is above 500. The field is updated only when a
     * tap is accepted.
     */
    private long time = System.currentTimeMillis() - 600;

    /**
     * Set only by the three tab listeners. Tabs 0 and 2 both read selectGiftModel, while tab 1
     * reads selectBagGiftModel.
     */
    private int isGiftStatus = 0;  // 礼物状态  0=普通礼物 1=礼物背包礼物 2=金币礼物
    /**
     * The quantity picked in the number popup. It is reset to 1 on every tab switch. On the bag
     * tab, 99999 is given its own label and its own checks in the send path.
     */
    private int giftnum = 1;
    private GiftModel selectGiftModel;
    private GiftModel selectBagGiftModel;
    /**
     * The recipients actually sent to. onCreateView fills it, and every tap in the recipient row
     * rebuilds it from the checked entries of allMiclist.
     */
    private List<MicPlaceModel> selectUserMic = new ArrayList<>();
    private String[] gift_top;
    private String roomid = "";
    /**
     * Gift lists for the regular, bag and coin pagers. list may also arrive preloaded through a
     * constructor.
     */
    private List<GiftModel> list, baglist, boxlist;
    private GiftMicAdapter giftMicAdapter;
    private int OpenType = 0;// OpenType 0=房间 1=首页 2=私聊 3=房间CP
    private String use_account = "2";      // 使用账户类别 1=金币 2=砖石
    /**
     * Request codes that route each response to its branch in onParseCallback and
     * onSuccessCallback, so they must stay distinct. URL_GET_GIFT_LIST_REQUEST and INT_GOLD go to
     * the same endpoint and are told apart only by these codes.
     */
    private static final int URL_GET_GIFT_LIST_REQUEST = 20009;
    private static final int URL_GET_BAG_GIFT_LIST_REQUEST = 200010;
    private static final int URL_GET_Box_LIST_REQUEST = 2012;
    private static final int URL_SENT_GIFT = 2000011;
    private static final int INT_GOLD = 700067;
    private HBoxGiftPopWindow boxGiftPopWindow;
    /**
     * When true, recipients are not filtered, and SentGift hands the send off as a JsCallBackEvent
     * instead of the usual GiftSendDialogEvent.
     */
    private boolean isGame;

    /**
     * Every constructor registers on the event bus before the view exists, so gift-selection and
     * mic events can arrive from then on. dismiss and onDestroyView undo the registration.
     */
    public HGiftDialog(BaseActivity context, UserModel toUser, int openType) {
        super(context);
        EventUtil.register(this);
        this.toUser = toUser;
        OpenType = openType;
        isGame = false;
    }

    /***
     * 单独送人是用UserModel去传参
     */
    public HGiftDialog(BaseActivity context, UserModel toUser) {
        // Private-recipient form: toUser is the only recipient and OpenType is fixed to 1. roomid
        // stays empty, so the requests send an empty room_id.
        super(context);
        EventUtil.register(this);
        this.toUser = toUser;
        OpenType = 1;
        isGame = false;
    }

    /**
     * Room form: micPlaceModelList supplies the seats that onCreateView turns into the selectable
     * recipient row.
     */
    public HGiftDialog(BaseActivity context, int micnum, UserModel toUser, List<MicPlaceModel> micPlaceModelList, String roomid) {
        super(context);
        EventUtil.register(this);
        this.roomid = roomid;
        this.micPlaceModelList = micPlaceModelList;
        this.toUser = toUser;
        this.micnum = micnum;
        OpenType = 0;
        isGame = false;
    }

    /**
     * The preloaded gift list is kept only when it is non-empty, so that onCreateView can fill the
     * regular pager before the network answers.
     */
    public HGiftDialog(BaseActivity context, int micnum, UserModel toUser, List<MicPlaceModel> micPlaceModelList, String roomid, List<GiftModel> list) {
        super(context);
        EventUtil.register(this);
        this.roomid = roomid;
        this.micPlaceModelList = micPlaceModelList;
        this.toUser = toUser;
        this.micnum = micnum;
        if (list != null && list.size() > 0) {
            this.list = list;
        }
        OpenType = 0;
        isGame = false;

    }

    /**
     * Same as the room form, except that flag becomes isGame.
     */
    public HGiftDialog(BaseActivity context, int micnum, UserModel toUser, List<MicPlaceModel> micPlaceModelList, String roomid, boolean flag) {
        super(context);
        EventUtil.register(this);
        this.roomid = roomid;
        this.micPlaceModelList = micPlaceModelList;
        this.toUser = toUser;
        this.micnum = micnum;
        OpenType = 0;
        isGame = flag;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to take effect before the dialog is created, which is why it is called here
        // and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Translucent_NoTitle);// 透明
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift, container, false);
        // Must run before any bound field is touched. Every field used below is null until this
        // fills it.
        ButterKnife.bind(this, view);
        // The default tab is the regular tab with use_account "2", so the diamond balance is shown
        // first.
        tvZuanshiNum.setText("" + mContext.getSafeUser().getDiamond_num());
        // Goes through the dismiss override, so the event-bus registration is dropped at once.
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dismiss();
            }
        });
        // A direct recipient becomes one MicPlaceModel carrying micnum, and the seat picker row is
        // hidden for it.
        if (toUser != null) {
            MicPlaceModel model = new MicPlaceModel();
            model.setMic_num(micnum);
            model.setMic_nickname(toUser.getNickname());
            model.setMic_wowo_id(toUser.getWowo_id());
            selectUserMic.add(model);
            rlMicClick.setVisibility(View.GONE);
        }
        // Outside game mode, a seat is kept only when its is_null is 0, its wowo_id is non-empty
        // and that id is not the current user's. In game mode every seat is taken as it is.
        if (micPlaceModelList != null) {
            try {
                allMiclist = new ArrayList<>();
                for (int i = 0; i < micPlaceModelList.size(); i++) {
                    if (isGame) {
                        allMiclist.add(micPlaceModelList.get(i));
                    } else {
                        if (micPlaceModelList.get(i).getIs_null() == 0) {
                            if (!StringUtils.isEmpty(micPlaceModelList.get(i).getMic_wowo_id())) {
                                // 排除自己
                                if (!(micPlaceModelList.get(i).getMic_wowo_id().equals(mContext.getSafeUser().getWowo_id()))) {
                                    allMiclist.add(micPlaceModelList.get(i));
                                }
                            }
                        }
                    }
                }

                // Every kept seat starts checked and is added to selectUserMic. This runs after
                // the toUser step, so when both apply the picker is shown again and selectUserMic
                // holds the toUser entry plus the seats: two eligible seats give three recipients
                // until the first tap in the row rebuilds the list.
                if (allMiclist.size() > 0) {
                    for (int i = 0; i < allMiclist.size(); i++) {
                        allMiclist.get(i).setIschecked(true);
                        selectUserMic.add(allMiclist.get(i));
                    }
                    ivSelected.setSelected(true);
                    rlMicClick.setVisibility(View.VISIBLE);
                } else {
                    rlMicClick.setVisibility(View.GONE);
                }

                // -------------测试头像是否有问题-------------

                try {
                    LogUtil.e("xxx", "麦位数据条目===" + allMiclist.size());
                    LogUtil.e("xxx", "选择数据条目===" + selectUserMic.size());

                    for (int i = 0; i < allMiclist.size(); i++) {
                        LogUtil.e("xxx", "麦位头像列表【" + i + "】===" + allMiclist.get(i).getMic_icon());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // -------------测试头像是否有问题-------------
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // initAdapter must come first, because initListener sets a listener on giftMicAdapter and
        // would hit a null adapter otherwise.
        initAdapter();
        initListener();
        // A preloaded list is shown at once. GetGfitList still runs, and its response calls
        // InitGiftFragment again, replacing this pager adapter.
        if (list != null && list.size() > 0) {
            InitGiftFragment();
        }

        // The three requests run in parallel, and their responses can arrive in any order, since
        // each one writes only its own pager. The coin tab's pager is filled from getGold's
        // response; GetBoxGfitList is not called here.
        GetGfitList();

        getGold();

        GetBagGfitList();
        initSelect();

        return view;
    }

    /**
     * Puts the tab strip into the same visual state the regular-tab listener sets, but without
     * posting its RefreshGiftStateEvent or resetting the selection.
     */
    private void initSelect() {
        llGift.setSelected(true);
        vGiftBottom.setVisibility(View.VISIBLE);
    }


    /**
     * The window exists only after super.onStart, so it is styled here: transparent background,
     * bottom-left gravity, full width and content height, which makes the dialog sit at the bottom
     * as a sheet. getDialog() is wrapped because it can be null, and the styling is then skipped.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = null;

        try {
            window = getDialog().getWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);// 添加动画
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void dismiss() {
        // Dismissals routed through this override unregister from the EventBus at once; any other
        // close unregisters in onDestroyView.
        super.dismiss();
        EventUtil.unregister(this);
        LogUtil.e("test_app","Dismiss 送礼物对话框");
    }

    /**
     * The adapter holds the same allMiclist instance that the click handlers change, so checked
     * flags set on its items show up after setNewData.
     */
    public void initAdapter() {
        giftMicAdapter = new GiftMicAdapter(mContext, allMiclist);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(giftMicAdapter);
    }

    public void initListener() {
        // The listener only logs, but registering it makes the view clickable, so touches on it
        // are consumed here and not passed to views behind it.
        llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("点空了");
            }
        });
        // The back key is routed to the dismiss override so the event-bus unregister runs;
        // returning true stops the default back handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                                         @Override
                                         public boolean onKey(DialogInterface dialog, int keyCode,
                                                              KeyEvent event) {
                                             if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                 dismiss();

                                                 return true;
                                             }

                                             return false;
                                         }
                                     }
        );
        rlAllClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Opens a recharge screen chosen by use_account: "2" opens HPayCoinActivity, and any other
        // value opens HGoldActivity.
        llZuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(use_account)) {

                    mContext.launchActivity(HPayCoinActivity.class);

                } else {
                    mContext.launchActivity(HGoldActivity.class);

                }


                goPoint("home_msg_friend_gift_click_zsyue");
            }
        });
        // Drops taps that come within 500 ms of the last accepted one: taps at 1000 and 1300 ms
        // accept only the first, because 300 is not above 500. Without a network connection only a
        // toast is shown.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (System.currentTimeMillis() - time > 500) {
                    time = System.currentTimeMillis();
                    if (UtilsHelper.isNetworkAvailable(mContext)) {

                        // The balance checked depends on the selected gift's own use_account, not
                        // on the tab. Any use_account other than 1 or 2 falls through without
                        // sending and without a message.
                        if (isGiftStatus == 0 || isGiftStatus == 2) {
                            if (selectGiftModel == null) {
                                showToast(mContext.getStrRes(R.string.qingxuanzeyaozengson_64cae7b4208271b99a559e05e9016e03));
                            } else if (selectUserMic == null || selectUserMic.size() == 0) {

                                showToast(getStrRes(R.string.qingxuanzeyaozengson));
                            } else {
                                // The cost is price times quantity times recipients. A price of 10
                                // with 3 of each for 2 recipients needs 60 coins.
                                if (selectGiftModel.getUse_account() == 1) {
                                    // 金币赠送
                                    if (mContext.getSafeUser().getCoin_num() >= selectGiftModel.getPrice() * giftnum * selectUserMic.size()) {

                                        SentGift();
                                    } else {
                                        // When coins run short, confirming counts diamonds as
                                        // coins at the configured exchange ratio, or at 1 when the
                                        // config is missing or its ratio is not positive. With 20
                                        // coins, 5 diamonds and a ratio of 10, that gives 20 + 50
                                        // = 70, which covers 60 and sends.
                                        new HOkAndCancelDialog(mContext, getString(R.string.gold_diamond_no), getStrRes(R.string.plate_yes), new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {
                                                int tra_change = 1;
                                                if ((mContext.getConfig() != null && (mContext.getConfig().getExchange_ratio() > 0))) {
                                                    tra_change = mContext.getConfig().getExchange_ratio();
                                                }

                                                if (mContext.getSafeUser().getCoin_num() + mContext.getSafeUser().getDiamond_num() * tra_change >= selectGiftModel.getPrice() * giftnum * selectUserMic.size()) {
                                                    SentGift();
                                                } else {
                                                    new HOkAndCancelDialog(mContext, getStrRes(R.string.nidezuanshiyuebuzu7), getStrRes(R.string.quchongzhis), new DialogOKCallBack() {
                                                        @Override
                                                        public void onClickOK() {

                                                            mContext.launchActivity(HPayCoinActivity.class);

                                                            dismiss();
                                                        }

                                                        @Override
                                                        public void onClickCancel() {

                                                        }
                                                    }).show();
                                                }
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        }).show();
                                    }


                                } else if (selectGiftModel.getUse_account() == 2) {
                                    // 砖石赠送
                                    if (mContext.getSafeUser().getDiamond_num() >= selectGiftModel.getPrice() * giftnum * selectUserMic.size()) {
                                        SentGift();
                                    } else {
                                        new HOkAndCancelDialog(mContext, getStrRes(R.string.nidezuanshiyuebuzu7), getStrRes(R.string.quchongzhis), new DialogOKCallBack() {
                                            @Override
                                            public void onClickOK() {

                                                mContext.launchActivity(HPayCoinActivity.class);

                                                dismiss();
                                            }

                                            @Override
                                            public void onClickCancel() {

                                            }
                                        }).show();
                                    }
                                }
                            }
                        } else if (isGiftStatus == 1) {
                            // The bag quantity must cover quantity times recipients: a stock of 5
                            // with 2 each for 3 recipients needs 6, so the error dialog is shown.
                            // A quantity of 99999 skips this check here, and SentGift then limits
                            // it to a single recipient.
                            if (selectBagGiftModel == null) {
                                showToast(mContext.getStrRes(R.string.qingxuanzeyaozengson_64cae7b4208271b99a559e05e9016e03));

                            } else if (selectUserMic == null || selectUserMic.size() == 0) {
                                showToast(getStrRes(R.string.qingxuanzeyaozengson));
                            } else {
                                if (giftnum * selectUserMic.size() <= selectBagGiftModel.getQuantity()) {
                                    SentGift();

                                } else {
                                    if (giftnum == 99999) {
                                        SentGift();
                                    } else {

                                        new HOkDialog(mContext, mContext.getStrRes(R.string.gailiwushuliangbuzu_16519c6f668971ab6cfc439b6d9bae11)).show();
                                    }

                                }
                            }
                        }

                        // Sent after validation whatever its outcome, including when no gift was
                        // sent.
                        goPoint("home_msg_friend_gift_click_send");
                    } else {
                        showToast((mContext.getStrRes(R.string.zanwuwangluolianjieq_dc4214746ebbd8811d071b44ba848b2f)));
                    }

                }

            }
        });
        // The arrow drawable shows the popup's open state; picking a number and dismissing the
        // popup both reset it. The popup receives isGiftStatus, so it can offer different choices
        // for each tab.
        ivNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSelectnum.setBackgroundResource(R.drawable.ic_chatroom_pop_gift_number_pulldown);
                HGiftNumPopWindow popWindow = new HGiftNumPopWindow(mContext, isGiftStatus, new GiftNumSelectCallBack() {
                    @Override
                    public void SelectNum(int numid) {
                        giftnum = numid;
                        if (giftnum == 99999 && isGiftStatus == 1) {

                            tvNum.setText(mContext.getStrRes(R.string.quanbu_a8b0c20416853bda54120bf19477ad11));
                        } else {
                            tvNum.setText("" + numid);
                        }

                        ivSelectnum.setBackgroundResource(R.drawable.ic_chatroom_pop_gift_number_upturn);
                    }
                });
                popWindow.showPopupWindow(ivNum);

                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivSelectnum.setBackgroundResource(R.drawable.ic_chatroom_pop_gift_number_upturn);
                    }
                });

            }
        });


        // Switching to the regular tab resets the account to diamonds, the quantity to 1 and the
        // selection to null, so a gift chosen on the coin tab, which shares selectGiftModel,
        // cannot be sent from here.
        llGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                use_account = "2";
                ivZs.setSelected(false);
                tvZuanshiNum.setText("" + mContext.getSafeUser().getDiamond_num());
                isGiftStatus = 0;
                llGift.setSelected(true);
                llGold.setSelected(false);
                flBag.setSelected(false);
                vGiftBottom.setVisibility(View.VISIBLE);
                vGoldBottom.setVisibility(View.GONE);
                vBagBottom.setVisibility(View.GONE);
                rlGiftlist.setVisibility(View.VISIBLE);
                rlBagGiftlist.setVisibility(View.GONE);
                rlBoxlist.setVisibility(View.GONE);
                tvNum.setText("1");
                giftnum = 1;
                selectGiftModel = null;
                EventUtil.post(new RefreshGiftStateEvent("2", -1));   // 礼物列表展示状态更新
                goPoint("home_msg_friend_gift_click_zs");
            }
        });
        // The bag tab keeps selectBagGiftModel and posts no refresh event, so a bag gift picked
        // earlier stays selected after switching away and back.
        llBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGiftStatus = 1;
                use_account = "2";
                ivZs.setSelected(false);
                tvZuanshiNum.setText("" + mContext.getSafeUser().getDiamond_num());

                llGift.setSelected(false);
                llGold.setSelected(false);
                flBag.setSelected(true);
                vGiftBottom.setVisibility(View.GONE);
                vGoldBottom.setVisibility(View.GONE);
                vBagBottom.setVisibility(View.VISIBLE);
                rlGiftlist.setVisibility(View.GONE);
                rlBagGiftlist.setVisibility(View.VISIBLE);
                rlBoxlist.setVisibility(View.GONE);
                tvNum.setText("1");

                giftnum = 1;
                goPoint("home_msg_friend_gift_click_beibao");

            }
        });
        // The coin tab shows the coin balance, marks the icon as selected and shows rlBoxlist, the
        // pager filled from getGold. Like the regular tab, it clears selectGiftModel and posts a
        // refresh event, here with "1".
        llGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                use_account = "1";
                ivZs.setSelected(true);
                tvZuanshiNum.setText("" + mContext.getSafeUser().getCoin_num());
                isGiftStatus = 2;

                llGift.setSelected(false);
                llGold.setSelected(true);
                flBag.setSelected(false);
                vGiftBottom.setVisibility(View.GONE);
                vGoldBottom.setVisibility(View.VISIBLE);
                vBagBottom.setVisibility(View.GONE);
                rlGiftlist.setVisibility(View.GONE);
                rlBagGiftlist.setVisibility(View.GONE);
                rlBoxlist.setVisibility(View.VISIBLE);
                tvNum.setText("1");
                giftnum = 1;

                selectGiftModel = null;
                EventUtil.post(new RefreshGiftStateEvent("1", -1));   // 礼物列表展示状态更新
                goPoint("home_msg_friend_gift_click_coin");

            }
        });


        // Unchecking a seat always clears the all indicator. Checking one sets the indicator only
        // if a full scan finds every seat checked. selectUserMic is then rebuilt from the checked
        // seats, which also drops the toUser entry added in onCreateView.
        giftMicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (allMiclist.get(position).isIschecked()) {
                    allMiclist.get(position).setIschecked(false);
                    ivSelected.setSelected(false);
                } else {
                    allMiclist.get(position).setIschecked(true);
                    boolean isAllSelected = true;
                    for (int i = 0; i < allMiclist.size(); i++) {
                        if (!allMiclist.get(i).isIschecked()) {
                            isAllSelected = false;
                        }
                    }
                    if (isAllSelected) {
                        ivSelected.setSelected(true);
                    }

                }
                giftMicAdapter.setNewData(allMiclist);
                selectUserMic.clear();
                for (int i = 0; i < allMiclist.size(); i++) {
                    if (allMiclist.get(i).isIschecked()) {
                        selectUserMic.add(allMiclist.get(i));
                    }
                }


                // The label is chosen in this order: all, one, several, none. With a single seat
                // checked, the size equals allMiclist's size, so the label shows all and not the
                // one-seat text.
                try {
                    if (selectUserMic != null && selectUserMic.size() == allMiclist.size()) {
                        ivSelected.setText(mContext.getStrRes(R.string.all));
                    } else if (selectUserMic != null && selectUserMic.size() == 1) {
                        ivSelected.setText(mContext.getStrRes(R.string.mic));
                    } else if (selectUserMic != null && (selectUserMic.size() > 1)) {
                        ivSelected.setText(mContext.getStrRes(R.string.mics));
                    } else {
                        ivSelected.setText(mContext.getStrRes(R.string.none));
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }


            }
        });

        // The new state of all seats follows the current state of the indicator, whatever the
        // individual checks are: if the indicator is set, every seat is unchecked.
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivSelected.isSelected()) {
                    ivSelected.setSelected(false);
                    for (int i = 0; i < allMiclist.size(); i++) {
                        allMiclist.get(i).setIschecked(false);
                    }

                } else {
                    ivSelected.setSelected(true);
                    for (int i = 0; i < allMiclist.size(); i++) {
                        allMiclist.get(i).setIschecked(true);
                    }

                }
                giftMicAdapter.setNewData(allMiclist);
                selectUserMic.clear();
                for (int i = 0; i < allMiclist.size(); i++) {
                    if (allMiclist.get(i).isIschecked()) {
                        selectUserMic.add(allMiclist.get(i));
                    }
                }


                try {
                    if (selectUserMic != null && selectUserMic.size() == allMiclist.size()) {
                        ivSelected.setText(mContext.getStrRes(R.string.all));
                    } else if (selectUserMic != null && selectUserMic.size() == 1) {
                        ivSelected.setText(mContext.getStrRes(R.string.mic));
                    } else if (selectUserMic != null && (selectUserMic.size() > 1)) {
                        ivSelected.setText(mContext.getStrRes(R.string.mics));
                    } else {
                        ivSelected.setText(mContext.getStrRes(R.string.none));
                    }
                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        });


    }

    /**
     * Parsing and success handling are both keyed by request code. An unknown code parses to null,
     * and the success switch then ignores it.
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String rawResponse) throws IOException {
                switch (requestCode) {
                    // The regular and coin lists share the object response type, while the bag and
                    // box lists arrive as bare lists.
                    case URL_GET_GIFT_LIST_REQUEST:
                    case INT_GOLD:
                        return JSON.parseObject(rawResponse, new TypeReference<ApiObjResponse<GiftDialogModel>>() {
                        });
                    case URL_GET_BAG_GIFT_LIST_REQUEST:
                        return JSON.parseObject(rawResponse, new TypeReference<ApiListResponse<GiftModel>>() {
                        });
                    case URL_GET_Box_LIST_REQUEST:
                        return JSON.parseObject(rawResponse, new TypeReference<ApiListResponse<GiftModel>>() {
                        });
                    case URL_SENT_GIFT:
                        return JSON.parseObject(rawResponse, new TypeReference<ApiObjResponse<SendGfitModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    // A successful response replaces list, rebuilds the regular pager and posts
                    // UpdateGiftListEvent. A null gift list leaves the current pager as it was.
                    case URL_GET_GIFT_LIST_REQUEST:
                        try {
                            ApiObjResponse responselist = (ApiObjResponse) result;
                            if (result != null && responselist.isSuccessed() && responselist.getResult() != null) {
                                GiftDialogModel giftDialogModel = (GiftDialogModel) responselist.getResult();
                                list = giftDialogModel.getGift_list();
                                if (list != null) {
                                    InitGiftFragment();
                                    EventUtil.post(new UpdateGiftListEvent(list));  // 加载完成礼物列表后分发
                                }
                                // 更新宝箱图
                                String pack_img = giftDialogModel.getPack_img();
                                if ("packGift".equals(pack_img)) {
                                    ivGiftOne.setVisibility(View.GONE);
                                    ivGiftTwo.setVisibility(View.VISIBLE);
                                } else {
                                    ivGiftOne.setVisibility(View.GONE);
                                    ivGiftTwo.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A null result casts to a null response, so this branch then
                                // shows the generic network error with the request code appended.
                                if (responselist != null) {
                                    showToast(responselist.getMsg());
                                } else {
                                    showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Fills boxlist and therefore the pager shown on the coin tab.
                    case INT_GOLD:
                        try {
                            ApiObjResponse responselist = (ApiObjResponse) result;
                            if (result != null && responselist.isSuccessed() && responselist.getResult() != null) {
                                GiftDialogModel giftDialogModel = (GiftDialogModel) responselist.getResult();
                                boxlist = giftDialogModel.getGift_list();
                                if (boxlist != null) {
                                    InitBoxGiftFragment();
                                }
                            } else {
                                if (responselist != null) {
                                    showToast(responselist.getMsg());
                                } else {
                                    showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Splits the bag into pages of 8 in the same way InitGiftFragment does. An
                    // empty or null bag only reveals llEmpty.
                    case URL_GET_BAG_GIFT_LIST_REQUEST:
                        try {
                            ApiListResponse responselist = (ApiListResponse) result;
                            if (result != null && responselist.isSuccessed()) {
                                baglist = (List<GiftModel>) responselist.getResult();


                                if (baglist != null && baglist.size() > 0) {
                                    llEmpty.setVisibility(View.GONE);
                                    List<List<GiftModel>> lists = new ArrayList<>();
                                    List<GiftModel> list = new ArrayList<>();
                                    for (int i = 0; i < baglist.size(); i++) {
                                        list.add(baglist.get(i));
                                        if (list.size() >= 8) {
                                            lists.add(list);
                                            list = new ArrayList<>();
                                        }
                                    }
                                    if (list.size() > 0) {
                                        lists.add(list);
                                    }
                                    // In Arabic the page order is reversed and the pager starts on
                                    // the last page. 19 gifts make pages of 8, 8 and 3, reversed
                                    // to 3, 8, 8, with page 2 holding the first 8 gifts. Items
                                    // inside each page keep their order.
                                    if (LanguageUtil.languageIsAr()) {
                                        Collections.reverse(lists);
                                    }


                                    mBagPagerAdapter = new GiftBagFragmentPagerAdapter(getChildFragmentManager());
                                    mBagPagerAdapter.setData(lists);
                                    vpBagGift.setAdapter(mBagPagerAdapter);
                                    MyCircleNavigator commonNavigator = new MyCircleNavigator(mContext);
                                    commonNavigator.setCircleCount(lists.size());
                                    commonNavigator.setCircleColor(Color.WHITE);
                                    commonNavigator.setCircleNoSelectColor(0xff4a4a58);
                                    commonNavigator.setCircleSpacing(SizeUtils.dp2px(6));
                                    magicBagIndicator.setNavigator(commonNavigator);
                                    ViewPagerHelper.bind(magicBagIndicator, vpBagGift);

                                    if (LanguageUtil.languageIsAr()) {
                                        if (lists.size() > 1) {
                                            vpBagGift.setCurrentItem(lists.size() - 1);
                                        }
                                    }
                                } else {
                                    llEmpty.setVisibility(View.VISIBLE);
                                }


                            } else {
                                if (responselist != null) {
                                    showToast(responselist.getMsg());
                                } else {
                                    showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Handles the GetBoxGfitList response; it writes the same boxlist and pager as
                    // INT_GOLD.
                    case URL_GET_Box_LIST_REQUEST:
                        try {
                            ApiListResponse responselist = (ApiListResponse) result;
                            if (result != null && responselist.isSuccessed()) {
                                boxlist = (List<GiftModel>) responselist.getResult();
                                if (boxlist != null) {

                                    InitBoxGiftFragment();
                                }

                            } else {
                                if (responselist != null) {
                                    showToast(responselist.getMsg());
                                } else {
                                    showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Copies both balances from the returned user into the cached user, refreshes
                    // the balance shown for the current account, then posts the result event
                    // chosen by OpenType: 0 room, 2 private chat, 3 CP, and any other value the
                    // user event.
                    case URL_SENT_GIFT:
                        try {
                            mContext.closeLoadingDialog();
                            ApiObjResponse userResponse = (ApiObjResponse) result;
                            if (result != null && userResponse.isSuccessed()) {
                                UserModel userModel = mContext.getSafeUser();
                                userModel.setDiamond_num(((SendGfitModel) userResponse.getResult()).getUser().getDiamond_num());
                                userModel.setCoin_num(((SendGfitModel) userResponse.getResult()).getUser().getCoin_num());
                                mContext.setUser(userModel);
                                if ("2".equals(use_account)) {
                                    ivZs.setSelected(false);
                                    tvZuanshiNum.setText("" + mContext.getSafeUser().getDiamond_num());
                                } else {
                                    ivZs.setSelected(true);
                                    tvZuanshiNum.setText("" + mContext.getSafeUser().getCoin_num());
                                }
                                if (OpenType == 0) {
                                    EventUtil.post(new SendGiftEvent(((SendGfitModel) userResponse.getResult()).getSend_all()));
                                } else if (OpenType == 2) {
                                    EventUtil.post(new ChatSendGiftEvent(((SendGfitModel) userResponse.getResult()).getSend_all()));

                                } else if (OpenType == 3) {
                                    EventUtil.post(new NestSendGiftEvent(((SendGfitModel) userResponse.getResult()).getSend_all()));

                                } else {
                                    EventUtil.post(new UserSendGiftEvent(((SendGfitModel) userResponse.getResult()).getSend_all()));

                                }
                                dismiss();


                            } else {
                                if (userResponse != null) {
                                    showToast(userResponse.getMsg());
                                } else {
                                    showToast(mContext.getStrRes(R.string.songlishibaibingweik_923343411bb878f262ecdd443c91e219));

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            // The loading dialog is closed for every request code, and only the send failure gets
            // its own message.
            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception e) {

                LogUtil.e("eee", "requestCode==" + requestCode + "   responseCode==" + responseCode);
                mContext.closeLoadingDialog();
                if (URL_SENT_GIFT != requestCode) {
                    showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                } else {
                    showToast(getStrRes(R.string.main_fail_send_gift));
                }

            }
        };
    }

    /**
     * Uses the same endpoint as getGold and differs only in use_account "2" and the request code,
     * which sends the response to the regular pager.
     */
    public void GetGfitList() {
        // 普通礼物列表
        HashMap params = getBaseParams();
        params.put("room_id", roomid);
        params.put("user_id", mContext.getSafeUser().getUser_id());
        params.put("use_account", "2");
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_LIST_NEW, params, URL_GET_GIFT_LIST_REQUEST);
    }

    public void getGold() {
        // 金币礼物列表
        HashMap params = getBaseParams();
        params.put("room_id", roomid);
        params.put("user_id", mContext.getSafeUser().getUser_id());
        params.put("use_account", "1");
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_LIST_NEW, params, INT_GOLD);
    }

    /**
     * Keyed by the user's wowo_id, without a room.
     */
    public void GetBagGfitList() {
        // 背包礼物列表
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_BAG_GIFT_LIST, params, URL_GET_BAG_GIFT_LIST_REQUEST);
    }

    /**
     * Sends only room_id, and its response writes boxlist, the same list the coin tab shows.
     */
    public void GetBoxGfitList() {
        // 宝箱礼物列表
        HashMap params = getBaseParams();
        params.put("room_id", roomid);
        startHttp("POST", InterfaceAddress.URL_GET_BOX_GIFT_LIST, params, URL_GET_Box_LIST_REQUEST);
    }


    /**
     * Does no network request itself. It checks the quantity rules, builds the parameters and
     * hands them off by event, dismissing only when the event is posted.
     */
    private void SentGift() {
        if (isGame) {
            // Game mode: a random gift can only be sent one at a time. The gift checked depends on
            // the tab, the bag gift for tab 1 and selectGiftModel otherwise.
            if (giftnum > 1 && ((isGiftStatus == 1 ? selectBagGiftModel : selectGiftModel).getIs_random_gift() == 1)) {
                //随机礼物 不支持多个赠送
                showToast(mContext.getStrRes(R.string.baoxiangleiliwuzhike_1779580053d9b653b3001d3b49c1112a));
                mContext.closeLoadingDialog();
                return;
            } else {
                // 通过回调事件送礼物
                JsModel model = new JsModel();
                model.setType("2");
                model.setNet_url(InterfaceAddress.URL_SENT_GIFT);// 请求的接口地址
                model.setUser_id(mContext.getSafeUser().getUser_id());//自己的用户ID
                model.setBuy_num("" + giftnum);//礼物数量
                model.setRoom_id(roomid);//房间ID

                // Recipient IDs are joined with ###: recipients A, B and C give "A###B###C", with
                // no trailing separator.
                String ids = "";
                for (int i = 0; i < selectUserMic.size(); i++) {
                    ids += selectUserMic.get(i).getMic_wowo_id();
                    if ((i != selectUserMic.size() - 1)) {
                        ids = ids + "###";
                    }
                }
                model.setTo_wowo_ids(ids);// 被送礼物人的ID(多个使用###分割)
                // Bag sends carry gift_status "2" and no use_account, because no balance is spent.
                if (isGiftStatus == 0 || isGiftStatus == 2) {
                    model.setUse_account(use_account);
                    model.setGift_id(selectGiftModel.getGift_id());
                    model.setGift_status("1");
                    String json = BaseJson.toJson(model);
                    JsCallBackEvent event = new JsCallBackEvent();
                    event.setData(json);
                    EventUtil.post(event);
                    dismiss();

                } else if (isGiftStatus == 1) {
                    model.setGift_id(selectBagGiftModel.getGift_id());
                    model.setGift_status("2");
                    String json = BaseJson.toJson(model);
                    JsCallBackEvent event = new JsCallBackEvent();
                    event.setData(json);
                    EventUtil.post(event);
                    dismiss();
                }



            }
            return;
        }


        // The all-quantity choice on the bag tab is allowed for only one recipient.
        if (isGiftStatus == 1 && giftnum == 99999) {
            if (selectUserMic.size() > 1) {
                showToast(getStrRes(R.string.zengsongquanbuliwubu));
                return;
            }
        }


        HashMap params = getBaseParams();
        params.put("user_id", mContext.getSafeUser().getUser_id());
        String ids = "";
        String micNums = "";
        // IDs and mic numbers are joined in the same order, so position i in both strings is the
        // same recipient: IDs X and Y on mics 1 and 4 give "X###Y" and "1###4". A toUser entry
        // carries micnum, -999 unless a mic number was given.
        for (int i = 0; i < selectUserMic.size(); i++) {
            ids += selectUserMic.get(i).getMic_wowo_id();

            micNums += selectUserMic.get(i).getMic_num();
            if ((i != selectUserMic.size() - 1)) {
                ids = ids + "###";
                micNums = micNums + "###";
            }
        }
        LogUtil.e("测试礼物", "送礼物人IDS===" + ids);
        params.put("to_wowo_ids", ids);
        params.put("to_micnums", micNums);
        params.put("quantity", "" + giftnum);
        params.put("room_id", roomid);
        // An OpenType outside 0 to 3 sends no send_type.
        if (OpenType == 0) {
            params.put("send_type", "room");  // 送礼类型 home=主页公聊送礼 room=直播间公聊送礼 chat=私聊送礼 cp=房间CP送礼
        } else if (OpenType == 1) {
            params.put("send_type", "home");
        } else if (OpenType == 2) {
            params.put("send_type", "chat");
        } else if (OpenType == 3) {
            params.put("send_type", "cp");
        }
        // The random-gift check comes after the parameters are built. A rejection posts nothing
        // and leaves the dialog open.
        if (isGiftStatus == 0 || isGiftStatus == 2) {
            params.put("use_account", use_account);
            params.put("gift_id", selectGiftModel.getGift_id());
            params.put("status", "1");
            if (giftnum > 1 && (selectGiftModel.getIs_random_gift() == 1)) {
                //随机礼物 不支持多个赠送
                showToast(mContext.getStrRes(R.string.baoxiangleiliwuzhike_1779580053d9b653b3001d3b49c1112a));
                mContext.closeLoadingDialog();
            } else {
                EventUtil.post(new GiftSendDialogEvent(OpenType, params));
                dismiss();
            }

        } else if (isGiftStatus == 1) {
            params.put("gift_id", selectBagGiftModel.getGift_id());
            params.put("status", "2");
            if (giftnum > 1 && (selectBagGiftModel.getIs_random_gift() == 1)) {
                //随机礼物 不支持多个赠送
                showToast(mContext.getStrRes(R.string.baoxiangleiliwuzhike_1779580053d9b653b3001d3b49c1112a));
                mContext.closeLoadingDialog();
            } else {

                EventUtil.post(new GiftSendDialogEvent(OpenType, params));
                dismiss();
            }
        }


    }

    /***
     * 接收麦位情况事件TellYouMicInfoEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TellYouMicInfoEvent(TellYouMicInfoEvent event) {
        // Only replaces micPlaceModelList. The recipient row built from it in onCreateView is not
        // rebuilt, so seat changes after that do not change who can be picked.
        LogUtil.e("xxx", "接收到TellYouMicInfoEvent事件");
        micPlaceModelList = event.getMicPlaceModelList();

    }

    /**
     * Sets the gift that the regular and coin tabs send. The tab listeners clear it on every
     * switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectGiftEvent(SelectGiftEvent event) {
        selectGiftModel = event.getGiftModel();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);

    }

    /**
     * Sets the gift that the bag tab sends. Nothing in this class clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectBagGiftEvent(SelectBagGiftEvent event) {
        LogUtil.e("ttt", BaseJson.toJson(event.getGiftModel()));
        selectBagGiftModel = event.getGiftModel();
    }

    /**
     * Unregisters again in case the dialog closed without going through the dismiss override, then
     * nulls every bound view through the view binder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtil.unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Groups list into pages of 8 in order: 19 gifts give 8, 8 and 3, and 16 give exactly two full
     * pages. An empty list gives no pages and no indicator circles, and a null list fails before
     * the try block, so callers check for null first.
     */
    public void InitGiftFragment() {

        List<List<GiftModel>> lists = new ArrayList<>();
        List<GiftModel> pageGifts = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            pageGifts.add(list.get(i));
            if (pageGifts.size() >= 8) {
                lists.add(pageGifts);
                pageGifts = new ArrayList<>();
            }
        }
        if (pageGifts.size() > 0) {
            lists.add(pageGifts);
        }
        if (LanguageUtil.languageIsAr()) {
            Collections.reverse(lists);
        }


        // Wrapped because this can run from a network response, when the child fragment manager or
        // the views may no longer be usable; any failure is only logged.
        try {
            mPagerAdapter = new GiftFragmentPagerAdapter(getChildFragmentManager());
            // The regular pager's adapter is given "1" here, while the box pager below is given
            // "2".
            mPagerAdapter.setUse_account("1");
            mPagerAdapter.setData(lists);
            vpGift.setAdapter(mPagerAdapter);
            MyCircleNavigator commonNavigator = new MyCircleNavigator(mContext);
            commonNavigator.setCircleCount(lists.size());
            commonNavigator.setCircleColor(Color.WHITE);
            commonNavigator.setCircleNoSelectColor(0xff4a4a58);
            commonNavigator.setCircleSpacing(SizeUtils.dp2px(6));
            magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicIndicator, vpGift);
            if (LanguageUtil.languageIsAr()) {
                if (lists.size() > 1) {
                    vpGift.setCurrentItem(lists.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same paging and right-to-left handling as InitGiftFragment, applied to boxlist and the coin
     * tab's pager and indicator.
     */
    public void InitBoxGiftFragment() {

        List<List<GiftModel>> lists = new ArrayList<>();
        List<GiftModel> pageGifts = new ArrayList<>();
        for (int i = 0; i < boxlist.size(); i++) {
            pageGifts.add(boxlist.get(i));
            if (pageGifts.size() >= 8) {
                lists.add(pageGifts);
                pageGifts = new ArrayList<>();
            }
        }
        if (pageGifts.size() > 0) {
            lists.add(pageGifts);
        }
        if (LanguageUtil.languageIsAr()) {
            Collections.reverse(lists);
        }


        try {
            mBoxPagerAdapter = new GiftFragmentPagerAdapter(getChildFragmentManager());
            mBoxPagerAdapter.setUse_account("2");
            mBoxPagerAdapter.setData(lists);
            vpBox.setAdapter(mBoxPagerAdapter);
            MyCircleNavigator commonNavigator = new MyCircleNavigator(mContext);
            commonNavigator.setCircleCount(lists.size());
            commonNavigator.setCircleColor(Color.WHITE);
            commonNavigator.setCircleNoSelectColor(0xff4a4a58);
            commonNavigator.setCircleSpacing(SizeUtils.dp2px(6));
            magicBoxIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicBoxIndicator, vpBox);
            if (LanguageUtil.languageIsAr()) {
                if (lists.size() > 1) {
                    vpBox.setCurrentItem(lists.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
