/*
 * Shows guard entries in a RecyclerView; each row has an avatar, name, gender icon, badge images
 * and a trailing text whose content depends on two mode flags. setIshowNum switches rows to a
 * ranked view with the figure value and a 1-based rank. Otherwise setAnchor decides whether the
 * expiry text is shown. Tapping an avatar opens that user's page. The flags and the list are read
 * on every bind, so changes take effect only on rows bound afterwards.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.model.chatroom.GuardItemModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

/**
 * 守护列表适配器
 */
public class GuardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and replaceable through setDataList; a null list gives zero rows.
     */
    public List<GuardItemModel> dataList;
    private Activity mContext;

    /**
     * When true, rows show the figure and a rank number, and the anchor flag is ignored.
     */
    private boolean ishowNum;

    /**
     * Consulted only when ishowNum is false; true shows the expiry text, false hides tvTime.
     */
    private boolean isAnchor;

    public GuardListAdapter(List<GuardItemModel> dataList, Activity mContext) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_guard_list, viewGroup, false);
        return new GuardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GuardViewHolder) {
            GuardViewHolder holder = (GuardViewHolder) viewHolder;
            final GuardItemModel guardItemModel = dataList.get(position);

            holder.tvName.setText(guardItemModel.getNickname());
            holder.ivPhotoLabel.setText(guardItemModel.getAge());

            // Ranked mode takes priority: the figure is shown in the number colour at 12sp, and
            // isAnchor is not read.
            if (ishowNum){
                holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.tv_guard_num));
                holder.tvTime.setTextSize(12);
                holder.tvTime.setText(guardItemModel.getFigure());
                holder.tvTime.setVisibility(View.VISIBLE);
            }else{
                if (isAnchor){
                    holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.tv_guard_time));
                    holder.tvTime.setTextSize(11);
                    // The expiry value is turned into a string and passed to the format resource,
                    // so an expire of 7 is passed as "7". The name is capped at 7 ems in this
                    // mode.
                    holder.tvTime.setText(String.format(mContext.getResources().getString(R.string.tiandaoqi_1a608891d801ef4c1cfa2f97e79263cf), guardItemModel.getExpire()+""));
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvName.setMaxEms(7);
                }else{
                    holder.tvTime.setVisibility(View.GONE);
                }
            }

            // Rows are recycled, so the listener is cleared when there is no photo. Otherwise a
            // tap could open the page of whoever was bound to this holder before.
            if (!TextUtils.isEmpty(guardItemModel.getPhoto())) {
                GlideUtils.loadCircleImage(mContext,guardItemModel.getPhoto(),holder.ivPhoto);
                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        // The user page receives the id under the "wowoid" extra.
                        intent.putExtra("wowoid", guardItemModel.getWowo_id());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.ivPhoto.setOnClickListener(null);
            }
            // Only a sex value of 1 picks the boy icon; any other value, including 0 or unknown
            // codes, gets the girl icon.
            if (guardItemModel.getSex() == 1) {
                holder.ivPhotoSex.setBackgroundResource(R.drawable.msg_ic_chatroom_gender_boy);
            } else {
                holder.ivPhotoSex.setBackgroundResource(R.drawable.msg_ic_chatroom_gender_gril);
            }
            // Each badge is loaded only when its URL is non-empty and is hidden otherwise, so a
            // recycled row never keeps the previous entry's badge.
            if (!TextUtils.isEmpty(guardItemModel.getGuard())) {
                GlideUtils.loadImage(mContext,guardItemModel.getGuard(),holder.ivPhotoGuard);
                holder.ivPhotoGuard.setVisibility(View.VISIBLE);
            }else{
                holder.ivPhotoGuard.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(guardItemModel.getWealth())) {
                GlideUtils.loadImage(mContext,guardItemModel.getWealth(),holder.ivPhotoStar);
                holder.ivPhotoStar.setVisibility(View.VISIBLE);
            }else{
                holder.ivPhotoStar.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(guardItemModel.getCharm())) {
                GlideUtils.loadImage(mContext,guardItemModel.getCharm(),holder.ivPhotoLevel);
                holder.ivPhotoLevel.setVisibility(View.VISIBLE);
            }else{
                holder.ivPhotoLevel.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(guardItemModel.getOnline())) {
                GlideUtils.loadImage(mContext,guardItemModel.getOnline(),holder.ivPhotOnline);
                holder.ivPhotOnline.setVisibility(View.VISIBLE);
            }else{
                holder.ivPhotOnline.setVisibility(View.GONE);
            }

            if(ishowNum){
                // The rank is the 1-based adapter position, so the first row shows "1". It
                // reflects list order, not any field of the model.
                holder.tvNum.setText(String.valueOf(position+1));
                holder.tvNum.setVisibility(View.VISIBLE);
            }else{
                holder.tvNum.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    class GuardViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto, ivPhotoGuard, ivPhotoStar,ivPhotoLevel,ivPhotOnline;
        private TextView tvName, tvTime,ivPhotoLabel,tvNum;
        private ImageView ivPhotoSex;

        public GuardViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvName = view.findViewById(R.id.tv_name);
            ivPhotoSex = view.findViewById(R.id.iv_photo_sex);
            ivPhotoLabel = view.findViewById(R.id.iv_photo_label);
            ivPhotoGuard = view.findViewById(R.id.iv_photo_guard);
            ivPhotoStar = view.findViewById(R.id.iv_photo_star);
            ivPhotoLevel = view.findViewById(R.id.iv_photo_level);
            ivPhotOnline = view.findViewById(R.id.iv_photo_online);
            tvTime = view.findViewById(R.id.tv_time);
            tvNum = view.findViewById(R.id.tv_num);
        }
    }

    /**
     * Only swaps the reference; the RecyclerView is not told, so a notify call is needed before
     * the new list appears.
     */
    public void setDataList(List<GuardItemModel> dataList) {
        this.dataList = dataList;
    }

    public void setIshowNum(boolean ishowNum) {
        this.ishowNum = ishowNum;
    }

    /**
     * Has no effect while ishowNum is true.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }
}
