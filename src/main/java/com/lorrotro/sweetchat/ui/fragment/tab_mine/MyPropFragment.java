/*
 * Shows the current user's owned props in a two-column grid and lets the user wear one or take it
 * off. initView inflates and binds the layout, hides the bottom bar and requests the list. Every
 * network reply returns through mCallback, which first parses it by request code and then handles
 * it by the same code. Tapping an item's child view toggles a single selection in the shared list,
 * stores it in chooseData and sends it to the server. The user object the server returns replaces
 * the cached user, and a JsCallBackEvent carrying the new props id is posted. onResume re-reads
 * the diamond count.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lorrotro.sweetchat.event.JsCallBackEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.JsModel;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopMyPropAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MyPropFragment extends BaseFragment {

    // Bound by MyPropFragment$$ViewBinder
    RecyclerView rvList;
    LinearLayout  llNoData;
    TextView tvZuanshiNum;
    LinearLayout llZuanshi;
    TextView tvBuy;
    LinearLayout llBottom;
    TextView tvNodata;

    private ShopMyPropAdapter mAdapter;
    /**
     * Shared between the list reply, which sets it, and the click listener, which flips its
     * checked flags and hands it back to the adapter after each change.
     */
    private List<ShopHeadModel> list;

    /**
     * Request codes given to startHttp and handed back as method; each code picks both the parser
     * and the success branch, so they must stay distinct.
     */
    private static final int URL_GET_DATA_LIST = 10001;
    private static final int URL_BUY_REQUEST = 10002;//购买
    private static final int URL_ZENGSONG_REQUEST = 10003;//赠送
    private static final int URL_USE_DRESS = 1000002;//使用当前的头饰

    @Override
    public void initNetCallback() {
        // Returns a typed response for each known code and null for any other code.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int method, String responsString) throws IOException {
                switch (method) {
                    case URL_GET_DATA_LIST:
                        // The anonymous TypeReference subclass keeps the generic argument, so
                        // fastjson builds ShopHeadModel items rather than plain maps.
                        return JSON.parseObject(responsString, new TypeReference<ApiListResponse<ShopHeadModel>>() {
                        });
                    case URL_BUY_REQUEST://购买
                        return JSON.parseObject(responsString, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case URL_ZENGSONG_REQUEST://赠送
                        return JSON.parseObject(responsString, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case URL_USE_DRESS:
                        return JSON.parseObject(responsString, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int method, Object response) {
                closeLoadingDialog();
                switch (method) {
                    case URL_GET_DATA_LIST:
                        ApiListResponse<ShopHeadModel> mData = ((ApiListResponse<ShopHeadModel>) response);
                        if (mData != null && mData.isSuccessed()) {
                            list = mData.getResult();
                            // Pre-checks the prop the user already wears: if props_id is "7" and
                            // the list ids are "3" and "7", only the second item is flagged. This
                            // is skipped when the user wears nothing.
                            if(list != null && !StringUtils.isEmpty(mContext.getSafeUser().getProps_id())){
                                for(int i=0;i<list.size();i++){
                                    if(list.get(i).getId().equals(mContext.getSafeUser().getProps_id())){
                                        list.get(i).setIschecked(true);
                                    }
                                }
                            }
                            mAdapter.setNewData(list);
                            // A null or empty list shows the no-data panel with the prop_no text,
                            // and any other list hides it. Exceptions here are printed and
                            // otherwise ignored.
                            try {
                                //为空
                                if (list == null || list.size()<=0) {
                                    tvNodata.setText(R.string.prop_no);
                                    llNoData.setVisibility(View.VISIBLE);
                                } else
                                    llNoData.setVisibility(View.GONE);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else if(mData != null){
                            mContext.showToast(mData.getMsg());
                        }
                        break;
                    case URL_ZENGSONG_REQUEST:
                        break;

                    case URL_USE_DRESS:
                        //更新当前用户的头饰信息
                        closeLoadingDialog();
                        // The server answers with the full updated user rather than just the prop.
                        ApiObjResponse<UserModel> userData = ((ApiObjResponse<UserModel>) response);
                        if (userData != null && userData.isSuccessed()) {
                            UserModel infoModel = userData.getResult();
                            // The reply is accepted only when it carries a non-empty wowo_id;
                            // otherwise the cached user stays unchanged.
                            if (infoModel != null && !StringUtils.isEmpty(infoModel.getWowo_id())) {

                                mUser = mContext.getSafeUser();
                                try {
                                    // Copies these three values from the cached user onto the
                                    // returned model before it replaces the cache. If the copy
                                    // throws, the replacement still goes ahead.
                                    infoModel.setIs_online(mContext.getSafeUser().getIs_online());
                                    infoModel.setIdentity(mContext.getSafeUser().getIdentity());
                                    infoModel.setMic_identity(mContext.getSafeUser().getMic_identity());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                mUser = infoModel;
                                mContext.setUser(mUser);
                                LogUtil.rd("getProps_id:"+infoModel.getProps_id());
                                // Picks the toast from the new user's props_id: an empty id shows
                                // the first message and a set id shows the second.
                                if(StringUtils.isEmpty(mContext.getSafeUser().getProps_id()))
                                    mContext.showToast(mContext.getStrRes(R.string.quxiaoshiyongchenggo_b92aad6545720c11665757df4fafd75a));
                                else
                                    mContext.showToast(mContext.getStrRes(R.string.shiyongchenggong_eca43d984382bfca3cb5fee123c2f615));

                                // Serializes the type "8" marker and the new props id to JSON,
                                // then posts it on the event bus as a JsCallBackEvent.
                                JsModel model = new JsModel();
                                model.setType("8");
                                model.setProp_ids(mContext.getSafeUser().getProps_id());
                                String json = BaseJson.toJson(model);//创建JSON
                                JsCallBackEvent event = new JsCallBackEvent();
                                event.setData(json);
                                EventUtil.post(event);

                            }
                        } else if (userData != null) {
                            mContext.showToast(userData.getMsg());
                        }
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onFailureCallback(int method, int errorCode, Exception error) {
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + method);
            }
        };
    }

    @Override
    public void initAdapter() {
        // The adapter is built with list, which is still null until the first reply arrives. The
        // decoration gets 10dp, converted to pixels, in its last argument.
        mAdapter = new ShopMyPropAdapter(mContext, list);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//监听内部按钮点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggle: the old state is read first, every item is cleared, and then the tapped
                // item gets the inverse. With A checked, tapping B checks only B and sets
                // chooseData to B. Tapping B again clears every item and sets chooseData to null,
                // so at most one item is ever checked.
                boolean ischecked = list.get(position).isIschecked();
                //点击后更新
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(!ischecked);
                mAdapter.setNewData(list);
                if(list.get(position).isIschecked())
                    chooseData=list.get(position);
                else
                    chooseData=null;
                //请求接口
                UseDress();
            }
        });

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, and views are bound before anything touches
        // them. The list request starts as soon as the view is built.
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        try {
            llBottom.setVisibility(View.GONE);
        }catch (Exception es){
            es.printStackTrace();
        }
        GetDataList();
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from EventUtil's subscribers when it is destroyed.
        EventUtil.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the diamond count is read again each time the fragment comes
        // back to the foreground.
        RefreshUI();
    }

    public void RefreshUI(){
        // Replaces mUser with getUser() and shows diamond_num as text, so 120 becomes "120".
        mUser = getUser();
        tvZuanshiNum.setText(mUser.getDiamond_num() + "");
    }

    /**
     * Set by the click listener and read by UseDress; null means no prop is selected.
     */
    private ShopHeadModel chooseData;

    private void GetDataList() {//请求我的道具列表
        HashMap<String, String> mHashMap = getBaseParams();
        // The list is requested for the cached user's wowo_id.
        mHashMap.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_MY_TOOL, mHashMap, URL_GET_DATA_LIST);
    }

    //使用
    private void UseDress() {
        // Sends user_id and props_id. When chooseData is null, props_id is an empty string, which
        // is how wearing a prop is undone. The reply is handled in the URL_USE_DRESS branch of
        // mCallback.
        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        if(chooseData!=null) {
            params.put("props_id", chooseData.getId()+"");
            LogUtil.e("head","chooseData=="+chooseData.getId());
        }
        else {
            params.put("props_id","");
        }
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, params, URL_USE_DRESS);

    }

}
