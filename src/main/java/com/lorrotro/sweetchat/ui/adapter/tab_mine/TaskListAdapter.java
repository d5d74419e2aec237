/*
 * Binds one task group per row: it sets the group title and fills a nested vertical list with a
 * TaskAdapter over the group's tasks. On every bind, a new MyLinearLayoutManager and a new
 * TaskAdapter replace whatever the recycled row held before.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_mine.TaskListModel;
import com.lorrotro.sweetchat.widget.MyLinearLayoutManager;

import java.util.List;

public class TaskListAdapter extends BaseMyQuickAdapter<TaskListModel, BaseViewHolder> {
    BaseActivity activity;

    public TaskListAdapter(BaseActivity context, List<TaskListModel> data) {
        super(context, R.layout.item_task_type_view, data);
        activity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListModel item) {
        TextView tv_task_type_tv = helper.getView(R.id.view_task_type_tv);
        tv_task_type_tv.setText(item.getTask_list_title());
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // Keeps the nested list from taking focus, so focus changes inside it do not move the
        // outer list's scroll position.
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        // The adapter receives the host activity typed as BaseActivity instead of the inherited
        // mContext.
        recyclerView.setAdapter(new TaskAdapter(activity, item.getTask_list()));


    }

}
