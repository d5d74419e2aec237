/*
 * Shows a user's relation list as a swipeable banner under a header for one user, and lets the
 * viewer act on the entry under the banner when the page is the viewer's own. The viewer is the
 * user from mContext.getSafeUser(). initView reads the page owner's id and header user from the
 * arguments, and setUserInfo then sends the first list request. Every reply comes back through the
 * NetAndParseCallback built in initNetCallback, which picks a parse type and a handler by request
 * code. The reply list is stored in mList, and mPositon is the banner index that changeView draws
 * and that every action reads. Top/delete, dissolve and unfold replies refresh or patch that list,
 * and EventBus events can restart the load.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.callback.BannerSelectCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.ChangeUserPageEvent;
import com.lorrotro.sweetchat.event.UserCpEvent;
import com.lorrotro.sweetchat.event.UserelationEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.interfaces.UserelatonChangeCallback;
import com.lorrotro.sweetchat.model.RelationSpeedModel;
import com.lorrotro.sweetchat.model.chatroom.GxBqModel;
import com.lorrotro.sweetchat.model.user.UserItemModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.module.EventRefreshGX;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HKuoTaActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.dialog.HBottomDialog;
import com.lorrotro.sweetchat.ui.dialog.HUserSpeeddialog;
import com.lorrotro.sweetchat.ui.dialog.HUserelationDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.widget.AnimatBanner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

/**
 * 我的关系谱
 */
