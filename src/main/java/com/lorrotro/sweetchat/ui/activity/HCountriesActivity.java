/*
 * Shows a three-column grid of countries loaded by a POST with scene search_room, and hands a
 * country from the intent to the adapter through setModel. Tapping a country opens a confirmation
 * dialog. Confirming posts a RoomCountryEvent carrying that country, reports home_ts_country_check
 * through goPoint and closes the screen. The callback parses INT_GET_COUNTRY_LIST responses into
 * ApiListResponse<CountryModel> and replaces the grid only when the list is non-empty.
 * Pull-to-refresh clears the adapter's model and reloads.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.CountryDialogCallBack;
import com.lorrotro.sweetchat.callback.RoomCountryCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.RoomCountryEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.tab_wowo.CountryModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_wowo.CountriesAdapter;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：国家列表
 */
public class HCountriesActivity extends BaseActivity {

    View vTop;
    View vBg;
    ImageView btnBack;
    TextView tvEmpty;
    RecyclerView rvList;
    SmartRefreshLayout srlRefresh;

    private CountriesAdapter countriesAdapter;
    /**
     * Holds the country from the intent's countryModel extra, or null; initAdapter passes it to
     * the adapter.
     */
    private CountryModel model;

    private static final int INT_GET_COUNTRY_LIST = 600070;

    @Override
    public void initParam() {
        if (getIntent() != null) {
            // The extra is checked before the cast, so an absent extra leaves model null.
            if (getIntent().getSerializableExtra("countryModel") != null) {
                model = (CountryModel) getIntent().getSerializableExtra("countryModel");
            }
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_countries);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        initPullRefreshLayout();
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAdapter() {
        countriesAdapter = new CountriesAdapter(mContext);
        // Three columns per row; rvList must already be bound by initView.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setHasFixedSize(true);
        countriesAdapter.setModel(model);
        countriesAdapter.setCallBack(new RoomCountryCallBack() {
            @Override
            public void selectCountry(CountryModel model) {
                // The callback's parameter shadows the model field, so the dialog and the event
                // use the tapped country, not the one from the intent.
                if (model != null) {
                    DialogManagerUtil.getInstance().showCountryDialog(mContext, new CountryDialogCallBack() {
                        @Override
                        public void selectOk() {
                            // The chosen country reaches the caller only through this event;
                            // nothing is set as an activity result.
                            EventUtil.post(new RoomCountryEvent(model));
                            //上报事件
                            goPoint("home_ts_country_check");
                            finish();
                        }

                        @Override
                        public void selectCancel() {
                        }
                    }, getString(R.string.dialog_country_choose, model.getName()));
                }
            }
        });
        countriesAdapter.bindToRecyclerView(rvList);
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String jsonData) throws IOException {
                Object responseObj = null;
                switch (requestCode) {
                    case INT_GET_COUNTRY_LIST: {
                        responseObj = JSON.parseObject(jsonData, new TypeReference<ApiListResponse<CountryModel>>() {
                        });
                        break;
                    }
                }
                return responseObj;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object responseObj) {
                switch (requestCode) {
                    case INT_GET_COUNTRY_LIST: {
                        ApiListResponse<CountryModel> response = (ApiListResponse<CountryModel>) responseObj;
                        // A successful response with a null or empty list leaves the grid
                        // unchanged, so earlier rows stay after a refresh that returns nothing.
                        if (response != null && response.isSuccessed() && response.getResult() != null) {
                            List<CountryModel> models = response.getResult();
                            if (models.size() > 0) {
                                countriesAdapter.setNewData(models);
                            }
                        } else if (response != null) {
                            showToast(response.getMsg());
                        } else {
                            // 错误
                            showToast(getStrRes(R.string.user_page_error_net) + String.valueOf(requestCode));
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // Any failing request closes the loading dialog and toasts the retry text plus its
                // request code.
                closeLoadingDialog();
                // 请求错误
                showToast(getStrRes(R.string.user_page_error_net_again) + String.valueOf(requestCode));
            }
        };
    }

    @Override
    public void initValue() {
        getRoomCountry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks DialogManagerUtil to dismiss the country dialog before the views are unbound.
        DialogManagerUtil.getInstance().dismissCountryDialog();
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    private void initPullRefreshLayout() {
        srlRefresh.setRefreshHeader(new MaterialHeader(mContext));
        srlRefresh.setEnableHeaderTranslationContent(false);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes null to the adapter's setModel, so after a refresh the intent's country
                // is no longer given to the adapter.
                countriesAdapter.setModel(null);
                getRoomCountry();
                // Closes the header at once, marked successful, without waiting for the request to
                // finish.
                srlRefresh.finishRefresh(true);
            }
        });
    }

    private void getRoomCountry() {
        HashMap<String, String> param = getBaseParams();
        // scene is the only key added to BaseActivity's common params; no user id or filter is
        // sent.
        param.put("scene", "search_room");
        startHttp("POST", InterfaceAddress.URL_GET_COUNTRY_LIST, param, INT_GET_COUNTRY_LIST);
    }
}
