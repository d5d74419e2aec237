/*
 * Shows one def tier's images, captions, title and description, and picks which single action
 * panel to show by comparing the def type in defModel with the def type of this page's
 * defInfoModel. Values travel from getInstance into the argument Bundle, onCreate reads them back,
 * and initView binds the views, fills them and calls CheckBtnStatus. Because initView reads both
 * models, it relies on onCreate having filled them first. The buttons never change state
 * themselves: they post BuyDefEvent, CheckAutoUpMicEvent and DefCloseDialogEvent through
 * EventUtil, or open a recharge or renewal dialog.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.event.BuyDefEvent;
import com.lorrotro.sweetchat.event.CheckAutoUpMicEvent;
import com.lorrotro.sweetchat.event.DefCloseDialogEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.model.DefInfoModel;
import com.lorrotro.sweetchat.model.chatroom.DefModel;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.dialog.HDefXufeiDialog;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.utils.EventUtil;

public class HDefInfoFragment extends BaseFragment {

    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.iv3)
    ImageView iv3;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.rl_open)
    RelativeLayout rlOpen;
    @Bind(R.id.rl_update)
    RelativeLayout rlUpdate;
    @Bind(R.id.rl_mic_up)
    RelativeLayout rlMicUp;
    @Bind(R.id.rl_cant_buy)
    RelativeLayout rlCantBuy;
    @Bind(R.id.btn_open)
    TextView btnOpen;
    @Bind(R.id.btn_update)
    TextView btnUpdate;
    @Bind(R.id.btn_mic_up)
    TextView btnMicUp;
    @Bind(R.id.btn_cant_buy)
    TextView btnCantBuy;
    @Bind(R.id.btn_xufei)
    TextView btnXufei;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.rl_on_mic)
    RelativeLayout rlOnMic;
    @Bind(R.id.rl_no_on_mic)
    RelativeLayout rlNoOnMic;
    @Bind(R.id.btn_xufei2)
    TextView btnXufei2;

    /**
     * Both models and the two strings are filled only in onCreate from the arguments, so they stay
     * null for an instance not built through getInstance.
     */
    DefInfoModel defInfoModel;
    DefModel defModel;
    String master_nickname;
    String roomid;
    int mPosition;



    /**
     * Each value goes into the Bundle under a string key that onCreate reads back, so a key
     * renamed here must be renamed there too. The type parameter is stored under "position". Both
     * models must be Serializable for putSerializable to accept them.
     */
    public static HDefInfoFragment getInstance(DefInfoModel defInfoModel,DefModel defModel,String master_nickname,String roomid, int type) {
        HDefInfoFragment fragment = new HDefInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", type);
        bundle.putSerializable("defInfoModel", defInfoModel);
        bundle.putSerializable("defModel", defModel);
        bundle.putString("master_nickname", master_nickname);
        bundle.putString("roomid", roomid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout_* attributes are not
        // resolved against a container. The ButterKnife bind must come before any view field is
        // used, since those fields are null until bound.
        mRootView = inflater.inflate(R.layout.fragment_definfo, null);
        ButterKnife.bind(this, mRootView);
        loadImage(defInfoModel.getImg_1(),iv1);
        loadImage(defInfoModel.getImg_2(),iv2);
        loadImage(defInfoModel.getImg_3(),iv3);
        CheckBtnStatus();
        tv1.setText(defInfoModel.getTxt_1());
        tv2.setText(defInfoModel.getTxt_2());
        tv3.setText(defInfoModel.getTxt_3());
        tvTitle.setText(defInfoModel.getTitle());
        tvDes.setText(defInfoModel.getDes());
    }


    //根据参数判断 开通/续费/无法开通/上麦 等
    private void CheckBtnStatus() {
        // The four branches cover every int: 0 first, then equal, greater and smaller. Each branch
        // sets all four panels, so exactly one is visible. For example, with a current type of 2,
        // a page of type 3 shows the upgrade panel, type 2 shows the mic panel and type 1 shows
        // the can't-buy panel. A current type of 0 always takes the open branch, even when the
        // page type is also 0.
        if (defModel.getDef_type() == 0) {
            rlOpen.setVisibility(View.VISIBLE);
            rlCantBuy.setVisibility(View.GONE);
            rlMicUp.setVisibility(View.GONE);
            rlUpdate.setVisibility(View.GONE);
            //立即开通
            btnOpen.setText(defInfoModel.getPrice() + mContext.getStrRes(R.string.zuan_48073bb8c7308bc79161c18afeaa9ad6) + defInfoModel.getDay() + "天" + getStrRes(R.string.lijikaitong) + defInfoModel.getDef_name());
            // The label joins price, a diamond string resource, the day count with "天", the
            // open-now string and the def name. A price of 100 and 30 days gives "100", the
            // resource text, then "30天" and the rest.
            btnOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A balance equal to the price passes. The check only decides between posting
                    // and the recharge prompt, since the purchase itself is left to whoever
                    // handles BuyDefEvent. The second argument 0 marks an open, whereas the
                    // upgrade branch posts 2.
                    if (mContext.getUser_2().getDiamond_num() >= defInfoModel.getPrice()) {
                        EventUtil.post(new BuyDefEvent(defInfoModel.getDef_type(),0));
                        EventUtil.post(new DefCloseDialogEvent());
                    } else {
                        // OK opens HPayCoinActivity and cancel does nothing, so the user stays on
                        // this page.
                        HOkAndCancelDialog dialog = new HOkAndCancelDialog(mContext,  getStrRes(R.string.nindezuanshiyuebuzu),getStrRes(R.string.quchongzhis), new DialogOKCallBack() {
                            @Override
                            public void onClickOK() {
                                mContext.launchActivity(HPayCoinActivity.class);
                            }
                            @Override
                            public void onClickCancel() {

                            }
                        });
                        dialog.show();
                    }
                }
            });
        } else if (defModel.getDef_type() == defInfoModel.getDef_type()) {
            // Here the page's tier equals the current one, so the mic panel replaces the buy
            // panels and renewal is offered instead.
            rlOpen.setVisibility(View.GONE);
            rlCantBuy.setVisibility(View.GONE);
            rlMicUp.setVisibility(View.VISIBLE);
            rlUpdate.setVisibility(View.GONE);
            //立即上麦
            btnMicUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //立即上麦 事件
                    EventUtil.post(new CheckAutoUpMicEvent());
                    // Posted after the mic event, so the container closes once the request is
                    // sent.
                    EventUtil.post(new DefCloseDialogEvent());

                }
            });
           //立即续费
            btnXufei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The renewal dialog is shown first and the close event is posted after, so
                    // the renewal runs in its own dialog built on mContext.
                    HDefXufeiDialog dialog= new HDefXufeiDialog(mContext,defInfoModel,roomid,master_nickname);
                    dialog.show();
                    EventUtil.post(new DefCloseDialogEvent());

                }
            });
            // This does the same thing as btnXufei, so any change to renewal must be made in both
            // listeners.
            btnXufei2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HDefXufeiDialog dialog= new HDefXufeiDialog(mContext,defInfoModel,roomid,master_nickname);
                    dialog.show();
                    EventUtil.post(new DefCloseDialogEvent());
                }
            });
            // A mic identity of -1 shows the not-on-mic layout; any other value shows the on-mic
            // layout.
            if (mContext.getUser_2().getMic_identity()!=-1){
                rlOnMic.setVisibility(View.VISIBLE);
                rlNoOnMic.setVisibility(View.GONE);
            }else{
                rlOnMic.setVisibility(View.GONE);
                rlNoOnMic.setVisibility(View.VISIBLE);
            }
        } else if (defModel.getDef_type() > defInfoModel.getDef_type()) {
            // Only visibility changes in this branch; no listener is attached to btnCantBuy here.
            rlOpen.setVisibility(View.GONE);
            rlCantBuy.setVisibility(View.VISIBLE);
            rlMicUp.setVisibility(View.GONE);
            rlUpdate.setVisibility(View.GONE);
        } else if (defModel.getDef_type() < defInfoModel.getDef_type()) {
            rlOpen.setVisibility(View.GONE);
            rlCantBuy.setVisibility(View.GONE);
            rlMicUp.setVisibility(View.GONE);
            rlUpdate.setVisibility(View.VISIBLE);
            // Unlike the open label, this one uses the literal "钻/". A price of 200 and 30 days
            // gives "200钻/30天", then the upgrade string and the def name.
            btnUpdate.setText(defInfoModel.getPrice() + "钻/" + defInfoModel.getDay() + "天" + mContext.getStrRes(R.string.lijishengji_1dd5d67387e41bfc820ae6a351679aca) + defInfoModel.getDef_name());
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same balance rule as the open button. The second BuyDefEvent
                    // argument here is 2.
                    if (mContext.getUser_2().getDiamond_num() >= defInfoModel.getPrice()) {
                        EventUtil.post(new BuyDefEvent(defInfoModel.getDef_type(),2));
                        EventUtil.post(new DefCloseDialogEvent());
                    } else {
                        HOkAndCancelDialog dialog = new HOkAndCancelDialog(mContext,  getStrRes(R.string.nindezuanshiyuebuzu), getStrRes(R.string.quchongzhis), new DialogOKCallBack() {
                            @Override
                            public void onClickOK() {
                                mContext.launchActivity(HPayCoinActivity.class);
                            }
                            @Override
                            public void onClickCancel() {

                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is null unless the fragment came from getInstance, and this line would then
        // throw.
        mPosition = bundle.getInt("position");
        defInfoModel = (DefInfoModel) bundle.getSerializable("defInfoModel");
        defModel = (DefModel) bundle.getSerializable("defModel");
        master_nickname = bundle.getString("master_nickname");
        roomid = bundle.getString("roomid");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the view returned by the base class; onDestroyView unbinds them
        // again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are released, so no code may touch them once the view is
        // destroyed.
        ButterKnife.unbind(this);
    }


}
