/*
 * Shows the current user's blacklist and lets them remove entries from it. GetUserElation_Black
 * loads the list at view setup, on pull-to-refresh and on each ActivityOnResumeEvent. The reply is
 * matched by request code in the parse and success callbacks, replaces list and the adapter's
 * data, and toggles the empty label. Tapping an item child opens a confirmation dialog, and
 * confirming sends a status-7 request whose success reloads the list and posts
 * EventRefreshFriendList. The click handler indexes the same list object the adapter last
 * received, so a position maps to the row shown.
 */
package com.lorrotro.sweetchat.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.ActivityOnResumeEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.module.EventRefreshFriendList;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.setting.BlackListAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HBlackActivity extends BaseActivity {


    /**
     * These view fields carry no binding annotations; HBlackActivity$$ViewBinder fills them in
     * bind and nulls them in unbind, so they are null before binding.
     */
    RelativeLayout rlTop;
    RecyclerView rvList;
    SmartRefreshLayout srlRefreshLayout;

    TextView tvEmpty;
    /**
     * Replaced as a whole by each successful load and handed to the adapter; it is null until the
     * first load succeeds.
     */
    List<UserModel> list;

    BlackListAdapter blackListAdapter;

    /**
     * Passed to startHttp and returned as flag, these codes select the parser and handler in
     * mCallback, so they must stay distinct.
     */
    private static final int URL_SET_USER_BLACK_REQUEST = 20006;
    private static final int URL_GET_USER_ELATION_BLACK_REQUEST = 100003;


    @Override
    public void initValue() {
    }

    @Override
    public void initView() {
        setContentView(com.lorrotro.sweetchat.R.layout.activity_black);
        ButterKnife.bind(this);
        // setStatusBarColor receives vBg and vTop, so it must run after ButterKnife.bind has
        // filled them.
        setStatusBarColor(vBg, vTop);
        // The first load starts here, and its reply updates blackListAdapter and tvEmpty, so the
        // adapter must exist by the time that reply is handled.
        GetUserElation_Black();
        initPullRefreshLayout();
    }

    RelativeLayout rlBack;
    View vTop, vBg;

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
    public void initParam() {

    }

    @Override
    public void initAdapter() {

        // list may still be null here; each later load passes its list to the adapter through
        // setNewData.
        blackListAdapter = new BlackListAdapter(mContext, list);
        blackListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final String toWowoId = list.get(position).getWowo_id();
                new HOkAndCancelDialog(mContext, getString(com.lorrotro.sweetchat.R.string.whether_to_cancel_the_user_blacklist), getString(com.lorrotro.sweetchat.R.string.yes), getString(com.lorrotro.sweetchat.R.string.think_again), new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        try {
                            // The user id is taken when the item is tapped, so a reload while the
                            // dialog is open does not change which user is removed.
                            SetUserElation_NoBlack(toWowoId);
                            goPoint("own_set_black_cancel_yes");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClickCancel() {
                        goPoint("own_set_black_cancel_zaixx");
                    }
                }).show();
                // This tag is sent as soon as the dialog is shown, before the user chooses; the OK
                // and cancel branches each send their own tag.
                goPoint("own_set_black_cancel");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Every spacing value is zero, dp2px(0) included, so the decoration adds no gaps between
        // rows.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(0)));
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(blackListAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initPullRefreshLayout() {
        srlRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        // With content translation off, the header shows over the list while refreshing instead of
        // pushing the rows down.
        srlRefreshLayout.setEnableHeaderTranslationContent(false);
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull runs a full reload; finishRefresh in the success or failure callback
                // stops the spinner.
                GetUserElation_Black();
            }
        });
    }


    // Loads the users with relation status 4 (blacklisted)
    private void GetUserElation_Black() {
        // The current user's wowo_id and status 4 are added on top of the common parameters from
        // getBaseParams.
        HashMap<String, String> mapParams = getBaseParams();
        mapParams.put("wowo_id", mContext.getUser_2().getWowo_id());
        mapParams.put("status", "4");
        startHttp("POST", InterfaceAddress.URL_GET_USER_ELATION, mapParams, URL_GET_USER_ELATION_BLACK_REQUEST);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int flag, String returnJson) throws IOException {
                // An unknown flag returns null, and the success handler then falls through its
                // switch without acting.
                Object object = null;
                switch (flag) {
                    case URL_SET_USER_BLACK_REQUEST:
                        object = JSON.parseObject(returnJson, new TypeReference<ApiStringResponse>() {
                        });
                        break;
                    case URL_GET_USER_ELATION_BLACK_REQUEST:
                        object = JSON.parseObject(returnJson, new TypeReference<ApiListResponse<UserModel>>() {
                        });
                        break;
                }
                return object;
            }

            @Override
            public void onSuccessCallback(int flag, Object object) {
                // The loading dialog is opened only by SetUserElation_NoBlack, but it is closed
                // for every successful response, list loads included.
                closeLoadingDialog();
                switch (flag) {
                    case URL_SET_USER_BLACK_REQUEST:
                        ApiStringResponse mBase = (ApiStringResponse) object;
                        if (mBase != null && mBase.isSuccessed()) {
                            // After a removal the list is fetched again from the server instead of
                            // dropping the row locally, and listeners of EventRefreshFriendList
                            // are told to refresh.
                            GetUserElation_Black();
                            showToast(getStrRes(com.lorrotro.sweetchat.R.string.user_page_success_set));
                            EventUtil.post(new EventRefreshFriendList());
                        } else {
                            // A null response shows a generic failure string; otherwise the
                            // server's own message is shown.
                            showToast(mBase != null ? mBase.getMsg() : getStrRes(com.lorrotro.sweetchat.R.string.jiazaishibaiqingshao));
                        }
                        break;
                    case URL_GET_USER_ELATION_BLACK_REQUEST:
                        ApiListResponse<UserModel> mBase5 = (ApiListResponse) object;
                        if (mBase5 != null && mBase5.isSuccessed()) {
                            list = mBase5.getResult();
                            // A null or empty result shows tvEmpty: for example, 0 users leaves
                            // the label visible and 3 users hides it. The adapter receives the
                            // list either way.
                            if (list != null && list.size() > 0) {
                                tvEmpty.setVisibility(View.GONE);
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                            blackListAdapter.setNewData(list);
                        } else {
                            // On failure the previous list stays on screen, and the toast appends
                            // the server message, or nothing when the response is null.
                            showToast(getStrRes(com.lorrotro.sweetchat.R.string.jiazaishibai) + (mBase5 != null ? mBase5.getMsg() : ""));
                        }
                        // This runs for list replies whether or not they succeeded, so the
                        // pull-to-refresh spinner stops in both cases.
                        srlRefreshLayout.finishRefresh();
                        break;
                }

            }

            @Override
            public void onFailureCallback(int flag, int ret, final Exception e) {
                closeLoadingDialog();

                // A failure of either request stops the refresh and shows the same generic
                // message, whatever ret and e hold.
                srlRefreshLayout.finishRefresh();
                showToast(getStrRes(com.lorrotro.sweetchat.R.string.jiazaishibaiqingshao));
            }
        };
    }

    // Removes the given user from the blacklist (relation status 7)
    public void SetUserElation_NoBlack(String key) {
        // The dialog stays up until onSuccessCallback or onFailureCallback closes it.
        showLoadingDialog(false);
        HashMap<String, String> mapParams = getBaseParams();
        mapParams.put("wowo_id", mContext.getUser_2().getWowo_id());
        mapParams.put("to_wowo_id", key);
        mapParams.put("status", "7");
        // Removal posts to URL_SET_USER_ELATION with status 7, while loading uses
        // URL_GET_USER_ELATION with status 4; both replies arrive in mCallback.
        startHttp("POST", InterfaceAddress.URL_SET_USER_ELATION, mapParams, URL_SET_USER_BLACK_REQUEST);
    }

    /**
     * Delivered on the main thread; each event starts its own reload, so several events in a row
     * issue several requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ActivityOnResumeEvent(ActivityOnResumeEvent event) {
        GetUserElation_Black();
    }
}
