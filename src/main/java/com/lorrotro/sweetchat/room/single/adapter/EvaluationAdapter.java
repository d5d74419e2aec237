/*
 * Shows each evaluation tag as a row with its label and a count, which shows "0" when the count is
 * null. Taps and long presses go to the callback set through setCallBack, along with the row's
 * position and item. Whether rows show as selected depends on the setSelect flag together with
 * each item's is_show value. If no callback is set, taps do nothing.
 */
package com.lorrotro.sweetchat.room.single.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.SingleEvaluationCallBack;
import com.lorrotro.sweetchat.model.SingleEvaluationModel;

public class EvaluationAdapter extends BaseQuickAdapter<SingleEvaluationModel, BaseViewHolder> {
  private BaseActivity mActivity;
  private SingleEvaluationCallBack callBack;
  private boolean isSelect;//表拦选择时，如果为0则不应该选中

  public EvaluationAdapter(BaseActivity mActivity) {
    super(R.layout.item_evaluation);
    this.mActivity = mActivity;
  }

  @Override protected void convert(BaseViewHolder helper, SingleEvaluationModel item) {
    // The position is captured when the row is bound, so both listeners report the position as of
    // that bind.
    final int adapterPosition = helper.getAdapterPosition();
    RelativeLayout rlTab = helper.getView(R.id.rl_tab);
    final TextView tvPeople = helper.getView(R.id.tv_people);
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

    // The selected state follows the item only while isSelect is on; otherwise the view is shown
    // unselected.
    if (isSelect) {
      // Using "1".equals keeps a null is_show from throwing, so an item whose is_show is null or
      // "0" stays unselected.
      tvTab.setSelected("1".equals(item.getIs_show()));
    } else {
      tvTab.setSelected(false);
    }

    rlTab.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (callBack != null) {
          callBack.onSingleClick(adapterPosition, item);
        }
      }
    });

    rlTab.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        if (callBack != null) {
          callBack.onSingleLong(adapterPosition, item);
        }
        // Returning true consumes the long press, so a normal click is not also delivered for the
        // same touch.
        return true;
      }
    });
  }

  public void setCallBack(SingleEvaluationCallBack callBack) {
    this.callBack = callBack;
  }

  /**
   * Visible rows are not refreshed here, so the new flag takes effect the next time each row is
   * bound.
   */
  public void setSelect(boolean select) {
    isSelect = select;
  }
}
