/*
 * Shows a list of users in two modes: a random list requested as soon as the view is built, and
 * keyword results requested when a SearchGoEvent arrives. The random request sends the current
 * user's sex, country and wowo_id. The search request sends the keyword with type "2". One parse
 * callback and one success callback serve both request codes. The isRandom flag records which
 * request was sent last, so a late random response cannot replace search results. A
 * SearchCancelEvent empties the list and hides both the result panel and the empty panel.
 */
package com.lorrotro.sweetchat.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.search.SearchCancelEvent;
import com.lorrotro.sweetchat.event.search.SearchGoEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.search.SearchUserRequestAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HSearchPeopleFragment extends BaseFragment {

    @Bind(R.id.rv_user_request) RecyclerView rvUserRequest;
    /**
     * Built in initAdapter, then refilled through setNewData after each successful response and
     * emptied on cancel; it must exist before any response arrives.
     */
    SearchUserRequestAdapter userRequestAdapter;
    List<UserModel> userList;
    @Bind(R.id.ll_page_request) LinearLayout llPageRequest;
    @Bind(R.id.ll_no_data) LinearLayout llNoData;
    @Bind(R.id.tv_new_open_room) TextView tvNewOpenRoom;

    /**
     * True while the random request is the latest one sent. SearchGoEvent sets it to false, and
     * the success callback reads it both to drop stale random responses and to decide whether
     * tvNewOpenRoom shows.
     */
    boolean isRandom;


    /**
     * These codes tell the two requests apart inside the shared callbacks; the room search
     * fragment uses the same 20003 for its own search request.
     */
    private static final int URL_GET_ROOM_SEARCHREQUEST_REQUEST =20003;
    private static final int URL_GET_RANDOM_USER_RESULT_REQUEST =20004;

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because no parent is passed, LayoutInflater does not apply the root view's layout_
        // attributes from the XML.
        mRootView = inflater.inflate(R.layout.fragment_search_people, null);
        ButterKnife.bind(this, mRootView);
        // Needed so the @Subscribe search handlers receive events; onDestroyView undoes it.
        EventUtil.register(this);
        getRandomUser();
    }


    @Override
    public void initAdapter() {
        userRequestAdapter = new SearchUserRequestAdapter(mContext, userList);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
        // addItemDecoration appends, so running this method again on the same RecyclerView would
        // stack a second decoration.
        rvUserRequest.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(8), 0, 0));
        rvUserRequest.setLayoutManager(linearLayoutManager);
        rvUserRequest.setAdapter(userRequestAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                if (requestCode == URL_GET_ROOM_SEARCHREQUEST_REQUEST || requestCode == URL_GET_RANDOM_USER_RESULT_REQUEST) {
                    // The anonymous TypeReference keeps the generic ApiListResponse<UserModel>
                    // type for fastjson. Any other request code parses to null.
                    return JSON.parseObject(result, new TypeReference<ApiListResponse<UserModel>>() {
                    });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                if (requestCode == URL_GET_ROOM_SEARCHREQUEST_REQUEST || requestCode == URL_GET_RANDOM_USER_RESULT_REQUEST) {
                    // Example: the random request is sent, the user searches at once (isRandom
                    // becomes false), and then the random reply arrives; it returns here, so the
                    // search results stay on screen.
                    if (requestCode == URL_GET_RANDOM_USER_RESULT_REQUEST && !isRandom) {
                        return;
                    }
                    try {
                        ApiListResponse<UserModel> result = (ApiListResponse<UserModel>) response;
                        if (result != null && result.isSuccessed()) {
                            // The server list replaces the field as it is and may be null; the
                            // null check below handles that case.
                            userList = result.getResult();
                            userRequestAdapter.setNewData(userList);
                            // The page panel shows even for an empty result, because the llNoData
                            // empty state is displayed alongside it.
                            llPageRequest.setVisibility(View.VISIBLE);
                            if (userList != null && userList.size() > 0) {
                                // For example, five users from a random fetch show tvNewOpenRoom,
                                // while five users from a keyword search hide it.
                                if (isRandom) {
                                    tvNewOpenRoom.setVisibility(View.VISIBLE);
                                } else {
                                    tvNewOpenRoom.setVisibility(View.GONE);
                                }
                                llNoData.setVisibility(View.GONE);
                            } else {
                                tvNewOpenRoom.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An unsuccessful non-null response shows its message; a null response
                            // changes nothing on screen.
                            if (result != null) {
                                showToast(result.getMsg());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception strMsg) {
                closeLoadingDialog();
                // The request code is appended to the message, for example the error text followed
                // by 20004.
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initValue() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchGoEvent(SearchGoEvent event) {
        // Cleared before the request is sent, so any random response still in flight is ignored
        // when it lands.
        isRandom = false;
        HashMap<String, String> param = getBaseParams();
        param.put("keyword", event.getKey());
        param.put("type", "2");
        startHttp("POST", InterfaceAddress.URL_GET_SEARCH_REQUEST, param, URL_GET_ROOM_SEARCHREQUEST_REQUEST);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchCancelEvent(SearchCancelEvent event) {
      // A new empty list is handed to the adapter instead of clearing the old one. With both
      // panels hidden, neither results nor the empty state show.
      userList=new ArrayList<>();
        userRequestAdapter.setNewData(userList);
        llPageRequest.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    public  void getRandomUser(){
        isRandom = true;
        HashMap<String, String> param = getBaseParams();
        // Concatenating with "" turns the sex value into the String the parameter map needs.
        param.put("sex", "" + mContext.getSafeUser().getSex());
        param.put("country", mContext.getSafeUser().getCountry());
        param.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_Random_user_REQUEST, param, URL_GET_RANDOM_USER_RESULT_REQUEST);

    }
}
