/*
 * Shows one ranking page: it requests the ranking for a rank type, a period and a room, then fills
 * a three-person podium, a list of the remaining entries and a panel of the previous period's top
 * three. getInstance stores the three parameters as arguments and onCreate reads them back.
 * initView then inflates and binds the layout, sets the period title and starts the POST request.
 * The network callback splits now_info into top3_list and all_list, keeps before_info, and hands
 * these to RefreshTop3, refreshLast and the list adapter. Tapping any avatar opens the user page,
 * with a shared 600 ms guard against repeated taps.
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
import com.lorrotro.sweetchat.model.RankAllModel;
import com.lorrotro.sweetchat.model.RankModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.MedalInfoAdapter;
import com.lorrotro.sweetchat.ui.rank.RankItemAdapter;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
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

/**
 * Lifecycle hooks such as initView, initAdapter and initNetCallback, along with mRootView,
 * mContext, mCallback, startHttp and the dialog and toast helpers, come from BaseLazyFragment.
 */
public class HItemRankFragment extends BaseLazyFragment {
    //获取排行榜信息
    private static final int URL_GET_RANK_REQUEST = 20009;

    /**
     * These are the previous-period panel views. Each of the three slots has a head, a ring shown
     * when no animated frame loads, an SVGA frame and a name label, all driven by setLastInfo.
     */
    SVGAImageView svgaLastHeadOne;
    SVGAImageView svgaLastHeadTwo;
    SVGAImageView svgaLastHeadThree;

    ImageView ivLastHeadOne;
    ImageView ivLastHeadTwo;
    ImageView ivLastHeadThree;
    ImageView ivLastRingOne;
    ImageView ivLastRingTwo;
    ImageView ivLastRingThree;
    LinearLayout llLast;
    TextView tvLastOne;
    TextView tvLastTwo;
    TextView tvLastThree;

    /**
     * rvList holds the entries after the first three. svAll and tvNo swap visibility depending on
     * whether any podium entry exists.
     */
    RecyclerView rvList;
    ScrollView svAll;
    TextView tvNo;

    /**
     * These are the medal rows for podium slots one to three, filled by showMedalInfo.
     */
    RecyclerView rvLevelOne;
    RecyclerView rvLevelTwo;
    RecyclerView rvLevelThree;

    /**
     * This is the label of the previous-period panel, set by refreshLast to the last-week or
     * yesterday text.
     */
    TextView tvLastBottom;

    /**
     * Animated frames for the three podium avatars; a slot gets a static background instead when
     * its winner has no usable frame id or URL.
     */
    SVGAImageView svgaHeadOne;
    SVGAImageView svgaHeadTwo;
    SVGAImageView svgaHeadThree;

    /**
     * Podium slot one has an avatar, nickname, sex icon, score label and container; slots three
     * and two below follow the same pattern.
     */
    ImageView ivIconTop1;

    TextView tvNicknameTop1;
    ImageView ivSexTop1;
    TextView tvNumTop1;
    LinearLayout llTop1;

    ImageView ivIconTop3;
    TextView tvNicknameTop3;
    ImageView ivSexTop3;
    TextView tvNumTop3;
    LinearLayout llTop3;

    ImageView ivIconTop2;
    TextView tvNicknameTop2;
    ImageView ivSexTop2;
    TextView tvNumTop2;
    LinearLayout llTop2;
    TextView tvTitle;

    /**
     * Created in initAdapter over the first all_list. Because all_list is reassigned to a new list
     * on each reply, onSuccessCallback hands the new data over through setNewData.
     */
    RankItemAdapter mAdapter;


    //类型
    int ranktype = 0;
    //时间
    int mPosition = 0;
    //房间号码
    String roomid = "";

