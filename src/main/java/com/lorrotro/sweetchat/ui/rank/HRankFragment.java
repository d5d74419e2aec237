/*
 * Shows one ranking page: it reads a rank type, a date index and a room id from its arguments,
 * posts them to the rank-list endpoint, and fills a three-slot podium and a list from the reply.
 * getInstance packs the arguments into a Bundle and onCreate unpacks them, so instances should be
 * created through getInstance. initView inflates the layout, binds the views and starts the
 * request. The callback parses the JSON into ApiListResponse<RankModel>, puts the first three
 * entries in top3_list and the rest in all_list, then refreshes the podium and the adapter. A
 * reply with no entries hides the scroll view and shows the empty-state text.
 */
package com.lorrotro.sweetchat.ui.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.RankModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 榜单子页，从父页获得所需参数，获得页面所需各项内容，并渲染
 */
public class HRankFragment extends BaseFragment {

    /**
     * Request code passed to startHttp and checked in both the parse and the success callbacks to
     * pick out the rank-list reply.
     */
    private static final int URL_GET_RANK_REQUEST = 20009;
    /**
     * ranktype, mPosition and roomid are set from the arguments in onCreate and sent as
     * rank_index, date_index and room_id.
     */
    int ranktype = 0;
    int mPosition =0;
    String roomid= "";
    /**
     * top3_list holds result entries 0 to 2 and all_list holds entries from index 3 on; both are
     * replaced with new lists on each successful reply.
     */
    List<RankModel> top3_list = new ArrayList<>();
    List<RankModel> all_list = new ArrayList<>();
    /**
     * Created in initAdapter over all_list, so it shows only the entries after the top three.
     */
    RankItemAdapter mAdapter;
    ImageView ivIconTop1;
    TextView tvNicknameTop1;
    ImageView ivSexTop1;
    ImageView ivLevelIconTop1;
    TextView tvDescTop1;
    TextView tvNumTop1;
    LinearLayout llTop1;
    ImageView ivIconTop3;
    TextView tvNicknameTop3;
    ImageView ivSexTop3;
    ImageView ivLevelIconTop3;
    TextView tvDescTop3;
    TextView tvNumTop3;
    LinearLayout llTop3;
    ImageView ivIconTop2;
    TextView tvNicknameTop2;
    ImageView ivSexTop2;
    ImageView ivLevelIconTop2;
    TextView tvDescTop2;
    TextView tvNumTop2;
    LinearLayout llTop2;
    RecyclerView rvList;
    ScrollView svAll;
    TextView tvNo;

