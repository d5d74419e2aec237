/*
 * Shows a task list and a daily sign-in strip, and reacts to task actions that arrive on the event
 * bus. Every server call goes through startHttp with one of the request codes below. The same code
 * selects the JSON type in onParseCallback and the branch in onSuccessCallback, which stores
 * results in list and signModel and redraws. initView binds views, registers for events, builds
 * the seven-cell sign-in grid and loads both the list and the sign state, and onResume reloads
 * them. Event handlers open dialogs, request a random user to message, claim a task reward or
 * close the screen.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ShowDintingListEvent;
import com.lorrotro.sweetchat.event.mine.GetTaskMoneyEvent;
import com.lorrotro.sweetchat.event.mine.MainPageChangeEvent;
import com.lorrotro.sweetchat.event.mine.TASK_TYPE_LOOK_GZH_Event;
import com.lorrotro.sweetchat.event.mine.TASK_TYPE_SEND_MSG_Event;
import com.lorrotro.sweetchat.event.mine.TASK_TYPE_SHARE_Event;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.tab_mine.SignModel;
import com.lorrotro.sweetchat.model.tab_mine.TaskListModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManagerLiuQN;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.TaskCenterPhotoAdapter;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.TaskListAdapter;
import com.lorrotro.sweetchat.ui.dialog.HLookGZHDialog;
import com.lorrotro.sweetchat.ui.dialog.HShareDialog;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务中心
 */
