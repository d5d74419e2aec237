/*
 * Shows a centred reward dialog built from a JSON payload that holds a title and a list of
 * rewards, each with an image URL and a text. The constructor parses the payload into mTitle and
 * mRewardBeanList before it inflates and binds the layout. It then fills a left slot from the
 * first reward and a right slot from the second. The get button only dismisses.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HUpgradeDialog extends BaseDialog {
    @Bind(R.id.tv_upgrade_title)
    TextView mUpgradeTitleTv;
    @Bind(R.id.tv_reward)
    TextView mRewardTv;
    @Bind(R.id.iv_icon_reward)
    ImageView mIconIv;
    @Bind(R.id.tv_right_reward)
    TextView mRightRewardTv;
    @Bind(R.id.iv_right_icon)
    ImageView mRightIconIv;
    @Bind(R.id.tv_get)
    TextView mGetTv;
    @Bind(R.id.ll_right)
    LinearLayout mRightLinear;

    /**
     * Starts as an empty string, so a payload whose title cannot be read shows a blank title
     * rather than null.
     */
    private String mTitle = "";
    private List<RewardBean> mRewardBeanList;

    private View mView;

    public HUpgradeDialog(BaseActivity context, String dataJson) {
        super(context);

        //显示信息
        initData(dataJson);
        mView = LayoutInflater.from(context).inflate(R.layout.msg_upgrade_dialog, null);
        ButterKnife.bind(this, mView);
        mUpgradeTitleTv.setText(mTitle);
        // The right slot starts hidden and appears only when a second reward exists. Rewards
        // beyond the second are ignored. With an empty list the left slot keeps whatever the
        // layout defines.
        mRightLinear.setVisibility(View.GONE);
        for (int i = 0; i < mRewardBeanList.size(); i++) {
            RewardBean rewardBean = mRewardBeanList.get(i);
            if (i == 0) {
                mRewardTv.setText(rewardBean.getReward());
                // An empty img leaves the icon as the layout set it instead of loading an image.
                if (!TextUtils.isEmpty(rewardBean.getmUrl())) {
                    loadImage(rewardBean.getmUrl(), mIconIv, 0);
                }
            }
            if (i == 1) {
                mRightLinear.setVisibility(View.VISIBLE);
                mRightRewardTv.setText(rewardBean.getReward());
                if (!TextUtils.isEmpty(rewardBean.getmUrl())) {
                    loadImage(rewardBean.getmUrl(), mRightIconIv, 0);
                }
            }
        }
        mGetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadImage(String imgUrl, ImageView icon, int imageId) {
        GlideUtils.loadImage(mContext, imgUrl, icon, imageId);
    }

    /**
     * The list is created before any parsing, so it is non-null even for malformed input and the
     * constructor loop can rely on it. A missing title aborts before the list is read, and a
     * missing list key leaves the list empty. Parsing stops at the first bad entry but keeps the
     * rewards already added: with three entries where the second lacks reward, only the first
     * survives.
     */
    private void initData(String dataJson) {
        try {
            mRewardBeanList = new ArrayList<>();
            RewardBean rewardBean = null;
            JSONObject jsonObject = new JSONObject(dataJson);
            mTitle = jsonObject.getString("title");
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String url = object.getString("img");
                    String reward = object.getString("reward");
                    rewardBean = new RewardBean();
                    rewardBean.setmUrl(url);
                    rewardBean.setReward(reward);
                    mRewardBeanList.add(rewardBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initNetCallback() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView when the host has no window, so the inflated view is never
        // attached.
        if (mContext.getWindow() == null) {
            return;
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(mView);
    }

    /**
     * Centres the window at full width with a scale animation, clears the flags that block focus
     * and input-method interaction, and asks for the soft keyboard to be shown.
     */
    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Holds one reward entry. Both fields default to empty strings, and initData overwrites them
     * with the parsed img and reward values.
     */
    private class RewardBean {
        String mUrl = "";
        String reward = "";

        public String getmUrl() {
            return mUrl;
        }

        public String getReward() {
            return reward;
        }

        public void setmUrl(String mUrl) {
            this.mUrl = mUrl;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
    }
}
