/*
 * Lets the user pick a chat room background from a grid fetched from the server, then returns the
 * pick to the caller. The room id and the current choice arrive as intent extras. initView binds
 * the views and requests the list, and the network callback parses and shows the response, keyed
 * by request id 1. Tapping an item marks it as the only selected one and remembers it, the save
 * button hands it back as the result, and returning from the store reloads the list. initListener
 * needs initAdapter to have created roomBgAdapter, and initAdapter needs the views to be bound.
 */
package com.lorrotro.sweetchat.ui.activity.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.RoomBgModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.activity.StoreActivity;
import com.lorrotro.sweetchat.ui.adapter.chatroom.RoomBgAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HSetRoomBgActivity extends BaseActivity {

    private static final int SELECT_ROOM_BG = 0x6002;
    View vTop;
    View vBg;
    RelativeLayout rlBack;
    TextView tvTitle;
    TextView tvSvae;
    RelativeLayout rlTitle;
    RecyclerView rvList;
    TextView tvMore;

    String room_id = ""; //房间号
    RoomBgAdapter roomBgAdapter; //背景图列表
    List<RoomBgModel> list;
    String chooseId = ""; //已经选择的商品Id
    /**
     * Stays null until an item is tapped, and save only sets a result when it is non-null.
     */
    RoomBgModel select_bg_info = null;
    /**
     * Request code used to open the store and matched again in onActivityResult.
     */
    private int buyRoomBg = 6001;

    @Override
    public void initParam() {
        // Either extra may be absent, which leaves the field null instead of its empty default.
        room_id = getIntent().getStringExtra("room_id");
        chooseId =  getIntent().getStringExtra("chooseId");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_roombg);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // Starts the list request as soon as the views exist, and the result arrives in
        // onSuccessCallback.
        GetRoomBgList();
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更多
                Intent it = new Intent(mContext, StoreActivity.class);
                it.putExtra("page",2);
                // Because this code is checked in onActivityResult, coming back from the store
                // triggers a reload.
                launchActivityForResult(it,buyRoomBg);
                goPoint("room_set_bg_more");
            }
        });

        tvSvae.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确认
                if(select_bg_info != null){
                    //选择了新的背景图
                    Intent noticeIntent = new Intent();
                    noticeIntent.putExtra("select_bg_info", select_bg_info);
                    // If nothing was tapped, no result is set, and the caller receives the default
                    // cancelled result.
                    setResult(RESULT_OK , noticeIntent);
                }
                goPoint("room_set_bg_save");
                finish();
            }
        });

        roomBgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //只选中点击的一项
                        select_bg_info = list.get(position);
                        for (int i=0; i< list.size(); i++){
                            list.get(i).setIs_selection(0);
                        }
                        list.get(position).setIs_selection(1);
                        roomBgAdapter.setNewData(list);
                        goPoint("room_set_bg_check");

                    }
                });
            }
        });

       rlBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               finish();
           }
       });

    }

    @Override
    public void initAdapter() {
        // Created with whatever list holds at this point, and loaded data reaches it later through
        // setNewData in onSuccessCallback.
        roomBgAdapter = new RoomBgAdapter(mContext,list);
        roomBgAdapter.setChooseId(chooseId);
        // Lays the backgrounds out in three columns.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 19));
        rvList.setLayoutManager(manager);
        rvList.setAdapter(roomBgAdapter);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestId, String res) throws IOException {
                Object model;
                // Only request id 1, the list request sent by GetRoomBgList, is parsed, and any
                // other id yields null.
                switch (requestId){
                    case 1:
                        model =  JSON.parseObject(res,new TypeReference<ApiListResponse<RoomBgModel>>(){});
                        break;
                    default:
                        model = null;
                }

                return model;
            }

            @Override
            public void onSuccessCallback(int requestId, Object response) {
                closeLoadingDialog();
                switch (requestId){
                    case 1:
                        ApiListResponse<RoomBgModel> model = (ApiListResponse<RoomBgModel>) response;
                        // On success the fetched list replaces list, so later taps index into the
                        // new data. A failed response shows the server's message and keeps the old
                        // list, and a null model does nothing.
                        if (model != null  && model.isSuccessed()) {
                            list = model.getResult();
                            roomBgAdapter.setNewData(list);
                        }else if (model != null){
                            showToast(model.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestId, int errorCode, Exception e) {
                closeLoadingDialog();
                // Every network or parse failure shows the same generic string resource.
                showToast(getStrRes(R.string.fuwuduanqingqiuyicha));
            }
        };
    }

    //背景图列表
    private void GetRoomBgList() {
        showLoadingDialog(false);
        // Adds the room id to the base parameters, and request id 1 routes the reply to the
        // matching parse and success branches.
        HashMap map = getBaseParams();
        map.put("room_id", room_id);
        startHttp("POST", InterfaceAddress.URL_GET_ROOM_BG_LIST,map,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the store screen returns, whatever its result code, so newly bought
        // backgrounds appear.
        if (requestCode == buyRoomBg){
            //刷新背景图界面
            GetRoomBgList();
        }
    }
}
