/*
 * Shows a chat room's administrators and its online members, and lets the user promote or demote
 * members through the server. Each time the screen resumes, it sends three POST requests: room
 * details, the admin list and the online members. Each request carries its own request code.
 * onParseCallback turns the JSON into a typed response for each code, and onSuccessCallback
 * updates the lists and labels. The admin count label needs both the room maximum and the admin
 * list, which may arrive in either order, so both handlers redraw it from the shared fields. A
 * SetAdminNewEvent from the event bus sends the identity change, and both lists are then fetched
 * again.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.SetAdminNewEvent;
import com.lorrotro.sweetchat.event.chatroom.SetAdminDialogEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.AdminModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.SetAdminAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HAdminActivity extends BaseActivity {

    /**
     * These request codes route each response to its branch in the parse and success callbacks, so
     * every code must differ from the others.
     */
    private static final int GET_ADMINS_INFO = 8971937;
    private static final int URL_GET_ROOMINFO_REQUEST = 87265378;
    private static final int URL_SET_ADMIN_REQUEST = 897193299;

    @Bind(R.id.tv_admin_num) TextView tvAdminNum;
    @Bind(R.id.rv_admin) RecyclerView rvAdmin;
    @Bind(R.id.rv_online) RecyclerView rvOnline;
    @Bind(R.id.tv_notadmin) TextView tvNotadmin;
    @Bind(R.id.rl_back) RelativeLayout rlBack;
    @Bind(R.id.rl_search) RelativeLayout rlSearch;
    @Bind(R.id.v_top) View vTop;
    @Bind(R.id.v_bg) View vBg;
    @Bind(R.id.rl_title) RelativeLayout rlTitle;
    /**
     * Room whose admins are shown; it is read from the launching intent, sent with every request
     * and handed on to the search screen.
     */
    String room_id = "";
    //管理员模型
    List<AdminModel> adminModels;
    //适配器
    SetAdminAdapter setAdminAdapter;
    //在线成员模型
    List<AdminModel> onlineModels;
    //适配器
    SetAdminAdapter onlineAdapter;
    //房间详情模型
    RoomModel roomModel;
    //最大管理员人数
    int admin_max = 10;

    /**
     * Shares the list parse branch with GET_ADMINS_INFO but has its own success branch.
     */
    private static final int GET_ADMIN_ONLINE_INFO = 8971932;
    /**
     * Value of the "userid_list" extra, sent unchanged as wowo_ids when the online members are
     * fetched.
     */
    String useridJoson;
    @Bind(R.id.tv_online_num) TextView tvOnlineNum;

    @Override
    public void initParam() {
        room_id = getIntent().getStringExtra("room_id");
        useridJoson = getIntent().getStringExtra("userid_list");
        // The intent value, or 10 when the extra is absent, only holds until the room details
        // response replaces it with the room's max_admin.
        admin_max = getIntent().getIntExtra("admin_max", 10);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_admin);
        ButterKnife.bind(this);
        // Registration lets SetAdminNewEvent reach this screen; onDestroy removes it.
        EventUtil.register(this);
        setStatusBarColor(vBg, vTop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HAdminSearchActivity.class);
                intent.putExtra("room_id", room_id);
                // The search screen finishes itself on SetAdminNewEvent, and onResume here then
                // reloads both lists.
                launchActivity(intent);
                goPoint("room_set_system_search");
            }
        });
    }

    @Override
    public void initAdapter() {
        // Both lists use SetAdminAdapter: the third argument is false here and true for the online
        // list. Each list's data is later replaced through setNewData.
        setAdminAdapter = new SetAdminAdapter(mContext, adminModels, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvAdmin.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvAdmin.setLayoutManager(linearLayoutManager);
        rvAdmin.setAdapter(setAdminAdapter);

        onlineAdapter = new SetAdminAdapter(mContext, onlineModels, true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        rvOnline.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvOnline.setLayoutManager(linearLayoutManager2);
        rvOnline.setAdapter(onlineAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取房间详情
        GetRoomInfo();
        // These run on every resume, not only at creation, so the lists are current again after
        // returning from the search screen.
        GetAdminsInfo();
        GetOnlineInfo();
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode) {
                    case GET_ADMIN_ONLINE_INFO:
                    // Both list requests share one parse branch because each returns a list of
                    // AdminModel.
                    case GET_ADMINS_INFO:
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<AdminModel>>() {
                        });
                    case URL_GET_ROOMINFO_REQUEST:
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<RoomModel>>() {
                        });
                    case URL_SET_ADMIN_REQUEST:
                        return JSON.parseObject(json, new TypeReference<ApiStringResponse>() {
                        });
                    default:
                        // An unknown code parses to null, and onSuccessCallback has no branch for
                        // it either.
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                switch (requestCode) {
                    case URL_GET_ROOMINFO_REQUEST://获取房间详情
                        ApiObjResponse response0 = (ApiObjResponse) result;
                        if (response0 != null && response0.isSuccessed()) {
                            try {
                                // If the result is missing or of another type, the exception is
                                // caught below and the label keeps its old text. For example,
                                // max_admin 5 with 3 admins already loaded gives "(3/5)"; with no
                                // admins loaded yet it gives "(0/5)".
                                admin_max = ((RoomModel) response0.getResult()).getMax_admin();
                                if (adminModels != null && adminModels.size() > 0) {
                                    tvAdminNum.setText(mContext.getStrRes(R.string.guanliyuan_c32a1d88305a12f8dba3269522876d4f) + "(" + adminModels.size() + "/" + admin_max + ")");
                                } else {
                                    tvAdminNum.setText(mContext.getStrRes(R.string.guanliyuan0_02b4f31fda5848bbcb7d2b1240082959) + "(0/" + admin_max + ")");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case GET_ADMINS_INFO: {//获取管理员列表
                        // A successful admin change ends by reloading this list, so this is also
                        // where the loading dialog shown by SetAdminNewEvent gets closed.
                        closeLoadingDialog();
                        ApiListResponse response = (ApiListResponse) result;
                        if (response != null && response.isSuccessed()) {
                            adminModels = response.getResult();
                            // An empty or missing list hides the RecyclerView and shows the
                            // no-admin text. The adapter is not given new data in that case.
                            if (adminModels != null && adminModels.size() > 0) {
                                setAdminAdapter.setNewData(adminModels);
                                tvNotadmin.setVisibility(View.GONE);
                                rvAdmin.setVisibility(View.VISIBLE);
                                // admin_max is whatever is known at this moment: the intent value
                                // or 10 if room details have not arrived, otherwise the room's
                                // max_admin.
                                tvAdminNum.setText(mContext.getStrRes(R.string.guanliyuan_c32a1d88305a12f8dba3269522876d4f) + "(" + adminModels.size() + "/" + admin_max + ")");
                            } else {
                                tvNotadmin.setVisibility(View.VISIBLE);
                                rvAdmin.setVisibility(View.GONE);
                                tvAdminNum.setText(mContext.getStrRes(R.string.guanliyuan0_02b4f31fda5848bbcb7d2b1240082959) + "(0/" + admin_max + ")");
                            }
                        } else if (response != null) {
                            showToast(response.getMsg());
                        }
                    }
                    break;
                    case URL_SET_ADMIN_REQUEST: {//设置管理员
                        ApiStringResponse response = (ApiStringResponse) result;
                        if (response != null && response.isSuccessed()) {
                            // The server's result string is forwarded on the bus. The loading
                            // dialog stays open until the admin list reload closes it.
                            EventUtil.post(new SetAdminDialogEvent(response.getResult()));
                            GetAdminsInfo();
                            GetOnlineInfo();
                        } else {
                            // A rejected change triggers no reload, so the dialog is closed here
                            // instead.
                            closeLoadingDialog();
                            if (response != null) {
                                showToast(response.getMsg());
                            }
                        }
                    }
                    break;
                    case GET_ADMIN_ONLINE_INFO: {//获取房间在线人数
                        ApiListResponse response = (ApiListResponse) result;
                        if (response != null && response.isSuccessed()) {
                            onlineModels = response.getResult();
                            if (onlineModels != null && onlineModels.size() > 0) {
                                onlineAdapter.setNewData(onlineModels);
                                // For example, 4 online members give the label text followed by 4.
                                tvOnlineNum.setText(mContext.getStrRes(R.string.fangjianzaixianrensh_c54b62ceecf19b419cbfe1f42565d937) + onlineModels.size());
                                rvOnline.setVisibility(View.VISIBLE);
                            } else {
                                // With no members, a separate label without a number is shown and
                                // the list is hidden.
                                tvOnlineNum.setText(getStrRes(R.string.fangjianzaixianrensh));
                                rvOnline.setVisibility(View.GONE);
                            }
                        } else {
                            if (response != null) {
                                showToast(response.getMsg());
                            }

                        }
                    }
                    break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception exception) {
                // This handler serves all four request codes, so any failed request closes the
                // loading dialog and shows the same network error.
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_f738d8d723b0ce848ada3d1b7a4be451));
            }
        };
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    /**
     * 获取房间详情
     */
    private void GetRoomInfo() {
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", room_id);
        // wowo_id here comes from mUser, while the two list requests take it from
        // mContext.getUser_2().
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_ROOM_INFO, params, URL_GET_ROOMINFO_REQUEST);
    }

    /**
     * 获取管理员列表
     */
    private void GetAdminsInfo() {
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getUser_2().getWowo_id());
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_GET_ADMINS_INFO, params, GET_ADMINS_INFO);
    }

    /**
     * 获取在线成员
     */
    private void GetOnlineInfo() {

        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mContext.getUser_2().getWowo_id());
        params.put("room_id", room_id);
        // The online member request also sends the id list received in the intent.
        params.put("wowo_ids", useridJoson);
        startHttp("POST", InterfaceAddress.URL_GET_ADMIN_ONLINE_INFO, params, GET_ADMIN_ONLINE_INFO);
    }

    /**
     * 设置/移除  管理员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetAdminNewEvent(SetAdminNewEvent event) {
        // The dialog opened here is closed by the admin list reload after success, by the failure
        // branch of URL_SET_ADMIN_REQUEST, or by onFailureCallback.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        // Unlike the fetch requests, wowo_id here is the target member's id, not the current
        // user's.
        params.put("wowo_id", event.getUserModel().getWowo_id());
        // is_set true sends "admin" and false sends "normal", so the same event both promotes and
        // demotes.
        params.put("status", event.isIs_set() ? "admin" : "normal");
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_SET_USER_IDENTITY_ID, params, URL_SET_ADMIN_REQUEST);
    }
}
