/*
 * Shows the user's invite list in a pull-to-refresh RecyclerView and lets the user exchange an
 * entry from that list. Every request goes through startHttp with one of two request codes. The
 * shared mCallback then parses the JSON by that code into a typed response, and the success
 * handler either fills the adapter or shows the empty text. An exchange started from the adapter's
 * toId callback reloads the list with getList when it succeeds. A pull-to-refresh also calls
 * getList, and closePtrFrame ends the refresh animation when a response or failure arrives. The
 * view fields have no annotations because HInviteActivity$$ViewBinder fills them.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.InviteCallback;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.InviteModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.InviteAdapter;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HInviteActivity extends BaseActivity {
    /**
     * These request codes tag each startHttp call so the parse, success and failure handlers can
     * tell the two requests apart. They are also appended to the generic error toast.
     */
    private static final int NUM_INVITE_LIST=600090;
    private static final int NUM_INVITE_EXCHANGE=600091;
    private InviteAdapter inviteAdapter;

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        // This runs after ButterKnife.bind because vBg and vTop are null until binding has run.
        setStatusBarColor(vBg,vTop);
        // dynamicsPtrFrame must already be bound before the pull-to-refresh setup runs.
        initPullToRefresh();
    }

    @Override
    public void initListener() {
        // btnBack must already be bound by initView when this listener is attached.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        inviteAdapter=new InviteAdapter(mContext);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setHasFixedSize(true);
        inviteAdapter.setCallback(new InviteCallback() {
            @Override
            public void toId(String id) {
                // A null or empty id is ignored, so no request is sent.
                if (!StringUtils.isEmpty(id)){
                    HashMap<String,String> maps=getBaseParams();
                    maps.put("wowo_id",getUser_2().getWowo_id());
                    maps.put("to_wowo_id",id);
                    // The reply comes back through mCallback under NUM_INVITE_EXCHANGE. goPoint
                    // runs right after the request starts and does not wait for that reply.
                    startHttp("POST",InterfaceAddress.URL_INVITE_EXCHANGE,maps,NUM_INVITE_EXCHANGE);
                    goPoint("own_yaoqing_lingjiang");
                }
            }
        });
        inviteAdapter.bindToRecyclerView(rvList);
    }

    @Override
    public void initValue() {
        getList();
    }

    @Override
    public void initNetCallback() {
        mCallback=new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode){
                    case NUM_INVITE_LIST:
                        return JSON.parseObject(json,new TypeReference<ApiListResponse<InviteModel>>(){}.getType());

                    case NUM_INVITE_EXCHANGE:
                        return JSON.parseObject(json,new TypeReference<ApiStringResponse>(){}.getType());
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // Any running refresh is ended on every success, whichever request it was.
                closePtrFrame();
                switch (requestCode){
                    case NUM_INVITE_LIST:
                        ApiListResponse<InviteModel> apiListResponse=(ApiListResponse<InviteModel>)result;
                        if (apiListResponse!=null&& apiListResponse.isSuccessed()){
                            List<InviteModel> models=apiListResponse.getResult();
                            // When the list is null or empty, setNewData is skipped. The adapter
                            // keeps its previous items, but rvList is hidden.
                            if (models!=null&&models.size()>0){
                                inviteAdapter.setNewData(models);
                                tvEmpty.setVisibility(View.GONE);
                                rvList.setVisibility(View.VISIBLE);
                            }else {
                                rvList.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }else{
                            rvList.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                            if (apiListResponse!=null){
                                showToast(apiListResponse.getMsg());
                            }else {
                                // A null result means parsing gave nothing, so the toast shows the
                                // generic text followed by the code, for example the text plus
                                // 600090.
                                showToast(getStrRes(R.string.user_page_error_net_again)+requestCode);
                            }
                        }
                        break;
                    case NUM_INVITE_EXCHANGE:
                        ApiStringResponse apiStringResponse=(ApiStringResponse)result;
                        if (apiStringResponse!=null&& apiStringResponse.isSuccessed()){
                            // A successful exchange reloads the whole list from the server instead
                            // of editing the adapter locally.
                            getList();
                        }else {
                            if (apiStringResponse!=null){
                                showToast(apiStringResponse.getMsg());
                            }else {
                                showToast(getStrRes(R.string.user_page_error_net_again)+requestCode);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Only the list request closes the refresh header on failure, since the list
                // request is the one a pull starts.
                if (requestCode==NUM_INVITE_LIST){
                    closePtrFrame();
                }
                showToast(getStrRes(R.string.user_page_error_net_again)+requestCode);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the shared DialogManagerUtil instance to dismiss its invite-receive dialog when
        // this screen is destroyed.
        DialogManagerUtil.getInstance().dismissInviteReceiveDialog();
    }

    private void initPullToRefresh() {
        //header
        final MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 30, 0, 30);
        header.setPtrFrameLayout(dynamicsPtrFrame);
        dynamicsPtrFrame.setHeaderView(header);
        // In this pull-to-refresh library, a resistance of 2.7 makes the header move less than the
        // finger. A refresh needs a pull of 1.2 times the header height.
        dynamicsPtrFrame.setResistance(2.7f);
        dynamicsPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        dynamicsPtrFrame.setDurationToClose(200);
        dynamicsPtrFrame.setDurationToCloseHeader(1000);
        // With pull-to-refresh set to false, the refresh starts on release rather than while
        // dragging. The header then stays visible until refreshComplete is called.
        dynamicsPtrFrame.setPullToRefresh(false);
        dynamicsPtrFrame.setKeepHeaderWhenRefresh(true);
        dynamicsPtrFrame.disableWhenHorizontalMove(true);
        // Registering the header as a UI handler lets it animate with the pull progress.
        dynamicsPtrFrame.addPtrUIHandler(header);
        // The header stays at least 1500 ms even if the list reply arrives sooner. Pinning keeps
        // the content still while the header slides over it.
        dynamicsPtrFrame.setLoadingMinTime(1500);
        dynamicsPtrFrame.setPinContent(true);

        dynamicsPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // getList runs 200 ms after the refresh begins. closePtrFrame ends the refresh
                // only once the reply or failure arrives.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getList();
                    }
                }, 200);
            }
        });
    }

    private void getList() {
        // Adds the current user's wowo_id to the base parameters. The reply is handled under
        // NUM_INVITE_LIST.
        HashMap<String,String> maps=getBaseParams();
        maps.put("wowo_id",getUser_2().getWowo_id());
        startHttp("POST",InterfaceAddress.URL_INVITE_LIST,maps,NUM_INVITE_LIST);
    }

    private void closePtrFrame() {
        // unbind sets dynamicsPtrFrame to null, so a reply that arrives after unbinding must not
        // touch it.
        if (dynamicsPtrFrame != null) {
            dynamicsPtrFrame.refreshComplete();
        }
    }

    /**
     * These fields are package-private so that HInviteActivity$$ViewBinder, in the same package,
     * can assign them directly.
     */
    View vTop;
    View vBg;
    ImageView btnBack;
    RecyclerView rvList;
    RelativeLayout rlTop;
    TextView tvEmpty;
    PtrClassicFrameLayout dynamicsPtrFrame;
}