public class HTaskActivity extends BaseActivity {
    /**
     * 云信相关
     */
    private NimUserInfo getUserInfoByAccount(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /**
     * Request codes passed to startHttp and handed back as what in the callbacks; each must stay
     * unique because both switch statements branch on it, and URL_GET_SIGN and URL_SIGN_IN share
     * one parse type and one success branch.
     */
    private static final int URL_GET_LIST = 100001;
    private static final int URL_GET_RANDOM_USER = 100002;
    private static final int URL_GET_TASK_MONEY = 100003;
    private static final int URL_GET_SIGN = 100004;
    private static final int URL_SIGN_IN = 100005;


    // Views are bound by HTaskActivity$$ViewBinder
    View vTop;
    View vBg;
    TextView tvTopTitle;
    RelativeLayout rl2;
    ImageView btnBack;
    RelativeLayout rlTop;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;

    TextView tvLianxuDay;
    TextView tvShengyuDay;

    TextView tvSign;



    /**
     * 适配器
     */
    TaskListAdapter mAdapter;
    /**
     * Starts null and is only assigned from a successful list response; later data reaches the
     * adapter through setNewData, not through this initial reference.
     */
    List<TaskListModel> list;


    @Override
    public void initView() {
        // The content view must be set before binding, since the views are looked up in it;
        // setStatusBarColor and the grid setup below rely on the bound fields.
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        // Paired with EventUtil.unregister in onDestroy; without it none of the @Subscribe
        // handlers below receive events.
        EventUtil.register(this);
        setStatusBarColor(vBg, vTop);

        // The grid adapter has to exist before a sign response arrives, because the sign branch
        // and RefreshUI call taskCenterPhotoAdapter directly.
        initTaskCenterPhotoAdapter();

        GetList();
        GetSign();
        UmengEventUtils.onEvent(mContext, "tj_comein_taskcenter");
    }

    @Override
    protected void onResume() {
        // Reloading on every resume keeps the list and the sign-in state in step with changes made
        // while the activity was paused.
        super.onResume();
        GetList();
        GetSign();
    }

    /**
     * Copies signModel into the two header texts, the sign button and the grid. With no model yet,
     * only the grid is reset to day 0 and the texts keep their layout values. For example,
     * sign_total 3 and gift_total 4 put 3 and 4 into the two format strings and call
     * setTaskDay(3). Any exception is printed and swallowed, which can leave the UI partly
     * updated.
     */
    private void RefreshUI(){
        try {
            if( signModel == null){
                taskCenterPhotoAdapter.setTaskDay(0);
                taskCenterPhotoAdapter.notifyDataSetChanged();
            }
            else {
                tvLianxuDay.setText(String.format(getString(R.string.task_center_signed_in), "" + signModel.getSign_total()));
                tvShengyuDay.setText(String.format(getString(R.string.task_center_days_end), "" + signModel.getGift_total()));

                // An is_sign of exactly 1 means today is done; any other value, including 0, shows
                // the sign-in button text, and setSelected mirrors the same state on the view.
                if (1 == signModel.getIs_sign()) {
                    tvSign.setText(R.string.task_center_checked_in);
                    tvSign.setSelected(true);
                } else {
                    tvSign.setText(R.string.task_center_signed_in_btn);
                    tvSign.setSelected(false);
                }

                taskCenterPhotoAdapter.setTaskDay(signModel.getSign_total());
                taskCenterPhotoAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @Override
    public void initListener() {
        // Taps are not blocked by the selected state: each tap sends a sign-in request and passes
        // own_task_sign to jointPoint.
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
                jointPoint("own_task_sign");
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new TaskListAdapter(mContext, list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);

        // With header translation disabled, the list stays in place while the refresh header is
        // pulled down.
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator is closed right away as successful, without waiting for the
                // response; the list success branch calls finishRefresh again once data arrives.
                GetList();
                srlRefreshLayout.finishRefresh(true);
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int what, String json) throws IOException {
                switch (what) {
                    case URL_GET_LIST:
                        return JSON.parseObject(json,
                                new TypeReference<ApiListResponse<TaskListModel>>() {
                                });
                    case URL_GET_RANDOM_USER:
                        return JSON.parseObject(json,
                                new TypeReference<ApiObjResponse<UserModel>>() {
                                });

                    case URL_GET_TASK_MONEY:
                        return JSON.parseObject(json,
                                new TypeReference<ApiStringResponse>() {
                                });

                    case URL_GET_SIGN:
                    case URL_SIGN_IN:
                        return JSON.parseObject(json,
                                new TypeReference<ApiObjResponse<SignModel>>() {
                                });

                }
                return null;
            }

            @Override
            public void onSuccessCallback(int what, Object data) {
                // Closed for every response, including the list and sign requests, which never
                // open a loading dialog.
                closeLoadingDialog();
                switch (what) {
                    case URL_GET_LIST:
                        try {
                            ApiListResponse<TaskListModel> response = (ApiListResponse<TaskListModel>) data;
                            // A null response falls into the else branch, where getMsg throws; the
                            // inner catch absorbs that, so no toast is shown.
                            if (response != null && response.isSuccessed()) {
                                // The whole list is replaced, not appended to, so each load shows
                                // exactly the server's current tasks.
                                list = response.getResult();
                                mAdapter.setNewData(list);
                                srlRefreshLayout.finishRefresh();
                            } else {
                                try {
                                    showToast(getStrRes(R.string.jiazaishibai) + response.getMsg());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        break;
                    case URL_GET_RANDOM_USER:
                        try {
                            ApiObjResponse<UserModel> response = (ApiObjResponse<UserModel>) data;
                            if (response != null && response.isSuccessed()) {
                                UserModel userModel = response.getResult();
                                LogUtil.e("xxx", "云信随机用户的ID==" + userModel.getYunxin_accid());
                                // Reached from TASK_TYPE_SEND_MSG_Event through GetRandom; the
                                // returned account id goes straight to startSendMsg with true as
                                // the last argument.
                                YxSendMsgManagerLiuQN.getInstance().startSendMsg(mContext, userModel.getYunxin_accid(), true);
                            } else if (response != null) {
                                showToast(getStrRes(R.string.jiazaishibai) + response.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case URL_GET_TASK_MONEY:
                        try {
                            ApiStringResponse response = (ApiStringResponse) data;
                            if (response != null && response.isSuccessed()) {
                                showToast(mContext.getStrRes(R.string.lingquchenggong_fd2dacde49f6699c22dbd49e8b7c2eff));
                                // After a successful claim the list is reloaded, so the task's new
                                // state comes from the server rather than from a local edit.
                                GetList();
                            } else if (response != null) {
                                showToast(response.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;


                    case URL_GET_SIGN:
                    case URL_SIGN_IN:
                        try {
                            ApiObjResponse<SignModel> response = (ApiObjResponse<SignModel>) data;
                            if( response != null && response.isSuccessed()){
                                // Both the status query and the sign-in call land here, so
                                // signModel holds whichever server answer arrived last.
                                signModel = response.getResult();

                                // Only a positive default_prize changes the grid label, so 5
                                // becomes "+5"; a later response with 0 leaves the earlier label
                                // in place.
                                if( signModel.getDefault_prize()>0){
                                    taskCenterPhotoAdapter.setStrChange("+" + signModel.getDefault_prize());
                                }
                                RefreshUI();

                                // isSign tells the two request kinds apart: signIn sets it to true
                                // and GetSign clears it, so the server message is shown only after
                                // a tap on the sign button. The flag reflects the most recent
                                // request sent, not necessarily the one being answered.
                                if( isSign){
                                    showToast(response.getMsg());
                                }
                            }
                            else if(response != null){
                                showToast(response.getMsg());
                            }
                            else {
                                // A null parsed response shows the network error text with the
                                // request code appended, for example 100005 after a sign-in.
                                showToast(getStrRes(R.string.user_page_error_net) + what);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int what, int errorCode, Exception exception) {
                closeLoadingDialog();
                // Transport failures show the retry text plus the request code, for example 100001
                // when the task list fails; no state changes.
                showToast(getStrRes(R.string.user_page_error_net_again) + what);
            }
        };
    }

    /**
     * Written by GetSign and signIn just before they send, and read by the shared sign response
     * branch.
     */
    private boolean isSign = false;
    /**
     * Null until the first successful sign response; RefreshUI treats null as having no sign-in
     * data.
     */
    SignModel signModel = null;

    /*
    ButterKnife
    */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 请求任务列表
     */
    private void GetList() {
        // Each request starts from getBaseParams and adds its own keys, here the user_id of mUser.
        HashMap<String, String> map = getBaseParams();
        map.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.URL_GET_TASK_LIST, map, URL_GET_LIST);
    }

    /**
     * 请求随机用户
     */
    private void GetRandom() {
        // Unlike the list and sign requests, this one opens a loading dialog, which either
        // callback closes.
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        // This request identifies the user by wowo_id rather than user_id.
        map.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_RANDOM_USER, map, URL_GET_RANDOM_USER);
    }
    /**
     * 请求签到信息
     */
    private void GetSign() {
        // Cleared before sending, so the answer is handled as a silent status refresh with no
        // toast.
        isSign = false;
        HashMap<String, String> map = getBaseParams();
        map.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.URL_GET_SIGN, map, URL_GET_SIGN);
    }

    /**
     * 签到
     */
    private void signIn() {
        // Set before sending, so the shared response branch shows the server's message for this
        // sign-in.
        isSign = true;
        HashMap<String, String> map = getBaseParams();
        map.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.URL_SIGN_IN, map, URL_SIGN_IN);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initValue() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainPageChangeEvent(MainPageChangeEvent event) {
        // Any main-page change closes this screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TASK_TYPE_LOOK_GZH_Event(TASK_TYPE_LOOK_GZH_Event event) {
        // The dialog text is a string resource followed by config.getGzh(); confirming copies that
        // same value to the clipboard under the label Label and then tries to open the external
        // app.
        new HLookGZHDialog(mContext, mContext.getStrRes(R.string.guanzhugongzhonghao_64a7146eceb2564ce6a0cc0010534331) + config.getGzh(), new DialogOKCallBack() {
            @Override
            public void onClickOK() {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", config.getGzh()));
                showToast(getString(R.string.copy_success));

                getWechatApi();
            }

            @Override
            public void onClickCancel() {

            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TASK_TYPE_SEND_MSG_Event(TASK_TYPE_SEND_MSG_Event event) {
        // The send-message task only asks the server for a random user here; the work continues in
        // the URL_GET_RANDOM_USER success branch.
        GetRandom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TASK_TYPE_SHARE_Event(TASK_TYPE_SHARE_Event event) {
        // HShareDialog takes a RoomModel, so the event's four share fields are copied into a new
        // one and the other room fields keep their defaults.
        RoomModel model = new RoomModel();
        model.setShare_url(event.getShare_url());
        model.setShare_desc(event.getShare_desc());
        model.setShare_title(event.getShare_title());
        model.setShare_icon(event.getShare_icon());
        new HShareDialog(mContext, false, model).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetTaskMoneyEvent(GetTaskMoneyEvent event) {
        // Claims a task reward: task_type carries the event's task id and update_type is fixed at
        // 2. The answer is parsed and handled under URL_GET_TASK_MONEY, which reloads the list on
        // success.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        params.put("task_type", event.getTaskid());
        params.put("update_type", "2");
        startHttp("POST", InterfaceAddress.URL_SEND_TASK, params, URL_GET_TASK_MONEY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowDintingListEvent(ShowDintingListEvent event) {
        // This event also closes the screen.
        finish();
    }

    /**
     * 启动微信
     */
    private void getWechatApi() {
        // Starts the launcher activity named by the ComponentName in a new task; if that app is
        // not installed, startActivity throws ActivityNotFoundException and a toast is shown
        // instead.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(getStrRes(R.string.jianchadaoninshoujim));
        }
    }


    RecyclerView rvTaskCenterPhoto;

    TaskCenterPhotoAdapter taskCenterPhotoAdapter;

    private void initTaskCenterPhotoAdapter() {
        // Seven empty BaseModel placeholders in a seven-column grid give one row with one cell
        // each; the sign-in data reaches these cells only through setTaskDay and setStrChange.
        List<BaseModel> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(new BaseModel());
        }

        taskCenterPhotoAdapter = new TaskCenterPhotoAdapter(mContext);
        taskCenterPhotoAdapter.setNewData(list);

        rvTaskCenterPhoto.setLayoutManager(new GridLayoutManager(mContext, 7));
        // The item count stays at seven, and later updates go only through notifyDataSetChanged.
        rvTaskCenterPhoto.setHasFixedSize(true);
        rvTaskCenterPhoto.setAdapter(taskCenterPhotoAdapter);
    }
}
