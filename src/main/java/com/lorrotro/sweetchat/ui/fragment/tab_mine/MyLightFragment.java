/*
 * Shows the items in the user's shop bag as a two-column grid, marks the one currently in use, and
 * lets the user switch it on or off. Once the layout is bound, a list request is sent with the
 * user's wowo_id, and the parsed result fills the adapter and the empty-state panel. Tapping an
 * item child makes it the only selection and posts wd_ids to the user-info endpoint. The user
 * returned by that request replaces the stored one. Each request is tagged with a code that routes
 * its response through the parse and success callbacks.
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

public class MyLightFragment extends BaseFragment {
    /**
     * These request codes are passed to startHttp and switched on as what in the callbacks. For
     * each code, the parse case must return the response type that the success case casts to.
     */
    private static final int URL_GET_DATA_LIST = 10001; //获取数据
    private static final int URL_BUY_REQUEST = 10002;//购买
    private static final int URL_ZENGSONG_REQUEST = 10003;//赠送
    private static final int URL_USE_DRESS = 1000002;//使用装扮

    RecyclerView rvList;
    LinearLayout llNoData;
    TextView tvZuanshiNum;
    LinearLayout llZuanshi;
    TextView tvBuy;
    LinearLayout llBottom;
    TextView tvNodata;

    /**
     * This list is shared by the adapter, the list callback (which replaces it) and the click
     * handler (which flips its checked flags in place). It is null until the first successful list
     * response arrives.
     */
    List<ShopHeadModel> list;
    ShopMyDriverAdapter mAdapter;

    /**
     * Holds the single checked item, or null when the user has cleared the selection. UseDress
     * builds the wd_ids value from it.
     */
    ShopHeadModel chooseData;//选择的数据



    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int what, String response) throws IOException {
                // Each code maps to a fastjson TypeReference so that the generic element type
                // survives parsing. A code with no case here returns null.
                switch (what) {
                    case URL_GET_DATA_LIST: {
                         return JSON.parseObject(response, new TypeReference<ApiListResponse<ShopHeadModel>>() {});
                    }
                    case URL_BUY_REQUEST://购买
                        case URL_ZENGSONG_REQUEST: {
                         return JSON.parseObject(response, new TypeReference<ApiObjResponse<UserModel>>() {});
                    }
                    case URL_USE_DRESS: {//使用装扮
                         return JSON.parseObject(response, new TypeReference<ApiObjResponse<UserModel>>() {});
                    }

                }
                return null;
            }

            @Override
            public void onSuccessCallback(int what, Object response) {
                closeLoadingDialog();
                switch (what) {
                    case URL_GET_DATA_LIST: {
                        ApiListResponse<ShopHeadModel> apiResponse = (ApiListResponse<ShopHeadModel>) response;
                        if (apiResponse != null && apiResponse.isSuccessed()) {
                            list=apiResponse.getResult();

                            try {
                                // wd_ids holds id###gif_id, the format UseDress writes. Only the
                                // part before the first ### is matched against item ids: "12###34"
                                // splits into ["12","34"], and the item with id "12" is checked.
                                // Any exception here is printed, and the adapter and empty-view
                                // update below are skipped.
                                if (list!=null&& !StringUtils.isEmpty(mContext.getSafeUser().getWd_ids())){
                                    String str=mContext.getSafeUser().getWd_ids();
                                    String[] strings=str.split("###");
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getId().equals(strings[0])){
                                            list.get(i).setIschecked(true);
                                        }
                                    }
                                }
                                mAdapter.setNewData(list);
                                // A null or empty result shows the no-data panel with its own text
                                // instead of the grid.
                                if (list!=null&&list.size()>0){
                                    llNoData.setVisibility(View.GONE);
                                }else {
                                    tvNodata.setText(R.string.shop_my_light_no);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        } else {
                            if (apiResponse != null) {
                                showToast(apiResponse.getMsg());
                            }
                        }
                        break;
                    }
                    case URL_USE_DRESS: {//使用装扮
                        closeLoadingDialog();
                        ApiObjResponse<UserModel> apiResponse = (ApiObjResponse<UserModel>) response;
                        if (apiResponse != null && apiResponse.isSuccessed()) {
                            UserModel user = apiResponse.getResult();
                            // A result without a wowo_id is ignored: the stored user is not
                            // replaced and no toast is shown.
                            if (user != null && !StringUtils.isEmpty(user.getWowo_id())) {
                                mUser = mContext.getSafeUser();
                                // These three values are taken from the stored user rather than
                                // from the response, so replacing the user keeps them.
                                try {
                                    user.setIs_online(mContext.getSafeUser().getIs_online());
                                    user.setIdentity(mContext.getSafeUser().getIdentity());
                                    user.setMic_identity(mContext.getSafeUser().getMic_identity());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                mUser = user;
                                mContext.setUser(mUser);
                                // An empty wd_ids after the update means the selection was
                                // cleared, so the cancel message is shown instead of the use
                                // message.
                                if (StringUtils.isEmpty(mContext.getSafeUser().getWd_ids())){
                                    showToast(mContext.getStrRes(R.string.quxiaoshiyongchenggo_b92aad6545720c11665757df4fafd75a));
                                }else {
                                    showToast(mContext.getStrRes(R.string.shiyongchenggong_eca43d984382bfca3cb5fee123c2f615));
                                }

                            }
                        } else {
                            if (apiResponse != null) {
                                showToast(apiResponse.getMsg());
                            }
                        }
                        break;
                    }

                }
            }

            @Override
            public void onFailureCallback(int what, int code, Exception e) {
                closeLoadingDialog();
                switch (what) {
                    default:
                        // Every failure takes the default branch and shows the server-failure text
                        // with the request code appended, so a failed UseDress ends in 1000002.
                        showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + what);
                        break;
                }
            }
        };
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout params are not
        // applied. The bottom bar is hidden, and the bag request is sent as soon as the view
        // exists. The SVGA parser is created afterwards, and any failure there is only printed.
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);
        try {
            llBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

        RefreshUI();
    }

    /**
     * Re-reads the user on every resume so the diamond count reflects the latest stored value.
     * Concatenating with an empty string makes setText receive text rather than a number that
     * could be taken as a resource id.
     */
    public void RefreshUI() {
        mUser = getUser();
        tvZuanshiNum.setText(""+mUser.getDiamond_num());
    }

    /**
     * 进入选择礼物页面
     */
    private void enterChooseGift() {
        // Passes the current selection, which may be null, along with a fixed type string to the
        // gift-giving screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData", chooseData);
        bundle.putString("type", "尾灯");
        launchActivity(HFriendToGiveGiftActivity.class, bundle);
    }

    SVGAParser parser;


    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {


    }

    @Override
    public void initAdapter() {
        mAdapter = new ShopMyDriverAdapter(mContext, list);
        // Lays the grid out in two columns per row. The decoration's only non-zero spacing is 10
        // dp converted to pixels.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));

        rvList.setLayoutManager(mLayoutManager);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The old state is read before every flag is cleared, so the tapped item ends up
                // reversed and all others unchecked. Tapping an unchecked item selects only that
                // item, and tapping the checked one leaves nothing selected. Either way, a request
                // is sent right away.
                boolean ischecked=list.get(position).isIschecked();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(!ischecked);

                // Passing the same list back to setNewData redraws the changed flags.
                mAdapter.setNewData(list);
                if (list.get(position).isIschecked()){
                    chooseData=list.get(position);
                }else {
                    chooseData=null;
                }
                UseDress();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



    /**
     * 获取数据
     */
    private void GetDataList() {
        // Requests the bag contents for the current user's wowo_id. mUser must already be set when
        // the view is created.
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_SHOP_MY_BAG, map, URL_GET_DATA_LIST);
    }

    /**
     * 使用装扮
     */
    private void UseDress() {
        // Shows a loading dialog that either callback closes. A null selection sends an empty
        // wd_ids, which the success handler reads back as a cancelled selection.
        showLoadingDialog(false);
        HashMap<String, String> map = getBaseParams();
        map.put("user_id", mUser.getUser_id());
        if (chooseData != null) {
            map.put("wd_ids", chooseData.getId()+"###"+chooseData.getGif_id());
            LogUtil.e("head","chooseData=="+chooseData.getId()+"###"+chooseData.getGif_id());
        } else {
            map.put("wd_ids", "");
        }
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, map, URL_USE_DRESS);
    }


}
