/*
 * Holds the tag list for a FlowLayout and answers its questions: how many tags there are, the item
 * at a position, a view for each tag, and whether a tag starts out selected. A tag starts selected
 * only when setSelect(true) has been called and the item's is_show is "1".
 */
package com.lorrotro.sweetchat.room.single.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.SingleEvaluationModel;
import com.lorrotro.sweetchat.room.single.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> {
  private List<SingleEvaluationModel> mTagDatas;
  private OnDataChangedListener mOnDataChangedListener;
  private LayoutInflater mInflater;
  private BaseActivity mActivity;
  private boolean isSelect;

  public TagAdapter(List<SingleEvaluationModel> datas) {
    mTagDatas = datas;
  }

  public TagAdapter(BaseActivity mActivity) {
    this.mActivity = mActivity;
    // getView uses mInflater, which only this constructor sets, so getView needs an adapter built
    // from a BaseActivity.
    mInflater = LayoutInflater.from(mActivity);
  }

  public interface OnDataChangedListener {
    void onChanged();
  }

  public void setOnDataChangedListener(OnDataChangedListener listener) {
    mOnDataChangedListener = listener;
  }

  public int getCount() {
    // A list that has never been set counts as zero tags.
    return mTagDatas == null ? 0 : mTagDatas.size();
  }

  public SingleEvaluationModel getItem(int position) {
    // There is no null or range check, so this needs the list to be set and the position to be
    // between 0 and getCount() minus 1.
    return mTagDatas.get(position);
  }

  public View getView(FlowLayout parent, int position, SingleEvaluationModel t) {
    // Passing attachToRoot false uses the parent only for layout params, so the caller adds the
    // returned view itself.
    View view = mInflater.inflate(R.layout.item_tag_flow, parent, false);
    TextView tvTag = view.findViewById(R.id.tv_tag_flow);
    if (t != null) {
      tvTag.setText(t.getLabel());
    }
    return view;
  }

  public void onSelected(int position, View view) {
  }

  public void unSelected(int position, View view) {
  }

  /**
   * For example, with isSelect on, an item whose is_show is "1" returns true, while "0", null or a
   * null item returns false. With isSelect off, the result is always false.
   */
  public boolean setSelected(int position, SingleEvaluationModel t) {
    if (!isSelect) {
      return false;
    }
    if (t != null) {
      return "1".equals(t.getIs_show());
    } else {
      return false;
    }
  }

  public List<SingleEvaluationModel> getmTagDatas() {
    // When no list is set, a new empty list is returned, so adding to it does not change the
    // adapter.
    if (mTagDatas != null) {
      return mTagDatas;
    } else {
      return new ArrayList<>();
    }
  }

  public void setmTagDatas(List<SingleEvaluationModel> mTagDatas) {
    this.mTagDatas = mTagDatas;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }
}
