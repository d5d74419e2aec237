/*
 * Lets the user pick up to three evaluation tags by tapping them, and tapping a selected tag again
 * unselects it. Picks are kept in selectMap, keyed by item id with the label as value. Each bind
 * reads the selected look from that map, so a recycled row shows the right state for its item. A
 * pick beyond the limit shows a toast instead. The caller reads the chosen tags through
 * getSelectMap.
 */
package com.lorrotro.sweetchat.room.single.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.SingleEvaluationModel;

import java.util.HashMap;
import java.util.Map;

public class EvaluationEndAdapter extends BaseQuickAdapter<SingleEvaluationModel, BaseViewHolder> {
  private BaseActivity mActivity;
  private Map<String, String> selectMap;

  public EvaluationEndAdapter(BaseActivity mActivity) {
    super(R.layout.item_evaluation);
    this.mActivity = mActivity;
    selectMap = new HashMap<>();
  }

  @Override protected void convert(BaseViewHolder helper, final SingleEvaluationModel item) {
    RelativeLayout rlTab = helper.getView(R.id.rl_tab);
    TextView tvPeople = helper.getView(R.id.tv_people);
    final TextView tvTab = helper.getView(R.id.tv_tab);

    String user_num = item.getCount();
    if (user_num != null) {
      tvPeople.setText("" + user_num);
    } else {
      tvPeople.setText("0");
    }

    String label = item.getLabel();
    if (label != null) {
      tvTab.setText("" + label);
    }
    // The selected look comes from the map rather than from the view, so a reused row does not
    // keep the previous item's state.
    tvTab.setSelected(selectMap.containsKey(item.getId()));

    rlTab.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        try {
          if (selectMap.containsKey(item.getId())) {
            selectMap.remove(item.getId());
            tvTab.setSelected(false);
          } else {
            // The map is checked before adding, so with 0, 1 or 2 entries the new id is added, and
            // with 3 the toast is shown.
            if (selectMap.size() <= 2) {
              selectMap.put(item.getId(), item.getLabel());
              tvTab.setSelected(true);
            } else {
              mActivity.showToast(mActivity.getString(R.string.single_three));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * This returns the live map, not a copy, so changes made by the caller also change what the
   * adapter shows as selected.
   */
  public Map<String, String> getSelectMap() {
    return selectMap;
  }
}
