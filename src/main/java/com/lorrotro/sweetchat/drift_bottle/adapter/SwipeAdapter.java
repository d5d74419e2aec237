/*
 * Feeds a list-style view with DriftBottleItem cards, each showing text content, a duration, a
 * background image and play, report and profile controls. getView recycles rows through
 * ViewHolder, lays out the card by the item's type, and routes every audio action to the
 * OnPlaySoundCallBack passed in, handing it the row's play button, time label, voice, duration and
 * animation. The card at position 0 is primed for sound on each bind, and the isAuto flag turns
 * that priming into one automatic playback.
 */
package com.lorrotro.sweetchat.drift_bottle.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.drift_bottle.inter.OnPlaySoundCallBack;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.Util;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SwipeAdapter extends BaseAdapter {
    private ArrayList<DriftBottleItem> mDriftBottleList;
    private OnPlaySoundCallBack mOnPlaySoundCallBack;

    /**
     * One-shot flag: when set, the next bind of position 0 plays its sound and clears it;
     * otherwise that bind only initialises the sound.
     */
    private boolean isAuto;

    private BaseActivity mContext;


    public SwipeAdapter(BaseActivity context, OnPlaySoundCallBack onPlaySoundCallBack) {
        mDriftBottleList = new ArrayList<>();
        mContext = context;
        mOnPlaySoundCallBack = onPlaySoundCallBack;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Into an empty list the items are added and the view notified; on a non-empty list they are
     * appended without a notify and appear at the next notifyDataSetChanged, such as from remove
     * or clear.
     */
    public void addAll(Collection<DriftBottleItem> datas) {
        if (mDriftBottleList != null) {
            if (mDriftBottleList.size() <= 0) {
                mDriftBottleList.clear();
                mDriftBottleList.addAll(datas);
                notifyDataSetChanged();
            } else {
                mDriftBottleList.addAll(datas);
            }

        }
    }

    public void clear() {
        mDriftBottleList.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mDriftBottleList.isEmpty();
    }

    /**
     * 删除列表中的数据，并实时更新
     *
     * @param index 索引
     */
    public void remove(int index) {
        // Out-of-range indexes, including -1, are ignored and trigger no refresh.
        if (index > -1 && index < mDriftBottleList.size()) {

            mDriftBottleList.remove(index);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return mDriftBottleList.size();
    }

    @Override
    public DriftBottleItem getItem(int position) {
        // Returns null only for an empty list; a position past the end of a non-empty list still
        // throws from ArrayList.get.
        return mDriftBottleList == null || mDriftBottleList.size() == 0 ? null : mDriftBottleList.get(position);
    }

    public List<DriftBottleItem> getData() {
        return mDriftBottleList;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an earlier item is removed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        final DriftBottleItem driftBottleItem = getItem(position);

        // A fresh row inflates the layout and caches its views in a ViewHolder stored as the tag;
        // a recycled row reads that holder back and skips findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drift_bottle_swipe_item, parent, false);
            holder = new ViewHolder();
            view.setTag(holder);

            holder.mTitleTv = view.findViewById(R.id.music_name_id);
            holder.mAuthorTv = view.findViewById(R.id.author_name_id);
            holder.mContentTv = view.findViewById(R.id.content_id);
            holder.mNextContentTv = view.findViewById(R.id.next_content_id);
            holder.mTimeTv = view.findViewById(R.id.time_tv);
            holder.mPlayIv = view.findViewById(R.id.play_music_id);
            holder.mFreeContentTv = view.findViewById(R.id.free_content_id);
            holder.mFreeHeadIv = view.findViewById(R.id.free_head_icon_id);
            holder.play_music_ani_id = view.findViewById(R.id.play_music_ani_id);
            holder.ivBack = view.findViewById(R.id.iv_back);
            holder.tvReport = view.findViewById(R.id.report_id);
            holder.tvFreeName = view.findViewById(R.id.free_name_id);
            holder.ivFreeSex = view.findViewById(R.id.iv_free_sex);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.mTitleTv.setText(driftBottleItem.getTitle());
        setContent(driftBottleItem, holder);
        // Appends an s to the duration, e.g. 15 shows as 15s.
        holder.mTimeTv.setText(driftBottleItem.getTs() + "s");
        holder.mAuthorTv.setText(driftBottleItem.getAuthor());
        GlideUtils.loadRoundImage(mContext, driftBottleItem.getIcon_url(), holder.ivBack, SizeUtils.dp2px(12));

        // setContent ran first, so for these two types the 5-line cap replaces the 2-line cap it
        // sets for split content.
        if ("lyric".equals(driftBottleItem.getType())) {
            holder.mFreeHeadIv.setVisibility(View.GONE);
            holder.tvFreeName.setVisibility(View.GONE);
            holder.ivFreeSex.setVisibility(View.GONE);
            holder.mFreeContentTv.setVisibility(View.GONE);

            holder.mTitleTv.setVisibility(View.VISIBLE);
            holder.mAuthorTv.setVisibility(View.VISIBLE);
            holder.mContentTv.setVisibility(View.VISIBLE);
            holder.mContentTv.setMaxLines(5);
        } else if ("line".equals(driftBottleItem.getType())) {
            holder.mFreeHeadIv.setVisibility(View.GONE);
            holder.tvFreeName.setVisibility(View.GONE);
            holder.ivFreeSex.setVisibility(View.GONE);
            holder.mFreeContentTv.setVisibility(View.GONE);

            holder.mTitleTv.setVisibility(View.VISIBLE);
            holder.mAuthorTv.setVisibility(View.VISIBLE);
            holder.mContentTv.setVisibility(View.VISIBLE);
            holder.mContentTv.setMaxLines(5);
        } else if ("free".equals(driftBottleItem.getType())) {
            holder.tvFreeName.setText(driftBottleItem.getNickname());
            if (driftBottleItem.getSex() == 1) {
                holder.ivFreeSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                holder.ivFreeSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            loadCircleImage(driftBottleItem.getIcon_url(), holder.mFreeHeadIv);

            holder.mFreeHeadIv.setVisibility(View.VISIBLE);
            holder.tvFreeName.setVisibility(View.VISIBLE);
            holder.ivFreeSex.setVisibility(View.VISIBLE);
            holder.mFreeContentTv.setVisibility(View.GONE);

            holder.mContentTv.setVisibility(View.GONE);
            holder.mTitleTv.setVisibility(View.GONE);
            holder.mAuthorTv.setVisibility(View.GONE);

            // A tap that passes the double-click check first resets this row's sound, then opens
            // the user's page.
            holder.mFreeHeadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Util.isDoubleClick()) {
                        mOnPlaySoundCallBack.resetSound(holder.mPlayIv, holder.mTimeTv, driftBottleItem.getVoice(), driftBottleItem.getTs(), (AnimationDrawable) holder.play_music_ani_id.getBackground());
                        intoFriendHome(driftBottleItem);
                    }
                }
            });
        }

        // Reporting resets the row's sound before opening HJuBaoActivity with the item's user id
        // as towowoid.
        holder.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPlaySoundCallBack.resetSound(holder.mPlayIv, holder.mTimeTv, driftBottleItem.getVoice(), driftBottleItem.getTs(), (AnimationDrawable) holder.play_music_ani_id.getBackground());
                Intent intent = new Intent(mContext, HJuBaoActivity.class);
                intent.putExtra("towowoid", driftBottleItem.getUser_id());
                mContext.launchActivity(intent);
            }
        });

        holder.mPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a voice ignore the play tap.
                if (TextUtils.isEmpty(driftBottleItem.getVoice())) return;
                mOnPlaySoundCallBack.playSound(holder.mPlayIv, holder.mTimeTv, driftBottleItem.getVoice(), driftBottleItem.getTs(), (AnimationDrawable) holder.play_music_ani_id.getBackground());
            }
        });
        // Only the top card touches playback on bind: with isAuto it plays at once and the flag is
        // cleared, so a later rebind of position 0 only initialises the sound.
        if (position == 0) {
            if (isAuto) {
                mOnPlaySoundCallBack.playSound(holder.mPlayIv, holder.mTimeTv, driftBottleItem.getVoice(), driftBottleItem.getTs(), (AnimationDrawable) holder.play_music_ani_id.getBackground());
                isAuto = false;
            } else {
                mOnPlaySoundCallBack.initSound(holder.mPlayIv, holder.mTimeTv, driftBottleItem.getVoice(), driftBottleItem.getTs(), (AnimationDrawable) holder.play_music_ani_id.getBackground());
            }

        }

        return view;
    }

    private void setContent(DriftBottleItem driftBottleItem, ViewHolder holder) {
        if (!TextUtils.isEmpty(driftBottleItem.getContent())) {
            // A blank line splits the content into a main and a next part, e.g. A\n\nB\n\nC puts A
            // in the main view, capped at 2 lines, B in the next view, and leaves C unshown; text
            // without a blank line goes whole into the main view and hides the next one.
            String content[] = driftBottleItem.getContent().split("\n\n");
            if (content != null) {
                if (content.length >= 2) {
                    holder.mNextContentTv.setVisibility(View.VISIBLE);
                    holder.mContentTv.setText(content[0]);
                    holder.mContentTv.setMaxLines(2);
                    holder.mNextContentTv.setText(content[1]);
                } else {
                    holder.mNextContentTv.setText("");
                    holder.mNextContentTv.setVisibility(View.GONE);
                    holder.mContentTv.setText(driftBottleItem.getContent());
                }

            } else {
                holder.mNextContentTv.setText("");
                holder.mNextContentTv.setVisibility(View.GONE);
                holder.mContentTv.setText(driftBottleItem.getContent());
            }
        } else {
            // Empty or null content also hides the next view and passes the content to the main
            // view unchanged.
            holder.mNextContentTv.setText("");
            holder.mNextContentTv.setVisibility(View.GONE);
            holder.mContentTv.setText(driftBottleItem.getContent());
        }
    }

    private void intoFriendHome(DriftBottleItem driftBottleItem) {
        // Opens the profile only for an item with a non-empty user id, passing it as wowoid with
        // fromChat 0; a failure while logging the point is printed and ignored.
        if (null != driftBottleItem && !TextUtils.isEmpty(driftBottleItem.getUser_id())) {

            Intent intent = new Intent(mContext, HUserPageActivity.class);
            intent.putExtra("wowoid", driftBottleItem.getUser_id());
            intent.putExtra("fromChat", 0);
            mContext.launchActivity(intent);

            try {
                mContext.goPoint("home_bottle_click_head");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Holds the views found once per inflated row, so recycled rows are rebound without lookups.
     */
    private static class ViewHolder {
        TextView mTitleTv;
        TextView mAuthorTv;
        TextView mContentTv;
        TextView mNextContentTv;
        ImageView mPlayIv;
        TextView mTimeTv;
        ImageView mFreeHeadIv;
        TextView mFreeContentTv;
        ImageView play_music_ani_id;
        ImageView ivBack;

        TextView tvReport;
        TextView tvFreeName;
        ImageView ivFreeSex;
    }

    /**
     * Passes ic_default_user as the default resource to GlideUtils.
     */
    public void loadCircleImage(String url, ImageView imageView) {
        loadCircleImage(url, imageView, R.mipmap.ic_default_user);
    }

    public void loadCircleImage(String url, ImageView imageView, int defaultRes) {
        GlideUtils.loadCircleImage(mContext, url, imageView, defaultRes);
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }
}
