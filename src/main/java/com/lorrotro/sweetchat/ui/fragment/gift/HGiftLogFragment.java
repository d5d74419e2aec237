/*
 * Lists gift records for one room, loaded in pages. initView reads the room id and sends the first
 * request, and initAdapter sets up the list with a load-more listener. Both requests go to the
 * same address and are told apart by request code in the callback. The first page replaces the
 * adapter data; each later page is requested with the id of the last loaded record and appended,
 * and an empty page ends paging.
 */
package com.lorrotro.sweetchat.ui.fragment.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.GiftLogModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.GiftLogAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 礼物记录.
 *
 */

public class HGiftLogFragment extends BaseFragment {
    /**
     * Room id from the roomid argument, sent with every request.
     */
    String roomid;
    /**
     * Request codes: both parse to the same list response, but they are handled differently on
     * success.
     */
    private static final int GET_GIFT_LOG_REQUEST = 1;
    private static final int GET_GIFT_LOG_ADD_REQUEST = 2;
    /**
     * Records most recently received. Each successful response replaces this list, and the
     * load-more listener takes the next lastid from it.
     */
    List<GiftLogModel> list=new ArrayList();
    GiftLogAdapter mAdapter;

    RecyclerView rvList;
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments are required, and the room id must be read before GetGiftLog sends it.
        roomid = bundle.getString("roomid");
        mRootView = inflater.inflate(R.layout.fragment_gift_redbag_log, null);
        ButterKnife.bind(this, mRootView);
        // The success branches use mAdapter, so initAdapter must have run before this reply is
        // handled.
        GetGiftLog();

    }
    @Override
    public void initAdapter() {
        mAdapter = new GiftLogAdapter(mContext, list);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(15)));
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Passing rvList lets the adapter call the listener when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no records the value -1 is sent; otherwise the last record's id is sent, so
                // records with ids 9, 7 and 5 give lastid 5.
                String lastid="-1";
                if(list.size()>0){
                    lastid=list.get(list.size()-1).getId()+"";
                }

                GetGiftLogADD(lastid);
            }
        }, rvList);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int reqeustCode, String body) throws IOException {
                // Both codes parse to the same type; any other code yields null.
                switch (reqeustCode) {


                    case GET_GIFT_LOG_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiListResponse<GiftLogModel>>() {
                        });
                    case GET_GIFT_LOG_ADD_REQUEST:
                        return JSON.parseObject(body, new TypeReference<ApiListResponse<GiftLogModel>>() {
                        });
                }

                return null;
            }
            @Override
            public void onSuccessCallback(int reqeustCode, Object response) {
                switch (reqeustCode) {
                    case GET_GIFT_LOG_REQUEST:
                        try{
                            ApiListResponse<GiftLogModel> result= (ApiListResponse<GiftLogModel>)response;
                            if(result!=null&&result.isSuccessed()){
                                // A successful reply replaces the field and the shown data. A
                                // failed reply keeps the old data and shows the load-failed text
                                // followed by the server message, or by nothing when the reply is
                                // null.
                                list=result.getResult();
                                mAdapter.setNewData(list);
                            }else{
                                showToast(getStrRes(R.string.jiazaishibai)+(result!=null?result.getMsg():""));
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case GET_GIFT_LOG_ADD_REQUEST:
                        try{
                            ApiListResponse<GiftLogModel> result= (ApiListResponse<GiftLogModel>)response;
                            if(result!=null&&result.isSuccessed()){
                                // The field now holds only the newest page, which is appended to
                                // the adapter, so the next lastid comes from this page's last
                                // record.
                                list=result.getResult();
                                if(list!=null&&list.size()>0){
                                    mAdapter.addData(list);
                                    mAdapter.loadMoreComplete();
                                }else{
                                    // A null or empty page ends paging, and true hides the
                                    // load-more footer.
                                    mAdapter.loadMoreEnd(true);
                                }
                            }else{
                                showToast(getStrRes(R.string.jiazaishibai)+(result!=null?result.getMsg():""));
                                // Marks load-more as failed so that the footer offers a retry.
                                mAdapter.loadMoreFail();

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int reqeustCode, int errorCode, Exception e) {
                // The toast text is fixed. Only the paging request also marks load-more as failed;
                // the first request gets no further handling.
                showToast("服务端返回有误，请重新尝试");
                if(reqeustCode==GET_GIFT_LOG_ADD_REQUEST){
                    mAdapter.loadMoreFail();
                }
            }
        };

    }
    @Override
    public void initValue() {
    }

    /**
     * 获取礼物动态
     */
    private void GetGiftLog() {
        HashMap<String, String> maps = getBaseParams();
        maps.put("room_id", roomid);
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_LOG, maps, GET_GIFT_LOG_REQUEST);

    }


    /**
     * 加载更多礼物动态
     */
    private void GetGiftLogADD(String lastid) {
        HashMap<String, String> maps = getBaseParams();
        maps.put("room_id", roomid);
        // Same address and room as GetGiftLog, plus the lastid chosen by the load-more listener.
        maps.put("lastid",lastid);
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_LOG, maps, GET_GIFT_LOG_ADD_REQUEST);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
