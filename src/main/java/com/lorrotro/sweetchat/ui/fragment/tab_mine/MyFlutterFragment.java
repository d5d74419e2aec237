/*
 * Shows the user's owned float-screen items in a two-column grid and lets the user wear one or
 * take it off. initView inflates the layout, binds the views, hides the bottom bar and requests
 * the list. The network callback parses each response by its request tag and marks the item whose
 * id matches the user's stored zyp_ids, or shows an empty message when there are no items. Tapping
 * an item makes it the only checked entry and immediately posts that choice to the user-info
 * endpoint. The user object returned replaces the stored one, and onResume redraws the diamond
 * count from the current user.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HFriendToGiveGiftActivity;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopMyDriverAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.opensource.svgaplayer.SVGAParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MyFlutterFragment extends BaseFragment{

    RecyclerView rvList;
    LinearLayout llNoData;
    TextView tvZuanshiNum;
    LinearLayout llZuanshi;
    TextView tvBuy;
    LinearLayout llBottom;
    TextView tvNodata;

    /**
     * Replaced as a whole by each successful list response; the click handler indexes into it, so
     * it must be the same list the adapter was last given.
     */
    List<ShopHeadModel> list;
    ShopMyDriverAdapter mAdapter;
    /**
     * Holds the single checked item, or null when nothing is checked; UseDress sends its id, or an
     * empty string when it is null.
     */
    ShopHeadModel chooseData;
    SVGAParser parser;
    /**
     * These are request tags: startHttp hands the tag back, so onParseCallback and
     * onSuccessCallback can tell responses apart, and the values only need to differ from each
     * other.
     */
    private static final int URL_GET_DATA_LIST = 10001;
    private static final int URL_BUY_REQUEST = 10002;
    private static final int URL_ZENGSONG_REQUEST = 10003;
    private static final int URL_USE_DRESS = 1000002;

    @Override
    public void initValue() {

    }

    @Override
    public void initAdapter() {
        mAdapter = new ShopMyDriverAdapter(mContext,list);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The old state is read before everything is cleared, so a second tap on the
                // checked item unchecks it. For example, tapping item 2 while item 2 is checked
                // leaves nothing checked and sends an empty zyp_ids.
                boolean ischecked = list.get(position).isIschecked();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(!ischecked);
                // The same list instance is passed back in, so the adapter redraws the new checked
                // flags.
                mAdapter.setNewData(list);
                if(list.get(position).isIschecked()){
                    chooseData = list.get(position);
                }else{
                    chooseData = null;
                }
                // A request goes out on every tap, including an uncheck, so the server state
                // follows each tap rather than waiting for a confirm step.
                UseDress();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int tag, String content) throws IOException {
                // Each tag gets its own typed response. An unknown tag gives null, and
                // onSuccessCallback then does nothing because no case matches it.
                switch (tag) {
                    case URL_ZENGSONG_REQUEST:
                    case URL_BUY_REQUEST:
                        return JSON.parseObject(content, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case URL_GET_DATA_LIST:
                        return JSON.parseObject(content, new TypeReference<ApiListResponse<ShopHeadModel>>() {
                        });
                    case URL_USE_DRESS:
                        return JSON.parseObject(content, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int tag, Object doc) {
                closeLoadingDialog();
                switch (tag) {
                    case URL_GET_DATA_LIST:
                        ApiListResponse<ShopHeadModel> response = (ApiListResponse<ShopHeadModel>) doc;
                        if (response != null && response.isSuccessed()) {
                            list = response.getResult();
                            //标记当前正在使用的浮屏
                            try{
                                // Only the part before the first "###" is compared with item ids.
                                // For example, zyp_ids "12###7" checks the item whose id is 12.
                                // Any exception in this block skips the adapter update and the
                                // empty-state handling below.
                                if(null != list && !StringUtils.isEmpty(mContext.getSafeUser().getZyp_ids())){
                                    LogUtil.rd(mContext.getSafeUser().getZyp_ids());
                                    String[] split = mContext.getSafeUser().getZyp_ids().split("###");
                                    for (int i = 0; i < list.size(); i++) {
                                        LogUtil.rd(list.get(i).getId());
                                        if(list.get(i).getId().equals(split[0])){
                                            list.get(i).setIschecked(true);
                                        }
                                    }
                                }
                                mAdapter.setNewData(list);
                                // A null list and an empty list both show the empty message.
                                if (list != null && list.size() > 0) {
                                    llNoData.setVisibility(View.GONE);
                                } else {
                                    tvNodata.setText(R.string.shop_my_float_no);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            if (null != response) {
                                showToast(response.getMsg());
                            }
                        }
                        break;
                    case URL_USE_DRESS: {
                        closeLoadingDialog();
                        ApiObjResponse<UserModel> response1 = (ApiObjResponse<UserModel>) doc;
                        if (response1 != null && response1.isSuccessed()) {
                            UserModel data = response1.getResult();
                            if (null != data && !StringUtils.isEmpty(data.getWowo_id())) {
                                // is_online, identity and mic_identity are taken from the local
                                // user rather than from the response. If reading them throws, the
                                // response object is stored with its own values.
                                mUser = mContext.getSafeUser();
                                try {
                                    data.setIs_online(mContext.getSafeUser().getIs_online());
                                    data.setIdentity(mContext.getSafeUser().getIdentity());
                                    data.setMic_identity(mContext.getSafeUser().getMic_identity());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = data;
                                mContext.setUser(mUser);
                                // The toast depends on whether the newly stored zyp_ids is empty,
                                // which is the case after an uncheck, because UseDress then sent
                                // an empty value.
                                if (StringUtils.isEmpty(mContext.getSafeUser().getZyp_ids())) {
                                    showToast(mContext.getStrRes(R.string.quxiaoshiyongchenggo_b92aad6545720c11665757df4fafd75a));
                                } else {
                                    showToast(mContext.getStrRes(R.string.shiyongchenggong_eca43d984382bfca3cb5fee123c2f615));
                                }
                            }
                        } else {
                            if (null != response1) {
                                showToast(response1.getMsg());
                            }
                        }
                    }
                    break;
                }
            }

            @Override
            public void onFailureCallback(int tag, int code, Exception e) {
                closeLoadingDialog();
                // The request tag is appended to the message, so the toast shows which request
                // failed, for example 1000002 for the wear request.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + tag);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated binder's unbind sets every bound view field to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        try {
            // The layout's bottom bar is not shown on this screen.
            llBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list request starts while the view is being built, and its result arrives later in
        // onSuccessCallback under URL_GET_DATA_LIST.
        GetDataList();
        try {
            parser = new SVGAParser(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so the diamond count reflects changes made while
        // the fragment was not visible.
        RefreshUI();
    }

    public void RefreshUI() {
        mUser = getUser();
        tvZuanshiNum.setText(mUser.getDiamond_num()+"");
    }

    private void enterChooseGift() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData", chooseData);
        bundle.putString("type", "浮屏");
        launchActivity(HFriendToGiveGiftActivity.class, bundle);
    }


    /**
     * 获取列表数据
     */
    private void GetDataList() {

        HashMap<String, String> params = getBaseParams();
        // The list is requested by wowo_id, whereas UseDress identifies the user by user_id.
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_MY_FLUTTER, params, URL_GET_DATA_LIST);
    }

    /**
     * 穿戴使用
     */
    private void UseDress() {
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        // Sending an empty zyp_ids takes the current item off, so a null chooseData means nothing
        // is worn.
        if (chooseData != null) {
            params.put("zyp_ids", chooseData.getId());
            LogUtil.e("head","chooseData=="+chooseData.getId());
        } else {
            params.put("zyp_ids", "");
        }
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, params, URL_USE_DRESS);
    }
}
