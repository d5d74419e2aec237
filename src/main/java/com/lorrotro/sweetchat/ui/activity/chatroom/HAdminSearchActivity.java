/*
 * Lets the user search the members of the room named in the intent by keyword, so they can be made
 * administrators. A keyword from the search button or the keyboard's search action is sent as one
 * POST request tagged SEARCH_ADMIN_REQUEST. The parsed list replaces the adapter's data, or the
 * data is cleared and a no-result toast is shown. Emptying the text posts SearchCancelEvent on the
 * event bus. The screen finishes when a SetAdminNewEvent is posted, and HAdminActivity receives
 * the same event and sends the server request.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.lorrotro.sweetchat.event.SetAdminNewEvent;
import com.lorrotro.sweetchat.event.search.SearchCancelEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.AdminModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.SearchAdminRequestAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理员-添加管理员
 */
public class HAdminSearchActivity extends BaseActivity {
    /**
     * This code ties the request to its parse and success branches and must differ from other
     * codes this callback handles.
     */
    public static final int SEARCH_ADMIN_REQUEST = 11999888;
    /**
     * These view fields stay null until ButterKnife.bind runs, which assigns them through
     * HAdminSearchActivity$$ViewBinder.
     */
    RelativeLayout rlBack;
    ImageView actionbarSearchLeft;
    EditText searchEditText;
    RelativeLayout viewSearchBarContainerRl;
    TextView tvSearch;
    RecyclerView rvList;
    //房间号
    String room_id;
    View vTop;
    View vBg;
    SearchAdminRequestAdapter mAdapter;
    List<AdminModel> models;
    RelativeLayout rlTitle;

    @Override
    public void initParam() {
        // Every search request sends this room id.
        room_id = getIntent().getStringExtra("room_id");

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_admin_search);
        ButterKnife.bind(this);
        // Registration is needed for SetAdminNewEvent to close this screen; onDestroy removes it.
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
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword shows a toast and sends nothing. Text made only of spaces still
                // passes, because the length is not trimmed.
                if (searchEditText.getText().toString().length() == 0) {
                    showToast(mContext.getStrRes(R.string.guanjiancibudeweikon_ad55ef23719f2adf9415b37dc8c2fb36));
                    return;
                }
                String keyword = searchEditText.getText().toString();
                GoSearch(keyword);
                // The keyboard is hidden after the request is started.
                SoftKeyBoardListener.HideSoftKeyboard(searchEditText);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // The event is posted only when the text becomes empty, for example after deleting
                // the last character. The result list itself is not cleared here.
                if (keyword.length() <= 0) {
                    EventUtil.post(new SearchCancelEvent());
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchEditText.getText().toString().length() == 0) {
                        showToast(mContext.getStrRes(R.string.guanjiancibudeweikon_ad55ef23719f2adf9415b37dc8c2fb36));
                        // Returning true marks the search action as handled even though nothing
                        // was sent.
                        return true;
                    }
                    String keyword = searchEditText.getText().toString();
                    GoSearch(keyword);
                    SoftKeyBoardListener.HideSoftKeyboard(searchEditText);
                    return true;
                }
                // Other editor actions return false, so their default handling still runs.
                return false;
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new SearchAdminRequestAdapter(mContext, models);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode) {
                    case SEARCH_ADMIN_REQUEST:
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<AdminModel>>() {
                        });
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // The dialog is closed first for every request code, before the result is
                // inspected.
                closeLoadingDialog();
                switch (requestCode) {
                    case SEARCH_ADMIN_REQUEST:
                        // The outer catch covers a result that is not an ApiListResponse.
                        try {
                            ApiListResponse apiListResponse = (ApiListResponse) result;
                            if (apiListResponse != null && apiListResponse.isSuccessed()) {
                                try {
                                    // This cast is unchecked; a failure is caught by the inner
                                    // catch and the adapter keeps its data.
                                    List<AdminModel> models = (List<AdminModel>) apiListResponse.getResult();
                                    // With no matches (or no list) the list is cleared and a
                                    // toast is shown.
                                    if (models != null && models.size() > 0) {
                                        mAdapter.setNewData(models);
                                    } else {
                                        mAdapter.setNewData(new ArrayList<AdminModel>());
                                        showToast(mContext.getStrRes(R.string.sousuowujieguo_ad373af3408a3e89d91b15952d575713));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A failed response shows the server message, and a null response
                                // shows the same network error used by onFailureCallback.
                                showToast(apiListResponse != null ? apiListResponse.getMsg()
                                        : mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception exception) {
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a));
            }
        };
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetAdminNewEvent(SetAdminNewEvent event) {
        // Selecting a member ends the search, and HAdminActivity handles the same event and sends
        // the change.
        finish();
    }

    /**
     * Opens a loading dialog that either callback closes. The keyword is sent exactly as typed.
     */
    public void GoSearch(String keyword) {
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("keyword", keyword);
        params.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_GET_SEARCH_ADMIN_REQUEST, params, SEARCH_ADMIN_REQUEST);
    }
}
