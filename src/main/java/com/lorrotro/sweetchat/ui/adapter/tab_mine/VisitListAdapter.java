/*
 * Binds each visitor row: three level badge images, a circular avatar, the nickname, a gender icon
 * and the last visit time. Tapping anywhere on the row opens HUserPageActivity for that user,
 * passing the user's wowo_id under the key "wowoid". The whole bind runs inside one try block. If
 * any step throws, the stack trace is printed and the remaining steps for that row are skipped, so
 * those views keep whatever they showed before.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.List;

public class VisitListAdapter extends BaseMyQuickAdapter<UserModel, BaseViewHolder> {
    /**
     * Declared as BaseActivity so the click handler can call launchActivity; within this class it
     * hides the inherited mContext of the same name.
     */
    BaseActivity mContext;

    public VisitListAdapter(BaseActivity context, List<UserModel> data) {
        super(context, R.layout.item_visit_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserModel item) {
        try {

            ImageView iv_cf_level = (ImageView) helper.getView(R.id.iv_cf_level);
            ImageView iv_ml_level = (ImageView) helper.getView(R.id.iv_ml_level);
            ImageView iv_online_level = (ImageView) helper.getView(R.id.iv_online_level);
            loadImage(item.getCharm_level_img(), iv_ml_level);//魅力
            loadImage(item.getOnline_level_img(), iv_online_level);//陪伴
            loadImage(item.getWealth_level_img(), iv_cf_level);//财富等级

            ImageView iv_icon = (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon);
            TextView tv_nickname = (TextView) helper.getView(R.id.tv_nickname);
            ImageView iv_sex = (ImageView) helper.getView(R.id.iv_sex);
            LinearLayout ll_all = (LinearLayout) helper.getView(R.id.ll_all);
            TextView tv_visit_time = (TextView) helper.getView(R.id.tv_visit_time);
            loadCircleImage(item.getIcon_url(), iv_icon);
            tv_nickname.setText(item.getNickname());
            LogUtil.e("xxx", "Vist性别=====" + item.getSex());
            // Only sex 1 gets the boy icon; every other value, including 0, gets the girl icon.
            // The icon is set as the view's background.
            if (item.getSex() == 1) {
                iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);

            }
            tv_visit_time.setText(item.getLast_time());
            // A new listener replaces the previous one on every bind and captures this item, so a
            // recycled row opens the user it currently shows.
            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", item.getWowo_id());
                    mContext.launchActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
