/*
 * Binds a grid of matched users whose cells can be selected or deselected, collecting the chosen
 * Wowo ids into a set that getIdString joins for the caller. Cell layout is picked by position
 * through getDefItemViewType. convert selects each user the first time it is bound, records that
 * in shown, then mirrors membership in ids onto the background image. Calling setNewIds starts a
 * fresh round in which every user is selected again on first bind.
 */
package com.lorrotro.sweetchat.drift_bottle.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.drift_bottle.model.MatchModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jsoup.helper.StringUtil;

public class MatchAdapter extends BaseMultiItemQuickAdapter<MatchModel, BaseViewHolder> {

    private BaseActivity mActivity;
    /**
     * Ids currently selected; getIds hands out this live set, and setIds may replace it, also with
     * null, which convert treats as every cell selected.
     */
    private Set<String> ids = new HashSet<>();
    // Wowo ids bound at least once since the last setNewIds; only a user's first bind selects it.
    private Set<String> shown = new HashSet<>();

    public MatchAdapter(BaseActivity mActivity, List<MatchModel> data) {
        super(data);
        this.mActivity = mActivity;
        addItemType(0, R.layout.item_match_one);
        addItemType(1, R.layout.item_match_one);
        addItemType(2, R.layout.item_match_two);
        addItemType(3, R.layout.item_match_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchModel item) {
        RelativeLayout rlMatch = helper.getView(R.id.rl_match);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        ImageView ivBgPhoto = helper.getView(R.id.iv_bg_photo);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCity = helper.getView(R.id.tv_city);
        View vSelect = helper.getView(R.id.v_select);
        tvName.setText("" + item.getNickname());
        if (item.getSex() == 1) {
            ivSex.setSelected(true);
        } else {
            ivSex.setSelected(false);
        }
        String city = item.getCity();
        if (!StringUtil.isBlank(city)) {
            tvCity.setText(city);
            tvCity.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the city text takes in the cell.
            tvCity.setVisibility(View.INVISIBLE);
        }

        if (!StringUtil.isBlank(item.getIcon_url())) {
            GlideUtils.loadCircleImage(mActivity, "" + item.getIcon_url(), ivPhoto);
        }
        // A user's first bind selects the cell and adds its id; a later bind (scrolling, a refresh)
        // shows what the user has chosen since.
        if (ids != null && shown.add(item.getWowo_id())) {
            ids.add(item.getWowo_id());
        }
        // With ids null every cell shows selected; otherwise the state follows the set, so a
        // reused view never keeps another user's selection.
        ivBgPhoto.setSelected(ids == null || ids.contains(item.getWowo_id()));
        // Toggles from the view's current selected state and keeps ids in step with it, then logs
        // the click.
        vSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivBgPhoto.isSelected()) {
                    ivBgPhoto.setSelected(false);
                    ids.remove(item.getWowo_id());
                } else {
                    ivBgPhoto.setSelected(true);
                    ids.add(item.getWowo_id());
                }
                point("home_pp_click_head_chose");
            }
        });

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HUserPageActivity.class);
                intent.putExtra("wowoid", item.getWowo_id());
                mActivity.launchActivity(intent);
                point("home_pp_click_head_userHome");
            }
        });
        try {
            // Positions 3 and 4 (type 1 in getDefItemViewType) show only the left or only the
            // right side view; any exception here is printed and ignored so it cannot abort the
            // bind.
            if (helper.getAdapterPosition() == 3) {
                View v_left = helper.getView(R.id.v_left);
                View v_right = helper.getView(R.id.v_right);
                v_right.setVisibility(View.GONE);
                v_left.setVisibility(View.VISIBLE);
            } else if (helper.getAdapterPosition() == 4) {
                View v_left = helper.getView(R.id.v_left);
                View v_right = helper.getView(R.id.v_right);
                v_left.setVisibility(View.GONE);
                v_right.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends pointId through goPoint only while the activity is present and not finishing; failures
     * are printed and swallowed.
     */
    private void point(String pointId) {
        try {
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.goPoint(pointId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Set<String> getIds() {
        return ids;
    }

    public void setIds(Set<String> ids) {
        this.ids = ids;
    }

    /**
     * Replaces both sets without notifying; after the next rebind every user is selected again,
     * since none is in shown.
     */
    public void setNewIds() {
        this.ids = new HashSet<>();
        this.shown = new HashSet<>();
    }

    /**
     * Joins ids with commas and no trailing comma, e.g. {a, b, c} gives a,b,c, in HashSet
     * iteration order; an empty or null set gives the empty string.
     */
    public String getIdString() {
        if (ids != null && ids.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            int i = 0;
            for (String id : ids) {
                if (i == ids.size() - 1) {
                    stringBuilder.append(id);
                } else {
                    stringBuilder.append(id);
                    stringBuilder.append(",");
                }
                i++;
            }
            return stringBuilder.toString();
        }
        return "";
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Cell type depends only on position: 0 to 2 give type 2 (item_match_two), 3 and 4 give
        // type 1 and every later position type 0, both using item_match_one.
        switch (position) {
            case 0:
            case 1:
            case 2:
                return 2;
            case 3:
            case 4:
                return 1;
            default:
                return 0;
        }
    }
}