    /**
     * Holds the first three entries of now_info, in reply order, for the podium.
     */
    List<RankModel> top3_list = new ArrayList<>();
    /**
     * Holds the entries from index 3 onward, which are shown in rvList.
     */
    List<RankModel> all_list = new ArrayList<>();
    /**
     * Holds the previous period's list from the reply. It may be null when the reply lacks it, and
     * refreshLast treats that as empty.
     */
    List<RankModel> before_info = new ArrayList<>();
    /**
     * Holds the time in ms of the last accepted avatar tap. Every avatar listener shares it, so a
     * tap on any avatar blocks taps on all of them for 600 ms.
     */
    private long clickTime = 0;


    @Override
    public void initValue() {

    }

    /**
     * Relies on onCreate having already read mPosition, ranktype and roomid, because both the
     * request and the title use them.
     */
    @Override
    public void initView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_item_rank, null);
        // Binding fills the view fields that the title below and every later refresh write to.
        ButterKnife.bind(this, mRootView);
        getRankDate();
        // Period 1 means week and 2 means total; 0 or any other value falls to default and shows
        // the day title, so mPosition 7 also shows the day title.
        switch (mPosition) {
            default:
                tvTitle.setText(R.string.rank_title_day);
                break;
            case 1:
                tvTitle.setText(R.string.rank_title_week);
                break;
            case 2:
                tvTitle.setText(R.string.rank_title_total);
                break;
        }

    }

    /**
     * Sets up rvList with the adapter over all_list. Tapping a room in a row posts a
     * ReadyJoinRoomEvent carrying a RoomModel serialized to JSON with only room_id set.
     */
    @Override
    public void initAdapter() {
        mAdapter = new RankItemAdapter(mContext, all_list);
        mAdapter.setItemCallBack(new RankItemCallBack() {
            @Override
            public void goRoom(String room_id) {
                RoomModel obj = new RoomModel();
                obj.setRoom_id(room_id);
                EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(obj)));
            }
        });
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
        // The last argument is a 7 dp spacing value converted to pixels for the current screen
        // density.
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(7)));
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(mAdapter);
    }


    @Override
    public void initListener() {
    }

    @Override
    public void initNetCallback() {

        // mCallback receives both phases of a request: onParseCallback turns the raw string into a
        // typed object, and onSuccessCallback gets that object back. The cast in the success
        // branch therefore depends on the parse branch handling the same request code.
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode) {
                    case URL_GET_RANK_REQUEST:
                        // The anonymous TypeReference subclass keeps the full generic type, so
                        // fastjson builds ApiObjResponse holding a RankAllModel rather than a raw
                        // map.
                        return JSON.parseObject(result, new TypeReference<ApiObjResponse<RankAllModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object result) {
                // The loading dialog closes on every successful callback, even when the response
                // is rejected and nothing else changes.
                closeLoadingDialog();
                switch (requestCode) {
                    case URL_GET_RANK_REQUEST:
                        ApiObjResponse<RankAllModel> response = (ApiObjResponse<RankAllModel>) result;
                        // A null or unsuccessful response leaves the podium, panel and list as
                        // they were.
                        if (response != null && response.isSuccessed()) {
                            RankAllModel obj = response.getResult();
                            // Fresh lists are made on every reply so entries from an earlier reply
                            // are not carried over; the adapter keeps the old list until
                            // setNewData below.
                            top3_list = new ArrayList<>();
                            all_list = new ArrayList<>();
                            before_info = new ArrayList<>();
                            if (obj != null) {
                                try {
                                    before_info = obj.getBefore_info();
                                    List<RankModel> now_info = obj.getNow_info();
                                    if (now_info != null) {
                                        // Splits by index: with 5 entries, indices 0 to 2 go to
                                        // top3_list and 3 to 4 go to all_list; with 2 entries,
                                        // all_list stays empty.
                                        for (int i = 0; i < now_info.size(); i++) {
                                            if (i < 3) {
                                                top3_list.add(now_info.get(i));
                                            } else {
                                                all_list.add(now_info.get(i));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // If reading the model throws, whatever was copied up to that
                                    // point is still displayed below.
                                    e.printStackTrace();
                                }
                            }

                            // Both panels redraw from the new lists before the adapter update.
                            // refreshLast runs even when obj is null, showing placeholders or
                            // hiding the panel.
                            refreshLast();
                            RefreshTop3();
                            mAdapter.setNewData(all_list);
                            // The empty state depends only on the podium: with no current entries,
                            // tvNo replaces the scroll area even though the previous-period panel
                            // was just refreshed.
                            if (top3_list.size() == 0) {
                                svAll.setVisibility(View.GONE);
                                tvNo.setVisibility(View.VISIBLE);
                            } else {
                                tvNo.setVisibility(View.GONE);
                                svAll.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int error,
                                          Exception exception) {
                closeLoadingDialog();

                // The toast text ends with the request code appended, for example the localized
                // message followed by 20009.
                showToast(getString(R.string
                        .user_page_error_net_again) + requestCode);
            }

        };
    }

    /**
     * For the total period (mPosition 2) there is no previous period, so the slots are reset and
     * the panel is hidden. Otherwise the label is chosen by period and up to three slots are
     * filled, with the rest reset to placeholders.
     */
    private void refreshLast() {
        if (mPosition != 2 && before_info != null && before_info.size() > 0) {
            if (mPosition == 1) {
                tvLastBottom.setText(R.string.rank_last_week);
            } else {
                tvLastBottom.setText(R.string.rank_last_yesterday);
            }
            // The size decides how many slots get real data: 1 fills slot one, 2 fills slots one
            // and two, and 3 or more fill all three, ignoring entries past index 2. The size check
            // above keeps 0 from reaching here.
            int num = before_info.size();
            switch (num) {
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
        } else {
            // Reached for the total period or when before_info is null or empty, so all three
            // slots show placeholders.
            setLastInfo(null, ivLastHeadOne, ivLastRingOne, svgaLastHeadOne, tvLastOne);
            setLastInfo(null, ivLastHeadTwo, ivLastRingTwo, svgaLastHeadTwo, tvLastTwo);
            setLastInfo(null, ivLastHeadThree, ivLastRingThree, svgaLastHeadThree, tvLastThree);
            // In day or week view an empty list still shows the panel, with three placeholders
            // under the period label.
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
        }
    }

    /**
     * A null model shows the placeholder name, the default head and the static ring. Otherwise the
     * slot shows the nickname, loads the avatar as a circle, links the head to the user page and
     * tries to replace the ring with the winner's animated frame. The outer try prints any error
     * and leaves the slot as far as it got.
     */
    private void setLastInfo(RankModel model, ImageView iv_head, ImageView iv_ring, SVGAImageView svga, TextView tv_name) {
        try {
            if (model != null) {
                String nickname = model.getNickname();
                if (nickname != null) {
                    tv_name.setText(nickname);
                } else {
                    // A null nickname clears the label rather than leaving text from an earlier
                    // use of this slot.
                    tv_name.setText("");
                }
                GlideUtils.loadCircleImage(mContext, model.getIcon_url(), iv_head);
                final String wowoid = model.getWowo_id();
                iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With clickTime at 1000, a tap at 1400 (400 ms later) is ignored, while
                        // one at 1700 (700 ms later) opens the page and moves clickTime to 1700.
                        if (System.currentTimeMillis() - clickTime > 600) {
                            clickTime = System.currentTimeMillis();
                            Intent intent = new Intent(mContext, HUserPageActivity.class);
                            intent.putExtra("wowoid", wowoid);
                            launchActivity(intent);
                        }
                    }
                });

                String mic_head_id = model.getMic_head_id();
                // Blank covers null, empty and whitespace-only ids, all of which go to the static
                // ring branch below.
                if (!StringUtil.isBlank(mic_head_id)) {
                    try {
                        // mic_head_id holds fields joined by ###, and the URL is the second one:
                        // for "a###b", split[1] is "b". Without ### there is no index 1, and that
                        // exception, like a malformed URL, lands in the catch below that shows the
                        // ring.
                        String[] split = mic_head_id.split("###");
                        SVGAParser svgaParser = new SVGAParser(mContext);
                        // decodeFromURL reports through the callback, so the visibility switch
                        // happens when decoding completes, not before this method returns.
                        svgaParser.decodeFromURL(new URL(split[1]), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                try {
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    // The ring is hidden only after the drawable is set and
                                    // started, so a failure while showing the animation keeps the
                                    // ring.
                                    svga.setImageDrawable(drawable);
                                    svga.startAnimation();
                                    iv_ring.setVisibility(View.GONE);
                                    svga.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any failure while showing the animation falls back to the
                                    // ring and stops the SVGA view.
                                    iv_ring.setVisibility(View.VISIBLE);
                                    svga.setVisibility(View.INVISIBLE);
                                    try {
                                        svga.stopAnimation(true);
                                    } catch (Exception eb) {
                                        eb.printStackTrace();
                                    }
                                }

                            }

                            @Override
                            public void onError() {
                                // A download or parse failure keeps the static ring visible and
                                // the SVGA view hidden.
                                iv_ring.setVisibility(View.VISIBLE);
                                svga.setVisibility(View.INVISIBLE);
                                try {
                                    svga.stopAnimation(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        iv_ring.setVisibility(View.VISIBLE);
                        svga.setVisibility(View.INVISIBLE);
                        try {
                            svga.stopAnimation(true);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                } else {
                    iv_ring.setVisibility(View.VISIBLE);
                    svga.setVisibility(View.INVISIBLE);
                    try {
                        svga.stopAnimation(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else {
                // In a placeholder slot, svga is INVISIBLE rather than GONE, so it keeps its
                // layout space.
                tv_name.setText(R.string.rank_nothing);
                iv_head.setImageResource(R.drawable.ic_defalt_head);
                iv_ring.setVisibility(View.VISIBLE);
                svga.setVisibility(View.INVISIBLE);
                try {
                    svga.stopAnimation(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the podium from top3_list, skipping any slot whose entry is missing, so those views
     * keep what they last showed. Slot one shows a fixed label per period, while slots two and
     * three show the gap label above their count_new.
     */
    private void RefreshTop3() {
        RankModel model1 = null, model2 = null, model3 = null;
        try {
            // The nested checks pick as many models as exist: with size 2, model1 and model2 are
            // set and model3 stays null.
            if (top3_list.size() > 0) {
                model1 = top3_list.get(0);
                if (top3_list.size() > 1) {
                    model2 = top3_list.get(1);
                    if (top3_list.size() > 2) {
                        model3 = top3_list.get(2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model1 != null) {
            //头像
            loadCircleImage(model1.getIcon_url(), ivIconTop1, R.drawable.ic_defalt_head);
            //昵称
            tvNicknameTop1.setText(model1.getNickname());
            // Sex 1 shows the boy icon; any other value, including 0, shows the girl icon.
            if (model1.getSex() == 1) {
                ivSexTop1.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                ivSexTop1.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            ivSexTop1.setVisibility(View.VISIBLE);
            // Each winner shows at most 4 badges, taken in the order getMedalInfoList builds them.
            showMedalInfo(getMedalInfoList(model1, 4), rvLevelOne);
            // Uses the same period mapping as the title: 1 is week, 2 is total, and anything else
            // is day.
            switch (mPosition) {
                default:
                    tvNumTop1.setText(R.string.rank_top_day);
                    break;
                case 1:
                    tvNumTop1.setText(R.string.rank_top_week);
                    break;
                case 2:
                    tvNumTop1.setText(R.string.rank_top_total);
                    break;
            }
            final String wowoid = model1.getWowo_id();
            ivIconTop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - clickTime > 600) {
                        clickTime = System.currentTimeMillis();
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid", wowoid);
                        launchActivity(intent);
                    }
                }
            });
            // A failed decode here leaves the frame as it was, because onError is empty. A blank
            // id, a missing ### field or a bad URL sets the static list_head_one background
            // instead.
            try {
                SVGAParser parser = new SVGAParser(mContext);
                if (!StringUtils.isEmpty(model1.getMic_head_id())) {
                    try {
                        String[] split = model1.getMic_head_id().split("###");
                        parser.decodeFromURL(new URL(split[1]), new SVGAParser.ParseCompletion() {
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

                            @Override
                            public void onError() {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        svgaHeadOne.setBackgroundResource(R.drawable.list_head_one);
                    }
                } else {
                    svgaHeadOne.setBackgroundResource(R.drawable.list_head_one);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (model2 != null) {
            //头像
            loadCircleImage(model2.getIcon_url(), ivIconTop2, R.drawable.ic_defalt_head);
            //昵称
            tvNicknameTop2.setText(model2.getNickname());
            if (model2.getSex() == 1) {
                ivSexTop2.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                ivSexTop2.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            ivSexTop2.setVisibility(View.VISIBLE);
            showMedalInfo(getMedalInfoList(model2, 4), rvLevelTwo);
            // count_new is formatted by MyCommonUtil.getDecimalNumber, and a blank result shows 0;
            // the value sits under the gap label after a line break.
            String count_new = MyCommonUtil.getDecimalNumber(model2.getCount_new());
            if (!StringUtil.isBlank(count_new)) {
                tvNumTop2.setText(getString(R.string.rank_top_gap) + "\n" + count_new);
            } else {
                tvNumTop2.setText(getString(R.string.rank_top_gap) + "\n" + "0");
            }
            final String wowoid = model2.getWowo_id();
            ivIconTop2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - clickTime > 600) {
                        clickTime = System.currentTimeMillis();
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid", wowoid);
                        launchActivity(intent);
                    }
                }
            });
            try {
                SVGAParser parser = new SVGAParser(mContext);
                if (!StringUtils.isEmpty(model2.getMic_head_id())) {
                    try {
                        String[] split = model2.getMic_head_id().split("###");
                        parser.decodeFromURL(new URL(split[1]), new SVGAParser.ParseCompletion() {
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
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        svgaHeadTwo.setBackgroundResource(R.drawable.list_head_two);
                    }
                } else {
                    svgaHeadTwo.setBackgroundResource(R.drawable.list_head_two);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // Slot three follows the same steps as slot two, using its own views and the
        // list_head_three fallback.
        if (model3 != null) {
            //头像
            loadCircleImage(model3.getIcon_url(), ivIconTop3, R.drawable.ic_defalt_head);
            //昵称
            tvNicknameTop3.setText(model3.getNickname());
            if (model3.getSex() == 1) {
                ivSexTop3.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                ivSexTop3.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            ivSexTop3.setVisibility(View.VISIBLE);
            showMedalInfo(getMedalInfoList(model3, 4), rvLevelThree);
            String count_new = MyCommonUtil.getDecimalNumber(model3.getCount_new());
            if (!StringUtil.isBlank(count_new)) {
                tvNumTop3.setText(getString(R.string.rank_top_gap) + "\n" + count_new);
            } else {
                tvNumTop3.setText(getString(R.string.rank_top_gap) + "\n" + "0");
            }
            final String wowoid = model3.getWowo_id();
            ivIconTop3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - clickTime > 600) {
                        clickTime = System.currentTimeMillis();
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid", wowoid);
                        launchActivity(intent);
                    }
                }
            });
            try {
                SVGAParser parser = new SVGAParser(mContext);
                if (!StringUtils.isEmpty(model3.getMic_head_id())) {
                    try {
                        String[] split = model3.getMic_head_id().split("###");
                        parser.decodeFromURL(new URL(split[1]), new SVGAParser.ParseCompletion() {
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
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        svgaHeadThree.setBackgroundResource(R.drawable.list_head_three);
                    }
                } else {
                    svgaHeadThree.setBackgroundResource(R.drawable.list_head_three);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 获取排行榜
     */
    private void getRankDate() {
        // Starts from the base params and adds rank_index, date_index and room_id, with ints sent
        // as decimal strings, so mPosition 1 becomes "1".
        HashMap<String, String> params = getBaseParams();
        params.put("rank_index", ranktype + "");
        params.put("date_index", mPosition + "");
        params.put("room_id", roomid);
        // The reply comes back through mCallback tagged with URL_GET_RANK_REQUEST.
        startHttp("POST", InterfaceAddress.URL_GET_RANK_LIST, params, URL_GET_RANK_REQUEST);
    }

    /**
     * Stores the rank type, period index and room id in the argument Bundle under the keys
     * onCreate reads, so they survive fragment recreation.
     */
    public static HItemRankFragment getInstance(int ranktype, int postion, String roomid) {
        HItemRankFragment anchorFragment = new HItemRankFragment();
        Bundle args = new Bundle();
        args.putInt("ranktype", ranktype);
        args.putInt("position", postion);
        args.putString("roomid", roomid);
        anchorFragment.setArguments(args);
        return anchorFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments returns null unless arguments were set, as getInstance does, so this line
        // requires that path. A missing int key reads as 0, which means the day period.
        mPosition = args.getInt("position");
        ranktype = args.getInt("ranktype");
        roomid = args.getString("roomid");

    }

    /**
     * A null row is ignored; otherwise each call builds a new horizontal layout manager and
     * MedalInfoAdapter for the row and makes it visible.
     */
    private void showMedalInfo(List<MedalInfoModel> list, final RecyclerView rv_level) {
        if (rv_level != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_level.setLayoutManager(linearLayoutManager);
            rv_level.setHasFixedSize(true);
            MedalInfoAdapter adapter = new MedalInfoAdapter(mContext);
            adapter.bindToRecyclerView(rv_level);
            adapter.setNewData(list);
            rv_level.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the list in the order wealth, charm and online level images, then user medals, and
     * cuts it to max_size. With all three images and 2 medals (5 items) and max_size 4, the result
     * holds the three images and the first medal, as a subList view over the new list.
     */
    private List<MedalInfoModel> getMedalInfoList(RankModel user, int max_size) {
        //财富等级，魅力等级，在线等级，和用户勋章，最多 max_size 个
        List<MedalInfoModel> list = new ArrayList<>();
        if (user != null) {
            String wealth_level_img = user.getWealth_level_img();
            if (!StringUtil.isBlank(wealth_level_img)) {
                MedalInfoModel obj = new MedalInfoModel();
                obj.setImg(wealth_level_img);
                list.add(obj);
            }
            String charm_level_img = user.getCharm_level_img();
            if (!StringUtil.isBlank(charm_level_img)) {
                MedalInfoModel obj = new MedalInfoModel();
                obj.setImg(charm_level_img);
                list.add(obj);
            }
            String online_level_img = user.getOnline_level_img();
            if (!StringUtil.isBlank(online_level_img)) {
                MedalInfoModel obj = new MedalInfoModel();
                obj.setImg(online_level_img);
                list.add(obj);
            }
            List<MedalInfoModel> user_medal = user.getUser_medal();
            if (user_medal != null && user_medal.size() > 0) {
                list.addAll(user_medal);
            }

        }
        if (max_size < list.size()) {
            return list.subList(0, max_size);
        }
        return list;
    }

    /**
     * Called when the fragment's view is torn down; ButterKnife.unbind runs the binder's unbind on
     * this fragment, which nulls each bound view field.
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initPullRefreshLayout() {
    }
}
