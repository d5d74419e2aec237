/*
 * Shows a bottom sheet where the user picks a face from one of two paged face lists, chooses
 * target mic seats and a count, and sends it. onCreateView binds the views, registers for events,
 * starts the two list requests and builds the seat row. The network callback later splits each
 * returned list into fixed-size pages for its ViewPager and dot indicator. The chosen face arrives
 * through SendMicFaceMFEvent, and the seat selection lives in the isIschecked flags of allMiclist,
 * mirrored into selectUserMic. Sending goes out as an event: a JsCallBackEvent in game mode,
 * otherwise a GiftSendDialogEvent.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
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

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lorrotro.sweetchat.event.GiftSendDialogEvent;
import com.lorrotro.sweetchat.event.JsCallBackEvent;
import com.lorrotro.sweetchat.event.SendMicFaceEvent;
import com.lorrotro.sweetchat.event.SendMicFaceMFEvent;
import com.lorrotro.sweetchat.event.TellYouMicInfoEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.GiftNumSelectCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.JsModel;
import com.lorrotro.sweetchat.model.MfMicfaceModel;
import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GiftMicAdapter;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicFaceFragmentPagerAdapter;
import com.lorrotro.sweetchat.ui.adapter.chatroom.MicFaceMFFragmentPagerAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyCircleNavigator;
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

public class HMicFaceDialog extends BaseFragmentDialog {
    /**
     * Request codes passed to startHttp. onParseCallback and onSuccessCallback both switch on them
     * to pick the response type and the handler, so the codes must stay distinct from each other.
     */
    private static final int URL_GET_MICFACE_LIST_REQUEST = 20009;
    private static final int URL_GET_MICFACE_MF_LIST_REQUEST = 200019;
    private static final int URL_USE_MICFACE_MF_LIST_REQUEST = 200018;
    private static final int URL_BUY_MICFACE_VIP_REQUEST = 2000128;
    /**
     * View fields filled by HMicFaceDialog$$ViewBinder. They are package-visible so the binder can
     * assign them, and they are null again after onDestroyView.
     */
    ViewPager vpGift;
    RelativeLayout rlGiftlist;
    MagicIndicator magicIndicator;
    LinearLayout llZsq;
    LinearLayout llPtFace;
    ViewPager vpMfGift;
    RelativeLayout rlMfGiftlist;
    LinearLayout llMfFace;
    FrameLayout flAllFace;
    LinearLayout llAllFace;
    TextView ivSelected;
    RecyclerView rvList;
    RelativeLayout rlAll;
    RelativeLayout rlMicClick;
    FrameLayout flOrdinary;
    View vOrdinaryBottom;
    FrameLayout flMagic;
    View vMagicBottom;
    TextView tvZuanshiNum;
    RelativeLayout llZuanshi;
    RelativeLayout rlNum;
    TextView tvNum;
    ImageView ivSelectNum;
    FrameLayout flMicClick;
    MagicIndicator miMagicPoint;
    TextView tvSend;
    /**
     * Raw face lists from the last successful responses. onCreateView sets them to empty lists
     * before the requests start.
     */
    private List<MicFaceModel> list;
    private List<MicFaceModel> listMF;
    private MicFaceFragmentPagerAdapter mPagerAdapter;
    private MicFaceMFFragmentPagerAdapter mPagerMFAdapter;
    /**
     * day holds the expiry value taken from the magic-list response and from the VIP-purchase
     * response. vipPrice starts at 1000 until the magic-list response overwrites it.
     */
    private int day = 0;
    private int vipPrice = 1000;
    /**
     * Time in milliseconds of the last accepted send click, used by the 500 ms guard in tvSend's
     * listener. Because it starts at 0, the first click always passes.
     */
    private long time;
    private List<ArrayList<MicFaceModel>> lists;
    private List<ArrayList<MicFaceModel>> listMFs;
    /**
     * Seats handed in by the caller or by TellYouMicInfoEvent. initAdapter filters them into
     * allMiclist, whose isIschecked flags are the selection state. The click handlers rebuild
     * selectUserMic from those flags after every change.
     */
    private List<MicPlaceModel> micPlaceModelList = new ArrayList<>();
    private List<MicPlaceModel> allMiclist = new ArrayList<>();
    private List<MicPlaceModel> selectUserMic = new ArrayList<>();//当前用户选择了的麦位
    /**
     * Passed along by both send paths. It stays null with the one-argument constructor.
     */
    private String room_id;

    private GiftMicAdapter giftMicAdapter;
    /**
     * Count per seat chosen in the number popup. It multiplies the price in the balance check and
     * is sent as num or buy_num.
     */
    private int giftnum = 1;
    /**
     * Face chosen inside a pager page, delivered by SendMicFaceMFEvent. It is null until then, and
     * tvSend rejects a send with a toast while it is null.
     */
    private MicFaceModel micFaceModel = null;
    private boolean isGame = false;//游戏的时候，和开房间区分开来

    /**
     * Leaves room_id null and the seat list empty. No seat can then be selected, so a send stops
     * at the empty-selection toast.
     */
    public HMicFaceDialog(BaseActivity context) {
        super(context);
    }
    /**
     * micPlaceModelList may be null, in which case initAdapter leaves allMiclist empty. isGame
     * switches both the seat filtering and the send path.
     */
    public HMicFaceDialog(BaseActivity context,String room_id,List<MicPlaceModel> micPlaceModelList,boolean isGame) {
        super(context);
        this.room_id = room_id;
        this.micPlaceModelList = micPlaceModelList;
        this.isGame = isGame;
    }
    /**
     * Same as the four-argument form with isGame left false, which is room mode.
     */
    public HMicFaceDialog(BaseActivity context,String room_id,List<MicPlaceModel> micPlaceModelList) {
        super(context);
        this.room_id = room_id;
        this.micPlaceModelList = micPlaceModelList;
    }

    @Override
    public void initNetCallback() {
        // Sets the shared callback used by startHttp. Each request code is first turned into its
        // typed response in onParseCallback, then dispatched again by code in onSuccessCallback.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String data) throws IOException {
                // Unknown codes parse to null, and onSuccessCallback then matches no case for
                // them.
                switch (requestCode) {
                    case URL_GET_MICFACE_LIST_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiListResponse<MicFaceModel>>() {
                        });
                    case URL_GET_MICFACE_MF_LIST_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<MfMicfaceModel>>() {
                        });
                    case URL_USE_MICFACE_MF_LIST_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    // The use response and the VIP-purchase response are parsed into the same
                    // UserModel shape.
                    case URL_BUY_MICFACE_VIP_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object object) {
                // Closed first for every request code, before and regardless of the branch below.
                mContext.closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_MICFACE_LIST_REQUEST:
                        try {
                            // Unchecked raw-type cast. The real type comes from the matching
                            // branch in onParseCallback.
                            ApiListResponse<MicFaceModel> response = (ApiListResponse) object;
                            if (response != null && response.isSuccessed()) {
                                list = response.getResult();
                                if (list != null) {
                                    // Splits the flat list into pages of at most 15, with one
                                    // indicator dot per page. For example, 32 faces give pages of
                                    // 15, 15 and 2 and three dots. An empty list gives no pages.
                                    List<ArrayList<MicFaceModel>> pages = new ArrayList<>();
                                    ArrayList<MicFaceModel> pertList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        pertList.add(list.get(i));
                                        if (pertList.size() >= 15) {
                                            pages.add(pertList);
                                            pertList = new ArrayList<>();
                                        }
                                    }
                                    if (pertList.size() > 0) {
                                        pages.add(pertList);
                                    }
                                    if (LanguageUtil.languageIsAr()) {
                                        //阿语 横线翻转
                                        Collections.reverse(pages);
                                    }
                                    try {
                                        // A fresh adapter is built on each response. It takes the
                                        // child fragment manager because the pages are managed
                                        // inside this dialog fragment.
                                        mPagerAdapter = new MicFaceFragmentPagerAdapter(getChildFragmentManager());
                                        mPagerAdapter.setData(pages);
                                        vpGift.setAdapter(mPagerAdapter);
                                        // A limit of 10 keeps up to 10 pages on each side of the
                                        // current one alive, so with few pages none are recreated
                                        // while swiping.
                                        vpGift.setOffscreenPageLimit(10);
                                        MyCircleNavigator oneCircleNavigator = new MyCircleNavigator(mContext);
                                        oneCircleNavigator.setCircleCount(pages.size());//设置需要几个小圆点的数量
                                        oneCircleNavigator.setCircleColor(0xFFFFFFFF);//设置选中的小圆点颜色
                                        oneCircleNavigator.setCircleNoSelectColor(0xFF4A4A58);//设置未选中的小圆点颜色
                                        oneCircleNavigator.setCircleSpacing(SizeUtils.dp2px(6));
                                        magicIndicator.setNavigator(oneCircleNavigator);
                                        // ViewPagerHelper.bind forwards the pager's scroll and
                                        // selection to the dots. The circle count set above must
                                        // therefore match the page count.
                                        ViewPagerHelper.bind(magicIndicator, vpGift);
                                        if (LanguageUtil.languageIsAr()) {
                                            //阿语 设置 Pager 展示在最后一个
                                            if (pages.size() > 1) {
                                                // The pages were reversed above, so the last index
                                                // now holds the first 15 faces. For example, with 3
                                                // pages, item 2 is shown first.
                                                vpGift.setCurrentItem(pages.size() - 1);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A failure while wiring the pager is only printed. The
                                        // fetched faces stay stored in list.
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    // A null response also lands in this else branch. The
                                    // exception from getMsg is caught here and printed instead of
                                    // showing a toast.
                                    showToast(response.getMsg());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case URL_GET_MICFACE_MF_LIST_REQUEST:
                        try {
                            ApiObjResponse<MfMicfaceModel> mfListResponse = (ApiObjResponse) object;
                            if (mfListResponse != null && mfListResponse.isSuccessed()) {
                                // Takes the face list, expiry value and price from one result
                                // object. If the result is missing, the outer catch prints the
                                // exception and nothing is shown.
                                listMF = mfListResponse.getResult().getMicface_list();
                                day = mfListResponse.getResult().getMagic_expires_date();
                                vipPrice = mfListResponse.getResult().getVip_price();
                                if (listMF != null) {
                                    // Same paging as the first list, but with 8 faces per page.
                                    // For example, 17 faces give pages of 8, 8 and 1.
                                    List<ArrayList<MicFaceModel>> micFaceMFModelList = new ArrayList<>();
                                    ArrayList<MicFaceModel> pagerList = new ArrayList<>();
                                    for (int i = 0; i < listMF.size(); i++) {
                                        pagerList.add(listMF.get(i));
                                        if (pagerList.size() >= 8) {
                                            micFaceMFModelList.add(pagerList);
                                            pagerList = new ArrayList<>();
                                        }
                                    }
                                    if (pagerList.size() > 0) {
                                        micFaceMFModelList.add(pagerList);
                                    }
                                    if (LanguageUtil.languageIsAr()) {
                                        //阿语 横线翻转
                                        Collections.reverse(micFaceMFModelList);
                                    }
                                    try {
                                        mPagerMFAdapter = new MicFaceMFFragmentPagerAdapter(getChildFragmentManager());
                                        mPagerMFAdapter.setData(micFaceMFModelList);
                                        vpMfGift.setAdapter(mPagerMFAdapter);
                                        vpMfGift.setOffscreenPageLimit(10);
                                        MyCircleNavigator oneCircleNavigator = new MyCircleNavigator(mContext);
                                        oneCircleNavigator.setCircleCount(micFaceMFModelList.size());//设置需要几个小圆点的数量
                                        oneCircleNavigator.setCircleColor(0xFFFFFFFF);//设置选中的小圆点颜色
                                        oneCircleNavigator.setCircleNoSelectColor(0xFF4A4A58);//设置未选中的小圆点颜色
                                        oneCircleNavigator.setCircleSpacing(SizeUtils.dp2px(6));
                                        // Uses miMagicPoint rather than magicIndicator, so the two
                                        // pagers keep separate dots.
                                        miMagicPoint.setNavigator(oneCircleNavigator);
                                        ViewPagerHelper.bind(miMagicPoint, vpMfGift);
                                        if (LanguageUtil.languageIsAr()) {
                                            //阿语 设置 Pager 展示在最后一个
                                            if (micFaceMFModelList.size() > 1) {
                                                vpMfGift.setCurrentItem(micFaceMFModelList.size() - 1);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                try {
                                    showToast(mfListResponse.getMsg());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case URL_USE_MICFACE_MF_LIST_REQUEST:
                        ApiObjResponse<UserModel> useMfResponse = (ApiObjResponse) object;
                        if (useMfResponse != null && useMfResponse.isSuccessed()) {
                            UserModel model = useMfResponse.getResult();
                            // Copies the returned diamond count onto the getUser_2 model. It then
                            // posts SendMicFaceEvent carrying the chosen face, which this dialog
                            // also receives in SendMicFaceEvent below.
                            mContext.getUser_2().setDiamond_num(model.getDiamond_num());
                            EventUtil.post(new SendMicFaceEvent(micFaceModel));
                            dismiss();
                        } else {
                            try {
                                showToast(useMfResponse.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case URL_BUY_MICFACE_VIP_REQUEST:
                        ApiObjResponse<UserModel> buyVipResponse = (ApiObjResponse) object;
                        if (buyVipResponse != null && buyVipResponse.isSuccessed()) {
                            UserModel model = buyVipResponse.getResult();
                            mContext.getUser_2().setDiamond_num(model.getDiamond_num());
                            // day is replaced by the expiry value from the purchase result. The
                            // success toast appears only when that value is positive, so a
                            // successful response with 0 shows nothing.
                            day = model.getMagic_expires_date();
                            if (day > 0) {
                                showToast(mContext.getStrRes(R.string.goumaichenggong_68209b8d88008603ba7bde64ce65e3d9));
                            }
                        } else {
                            try {
                                showToast(buyVipResponse.getMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception e) {
                // Every request code gets the same toast text, and the loading dialog is closed
                // here as well.
                mContext.closeLoadingDialog();
                showToast(getStrRes(R.string.maiweibiaoqinghuoqus));
            }
        };
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // No frame and a translucent style, so only the layout's own background shows. onStart
        // then adds the transparent window background and the bottom placement.
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.dialog_mic_face, container, false);
        // Views must be bound before any code below touches them. EventUtil.register lets the
        // @Subscribe methods receive events, and onDestroyView undoes it.
        ButterKnife.bind(this, view);
        EventUtil.register(this);
        // Both lists start empty. The success callback replaces them when the responses arrive.
        list = new ArrayList<>();
        listMF = new ArrayList<>();
        // Both requests run asynchronously, and the pagers are filled later in onSuccessCallback.
        // The seat row and the listeners are set up right away.
        GetMicFaceList();
        GetMicFaceMFList();
        // initAdapter must run before initLisenter, because initLisenter attaches a listener to
        // giftMicAdapter, which would still be null otherwise.
        initAdapter();
        initLisenter();
        // The balance is read from getUser_2 and turned into text by concatenating it with an
        // empty string.
        tvZuanshiNum.setText("" + mContext.getUser_2().getDiamond_num());
        return view;
    }

    /* 麦位控制表情分为：普通和魔法
     * */
    //麦位的Adapter
    public void initAdapter(){
        //初始化麦位控制表情
        if(micPlaceModelList != null) {
            try {
                // Rebuilt from micPlaceModelList on each call. The seat objects are the same
                // references, so setIschecked below also changes the objects in the caller's list.
                allMiclist = new ArrayList<>();
                for (int i = 0; i < micPlaceModelList.size(); i++) {
                    // In room mode, seats [own, empty, B] keep only B. In game mode all three are
                    // kept.
                    if(isGame){
                        //如果是房间就会判断麦上自己到底在没在房间，这边拿掉这个判断
                        allMiclist.add(micPlaceModelList.get(i));
                    }else {
                        //空麦位、没有用户的麦位和自己的麦位都不显示
                        if (micPlaceModelList.get(i).getIs_null() == 0 && !StringUtils.isEmpty(micPlaceModelList.get(i).getMic_wowo_id()) && !micPlaceModelList.get(i).getMic_wowo_id().equals(mContext.getSafeUser().getWowo_id())) {
                            allMiclist.add(micPlaceModelList.get(i));
                        }
                    }
                }
                // Every kept seat starts checked and goes into selectUserMic. With no kept seats,
                // ivSelected stays unselected.
                if(allMiclist.size() > 0){
                    //默认全选中
                    for(int i = 0; i < allMiclist.size(); i++){
                        allMiclist.get(i).setIschecked(true);
                        selectUserMic.add(allMiclist.get(i));
                    }
                    ivSelected.setSelected(true);
                }

            }catch (Exception e){
                // An exception leaves allMiclist with whatever was added so far. The adapter is
                // still created below.
                e.printStackTrace();
            }
        }
        LogUtil.rd("initAdapter:" + (micPlaceModelList != null?micPlaceModelList.size():0) + "----"+ allMiclist.size());
        // The adapter receives the allMiclist reference. The click handlers later pass the same
        // list back through setNewData after changing its flags.
        giftMicAdapter = new GiftMicAdapter(mContext, allMiclist);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(giftMicAdapter);
    }

    //接收到表情点击后
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void SendMicFaceMFEvent( final SendMicFaceMFEvent event ) {
        // Only remembers the face; nothing is sent until tvSend is pressed. A later event replaces
        // an earlier choice.
        micFaceModel = event.getFaceModel();
    }

    //监听事件
    private void initLisenter() {
        // Setting a listener makes this view consume taps, even though the listener does nothing.
        llAllFace.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {

            }
        });
        flAllFace.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                dismiss();
            }
        });

        // Toggles one seat, then recomputes the all-selected state, selectUserMic and the label
        // text from the flags.
        giftMicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener( ) {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecking any seat clears the all-selected state. Checking a seat sets it only
                // if every seat is now checked.
                if (allMiclist.get(position).isIschecked()) {
                    allMiclist.get(position).setIschecked(false);
                    ivSelected.setSelected(false);
                } else {
                    allMiclist.get(position).setIschecked(true);
                    // checknum drops to 0 on any unchecked seat. For example, flags [true, false,
                    // true] leave it at 0, so ivSelected keeps its current state.
                    int checknum = 1;
                    for (int i = 0; i < allMiclist.size(); i++) {
                        if (!allMiclist.get(i).isIschecked()) {
                            checknum = 0;
                        }
                    }
                    if (checknum != 0) {
                        ivSelected.setSelected(true);
                    }
                }
                giftMicAdapter.setNewData(allMiclist);
                // Rebuilt in list order from the flags, so the send order follows the seat order
                // in allMiclist, not the click order.
                selectUserMic.clear();
                for (int i = 0; i < allMiclist.size(); i++) {
                    if (allMiclist.get(i).isIschecked()) {
                        selectUserMic.add(allMiclist.get(i));
                    }
                }

                try {
                    // The first test wins. With one seat in total and it checked, the sizes are
                    // equal and the label reads all, not mic. With no seats at all, 0 equals 0 and
                    // all is shown too.
                    if (selectUserMic != null && selectUserMic.size() == allMiclist.size()) {
                        ivSelected.setText(mContext.getStrRes(R.string.all));
                    } else if (selectUserMic != null && selectUserMic.size() == 1) {
                        ivSelected.setText(mContext.getStrRes(R.string.mic));
                    } else if (selectUserMic != null && selectUserMic.size() > 1) {
                        ivSelected.setText(mContext.getStrRes(R.string.mics));
                    } else {
                        ivSelected.setText(mContext.getStrRes(R.string.none));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        rlAll.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                // Sets every seat to the opposite of ivSelected's current state. After a partial
                // selection, ivSelected is unselected, so a tap here checks all seats.
                if (ivSelected.isSelected()) {
                    ivSelected.setSelected(false);
                    for (int i = 0; i < allMiclist.size(); i++) {
                        allMiclist.get(i).setIschecked(false);
                    }
                }else{
                    ivSelected.setSelected(true);
                    for(int i = 0; i < allMiclist.size(); i++){
                        allMiclist.get(i).setIschecked(true);
                    }
                }
                if (giftMicAdapter != null) {
                    giftMicAdapter.setNewData(allMiclist);
                }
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
                    } else if (selectUserMic != null && selectUserMic.size() > 1) {
                        ivSelected.setText(mContext.getStrRes(R.string.mics));
                    } else {
                        ivSelected.setText(mContext.getStrRes(R.string.none));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        flOrdinary.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                // Hides the seat row and the second face panel, and shows the first underline and
                // the first face panel.
                rlMicClick.setVisibility(View.GONE);
                vMagicBottom.setVisibility(View.GONE);
                vOrdinaryBottom.setVisibility(View.VISIBLE);
                llMfFace.setVisibility(View.GONE);
                llPtFace.setVisibility(View.VISIBLE);
            }
        });
        flMagic.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                vOrdinaryBottom.setVisibility(View.GONE);
                vMagicBottom.setVisibility(View.VISIBLE);
                llPtFace.setVisibility(View.GONE);
                llMfFace.setVisibility(View.VISIBLE);
                // The seat row appears on this tab only when there is at least one seat to pick.
                if(allMiclist.size() > 0){
                    rlMicClick.setVisibility(View.VISIBLE);
                }else {
                    rlMicClick.setVisibility(View.GONE);
                }
            }
        });
        llZuanshi.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                // Opens the pay screen and closes this dialog, so the dialog must be reopened to
                // show a new balance.
                mContext.launchActivity(HPayCoinActivity.class);
                dismiss();
            }
        });
        rlNum.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                // The arrow drawable changes while the popup is open. It changes back both when a
                // number is picked and when the popup is dismissed.
                ivSelectNum.setBackgroundResource(R.drawable.ic_chatroom_pop_gift_number_pulldown);
                HGiftNumPopWindow numPopWindow = new HGiftNumPopWindow(mContext, 0, new GiftNumSelectCallBack( ) {
                    @Override
                    public void SelectNum( int num ) {
                        giftnum = num;
                        // 99999 is shown as a text resource instead of digits. The number itself
                        // still goes into giftnum and into the cost.
                        if (giftnum == 99999) {
                            tvNum.setText(mContext.getStrRes(R.string.quanbu_a8b0c20416853bda54120bf19477ad11));
                        } else {
                            tvNum.setText(num + "");
                        }
                        ivSelectNum.setBackgroundResource(R.drawable.ic_chatroom_pop_gift_number_upturn);
                    }
                });
                numPopWindow.showPopupWindow(rlNum);
                numPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener( ) {
                    @Override
                    public void onDismiss( ) {
                        ivSelectNum.setBackgroundResource(R.drawable.ic_chatroom_pop_gift_number_upturn);
                    }
                });
            }
        });
        // An empty listener, so taps on the seat row are consumed by it.
        rlMicClick.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick( View view ) {
            }
        });
        flMicClick.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick( View view ) {
                dismiss();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick( View view ) {
                // Drops clicks within 500 ms of the last accepted one, and time is updated only
                // for accepted clicks. For example, taps at 0, 300 and 600 ms accept the first and
                // the third.
                if( System.currentTimeMillis( ) - time > 500 ) {
                    time = System.currentTimeMillis( );
                    if( micFaceModel == null ) {
                        showToast(getString( R.string.select_one_magic ));
                    }else if(selectUserMic == null || selectUserMic.size() == 0){
                        showToast(getStrRes(R.string.qingxuanzeyaozengson));
                    }else{
                        //两个表情的模式，一个房间，一个游戏
                        if( mContext.getSafeUser( ).getDiamond_num( ) >= micFaceModel.getPrice( ) * giftnum * selectUserMic.size() ) {
                            // Game mode hands the data over in a JsCallBackEvent. Room mode posts
                            // a GiftSendDialogEvent.
                            if( isGame ) {
                                useH5MF();
                            }else {
                                UseMicFaceMF();
                            }
                        } else {
                            // When the balance is short, offers to open the pay screen. Accepting
                            // also dismisses this dialog.
                            new HOkAndCancelDialog( mContext, getStrRes( R.string.nidezuanshiyuebuzu7 ), getStrRes( R.string.quchongzhis ), new DialogOKCallBack( ) {
                                @Override
                                public void onClickOK( ) {
                                    mContext.launchActivity( HPayCoinActivity.class );
                                    dismiss( );
                                }
                                @Override
                                public void onClickCancel( ) {
                                }
                            } ).show( );
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取普通麦位表情列表
     */
    public void GetMicFaceList(){
        // Sends only the base parameters. The response is handled in the
        // URL_GET_MICFACE_LIST_REQUEST branch.
        HashMap<String, String> map = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_GET_MICFACE_LIST, map, URL_GET_MICFACE_LIST_REQUEST);
    }
    /**
     * 获取麦位控制魔法表情列表
     */
    public void GetMicFaceMFList(){
        HashMap<String, String> map = getBaseParams();
        // Unlike the other list request, this one sends the user's wowo_id, and its result also
        // carries the expiry value and the VIP price.
        map.put("wowo_id", mContext.getUser_2().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_MICFACE_MF_LIST, map, URL_GET_MICFACE_MF_LIST_REQUEST);
    }

    /**
     * h5页面 使用 麦位控制魔法表情 前端不用去传http请求，这边要获取到麦位信息传递给h5
     */
    public void useH5MF() {
        // Describes the request as JSON that includes the use URL, then posts it as a
        // JsCallBackEvent. No HTTP request is started in this method.
        JsModel jsModel = new JsModel();
        jsModel.setType("6");
        jsModel.setNet_url(InterfaceAddress.URL_GET_MICFACE_MF_USE);
        jsModel.setWowo_id(mContext.getSafeUser().getWowo_id());
        jsModel.setUser_id(mContext.getSafeUser().getUser_id());
        jsModel.setFace_id(micFaceModel.getId());
        String to_wowo_ids = "";
        // Joins the seat wowo ids with ### and no trailing separator. For example, A, B and C
        // become A###B###C, and a single seat gives just its id.
        for(int i = 0; i < selectUserMic.size(); i++){
            to_wowo_ids = to_wowo_ids + selectUserMic.get(i).getMic_wowo_id();
            if(i != selectUserMic.size() - 1){
                to_wowo_ids += "###";
            }
        }
        jsModel.setTo_wowo_ids(to_wowo_ids);
        jsModel.setBuy_num(giftnum + "");
        jsModel.setRoom_id(room_id);
        String jsonData = BaseJson.toJson(jsModel);
        JsCallBackEvent event = new JsCallBackEvent();
        event.setData(jsonData);
        EventUtil.post(event);
        dismiss();
    }

    /**
     * 使用麦位控制魔法表情
     */
    public void UseMicFaceMF(){
        mContext.showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getSafeUser().getWowo_id());
        map.put("user_id", mContext.getSafeUser().getUser_id());
        map.put("id", micFaceModel.getId());
        String to_wowo_ids = "";
        String to_micnums = "";
        // Builds two parallel ###-joined strings in the same seat order, so the nth wowo id
        // matches the nth mic number. For example, seats (A, 2) and (B, 5) give A###B and 2###5.
        for(int i = 0; i < selectUserMic.size(); i++){
            to_wowo_ids = to_wowo_ids + selectUserMic.get(i).getMic_wowo_id();
            to_micnums = to_micnums + selectUserMic.get(i).getMic_num();
            if(i != selectUserMic.size() - 1){
                to_wowo_ids += "###";
                to_micnums += "###";
            }
        }
        map.put("to_wowo_ids", to_wowo_ids);
        map.put("to_micnums", to_micnums);
        map.put("num", giftnum + "");
        map.put("room_id", room_id);
        // Hands the parameters off as a GiftSendDialogEvent with type 10 instead of calling
        // startHttp, then closes the dialog.
        EventUtil.post(new GiftSendDialogEvent(10, map));
        dismiss();
    }

    /**
     * 麦位控制表情购买vip
     */
    public void BuyMicFaceVIP(){
        // The response is handled in the URL_BUY_MICFACE_VIP_REQUEST branch, which updates the
        // diamond count and day.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mContext.getUser_2().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_MICFACE_MF_BUY_VIP, map, URL_BUY_MICFACE_VIP_REQUEST);
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置宽度为屏宽, 靠近屏幕左下角。
        Window window=null;
        // getDialog returns null when the fragment is not shown as a dialog. The resulting
        // exception is printed, and the null check below returns early.
        try{
            window = getDialog().getWindow();
        }catch(Exception e){
            e.printStackTrace();
        }
        if(window==null) return;
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置Dialog外框颜色
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);//设置Dialog对齐方式
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);//设置Dialog动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//宽度撑满，高度自适应
        getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops event delivery. Both belong
        // here because onCreateView binds and registers again when the view is recreated.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    /**
     * 接收到发送魔法表情的事件：关闭该dialog
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void SendMicFaceEvent(final SendMicFaceEvent event) {
        // Also fires on this dialog's own post after a successful use response.
        dismiss();
    }

    //接收到告知用户麦上信息的事件
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void TellYouMicInfoEvent(final TellYouMicInfoEvent event) {
        LogUtil.e("xxx","接收到TellYouMicInfoEvent事件");
        // Replaces only micPlaceModelList. allMiclist and the seat row are built from it in
        // initAdapter, which runs from onCreateView.
        micPlaceModelList = event.getMicPlaceModelList();
    }
}
