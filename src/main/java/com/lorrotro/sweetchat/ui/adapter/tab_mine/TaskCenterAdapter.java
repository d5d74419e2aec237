/*
 * Feeds a task-center RecyclerView with a header row followed by one row per task group. Each
 * group row holds its own nested RecyclerView filled by a TaskAdapter built from that group's task
 * list. Data comes only from setmList, which stores the list without notifying the adapter, so the
 * caller must trigger the refresh. getItemViewType and onCreateViewHolder must agree on the codes:
 * 0 means header and 1 means group.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.tab_mine.TaskListModel;

import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * Position 0 is always the header row and every later position is a task group: row N shows
 * mList's entry N - 1.
 */
public class TaskCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the context for inflating rows and for each nested list's layout manager and
     * TaskAdapter.
     */
    private BaseActivity mActivity;
    /**
     * Task groups shown below the header; stays null until setmList is called.
     */
    private List<TaskListModel> mList;

    public TaskCenterAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position after 0 reports type 1 and gets the group layout; type 0 falls through to
        // the header layout.
        if (viewType == 1) {
            return new TaskViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_task_center, parent, false));
        } else {
            return new TaskTopViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_task_center_top, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskViewHolder) {
            TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
            // The header takes position 0, so group N of the screen is mList.get(N - 1).
            TaskListModel taskListModel = mList.get(position - 1);
            // A new layout manager and TaskAdapter are built on every bind, so a recycled row
            // always shows the current group's tasks rather than the previous group's.
            taskViewHolder.rvList.setLayoutManager(new LinearLayoutManager(mActivity));
            taskViewHolder.rvList.setHasFixedSize(true);
            TaskAdapter taskAdapter = new TaskAdapter(mActivity, taskListModel.getTask_list());
            taskAdapter.bindToRecyclerView(taskViewHolder.rvList);
            // A blank title clears the TextView so no text from a recycled row remains.
            if (!StringUtil.isBlank(taskListModel.getTask_list_title())) {
                taskViewHolder.tvTitle.setText(taskListModel.getTask_list_title());
            } else {
                taskViewHolder.tvTitle.setText("");
            }

        } else if (holder instanceof TaskTopViewHolder) {
            TaskTopViewHolder taskTopViewHolder = (TaskTopViewHolder) holder;

        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so nothing is bound before setmList is called;
        // otherwise the header row comes on top of one row a group.
        return mList != null && mList.size() > 0 ? mList.size() + 1 : 0;
    }

    /**
     * Keeps the caller's list as is and does not refresh the view; for example, three groups give
     * four rows once the adapter is notified.
     */
    public void setmList(List<TaskListModel> mList) {
        this.mList = mList;
    }

    /**
     * Position 0 gives 0 for the header and every other position gives 1; onCreateViewHolder
     * checks for exactly 1.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    /**
     * Views for one task group: its title and the nested list of its tasks.
     */
    private class TaskViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private RecyclerView rvList;

        public TaskViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvList = itemView.findViewById(com.oaks.halanpro.R.id.rv_list);
        }
    }

    /**
     * Header views looked up once when the holder is created: money, sign and day texts, a
     * progress bar, and five gift and five receive images.
     */
    private class TaskTopViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMoney;
        private ProgressBar pbProgress;
        private TextView tvSign;
        private TextView tvDay;
        private ImageView ivGiftOne;
        private ImageView ivGiftTwo;
        private ImageView ivGiftThree;
        private ImageView ivGiftFour;
        private ImageView ivGiftFive;
        private ImageView ivReceiveOne;
        private ImageView ivReceiveTwo;
        private ImageView ivReceiveThree;
        private ImageView ivReceiveFour;
        private ImageView ivReceiveFive;


        public TaskTopViewHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvSign = itemView.findViewById(R.id.tv_sign);
            tvDay = itemView.findViewById(R.id.tv_day);
            pbProgress = itemView.findViewById(R.id.pb_progress);
            ivGiftOne = itemView.findViewById(R.id.iv_gift_one);
            ivGiftTwo = itemView.findViewById(R.id.iv_gift_two);
            ivGiftThree = itemView.findViewById(R.id.iv_gift_three);
            ivGiftFour = itemView.findViewById(R.id.iv_gift_four);
            ivGiftFive = itemView.findViewById(R.id.iv_gift_five);
            ivReceiveOne = itemView.findViewById(R.id.iv_receive_one);
            ivReceiveTwo = itemView.findViewById(R.id.iv_receive_two);
            ivReceiveThree = itemView.findViewById(R.id.iv_receive_three);
            ivReceiveFour = itemView.findViewById(R.id.iv_receive_four);
            ivReceiveFive = itemView.findViewById(R.id.iv_receive_five);
        }
    }


}
