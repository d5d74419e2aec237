/*
 * Screen that lists the users of a chat room so that one can be picked and invited to a mic seat.
 * initParam parses the launch extras: the room, the mic seat list, the user ids to show, admin and
 * queue ids, the target seat number and an action. initView sends the ids to the server through
 * GetUserList, and the parsed reply replaces userModels and is pushed into the BaoMicAdapter built
 * in initAdapter. Tapping an item marks one user as selected. The right title button then either
 * refuses because that user already sits on a seat, or posts an InviteMicEvent and closes. Any
 * InviteMicEvent received on the main thread also closes the screen.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.InviteMicEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.BaoMicAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HBaoMicActivity extends BaseActivity {
    private static final int URL_GET_USERLIST_REQUEST = 20001;
    private static final int URL_GET_USERLIST_ADD_REQUEST = 20002;
    private static final int URL_GET_USERLIST_REFRESH_REQUEST = 20003;

    public void initParam() {
        roomModel = (RoomModel) getIntent().getSerializableExtra("roominfo");
        json = getIntent().getStringExtra("mic_list_info");
        useridJoson = getIntent().getStringExtra("userid_list");
        action = getIntent().getStringExtra("action");
        // Falls back to -999 when the caller gives no seat number; the value is passed unchanged
        // to the adapter and to InviteMicEvent.
        micnum = getIntent().getIntExtra("micnum", -999);
        // initAdapter and the right-button seat check later read micPlaceModelList without a null
        // check.
        micPlaceModelList = (List) BaseJson.parserArray(MicPlaceModel.class, json);
        useridList = (List) BaseJson.parserArray(String.class, useridJoson);
        admin_ids = (List) BaseJson.parserArray(String.class, getIntent().getStringExtra("admin_ids"));
        room_type = getIntent().getIntExtra("room_type", 0);
        String lineup_list_json = getIntent().getStringExtra("lineup_list");
        LogUtil.e("test_lineup", "排麦列表===" + lineup_list_json);
        lineup_list = (List) BaseJson.parserArray(String.class, lineup_list_json);
    }

    public void initView() {
        setContentView(R.layout.activity_baomic);
        ButterKnife.bind(this);
        // Balanced by the unregister in onDestroy; while registered, the InviteMicEvent subscriber
        // at the bottom finishes this screen.
        EventUtil.register(this);
        setStatusBarColor(vBg, vTop);
        userModels = new ArrayList<>();
        pageList = new ArrayList<>();
        LogUtil.e("xxx", "UserListJson==" + BaseJson.toJson(useridList));
        // Errors thrown while building or sending the request are only printed, so the screen
        // stays on its initial empty list.
        try {
            GetUserList(useridList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initListener() {

        rlRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Seats with is_null 1 are skipped. For example, with seats [is_null 1] and
                // [is_null 0, mic_wowo_id "A"], choosing user "A" sets on and shows the
                // already-on-mic toast, while choosing "B" posts InviteMicEvent(micnum, "B") and
                // finishes.
                if (selectUser != null) {
                    boolean on = false;
                    for (int i = 0; i < micPlaceModelList.size(); i++) {
                        if (micPlaceModelList.get(i).getIs_null() != 1) {
                            if (micPlaceModelList.get(i).getMic_wowo_id().equals(selectUser.getWowo_id())) {
                                on = true;
                            }
                        }
                    }
                    if (on) {
                        showToast(mContext.getStrRes(R.string.tayijingzaimaishang_0a31c9e3081b6dce951a7e700e3b7520));
                    } else {
                        // The post also reaches this activity's own subscriber, which calls finish
                        // as well.
                        EventUtil.post(new InviteMicEvent(micnum, selectUser.getWowo_id()));
                        finish();
                    }
                } else {
                    showToast(getStrRes(R.string.qingxianxuanzeyiweiy));
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initValue() {
    }

    public void initAdapter() {
        // Needs roomModel from initParam and the userModels list created in initView; the adapter
        // starts on that list and is switched to the server result by setNewData.
        chatRoomUserListAdapter = new BaoMicAdapter(this.mContext, userModels, micPlaceModelList, action, micnum, roomModel.getRoom_id(), admin_ids, lineup_list, room_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(chatRoomUserListAdapter);
        chatRoomUserListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Keeps a single selection: every flag is cleared before the tapped one is
                    // set, and selectUser holds the same object the right button later checks. An
                    // out-of-range position is caught and only printed.
                    int i = 0;
                    while (i < userModels.size()) {
                        userModels.get(i).setSelect(false);
                        i++;
                    }
                    userModels.get(position).setSelect(true);
                    selectUser = userModels.get(position);
                    chatRoomUserListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initNetCallback() {
        this.mCallback = new NetAndParseCallback() {
            public Object onParseCallback(int requestCode, String bodyString) throws IOException {
                switch (requestCode) {
                    // GetUserList only ever sends URL_GET_USERLIST_REQUEST.
                    case URL_GET_USERLIST_REQUEST:
                    case URL_GET_USERLIST_ADD_REQUEST:
                    case URL_GET_USERLIST_REFRESH_REQUEST:
                        return JSON.parseObject(bodyString, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                    default:
                        return null;
                }
            }

            public void onSuccessCallback(int requestCode, Object responseData) {
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_USERLIST_REQUEST:
                        ApiListResponse<UserModel> res_data = (ApiListResponse) responseData;
                        // A null or unsuccessful reply leaves the previous list and the no-data
                        // view as they were; a success with a null or empty result shows llNoData.
                        if (res_data != null && res_data.isSuccessed()) {
                            // Replacing the field also changes the list that the item click
                            // handler iterates, so selection works on the newly loaded users.
                            userModels = res_data.getResult();
                            if (userModels == null || userModels.size() <= 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                            chatRoomUserListAdapter.setNewData(userModels);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            // Every failure, whatever the request code, gets the same network-failure toast after
            // the loading dialog closes.
            public void onFailureCallback(int requestCode, int responseCode, Exception e) {
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_23b85c03067431111b86b73f2adbcecf));
            }
        };
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    BaoMicAdapter chatRoomUserListAdapter;
    LinearLayout llNoData;
    RelativeLayout rlBack;
    RelativeLayout rlRight;
    RelativeLayout rlTitle;
    RecyclerView rvList;
    TextView tvTitle;
    View vBg;
    View vTop;
    List<UserModel> userModels;
    List<ArrayList<String>> pageList;
    String json;
    String useridJoson;
    String action = "";
    RoomModel roomModel;
    int micnum = -999;
    /**
     * Stays null until an item is tapped; while it is null, the right button only shows a prompt
     * toast.
     */
    UserModel selectUser = null;
    List<MicPlaceModel> micPlaceModelList;
    List<String> useridList;
    List<String> admin_ids;
    int room_type = 0;
    List<String> lineup_list;


    /**
     * Sends the room id, the id list as a JSON array and room_type as text on top of the base
     * parameters; the reply arrives through mCallback under URL_GET_USERLIST_REQUEST.
     */
    private void GetUserList(List<String> list) {
        showLoadingDialog();
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", roomModel.getRoom_id());
        params.put("wowo_ids", BaseJson.toJson(list));
        params.put("room_type", room_type + "");
        startHttp("POST", InterfaceAddress.URL_GET_UserList_New, params, URL_GET_USERLIST_REQUEST);
    }

    /**
     * Closes this screen on any InviteMicEvent delivered on the main thread, including the one
     * this screen posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InviteMicEvent(InviteMicEvent event) {
        finish();
    }
}
