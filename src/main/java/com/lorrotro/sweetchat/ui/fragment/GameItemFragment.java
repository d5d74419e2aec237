/*
 * Shows one page of a game ranking. The arguments from getInstance set the rank type, the period
 * index and a room id; initView inflates and binds the layout, then sends a POST request with
 * those three values. The network callback splits the returned list into the first three entries
 * and the rest. The first three fill fixed podium slots with avatar, name, sex icon, medal row,
 * count and an optional SVGA animation, while the remainder go to a vertical list adapter whose
 * items can post a room-join event. All avatar taps share one timestamp, so rapid taps open a
 * single profile screen.
 */
package com.lorrotro.sweetchat.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseLazyFragment;
import com.lorrotro.sweetchat.callback.RankItemCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.model.RankModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.MedalInfoAdapter;
import com.lorrotro.sweetchat.ui.rank.GameListItemAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class GameItemFragment extends BaseLazyFragment {
    /**
     * This request code tags the ranking call; the parse and success callbacks match on it to
     * decide how to handle the response.
     */
    private   static final int URL_GET_RANK_REQUEST = 20009;
    /**
     * The rank type comes from the arguments. It is sent as rank_index, passed to the list adapter
     * and used to select the backdrop; 0 and unknown values fall to the default backdrop.
     */
    int ranktype   = 0;
     /**
      * The period index comes from the arguments and is sent as date_index. refreshLast also reads
      * it, hiding the last-period block for 2 and choosing the week label for 1.
      */
     int mPosition = 0;

    ImageView ivIconTop1;
    TextView tvNicknameTop1;
    ImageView ivSexTop1;
    ImageView ivLevelIconTop1;
    TextView tvNumTop1;
    LinearLayout llTop1;
    ImageView ivIconTop3;
    TextView tvNicknameTop3;
    ImageView ivSexTop3;
    ImageView ivLevelIconTop3;
    TextView tvNumTop3;
    LinearLayout llTop3;
    ImageView ivIconTop2;
    TextView tvNicknameTop2;
    ImageView ivSexTop2;
    ImageView ivLevelIconTop2;
    TextView tvNumTop2;
    LinearLayout llTop2;
    RecyclerView rvList;
    ScrollView svAll;
    TextView tvNo;

    SVGAImageView svgaHeadOne;
    SVGAImageView svgaHeadThree;
    SVGAImageView svgaHeadTwo;
    TextView tvTitle;
    TextView tvLastBottom;
    ImageView ivLastHeadOne;
    ImageView ivLastRingOne;
    SVGAImageView svgaLastHeadOne;
    ImageView ivLastHeadTwo;
    ImageView ivLastRingTwo;
    SVGAImageView svgaLastHeadTwo;
    ImageView ivLastHeadThree;
    ImageView ivLastRingThree;
    SVGAImageView svgaLastHeadThree;
    LinearLayout llLast;
    TextView tvLastOne;
    TextView tvLastTwo;
    TextView tvLastThree;
    ImageView ivStation;

    RecyclerView rvLevelOne;
    RecyclerView rvLevelThree;
    RecyclerView rvLevelTwo;
    /**
     * initAdapter creates this adapter, and the success callback calls setNewData on it, so
     * initAdapter must have run before the ranking response is handled.
     */
    GameListItemAdapter mAdapter;
    String roomid ="";

    @Override public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // a container; ButterKnife.bind then fills all view fields, which the rest of this method
        // needs.
        mRootView = inflater.inflate(R.layout.fragment_item_game,null);
        ButterKnife.bind(this, mRootView);

        // Starts the ranking request with the values read in onCreate, so onCreate must have run
        // first.
        getRankDate();

        // Rank types 2, 3 and 4 get their own backdrop; 1, the unset value 0 and any other number
        // use the first one.
        switch (ranktype) {
            case 2:
                ivStation.setBackgroundResource(R.drawable.paihangbng_leitai2);
                break;
            case 3:
                ivStation.setBackgroundResource(R.drawable.paihangbng_leitai3);
                break;
            case 4:
                ivStation.setBackgroundResource(R.drawable.paihangbng_leitai4);
                break;
            case 1:
            default:
                ivStation.setBackgroundResource(R.drawable.paihangbng_leitai1);
                break;
        }
    }


    /**
     * Stores the three values in the arguments Bundle, which survives fragment re-creation, and
     * onCreate reads them back. For example, getInstance(3, 1, id) leads to rank_index 3 and
     * date_index 1 in the request.
     */
    public static GameItemFragment getInstance(int ranktype, int position,String roomid) {
        GameItemFragment toDoListFragment = new GameItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ranktype", ranktype);
        bundle.putInt("position", position);
        bundle.putString("roomid", roomid);
        toDoListFragment.setArguments(bundle);
        return toDoListFragment;
    }

    @Override public void initValue() {

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from getInstance; Bundle.getInt yields 0 for an absent key.
        Bundle   bundle=getArguments();
        mPosition=bundle.getInt("position");
        ranktype=bundle.getInt("ranktype");
        roomid=bundle.getString("roomid");
    }

    @Override public void initListener() {
    }

    /**
     * Builds the list adapter over all_list, which holds no entries until a successful response
     * replaces it through setNewData.
     */
    @Override public void initAdapter() {
        mAdapter=new GameListItemAdapter(mContext,all_list);
        mAdapter.setRanktype(ranktype);
        mAdapter.setItemCallBack(new RankItemCallBack() {
            // Builds a RoomModel carrying only the room id, serializes it to JSON and posts it
            // inside a ReadyJoinRoomEvent; joining is left to whatever handles that event.
            @Override public void goRoom(String roomid) {
                RoomModel roomModel=new RoomModel();
                roomModel.setRoom_id(roomid);
                EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(roomModel)));
            }
        });

        MyLinearLayoutManager layoutManager= new MyLinearLayoutManager(mContext);

        // Each item gets 7 dp, converted to pixels, as the fourth spacing value of the decoration.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(7f)));
        rvList.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not hand its scroll gestures to a
        // nested-scrolling parent.
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(mAdapter);
    }

    private void initPullRefreshLayout() {

    }

    /**
     * Parsing and applying are split: onParseCallback only turns the response text into objects,
     * and onSuccessCallback applies them to the views.
     */
    @Override public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override public Object onParseCallback(int requestCode, String responseResult)
                    throws IOException {
                switch (requestCode) {


                    case URL_GET_RANK_REQUEST:
                        // The TypeReference keeps the generic argument, so getResult returns
                        // RankModel objects rather than untyped JSON maps; other request codes
                        // parse to null.
                        return JSON.parseObject(responseResult, new TypeReference<ApiListResponse<RankModel>>(){});

                    default:
                        return null;
                }
            }

            @Override public void onSuccessCallback(int requestCode, Object parsedData) {
                // The loading dialog is closed for every request code before anything else runs.
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_RANK_REQUEST:
                        ApiListResponse<RankModel> api = (ApiListResponse<RankModel>) parsedData;
                        // A null or unsuccessful response leaves the lists and views as they were.
                        if (api != null && api.isSuccessed()) {
                            List<RankModel> data=api.getResult();
                            // Both lists are replaced by new ones rather than cleared, so the
                            // adapter receives the fresh all_list through setNewData below. For
                            // example, 5 entries put indexes 0 to 2 into top3_list and indexes 3
                            // and 4 into all_list, while 2 entries fill top3_list only and leave
                            // the list empty.
                            top3_list=new ArrayList<>();
                            all_list=new ArrayList<>();
                            if (data != null){
                                try {
                                    for (int i=0;i<data.size();i++) {
                                        if (i<3){
                                            top3_list.add(data.get(i));
                                        } else {
                                            all_list.add(data.get(i));
                                        }
                                    }
                                }catch (Exception e) {e.printStackTrace();}
                            }

                            // RefreshTop3 reads top3_list, so it must follow the split above.
                            RefreshTop3();
                            mAdapter.setNewData(all_list);
                            // The empty state depends only on top3_list: with zero entries the
                            // scroll area is hidden and the no-data text is shown, and any entry
                            // at all brings the ranking back.
                            if(top3_list.size()==0){
                                svAll.setVisibility(View.GONE);
                                tvNo.setVisibility(View.VISIBLE);
                            }else{
                                tvNo.setVisibility(View.GONE);
                                svAll.setVisibility(View.VISIBLE);
                            }
                        }

                        break;

                    default:
                        break;
                }
            }

            @Override public void onFailureCallback(int requestCode, int errorCode,
                                                    Exception returnException) {
                closeLoadingDialog();
                // The toast text is the retry message with the request code appended as digits.
                showToast(getString(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    /**
     * Holds the time of the last accepted avatar tap and is shared by every avatar listener in
     * this fragment; a tap counts only if more than 600 ms have passed since then. For example,
     * taps at 1000, 1400 and 1700 ms open a profile at 1000 and 1700, since 400 ms is too soon.
     */
    private long clickTime=0l;

    /**
     * 刷新上期前三名列表
     */
    private void refreshLast(){
        // All three last-period slots get placeholders when mPosition is 2 or no prior entries
        // exist. The block is then hidden for 2 and otherwise shown, with the week label for
        // position 1 or the yesterday label for any other value.
        if (mPosition == 2||before_info==null||before_info.size()<=0) {
            setLastInfo(null, ivLastHeadOne, ivLastRingOne, svgaLastHeadOne, tvLastOne);
            setLastInfo(null, ivLastHeadTwo, ivLastRingTwo, svgaLastHeadTwo, tvLastTwo);
            setLastInfo(null, ivLastHeadThree, ivLastRingThree, svgaLastHeadThree, tvLastThree);
            if (mPosition == 2) {
                llLast.setVisibility(View.GONE);
            } else {
                if (mPosition == 1) {
                    tvLastBottom.setText(R.string.rank_last_week);
                } else {
                    tvLastBottom.setText(R.string.rank_last_yesterday);
                }
                llLast.setVisibility(View.VISIBLE);
            }
        } else {
            if (mPosition == 1) {
                tvLastBottom.setText(R.string.rank_last_week);
            } else {
                tvLastBottom.setText(R.string.rank_last_yesterday);
            }
            // Size 0 never reaches this switch. One or two entries fill that many slots and blank
            // the rest; three or more fill all three, and entries past the third are not shown.
            switch (before_info.size()){
                case 1:
                    setLastInfo(before_info.get(0), ivLastHeadOne, ivLastRingOne, svgaLastHeadOne, tvLastOne);
                    setLastInfo(null, ivLastHeadTwo, ivLastRingTwo, svgaLastHeadTwo, tvLastTwo);
                    setLastInfo(null, ivLastHeadThree, ivLastRingThree, svgaLastHeadThree, tvLastThree);
                    break;
                case 2:
                    setLastInfo(before_info.get(0), ivLastHeadOne, ivLastRingOne, svgaLastHeadOne, tvLastOne);
                    setLastInfo(before_info.get(1), ivLastHeadTwo, ivLastRingTwo, svgaLastHeadTwo, tvLastTwo);
                    setLastInfo(null, ivLastHeadThree, ivLastRingThree, svgaLastHeadThree, tvLastThree);
                    break;
                default:
                    setLastInfo(before_info.get(0), ivLastHeadOne, ivLastRingOne, svgaLastHeadOne, tvLastOne);
                    setLastInfo(before_info.get(1), ivLastHeadTwo, ivLastRingTwo, svgaLastHeadTwo, tvLastTwo);
                    setLastInfo(before_info.get(2), ivLastHeadThree, ivLastRingThree, svgaLastHeadThree, tvLastThree);
                    break;
            }
            llLast.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Fills one last-period slot. A non-null entity sets the name, the avatar, a profile tap and
     * the ring, while null resets the slot to the no-data text, the default head image and the
     * static ring. The outer catch keeps any failure here from escaping to refreshLast.
     */
    private void setLastInfo(RankModel entity, ImageView iv, ImageView ivringlast, SVGAImageView svgaring, TextView tv) {
        try{
            if (entity != null) {
                String nick = entity.getNickname();
                // A null nickname becomes an empty label, so the slot does not keep the name from
                // an earlier entry.
                if (nick != null) {
                    tv.setText(nick);
                } else {
                    tv.setText("");
                }

                GlideUtils.loadCircleImage(mContext, entity.getIcon_url(), iv);
                // The id is copied into a local so the listener captures this entry's value.
                String wowoid=entity.getWowo_id();
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (System.currentTimeMillis()-clickTime>600){
                            clickTime=System.currentTimeMillis();
                            Intent intent=new Intent(mContext, HUserPageActivity.class);
                            intent.putExtra("wowoid",wowoid);
                            launchActivity(intent);
                        }

                    }
                });
                // mic_head_id is split on ###, and only the second part is used as the animation
                // URL. A blank id goes straight to the static ring. An id with no separator makes
                // pic_id[1] throw, and a bad URL throws too; the inner catch turns both into the
                // static ring.
                String mic_head_id=entity.getMic_head_id();
                if (!StringUtil.isBlank(mic_head_id)) {
                    try {
                        String[] pic_id = mic_head_id.split("###");
                        SVGAParser parser = new SVGAParser(mContext);
                        URL url = new URL(pic_id[1]);
                        // Decoding from the URL reports back through this completion object; only
                        // onComplete shows the animated ring, and every failure path shows the
                        // static ring instead.
                        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                try {
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    svgaring.setImageDrawable(drawable);
                                    svgaring.startAnimation();
                                    // The static ring and the animated ring are shown one at a
                                    // time; on failure the animated one becomes INVISIBLE rather
                                    // than GONE, so it keeps its layout space.
                                    ivringlast.setVisibility(View.GONE);
                                    svgaring.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ivringlast.setVisibility(View.VISIBLE);
                                    svgaring.setVisibility(View.INVISIBLE);
                                    try {
                                        svgaring.stopAnimation(true);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                ivringlast.setVisibility(View.VISIBLE);
                                svgaring.setVisibility(View.INVISIBLE);
                                try {
                                    svgaring.stopAnimation(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ivringlast.setVisibility(View.VISIBLE);
                        svgaring.setVisibility(View.INVISIBLE);
                        try {
                            svgaring.stopAnimation(true);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                }else{
                    // A blank id shows the static ring and stops any animation left in the view
                    // from an earlier entry.
                    ivringlast.setVisibility(View.VISIBLE);
                    svgaring.setVisibility(View.INVISIBLE);
                    try {
                        svgaring.stopAnimation(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                tv.setText(R.string.rank_nothing);
                iv.setImageResource(R.drawable.ic_defalt_head);
                ivringlast.setVisibility(View.VISIBLE);
                svgaring.setVisibility(View.INVISIBLE);
                try {
                    svgaring.stopAnimation(true);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * 刷新前三名列表
     */
    private void RefreshTop3() {
        // Slots are filled only for entries that exist; a slot with no entity is not touched, so
        // it keeps whatever the layout or an earlier refresh put there.
        RankModel entity1 = null;
        RankModel entity2= null;
        RankModel entity3 = null;
        try{
            // The nested size checks pick up to three entries; for example, a list of 2 gives
            // entity1 and entity2 and leaves entity3 null.
            if(top3_list.size()>0){
                entity1 = top3_list.get(0);
                if(top3_list.size()>1){
                    entity2 = top3_list.get(1);
                    if(top3_list.size()>2){
                        entity3 = top3_list.get(2);
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}

        if (entity1 != null) {
            loadCircleImage(entity1.getIcon_url(), ivIconTop1,
                    R.drawable.ic_defalt_head);
            tvNicknameTop1.setText(entity1.getNickname());
            // Sex value 1 gets the boy icon; any other value, including 0, gets the girl icon.
            if (entity1.getSex() == 1) {
                ivSexTop1.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                ivSexTop1.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            ivSexTop1.setVisibility(View.VISIBLE);
            // At most four badges are shown, taken in the order getMedalInfoList builds them.
            List<MedalInfoModel> show_user_medal = getMedalInfoList(entity1, 4);
            showMedalInfo(show_user_medal, rvLevelOne);
            String count=entity1.getCount();
            // A null or whitespace-only count hides the number instead of showing an empty label.
            if(!StringUtil.isBlank(count)){
                tvNumTop1.setText(count);
                tvNumTop1.setVisibility(View.VISIBLE);
            }else{
                tvNumTop1.setVisibility(View.GONE);
            }
            String wowoid=entity1.getWowo_id();
            ivIconTop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This shares clickTime with every other avatar, so a tap here within 600 ms
                    // of any accepted tap is dropped.
                    if (System.currentTimeMillis()-clickTime>600){
                        clickTime=System.currentTimeMillis();
                        Intent intent=new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid",wowoid);
                        launchActivity(intent);
                    }
                }
            });
            try {
                SVGAParser parser = new SVGAParser(mContext);
                // StringUtils.isEmpty lets a whitespace-only id through; its split then has no
                // second part, pic_id[1] throws, and the catch below falls back to the static
                // frame.
                if (StringUtils.isEmpty(entity1.getMic_head_id())) {
                    svgaHeadOne.setBackgroundResource(R.drawable.list_head_one);
                } else {
                    try {
                        String[] pic_id = entity1.getMic_head_id().split("###");
                        URL url = new URL(pic_id[1]);
                        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                try {
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    svgaHeadOne.setImageDrawable(drawable);
                                    svgaHeadOne.startAnimation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // A decode error leaves the view as it is; no fallback frame is set
                            // here.
                            @Override
                            public void onError() {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        svgaHeadOne.setBackgroundResource(R.drawable.list_head_one);
                    }
                }
            }catch (Exception e2){
                e2.printStackTrace();
            }
        }
        // The second and third slots repeat the first-place steps with their own views and static
        // frames.
        if (entity2 != null) {
            loadCircleImage(entity2.getIcon_url(), ivIconTop2,
                    R.drawable.ic_defalt_head);
            tvNicknameTop2.setText(entity2.getNickname());
            if (entity2.getSex() == 1) {
                ivSexTop2.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                ivSexTop2.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            ivSexTop2.setVisibility(View.VISIBLE);
            List<MedalInfoModel> show_user_medal = getMedalInfoList(entity2, 4);
            showMedalInfo(show_user_medal, rvLevelTwo);
            String count=entity2.getCount();
            if(!StringUtil.isBlank(count)){
                tvNumTop2.setText(count);
                tvNumTop2.setVisibility(View.VISIBLE);
            }else{
                tvNumTop2.setVisibility(View.GONE);
            }
            String wowoid=entity2.getWowo_id();
            ivIconTop2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis()-clickTime>600){
                        clickTime=System.currentTimeMillis();
                        Intent intent=new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid",wowoid);
                        launchActivity(intent);
                    }
                }
            });
            try {
                SVGAParser parser = new SVGAParser(mContext);
                if (StringUtils.isEmpty(entity2.getMic_head_id())) {
                    svgaHeadTwo.setBackgroundResource(R.drawable.list_head_two);
                } else {
                    try {
                        String[] pic_id = entity2.getMic_head_id().split("###");
                        URL url = new URL(pic_id[1]);
                        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                try {
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    svgaHeadTwo.setImageDrawable(drawable);
                                    svgaHeadTwo.startAnimation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        svgaHeadTwo.setBackgroundResource(R.drawable.list_head_two);
                    }
                }
            }catch (Exception e2){
                e2.printStackTrace();
            }
        }
        if (entity3 != null) {
            loadCircleImage(entity3.getIcon_url(), ivIconTop3,
                    R.drawable.ic_defalt_head);
            tvNicknameTop3.setText(entity3.getNickname());
            if (entity3.getSex() == 1) {
                ivSexTop3.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                ivSexTop3.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            ivSexTop3.setVisibility(View.VISIBLE);
            List<MedalInfoModel> show_user_medal = getMedalInfoList(entity3, 4);
            showMedalInfo(show_user_medal, rvLevelThree);

            String count=entity3.getCount();
            if(!StringUtil.isBlank(count)){
                tvNumTop3.setText(count);
                tvNumTop3.setVisibility(View.VISIBLE);
            }else{
                tvNumTop3.setVisibility(View.GONE);

            }
            String wowoid=entity3.getWowo_id();
            ivIconTop3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis()-clickTime>600){
                        clickTime=System.currentTimeMillis();
                        Intent intent=new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid",wowoid);
                        launchActivity(intent);
                    }
                }
            });
            try {
                SVGAParser parser = new SVGAParser(mContext);
                if (StringUtils.isEmpty(entity3.getMic_head_id())) {
                    svgaHeadThree.setBackgroundResource(R.drawable.list_head_three);
                } else {
                    try {
                        String[] pic_id = entity3.getMic_head_id().split("###");
                        URL url = new URL(pic_id[1]);
                        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                try {
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    svgaHeadThree.setImageDrawable(drawable);
                                    svgaHeadThree.startAnimation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        svgaHeadThree.setBackgroundResource(R.drawable.list_head_three);
                    }
                }
            }catch (Exception e2){
                e2.printStackTrace();
            }
        }
    }
    /**
     * top3_list holds the first three entries of the latest successful response and all_list holds
     * the rest; the success callback replaces both each time.
     */
    List<RankModel> top3_list =new ArrayList();
    List<RankModel> all_list =new ArrayList();
    /**
     * refreshLast reads this list to fill the last-period slots.
     */
    List<RankModel> before_info =new ArrayList();

    /**
     * 获取排行榜数据
     */
    private void getRankDate() {
        // Starts from the shared base parameters and adds the three argument values as strings.
        // For example, ranktype 3 and mPosition 1 become rank_index "3" and date_index "1", and
        // the response comes back under URL_GET_RANK_REQUEST.
        HashMap<String, String> params = getBaseParams();
        params.put("rank_index", ""+ranktype);
        params.put("date_index", ""+mPosition);
        params.put("room_id",roomid);
        startHttp("POST", InterfaceAddress.URL_GAME_RANK_LIST, params, URL_GET_RANK_REQUEST);
    }
    /**
     * Collects badge images in a fixed order: wealth, charm and online level images when not
     * blank, then the entity's own medals; the result is then cut to size. For example, wealth and
     * charm images plus three medals give five items, and size 4 returns wealth, charm and the
     * first two medals. A null entity gives an empty list.
     */
    private List<MedalInfoModel> getMedalInfoList(RankModel lovemodel, int size){
        List<MedalInfoModel> list1 = new ArrayList<>();
        if(lovemodel!=null){
            String wealth_level_img=lovemodel.getWealth_level_img();
            if(!StringUtil.isBlank(wealth_level_img)){
                MedalInfoModel model=new MedalInfoModel();
                model.setImg(wealth_level_img);
                list1.add(model);
            }

            String charm_level_img=lovemodel.getCharm_level_img();
            if(!StringUtil.isBlank(charm_level_img)){
                MedalInfoModel model=new MedalInfoModel();
                model.setImg(charm_level_img);
                list1.add(model);
            }


            String online_level_img=lovemodel.getOnline_level_img();
            if(!StringUtil.isBlank(online_level_img)){
                MedalInfoModel model=new MedalInfoModel();
                model.setImg(online_level_img);
                list1.add(model);
            }
           List<MedalInfoModel> user_medal= lovemodel.getUser_medal();
            if(user_medal!=null&&user_medal.size()>0){
                list1.addAll(user_medal);
            }
        }

        // subList returns a view backed by list1 rather than a copy; list1 is local, so nothing
        // else changes it.
        if(size<list1.size()){
            return list1.subList(0,size);
        }else{
            return list1;
        }
    }


    /**
     * 在横向列表中显示勋章
     */
    private void showMedalInfo(List<MedalInfoModel> lovemodel,RecyclerView recyclerview) {
        // A null RecyclerView is skipped. Each call installs a new horizontal layout manager and a
        // new MedalInfoAdapter, so repeated refreshes replace the previous adapter rather than
        // update it.
        if(recyclerview!=null){
            LinearLayoutManager manager=new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerview.setLayoutManager(manager);
            recyclerview.setHasFixedSize(true);
            MedalInfoAdapter   adapter= new MedalInfoAdapter(mContext);
            // bindToRecyclerView attaches the adapter to the list before setNewData supplies the
            // badges, and the row is then made visible.
            adapter.bindToRecyclerView(recyclerview);
            adapter.setNewData(lovemodel);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Tears down the view: it unbinds the fields, then calls stopAnimation(true) on the six SVGA
     * views, printing any exception rather than throwing it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        try {
            svgaHeadOne.stopAnimation(true);
            svgaHeadTwo.stopAnimation(true);
            svgaHeadThree.stopAnimation(true);
            svgaLastHeadOne.stopAnimation(true);
            svgaLastHeadTwo.stopAnimation(true);
            svgaLastHeadThree.stopAnimation(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
