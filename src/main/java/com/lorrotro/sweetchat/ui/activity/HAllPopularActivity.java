/*
 * Shows a pull-to-refresh list of chat rooms filtered by the type and sub_type extras of the
 * launching intent, under an optional title from the same intent. It overrides BaseActivity's init
 * hooks to read the extras, bind the views, set up the refresh header, build the adapter and
 * define the network callback, and initValue starts the first load. The first load and every
 * pull-to-refresh both call getRoomList. The shared mCallback parses INT_ROOM_LIST responses into
 * ApiListResponse<RoomModel> and replaces the adapter's rows. A ChatRoomIsCloseEvent on the event
 * bus closes the screen.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.lorrotro.sweetchat.event.chatroom.ChatRoomIsCloseEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.RoomRectListAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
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
import org.jsoup.helper.StringUtil;

/**
 * 描述：所有热门房间
 */
public class HAllPopularActivity extends BaseActivity {

    View vTop;
    View vBg;
    ImageView btnBack;
    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout rlToprl;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;

    private RoomRectListAdapter normalAdapter;
    /**
     * Request code for the room-list call; the parse and success callbacks switch on it to pick
     * their branch.
     */
    private static final int INT_ROOM_LIST = 700051;

    private String strTitle;
    /**
     * Sent unchanged as request parameters; getStringExtra leaves them null when the intent lacks
     * them.
     */
    private String type;
    private String sub_type;

    @Override
    public void initParam() {
        // Any exception while reading extras is only printed, leaving the three fields null.
        try {
            if (getIntent() != null) {
                strTitle = getIntent().getStringExtra("title");
                type = getIntent().getStringExtra("type");
                sub_type = getIntent().getStringExtra("sub_type");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_all_popular);
        // Binding must come before setStatusBarColor and initPullRefreshLayout, which dereference
        // the bound views.
        ButterKnife.bind(this);
        // Registration lets ChatRoomIsCloseEvent reach this activity; onDestroy unregisters it.
        EventUtil.register(this);
        setStatusBarColor(vBg, vTop);
        initPullRefreshLayout();

        // isBlank treats null, empty and whitespace-only titles as absent, so the title view keeps
        // the layout's text.
        if (!StringUtil.isBlank(strTitle)) {
            tvTitle.setText(strTitle);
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
    public void initAdapter() {
        // Requires rvList to be bound already, so initView must have run before this hook.
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        // Starts with no rows; rows appear only when a successful response reaches setNewData.
        normalAdapter = new RoomRectListAdapter(mContext, new ArrayList<>());
        normalAdapter.bindToRecyclerView(rvList);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String jsonData) throws IOException {
                Object responseObj = null;
                switch (requestCode) {
                    case INT_ROOM_LIST: {
                        // The anonymous TypeReference keeps the generic RoomModel type for
                        // fastjson, so result items are built as RoomModel objects.
                        responseObj = JSON.parseObject(jsonData, new TypeReference<ApiListResponse<RoomModel>>() {
                        });
                        break;
                    }
                }
                // Request codes other than INT_ROOM_LIST yield null here.
                return responseObj;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object responseObj) {
                closeLoadingDialog();
                switch (requestCode) {
                    case INT_ROOM_LIST: {
                        ApiListResponse<RoomModel> response = (ApiListResponse<RoomModel>) responseObj;
                        // There are three outcomes: success replaces the list, a server-side
                        // failure toasts the server's message, and a null response toasts the
                        // retry text followed by the code, for example that text plus 700051.
                        if (response != null && response.isSuccessed()) {
                            List<RoomModel> roomModel = response.getResult();
                            // setNewData replaces the rows instead of appending, so each refresh
                            // shows only the latest result.
                            normalAdapter.setNewData(roomModel);
                        } else if (response != null) {
                            showToast(response.getMsg());
                        } else {
                            // 错误
                            showToast(getStrRes(R.string.user_page_error_net_again) + String.valueOf(requestCode));
                        }
                        // Runs in all three branches, so the refresh header is closed however the
                        // response turns out.
                        endRefresh();
                        break;
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Only the room-list request drives the refresh header, but the dialog is closed
                // and the toast shown for any failing code.
                if (requestCode == INT_ROOM_LIST) {
                    endRefresh();
                }
                // 请求错误
                closeLoadingDialog();
                showToast(getStrRes(R.string.user_page_error_net_again) + String.valueOf(requestCode));
            }
        };
    }

    @Override
    public void initValue() {
        getRoomList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With this set to false, the list stays in place while the Material header is pulled down
        // over it.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRoomList();
            }
        });
    }

    private void getRoomList() {
        HashMap<String, String> param = getBaseParams();
        // Adds the user's wowo_id, type and sub_type to BaseActivity's common params; HashMap
        // accepts null, so a missing extra is sent as a null value.
        param.put("wowo_id", getSafeUser().getWowo_id());
        param.put("type", type);
        param.put("sub_type", sub_type);
        startHttp("POST", InterfaceAddress.URL_ALL_ROOM_LIST, param, INT_ROOM_LIST);
    }

    private void endRefresh(){
        try {
            // The null check covers callbacks arriving after unbind has cleared the field in
            // onDestroy.
            if (srlRefreshLayout != null) {
                srlRefreshLayout.finishRefresh();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 触发关闭房间事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatRoomIsCloseEvent(ChatRoomIsCloseEvent closeEvent) {
        LogUtil.e("test","SearchActivity接收到关闭事件");
        try {
            // Finishes on every posted close event, without looking at which room the event refers
            // to.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
