/*
 * Lists the users of a chat room, fetched from the server by id, through an adapter that also
 * receives the room's mic places, admin ids, an action string and a mic number. initParam unpacks
 * the intent: the room model plus JSON arrays of mic places, user ids and admin ids. initView
 * registers for events and posts the id list once, and the shared callback hands the parsed users
 * to the adapter. An InviteMicEvent delivered on the main thread closes the screen, and onDestroy
 * drops the subscription.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.InviteMicEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.ChatRoomUserListAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HRoomUserListActivity extends BaseActivity {
    View vTop;
    View vBg;
    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout rlTitle;
    RecyclerView rvList;
    LinearLayout llNoData;

    private static final int URL_GET_USERLIST_REQUEST = 20001;
    private static final int URL_GET_USERLIST_ADD_REQUEST = 20002;
    private static final int URL_GET_USERLIST_REFRESH_REQUEST = 20003;
    ChatRoomUserListAdapter chatRoomUserListAdapter;
    List<ArrayList<String>> pageList;
    String json;
    String useridJoson;
    List<String> useridList;
    List<String> admin_ids;
    List<UserModel> userModels;
    List<MicPlaceModel> micPlaceModelList;
    RoomModel roomModel;
    String action;
    /**
     * Defaults to -999, here and in initParam, when the intent carries no "micnum" extra.
     */
    int micnum = -999;
    int room_type = 0;

    @Override
    public void initParam() {
        roomModel = (RoomModel) getIntent().getSerializableExtra("roominfo");
        json = getIntent().getStringExtra("mic_list_info");
        useridJoson = getIntent().getStringExtra("userid_list");
        action = getIntent().getStringExtra("action");
        micnum = getIntent().getIntExtra("micnum", -999);
        // BaseJson turns each JSON array extra into a list; the raw List cast leaves the element
        // types unchecked at compile time.
        micPlaceModelList = (List) BaseJson.parserArray(MicPlaceModel.class, json);
        useridList = (List) BaseJson.parserArray(String.class, useridJoson);
        admin_ids = (List) BaseJson.parserArray(String.class, getIntent().getStringExtra("admin_ids"));
        room_type = getIntent().getIntExtra("room_type", 0);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_online_user_list);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // Registration here pairs with the unregister in onDestroy; while registered, an
        // InviteMicEvent closes this screen.
        EventUtil.register(this);
        setImmersionBarColor(R.color.white);
        setImmersionBarTextColor(R.color.black);
        userModels = new ArrayList<>();
        pageList = new ArrayList<>();
        LogUtil.e("xxx", "UserListJson==" + BaseJson.toJson(useridList));
        // Any exception while building or sending the request is printed and swallowed, so
        // initView still returns normally.
        try {

            GetUserList(useridList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {
        // roomModel must be non-null here, since its room id is read directly.
        chatRoomUserListAdapter = new ChatRoomUserListAdapter(mContext, userModels, micPlaceModelList, action, micnum, roomModel.getRoom_id(), admin_ids, room_type);
        LinearLayoutManager verLlm = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(verLlm);
        rvList.setAdapter(chatRoomUserListAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestId, String json) throws IOException {
                // All three request ids parse to the same user-list response type; any other id
                // yields null.
                switch (requestId) {
                    case URL_GET_USERLIST_REQUEST:
                    case URL_GET_USERLIST_ADD_REQUEST:
                    case URL_GET_USERLIST_REFRESH_REQUEST:
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestId, Object value) {
                closeLoadingDialog();
                switch (requestId) {
                    // Only the initial-list id updates the adapter. Replies tagged with the other
                    // two ids are parsed but change nothing here, and a failed or null reply is
                    // ignored without a message.
                    case URL_GET_USERLIST_REQUEST:
                        ApiListResponse response = (ApiListResponse) value;
                        if (response != null && response.isSuccessed()) {
                            // userModels is replaced by the server's list before it is handed to
                            // the adapter.
                            userModels = response.getResult();
                            chatRoomUserListAdapter.setNewData(userModels);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestId, int errorResultCode, Exception exception) {
                closeLoadingDialog();
                // Any failure closes the loading dialog and shows a string-resource toast; the
                // request is not retried.
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_23b85c03067431111b86b73f2adbcecf));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    /**
     * 获取用户列表
     */
    private void GetUserList(List<String> userids) {
        // The dialog opened here is closed in both the success and the failure callback.
        showLoadingDialog();
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", roomModel.getRoom_id());
        // The id list goes out as one JSON string, and room_type is sent as text, so 2 becomes
        // "2".
        params.put("wowo_ids", BaseJson.toJson(userids));
        params.put("room_type", "" + room_type);
        startHttp("POST", InterfaceAddress.URL_GET_UserList_New, params, URL_GET_USERLIST_REQUEST);
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InviteMicEvent(InviteMicEvent event) {
        finish();
    }
}