    public static HRankFragment getInstance(int ranktype, int position, String roomid) {
        // Stores the values under the keys onCreate reads back; for example getInstance(5, 1, id)
        // yields ranktype 5 and position 1.
        HRankFragment sf = new HRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ranktype", ranktype);
        bundle.putInt("position", position);
        bundle.putString("roomid", roomid);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for an instance not made through getInstance, and the getInt calls
        // below would then throw.
        Bundle args = getArguments();
        mPosition = args.getInt("position");
        ranktype = args.getInt("ranktype");
        // If the roomid key is absent, getString returns null and replaces the empty default.
        roomid = args.getString("roomid");

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request starts right after binding, so the views the callback fills already exist by
        // the time the reply is handled.
        mRootView = inflater.inflate(R.layout.fragment_rank_page, null);
        ButterKnife.bind(this, mRootView);
        getRankDate();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields against the view that the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initAdapter() {
        // The adapter starts with the all_list present at this point; later replies hand over
        // fresh lists through setNewData.
        mAdapter = new RankItemAdapter(mContext, all_list);

        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(mContext);

        // Item spacing of 7 dp, converted to pixels by SizeUtils, is the fourth argument to
        // SpaceItemDecoration.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(7)));
        rvList.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list does not start nested scrolls with a parent.
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(mAdapter);

    }
    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String responseJson) throws IOException {

                // Only the rank request is parsed; any other request code yields null.
                if (requestCode == URL_GET_RANK_REQUEST) {
                    return JSON.parseObject(responseJson, new TypeReference<ApiListResponse<RankModel>>() {
                    });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object object) {

                // The loading dialog is closed before the request code is checked, so it closes
                // for every reply.
                closeLoadingDialog();
                if (requestCode == URL_GET_RANK_REQUEST) {
                    ApiListResponse<RankModel> response = (ApiListResponse<RankModel>) object;
                    // When isSuccessed is false, nothing on screen changes.
                    if (response.isSuccessed()) {
                        top3_list = new ArrayList<>();
                        all_list = new ArrayList<>();
                        // A failure while walking the result, such as a null result list, is
                        // caught, and the podium and list are still refreshed with whatever was
                        // copied. Example: 5 entries put indices 0 to 2 in top3_list and indices 3
                        // and 4 in all_list.
                        try {
                            for (int j = 0; j < response.getResult().size(); j++) {
                                if (j < 3) {
                                    top3_list.add(response.getResult().get(j));
                                } else {
                                    all_list.add(response.getResult().get(j));

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // RefreshTop3 reads top3_list, so it has to run after the split above.
                        RefreshTop3();
                        // all_list was just replaced, so the adapter is given the new list here.
                        mAdapter.setNewData(all_list);
                        // Emptiness is judged by top3_list alone: one or more entries shows svAll,
                        // and zero entries shows tvNo.
                        if(top3_list.size()==0) {
                            svAll.setVisibility(View.GONE);
                            tvNo.setVisibility(View.VISIBLE);
                        }else{
                            tvNo.setVisibility(View.GONE);
                            svAll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
                // On any failure the dialog closes and a toast appears, while the podium and list
                // keep their previous content.
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_54d10002c860a6928afea4618284c511));
            }
        };
    }

    private void initPullRefreshLayout() {

    }

    /***
     * 更新前三名的排行榜
     */
    private void RefreshTop3() {
        //更新三个方块
        RankModel rankModel1 =null;
        RankModel rankModel2 =null;
        RankModel rankModel3 =null;
        // The gets stop at the first missing index. With two entries, get(2) throws after
        // rankModel1 and rankModel2 are set, so rankModel3 stays null. With no entries, all three
        // stay null.
        try{
            rankModel1 = top3_list.get(0);
            rankModel2 = top3_list.get(1);
            rankModel3 = top3_list.get(2);
        }catch (Exception e){
            e.printStackTrace();
        }

        // A slot with no entry is left untouched, so it keeps what the previous reply or the
        // layout put there.
        if (rankModel1 != null) {
            loadCircleImage(rankModel1.getIcon_url(), ivIconTop1, R.drawable.ic_defalt_head);
            tvNicknameTop1.setText(rankModel1.getNickname());
            // Sex 1 uses ic_chatroom_gender_boy; every other value, including 0, uses
            // ic_chatroom_gender_gril.
            if (rankModel1.getSex() == 1) {
                ivSexTop1.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                ivSexTop1.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            ivSexTop1.setVisibility(View.VISIBLE);
            loadImage(rankModel1.getLevel_img(), ivLevelIconTop1);
            tvDescTop1.setText(rankModel1.getText());
            tvNumTop1.setText(rankModel1.getCount());
            // The id is held in a final local for the anonymous listener; each refresh replaces
            // the listener with one that carries the new id.
            final String wowoid = rankModel1.getWowo_id();
            ivIconTop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens HUserPageActivity with the id under the extra key wowoid.
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", wowoid);
                    launchActivity(intent);
                }
            });
        }
        // The second and third slots repeat the first slot's steps with their own views.
        if (rankModel2 != null) {
            loadCircleImage(rankModel2.getIcon_url(), ivIconTop2, R.drawable.ic_defalt_head);
            tvNicknameTop2.setText(rankModel2.getNickname());
            if (rankModel2.getSex() == 1) {
                ivSexTop2.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                ivSexTop2.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            ivSexTop2.setVisibility(View.VISIBLE);
            loadImage(rankModel2.getLevel_img(), ivLevelIconTop2);
            tvDescTop2.setText(rankModel2.getText());
            tvNumTop2.setText(rankModel2.getCount());
            final String wowoid = rankModel2.getWowo_id();
            ivIconTop2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", wowoid);
                    launchActivity(intent);
                }
            });
        }
        if (rankModel3 != null) {
            loadCircleImage(rankModel3.getIcon_url(), ivIconTop3, R.drawable.ic_defalt_head);
            tvNicknameTop3.setText(rankModel3.getNickname());
            if (rankModel3.getSex() == 1) {
                ivSexTop3.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                ivSexTop3.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            ivSexTop3.setVisibility(View.VISIBLE);
            loadImage(rankModel3.getLevel_img(), ivLevelIconTop3);
            tvDescTop3.setText(rankModel3.getText());
            tvNumTop3.setText(rankModel3.getCount());
            final String wowoid = rankModel3.getWowo_id();
            ivIconTop3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", wowoid);
                    launchActivity(intent);
                }
            });
        }
    }

    /***************************  网络请求 *********************************/
    /**
     * 获得榜单数据
     */
    private void getRankDate() {
        // Starts from the base parameters and adds the three values as strings, so ranktype 5 and
        // position 1 give rank_index "5" and date_index "1". The reply comes back through
        // mCallback under URL_GET_RANK_REQUEST.
        HashMap params = getBaseParams();
        params.put("rank_index", ranktype + "");
        params.put("date_index", mPosition + "");
        params.put("room_id",roomid);
        startHttp("POST", InterfaceAddress.URL_GET_RANK_LIST, params, URL_GET_RANK_REQUEST);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field reads null.
        ButterKnife.unbind(this);
    }

    @Override
    public void initListener() {

    }
}
