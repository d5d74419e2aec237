/*
 * Shows the user's points balance and a three-column grid of exchange options fetched from the
 * server, and lets the user trade points for diamonds. initValue requests the option list, and the
 * shared mCallback parses each response by request code, then either fills the grid or handles an
 * exchange result. Tapping an option makes it the only selected one and stores it in click_data,
 * which the pay button reads when BuyJf builds the exchange request. A successful exchange posts a
 * ChangeMineIntegralEvent, and changeIntegral receives it to write the new balance into the saved
 * user and the top label.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.lorrotro.sweetchat.event.ChangeMineIntegralEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.MineIntegralModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.adapter.tab_mine.MineIntegralAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HMineIntegralActivity extends BaseActivity {
    /**
     * INT_MINE_INTEGRAL tags an exchange request and INT_MINE_INTEGRAL_LIST tags the option list
     * request; onParseCallback and onSuccessCallback both switch on them, so the two values must
     * stay distinct.
     */
    private static final int INT_MINE_INTEGRAL = 4524311;
    private static final int INT_MINE_INTEGRAL_LIST = 600024;
    View vTop;
    View vBg;
    ImageView btnBack;
    RelativeLayout rlBack;
    TextView tvPayRecord;
    RelativeLayout rlTop;
    TextView tvTopNumber;
    RelativeLayout llWallet;
    RecyclerView rvList;
    TextView btnPay;


    /**
     * Backs the grid: it is replaced by the server's list on a successful load and handed to the
     * adapter, so grid positions index into it.
     */
    private List<MineIntegralModel> jfList;
    private MineIntegralAdapter mAdapter;
    /**
     * Option currently selected in the grid, or null until the user taps one; BuyJf reads its
     * points cost, diamond gain and key.
     */
    MineIntegralModel click_data;

    @Override
    public void initParam() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_mine_integral);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // Starts empty so jfList is never null before the list response arrives.
        jfList = new ArrayList<>();

        // Concatenation turns the int into text, so setText treats it as characters and not as a
        // string resource id.
        tvTopNumber.setText(getUser_2().getPoints_num() + "");
    }

    @Override
    public void initListener() {

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Exchanges at once only when an option is selected and its cost fits the current
                // balance; an option costing 100 points with a balance of 80, for example, falls
                // through to the dialog instead.
                if (click_data != null && click_data.getDec_points() <= mContext.getUser_2().getPoints_num()) {
                    BuyJf();
                } else {

                    // Shown both when nothing is selected and when the balance is too low; its OK
                    // button sends the exchange whenever an option is selected, without comparing
                    // the cost to the balance again.
                    new HOkAndCancelDialog(mContext, getStrRes(R.string.yu_e_bu_zu), getString(R.string.try_again), new DialogOKCallBack() {
                        @Override
                        public void onClickOK() {
                            if (click_data == null) return;
                            BuyJf();
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    }).show();
                }
                goPoint("own_click_jf_duihuan");
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivity(new Intent(mContext, HMineIntegralDetailActivity.class));
                goPoint("own_click_jf_mingxi");
            }
        });
    }

    @Override
    public void initAdapter() {
        mAdapter = new MineIntegralAdapter(mContext);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int p) {


                // Clears every flag first so only the tapped option stays selected, then hands the
                // same list back to the adapter so it redraws the marks.
                for (int i = 0; i < jfList.size(); i++) {
                    jfList.get(i).setSelect(false);
                }
                jfList.get(p).setSelect(true);

                mAdapter.setNewData(jfList);
                // p is the adapter position, and it indexes jfList because the adapter was given
                // this same list.
                click_data = jfList.get(p);
                goPoint("own_click_jf_dangwei");

            }

        });


        // Lays the options out three per row; rvList must already be bound by ButterKnife when
        // this runs.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void initNetCallback() {

        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                // Turns the raw JSON into a typed envelope: a list of options for the list
                // request, a single option for the exchange, and null for any other code.
                switch (requestCode) {
                    case INT_MINE_INTEGRAL_LIST:
                        return JSON.parseObject(response, new TypeReference<ApiListResponse<MineIntegralModel>>() {
                        });
                    case INT_MINE_INTEGRAL:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<MineIntegralModel>>() {
                        });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object object) {

                switch (requestCode) {
                    case INT_MINE_INTEGRAL_LIST:
                        ApiListResponse integralResponse = (ApiListResponse) object;
                        // A null envelope shows the retry message with the request code appended,
                        // for example the retry string followed by 600024 for this request.
                        if (integralResponse == null) {
                            showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                            return;
                        }
                        if (integralResponse.isSuccessed() && integralResponse.getResult() != null) {
                            // Replacing jfList keeps grid positions and the selection loop working
                            // on the items now shown.
                            jfList = integralResponse.getResult();
                            mAdapter.setNewData(jfList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(integralResponse.getMsg());
                        }
                        break;
                    case INT_MINE_INTEGRAL:
                        ApiObjResponse<MineIntegralModel> integralResponse2 = (ApiObjResponse<MineIntegralModel>) object;
                        if (integralResponse2 == null) {
                            showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
                            return;
                        }
                        if (integralResponse2.isSuccessed() && integralResponse2.getResult() != null) {
                            //转换钻石成功
                            MineIntegralModel mineIntegralModel = integralResponse2.getResult();
                            // getPoints is taken as the new balance; the event reaches
                            // changeIntegral, which updates both the saved user and the top label.
                            EventUtil.post(new ChangeMineIntegralEvent(mineIntegralModel.getPoints()));
                            new HOkDialog(mContext, getString(R.string.successful_conversion) + (mineIntegralModel.getInc_diamond() + " " + getString(R.string.diamonds))).show();
                        } else {
                            // A refused exchange shows the server's message with a retry that
                            // resends the same selected option.
                            new HOkAndCancelDialog(mContext, integralResponse2.getMsg(), getString(R.string.try_again), new DialogOKCallBack() {
                                @Override
                                public void onClickOK() {
                                    if (click_data == null) return;
                                    BuyJf();
                                }

                                @Override
                                public void onClickCancel() {
                                }
                            }).show();
                        }


                        break;
                }

            }

            @Override
            public void onFailureCallback(int requestCode, int errCode, Exception exception) {
                // A transport failure on either request only shows the retry message with the
                // request code; nothing is retried automatically.
                showToast(getStrRes(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initValue() {
        HashMap<String, String> map = getBaseParams();
        map.put("user_id", getUser_2().getWowo_id());
        startHttp("POST_NO_JM", InterfaceAddress.URL_MINE_INTEGRAL_LIST, map, INT_MINE_INTEGRAL_LIST);
    }


    /**
     * Sends the selected option's points cost, diamond gain and key with type points_num; callers
     * must ensure click_data is non-null, since every value is read from it.
     */
    private void BuyJf() {
        HashMap<String, String> map = getBaseParams();
        map.put("user_id", mContext.getUser_2().getUser_id());
        map.put("num", click_data.getDec_points() + "");
        map.put("inc_diamond", click_data.getInc_diamond() + "");
        map.put("key", click_data.getKey());
        map.put("type", "points_num");

        startHttp("POST_NO_JM", InterfaceAddress.URL_MINE_INTEGRAL_PAY, map, INT_MINE_INTEGRAL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Runs on the main thread because it writes to tvTopNumber; it stores the new balance in the
     * user record first, so the pay button's next balance check sees it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeIntegral(ChangeMineIntegralEvent event) {
        UserModel userModel = getUser_2();
        int integral = event.getIntegral();
        userModel.setPoints_num(integral);
        setUser(userModel);
        tvTopNumber.setText(integral + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }


}
