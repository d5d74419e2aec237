/*
 * Builds the messages screen: a pull-to-refresh list of recent chat sessions from the NIM SDK,
 * topped by a header view. The header holds a horizontal strip of people with open rooms fetched
 * over HTTP, a dynamics row, and category rows that summarise locally stored push messages of
 * types 1 and 2. Contacts enter through loadRecentList at setup and on refresh, and later through
 * mRecentMsgObserver; push messages arrive as EventBus events and are re-read from the greenDAO
 * store. Unread totals are mirrored into SharedPreferences and announced as EventRedPoint posts,
 * with code 1 when something is unread and code 3 in several places. initView must run before
 * initAdapter, and initListener must create the observer before onActivityCreated registers it.
 */
package com.lorrotro.sweetchat.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.event.RoomNewMsgEvent;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.friend.activity.HCommentMineActivity;
import com.lorrotro.sweetchat.friend.entity.CommentMineModel;
import com.lorrotro.sweetchat.friend.event.EventRefreshDynamics;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.PushMsgModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HSystemMsgDetailActivity;
import com.lorrotro.sweetchat.msg.adapter.OpenRoomPeopleAdapter;
import com.lorrotro.sweetchat.msg.adapter.RecentMsgAdapter;
import com.lorrotro.sweetchat.msg.adapter.SysMsgAdapter;
import com.lorrotro.sweetchat.msg.custom_msg.AddFriendAttachment;
import com.lorrotro.sweetchat.msg.dialog.HDeleteMsgDialog;
import com.lorrotro.sweetchat.msg.inter.DeleteMsgCallBack;
import com.lorrotro.sweetchat.msg.manager.DropManager;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManager;
import com.lorrotro.sweetchat.msg.module.EventRedPoint;
import com.lorrotro.sweetchat.msg.module.EventRefreshSysMsg;
import com.lorrotro.sweetchat.msg.module.MsgCategory;
import com.lorrotro.sweetchat.msg.module.OpenRoomPeople;
import com.lorrotro.sweetchat.msg.module.RecentContactBean;
import com.lorrotro.sweetchat.msg.nim.NimUserHandler;
import com.lorrotro.sweetchat.msg.share.ImLog;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.msg.view.DropFake;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.Util;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

public class HMsgFragment extends BaseHasPullToRefreshFragment{

    public static final int MESSAGE = 1;
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;
    /**
     * The same list instance is handed to RecentMsgAdapter in initAdapter, so it is changed in
     * place (clear, addAll, add at 0) and the adapter is then notified or given it again through
     * setNewData.
     */
    private RecentMsgAdapter mRecentMsgAdapter;
    private List<RecentContactBean> mContactList;

    @Bind(R.id.main_recycler_view)
    RecyclerView mMainRecyclerView;

    /**
     * Added as the recent adapter's header, so it sits at adapter position 0 and every contact row
     * is shifted down by one adapter position.
     */
    private View mHeadView;

    private HeadViewHolder mHeadViewHolder;

    /**
     * Holds mSysCategory and mWoWoCategory, each at most once: queryPushMsg clears the list before
     * re-adding, and receiverMsg adds only a category that is absent. Its order is the display
     * order of SysMsgAdapter, and long-press positions index straight into it.
     */
    private List<MsgCategory> mMsgCategoryList;

    //请求开启Room的人列表
    private static final int REQUEST_OPEN_ROOM_PEOPLE = 1000;
    //请求news数据
    private static final int REQUEST_DYNAMICS_ME_NEW = 1001;

    /**
     * Replaced as a whole only by a successful, non-empty open-room response.
     */
    private List<OpenRoomPeople> mOpenRoomPeopleList;

    private OpenRoomPeopleAdapter mOpenRoomPeopleListAdapter;

    private SysMsgAdapter mSysMsgAdapter;

    /**
     * These two category objects are reused across every requery and push, so their fields are
     * overwritten rather than new rows being created.
     */
    private MsgCategory mSysCategory;
    private MsgCategory mWoWoCategory;

