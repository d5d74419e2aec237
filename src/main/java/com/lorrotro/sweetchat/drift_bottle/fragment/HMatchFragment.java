/*
 * Shows a batch of up to six matched users in fixed slots, lets the user tick or untick each one,
 * and sends a greeting to the ticked users. getMatchList empties the id set ids and posts a list
 * request. Its NUM_MATCH_USER reply flows through setMatchList into setMatchItem, which fills a
 * slot, ticks it and adds its id to ids, while each slot's select view toggles the tick and the id
 * together. The greet button joins ids with getIdString and posts them, and a successful greeting
 * reloads the list. Event bus handlers open a gender filter that reloads the list and play a heart
 * animation, and the status label opens a popup that posts a new match status.
 */
package com.lorrotro.sweetchat.drift_bottle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.callback.DownMenuCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.drift_bottle.adapter.MatchAdapter;
import com.lorrotro.sweetchat.drift_bottle.inter.BottleFilterCallBack;
import com.lorrotro.sweetchat.drift_bottle.model.MatchModel;
import com.lorrotro.sweetchat.event.ExploreFilterEvent;
import com.lorrotro.sweetchat.event.ExploreShowEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.MatchAllModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.widget.MatchPopWindow;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

/**
 * Replies to all three requests arrive in the single callback built in initNetCallback and are
 * told apart by the request code passed to startHttp.
 */
public class HMatchFragment extends BaseFragment {

    /**
     * Request codes: each is passed to startHttp and picks both the parse type in onParseCallback
     * and the branch in onSuccessCallback; the error toasts append it to their message.
     */
    private static final int NUM_MATCH_USER = 600104;
    private static final int NUM_MATCH_GREET = 600105;
    private static final int NUM_MATCH_STATUS = 600106;
    /**
     * View fields are assigned by the generated binder in this package, which is why they are not
     * private. They are null before initView and after onDestroyView.
     */
    TextView tvChange;
    TextView tvGreet;
    TextView tvNum;
    RecyclerView rvList;
    TextView tvMatchStatus;
    ImageView bgMatchHeart;
    SVGAImageView svMatchHeart;
    /**
     * Each of the six slots has the same seven views. The background photo's selected state is the
     * slot's tick mark, the select view toggles it, and the photo opens the user's page.
     */
    ImageView ivPhotoOne;
    ImageView ivBgPhotoOne;
    View vSelectOne;
    TextView tvNameOne;
    ImageView ivSexOne;
    LinearLayout llNameOne;
    RelativeLayout rlMatchOne;
    ImageView ivPhotoTwo;
    ImageView ivBgPhotoTwo;
    View vSelectTwo;
    TextView tvNameTwo;
    ImageView ivSexTwo;
    LinearLayout llNameTwo;
    RelativeLayout rlMatchTwo;
    ImageView ivPhotoThree;
    ImageView ivBgPhotoThree;
    View vSelectThree;
    TextView tvNameThree;
    ImageView ivSexThree;
    LinearLayout llNameThree;
    RelativeLayout rlMatchThree;
    ImageView ivPhotoFour;
    ImageView ivBgPhotoFour;
    View vSelectFour;
    TextView tvNameFour;
    ImageView ivSexFour;
    LinearLayout llNameFour;
    RelativeLayout rlMatchFour;
    ImageView ivPhotoFive;
    ImageView ivBgPhotoFive;
    View vSelectFive;
    TextView tvNameFive;
    ImageView ivSexFive;
    LinearLayout llNameFive;
    RelativeLayout rlMatchFive;
    ImageView ivPhotoSix;
    ImageView ivBgPhotoSix;
    View vSelectSix;
    TextView tvNameSix;
    ImageView ivSexSix;
    LinearLayout llNameSix;
    RelativeLayout rlMatchSix;

    private MatchAdapter adapter;
    /**
     * Gender filter sent with every list request. It starts as "0" and is replaced by the first
     * value the filter dialog reports.
     */
    private String gender = "0";

    /**
     * Shared by the change and greet buttons, so a tap on either one blocks both for intervalTime
     * milliseconds.
     */
    private long lastClickTime = 0;
    private long intervalTime = 600;

