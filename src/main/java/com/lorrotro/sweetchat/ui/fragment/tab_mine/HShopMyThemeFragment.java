/*
 * Shows the user's room-background themes in a two-column grid and lets the user pick one to
 * apply. initView inflates and binds the layout, hides the bottom bar and posts the list request.
 * The callback built in initNetCallback parses and handles each reply by its request code, and the
 * list reply marks the item matching the user's current background. Tapping an item makes it the
 * single choice, or clears it, and at once sends a user-info update with that background ID or an
 * empty value. On success the returned user replaces the stored one but keeps the old online and
 * identity fields. The list reply uses mAdapter, so initAdapter must have run by then.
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
import com.lorrotro.sweetchat.ui.adapter.tab_mine.ShopMyThemeAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.opensource.svgaplayer.SVGAParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 有赠送逻辑
 */
public class HShopMyThemeFragment extends BaseFragment {

    /**
     * Request codes are passed to startHttp and handed back to each callback, so parsing and
     * success handling can tell the replies apart; they must stay distinct.
     */
    private static final int URL_GET_DATA_LIST = 10001;       //请求列表数据接口
    private static final int URL_BUY_REQUEST = 10002;       //请求购买
    private static final int URL_ZENGSONG_REQUEST = 10003;       //请求赠送
    private static final int URL_USE_DRESS = 1000002;       //使用装扮

    RecyclerView rvList;
    LinearLayout llNoData;

    TextView tvZuanshiNum;
    LinearLayout llZuanshi;

    TextView tvBuy;
    LinearLayout llBottom;
    TextView tvNodata;

    ShopMyThemeAdapter mAdapter;

    /**
     * Holds the latest list reply, and stays null until it arrives. The adapter is built from its
     * value when initAdapter runs, and later replies reach the adapter through setNewData.
     */
    List<ShopHeadModel> list;
    /**
     * The one checked item, or null when nothing is checked; UseDress sends its ID.
     */
    ShopHeadModel chooseData;


    SVGAParser parser;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        mRootView = inflater.inflate(R.layout.fragment_shop_list, null);
        ButterKnife.bind(this, mRootView);

        // The bottom bar with the buy button stays hidden on this list; the try keeps a failure
        // here from stopping the list request below.
        try {
            llBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // GetDataList reads mUser.getWowo_id(), so mUser must already be non-null at this point.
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
        // Re-reads the stored user on every resume, so the diamond count shows any change made
        // while the fragment was away.
        RefreshUI();
    }

    public void RefreshUI() {
        mUser = getUser();
        // Appending "" makes a string, so setText never takes the number as a string resource ID.
        tvZuanshiNum.setText(mUser.getDiamond_num() + "");
    }

