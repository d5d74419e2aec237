/*
 * Binds a list of DriftBottleItem records to card rows for an AdapterView, with the layout chosen
 * by the item's type. "lyric" and "line" show title, author, content and a head section; "free"
 * hides those and shows a separate head, name and sex icon. Clicks on report, room and head first
 * call resetBottle on the shared BottlePlayCallBack, then open another screen or hand the room id
 * to the callback. Binding position 0 passes that row's play icon, head image, time view, voice
 * and duration to intSound along with the isAuto flag, which is then cleared.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.drift_bottle.model.DriftBottleItem;
import com.lorrotro.sweetchat.interfaces.BottlePlayCallBack;
import com.lorrotro.sweetchat.ui.activity.chatroom.HJuBaoActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.Util;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class BottleSwipeAdapter extends BaseAdapter {

    /**
     * Serves as the Intent context for launched screens, as the source of getStrRes strings and as
     * the context for every Glide load.
     */
    private   BaseActivity mContext;
    /**
     * Created once and never reassigned; getData hands out this same list.
     */
    private ArrayList<DriftBottleItem> mDriftBottleList = new ArrayList<>();
    /**
     * Receives the intSound, onEnterRoom and resetBottle calls made from bindings and click
     * handlers.
     */
    private BottlePlayCallBack mOnPlaySoundCallBack;
    /**
     * Read by the next binding of position 0, which passes it to intSound and then sets it back to
     * false; setAuto sets it again.
     */
    private boolean isAuto;

    public BottleSwipeAdapter(BaseActivity context, BottlePlayCallBack callBack) {
        mContext = context;
        mOnPlaySoundCallBack = callBack;
    }

    /**
     * When the list is empty, the items fill it and the adapter notifies. When it already holds
     * items, they are appended with no notification, so the view shows them only after a later
     * notifyDataSetChanged from clear, remove or elsewhere.
     */
    public void addAll(Collection<DriftBottleItem> collection) {
        if (mDriftBottleList != null) {
            if (mDriftBottleList.size() <= 0) {
                mDriftBottleList.clear();
                mDriftBottleList.addAll(collection);
                notifyDataSetChanged();
            } else {
                mDriftBottleList.addAll(collection);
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
     * Indices outside 0..size-1 are ignored with no notification, e.g. remove(-1) or remove(size)
     * does nothing.
     */
    public void remove(int index) {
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
        return mDriftBottleList == null || mDriftBottleList.size() == 0 ? null : mDriftBottleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list, not a copy; edits made through it send no change notification.
     */
    public List<DriftBottleItem> getData() {
        return mDriftBottleList;
    }

    public void onPause() {
    }

    public void onResume() {
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DriftBottleItem driftBottleItem=getItem(position);
        final ViewHolder viewHolder;
        // A new row is inflated once and its children are looked up into a ViewHolder kept as the
        // row's tag; recycled rows reuse those references instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottle_swipe, parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mTitleTv = (TextView) convertView.findViewById(R.id.music_name_id);
            viewHolder.mMatchTv = (TextView) convertView.findViewById(R.id.match_words_id);
            viewHolder.mAuthorTv = (TextView) convertView.findViewById(R.id.author_name_id);
            viewHolder.mContentTv = (TextView) convertView.findViewById(R.id.content_id);
            viewHolder.mTimeTv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.mFreeHeadIv = (ImageView) convertView.findViewById(R.id.free_head_icon_id);

            viewHolder.ivBack = (ImageView) convertView.findViewById(R.id.iv_back);
            viewHolder.ivRoom = (ImageView) convertView.findViewById(R.id.iv_room);
            viewHolder.ivHead= (ImageView) convertView.findViewById(R.id.head_icon_id);
            viewHolder.tvName= (TextView) convertView.findViewById(R.id.name_id);
            viewHolder.ivSex=(ImageView) convertView.findViewById(R.id.iv_sex);
            viewHolder.tvReport=(TextView)convertView.findViewById(R.id.report_id);
            viewHolder.ivPlay=(ImageView)convertView.findViewById(R.id.iv_play);
            viewHolder.vHead=convertView.findViewById(R.id.v_head_icon_id);
            viewHolder.tvFreeName=(TextView)convertView.findViewById(R.id.free_name_id);
            viewHolder.ivFreeSex=(ImageView)convertView.findViewById(R.id.iv_free_sex);
            viewHolder.rlAll=(RelativeLayout)convertView.findViewById(com.oaks.halanpro.R.id.rl_all);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The duration gets an "s" suffix, e.g. a getTs() of 12 shows "12s".
        viewHolder.mTimeTv.setText(driftBottleItem.getTs()+"s");
        // Listeners are set again on every bind so that they capture this position's item rather
        // than whatever item the recycled row showed before.
        viewHolder.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnPlaySoundCallBack.resetBottle();
                Intent intent=new Intent(mContext, HJuBaoActivity.class);
                intent.putExtra("towowoid",driftBottleItem.getUser_id());
                mContext.launchActivity(intent);
            }
        });
        // bg_image takes priority over default_image. If both are empty, ivBack is cleared.
        if (!TextUtils.isEmpty(driftBottleItem.getBg_image())) {
            GlideUtils.loadRoundImage(mContext, driftBottleItem.getBg_image(), viewHolder.ivBack, SizeUtils.dp2px(13));
        } else if (!TextUtils.isEmpty(driftBottleItem.getDefault_image())) {
            GlideUtils.loadRoundImage(mContext, driftBottleItem.getDefault_image(), viewHolder.ivBack, SizeUtils.dp2px(13));
        } else {
            viewHolder.ivBack.setImageDrawable(null);
        }
        // The room icon shows only for a non-empty room id. It is selected when the id starts with
        // "w", e.g. "w12" is selected and "12" is not.
        if (TextUtils.isEmpty(driftBottleItem.getIn_room_id())){
            viewHolder.ivRoom.setVisibility(View.GONE);
        }
        else{
            if (driftBottleItem.getIn_room_id().startsWith("w")){
                viewHolder.ivRoom.setSelected(true);
            }else{
                viewHolder.ivRoom.setSelected(false);
            }
            viewHolder.ivRoom.setVisibility(View.VISIBLE);
            viewHolder.ivRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnPlaySoundCallBack.resetBottle();
                    mOnPlaySoundCallBack.onEnterRoom(driftBottleItem.getIn_room_id());
                }
            });

        }
        // Each branch sets every visibility it depends on because rows are recycled: a row that
        // last showed a "free" item must show its title, author and head views again. A type other
        // than the three handled here leaves those views as the previous binding set them.
        if ("lyric".equals(driftBottleItem.getType())){
            viewHolder.mMatchTv.setText(mContext.getStrRes(R.string.changyiju_935da07dfe0c145e0a89ee62031d99bd));
            viewHolder.mTitleTv.setText(driftBottleItem.getTitle());
            setContent(viewHolder.mContentTv,driftBottleItem.getContent());
            viewHolder.mAuthorTv.setText(driftBottleItem.getAuthor());
            viewHolder.tvName.setText(driftBottleItem.getNickname());
            // A sex of 1 picks the boy icon; any other value, including 0, picks the girl icon.
            if (driftBottleItem.getSex()==1){
                viewHolder.ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            }else{
                viewHolder.ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            // The head image loads only for a non-blank URL. Otherwise ivHead shows the default
            // avatar.
            if (!StringUtil.isBlank(driftBottleItem.getIcon_url()))
                loadCircleImage(driftBottleItem.getIcon_url(),viewHolder.ivHead);
            else
                viewHolder.ivHead.setImageResource(R.mipmap.ic_default_user);
            viewHolder.mFreeHeadIv.setVisibility(View.GONE);
            viewHolder.tvFreeName.setVisibility(View.GONE);
            viewHolder.ivFreeSex.setVisibility(View.GONE);
            viewHolder.mTitleTv.setVisibility(View.VISIBLE);
            viewHolder.mAuthorTv.setVisibility(View.VISIBLE);
            viewHolder.mContentTv.setVisibility(View.VISIBLE);
            viewHolder.vHead.setVisibility(View.VISIBLE);
            viewHolder.ivHead.setVisibility(View.VISIBLE);
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.ivSex.setVisibility(View.VISIBLE);
            // Clicks that Util.isDoubleClick reports as double clicks are dropped; otherwise the
            // bottle is reset before the user page opens.
            viewHolder.vHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Util.isDoubleClick()) {
                        mOnPlaySoundCallBack.resetBottle();
                        intoFriendHome(driftBottleItem);
                    }
                }
            });
            // Only position 0 hands its views and voice to intSound, passing false for the sixth
            // argument. isAuto is read and cleared here, so a set flag affects a single binding.
            if (position==0){
                mOnPlaySoundCallBack.intSound(viewHolder.ivPlay,viewHolder.ivHead,viewHolder.mTimeTv,driftBottleItem.getVoice(),driftBottleItem.getTs(),false,isAuto);
                isAuto=false;
            }
        }
        else if ("line".equals(driftBottleItem.getType())){
            // Same binding as the "lyric" branch apart from the match label text.
            viewHolder.mMatchTv.setText(mContext.getStrRes(R.string.peitaici));
            viewHolder.mTitleTv.setText(driftBottleItem.getTitle());
            setContent(viewHolder.mContentTv,driftBottleItem.getContent());
            viewHolder.mAuthorTv.setText(driftBottleItem.getAuthor());
            viewHolder.tvName.setText(driftBottleItem.getNickname());
            if (driftBottleItem.getSex()==1){
                viewHolder.ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            }else{
                viewHolder.ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            if (!StringUtil.isBlank(driftBottleItem.getIcon_url()))
                loadCircleImage(driftBottleItem.getIcon_url(),viewHolder.ivHead);
            else
                viewHolder.ivHead.setImageResource(R.mipmap.ic_default_user);
            viewHolder.mFreeHeadIv.setVisibility(View.GONE);
            viewHolder.tvFreeName.setVisibility(View.GONE);
            viewHolder.ivFreeSex.setVisibility(View.GONE);
            viewHolder.mTitleTv.setVisibility(View.VISIBLE);
            viewHolder.mAuthorTv.setVisibility(View.VISIBLE);
            viewHolder.mContentTv.setVisibility(View.VISIBLE);
            viewHolder.vHead.setVisibility(View.VISIBLE);
            viewHolder.ivHead.setVisibility(View.VISIBLE);
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.ivSex.setVisibility(View.VISIBLE);
            viewHolder.vHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Util.isDoubleClick()) {
                        mOnPlaySoundCallBack.resetBottle();
                        intoFriendHome(driftBottleItem);
                    }
                }
            });
            if (position==0){
                mOnPlaySoundCallBack.intSound(viewHolder.ivPlay,viewHolder.ivHead,viewHolder.mTimeTv,driftBottleItem.getVoice(),driftBottleItem.getTs(),false,isAuto);
                isAuto=false;
            }
        }
        else if ("free".equals(driftBottleItem.getType())){
            // The free layout uses its own head, name and sex views, and the title, content,
            // author and main head views are hidden.
            viewHolder.mMatchTv.setText(R.string.ziyoufahui);
            viewHolder.tvFreeName.setText(driftBottleItem.getNickname());
            if (driftBottleItem.getSex()==1){
                viewHolder.ivFreeSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            }else{
                viewHolder.ivFreeSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            // The URL goes straight to loadCircleImage, whose two-argument form gives GlideUtils
            // ic_default_user as the default resource.
            loadCircleImage(driftBottleItem.getIcon_url(),viewHolder.mFreeHeadIv);
            viewHolder.mContentTv.setVisibility(View.GONE);
            viewHolder.mTitleTv.setVisibility(View.GONE);
            viewHolder.mAuthorTv.setVisibility(View.GONE);
            viewHolder.vHead.setVisibility(View.GONE);
            viewHolder.ivHead.setVisibility(View.GONE);
            viewHolder.tvName.setVisibility(View.GONE);
            viewHolder.ivSex.setVisibility(View.GONE);
            viewHolder.mFreeHeadIv.setVisibility(View.VISIBLE);
            viewHolder.tvFreeName.setVisibility(View.VISIBLE);
            viewHolder.ivFreeSex.setVisibility(View.VISIBLE);
            viewHolder.mFreeHeadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Util.isDoubleClick()) {
                        mOnPlaySoundCallBack.resetBottle();
                        intoFriendHome(driftBottleItem);
                    }
                }
            });
            if (position == 0) {
                // The free branch is the only caller that passes true for the sixth argument; the
                // other two branches pass false.
                mOnPlaySoundCallBack.intSound(viewHolder.ivPlay,viewHolder.ivHead,viewHolder.mTimeTv,driftBottleItem.getVoice(),driftBottleItem.getTs(),true,isAuto);
                isAuto=false;
            }
        }
        return convertView;
    }

    /**
     * Shows only the text before the first blank line when the split yields at least two parts,
     * e.g. "a\n\nb\n\nc" shows "a". split drops trailing empty strings, so "a\n\n" yields one part
     * and is shown in full. Empty content clears tv.
     */
    private void setContent(TextView tv,String content){
        if (!TextUtils.isEmpty(content)){
            try {
                // split takes a regular expression, but "\n\n" has no special characters and so
                // matches literally; any exception falls back to showing the whole content.
                String[] cs = content.split("\n\n");
                if (cs.length>=2){
                    tv.setText(cs[0]);
                }else{
                    tv.setText(content);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv.setText(content);
            }
        } else {
            tv.setText("");
        }

    }
    /**
     * Does nothing for a null item or an empty user id; otherwise it opens HUserPageActivity with
     * the id under "wowoid" and fromChat set to 0.
     */
    private void intoFriendHome(DriftBottleItem driftBottleItem) {
        if (driftBottleItem!=null) {
            if (!TextUtils.isEmpty(driftBottleItem.getUser_id())){
                Intent intent = new Intent(mContext, HUserPageActivity.class);
                intent.putExtra("wowoid", driftBottleItem.getUser_id());
                intent.putExtra("fromChat", 0);
                mContext.launchActivity(intent);
            }
        }
    }


    public void loadCircleImage(String url, ImageView imageView, int defRes) {
        GlideUtils.loadCircleImage(mContext,url,imageView,defRes);
    }
    /**
     * Form used by getView, with ic_default_user as the default resource.
     */
    public void loadCircleImage(String url, ImageView imageView) {
        loadCircleImage(url,imageView,R.mipmap.ic_default_user);
    }

    /**
     * Holds child view references found once per inflated row and reused through the row's tag.
     */
    private static class ViewHolder {
        RelativeLayout rlAll;
        TextView mFreeContentTv;
        ImageView mFreeHeadIv;
        TextView tvFreeName;
        ImageView ivFreeSex;

        View vHead;
        ImageView ivHead;
        TextView tvName;
        ImageView ivSex;
        TextView tvReport;

        ImageView ivBack;
        ImageView ivRoom;

        TextView mTitleTv;
        TextView mMatchTv;
        TextView mAuthorTv;
        TextView mContentTv;
        TextView mTimeTv;

        ImageView ivPlay;
    }

    public boolean isAuto() {
        return isAuto;
    }

    /**
     * Makes the next binding of position 0 pass true to intSound; that binding clears it again.
     */
    public void setAuto(boolean auto) {
        isAuto = auto;
    }
}
