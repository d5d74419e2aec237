/*
 * Shows a list of rooms in two modes: a random room list requested when the view is built, and
 * keyword results requested on a SearchGoEvent. The random request sends type "random" with the
 * current user's sex, country and wowo_id to the room list endpoint. The keyword request sends
 * type "1" to the search endpoint that the people fragment also uses. Both replies go through one
 * shared parse and success callback, and the isRandom flag lets a late random reply be discarded
 * once a search has started. A SearchCancelEvent empties the list and hides both panels.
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
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.search.SearchCancelEvent;
import com.lorrotro.sweetchat.event.search.SearchGoEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.search.SearchRoomRequestAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HSearchRoomFragment extends BaseFragment {

    @Bind(R.id.rv_room_request) RecyclerView rvRoomRequest;
    SearchRoomRequestAdapter roomRequestAdapter;
    /**
     * Replaced by each successful server list; it may be null, and setNewData receives it
     * unchanged.
     */
    List<RoomModel> roomRequestList;
    @Bind(R.id.ll_page_request) LinearLayout llPageRequest;
    @Bind(R.id.ll_no_data) LinearLayout llNoData;
    /**
     * Declared as a TextView despite its rl prefix. It shows only when a random fetch returns at
     * least one room.
     */
    @Bind(R.id.rl_new_open_room) TextView rlNewOpenRoom;

    /**
     * True between GetRoomList and the next SearchGoEvent; it guards against stale random replies
     * and controls rlNewOpenRoom.
     */
    boolean isRandom;


    /**
     * 20002 marks the random list request and 20003 the keyword search; the success callback tells
     * them apart by these values.
     */
    private static final int URL_GET_ROOM_LIST_REQUEST = 20002;
    private static final int URL_GET_ROOM_SEARCHREQUEST_REQUEST = 20003;

    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_search_room, null);
        ButterKnife.bind(this, mRootView);
        EventUtil.register(this);
        // Fires the random request while the view is being built; the success path later relies on
        // the adapter from initAdapter.
        GetRoomList();
    }


    @Override
    public void initAdapter() {
        roomRequestAdapter = new SearchRoomRequestAdapter(mContext, roomRequestList);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
        // All four spacing values are zero, unlike the people list, so the decoration adds no gap
        // here.
        rvRoomRequest.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0));
        rvRoomRequest.setLayoutManager(linearLayoutManager);
        rvRoomRequest.setAdapter(roomRequestAdapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                if (requestCode == URL_GET_ROOM_LIST_REQUEST || requestCode == URL_GET_ROOM_SEARCHREQUEST_REQUEST) {
                    // Both request codes parse into ApiListResponse<RoomModel>; any other code
                    // returns null and reaches onSuccessCallback as a null response.
                    return JSON.parseObject(result, new TypeReference<ApiListResponse<RoomModel>>() {
                    });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                if (requestCode == URL_GET_ROOM_LIST_REQUEST || requestCode == URL_GET_ROOM_SEARCHREQUEST_REQUEST) {
                    // Example: a search is sent while the random list is still loading; the random
                    // reply then returns here and does not overwrite the search results.
                    if (requestCode == URL_GET_ROOM_LIST_REQUEST && !isRandom) {
                        return;
                    }
                    // Unlike the people fragment, this cast sits outside any try block, so a
                    // response of another type would throw here.
                    ApiListResponse<RoomModel> result = (ApiListResponse<RoomModel>) response;
                    if (result != null && result.isSuccessed()) {
                        roomRequestList = result.getResult();
                        roomRequestAdapter.setNewData(roomRequestList);
                        llPageRequest.setVisibility(View.VISIBLE);
                        // Only the visibility updates are wrapped; by this point the adapter has
                        // already received the new list.
                        try {
                            if (roomRequestList != null && roomRequestList.size() > 0) {
                                if (isRandom) {
                                    rlNewOpenRoom.setVisibility(View.VISIBLE);
                                } else {
                                    rlNewOpenRoom.setVisibility(View.GONE);
                                }
                                llNoData.setVisibility(View.GONE);
                            } else {
                                rlNewOpenRoom.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // When isSuccessed is false, the server's message is shown as a toast; a
                        // null response does nothing.
                        if (result != null) {
                            showToast(result.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception strMsg) {
                closeLoadingDialog();
                // Unlike the people fragment, the toast carries no request code, so the two
                // requests fail with identical text.
                showToast(getStrRes(R.string.user_page_error_net_again));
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

    private void GetRoomList() {

        isRandom = true;
        HashMap<String, String> param = getBaseParams();
        // The type "random" here selects the room list mode, while the search request sends "1"
        // for rooms.
        param.put("type", "random");
        param.put("sex", "" + mContext.getSafeUser().getSex());
        param.put("country", mContext.getSafeUser().getCountry());
        param.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_ROOMLIST, param, URL_GET_ROOM_LIST_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchGoEvent(SearchGoEvent event) {
        // Set before the request goes out, so the success callback ignores a random reply that
        // arrives afterwards.
        isRandom = false;
        HashMap<String, String> param = getBaseParams();
        param.put("keyword", event.getKey());
        param.put("type", "1");
        startHttp("POST", InterfaceAddress.URL_GET_SEARCH_REQUEST, param, URL_GET_ROOM_SEARCHREQUEST_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchCancelEvent(SearchCancelEvent event) {
        // A fresh empty list plus two hidden panels returns the screen to its state before any
        // search.
        roomRequestList=new ArrayList<>();
        roomRequestAdapter.setNewData(roomRequestList);
        llPageRequest.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }


    }
