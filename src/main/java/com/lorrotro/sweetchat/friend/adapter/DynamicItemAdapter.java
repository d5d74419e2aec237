/*
 * Binds a feed of user posts into a RecyclerView, picking one of five row layouts by item type:
 * single image, image grid, voice clip, video, and a default type 999 that gets no binding.
 * convert fills the parts every row shares: text with links, emoji and @-mentions, gender, pin,
 * avatar, city, counts, room badge, like state, avatar frame animation and light icon. It then
 * fills the type-specific part. Each user action is handed to the DynamicItemCallBack given at
 * construction. A rebind carrying an Integer payload refreshes only the like or comment views.
 * Expanded text state is kept per model object, so it survives view recycling.
 */
package com.lorrotro.sweetchat.friend.adapter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvaza.emoji.EmojiUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyMultiRecyclerAdapter;
import com.lorrotro.sweetchat.friend.activity.HFriendItemDetailsActivity;
import com.lorrotro.sweetchat.friend.entity.FriendItemModel;
import com.lorrotro.sweetchat.friend.entity.VideoInfoModel;
import com.lorrotro.sweetchat.friend.inter.DynamicItemCallBack;
import com.lorrotro.sweetchat.friend.inter.DynamicVideoPlayCallBack;
import com.lorrotro.sweetchat.friend.inter.SpanAtUserCallBack;
import com.lorrotro.sweetchat.friend.util.UrlUtils;
import com.lorrotro.sweetchat.friend.views.JZMediaIjk;
import com.lorrotro.sweetchat.friend.views.JzvdStdVolumeAfterFullscreen;
import com.lorrotro.sweetchat.friend.views.MultiImageView;
import com.lorrotro.sweetchat.friend.views.MyExpandTextView;
import com.lorrotro.sweetchat.model.FriendAtModel;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.msg.share.ImageUtils;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HLookPhotoActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.UmengEventUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.jsoup.helper.StringUtil;

public class DynamicItemAdapter extends BaseMyMultiRecyclerAdapter<FriendItemModel, BaseViewHolder> {
    BaseActivity mContext;
    DynamicItemCallBack mFriendItemCallBack;
    /**
     * Payload codes read by the three-argument onBindViewHolder to refresh part of a row instead
     * of rebinding it fully.
     */
    public final static int REFRESH_LIKE = 1000;//刷新点赞
    public final static int REFRESH_COMMENT_NUM = 1001;//刷新评论数
    /**
     * Controls whether the "more" button and its divider are shown on every row.
     */
    boolean need_jubao = true;//需要举报
    /**
     * Membership is by object identity, not equals, so two equal models are tracked apart and a
     * model replaced by a new object starts collapsed.
     */
    private final Set<FriendItemModel> expandedItems = Collections.newSetFromMap(new IdentityHashMap<FriendItemModel, Boolean>());

    public DynamicItemAdapter(BaseActivity context, List<FriendItemModel> dataList, DynamicItemCallBack friendItemCallBack, boolean needJubao) {
        super(context, dataList);
        mContext = context;
        need_jubao = needJubao;
        mFriendItemCallBack = friendItemCallBack;
        // These type numbers must match the item types the models report; any row of type 999 is
        // inflated but left unbound by convert.
        addItemType(0, R.layout.item_dynamic_one_pic);
        addItemType(1, R.layout.item_dynamic_muti_pic);
        addItemType(2, R.layout.item_dynamic_sound);
        addItemType(3, R.layout.item_dynamic_video);
        addItemType(999, R.layout.item_muti_default);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            for (Object object : payloads) {

                // Non-Integer payloads and integers other than the two REFRESH codes are ignored
                // without touching the row.
                if (object instanceof Integer) {

                    FriendItemModel model = getItem(position);
                    if (model != null) {

                        Integer refreshType = (Integer) object;
                        if (refreshType == REFRESH_LIKE)//刷新点赞
                        {
                            ImageView iv_like = holder.getView(R.id.iv_like);
                            // is_like equal to 1 shows the liked icon; any other value shows the
                            // default icon.
                            if (model.getIs_like() == 1) {
                                iv_like.setBackgroundResource(R.drawable.new_dynamic_icn_xihuan);
                            } else {
                                iv_like.setBackgroundResource(R.drawable.new_dynamic_icn_moren_xihuan);
                            }
                            TextView tv_like_num = holder.getView(R.id.tv_like_num);
                            // Appending an empty string turns the formatted count into text
                            // whatever type formatString returns.
                            tv_like_num.setText(UtilsHelper.formatString(model.getLike_num()) + "");

                        } else if (refreshType == REFRESH_COMMENT_NUM) {

                            TextView tv_comment_num = holder.getView(R.id.tv_comment_num);
                            tv_comment_num.setText(UtilsHelper.formatString(model.getComment_num()) + "");
                        }


                    }
                }
            }

        } else {
            // No payloads means a full bind through the two-argument overload.
            onBindViewHolder(holder, position);


        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Delegates to the base adapter's full bind, which leads to convert.
        super.onBindViewHolder(holder, position);

    }

