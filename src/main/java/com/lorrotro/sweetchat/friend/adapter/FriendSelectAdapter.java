/*
 * Lists friends under online and offline header rows and lets the user select at most 10 of them.
 * Header rows show their group count out of the total. Friend rows show avatar, sign, name and
 * sex, and a tap toggles selection. Selection lives in a map keyed by wowo id, which sets each
 * row's check state at bind and is exposed so the host can read or replace it; the listener
 * receives the new count after every change.
 */
package com.lorrotro.sweetchat.friend.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyMultiRecyclerAdapter;
import com.lorrotro.sweetchat.friend.inter.FriendSelectListener;
import com.lorrotro.sweetchat.model.FriendSelectModel;
import com.lorrotro.sweetchat.msg.module.FriendBean;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;

import java.util.HashMap;
import java.util.List;

public class FriendSelectAdapter extends BaseMyMultiRecyclerAdapter<FriendBean, BaseViewHolder> {

    private BaseActivity mActivity;
    private int mOnLineNum;
    private int mOffLineNum;
    /**
     * Selected friends keyed by wowo id; because bind reads the check state from here rather than
     * from the view, selection survives recycling and a repeated id counts once.
     */
    private HashMap<String, FriendSelectModel> friendBeans;
    private FriendSelectListener listener;

    public FriendSelectAdapter(BaseActivity context, List<FriendBean> data) {
        super(context, data);
        mActivity = context;
        friendBeans = new HashMap<>();
        // Type 0 is a friend row; types 1 and 2 are the online and offline headers, which share
        // one layout.
        addItemType(0, R.layout.msg_item_give_gift_friend);
        addItemType(1, R.layout.msg_item_friend_list_new);
        addItemType(2, R.layout.msg_item_friend_list_new);
    }

    /**
     * Both counts are read only during bind, so set them before the header rows are bound or
     * refresh those rows afterwards.
     */
    public void setOnLineFriendNum(int mOnLineNum) {
        this.mOnLineNum = mOnLineNum;
    }

    public void setOffLineFriendNum(int mOffLineNum) {
        this.mOffLineNum = mOffLineNum;
    }

    private int getToTal() {
        return mOnLineNum + mOffLineNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        try {
            if (item.getItemType() == 1) {
                TextView ins_txt_id = helper.getView(R.id.ins_txt_id);
                // Shows this group's count over the total, e.g. 3 online and 5 offline give
                // "(3/8)" here and "(5/8)" on the offline header.
                ins_txt_id.setText(mActivity.getStrRes(R.string.online_contacts) + "(" + mOnLineNum + "/" + getToTal() + ")");
            } else if (item.getItemType() == 2) {
                TextView ins_txt_id = helper.getView(R.id.ins_txt_id);
                ins_txt_id.setText(mActivity.getStrRes(R.string.offline_contacts) + "(" + mOffLineNum + "/" + getToTal() + ")");
            } else {
                ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
                loadCircleImage(item.getIcon_url(), iv_user_icon);
                iv_user_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, HUserPageActivity.class);
                        intent.putExtra("wowoid", item.getWowo_id());
                        mActivity.launchActivity(intent);
                        try {
                            // Runs after the launch, and any exception from it is printed and
                            // swallowed so the navigation stands.
                            mActivity.goPoint("home_dt_at_head");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if (!StringUtils.isEmpty(item.getUser_sign())) {
                    // Set even when empty so a recycled row does not keep another friend's sign.
                    helper.setText(R.id.tv_sign, item.getUser_sign());
                } else {
                    helper.setText(R.id.tv_sign, "");
                }
                helper.setText(R.id.tv_nickname, item.getNickname());
                if (item.getSex() == 1) {
                    helper.getView(R.id.iv_sex).setBackgroundResource(R.drawable.msg_ic_chatroom_gender_boy);
                } else {
                    helper.getView(R.id.iv_sex).setBackgroundResource(R.drawable.msg_ic_chatroom_gender_gril);
                }
                final ImageView selectIv = helper.getView(R.id.cb_check);
                final RelativeLayout view = helper.getView(com.oaks.halanpro.R.id.rl_all);
                selectIv.setSelected(friendBeans.containsKey(item.getWowo_id()));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deselecting is always allowed; selecting only while under the limit
                        if (selectIv.isSelected() || friendBeans.size()<10){
                            if (selectIv.isSelected()) {
                                friendBeans.remove(item.getWowo_id());
                                selectIv.setSelected(false);
                            } else {
                                friendBeans.put(item.getWowo_id(), new FriendSelectModel(item.getNickname(), item.getWowo_id()));
                                selectIv.setSelected(true);
                            }
                            // The listener gets the size after the change, e.g. 9 after
                            // deselecting one of 10.
                            if (listener != null) {
                                listener.friendSelectNumber(friendBeans.size());
                            }
                            try {
                                mActivity.goPoint("home_dt_at_check");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // With 10 already selected, tapping an unselected row changes nothing
                            // and only shows a toast.
                            showToast(mContext.getResources().getString(R.string.zuiduokexuanze10weih_75ebbb9b9f71c95643c57af7bd3c2d12));
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps an age label to an icon: the elderly label shows the separate no-limit view, every
     * other label shows the age view with its matching icon, an unknown label keeps that view's
     * existing background, and an empty label changes nothing.
     */
    public void showAgeThumb(String ageTxt, ImageView ivNoLimit, ImageView ivAge) {
        if (!TextUtils.isEmpty(ageTxt)) {
            if ("老年人".equals(ageTxt)) {
                ivNoLimit.setVisibility(View.VISIBLE);
                ivAge.setVisibility(View.GONE);
                ivNoLimit.setBackgroundResource(R.drawable.msg_ic_chatroom_age_aged);
            } else {
                ivNoLimit.setVisibility(View.GONE);
                ivAge.setVisibility(View.VISIBLE);
                if ("90后".equals(ageTxt)) {
                    ivAge.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after90);
                } else if ("00后".equals(ageTxt)) {
                    ivAge.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after00);
                } else if ("80后".equals(ageTxt)) {
                    ivAge.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after80);
                } else if ("85后".equals(ageTxt)) {
                    ivAge.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after85);
                } else if ("90后".equals(ageTxt)) {
                    ivAge.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after90);
                } else if ("95后".equals(ageTxt)) {
                    ivAge.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after95);
                } else if ("保密".equals(ageTxt)) {
                    ivAge.setBackgroundResource(R.drawable.msg_ic_chatroom_age_secrecy);
                }
            }
        }
    }

    /**
     * Returns the live map, so changes made by the caller affect the selection and later binds.
     */
    public HashMap<String, FriendSelectModel> getFriendBeans() {
        return friendBeans;
    }

    /**
     * Replaces the selection map; rows show it only when next bound, and the listener is not
     * notified.
     */
    public void setFriendBeans(HashMap<String, FriendSelectModel> friendBeans) {
        this.friendBeans = friendBeans;
    }

    public void setListener(FriendSelectListener listener) {
        this.listener = listener;
    }
}