public class HUserelationFragment extends BaseFragment {
    /**
     * ButterKnife fills these views in initView and unbinds them in onDestroyView, so they are
     * usable only between those two calls.
     */
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.iv_photo_sex)
    ImageView ivPhotoSex;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_tab)
    TextView tvTab;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_to_day)
    TextView tvToday;
    @Bind(R.id.tv_close)
    TextView tvClose;
    @Bind(R.id.tv_set)
    TextView tvSet;
    @Bind(R.id.ab_test)
    AnimatBanner abTest;
    @Bind(R.id.tv_relation_quantity)
    TextView tvRelationQuantity;
    /**
     * flOne and flTwo are shown together when the list has entries, and flNoData is shown in their
     * place when it is empty; both list handlers switch all three at once.
     */
    @Bind(R.id.fl_one)
    FrameLayout flOne;
    @Bind(R.id.fl_two)
    RelativeLayout flTwo;
    @Bind(R.id.iv_help)
    ImageView ivHelp;
    @Bind(R.id.iv_help_no)
    ImageView ivHelpNo;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.fl_no_data)
    FrameLayout flNoData;
    /**
     * changeView sets tvUnfold's visibility, text and selected state, and the click handler acts
     * only while it is VISIBLE.
     */
    @Bind(R.id.tv_unfold)
    TextView tvUnfold;
    /**
     * Id of the user whose relations are shown, from the "wowo_id" argument. Comparing it with the
     * viewer's id decides own-page mode, which governs tvSet, the value lines and tvUnfold.
     */
    private String wowoId;
    /**
     * Data given to the banner: an empty list at start, then the same list object as mList after
     * each successful load, so setClose marks made through mList also reach the banner's items.
     */
    List<UserItemModel> imgList;
    /**
     * Last list returned by the server. Its indices are the banner positions, so mPositon indexes
     * it directly. It stays null until the first successful reply.
     */
    private List<UserItemModel> mList;
    /**
     * Index of the banner page now selected. It is set by the select callback, by the first load
     * (the viewer's own entry) and by the refresh callback, and read by changeView and every
     * action handler.
     */
    private int mPositon;

    /**
     * These request codes are passed to startHttp and come back unchanged to onParseCallback and
     * onSuccessCallback, which route on them, so each value must be unique within this fragment.
     */
    private static final int URL_GET_USER_RELATION_FIRST = 600010;//获取关系谱
    private static final int URL_GET_USER_RELATION = 600011;//刷新关系谱
    private static final int URL_SET_RELATION_TOP = 600012;//置顶
    private static final int URL_DEL_RELATION = 600013;//删除CP/bf
    private static final int URL_DEL_UNFOLD = 700030;//展开收起
    private static final int URL_SPEED = 700036;//CP加速字典获取
    /**
     * Entry from the last speed tap. It is stored before the URL_SPEED request so that the success
     * handler can read its rid when it builds the dialog.
     */
    private UserItemModel mUserItemModel;
    /**
     * User shown in the header. Its rela_wowoid marks the matching list entry with setClose(true)
     * on every load, and it is passed as "to_user" when the empty-state button opens
     * HKuoTaActivity for another user's page.
     */
    private UserModel topUserModel;

    /**
     * Inflates and binds the layout, registers for events, and reads the arguments. The first list
     * request is sent only through setUserInfo, so it happens only when "user_info" parses into a
     * non-null UserModel. With no arguments or a bad parse, the banner stays empty until a
     * UserelationEvent or EventRefreshGX arrives.
     */
    @Override
    public void initView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_relation, container, false);
        ButterKnife.bind(this, mRootView);
        // Paired with EventUtil.unregister in onDestroyView; without it, the @Subscribe methods
        // below would never receive events.
        EventUtil.register(this);
        if (getArguments() != null) {
            wowoId = getArguments().getString("wowo_id");
            try {
                // A parse failure is caught and printed, which leaves topUserModel null, skips
                // setUserInfo, and sends no first request.
                topUserModel = (UserModel) BaseJson.parserObject(UserModel.class, getArguments().getString("user_info"));
                if (null != topUserModel) {
                    setUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When no "wowo_id" argument is given, wowoId is null, equals returns false, and the page
        // is handled as someone else's.
        if (!mContext.getSafeUser().getWowo_id().equals(wowoId)) {
            tvSet.setVisibility(View.GONE);
        }
        imgList = new ArrayList<>();
        // The select callback keeps mPositon in step with the banner. Every click callback first
        // checks position == mPositon, so taps on a page that is not the selected one are ignored.
        abTest.setScrollSelectListener(new BannerSelectCallBack() {
            @Override
            public void OnSelectListener(UserItemModel mUserItemModel, int position) {
                LogUtil.e("test_gx", "回调====" + position);
                // mPositon must be updated here because the tvSet, tvUnfold and dialog handlers
                // read mList.get(mPositon), not the position passed in.
                mPositon = position;
                changeView(position);
            }

            @Override
            public void OnImageClickListener(UserItemModel mUserItemModel, int position) {
                if (position == mPositon) {
                    // An entry with no wowo id (for example an empty slot) has no user page to
                    // open, so the tap does nothing.
                    if (null == mUserItemModel || StringUtil.isBlank(mUserItemModel.getWowo_id())) {
                        return;
                    }
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", mUserItemModel.getWowo_id());
                    launchActivity(intent);
                }

            }

            @Override
            public void onLockClickListener(UserItemModel mUserItemModel, int position) {
                if (position == mPositon) {
                    if (null == mUserItemModel) {
                        return;
                    }
                    //点击锁定加速的钻石
                    HUserSpeeddialog userSpeeddialog = new HUserSpeeddialog(mContext);
                    // The lock tap opens the speed dialog in buy mode, with the entry's unlock
                    // price, and sends no request. The speed tap instead fetches prices first and
                    // opens the same dialog with isBuy false.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBuy", true);
                    bundle.putString("num", mUserItemModel.getUnlock_price());
                    bundle.putString("user_id", mContext.getSafeUser().getUser_id());
                    userSpeeddialog.setArguments(bundle);
                    userSpeeddialog.show(getFragmentManager(), "userSpeeddialog");
                    goPoint("own_click_gxp_clickKuoGXW");
                }
            }

            @Override
            public void onAddClickListener(UserItemModel mUserItemModel, int position) {
                if (position == mPositon) {
                    // The add tap opens HKuoTaActivity with no extras, unlike editKuoTa and the
                    // empty-state button, which pass a "to_user".
                    launchActivity(HKuoTaActivity.class);
                }
            }

            @Override
            public void onSpeedcClickListener(UserItemModel mUserItemModel, int position) {
                if (position == mPositon) {
                    if (null == mUserItemModel) {
                        return;
                    }
                    // A non-blank remain_time only shows a toast (the remaining time followed by
                    // relation_out) and sends no request.
                    if (!StringUtil.isBlank(mUserItemModel.getRemain_time())) {
                        showToast(mUserItemModel.getRemain_time() + getString(R.string.relation_out));
                    } else {
                        // Saved on the fragment because the URL_SPEED reply handler needs this
                        // entry's rid, and the reply arrives later through mCallback.
                        HUserelationFragment.this.mUserItemModel = mUserItemModel;
                        HashMap<String, String> params = getBaseParams();
                        if (HUserelationFragment.this.mUserItemModel != null) {
                            // The type is "1" when either tag is exactly "cp" or "CP", and "2"
                            // otherwise. For example, tag_left "Cp" gives "2" because the
                            // comparison is case-sensitive and lists only those two spellings.
                            if ("cp".equals(HUserelationFragment.this.mUserItemModel.getTag_left())
                                    || "CP".equals(HUserelationFragment.this.mUserItemModel.getTag_left())
                                    || "cp".equals(HUserelationFragment.this.mUserItemModel.getTag_right())
                                    || "CP".equals(HUserelationFragment.this.mUserItemModel.getTag_right())) {
                                params.put("type", "1");
                            } else {
                                params.put("type", "2");
                            }
                        } else {
                            params.put("type", "2");
                        }

                        startHttp("POST", InterfaceAddress.URL_CP_SPEED_DIALOG, params, URL_SPEED);

                    }

                }
            }
        });
        // setMe gets the same own-page test used elsewhere. The empty imgList is a placeholder
        // until the first reply calls setNewData.
        abTest.setMe(mContext.getSafeUser().getWowo_id().equals(wowoId));
        abTest.setImagesToBanner(imgList);
    }

    @Override
    public void initAdapter() {

    }

    /**
     * Wires the settings, help, empty-state and unfold buttons. The tvSet and tvUnfold handlers
     * act on mList.get(mPositon), so they depend on a loaded list.
     */
    @Override
    public void initListener() {
        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getString(R.string.cp_relation_set);
                String status = "0";
                // The sheet's first item depends on the selected entry's close flag. Unmarked
                // gives the cp_relation_set title with status "0", and marked gives
                // cp_relation_del with status "1". For example, the entry matching the header
                // user's rela_wowoid is marked on load, so it offers the delete wording.
                if (mList.get(mPositon).isClose()) {
                    //删除
                    title = getString(R.string.cp_relation_del);
                    status = "1";
                }
                showReportDialog(title, status);
                goPoint("own_click_gxp_set");
            }
        });
        // ivHelp and ivHelpNo open the same web page without a title bar; only ivHelp also calls
        // goPoint.
        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", InterfaceAddress.URL_KUO_GX_H5);
                intent.putExtra("need_title", false);
                launchActivity(intent);
                goPoint("own_click_gxp_shuoming");
            }
        });
        ivHelpNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", InterfaceAddress.URL_KUO_GX_H5);
                intent.putExtra("need_title", false);
                launchActivity(intent);
            }
        });
        // On the viewer's own page, HKuoTaActivity opens with no extras. On another page it opens
        // with the header user as "to_user", but only if topUserModel is set. If it is not,
        // nothing opens, yet goPoint is still called.
        tvNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //扩谱
                if (wowoId.equals(mContext.getSafeUser().getWowo_id())) {
                    launchActivity(HKuoTaActivity.class);
                } else if (null != topUserModel) {
                    Intent intent = new Intent(mContext, HKuoTaActivity.class);
                    intent.putExtra("to_user", topUserModel);
                    launchActivity(intent);
                }
                goPoint("own_click_gxp_kuoTa");
            }
        });
        tvUnfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Runs only on the viewer's own page and only while the button is visible. The
                    // size check stops a stale mPositon from reading past the end of a shorter
                    // list that arrived after a refresh.
                    if (wowoId.equals(mContext.getSafeUser().getWowo_id()) && tvUnfold.getVisibility() == View.VISIBLE) {
                        if (null == mList || mList.size() <= mPositon) {
                            return;
                        }
                        UserItemModel userItemModel = mList.get(mPositon);
                        if (userItemModel == null) {
                            return;
                        }
                        String isShow = userItemModel.getIs_show();
                        String rid = userItemModel.getRid();
                        // is_show "0" sends "1", and "1" sends "0". Any other value, such as "2",
                        // which changeView shows as a selected unfold button, sends nothing.
                        if ("0".equals(isShow)) {
                            //展开
                            goUnfold(rid, "1");
                            goPoint("own_click_gxp_kuoTa_show");
                        } else if ("1".equals(isShow)) {
                            //收起
                            goUnfold(rid, "0");
                            goPoint("own_click_gxp_kuoTa_noshow");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Redraws the header row for mList[position]: tag, time, side icon, then the value lines,
     * tvSet and tvUnfold. The own-page branch shows more than the other branch. Any exception,
     * such as a null mList or an index out of range, is caught, which leaves the views as they
     * were.
     */
    private void changeView(int position) {
        try {

            UserItemModel userItemModel = mList.get(position);
            // tvTab is selected only for a left tag of exactly "cp" or "CP", which lets the layout
            // style that tag apart. A blank tag hides the view completely (GONE).
            if (!StringUtil.isBlank(userItemModel.getTag_left())) {
                //左侧标签展示
                tvTab.setText(userItemModel.getTag_left());
                tvTab.setVisibility(View.VISIBLE);
                if ("cp".equals(userItemModel.getTag_left()) || "CP".equals(userItemModel.getTag_left())) {
                    //cp
                    tvTab.setSelected(true);
                } else {
                    tvTab.setSelected(false);
                }
            } else {
                tvTab.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(userItemModel.getUpTime())) {
                //时间
                tvTime.setText(userItemModel.getUpTime());
                tvTime.setVisibility(View.VISIBLE);
            } else {
                tvTime.setVisibility(View.GONE);
            }
            if (!StringUtil.isBlank(userItemModel.getReal_icon())) {
                //关系谱旁边图片
                loadImage(userItemModel.getReal_icon(), ivClose);
                ivClose.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.GONE);
            }

            // Own-page mode shows the value lines for every entry. Their labels end with a space
            // before the number, while the other-page branch joins them without a space.
            if (mContext.getSafeUser().getWowo_id().equals(wowoId)) {
                //关系值
                if (!TextUtils.isEmpty(userItemModel.getAll_loved())) {
                    tvClose.setText(getString(R.string.cp_relation_value) + " " + userItemModel.getAll_loved());
                    tvClose.setVisibility(View.VISIBLE);
                } else {
                    tvClose.setVisibility(View.GONE);
                }
                //今日
                if (!TextUtils.isEmpty(userItemModel.getLoved())) {
                    // For example, loved "3" and loved_max "10" give the cp_realtion_today text, a
                    // space, then "3/10". A null loved_max would print as "null", because only
                    // loved is checked.
                    tvToday.setText(getString(R.string.cp_realtion_today) + " " + userItemModel.getLoved() + "/" + userItemModel.getLoved_max());
                    tvToday.setVisibility(View.VISIBLE);
                } else {
                    tvToday.setVisibility(View.GONE);
                }
                // Settings are offered only for a filled entry, meaning one with both a wowo id
                // and an icon URL; empty slots hide tvSet.
                if (!StringUtil.isBlank(userItemModel.getWowo_id()) && !StringUtil.isBlank(userItemModel.getIcon_url())) {
                    //设置
                    tvSet.setVisibility(View.VISIBLE);
                } else {
                    tvSet.setVisibility(View.GONE);
                }
                String isShow = userItemModel.getIs_show();
                // The three early returns hide tvUnfold with INVISIBLE rather than GONE, so it
                // keeps its space in the layout. This happens for a cp/CP left tag, for a null
                // is_show, and for an entry lacking a wowo id or an icon.
                if ("cp".equals(userItemModel.getTag_left()) || "CP".equals(userItemModel.getTag_left())) {
                    //cp关系不展示展开收起按钮
                    tvUnfold.setVisibility(View.INVISIBLE);
                    return;
                }
                if (isShow == null) {
                    tvUnfold.setVisibility(View.INVISIBLE);
                    return;
                }
                if (StringUtil.isBlank(userItemModel.getWowo_id()) || StringUtil.isBlank(userItemModel.getIcon_url())) {
                    tvUnfold.setVisibility(View.INVISIBLE);
                    return;
                }
                // is_show is mapped to a display case: "0" becomes 1 (unselected unfold text), "1"
                // becomes 0 (selected cancel text), and "2" becomes 2 (selected unfold text). Any
                // other string stays -1 and hides the button.
                int contextType = -1;
                switch (isShow) {
                    case "0":
                        //收起
                        contextType = 1;
                        break;
                    case "1":
                        //展开
                        contextType = 0;
                        break;
                    case "2":
                        contextType = 2;
                        break;
                    default:
                        break;
                }
                switch (contextType) {
                    case 1://展开
                        tvUnfold.setText(R.string.relation_unfold);
                        tvUnfold.setSelected(false);
                        tvUnfold.setVisibility(View.VISIBLE);
                        break;
                    case 0://收起
                        tvUnfold.setText(R.string.cp_relation_cancel_unfold);
                        tvUnfold.setSelected(true);
                        tvUnfold.setVisibility(View.VISIBLE);
                        break;
                    case 2://待展开
                        tvUnfold.setText(R.string.relation_unfold);
                        tvUnfold.setSelected(true);
                        tvUnfold.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvUnfold.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                //非自己个人页面
                if (mContext.getSafeUser().getWowo_id().equals(userItemModel.getWowo_id())) {
                    //关系值
                    if (!TextUtils.isEmpty(userItemModel.getAll_loved())) {
                        // On another user's page, the value lines appear only on the entry whose
                        // wowo id is the viewer's own, so the viewer sees only their own relation
                        // value. tvUnfold is always hidden in this branch.
                        tvClose.setText(getString(R.string.cp_relation_value) + userItemModel.getAll_loved());
                        tvClose.setVisibility(View.VISIBLE);
                    } else {
                        tvClose.setVisibility(View.GONE);
                    }
                    //今日
                    if (!TextUtils.isEmpty(userItemModel.getLoved())) {
                        tvToday.setText(getString(R.string.cp_realtion_today) + userItemModel.getLoved() + "/" + userItemModel.getLoved_max());
                        tvToday.setVisibility(View.VISIBLE);
                    } else {
                        tvToday.setVisibility(View.GONE);
                    }
                } else {
                    tvClose.setVisibility(View.GONE);
                    tvToday.setVisibility(View.GONE);
                }
                tvUnfold.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initValue() {

    }

    /**
     * Builds the one callback that startHttp reports to. Parsing and handling are both chosen by
     * request code, so a new request needs a case in both switches.
     */
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String content) throws IOException {
                // The two list loads share a list parse. The top, delete and unfold actions share
                // a plain string response, and the speed lookup parses one RelationSpeedModel.
                switch (requestCode) {
                    case URL_GET_USER_RELATION_FIRST:
                    case URL_GET_USER_RELATION:
                        return JSON.parseObject(content, new TypeReference<ApiListResponse<UserItemModel>>() {
                        });
                    case URL_SET_RELATION_TOP:
                    case URL_DEL_RELATION:
                    case URL_DEL_UNFOLD:
                        return JSON.parseObject(content, new TypeReference<ApiStringResponse>() {
                        });
                    case URL_SPEED:
                        return JSON.parseObject(content, new TypeReference<ApiObjResponse<RelationSpeedModel>>() {
                        });

                }
                // An unknown request code parses to null, so its success handler, if any, takes
                // the null branch.
                return null;
            }

            // Each case treats a non-success reply by showing its message, and a null reply by
            // showing the network error string followed by the request code. Only the success
            // branches change state.
            @Override
            public void onSuccessCallback(int requestCode, Object bean) {
                switch (requestCode) {
                    case URL_GET_USER_RELATION_FIRST:
                        try {
                            LogUtil.e("test_gx", "这是一个初始化获取的请求");
                            ApiListResponse apiListResponse = (ApiListResponse) bean;
                            // The first load checks only isSuccessed before using the result. A
                            // successful reply with a null or empty result shows the empty state
                            // and leaves mPositon as it was.
                            if (apiListResponse != null && apiListResponse.isSuccessed()) {
                                mList = apiListResponse.getResult();
                                int indexNUm = 0;
                                if (mList == null || mList.size() <= 0) {
                                    tvRelationQuantity.setText(getString(R.string.cp_relation_friend_no));
                                    flOne.setVisibility(View.GONE);
                                    flTwo.setVisibility(View.GONE);
                                    flNoData.setVisibility(View.VISIBLE);
                                } else {
                                    // imgList and mList now point to the same list, so setClose in
                                    // the loop below changes the objects the banner receives.
                                    imgList = mList;
                                    //遍历找出自己的图片
                                    int rightNum = 0;
                                    // One pass does three things: it finds the viewer's index,
                                    // marks the entry matching the header user's rela_wowoid, and
                                    // counts entries with a non-blank icon. Entries with a blank
                                    // wowo id are skipped before the count, so they never add to
                                    // rightNum. If the viewer appears twice, the later index wins.
                                    for (int i = 0; i < mList.size(); i++) {
                                        UserItemModel userItemModel = mList.get(i);
                                        String wowo_Id = userItemModel.getWowo_id();
                                        if (StringUtil.isBlank(wowo_Id)) {
                                            continue;
                                        }
                                        if (mContext.getSafeUser().getWowo_id().equals(wowo_Id)) {
                                            //是自己
                                            indexNUm = i;
                                        }
                                        //标记与顶部用户关联的关系
                                        if (null != topUserModel) {
                                            String closeID = topUserModel.getRela_wowoid();
                                            if (wowo_Id.equals(closeID)) {
                                                mList.get(i).setClose(true);
                                            }
                                        }
                                        String icon = userItemModel.getIcon_url();
                                        if (!StringUtil.isBlank(icon)) {
                                            rightNum = rightNum + 1;
                                        }
                                    }
                                    // The banner is set to the viewer's entry and changeView draws
                                    // it directly, because setPagerItem here is not relied on to
                                    // fire the select callback. mPositon is set to match so that
                                    // actions read the same entry. If the viewer is absent, index
                                    // 0 is used.
                                    abTest.setNewData(imgList);
                                    abTest.setPagerItem(indexNUm);
                                    changeView(indexNUm);
                                    mPositon = indexNUm;
                                    String strig_one = getString(R.string.cp_relation_friend_no);
                                    boolean ar = LanguageUtil.languageIsAr();
                                    // The count label: for 0 it uses the no-friend text even
                                    // though the list panels stay visible; 1 to 9 pick cp_one to
                                    // cp_nine; 10 or more use cp_relation_friend. Arabic uses the
                                    // resource alone. Other languages put the number and a space
                                    // first; for example, 3 gives "3 " followed by cp_three.
                                    switch (rightNum) {
                                        case 0:
                                            strig_one = getString(R.string.cp_relation_friend_no);
                                            break;
                                        case 1:
                                            strig_one = ar ? getString(R.string.cp_one) : rightNum + " " + getString(R.string.cp_one);
                                            break;
                                        case 2:
                                            strig_one = ar ? getString(R.string.cp_two) : rightNum + " " + getString(R.string.cp_two);
                                            break;
                                        case 3:
                                            strig_one = ar ? getString(R.string.cp_three) : rightNum + " " + getString(R.string.cp_three);
                                            break;
                                        case 4:
                                            strig_one = ar ? getString(R.string.cp_four) : rightNum + " " + getString(R.string.cp_four);
                                            break;
                                        case 5:
                                            strig_one = ar ? getString(R.string.cp_five) : rightNum + " " + getString(R.string.cp_five);
                                            break;
                                        case 6:
                                            strig_one = ar ? getString(R.string.cp_six) : rightNum + " " + getString(R.string.cp_six);
                                            break;
                                        case 7:
                                            strig_one = ar ? getString(R.string.cp_seven) : rightNum + " " + getString(R.string.cp_seven);
                                            break;
                                        case 8:
                                            strig_one = ar ? getString(R.string.cp_eight) : rightNum + " " + getString(R.string.cp_eight);
                                            break;
                                        case 9:
                                            strig_one = ar ? getString(R.string.cp_nine) : rightNum + " " + getString(R.string.cp_nine);
                                            break;
                                        default:
                                            strig_one = ar ? getString(R.string.cp_relation_friend) : rightNum + " " + getString(R.string.cp_relation_friend);
                                            break;
                                    }
                                    tvRelationQuantity.setText(strig_one);
                                    flNoData.setVisibility(View.GONE);
                                    flOne.setVisibility(View.VISIBLE);
                                    flTwo.setVisibility(View.VISIBLE);
                                }
                            } else if (apiListResponse != null) {
                                showToast(apiListResponse.getMsg());
                            } else {
                                showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // A refresh does not jump to the viewer's entry. Instead, the callback given
                    // to setNewData reports the index the banner lands on, and mPositon and
                    // changeView follow it. The count label is always the number joined directly
                    // to cp_relation_friend, without the per-number strings or the Arabic case.
                    case URL_GET_USER_RELATION:
                        //刷新
                        LogUtil.e("test_gx", "这是一个刷新数据的请求");
                        ApiListResponse apiListResponse = (ApiListResponse) bean;
                        if (apiListResponse != null && apiListResponse.isSuccessed()) {
                            mList = apiListResponse.getResult();
                            int rightNum = 0;
                            if (mList == null || mList.size() <= 0) {
                                tvRelationQuantity.setText(getString(R.string.cp_relation_friend_no));
                                flOne.setVisibility(View.GONE);
                                flTwo.setVisibility(View.GONE);
                                flNoData.setVisibility(View.VISIBLE);
                            } else {
                                imgList = mList;
                                String icon;
                                // If wowoId is blank, every iteration is skipped, so no entry is
                                // marked and the count stays 0. Otherwise, marking uses a
                                // null-safe compare, because this loop does not skip entries with
                                // a null wowo id.
                                for (int i = 0; i < mList.size(); i++) {
                                    if (StringUtil.isBlank(wowoId)) {
                                        continue;
                                    }
                                    if (null != topUserModel) {
                                        //标记与顶部用户关联的关系
                                        String closeID = topUserModel.getRela_wowoid();
                                        String wowo_Id = mList.get(i).getWowo_id();
                                        if (wowo_Id != null && wowo_Id.equals(closeID)) {
                                            mList.get(i).setClose(true);
                                        }
                                    }
                                    icon = mList.get(i).getIcon_url();
                                    if (!StringUtil.isBlank(icon)) {
                                        rightNum = rightNum + 1;
                                    }
                                }
                                try {
                                    if (null != abTest) {
                                        abTest.setNewData(imgList, new UserelatonChangeCallback() {
                                            @Override
                                            public void changeIndex(int position) {
                                                mPositon = position;
                                                changeView(mPositon);
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                tvRelationQuantity.setText(rightNum + getString(R.string.cp_relation_friend));
                                flNoData.setVisibility(View.GONE);
                                flOne.setVisibility(View.VISIBLE);
                                flTwo.setVisibility(View.VISIBLE);
                            }
                        } else if (apiListResponse != null) {
                            showToast(apiListResponse.getMsg());
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    // A successful top/delete request toggles the close flag of the entry at
                    // mPositon locally, with no reload. The next changeView or tvSet click shows
                    // the new state, and ChangeUserPageEvent tells other listeners.
                    case URL_SET_RELATION_TOP:
                        ApiStringResponse setTop = (ApiStringResponse) bean;
                        if (setTop != null && setTop.isSuccessed()) {
                            int oldPositon = mPositon;
                            UserItemModel model = mList.get(oldPositon);
                            model.setClose(!model.isClose());
                            EventUtil.post(new ChangeUserPageEvent());
                        } else if (setTop != null) {
                            showToast(setTop.getMsg());
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    case URL_DEL_RELATION:
                        //删除cp
                        ApiStringResponse delReponse = (ApiStringResponse) bean;
                        if (delReponse != null && delReponse.isSuccessed()) {
                            // A successful dissolve reloads the list through the refresh path,
                            // since the entry is gone and every index after it shifts.
                            getList();
                            EventUtil.post(new ChangeUserPageEvent());
                        } else if (delReponse != null) {
                            showToast(delReponse.getMsg());
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    case URL_DEL_UNFOLD:
                        //展开收起
                        ApiStringResponse unFoldResponse = (ApiStringResponse) bean;
                        if (unFoldResponse != null && unFoldResponse.isSuccessed()) {
                            // A successful unfold/fold also reloads, so is_show and the tvUnfold
                            // state come from the server rather than being flipped locally.
                            getList();
                            EventUtil.post(new UserCpEvent());
                        } else if (unFoldResponse != null) {
                            showToast(unFoldResponse.getMsg());
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    case URL_SPEED:
                        //加速cp
                        ApiObjResponse cpSpeedResponse = (ApiObjResponse) bean;
                        // The dialog opens only when the reply has a result; it carries the server
                        // price, text and day, plus the rid of the entry saved in
                        // onSpeedcClickListener.
                        if (cpSpeedResponse != null && cpSpeedResponse.isSuccessed() && cpSpeedResponse.getResult() != null) {
                            try {
                                RelationSpeedModel relationSpeedModel = (RelationSpeedModel) cpSpeedResponse.getResult();
                                HUserSpeeddialog userSpeeddialog = new HUserSpeeddialog(mContext);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBuy", false);
                                bundle.putString("num", relationSpeedModel.getDiamond());
                                bundle.putString("user_id", mContext.getSafeUser().getUser_id());
                                bundle.putString("rid", mUserItemModel.getRid());
                                bundle.putString("title", relationSpeedModel.getTitle());
                                bundle.putString("content", relationSpeedModel.getContent());
                                bundle.putString("day", relationSpeedModel.getDay());
                                userSpeeddialog.setArguments(bundle);
                                userSpeeddialog.show(getFragmentManager(), "speeddialog");
                                goPoint("own_click_gxp_jiasu");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (cpSpeedResponse != null) {
                            showToast(cpSpeedResponse.getMsg());
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;

                }
            }

            // Any failed request closes the loading dialog and shows the network error string with
            // its request code appended. For example, a failed refresh shows that text followed by
            // 600011.
            @Override
            public void onFailureCallback(int requestCode, int statusCode, Exception e) {
                mContext.closeLoadingDialog();
                showToast(getStrRes(R.string.user_page_error_net) + requestCode);
            }
        };
    }

    /**
     * 第一次获取关系谱
     */
    private void getListFirst() {
        // Same endpoint and parameters as getList. Only the request code differs, and it sends the
        // reply to the handler that preselects the viewer's entry and builds the localized count
        // label.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", wowoId);
        params.put("login_user", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_USER_RELATION, params, URL_GET_USER_RELATION_FIRST);
    }

    /**
     * 关系谱刷新
     */
    private void getList() {
        // Used after dissolve, after unfold and on EventRefreshGX. Its reply keeps the banner's
        // own position rather than jumping to the viewer.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", wowoId);
        params.put("login_user", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_USER_RELATION, params, URL_GET_USER_RELATION);
    }

    /**
     * 展开或收起
     *
     * @param rid
     * @param status
     */
    private void goUnfold(String rid, String status) {
        // is_show carries the state to switch to, which the tvUnfold handler computes from the
        // entry's current value.
        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", wowoId);
        params.put("rid", rid);
        params.put("is_show", status);
        LogUtil.rd(params.toString());
        startHttp("POST", InterfaceAddress.URL_NEST_CP_SHOW, params, URL_DEL_UNFOLD);
    }

    /**
     * Builds the three-item sheet for the selected entry: top or delete, edit, and dissolve.
     * status is final so that the nested confirm callback can read it. The sheet is built again on
     * every tvSet click, so it always reflects the flag at that moment.
     */
    private void showReportDialog(String title, final String status) {
        HBottomDialog hBottomDialog = new HBottomDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        hBottomDialog.addSheetItem(title, HBottomDialog.SheetItemColor.Blue,
                new HBottomDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        //置顶和取消置顶
                        //删除
                        String strTwo = getString(R.string.cp_relation_set);
                        String strTree = getString(R.string.cp_relation_set_go);
                        // The confirm dialog texts follow status: "1" uses the delete pair and
                        // anything else the top pair. Both statuses confirm into the same
                        // URL_SET_RELATION_TOP request and differ only in the "status" parameter.
                        if ("1".equals(status)) {
                            strTwo = getString(R.string.cp_relation_del);
                            strTree = getString(R.string.cp_relation_del_go);
                        }
                        HUserelationDialog userelationDialog = new HUserelationDialog(mContext, new DialogOKCallBack() {

                            @Override
                            public void onClickOK() {
                                HashMap<String, String> params = getBaseParams();
                                // The rid is read from mList at confirm time, so it belongs to
                                // whatever entry mPositon points to when OK is pressed, and
                                // wowo_id is the page owner's.
                                params.put("rid", mList.get(mPositon).getRid());
                                params.put("wowo_id", wowoId);
                                params.put("status", status);
                                startHttp("POST", InterfaceAddress.URL_SET_RELATION_TOP, params, URL_SET_RELATION_TOP);
                                goPoint(" own_click_gxp_qmw_sucess");
                            }

                            @Override
                            public void onClickCancel() {
                                goPoint("own_click_gxp_qmw_cancel");
                            }
                        }, strTwo, strTree);
                        userelationDialog.show();
                        goPoint("own_click_gxp_qmw");
                    }
                });
        hBottomDialog.addSheetItem(getString(R.string.cp_relation_edit), HBottomDialog.SheetItemColor.Blue,
                new HBottomDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        // Editing an entry with a cp/CP left tag asks for confirmation before
                        // editKuoTa. Other entries go straight to editKuoTa.
                        final UserItemModel userItemModel = mList.get(mPositon);
                        if ("cp".equals(userItemModel.getTag_left()) || "CP".equals(userItemModel.getTag_left())) {
                            //cp
                            HUserelationDialog userelationDialog = new HUserelationDialog(mContext, new DialogOKCallBack() {

                                @Override
                                public void onClickOK() {
                                    editKuoTa();
                                }

                                @Override
                                public void onClickCancel() {
                                }
                            }, getString(R.string.cp_relation_edit_people), getString(R.string.cp_relation_edit_go));
                            userelationDialog.show();
                        } else {
                            //不是cp
                            editKuoTa();
                        }
                        goPoint("own_click_gxp_qmw_edit");
                    }
                });
        hBottomDialog.addSheetItem(getString(R.string.cp_relation_none), HBottomDialog.SheetItemColor.Blue,
                new HBottomDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        //解除关系
                        final UserItemModel userItemModel = mList.get(mPositon);
                        // The confirm text differs only for a cp/CP left tag, which swaps in
                        // cp_relation_none_one as the second string.
                        String strTwo = getString(R.string.cp_realtion_none_people);
                        String strTree = getString(R.string.cp_relation_none_two);
                        if ("cp".equals(userItemModel.getTag_left()) || "CP".equals(userItemModel.getTag_left())) {
                            //cp
                            strTree = getString(R.string.cp_relation_none_one);
                        }
                        HUserelationDialog userelationDialog = new HUserelationDialog(mContext, new DialogOKCallBack() {

                            @Override
                            public void onClickOK() {
                                HashMap<String, String> params = getBaseParams();
                                // userItemModel was captured when the sheet item was tapped, so
                                // the rid stays fixed even if the banner moves before OK. Unlike
                                // the top request, wowo_id here is the viewer's id.
                                params.put("rid", userItemModel.getRid());
                                params.put("wowo_id", mContext.getSafeUser().getWowo_id());
                                startHttp("POST", InterfaceAddress.URL_DEL_RELATION, params, URL_DEL_RELATION);
                                goPoint("own_click_gxp_qmw_jiechu_sucess");
                            }

                            @Override
                            public void onClickCancel() {
                                goPoint("own_click_gxp_qmw_jiechu_cancelk");
                            }
                        }, strTwo, strTree);
                        userelationDialog.show();
                        goPoint("own_click_gxp_qmw_jiechu");
                    }
                });
        hBottomDialog.show();
    }

    /**
     * Fills the header from topUserModel and then always calls getListFirst. So every header
     * update, including one from UserelationEvent, reloads the list and reselects the viewer's
     * entry.
     */
    private void setUserInfo() {
        loadCircleImage(topUserModel.getIcon_url(), ivPhoto);
        tvName.setText(topUserModel.getNickname());
        // Only sex 1 sets the sex icon selected; any other value, including 0, clears it.
        if (1 == (topUserModel.getSex())) {
            ivPhotoSex.setSelected(true);
        } else {
            ivPhotoSex.setSelected(false);
        }
        getListFirst();
    }


    /**
     * Runs on the main thread, so getList and the view updates that follow its reply happen there.
     * The reply goes through the refresh path and keeps the banner's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventRefreshGX(EventRefreshGX eventRefreshGX) {
        LogUtil.e("test_gx", "接收到需要刷新关系谱事件end");
        getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userelationEvent(UserelationEvent userelationEvent) {
        //刷新扩谱的人
        try {
            // ivPhoto is null once ButterKnife.unbind has run, so this check skips events that
            // arrive after the views are gone, which would otherwise fail inside setUserInfo.
            if (null == userelationEvent || userelationEvent.getTopUserModel() == null || ivPhoto == null) {
                return;
            }
            topUserModel = userelationEvent.getTopUserModel();
            if (null != topUserModel) {
                setUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Undoes initView's binding and registration. The unregister stops EventBus from delivering
     * refresh events to a fragment with no views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    /**
     * Opens HKuoTaActivity for the selected entry, passing a UserModel copy as "to_user" and its
     * two tags as "gx_info". A null mList or bad index is caught and printed, and nothing opens.
     */
    private void editKuoTa() {
        try {
            Intent intent = new Intent(mContext, HKuoTaActivity.class);
            UserItemModel model = mList.get(mPositon);
            // Only the fields set below are copied from the entry. The others, such as loved_max
            // and unlock_price, keep UserModel's defaults in the copy sent to the activity.
            UserModel userModel = new UserModel();
            userModel.setClose(model.isClose());
            userModel.setWowo_id(model.getWowo_id());
            userModel.setIcon_url(model.getIcon_url());
            userModel.setTag_left(model.getTag_left());
            userModel.setUpTime(model.getUpTime());
            userModel.setReal_icon(model.getReal_icon());
            userModel.setAll_loved(model.getAll_loved());
            userModel.setLoved(model.getLoved());
            userModel.setRid(model.getRid());
            userModel.setTag_right(model.getTag_right());
            userModel.setNickname(model.getNickname());
            userModel.setSex(model.getSex());
            userModel.setYunxin_accid(model.getYunxin_accid());
            intent.putExtra("to_user", userModel);
            // GxBqModel gets only the left and right tags, sent separately from the user copy
            // under "gx_info".
            GxBqModel gxBqModel = new GxBqModel();
            gxBqModel.setTag_left(model.getTag_left());
            gxBqModel.setTag_right(model.getTag_right());
            intent.putExtra("gx_info", gxBqModel);
            launchActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
