/*
 * Binds feed posts into a RecyclerView, with separate layouts for a single image, an image grid, a
 * voice clip and a video, plus a fallback row type. For every real post, convert fills the shared
 * parts (text with emoji and at-mentions, author header, city, counts, action buttons, avatar
 * frame animation) and then the section for that post type. Like, comment, report, avatar and
 * voice taps go to FriendItemCallBack with the position at tap time, while mention and image taps
 * open activities directly. Which texts are expanded is kept per model object across view
 * recycling. A payload bind with REFRESH_LIKE or REFRESH_COMMENT_NUM updates only those views.
 */
package com.lorrotro.sweetchat.friend.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.lorrotro.sweetchat.friend.inter.FriendItemCallBack;
import com.lorrotro.sweetchat.friend.inter.SpanAtUserCallBack;
import com.lorrotro.sweetchat.friend.util.TimeUtil;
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

/**
 * 朋友圈每一个item
 */
public class FriendItemAdapter extends BaseMyMultiRecyclerAdapter<FriendItemModel, BaseViewHolder> {
    BaseActivity mContext;
    FriendItemCallBack mFriendItemCallBack;
    /**
     * Tracks which posts have their text expanded, keyed by object identity rather than equals(),
     * so the state follows the model instance across view recycling; entries are removed only when
     * the user collapses a post.
     */
    private final Set<FriendItemModel> mExpandedItems = Collections.newSetFromMap(new IdentityHashMap<FriendItemModel, Boolean>());

    /**
     * Payload codes for partial refresh: passing one of these to the payload bind updates only the
     * like icon and count, or only the comment count, without running convert again, so the avatar
     * animation and video player are not set up anew.
     */
    public static final int REFRESH_LIKE = 1000;
    public static final int REFRESH_COMMENT_NUM = 1001;