    @Override
    protected void convert(BaseViewHolder helper, FriendItemModel item) {
        int type = helper.getItemViewType();
        // Default-type rows get no binding at all.
        if (type == 999) {
            return;
        }
        LogUtil.e("eee", "复用控件===" + helper.getAdapterPosition());


        MyExpandTextView msgExpandTv = helper.getView(R.id.contentTv);
        // Restores the saved expand state before text is set. The listener is replaced on every
        // bind so that it records changes against the item now shown, not one this view held
        // earlier.
        msgExpandTv.setExpand(expandedItems.contains(item));
        msgExpandTv.setExpandStatusListener(new MyExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                if (isExpand) {
                    expandedItems.add(item);
                } else {
                    expandedItems.remove(item);
                }
                msgExpandTv.setExpand(isExpand);
            }
        });
        // URLs are formatted first; the result is then turned into plain text by concatenation
        // before emoji replacement.
        SpannableStringBuilder sbuild = UrlUtils.formatUrlString(item.getContent());

        List<FriendAtModel> atList = item.getAt();
        if (atList != null && atList.size() > 0) {
            //@的人的人名，转为SpannableStringBuilder
            String content = sbuild + "";
            CharSequence sbuilder = EmojiUtils.text2Emoji(mContext, content, msgExpandTv.getContentTextSize());
            content = sbuilder + "";
            content = content + " ";
            // Tapping a mention opens that user's page only when the mention has a non-blank wowo
            // id; any exception is printed and swallowed so a bad mention cannot break the row.
            msgExpandTv.setText(UrlUtils.getAtText(mContext, atList, content, new SpanAtUserCallBack() {
                @Override
                public void onClick(View widget, FriendAtModel model) {


                    try {
                        if (model != null && !StringUtil.isBlank(model.getWowo_id())) {

                            Intent intent = new Intent(mContext, HUserPageActivity.class);
                            intent.putExtra("wowoid", model.getWowo_id());
                            launchActivity(intent);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));


        } else {
            String contentTxt = sbuild + "";
            CharSequence sbuilder = EmojiUtils.text2Emoji(mContext, contentTxt, msgExpandTv.getContentTextSize());
            msgExpandTv.setText(sbuilder);


        }

        // In the post detail screen the text view is set to 10 lines; other screens keep the
        // view's own default.
        if (mContext != null && mContext instanceof HFriendItemDetailsActivity) {
            msgExpandTv.setShowLines(10);
        }
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        // sex equal to 1 shows the boy icon; every other value, including 0, shows the girl icon.
        if (item.getSex() == 1) {
            iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
        } else {
            iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);

        }


        //置顶
        ImageView tv_top = helper.getView(R.id.iv_top);
        // The pin icon is only updated in the main activity; elsewhere its visibility stays as the
        // layout or an earlier bind left it.
        if (mContext != null && mContext instanceof HMainActivity) {
            if (1 == item.getTop()) {
                tv_top.setVisibility(View.VISIBLE);
            } else {

                tv_top.setVisibility(View.GONE);
            }
        }
        ImageView iv_icon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFriendItemCallBack.onEnterUserInfo(item.getWowoid());
            }
        });
        ImageUtils.loadCircleImage(mContext, item.getIcon_url(), iv_icon);
        helper.setText(R.id.tv_nickname, item.getNickname()).
                setText(R.id.tv_time, item.getAdd_time());
        //城市
        TextView tv_city = helper.getView(R.id.tv_city);
        if (!StringUtil.isBlank(item.getCity())) {

            tv_city.setText(item.getCity());
            tv_city.setVisibility(View.VISIBLE);

        } else {
            tv_city.setVisibility(View.GONE);

        }

        //评论数，点赞数

        helper.setText(R.id.tv_comment_num, UtilsHelper.formatString(item.getComment_num()) + "")
                .setText(R.id.tv_like_num, UtilsHelper.formatString(item.getLike_num()) + "");

        ImageView iv_room = helper.getView(R.id.iv_room);
        // An empty room id hides the badge. An id starting with "w" sets the selected state, which
        // lets the drawable show a different look; any other id clears it.
        if (TextUtils.isEmpty(item.getIn_room_id())) {   //in_room_id为空
            iv_room.setVisibility(View.GONE);
        } else {

            if (item.getIn_room_id().startsWith("w")) {
                iv_room.setSelected(true);
            } else {
                iv_room.setSelected(false);
            }

            iv_room.setVisibility(View.VISIBLE);
            // The listener is only set when a room id exists; a hidden badge keeps whatever
            // listener it had, but it cannot be clicked while gone.
            iv_room.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFriendItemCallBack.onEnterRoom(item.getIn_room_id());
                }
            });
        }


        RelativeLayout rl_share = helper.getView(R.id.rl_more);
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is read at click time, not bind time, so it stays right after rows
                // move; it can be -1 if the row was removed.
                mFriendItemCallBack.onReport(item, helper.getAdapterPosition());

            }
        });
        LinearLayout ll_v_line = helper.getView(R.id.ll_v_line);

        // need_jubao comes from the constructor and is the same for all rows of this adapter.
        if (need_jubao) {
            rl_share.setVisibility(View.VISIBLE);
            ll_v_line.setVisibility(View.VISIBLE);
        } else {
            rl_share.setVisibility(View.GONE);
            ll_v_line.setVisibility(View.GONE);
        }


        ImageView iv_comment = helper.getView(R.id.iv_comment);
        iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Besides the callback, each comment tap records the "tj_comein_comment" analytics
                // event.
                mFriendItemCallBack.onComment(item, helper.getAdapterPosition());
                String eventId = "tj_comein_comment";
                UmengEventUtils.onEvent(mContext, eventId);


            }
        });
        ImageView iv_like = (ImageView) helper.getView(R.id.iv_like);
        if (item.getIs_like() == 1) {
            iv_like.setBackgroundResource(R.drawable.new_dynamic_icn_xihuan);
        } else {
            iv_like.setBackgroundResource(R.drawable.new_dynamic_icn_moren_xihuan);
        }


        View btnLike = helper.getView(R.id.btn_like);
        // The like button area and the like icon both call onAssist, so a tap on either counts as
        // one like action.
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mFriendItemCallBack.onAssist(item, helper.getAdapterPosition());

            }
        });

        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mFriendItemCallBack.onAssist(item, helper.getAdapterPosition());

            }
        });


        //头像挂件
        try {
            SVGAImageView svga_head = helper.getView(R.id.svga_head);
            // Tagging the view with the item lets the async decode below check that the view still
            // shows this row.
            svga_head.setTag(R.id.svga_head, item);
            // Stopping and clearing first keeps a recycled view from showing the previous row's
            // frame while the new one loads.
            svga_head.stopAnimation();
            svga_head.setImageDrawable(null);
            // A new parser is created on every bind. The decode finishes asynchronously, and is
            // dropped if this view holds another row by then.
            SVGAParser parser = new SVGAParser(mContext);

            if (!StringUtils.isEmpty(item.getMic_head_id())) {
                try {
                    svga_head.setVisibility(View.VISIBLE);
                    // mic_head_id is read as "prefix###url". With no "###" the split[1] access
                    // throws, and so does a malformed URL; both are caught below and hide the
                    // frame.
                    String[] split = item.getMic_head_id().split("###");
                    URL url = new URL(split[1]);
                    parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            if (svga_head.getTag(R.id.svga_head) != item) {
                                return;
                            }
                            try {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                svga_head.setImageDrawable(drawable);
                                svga_head.startAnimation();
                            } catch (Exception ex) {

                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    svga_head.setVisibility(View.GONE);
                }

            } else {
                svga_head.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ImageView iv_light = (ImageView) helper.getView(R.id.iv_light);
            LogUtil.rd(item.getWd_ids());
            // Any failure while showing the light icon is printed and does not stop the rest of
            // the bind.
            showLight(iv_light, item.getWd_ids());
        } catch (Exception e) {
            e.printStackTrace();
        }


        switch (helper.getItemViewType()) {

            case 0: {
                // Single-image row: only the first URL is loaded, and a tap opens the viewer with
                // just that one image at index 0.
                ImageView iv_big_img = helper.getView(R.id.iv_big_img);
                List<String> imgList = item.getImg_list();
                if (imgList != null && imgList.size() > 0) {

                    GlideUtils.loadRoundImage(mContext, imgList.get(0), iv_big_img, 10, R.drawable.bg_amallzhanweitu);

                }


                iv_big_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imgList != null && imgList.size() > 0) {

                            List<String> swiperList = new ArrayList<>();
                            swiperList.add(imgList.get(0));
                            lookImage(swiperList, 0);
                        }


                    }
                });
            }

            break;

            case 1: {

                try {

                    // With a null or empty image list the grid is not touched, so its visibility
                    // stays as the layout or an earlier bind set it.
                    if (item.getImg_list() != null && item.getImg_list().size() > 0) {

                        //绑定multipicture
                        MultiImageView multiImageView = helper.getView(R.id.multiImagView);
                        multiImageView.setVisibility(View.VISIBLE);
                        multiImageView.setList(item.getImg_list());
                        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                lookImage(item.getImg_list(), position);

                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case 2: {
                TextView tv_tv_sound_time = helper.getView(R.id.tv_sound_time);
                ImageView iv_sound_anim = helper.getView(R.id.iv_sound_anim);
                ImageView iv_sound_photo = helper.getView(R.id.iv_sound_photo);
                ImageView iv_sound_play = helper.getView(R.id.iv_sound_play);
                ImageView iv_sound_back = helper.getView(R.id.iv_sound_back);


                // sound_time is passed to the callback multiplied by 1000, so 15 becomes 15000.
                int time = item.getSound_time();
                tv_tv_sound_time.setText(MyCommonUtil.getStandardTime(time));
                // The animation view's background is cast to AnimationDrawable and handed, with
                // the play icon and time label, to the callback.
                AnimationDrawable soundAnim = (AnimationDrawable) iv_sound_anim.getBackground();
                GlideUtils.loadRoundImageNoGif(mContext, item.getIcon_url(), iv_sound_back, SizeUtils.dp2px(27), R.drawable.touming);
                GlideUtils.loadRoundImageNoGif(mContext, item.getIcon_url(), iv_sound_photo, SizeUtils.dp2px(6), R.drawable.touming);

                iv_sound_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The play icon is marked selected before onPlaySound runs.
                        iv_sound_play.setSelected(true);
                        mFriendItemCallBack.onPlaySound(v, soundAnim, iv_sound_play, tv_tv_sound_time, item.getSound_url(), time * 1000, helper.getAdapterPosition());
                    }
                });


            }

            break;
            case 3: {

                try {
                    VideoInfoModel videoInfoModel = item.getVideo_info();
                    // Without video info the rest of this row's bind is skipped, and the player
                    // keeps whatever an earlier bind set up.
                    if (videoInfoModel == null) {
                        return;
                    }

                    FrameLayout frameLayout = helper.getView(R.id.fl_video);

                    JzvdStdVolumeAfterFullscreen videoplayer = helper.getView(R.id.videoplayer);
                    videoplayer.setDynamicVideoPlayCallBack(new DynamicVideoPlayCallBack() {
                        @Override
                        public void onStartPlay() {

                            mFriendItemCallBack.onPlayVideo(item, true);

                        }
                    });
                    ViewGroup.LayoutParams frameLayoutParams = frameLayout.getLayoutParams();
                    ViewGroup.LayoutParams videoLayoutParams = videoplayer.getLayoutParams();

                    // A blank video URL leaves the player and its sizes as an earlier bind set
                    // them.
                    if (StringUtil.isBlank(item.getVideo())) {
                        break;
                    }

                    //如果是横拍视频则显示为横向，否则显示竖向
                    if (videoInfoModel.getWidth() > videoInfoModel.getHeight()) {


                        frameLayoutParams.width = SizeUtils.dp2px(226.f);
                        frameLayoutParams.height = SizeUtils.dp2px(150.f);
                        frameLayout.setLayoutParams(frameLayoutParams);

                        videoLayoutParams.width = SizeUtils.dp2px(226.f);
                        videoLayoutParams.height = SizeUtils.dp2px(150.f);

                        videoplayer.setLayoutParams(videoLayoutParams);


                    } else {

                        frameLayoutParams.width = SizeUtils.dp2px(154.f);
                        frameLayoutParams.height = SizeUtils.dp2px(234.f);
                        frameLayout.setLayoutParams(frameLayoutParams);

                        videoLayoutParams.width = SizeUtils.dp2px(154.f);
                        videoLayoutParams.height = SizeUtils.dp2px(234.f);

                        videoplayer.setLayoutParams(videoLayoutParams);
                    }
                    // This is a static setting, so it applies to every Jzvd player, not just this
                    // row's.
                    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;


                    // The player gets the URL that the application's proxy returns for the remote
                    // video, not the video URL itself.
                    String localVideoUrl = HalanApplication.getProxy(mContext)
                            .getProxyUrl(item.getVideo());

                    JZDataSource jzDataSource = new JZDataSource(localVideoUrl, "");
                    // Looping makes the clip restart when it ends.
                    jzDataSource.looping = true;
                    videoplayer.setUp(jzDataSource, 0, JZMediaIjk.class);

                    // The row position is recorded on the player at bind time; it is not refreshed
                    // if rows later move.
                    videoplayer.positionInList = helper.getAdapterPosition();
                    if (!StringUtil.isBlank(videoInfoModel.getCover())) {
                        // Loading a cover into a destroyed activity is skipped.
                        if (!mContext.isDestroyed()) {
                            GlideUtils.loadImage(mContext, videoInfoModel.getCover(), videoplayer.thumbImageView);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

        }


    }


    /**
     * check a image
     *
     * @param photoUrlList image list
     * @param annotIndex   click image index
     */
    private void lookImage(List<String> photoUrlList, int annotIndex) {


        // Opens the photo viewer. Entries with empty URLs are dropped, and nothing opens if none
        // remain. annotIndex moves back by the empty entries before it.
        Intent intent = new Intent(mContext, HLookPhotoActivity.class);
        List<PhotoModel> list = new ArrayList<>();
        // Example: ["a", "", "b"] with annotIndex 2 gives the list [a, b]. The empty entry at i =
        // 1 is before index 2, so the index becomes 1, which still points at "b".
        for (int i = 0; i < photoUrlList.size(); i++) {
            PhotoModel photoModel = new PhotoModel();
            photoModel.setImg(photoUrlList.get(i));
            if (!StringUtils.isEmpty(photoUrlList.get(i)))
                list.add(photoModel);
            else if (i < annotIndex)
                annotIndex--;
        }
        if (list.size() > 0) {
            intent.putExtra("img_json", BaseJson.toJson(list));
            intent.putExtra("index", annotIndex);
            // who_wowoid is always sent empty from this adapter.
            intent.putExtra("who_wowoid", "");
            mContext.launchActivity(intent);
        }
    }


    /**
     * Shows the image at the second "###" segment of light, as in "x###url", and hides the view
     * when light is empty or has no "###". Any exception is printed and swallowed; a null view is
     * left alone.
     */
    public void showLight(ImageView lightView, String light) {
        try {

            if (lightView != null) {
                if (!StringUtils.isEmpty(light)) {
                    String[] split = light.split("###");
                    if (split.length > 1) {
                        String lightUrl = light.split("###")[1];
                        GlideUtils.loadGifOrNormalImage(mContext, lightUrl, lightView, R.drawable.touming);
                        lightView.setVisibility(View.VISIBLE);

                    } else {

                        lightView.setVisibility(View.GONE);
                    }
                } else {
                    lightView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
