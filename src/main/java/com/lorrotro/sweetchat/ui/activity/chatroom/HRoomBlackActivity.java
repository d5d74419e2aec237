/*
 * Shows a room's block list of users, refreshed by pull-down, and removes a user from it when an
 * item child is tapped. GetRoomBlack posts the room id taken from the intent, and the shared
 * callback parses the reply into UserModel objects. It then either fills the adapter or shows the
 * empty text. SetRoomBlack sends the tapped user's id, and a successful reply runs GetRoomBlack
 * again, so the list is reloaded from the server rather than edited locally.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.RoomBlackAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HRoomBlackActivity extends BaseActivity {

    View vTop;
    View vBg;
    ImageView btnBack;
    RelativeLayout rlBack;
    RelativeLayout rlTop;
    TextView tvEmpty;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;
    /**
     * Room id from the intent extra "roomid". It is null if the extra is absent and is sent as-is
     * in both requests.
     */
    String roomid;

    /**
     * Tags passed to startHttp and matched in onParseCallback and onSuccessCallback to tell the
     * two replies apart.
     */
    private static final int URL_GET_ROOM_BLACK = 100003;
    private static final int URL_SET_ROOM_BLACK_REQUEST = 100004;
    RoomBlackAdapter mAdapter;

    /**
     * The click handler indexes this field. A successful load replaces it with the same list given
     * to the adapter, so row positions keep matching its entries.
     */
    List<UserModel> list = new ArrayList<>();

    @Override
    public void initParam() {
        roomid = getIntent().getStringExtra("roomid");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_roomblack);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // The first load starts here, before the pull listener is attached; later loads come from
        // pull-to-refresh or a successful removal.
        GetRoomBlack();
        initPullRefreshLayout();
    }

    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // Keeps the list in place while the Material header spins, instead of sliding the content
        // down with it.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                GetRoomBlack();
            }
        });
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Needs mAdapter already built by initAdapter, otherwise this line throws
        // NullPointerException.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list field, which mirrors the adapter's rows after each
                // successful load; tapping the third row sends the id from list.get(2).
                SetRoomBlack(list.get(position).getWowo_id());
                goPoint("room_set_black_del");
            }
        });
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {
        mAdapter = new RoomBlackAdapter(mContext, list);
        LinearLayoutManager verLlm = new LinearLayoutManager(mContext);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvList.setLayoutManager(verLlm);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestId, String json) throws IOException {
                // Unknown request ids fall through and parse to null.
                switch (requestId) {
                    case URL_GET_ROOM_BLACK:
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                    case URL_SET_ROOM_BLACK_REQUEST:
                        return JSON.parseObject(json, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestId, Object value) {
                closeLoadingDialog();
                switch (requestId) {
                    case URL_GET_ROOM_BLACK:
                        ApiListResponse response = (ApiListResponse) value;
                        // A failed reply with a body shows its message. A null reply changes
                        // nothing, but the refresh spinner is still stopped below.
                        if (response != null && response.isSuccessed()) {
                            list = response.getResult();
                            if (list != null && list.size() > 0) {
                                mAdapter.setNewData(list);
                                rvList.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                            } else {
                                rvList.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        } else if (response != null) {
                            showToast(response.getMsg());
                        }
                        srlRefreshLayout.finishRefresh();
                        break;
                    case URL_SET_ROOM_BLACK_REQUEST:
                        ApiStringResponse response2 = (ApiStringResponse) value;
                        if (response2 != null && response2.isSuccessed()) {
                            // On success the whole list is fetched again, so the removed user
                            // drops out of the next load.
                            GetRoomBlack();
                            showToast(getStrRes(R.string.user_page_success_set));
                        } else if (response2 != null) {
                            showToast(response2.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestId, int errorResultCode, Exception exception) {
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a));
                // Stops the spinner for either request type, so a failed removal also ends any
                // refresh in progress.
                srlRefreshLayout.finishRefresh();

            }
        };
    }

    /**
     * 设置黑名单
     */
    private void SetRoomBlack(String user_id) {
        HashMap<String, String> params = getBaseParams();
        params.put("m_user", mContext.getUser_2().getWowo_id());
        params.put("to_user", user_id);
        params.put("room_id", roomid);
        // status is always "0". The item-click handler is the only caller, passing the tapped
        // user's id as to_user, with m_user taken from getUser_2().
        params.put("status", "0");
        startHttp("POST", InterfaceAddress.SET_ROOM_BLACK, params, URL_SET_ROOM_BLACK_REQUEST);
    }

    /**
     * 获取房间黑名单列表
     */
    private void GetRoomBlack() {
        // Besides the base parameters only the room id is sent, and the reply is routed by
        // URL_GET_ROOM_BLACK.
        HashMap<String, String> params = getBaseParams();
        params.put("room_id", roomid);
        startHttp("POST", InterfaceAddress.GET_ROOM_BLACK, params, URL_GET_ROOM_BLACK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