    /**
     * Maps each item type number to a layout: 0 single image, 1 image grid, 2 voice, 3 video, and
     * 999 a default row that convert leaves unbound.
     */
    public FriendItemAdapter(BaseActivity context, List<FriendItemModel> data, FriendItemCallBack friendItemCallBac) {
        super(context, data);
        mContext = context;
        mFriendItemCallBack = friendItemCallBac;
        addItemType(0, R.layout.item_friend_one_pic);
        addItemType(1, R.layout.item_friend_muti_pic);
        addItemType(2, R.layout.item_friend_sound);
        addItemType(3, R.layout.item_friend_video);
        addItemType(999, R.layout.item_muti_default);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payload this is a full bind through convert; otherwise each Integer payload is
        // applied in order, and other payload objects or a missing item are ignored.
        if (payloads == null || payloads.size() <= 0) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payloadItem : payloads) {
                if (payloadItem instanceof Integer) {
                    FriendItemModel mFriendItemModel = getItem(position);
                    if (mFriendItemModel != null) {
                        int payloadResult = (int) payloadItem;
                        if (payloadResult == REFRESH_LIKE) {//刷新点赞
                            ImageView iv_like = holder.getView(R.id.iv_like);
                            // Is_like equal to 1 shows the filled icon and any other value the
                            // default one, the same rule convert uses.
                            if (mFriendItemModel.getIs_like() == 1) {
                                iv_like.setBackgroundResource(R.drawable.new_dynamic_icn_xihuan);
                            } else {
                                iv_like.setBackgroundResource(R.drawable.new_dynamic_icn_moren_xihuan);
                            }
                            TextView tv_like = holder.getView(R.id.tv_like_num);
                            tv_like.setText(mFriendItemModel.getLike_num()+"");
                        } else if (payloadResult == REFRESH_COMMENT_NUM) {//刷新评论数
                            TextView tv_comment = holder.getView(R.id.tv_comment_num);
                            tv_comment.setText(mFriendItemModel.getComment_num() + "");
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendItemModel item) {
        // Type 999 rows get no binding, so none of the view ids below need to exist in the default
        // layout.
        if (helper.getItemViewType() != 999) {
            LogUtil.e("eee","复用控件==="+helper.getAdapterPosition());
            MyExpandTextView msgExpandTv = helper.getView(R.id.contentTv);
            // Applies the state stored for this item; the listener then keeps it in
            // step with user toggles.
            msgExpandTv.setExpand(mExpandedItems.contains(item));
            msgExpandTv.setExpandStatusListener(new MyExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    if (isExpand) {
                        mExpandedItems.add(item);
                    } else {
                        mExpandedItems.remove(item);
                    }
                    msgExpandTv.setExpand(isExpand);
                }
            });
            // The content first goes through URL formatting; the two branches below differ only in
            // whether at-mention spans are added on top of the emoji text.
            SpannableStringBuilder content = UrlUtils.formatUrlString(item.getContent());
            List<FriendAtModel> atList = item.getAt();
            if (atList != null && atList.size() > 0) {
                // Concatenation turns the spannable into a plain String, emoji conversion runs on
                // that text, and a space is appended before the at-mention spans are applied.
                String strMsg = content + "";
                strMsg = EmojiUtils.text2Emoji(mContext, strMsg, msgExpandTv.getContentTextSize()) + "";
                strMsg = strMsg + " ";
                CharSequence spannable = UrlUtils.getAtText(mContext, atList, strMsg, new SpanAtUserCallBack() {
                    @Override
                    public void onClick(View view, FriendAtModel tempFriendAtModel) {
                        try {
                            // A tapped mention opens that user's page only when it carries a
                            // non-blank wowo id; any exception is printed and swallowed so the tap
                            // cannot crash the list.
                            if (tempFriendAtModel != null) {
                                if (!StringUtil.isBlank(tempFriendAtModel.getWowo_id())) {
                                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                                    intent.putExtra("wowoid", tempFriendAtModel.getWowo_id());
                                    launchActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                msgExpandTv.setText(spannable);
            } else {//没有@人只显示表情
                CharSequence spannable = EmojiUtils.text2Emoji(mContext, content + "", msgExpandTv.getContentTextSize());
                msgExpandTv.setText(spannable);
            }
            // In the post detail screen the text may show up to 10 lines before folding; elsewhere
            // the view keeps its own default.
            if (mContext != null && mContext instanceof HFriendItemDetailsActivity) {
                msgExpandTv.setShowLines(10);
            }
            ImageView iv_sex = helper.getView(R.id.iv_sex);
            if (item.getSex() == 1) {
                iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }

            ImageView iv_top = helper.getView(R.id.iv_top);
            // The pinned marker is set only when the host is the main activity, where top equal to
            // 1 shows it; in other hosts the view keeps the visibility the layout gave it.
            if (mContext != null && mContext instanceof HMainActivity) {
                if (1 == item.getTop()) {
                    iv_top.setVisibility(View.VISIBLE);
                } else {
                    iv_top.setVisibility(View.GONE);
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
            TextView tv_nickname = helper.getView(R.id.tv_nickname);
            tv_nickname.setText(item.getNickname());
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText(TimeUtil.getTime(mContext, item.getAdd_time()));
            TextView tv_city = helper.getView(R.id.tv_city);
            // A blank city hides the label with INVISIBLE rather than GONE, so the row keeps its
            // space.
            if (!StringUtil.isBlank(item.getCity())) {
                tv_city.setText(item.getCity());
                tv_city.setVisibility(View.VISIBLE);
            } else {
                tv_city.setVisibility(View.INVISIBLE);
            }
            TextView tv_comment = helper.getView(R.id.tv_comment_num);
            tv_comment.setText(item.getComment_num() + "");
            TextView tv_like = helper.getView(R.id.tv_like_num);
            tv_like.setText(item.getLike_num() + "");
            RelativeLayout rl_more = helper.getView(R.id.rl_more);
            rl_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so it stays correct
                    // after items above were inserted or removed.
                    mFriendItemCallBack.onReport(item, helper.getAdapterPosition());
                }
            });
            ImageView iv_comment = helper.getView(R.id.iv_comment);
            iv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFriendItemCallBack.onComment(item, helper.getAdapterPosition());
                }
            });
            ImageView iv_like = helper.getView(R.id.iv_like);
            if (item.getIs_like() == 1) {
                iv_like.setBackgroundResource(R.drawable.new_dynamic_icn_xihuan);
            } else {
                iv_like.setBackgroundResource(R.drawable.new_dynamic_icn_moren_xihuan);
            }
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFriendItemCallBack.onAssist(item, helper.getAdapterPosition());
                }
            });
            try {
                // Tagging the view with its post lets the async decode check on completion that
                // the view was not rebound to another post meanwhile; stopping and clearing first
                // keeps a recycled view from showing the previous post's frame.
                SVGAImageView svga_head = helper.getView(R.id.svga_head);
                svga_head.setTag(R.id.svga_head, item);
                svga_head.stopAnimation();
                svga_head.setImageDrawable(null);
                SVGAParser parser = new SVGAParser(mContext);
                if (!StringUtils.isEmpty(item.getMic_head_id())) {
                    try {
                        svga_head.setVisibility(View.VISIBLE);
                        // The id holds fields joined by "###", and the second field is the
                        // animation URL, e.g. "a###b" loads from b; with no separator the index
                        // fails, and that failure or a malformed URL is caught below and hides the
                        // view.
                        String[] strArray = item.getMic_head_id().split("###");
                        parser.decodeFromURL(new URL(strArray[1]), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                // The view now belongs to a different post, so this result is
                                // dropped.
                                if (svga_head.getTag(R.id.svga_head) != item) {
                                    return;
                                }
                                try {
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    svga_head.setImageDrawable(drawable);
                                    svga_head.startAnimation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // A decode error leaves the view visible but empty, as it was
                            // cleared at bind.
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
            switch (helper.getItemViewType()) {
                case 0: //大图
                    ImageView iv_big_img = helper.getView(R.id.iv_big_img);
                    final List<String> imgList = item.getImg_list();
                    // A null or empty list loads nothing and makes the click do nothing; otherwise
                    // the click opens the viewer with only the first image, at index 0.
                    if (imgList != null && imgList.size() > 0) {
                        GlideUtils.loadRoundImage(mContext, imgList.get(0), iv_big_img, 10, R.drawable.bg_amallzhanweitu);
                    }
                    iv_big_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imgList != null && imgList.size() > 0) {
                                List<String> tempList = new ArrayList<>();
                                tempList.add(imgList.get(0));
                                lookImage(tempList, 0);
                            }
                        }
                    });
                    break;
                case 1://九宫格
                    try {
                        if (item.getImg_list() != null && item.getImg_list().size() > 0) {
                            MultiImageView multiImagView = helper.getView(R.id.multiImagView);
                            multiImagView.setVisibility(View.VISIBLE);
                            multiImagView.setList(item.getImg_list());
                            // Each tile click opens the viewer on the full list at the tapped
                            // index.
                            multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    lookImage(item.getImg_list(), position);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://语音
                    final TextView tv_sound_time = helper.getView(R.id.tv_sound_time);
                    tv_sound_time.setText(item.getSound_time() + "s");
                    ImageView iv_sound_anim = helper.getView(R.id.iv_sound_anim);
                    // The cast needs the sound icon's background in the layout to be an
                    // AnimationDrawable; the drawable and the duration label go to the callback so
                    // that playback can animate and update them.
                    final AnimationDrawable animationDrawable = (AnimationDrawable) iv_sound_anim.getBackground();
                    RelativeLayout rl_sound = helper.getView(R.id.rl_sound);
                    rl_sound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sound time is in seconds and is passed on in milliseconds, e.g. 12
                            // shows "12s" and passes 12000.
                            mFriendItemCallBack.onPlaySound(v, animationDrawable, tv_sound_time, item.getSound_url(),
                                    item.getSound_time() * 1000, helper.getAdapterPosition());
                        }
                    });
                    break;
                case 3://视频
                    try {
                        VideoInfoModel video_info = item.getVideo_info();
                        if (video_info != null) {
                            FrameLayout fl_video = helper.getView(R.id.fl_video);
                            JzvdStdVolumeAfterFullscreen videoplayer = helper.getView(R.id.videoplayer);

                            ViewGroup.LayoutParams flParams = fl_video.getLayoutParams();
                            ViewGroup.LayoutParams jzParams = videoplayer.getLayoutParams();
                            // A post with video info but a blank video URL leaves the player
                            // unset.
                            if (!StringUtil.isBlank(item.getVideo())) {
                                // Width greater than height counts as landscape, at 250 by 165 dp;
                                // equal or taller sizes, including square, get portrait at 170 by
                                // 258 dp, with frame and player always set to the same size.
                                if (video_info.getWidth() > video_info.getHeight()) {//横版
                                    flParams.width = SizeUtils.dp2px(250);
                                    flParams.height = SizeUtils.dp2px(165);
                                    fl_video.setLayoutParams(flParams);

                                    jzParams.width = SizeUtils.dp2px(250);
                                    jzParams.height = SizeUtils.dp2px(165);
                                    videoplayer.setLayoutParams(jzParams);
                                } else {//竖版
                                    flParams.width = SizeUtils.dp2px(170);
                                    flParams.height = SizeUtils.dp2px(258);
                                    fl_video.setLayoutParams(flParams);

                                    jzParams.width = SizeUtils.dp2px(170);
                                    jzParams.height = SizeUtils.dp2px(258);
                                    videoplayer.setLayoutParams(jzParams);
                                }
                                // This is a static field, so it applies to every player, not just
                                // this row.
                                Jzvd.FULLSCREEN_ORIENTATION = 1;
                                // The player gets the URL that the application's proxy returns for
                                // the video address, not the address itself, and the source is set
                                // to loop.
                                String proxyUrl = HalanApplication.getProxy(mContext).getProxyUrl(item.getVideo());
                                JZDataSource jzDataSource = new JZDataSource(proxyUrl, "");
                                jzDataSource.looping = true;
                                // 0: normal (non-fullscreen) screen
                                videoplayer.setUp(jzDataSource, 0, JZMediaIjk.class);

                                // Records the bind-time adapter position on the player.
                                videoplayer.positionInList = helper.getAdapterPosition();
                                // The cover is skipped once the activity is destroyed, because
                                // Glide refuses loads for a destroyed activity.
                                if (!StringUtil.isBlank(video_info.getCover()) && !mContext.isDestroyed()) {
                                    GlideUtils.loadImage(mContext, video_info.getCover(), videoplayer.thumbImageView);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Wraps each non-empty URL in a PhotoModel and sends the list as JSON to the photo viewer with
     * the given index; nothing launches if every URL is empty.
     */
    private void lookImage(List<String> imgList, int position) {
        Intent intent = new Intent(mContext, HLookPhotoActivity.class);
        List<PhotoModel> tempList = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            PhotoModel mPhotoModel = new PhotoModel();
            mPhotoModel.setImg(imgList.get(i));
            if (!StringUtils.isEmpty(imgList.get(i))) {
                tempList.add(mPhotoModel);
            }
        }
        if (tempList.size() > 0) {
            intent.putExtra("img_json", BaseJson.toJson(tempList));
            intent.putExtra("index", position);
            intent.putExtra("who_wowoid", "");
            mContext.launchActivity(intent);
        }
    }

}
