/*
 * Lists the users who liked one post. The post id arrives as the "posId" intent extra in
 * initParam, and initView requests the like list right after the layout is bound, so initValue has
 * nothing to load. The reply is parsed under REQUEST_GET_LIKE_LIST_DATA into a list of
 * LikeRoleModel that replaces the adapter's data. An empty list, a null reply and a network
 * failure all end in the same toast. The back area finishes the activity.
 */
package com.lorrotro.sweetchat.friend.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.friend.adapter.LikeDetailAdapter;
import com.lorrotro.sweetchat.friend.entity.LikeRoleModel;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HLikeListActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_one)
    RecyclerView rvOne;
    /**
     * Starts empty and is handed to the adapter in initAdapter. Replies are passed to setNewData
     * rather than added to this list.
     */
    private List<LikeRoleModel> mLikeRoleList;
    private LikeDetailAdapter mLikeAdapter;
    private static final int REQUEST_GET_LIKE_LIST_DATA = 1001;

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_toprl)
    RelativeLayout rlToprl;
    private int posId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initParam() {
        // Defaults to 0 when the intent carries no posId extra.
        posId = getIntent().getIntExtra("posId", 0);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dynamics_activity_like_list);
        ButterKnife.bind(this);
        setStatusBar();
        // The request is sent here, once, right after binding. This screen has no refresh that
        // sends it again.
        requestLikeList(posId);
    }

    @Override
    public void initListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        mLikeRoleList = new ArrayList<>();
        mLikeAdapter = new LikeDetailAdapter(mContext, mLikeRoleList);
        final MyLinearLayoutManager msgLinearManager = new MyLinearLayoutManager(mContext);
        rvOne.setLayoutManager(msgLinearManager);
        rvOne.setAdapter(mLikeAdapter);

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int id, String responseAsString) throws IOException {

                switch (id) {
                    case REQUEST_GET_LIKE_LIST_DATA:
                        return JSON.parseObject(responseAsString, new TypeReference<ApiListResponse<LikeRoleModel>>() {
                        });

                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int id, Object data) {
                closeLoadingDialog();
                switch (id) {

                    case REQUEST_GET_LIKE_LIST_DATA:
                        ApiListResponse<LikeRoleModel> listApiObjResponse = (ApiListResponse<LikeRoleModel>) data;
                        if (listApiObjResponse != null) {
                            List<LikeRoleModel> dataList = listApiObjResponse.getResult();
                            // An empty or missing list leaves the adapter's current rows in place
                            // and only shows the toast.
                            if (dataList != null && dataList.size() > 0) {
                                mLikeAdapter.setNewData(dataList);
                            } else {
                                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
                            }
                        } else {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int id, int code, Exception error) {
                closeLoadingDialog();
                // A network failure for any id uses the same toast as an empty reply.
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.huoqushujushibaiqing_afc6c5379122610330bebac88b744e51));
            }
        };
    }

    @Override
    public void initValue() {

    }

    /**
     * 点赞详情
     *
     * @param postId 动态id
     */
    private void requestLikeList(int postId) {
        HashMap<String, String> map = getBaseParams();
        // The post id is sent as a decimal string, with num fixed at "0".
        map.put("post_id", "" + postId);
        map.put("num", "0");
        Log.e("xxx", "post_idpost_id=" + postId);
        startHttp("POST", InterfaceAddress.URL_GET_LIKE_LIST, map, REQUEST_GET_LIKE_LIST_DATA);
    }

    public void setStatusBar() {

        // Sets a white status bar with dark icons. Any exception from this setup is printed and
        // ignored, so the screen still opens.
        try {
            ImmersionBar.with(mContext)
                    .fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