    /**
     * Local copy of the user's match status as "1" or "0". It sets the popup's current choice and
     * suppresses a request when the chosen status equals it; it changes only when the user model
     * or a status reply says so.
     */
    private String match_status="1";
    private SVGAParser matchParser;

    /**
     * Wowo ids of the currently ticked slots. Because it is a set, a duplicate id is kept once,
     * and its join order in getIdString follows hash order, not slot order.
     */
    private Set<String> ids= new HashSet<>();

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the root view becomes the binder's source on the next line.
        mRootView = inflater.inflate(R.layout.fragment_match, null);
        ButterKnife.bind(this, mRootView);
        // Registration enables the two @Subscribe handlers below; onDestroyView unregisters.
        EventUtil.register(this);
        // Created once here and reused by showHeat for each decode.
        matchParser=new SVGAParser(mContext);
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initListener() {
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: with the last accepted tap at 1000 ms, a tap at 1500 ms gives 500,
                // which is not above 600, and is ignored; a tap at 1700 ms gives 700 and reloads
                // the list.
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    getMatchList();
                    goPoint("home_pp_click_huanyipi");

                }
            }
        });
        tvGreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime > intervalTime) {
                    lastClickTime = System.currentTimeMillis();
                    // When the user has turned off messages to strangers, only a dialog is shown
                    // and no greeting is sent.
                    if (mContext.getSafeUser() !=null && mContext.getSafeUser().getNo_stranger_msg()==1){
                        new HOkDialog(mContext, getString(R.string.match_stranger)).show();
                    }else {
                        String idStr=getIdString();
                        // getIdString returns "" when nothing is ticked, so this length check
                        // shows the choose prompt for an empty selection as well as for a
                        // one-character string.
                        if (idStr!=null && idStr.length()>1){
                            lastClickTime = System.currentTimeMillis();
                            HashMap params = getBaseParams();
                            params.put("user_id", mContext.getSafeUser().getUser_id());
                            params.put("wowo_ids", idStr);

                            // The reply is handled in the NUM_MATCH_GREET branch, which reloads
                            // the list on success.
                            startHttp("POST", InterfaceAddress.URL_MATCH_GREET, params, NUM_MATCH_GREET);
                        } else {
                            showToast(getString(R.string.match_choose));
                        }
                    }

                    jointPoint("home_pp_click_dazhaohu");

                }
            }
        });
        tvMatchStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 展示蒙层
                showBottomDialog();
            }
        });
    }

    @Override
    public void initAdapter() {
        rvList.setHasFixedSize(true);
        adapter = new MatchAdapter(mContext, new ArrayList<>());
        adapter.bindToRecyclerView(rvList);
        // Six spans per row: the first three items take two spans each and fill one row, and every
        // later item takes three. So positions 3 and 4 share the next row, and 5 and 6 the one
        // after.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position>2)return 3;
                else return 2;
            }
        });
        rvList.setLayoutManager(gridLayoutManager);

        // With a user present, the list loads at once and the status label follows the stored
        // match status. Otherwise the list load is retried once after 1000 ms and the label is not
        // set here. If getSafeUser still returns null then, getMatchList catches the resulting
        // exception and sends nothing.
        if (mContext.getSafeUser() != null) {
            getMatchList();
            if (mContext.getSafeUser().getMatch_status() == 1) {
                match_status="1";
                tvMatchStatus.setText(R.string.match_ok);
            } else {
                match_status="0";
                tvMatchStatus.setText(R.string.match_no);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMatchList();
                }
            }, 1000);
        }
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int what, String data) throws IOException {
                // The list and greet replies share one parse type; any other code returns null.
                switch (what) {
                    case NUM_MATCH_USER:
                    case NUM_MATCH_GREET:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<MatchAllModel>>() {
                        });
                    case NUM_MATCH_STATUS:
                        return JSON.parseObject(data, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int what, Object result) {
                switch (what) {
                    case NUM_MATCH_USER:
                        try {
                            // The cast and the view updates sit in a try, so a malformed reply
                            // only prints a stack trace.
                            ApiObjResponse<MatchAllModel> apiResponse = (ApiObjResponse<MatchAllModel>) result;
                            if (apiResponse != null && apiResponse.isSuccessed() && apiResponse.getResult() != null) {
                                MatchAllModel responseOB = apiResponse.getResult();
                                List<MatchModel> model = responseOB.getUsers();
                                setMatchList(model);
                                // A blank greeting count leaves the remaining-count text as it
                                // was.
                                if (!StringUtil.isBlank(responseOB.getGreeting_number())) {

                                    tvNum.setText(getString(R.string.match_leftover,responseOB.getGreeting_number()));
                                }

                            } else if (apiResponse != null) {
                                showToast(apiResponse.getMsg());
                            } else {
                                // A null response means parsing gave nothing; the toast appends
                                // the request code.
                                showToast(getString(R.string.user_page_error_net_again) + what);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case NUM_MATCH_GREET:
                        // 打招呼回调
                        ApiObjResponse<MatchAllModel> apiResponse1 = (ApiObjResponse<MatchAllModel>) result;
                        if (apiResponse1 != null && apiResponse1.isSuccessed() && apiResponse1.getResult() != null) {
                            MatchAllModel responseOB = apiResponse1.getResult();
                            showToast(getString(R.string.match_wait));

                            if (!StringUtil.isBlank(responseOB.getGreeting_number())) {
                                tvNum.setText(getString(R.string.match_leftover,responseOB.getGreeting_number()));
                            }
                            // Reloading after a successful greeting replaces ids and ticks every
                            // slot of the new list again.
                            getMatchList();
                        } else if (apiResponse1 != null) {
                            showToast(apiResponse1.getMsg());

                        } else {
                            showToast(getString(R.string.user_page_error_net_again) + what);
                        }

                        break;
                    case NUM_MATCH_STATUS:
                        ApiObjResponse<UserModel> urlResponse = (ApiObjResponse<UserModel>) result;
                        if (urlResponse != null && urlResponse.isSuccessed() && urlResponse.getResult() != null) {
                            try {

                               UserModel responseModel = urlResponse.getResult();
                                // The label and match_status change only here, after the server
                                // confirms, not when the popup choice is made.
                                if (responseModel.getMatch_status() == 1) {
                                    match_status="1";
                                    tvMatchStatus.setText(getStrRes(R.string.match_ok));
                                } else {
                                    match_status="0";
                                    tvMatchStatus.setText(getStrRes(R.string.match_no));
                                }
                                // The stored user is updated and saved through setUser, so
                                // initAdapter shows the new status the next time the view is
                                // built.
                                mUser = mContext.getSafeUser();
                                mUser.setMatch_status(responseModel.getMatch_status());
                                setUser(mUser);
                                showToast(getString(R.string.match_success_set));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (urlResponse != null) {
                            showToast(urlResponse.getMsg());

                        } else {
                            showToast(getString(R.string.user_page_error_net_again) + what);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int what, int state, Exception e) {
                // Any failed request, whatever its code, ends in the same toast with the code
                // appended.
                showToast(getString(R.string.user_page_error_net_again) + what);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls the view fields, and unregistering stops event delivery to this
        // fragment.
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
        // Dismisses a filter dialog opened by exploreFilterEvent so it does not outlive the view.
        DialogManagerUtil.getInstance().dismissMatchFilterDialog();
        try {
            svMatchHeart.stopAnimation();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks for six users to fill the six slots. ids is replaced before the request so ticks from
     * the previous batch no longer count; the slot views are reset only when the reply reaches
     * setMatchList. A missing user throws inside the try, and no request is sent.
     */
    private void getMatchList() {
        try {
            HashMap param = getBaseParams();
            param.put("user_id", mContext.getSafeUser().getUser_id());
            param.put("gender", gender);
            param.put("match_num", "6");
            setNewIds();
            startHttp("POST", InterfaceAddress.URL_MATCH_USER, param, NUM_MATCH_USER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exploreFilterEvent(ExploreFilterEvent event) {
        // Only filter events not meant for the bottle screen open the match filter dialog, which
        // is seeded with the current gender.
        if (event != null && !event.isBottle()) {
            DialogManagerUtil.getInstance().showMatchFilterDialog(mContext, gender, new BottleFilterCallBack() {
                @Override
                public void filter(String redCount, String heartCount) {
                    // The first value becomes the gender filter and the list reloads at once; the
                    // second value is not used.
                    gender = redCount;
                    getMatchList();
                    goPoint("home_pp_click_chose_sucess");
                }

                @Override
                public void pointClick(String what) {
                    // Maps the dialog's choice codes "0", "1" and "2" to tracking points; null or
                    // any other code records nothing.
                    if (what!=null){
                        switch (what){
                            case "0":
                                // 点击全部
                                goPoint("home_pp_click_chose_all");
                                break;
                            case "1":
                                // 点击只看男
                                goPoint("home_pp_click_chose_man");
                                break;
                            case "2":
                                // 点击只看女
                                goPoint("home_pp_click_chose_woman");
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens a popup below the status label showing the current status. The read choice asks for
     * status "1" and the message choice for "0". A request is sent only when the choice differs
     * from match_status, but tracking is recorded either way.
     */
    public void showBottomDialog() {
        try {
            MatchPopWindow popWindow = new MatchPopWindow(mContext, match_status, new DownMenuCallBack() {
                @Override
                public void read() {
                    if (!"1".equals(match_status)) {
                        setMatchStatus("1");

                    }
                    goPoint("home_pp_click_keliao");
                }

                @Override
                public void message() {
                    if (!"0".equals(match_status)) {
                        setMatchStatus("0");

                    }
                    goPoint("home_pp_click_zibi");
                }
            });
            popWindow.showAsDropDown(tvMatchStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the new status; without a user, the request goes out with no user_id. The reply
     * updates match_status in the NUM_MATCH_STATUS branch.
     */
    public void setMatchStatus(String status) {
        HashMap param = getBaseParams();
        if (mUser != null) {
            param.put("user_id", mUser.getUser_id() + "");

        }
        param.put("match_status", status);
        startHttp("POST", InterfaceAddress.URL_MODIFY_USERINFO, param, NUM_MATCH_STATUS);
    }

    /**
     * 设置匹配用户列表
     */
    private void setMatchList(List<MatchModel> list) {
        // A list of one to six entries resets every slot first and then fills slots from the entry
        // count downward.
        if (list != null && list.size() > 0 && list.size() < 7) {
            // Slots not refilled below are left unticked and cannot be toggled.
            clearMatchItem(ivBgPhotoOne, vSelectOne);
            clearMatchItem(ivBgPhotoTwo, vSelectTwo);
            clearMatchItem(ivBgPhotoThree, vSelectThree);
            clearMatchItem(ivBgPhotoFour, vSelectFour);
            clearMatchItem(ivBgPhotoFive, vSelectFive);
            clearMatchItem(ivBgPhotoSix, vSelectSix);
            // 从最后一个位置依次向下填充
            switch (list.size()) {
                // The cases have no break on purpose: with 3 entries, case 3 fills slot three,
                // falls into case 2 for slot two and then into default for slot one. Slots four to
                // six keep whatever name, sex icon, photo and photo click they had before.
                case 6:
                    setMatchItem(list.get(5), ivPhotoSix, ivBgPhotoSix, ivSexSix, tvNameSix,vSelectSix);
                case 5:
                    setMatchItem(list.get(4), ivPhotoFive, ivBgPhotoFive, ivSexFive, tvNameFive,vSelectFive);
                case 4:
                    setMatchItem(list.get(3), ivPhotoFour, ivBgPhotoFour, ivSexFour, tvNameFour,vSelectFour);
                case 3:
                    setMatchItem(list.get(2), ivPhotoThree, ivBgPhotoThree, ivSexThree, tvNameThree,vSelectThree);
                case 2:
                    setMatchItem(list.get(1), ivPhotoTwo, ivBgPhotoTwo, ivSexTwo, tvNameTwo,vSelectTwo);
                // A single entry comes straight here.
                default:
                    setMatchItem(list.get(0), ivPhotoOne, ivBgPhotoOne, ivSexOne, tvNameOne,vSelectOne);
            }
        } else if (list != null&& list.size() > 0) {
            // Seven or more entries fill all six slots from the first six and ignore the rest. No
            // reset is needed because every filled slot is ticked again. A null or empty list
            // changes nothing.
            setMatchItem(list.get(0), ivPhotoOne, ivBgPhotoOne, ivSexOne, tvNameOne,vSelectOne);
            setMatchItem(list.get(1), ivPhotoTwo, ivBgPhotoTwo, ivSexTwo, tvNameTwo,vSelectTwo);
            setMatchItem(list.get(2), ivPhotoThree, ivBgPhotoThree, ivSexThree, tvNameThree,vSelectThree);
            setMatchItem(list.get(3), ivPhotoFour, ivBgPhotoFour, ivSexFour, tvNameFour,vSelectFour);
            setMatchItem(list.get(4), ivPhotoFive, ivBgPhotoFive, ivSexFive, tvNameFive,vSelectFive);
            setMatchItem(list.get(5), ivPhotoSix, ivBgPhotoSix, ivSexSix, tvNameSix,vSelectSix);
        }
    }

    /**
     * Unticks one slot and removes its toggle, so it matches ids after they were cleared.
     */
    private void clearMatchItem(ImageView ivBgPhoto, View vSelect) {
        ivBgPhoto.setSelected(false);
        vSelect.setOnClickListener(null);
    }

    /**
     * A null item leaves the slot untouched. Every filled slot starts ticked with its id in ids,
     * so by default a greeting goes to all users shown.
     */
    private void setMatchItem(final MatchModel item, ImageView ivPhoto, final ImageView ivBgPhoto, ImageView ivSex, TextView tvName, final View vSelect) {
        if (item != null) {
            try {
                String name = item.getNickname();
                // A blank name or icon URL keeps the slot's previous text or image.
                if (!StringUtil.isBlank(name)) {
                    tvName.setText(""+name);
                }
                // Sex 1 sets the icon's selected state and any other value clears it; the layout
                // decides what each state looks like.
                if (item.getSex() == 1) {
                    ivSex.setSelected(true);
                } else {
                    ivSex.setSelected(false);
                }
                String icon_url = item.getIcon_url();
                if (!StringUtil.isBlank(icon_url)) {
                    GlideUtils.loadCircleImage(mContext, ""+ item.getIcon_url(), ivPhoto);
                }
                ivBgPhoto.setSelected(true);
                ids.add(item.getWowo_id());
                // The listener reads the field ids at click time, not the set at setup time, so
                // after setNewIds it edits the new set. The tick and the id always change
                // together: a tap on a ticked slot removes its id, and a second tap adds it back.
                vSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (ivBgPhoto.isSelected()) {
                                ivBgPhoto.setSelected(false);
                                ids.remove(item.getWowo_id());
                            } else {
                                ivBgPhoto.setSelected(true);
                                ids.add(item.getWowo_id());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

                // Opens the user's page, passing the id under the extra key "wowoid".
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid",item.getWowo_id());
                        mContext.launchActivity(intent);
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Replaces the set rather than clearing it; toggle listeners reach it through the field, so
     * they follow the replacement.
     */
    public void setNewIds(){
        ids = new HashSet<>();
    }

    /**
     * Joins ids with commas and no trailing comma by appending a comma after every element except
     * the one at position size minus one. For ids "12" and "34" the result is "12,34" or "34,12",
     * depending on hash order. An empty set gives "".
     */
    public String getIdString(){
        if (ids!=null && ids.size()>0){
            StringBuilder idStr=new StringBuilder();
            int count=0;
            for (String str:ids){
                if (count==ids.size()-1){
                    idStr.append(str);
                }else {
                    idStr.append(str).append(",");
                }
                count++;
            }
            return idStr.toString();
        }
        return "";
    }


    /**
     * Decodes the heart asset asynchronously. On success it plays the animation once and shows the
     * view; on a decode error, or an exception in either step, the view is hidden.
     */
    private void showHeat() {
        try {
            matchParser.decodeFromAssets("aixin.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    try {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svMatchHeart.setImageDrawable(drawable);
                        svMatchHeart.setLoops(1);
                        svMatchHeart.startAnimation();
                        svMatchHeart.setVisibility(View.VISIBLE);
                    } catch (Exception e){
                        e.printStackTrace();
                        svMatchHeart.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onError() {
                    svMatchHeart.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            svMatchHeart.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exploreShowEvent(ExploreShowEvent event) {
        try {
            // Only explore type 1 plays the heart animation; other types are ignored.
            if (event != null && event.getExploreType() == 1) {
                showHeat();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