    /**
     * Assigned in initListener, and registered and unregistered with this same reference in
     * onActivityCreated and onDestroy.
     */
    private Observer<List<RecentContact>> mRecentMsgObserver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing true registers the observer and onDestroy passes false with the same reference;
        // this relies on initListener having already assigned mRecentMsgObserver.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentMsgObserver, true);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mRootView = inflater.inflate(R.layout.msg_fragment_sub_msg, container, false);
        ButterKnife.bind(this, mRootView);
        // The header is inflated without being attached and kept for initAdapter, which adds it to
        // the recent adapter and binds adapters to its RecyclerViews, so initAdapter depends on
        // this method having run first.
        mHeadView = inflater.inflate(R.layout.msg_fragment_sub_msg_head, container, false);
        mHeadViewHolder = new HeadViewHolder(mHeadView);
        mHeadViewHolder.initHead();
        mHeadViewHolder.vFenge.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMainRecyclerView.setLayoutManager(layoutManager);
        mMainRecyclerView.setHasFixedSize(true);
        mMainRecyclerView.setNestedScrollingEnabled(false);
        initPullToRefresh();
        // Empty content makes updateDynamics fall back to the summary cached for this user, so the
        // dynamics row shows the last saved text before any push arrives.
        updateDynamics("");
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive nothing
        // without this registration.
        EventBus.getDefault().register(this);
    }
    /**
     * Returns at most one row, the newest of the given MSG_TYPE, because ORDER BY DATETIME DESC
     * LIMIT 1 is appended to the raw where text. The list is empty when no row of that type is
     * stored.
     */
    private List<PushMsgModel> getMsgFromDb(int entry){
        return DbHelper.getInstance().getmDaoSession().queryBuilder(PushMsgModel.class)
                .where(new WhereCondition.StringCondition(" MSG_TYPE = "+entry+" ORDER BY DATETIME DESC LIMIT 1"))
                .build().list();
    }
    /**
     * Fills one category from the newest stored push of the given type. With a row, the category
     * copies its content, parsed time and type and is appended. With none, it becomes a
     * placeholder with time -1 and the zero-messages text, so the category still appears when the
     * store is empty. For example, with no type-2 rows, mWoWoCategory gets type 2 and time -1.
     */
    private void addMsgToCategory(MsgCategory category , int type){
        List<PushMsgModel> list = getMsgFromDb(type);
        if(list != null && list.size()>0){
            PushMsgModel msg = list.get(0);
            if(msg != null){
                category.setRecentMsg(msg.getContent());
                // The stored datetime is a string; a non-numeric value makes Long.parseLong throw
                // NumberFormatException, and nothing in this method catches it.
                category.setTime(Long.parseLong(msg.getDatetime()));
                category.setType(msg.getMsg_type());

                mMsgCategoryList.add(category);
            }

        }else {
            if(!mMsgCategoryList.contains(category)){
                //加入垫底
                category.setType(type);
                category.setTime(-1L);
                category.setRecentMsg(getStrRes(R.string.msg_message_zero));
                mMsgCategoryList.add(category);
            }
        }
    }

    /**
     * Applies a live push to its category and appends the category only if it is absent, so
     * repeated pushes of one type update a single row; the caller notifies the adapter.
     */
    private void receiverMsg(MsgCategory cate , PushMsgModel msg){
        cate.setRecentMsg(msg.getContent());
        cate.setTime(Long.parseLong(msg.getDatetime()));
        cate.setType(msg.getMsg_type());
        if(!mMsgCategoryList.contains(cate)){
            mMsgCategoryList.add(cate);
        }
    }

    /**
     * Rebuilds the category list from the database in a fixed order: type 1 first, then type 2.
     * The adapter is notified only when at least one category was added.
     */
    private void queryPushMsg(){

        mMsgCategoryList.clear();

        addMsgToCategory(mSysCategory , 1);
        addMsgToCategory(mWoWoCategory , 2);

        if(mMsgCategoryList.size()>0){
            mSysMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * msgType 1 or 2 means a category row whose position indexes mMsgCategoryList; any other value
     * (the recent list passes 3) means position indexes mContactList. The title is built now, but
     * deletion runs only when the dialog's callback fires, split by the same threshold of 2.
     */
    private void showLongClickMenu(final int msgType, final int position){
        //长按显示菜单
        String title = "";
        if(msgType == 1){
            //删除系统消息
            title = mContext.getStrRes(R.string.yaoshanchuxitongxiao_1e12139b81ec9c5cbe7f7cf207e3e17b);
        }else if(msgType == 2){
            //删除wowo消息
            title = mContext.getStrRes(R.string.yaoshanchuwowoxiaoba_93d42b4070c93027c5eca4c9373d7406);
        }else {
            RecentContactBean bean = mContactList.get(position);
            String name = "";
            if(bean.getUserInfo() != null){
                name = bean.getUserInfo().getName();
            }
            // The contact's name is formatted into the resource string and stays empty when the
            // bean has no user info yet.
            title = String.format(mContext.getResources().getString(R.string.yaoshanchuhe_903047657232a79b1ab966ccee8ee623),name);
        }
        HDeleteMsgDialog dialog = new HDeleteMsgDialog(mContext, title, new DeleteMsgCallBack() {
            @Override
            public void delete() {
                if(msgType <= 2){
                    deleteMsg(msgType,position);
                }else {
                    //删除聊天
                    RecentContactBean bean = mContactList.get(position);
                    deleteChate(bean ,position);
                }
            }
        });
        dialog.show();
    }

    /**
     * Removes the session from the SDK's recent list and clears its local history by contact id
     * and session type. It then drops the row from the adapter by data position and re-evaluates
     * the empty-state placeholder.
     */
    private void deleteChate(RecentContactBean bean ,int position){
        //清空聊天记录
        NIMClient.getService(MsgService.class).deleteRecentContact(bean.getRecentContact());
        NIMClient.getService(MsgService.class).clearChattingHistory(bean.getRecentContact().getContactId(), bean.getRecentContact().getSessionType());
        mRecentMsgAdapter.remove(position);
        mRecentMsgAdapter.notifyDataSetChanged();

        setNoMsg();
    }

    /**
     * The greenDAO deletion runs on a new plain thread to keep it off the UI thread. The list and
     * preference updates come back through runOnUiThread, and only if deleteDbSysMsg reports that
     * rows were removed. The try block covers only starting the thread, not errors raised inside
     * it.
     */
    private void deleteMsg(final int msgType ,final int position){
        try{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deleteDbSysMsg(msgType,new DeleteDbMsgCallBack() {
                        @Override
                        public void deleteMsgFinish() {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handlerSuccess(msgType,position);
                                }
                            });
                        }
                    });
                }
            }).start();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes the long-pressed category and zeroes its unread-counter key. EventRefreshSysMsg is
     * delivered to onRefreshSysMsg in this same fragment, which notifies SysMsgAdapter. Because a
     * MAIN-mode subscriber posted to from the main thread is called at once, the removal must come
     * before the post.
     */
    private void handlerSuccess(int msgType, int position) {
        mMsgCategoryList.remove(position);
        if(msgType == 1){
            SharedPreferencesUtils.setParam(mContext, "SYS_MSG_NUM" , 0);
        }else if(msgType == 2){
            SharedPreferencesUtils.setParam(mContext, "WOWO_MSG_NUM" , 0);
        }
        EventBus.getDefault().post(new EventRefreshSysMsg());
        setNoMsg();
    }


    /**
     * Deletes every stored push of the type one entity at a time and calls back only if at least
     * one existed. With none, a resource toast is shown on the UI thread instead. An exception is
     * printed and the callback is skipped, so the category row stays.
     */
    private void deleteDbSysMsg(int msgType , DeleteDbMsgCallBack callBack){
        try{
            List<PushMsgModel> list = DbHelper.getInstance().getmDaoSession().queryBuilder(PushMsgModel.class)
                    .where(new WhereCondition.StringCondition(" MSG_TYPE = "+msgType+" ORDER BY DATETIME DESC"))
                    .build().list();
            if(list!=null && list.size()>0){
                for (int count=0;count<list.size();count++){
                    PushMsgModel msgModel = list.get(count);
                    DbHelper.getInstance().getmDaoSession().delete(msgModel);
                }
                callBack.deleteMsgFinish();
            }else {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showToast(mContext,mContext.getStrRes(R.string.haimeiyoushoudaoxiao_5ddd823cae985c036c50666d0a5207a1));
                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 请求开启的Room的人信息
     */
    public void requestOpenPeopleList() {
        // The reply comes back through mCallback under REQUEST_OPEN_ROOM_PEOPLE; mUser is
        // dereferenced here, so it must already be set.
        HashMap params = getBaseParams();
        params.put("wowo_id",mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_OPEN_PEOPLE_LIST,params,REQUEST_OPEN_ROOM_PEOPLE);
    }

    /**
     * 请求news数据
     */
    public void requestDynamicsMe() {
        // The reply comes back through mCallback under REQUEST_DYNAMICS_ME_NEW.
        HashMap params = getBaseParams();
        params.put("wowo_id",mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_DYNAMICS_ME_NEW,params,REQUEST_DYNAMICS_ME_NEW);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations with the same references and clears the listener on the shared
        // DropManager instance before the base teardown.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mRecentMsgObserver, false);
        EventBus.getDefault().unregister(this);
        DropManager.getInstance().setDropListener(null);
        super.onDestroy();
    }

    /**
     * Sets up a Material-style pull header. With setPullToRefresh(false) a refresh starts on
     * release once the pull passes 1.2 times the header height. setLoadingMinTime(1500) keeps the
     * header showing at least 1.5 s even if refreshComplete comes sooner.
     */
    private void initPullToRefresh() {
        MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(store_house_ptr_frame);

        store_house_ptr_frame.setHeaderView(header);
        store_house_ptr_frame.setResistance(2.7f);
        store_house_ptr_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        store_house_ptr_frame.setDurationToClose(200);
        store_house_ptr_frame.setDurationToCloseHeader(1000);
        store_house_ptr_frame.setPullToRefresh(false);
        store_house_ptr_frame.setKeepHeaderWhenRefresh(true);
        store_house_ptr_frame.disableWhenHorizontalMove(true);
        store_house_ptr_frame.addPtrUIHandler(header);
        store_house_ptr_frame.setLoadingMinTime(1500);
        store_house_ptr_frame.setPinContent(true);
        store_house_ptr_frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // refresh() runs 200 ms after the refresh begins. Only loadRecentList's callback
                // calls closePtrFrame, so the header closes when the contact query answers.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HMsgFragment.this.refresh();
                    }
                }, 200);
            }

        });
    }



    @Override
    public void initListener() {
        mRecentMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Util.isDoubleClick filters rapid repeat taps. Only P2P sessions open a chat;
                // taps on other session types do nothing.
                if(!Util.isDoubleClick()){
                    RecentContactBean bean = mContactList.get(position);
                    if(bean.getRecentContact().getSessionType() == SessionTypeEnum.P2P){
                        try{
                            YxSendMsgManager.getInstance().startSendMsg(mContext,bean.getRecentContact().getContactId());

                            int count = bean.getRecentContact().getUnreadCount();
                            // The per-user friend badge counter is reduced by this contact's
                            // unread count, e.g. a stored 5 and a count of 2 leave 3. It is left
                            // unchanged when the stored value is 0 or less.
                            int num = (int) SharedPreferencesUtils.getParam(mContext, "msg_friend_list_red_num" + mContext.getSafeUser().getWowo_id(),0);
                            if(num>0){
                                SharedPreferencesUtils.setParam(mContext, "msg_friend_list_red_num" + mContext.getSafeUser().getWowo_id(),num-count);
                            }
                            // EventRedPoint(3) is posted after every successful chat start,
                            // whatever counts remain.
                            EventUtil.post(new EventRedPoint(3));

                        }catch (Exception e){
                            e.printStackTrace();
                            // Any exception while opening the chat shows an error toast, and the
                            // analytics point below still fires.
                            showToast(mContext.getStrRes(R.string.user_page_im_error));
                        }
                        //测试埋点
                        goPoint("home_msg_friend_huifuMsg");
                    }
                }
            }
        });
        mRecentMsgAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Recent rows pass type 3, which showLongClickMenu treats as a chat session to
                // delete.
                showLongClickMenu(3,position);
                return true;
            }
        });


        mSysMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!Util.isDoubleClick()){
                    // The category's type selects the detail page contents and the analytics
                    // point: type 1 logs the system point, and any other type logs the other one.
                    MsgCategory category = mMsgCategoryList.get(position);
                    //查看系统消息
                    Bundle bundle = new Bundle();
                    bundle.putInt("msg_type",category.getType());
                    launchActivity(HSystemMsgDetailActivity.class,bundle);
                    //测试埋点
                    if(1 == category.getType()){
                        goPoint("home_msg_system");
                    }else {
                        goPoint("home_msg_xiaobao");
                    }
                }
            }
        });
        //和我相关:Dynamics
        mHeadViewHolder.mDynamicsRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(HCommentMineActivity.class);
                //测试埋点
                goPoint("home_msg_own");
            }
        });

        mSysMsgAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Uses the same double-tap guard. Exceptions are caught so the long press is
                    // reported as handled in every case.
                    if(!Util.isDoubleClick()){
                        MsgCategory category = mMsgCategoryList.get(position);
                        //长按显示菜单
                        showLongClickMenu(category.getType(),position);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return true;
            }
        });

        //进入开启的房间
        mOpenRoomPeopleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A RoomModel carrying only room_id is serialised to JSON and posted as
                // ReadyJoinRoomEvent; the actual join is left to whatever subscribes to that
                // event.
                OpenRoomPeople p = mOpenRoomPeopleList.get(position);
                if (p != null) {
                    RoomModel model = new RoomModel();
                    model.setRoom_id(p.getRoom_id());
                    EventUtil.post(new ReadyJoinRoomEvent(mContext,BaseJson.toJson(model)));
                } else {
                    ToastHelper.showToast(mContext, mContext.getStrRes(R.string.meiyouhuoqudaofangji_4ce5ef277260ff896507eddaaebbcc8e));
                }
            }

        });


        //消息监听
        mRecentMsgObserver = new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> recentContacts) {
                // The first delivery into an empty list seeds it with every reported contact and
                // fetches each contact's profile to post RoomNewMsgEvent. Once the list has rows,
                // each changed contact is merged one by one through refreshRecentList.
                if(mContactList.isEmpty()){
                    List<RecentContactBean> list = createContactBeans(recentContacts);
                    mContactList.addAll(list);
                    mRecentMsgAdapter.notifyDataSetChanged();
                    for (RecentContactBean bean : mContactList) {
                        postMsgEvent(bean.getRecentContact().getContactId(), bean.getUserInfo());
                    }
                    setNoMsg();
                }else {
                    for (RecentContact contact : recentContacts) {
                        refreshRecentList(contact);
                    }
                }
            }
        };

    }

    /**
     * Fetches one account's profile from the server and posts RoomNewMsgEvent with a UserModel
     * holding the account, nickname and avatar. Only the entry whose account equals the requested
     * one is used. The failure and exception callbacks are empty, so no event is posted in those
     * cases.
     */
    private void postMsgEvent(String account , UserInfo info){
        UserModel um = new UserModel();
        um.setYunxin_accid(account);
        List<String> accs = new ArrayList<>();
        accs.add(account);
        NIMClient.getService(UserService.class).fetchUserInfo(accs).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {

                if(param != null && param.size()>0){
                    LogUtil.e("test_new_msg_head","param.size==="+param.size());
                    for (int i=0;i<param.size();i++){
                        if(param.get(i).getAccount().equals(um.getYunxin_accid())){
                            NimUserInfo nimUserInfo = param.get(i);
                            LogUtil.e("test_new_msg_head","MsgFragment--2 iconurl==="+um.getIcon_url());
                            um.setNickname(nimUserInfo.getName());
                            um.setIcon_url(nimUserInfo.getAvatar());
                            EventUtil.post(new RoomNewMsgEvent(um));
                            break;
                        }
                    }
                }

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsg(PushMsgModel msg){
        // Type 3 pushes update only the dynamics row, and types 1 and 2 update their category.
        // Other types change no row but still notify the adapter. Every non-null push posts
        // EventRedPoint(1).
        if(msg != null){
            if(msg.getMsg_type() == 3){
                //me and other
                updateDynamics(msg.getContent());
            }else {
                if(msg.getMsg_type() == 1){
                    receiverMsg(mSysCategory , msg);
                }else if(msg.getMsg_type() == 2){
                    receiverMsg(mWoWoCategory , msg);
                }
                if(mMsgCategoryList != null && mMsgCategoryList.size()>0){
                    // The placeholder is hidden directly here rather than through setNoMsg, once
                    // any category exists.
                    mHeadViewHolder.mDefaultNoDataLinear.setVisibility(View.GONE);
                }
                mSysMsgAdapter.notifyDataSetChanged();

            }
            EventUtil.post(new EventRedPoint(1));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSysMsg(EventRefreshSysMsg event){
        // Red point code 3 is posted only if every counter is already zero; the adapter is
        // refreshed either way, which also shows a removal made in handlerSuccess.
        hideRedPoint();
        mSysMsgAdapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDynamicsMsg(EventRefreshDynamics event){
        hideRedPoint();
        // The dynamics badge is hidden regardless of the stored DYNAMICS_MSG_NUM.
        mHeadViewHolder.mDynamicsDropFake.setVisibility(View.GONE);
    }

    /**
     * Shows the dynamics badge from DYNAMICS_MSG_NUM: 0 or less hides it, 1 to 98 prints the
     * number, and 99 or more prints "99+". For example, 42 shows "42" and 120 shows "99+".
     */
    public void updateDynamicsPoint(){
        int num = (int) SharedPreferencesUtils.getParam(mContext, "DYNAMICS_MSG_NUM", 0);
        if(num>0){
            mHeadViewHolder.mDynamicsDropFake.setVisibility(View.VISIBLE);
            if(num>=99){
                mHeadViewHolder.mDynamicsDropFake.setText("99+");
            }else {
                mHeadViewHolder.mDynamicsDropFake.setText(num+"");
            }
        }else {
            mHeadViewHolder.mDynamicsDropFake.setVisibility(View.GONE);
        }
    }

    /**
     * Posts EventRedPoint(3) only when isNoMsg is true; otherwise nothing is posted and the
     * current red point stays.
     */
    private void hideRedPoint(){
        if(isNoMsg()){
            EventUtil.post(new EventRedPoint(3));
        }
    }
    /**
     * True only when the type-1, type-2 and dynamics counters in preferences and mUnreadCount are
     * all zero or below. mUnreadCount holds the SDK total from the last createContactBeans or
     * refreshRecentList call.
     */
    private boolean isNoMsg(){
        int sysNum = (int) SharedPreferencesUtils.getParam(mContext, "SYS_MSG_NUM",0);
        int wowoNum = (int) SharedPreferencesUtils.getParam(mContext, "WOWO_MSG_NUM",0);
        int friendNum = mUnreadCount;
        int dynamicsNum = (int) SharedPreferencesUtils.getParam(mContext,"DYNAMICS_MSG_NUM",0);
        if(sysNum>0 || wowoNum>0 || friendNum>0 || dynamicsNum>0 ){
            return false;
        }
        return true;
    }

    /**
     * Merges one changed contact into mContactList by contact id. A match replaces its
     * RecentContact and refreshes adapter position index+1, the +1 skipping the header. Reaching
     * the last element without a match inserts a new bean at the front, adapter position 1. The
     * new bean's profile comes from the local cache or a remote fetch answered through updateView.
     * An empty list inserts nothing, but the observer only calls this once the list is non-empty.
     */
    private void refreshRecentList(RecentContact contact){

        mUnreadCount = 0;
        try{
            int index = 0;
            while (index<mContactList.size()){
                RecentContactBean bean = mContactList.get(index);
                if(bean.getRecentContact().getContactId().equals(contact.getContactId())){
                    bean.setRecentContact(contact);
                    // Because mUnreadCount was reset to 0 above, here it holds only this contact's
                    // unread count, which decides whether RoomNewMsgEvent is posted; it is
                    // overwritten after the loop.
                    mUnreadCount += bean.getRecentContact().getUnreadCount();
                    clearMsg(contact);
                    mRecentMsgAdapter.notifyItemChanged(index+1);
                    if(mUnreadCount>0){
                        postMsgEvent(contact.getContactId(), bean.getUserInfo());
                    }
                    break;
                }else {
                    if(index==mContactList.size()-1){
                        // on sessionlist ,create recentContactbean,add into csessionlist,add to Adapter
                        RecentContactBean b = new RecentContactBean();
                        b.setRecentContact(contact);

                        NimUserInfo info = getUserInfoByAccount(contact.getContactId());
                        if(info!=null){
                            b.setUserInfo(info);
                        }else {
                            List<String> accId = new ArrayList<>();
                            accId.add(contact.getContactId());
                            getUserInfoRemote(accId);
                        }
                        clearMsg(contact);
                        int totalUnReadNum = b.getRecentContact().getUnreadCount();
                        mUnreadCount += totalUnReadNum;
                        // add into mcontact list
                        mContactList.add(0,b);
                        mRecentMsgAdapter.notifyItemInserted(1);
                        // fresh info head
                        postMsgEvent(contact.getContactId(), bean.getUserInfo());
                        break;
                    }
                }
                index++;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        // The SDK-wide total replaces the local sum and is stored under the per-user friend
        // counter key. For example, a total of 4 posts code 1, while a total of 0 posts code 3
        // only if isNoMsg also finds the other counters at zero.
        mUnreadCount =NIMClient.getService(MsgService.class).getTotalUnreadCount();

        SharedPreferencesUtils.setParam(mContext, "msg_friend_list_red_num" + mContext.getSafeUser().getWowo_id(), mUnreadCount);
        if(mUnreadCount>0){
            EventUtil.post(new EventRedPoint(1));
        }else if(isNoMsg()){
            EventUtil.post(new EventRedPoint(3));
        }

        setNoMsg();
    }

    /**
     * For a message whose sender is neither the current account nor a friend, and whose attachment
     * exists and is not an AddFriendAttachment, resets that sender's "msg_key" counter to 0. Own
     * messages, friends' messages and messages without an attachment leave the counter unchanged.
     * Exceptions, such as a null sender account, are caught and printed.
     */
    private void clearMsg(RecentContact contact){
        try{
            String accId = contact.getFromAccount();
            if(!accId.equals(NimUserHandler.getInstance().getmMyAccount()) && !NIMClient.getService(FriendService.class).isMyFriend(accId)){
                if(contact.getAttachment() != null){
                    if(!(contact.getAttachment() instanceof AddFriendAttachment)){
                        LogUtil.e("test_msg", "msg_fragment----clearMsgclearMsgclearMsg!222222");
                        SharedPreferencesUtils.setParam(mContext, "msg_key" + accId,0);
                    }
                }else {
                    LogUtil.e("test_msg", "msg_fragment----clearMsgclearMsgclearMsg!111111");
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {
        // The lists are created here and shared by reference with the three adapters, so later
        // changes show once the adapter is notified.
        mContactList = new ArrayList<>();
        mMsgCategoryList = new ArrayList<>();
        mOpenRoomPeopleList = new ArrayList<>();

        mSysCategory = new MsgCategory();
        mWoWoCategory = new MsgCategory();

        //主消息
        mRecentMsgAdapter = new RecentMsgAdapter(mContext, R.layout.msg_item_recent, mContactList);
        // Adding the header makes it adapter position 0, which is why contact indexes are offset
        // by one in refreshRecentList; this needs mHeadView from initView.
        mRecentMsgAdapter.addHeaderView(mHeadView);
        mRecentMsgAdapter.bindToRecyclerView(mMainRecyclerView);
        //系统后端消息
        mSysMsgAdapter = new SysMsgAdapter(mContext,mMsgCategoryList);
        mSysMsgAdapter.bindToRecyclerView(mHeadViewHolder.mSysMsgRecyclerView);
        //room
        mOpenRoomPeopleListAdapter = new OpenRoomPeopleAdapter(mContext, R.layout.msg_item_recent_open_room_list, mOpenRoomPeopleList);
        mOpenRoomPeopleListAdapter.bindToRecyclerView(mHeadViewHolder.mRoomPeopleListRecyclerView);


        // Initial load order: stored push categories, SDK recent contacts, then the two HTTP
        // requests, whose replies arrive asynchronously through mCallback.
        initSysMsg();
        loadRecentList();
        requestOpenPeopleList();
        requestDynamicsMe();
    }
    private void initSysMsg(){
        queryPushMsg();
    }

    @Override
    public void initNetCallback() {
        // Parses raw response text into a typed response chosen by request code, then applies it
        // on success; an unknown code parses to null.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String data) throws IOException {
                switch (requestCode) {
                    case REQUEST_OPEN_ROOM_PEOPLE:
                        return JSON.parseObject(data, new TypeReference<ApiListResponse<OpenRoomPeople>>() {
                        });
                    case REQUEST_DYNAMICS_ME_NEW:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<CommentMineModel>>() {
                        });
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                closeLoadingDialog();
                switch (requestCode) {
                    case REQUEST_OPEN_ROOM_PEOPLE: {
                        ApiListResponse<OpenRoomPeople> response = (ApiListResponse) data;
                        // A successful reply with rows replaces the room list and shows the strip.
                        // A successful reply with an empty or null list hides it. A failed reply
                        // shows the server message and leaves the strip as it was.
                        if (response != null && response.isSuccessed()) {
                            List<OpenRoomPeople> list = response.getResult();
                            if (list != null && list.size() > 0) {
                                mOpenRoomPeopleList.clear();
                                mOpenRoomPeopleList.addAll(list);
                                mOpenRoomPeopleListAdapter.setNewData(mOpenRoomPeopleList);
                                mHeadViewHolder.mOpenRoomPeopleLinear.setVisibility(View.VISIBLE);

                            } else {
                                mHeadViewHolder.mOpenRoomPeopleLinear.setVisibility(View.GONE);
                            }
                        } else if (response != null) {
                            showToast(response.getMsg());
                        }
                        break;
                    }
                    case REQUEST_DYNAMICS_ME_NEW: {
                        ApiObjResponse<CommentMineModel> response = (ApiObjResponse) data;
                        if (response != null) {
                            response.isSuccessed();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception ex) {
                // Every network failure, whichever request made it, closes the loading dialog and
                // shows the same resource toast.
                closeLoadingDialog();
                ToastHelper.showToast(mContext, mContext
                        .getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
            }
        };
    }


    /**
     * Binds the header layout's views by id; the fragment reads and changes these public fields
     * directly. initHead gives the category list a vertical layout and the room strip a horizontal
     * one.
     */
    public class HeadViewHolder {
        @Bind(R.id.ll_open_room_people)
        public LinearLayout mOpenRoomPeopleLinear;
        @Bind(R.id.rv_open_room_people)
        public RecyclerView mRoomPeopleListRecyclerView;
        @Bind(R.id.default_no_data_ll_id)
        public LinearLayout mDefaultNoDataLinear;
        @Bind(R.id.default_no_data_tv_id)
        public TextView mDefaultNoDataTv;
        @Bind(R.id.rv_sys_msg)
        public RecyclerView mSysMsgRecyclerView;
        @Bind(R.id.rl_dynamics)
        public RelativeLayout mDynamicsRel;
        @Bind(R.id.dynamics_drop_fake)
        public DropFake mDynamicsDropFake;
        @Bind(R.id.tv_dynamics_content)
        public TextView mDynamicsContent;
        @Bind(R.id.tv_dynamics_title)
        public TextView mDynamicsTitle;
        @Bind(R.id.iv_dynamics_icon)
        public ImageView mDynamicsIcon;
        @Bind(R.id.v_fenge)
        public View vFenge;

        public HeadViewHolder(View v) {
            ButterKnife.bind(this, v);
        }


        public void initHead() {
            //系统类消息
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mSysMsgRecyclerView.setLayoutManager(manager);
            //room列表
            LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
            manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRoomPeopleListRecyclerView.setLayoutManager(manager2);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPullToRefresh() {

    }

    /**
     * Called on the worker thread that deleted the rows, so implementers must move to the UI
     * thread before touching views or lists.
     */
    private interface DeleteDbMsgCallBack{
        void deleteMsgFinish();
    }

    /**
     * Creates the fragment with the given type stored under the "type" key of its arguments
     * bundle.
     */
    public static HMsgFragment getInstance(int type) {
        HMsgFragment fragment = new HMsgFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Pull-to-refresh reload of contacts, stored categories and the open-room list; the dynamics
     * request is not sent again.
     */
    private void refresh() {
        loadRecentList();
        queryPushMsg();
        requestOpenPeopleList();
    }
    private void loadRecentList() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                // The header is closed first so it also closes on error. On an exception or any
                // code other than 200 the existing list is kept and only the placeholder is
                // re-evaluated.
                closePtrFrame();
                if (e != null) {
                    ImLog.log("loadRecentList exception = " + e.getMessage());
                    setNoMsg();
                    return;
                }

                if (code != 200) {
                    ImLog.log("loadRecentList error code = " + code);
                    setNoMsg();
                    return;
                }

                List<RecentContactBean> list = createContactBeans(recents);
                mContactList.clear();
                mContactList.addAll(list);
                // The same list object is passed back, so the adapter keeps sharing mContactList.
                mRecentMsgAdapter.setNewData(mContactList);
                setNoMsg();
            }
        });
    }
    /**
     * Shows the placeholder text only when there are no contacts and no categories. Exceptions,
     * such as header views not yet bound, are caught and printed.
     */
    private void setNoMsg(){
        try{
            if (mContactList.size() <= 0 && mMsgCategoryList.size()<=0) {
                mHeadViewHolder.mDefaultNoDataTv.setText(mContext.getStrRes(R.string.msg_nomsg_tips));
                mHeadViewHolder.mDefaultNoDataLinear.setVisibility(View.VISIBLE);
            } else {
                mHeadViewHolder.mDefaultNoDataLinear.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void closePtrFrame() {
        if (store_house_ptr_frame != null) {
            store_house_ptr_frame.refreshComplete();
        }
    }

    /**
     * Sets the row's icon and title, then either saves new content under "dynimcs" plus the user
     * id or loads the saved text. If the result is empty, it shows the zero-messages text and
     * resets DYNAMICS_MSG_NUM to 0, so the following updateDynamicsPoint hides the badge.
     */
    private void updateDynamics(String content){
        mHeadViewHolder.mDynamicsIcon.setBackgroundResource(R.drawable.message_bth_ic_my);
        mHeadViewHolder.mDynamicsTitle.setText(mContext.getStrRes(R.string.my_message));
        String id = mUser.getWowo_id();
        if(!TextUtils.isEmpty(content)){
            //存储在本地
            if(mUser!=null && !TextUtils.isEmpty(id)){
                // Text of 40 characters or more keeps only its first 40, so a 55-character push is
                // stored as characters 0 to 39; exactly 40 is left unchanged.
                if(content.length()>=40){
                    content = content.substring(0,40);
                }
                SharedPreferencesUtils.setParam(mContext,"dynimcs"+id,content);
            }
        }else {
            content = (String) SharedPreferencesUtils.getParam(mContext, "dynimcs"+id,"");
        }
        //默认值
        if(TextUtils.isEmpty(content)){
            mHeadViewHolder.mDynamicsContent.setText(R.string.msg_message_zero);
            SharedPreferencesUtils.setParam(mContext,"DYNAMICS_MSG_NUM",0);
        }else {
            mHeadViewHolder.mDynamicsContent.setText(content);
        }
        updateDynamicsPoint();
    }


    /**
     * Applies fetched profiles to every contact bean with a matching contact id, possibly more
     * than one per account. It then does a single full notify only if something matched.
     */
    private void updateView(List<NimUserInfo> userInfo) {
        boolean isHasFresh = false;
        for (NimUserInfo item : userInfo) {
            for (RecentContactBean contactBean : mContactList) {
                if (item.getAccount().equals(contactBean.getRecentContact().getContactId())) {
                    contactBean.setUserInfo(item);
                    isHasFresh = true;
                }
            }
        }
        if (isHasFresh && mRecentMsgAdapter != null) {
            mRecentMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the SDK's local profile cache; callers treat a null result as a signal to fetch
     * remotely.
     */
    private NimUserInfo getUserInfoByAccount(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }
    /**
     * Fetches the profiles asynchronously; only success updates the beans, and on failure they
     * keep no user info.
     */
    private void getUserInfoRemote(List<String> accounts) {
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                updateView(param);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }

    /**
     * Overwritten with the SDK total unread count in createContactBeans and refreshRecentList, and
     * read by isNoMsg.
     */
    private int mUnreadCount;
    /**
     * Wraps each contact in a bean, keeping input order, and fills user info from the cache.
     * Accounts not in the cache are collected into one batch remote fetch. The loop's running sum
     * is replaced by the SDK total, stored as the per-user friend counter; a positive total posts
     * code 1, and zero posts nothing here.
     */
    private List<RecentContactBean> createContactBeans(List<RecentContact> list) {
        List<String> userAccountList = new ArrayList<>();
        List<RecentContactBean> contactBeans = new ArrayList<>();
        mUnreadCount = 0;
        for (RecentContact item : list) {
            RecentContactBean bean = new RecentContactBean();
            bean.setRecentContact(item);
            int num = item.getUnreadCount();
            mUnreadCount += num;


            NimUserInfo info = getUserInfoByAccount(item.getContactId());
            if(info!=null){
                bean.setUserInfo(info);
            }else {
                userAccountList.add(item.getContactId());
            }
            contactBeans.add(bean);
        }
        mUnreadCount =NIMClient.getService(MsgService.class).getTotalUnreadCount();
        SharedPreferencesUtils.setParam(mContext, "msg_friend_list_red_num" + mContext.getSafeUser().getWowo_id(), mUnreadCount);
        if(mUnreadCount>0){
            EventUtil.post(new EventRedPoint(1));
        }
        if (!userAccountList.isEmpty()) {
            getUserInfoRemote(userAccountList);
        }
        return contactBeans;
    }


}
