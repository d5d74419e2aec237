/*
 * Shows one user's profile section: a medal wall, a car grid, and a received-gift list with a
 * total count. The target user's id comes from the fragment arguments and is sent with two POST
 * requests started in initValue. Both responses come back through the single NetAndParseCallback,
 * which parses the raw JSON by request code and then fills the matching adapter. The adapters are
 * created in initAdapter and must exist before a response is handled. Click handlers open the
 * medal, gift and store screens, passing the same user id where they need it.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordModel;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.model.tab_mine.XunzhangModel;
import com.lorrotro.sweetchat.model.user.UserElationModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.GiftGroupActivity;
import com.lorrotro.sweetchat.ui.activity.MedalActivity;
import com.lorrotro.sweetchat.ui.activity.StoreActivity;
import com.lorrotro.sweetchat.ui.adapter.UserCarAdapter;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.GiftRecordAdapter;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.XunzhangAdapter;
import com.lorrotro.sweetchat.ui.view.MyGridLayoutManager;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HUserInfoFragment extends BaseFragment {

    /**
     * Package-private so the generated ViewBinder in this package can assign them; they are null
     * again after onDestroyView.
     */
    TextView tvXunzhangMore;
    RecyclerView rvXunzhang;
    TextView tvGetGiftNum;
    RecyclerView rvList;
    LinearLayout llAll;
    RelativeLayout rlXzWall;
    TextView tv22;
    RelativeLayout rlGift;
    TextView tvGiftMore;
    RelativeLayout rlMedalTop;
    TextView tvCarMore;
    RecyclerView rvCar;
    RelativeLayout rlCarTop;
    private UserCarAdapter carAdapter;
    private List<XunzhangModel> xunzhangModels;
    private XunzhangAdapter xunzhangAdapter;
    /**
     * Id of the user whose page is shown, read from the "wowo_id" argument. It stays null when the
     * fragment has no arguments.
     */
    private String wowo_id;

    /**
     * These request codes tell the shared callback which parser and which handler to use, so each
     * must differ from the others.
     */
    private static final int REQUEST_UPLOAD_ICON_CODE = 1002;
    private static final int URL_GET_GIFT_RECORD = 100008;
    private GiftRecordAdapter mAdapter;
    private List<GiftRecordModel> list;
    private static final int URL_GET_USER_HOME = 600000001;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view must be inflated and bound here before any other init method touches the
        // view fields.
        mRootView = inflater.inflate(R.layout.fragment_user_info, container, false);
        ButterKnife.bind(this, mRootView);
        if (getArguments() != null) {
            wowo_id = getArguments().getString("wowo_id");
        }
    }

    @Override
    public void initListener() {
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tvXunzhangMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The medal link and the medal wall both open the medal screen for this user under
                // the extra key "woId". Only this link also records the
                // "own_click_more_xunzhang_more" event through goPoint.
                Intent intent = new Intent(mContext, MedalActivity.class);
                intent.putExtra("woId", wowo_id);
                launchActivity(intent);
                goPoint("own_click_more_xunzhang_more");
            }
        });
        rlXzWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MedalActivity.class);
                intent.putExtra("woId", wowo_id);
                launchActivity(intent);
            }
        });
        tvGiftMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GiftGroupActivity.class);
                intent.putExtra("woId", wowo_id);
                launchActivity(intent);
            }
        });
        tvCarMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store without passing wowo_id, unlike the other links.
                launchActivity(StoreActivity.class);
            }
        });
    }

    @Override
    public void initAdapter() {
        // xunzhangModels is still unassigned here. Medal data reaches the adapter later through
        // setNewData in the URL_GET_USER_HOME handler.
        xunzhangAdapter = new XunzhangAdapter(mContext, xunzhangModels);
        GridLayoutManager xunzhangManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        rvXunzhang.setLayoutManager(xunzhangManager);
        rvXunzhang.setAdapter(xunzhangAdapter);

        carAdapter = new UserCarAdapter(mContext);
        GridLayoutManager carManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        rvCar.setLayoutManager(carManager);
        rvCar.setHasFixedSize(true);
        // bindToRecyclerView, from BaseQuickAdapter, attaches the car adapter to rvCar itself, so
        // no separate setAdapter call is made.
        carAdapter.bindToRecyclerView(rvCar);

        // Like the medal adapter, this starts with list unassigned and is refilled by the gift
        // record handler.
        mAdapter = new GiftRecordAdapter(mContext, list);
        MyGridLayoutManager giftManager = new MyGridLayoutManager(mContext, 4);
        rvList.setNestedScrollingEnabled(false);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(13)));
        rvList.setLayoutManager(giftManager);
        rvList.setAdapter(mAdapter);

        // Every child click on a medal item opens the whole medal screen for this user. The
        // position is not used, and the tracked event name differs from the header link's.
        xunzhangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, MedalActivity.class);
                intent.putExtra("woId", wowo_id);
                launchActivity(intent);
                goPoint("own_click_more_xunzhang");
            }
        });

    }


    @Override
    public void initNetCallback() {
        // Parsing and handling are split. onParseCallback turns the raw response text into a typed
        // ApiObjResponse or ApiListResponse, chosen by request code, and whatever it returns is
        // the baseModel handed to onSuccessCallback.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                switch (requestCode) {
                    case REQUEST_UPLOAD_ICON_CODE:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<PhotoModel>>() {
                        });
                    case URL_GET_GIFT_RECORD:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<GiftRecordModel>>() {
                        });
                    case URL_GET_USER_HOME:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<UserElationModel>>() {
                        });
                }
                // An unrecognised request code yields null, and onSuccessCallback has no case for
                // such a code either, so that response is ignored.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object baseModel) {
                switch (requestCode) {

                    case REQUEST_UPLOAD_ICON_CODE:
                        closeLoadingDialog();
                        ApiObjResponse response = (ApiObjResponse) baseModel;
                        if (response == null || !response.isSuccessed()) {
                            showToast(response.getMsg());
                        }
                        break;
                    case URL_GET_GIFT_RECORD:
                        try {
                            ApiListResponse r = (ApiListResponse) baseModel;
                            if (r != null && r.isSuccessed()) {
                                // The fresh result replaces list and the adapter contents before
                                // the total is computed. The total is the sum of each record's
                                // quantity parsed as an integer: quantities "2" and "3" show
                                // "(5)", while a null or empty result shows "(0)".
                                list = r.getResult();
                                mAdapter.setNewData(list);
                                int giftNum = 0;
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // A quantity that is not a whole number throws
                                        // NumberFormatException here. The outer catch only logs
                                        // it, so the adapter already holds the new list but the
                                        // count text keeps its previous value.
                                        int num = Integer.parseInt(list.get(i).getQuantity());
                                        giftNum += num;
                                    }
                                    tvGetGiftNum.setText("(" + giftNum + ")");
                                } else {
                                    tvGetGiftNum.setText("(0)");
                                }

                            } else {
                                try {
                                    // r may be null on this branch. In that case r.getMsg()
                                    // throws, this inner catch only logs it, and no toast appears.
                                    showToast(getStrRes(R.string.user_page_error_load) + r.getMsg());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case URL_GET_USER_HOME:
                        // A null baseModel shows the network error text followed by the request
                        // code. A response marked unsuccessful shows the same text followed by the
                        // server message.
                        ApiObjResponse obj = (ApiObjResponse) baseModel;
                        if (baseModel != null) {
                            if (obj.isSuccessed()) {
                                try {
                                    // On success, the medal wall and the car list replace the
                                    // adapters' data. Any exception in this block, such as a null
                                    // result, is swallowed, and the grids keep what they showed
                                    // before.
                                    UserElationModel userModel = (UserElationModel) obj.getResult();
                                    xunzhangModels = userModel.getXz_wall();
                                    xunzhangAdapter.setNewData(xunzhangModels);
                                    List<ShopHeadModel> carList = userModel.getCar_data();
                                    carAdapter.setNewData(carList);
                                } catch (Exception e) {
                                }
                            } else {
                                showToast(getStrRes(R.string.user_page_error_net) + obj.getMsg());

                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception error) {
                // Every failed request, whatever its code, closes the host's loading dialog and
                // shows the retry text followed by the request code.
                mContext.closeLoadingDialog();
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initValue() {
        // The two requests are independent, and their responses may arrive in either order. Each
        // handler touches only its own views and adapter.
        getUserHome();
        GetGiftRecord();

    }


    /**
     * 获取用户主页信息
     */
    public void getUserHome() {
        HashMap<String, String> params = getBaseParams();
        // my_wowo_id carries the signed-in user and wowo_id the user being viewed. The gift
        // request below sends the signed-in user under login_user instead.
        params.put("my_wowo_id", mContext.getSafeUser().getWowo_id());
        params.put("wowo_id", wowo_id);
        params.put("data_type", "1");
        startHttp("POST", InterfaceAddress.URL_GET_USER_HOME_INFO, params, URL_GET_USER_HOME);
    }

    public void GetGiftRecord() {
        HashMap<String, String> map = getBaseParams();
        map.put("wowo_id", wowo_id);
        map.put("login_user", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_GIFT_RECORD, map, URL_GET_GIFT_RECORD);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass call nulls every bound view field through the ViewBinder,
        // so code running after this point must not touch those fields.
        ButterKnife.unbind(this);
    }
}