    private void enterChooseGift() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseData", chooseData);
        bundle.putString("type", "房间背景");
        launchActivity(HFriendToGiveGiftActivity.class, bundle);
    }

    @Override
    public void initAdapter() {
        // Two columns, with 10dp of spacing added through SpaceItemDecoration.
        mAdapter = new ShopMyThemeAdapter(mContext, list);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(10)));
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The old state is read before every item is cleared, so one tap moves or removes
                // the check. Example: item 0 checked, tap 2, and only 2 is checked; tap 2 again,
                // and none is checked and chooseData becomes null.
                boolean ischecked = list.get(position).isIschecked();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschecked(false);
                }
                list.get(position).setIschecked(!ischecked);

                mAdapter.setNewData(list);

                if (list.get(position).isIschecked()) {
                    chooseData = list.get(position);
                } else {
                    chooseData = null;
                }

                // Every tap sends a request at once, an uncheck included, which sends an empty
                // background.
                UseDress();
            }
        });

    }


    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {
        // onParseCallback runs first on the raw JSON, and its return value arrives as result in
        // onSuccessCallback, so each code's TypeReference must match the cast made there.
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int urlRequestCode, String json) throws IOException {
                switch (urlRequestCode) {
                    case URL_GET_DATA_LIST://请求数据列表
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<ShopHeadModel>>() {
                        });
                    case URL_BUY_REQUEST://购买
                    case URL_ZENGSONG_REQUEST://赠送
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case URL_USE_DRESS://使用装扮
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    default:
                        // Unknown codes parse to null, and the default branch of onSuccessCallback
                        // ignores them.
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int urlRequestCode, Object result) {
                closeLoadingDialog();
                switch (urlRequestCode) {
                    case URL_GET_DATA_LIST://请求数据列表
                        ApiListResponse<ShopHeadModel> adResponse = (ApiListResponse<ShopHeadModel>) result;
                        // A null or failed reply leaves the list and adapter unchanged; the server
                        // message shows only when a reply object exists.
                        if (adResponse != null && adResponse.isSuccessed()) {
                            list = adResponse.getResult();

                            if (list != null) {
                                // Checks each item whose ID equals the user's current background,
                                // so the grid opens with it marked; chooseData is not set here and
                                // stays null until a tap.
                                if (!StringUtils.isEmpty(mContext.getSafeUser().getUsed_room_background())) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getId().equals(mContext.getSafeUser().getUsed_room_background())) {
                                            list.get(i).setIschecked(true);
                                        }
                                    }
                                }
                            }

                            mAdapter.setNewData(list);
                            try {
                                // A null or empty list takes the else branch and shows the
                                // theme_nodata text.
                                if (list != null && list.size() > 0) {

                                    llNoData.setVisibility(View.GONE);
                                } else {
                                    tvNodata.setText(R.string.theme_nodata);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (adResponse != null) {
                                mContext.showToast(adResponse.getMsg());
                            }
                        }
                        break;
                    case URL_USE_DRESS://使用装扮

                        closeLoadingDialog();
                        ApiObjResponse<UserModel> userModel = (ApiObjResponse<UserModel>) result;
                        if (userModel != null && userModel.isSuccessed()) {

                            UserModel user = userModel.getResult();
                            // A reply user without a wowo_id is ignored: nothing is stored and no
                            // toast shows.
                            if (user != null && !StringUtils.isEmpty(user.getWowo_id())) {

                                mUser = mContext.getSafeUser();

                                try {
                                    // Carries the stored online state and identity fields into the
                                    // new user, so only the other fields come from the reply.
                                    user.setIs_online(mContext.getSafeUser().getIs_online());
                                    user.setIdentity(mContext.getSafeUser().getIdentity());
                                    user.setMic_identity(mContext.getSafeUser().getMic_identity());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                mUser = user;

                                mContext.setUser(mUser);

                                // The new user is read back through getSafeUser. An empty
                                // background there means the choice was cleared and shows the
                                // cancel message; otherwise the success message shows.
                                if (StringUtils.isEmpty(mContext.getSafeUser().getUsed_room_background())) {
                                    mContext.showToast(mContext.getStrRes(R.string.quxiaoshiyongchenggo_b92aad6545720c11665757df4fafd75a));
                                } else {
                                    mContext.showToast(mContext.getStrRes(R.string.shiyongchenggong_eca43d984382bfca3cb5fee123c2f615));
                                }
                            }
                        } else {
                            if (userModel != null) {
                                mContext.showToast(userModel.getMsg());
                            }
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int urlRequestCode, int responseCode, Exception e) {
                //网络请求失败回调
                closeLoadingDialog();
                // The request code is appended to the failure text to tell which request failed.
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + urlRequestCode);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here and in initView sets the same fields, and onDestroyView clears them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, while reply handlers and RefreshUI still use them.
        ButterKnife.unbind(this);
    }

    private void GetDataList() {   //请求列表
        HashMap<String, String> params = getBaseParams();
        // The list is requested by wowo_id, while UseDress identifies the user by user_id.
        params.put("wowo_id", mUser.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_MY_THEME, params, URL_GET_DATA_LIST);
    }

    private void UseDress() {    //使用装扮

        showLoadingDialog(false);
        HashMap<String, String> params = getBaseParams();
        params.put("user_id", mUser.getUser_id());

        // Sends the picked ID, or an empty string when the pick was cleared.
        if (chooseData != null) {
            params.put("used_room_background", "" + chooseData.getId());
            LogUtil.e("head", "chooseData==" + chooseData.getId());
        } else {
            params.put("used_room_background", "");
        }

        // The choice is applied through the general user-info update; the reply is parsed as the
        // updated user under URL_USE_DRESS.
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, params, URL_USE_DRESS);
    }


}
