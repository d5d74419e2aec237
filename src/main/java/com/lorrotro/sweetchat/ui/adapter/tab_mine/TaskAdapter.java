/*
 * Turns each TaskModel into a task-list row: the task name with its progress in smaller grey text,
 * a reward description, and one button whose text, state and click action depend on task_status.
 * For a task still to do (status 0), the click picks an action by task_type: it opens a screen,
 * posts an event through EventUtil, or opens task_url in a web page. For a reward ready to claim
 * (status 1), the click posts GetTaskMoneyEvent with the task type. Status 2 shows a disabled
 * "complete" button. Rows in status 0 or 1 also pass a key built from the task name to goPoint
 * each time they are bound.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.ShowDintingListEvent;
import com.lorrotro.sweetchat.event.mine.GetTaskMoneyEvent;
import com.lorrotro.sweetchat.event.mine.MainPageChangeEvent;
import com.lorrotro.sweetchat.event.mine.TASK_TYPE_LOOK_GZH_Event;
import com.lorrotro.sweetchat.event.mine.TASK_TYPE_SEND_MSG_Event;
import com.lorrotro.sweetchat.event.mine.TASK_TYPE_SHARE_Event;
import com.lorrotro.sweetchat.friend.activity.HShareDynamicsActivity;
import com.lorrotro.sweetchat.model.tab_mine.TaskModel;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.activity.setting.HBindPhoneActivity;
import com.lorrotro.sweetchat.ui.view.GifTextView;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

public class TaskAdapter extends BaseMyQuickAdapter<TaskModel, BaseViewHolder> {

    /**
     * Held so that the click handlers can build an Intent and so that goPoint can be called on it.
     */
    private BaseActivity mContext;


    public TaskAdapter(BaseActivity context, List<TaskModel> list) {
        super(context, R.layout.item_task, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskModel item) {

        TextView tv_task_name = helper.getView(R.id.tv_task_name);
        GifTextView gtv_give_money = helper.getView(R.id.gtv_give_money);
        TextView tv_btn = helper.getView(R.id.tv_btn);

        String task_name = item.getTask_name();
        String task_process = item.getTask_process();

        // With an empty name the text is cleared, so a recycled row does not keep the previous
        // task's name.
        if (!StringUtils.isEmpty(task_name)) {
            if (!StringUtils.isEmpty(task_process)) {

                // Two spaces separate the name from the progress text, and the progress text alone
                // gets its own color and size.
                Spannable sp = new SpannableString(task_name + "  " + task_process);
                // Offset of the progress text: for name "Sign in" (7 chars) and process "1/3", the
                // text is "Sign in  1/3", start is 9 and the span covers 9 to 12.
                int start = task_name.length() + 2;
                // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start take on the
                // grey, but not text added at its end.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#C0C0C0")), start, start + task_process.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //字体大小
                sp.setSpan(new AbsoluteSizeSpan(34), start, start + task_process.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_task_name.setText(sp);

            } else {
                tv_task_name.setText(task_name);
            }
        } else {
            tv_task_name.setText("");
        }

        // A failure while setting the reward text is only logged, so the rest of the row,
        // including the button, still gets bound.
        try {
            gtv_give_money.setSpanText(new Handler(), item.getMoney_desc(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each case sets text, enabled and selected state together, because a reused row may have
        // been disabled or selected for another task. A status other than 0, 1 or 2 matches no
        // case and leaves the button as earlier binding set it.
        switch (item.getTask_status()) {
            case 0:
                tv_btn.setText(R.string.task_center_go);
                tv_btn.setEnabled(true);
                tv_btn.setSelected(false);
                // The listener is replaced on each bind and captures this row's final item, so a
                // tap always acts on the task shown now.
                tv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Most types post MainPageChangeEvent(0). Type 9 posts page 1, and type 10
                        // posts page 2 and then opens the share screen. Types 0, 2, 5, 8 and 12
                        // each have their own action, and any unlisted type falls to the web-page
                        // default.
                        switch (item.getTask_type()) {
                            case 0://绑定手机号
                                launchActivity(HBindPhoneActivity.class);
                                break;
                            case 1:
                                EventUtil.post(new MainPageChangeEvent(0));
                                break;
                            case 2://关注公众号
                                EventUtil.post(new TASK_TYPE_LOOK_GZH_Event());
                                break;
                            case 3:
                                EventUtil.post(new MainPageChangeEvent(0));
                                break;
                            case 4:
                                EventUtil.post(new MainPageChangeEvent(0));
                                break;
                            case 5://发送消息
                                EventUtil.post(new TASK_TYPE_SEND_MSG_Event());
                                break;
                            case 6:
                                EventUtil.post(new MainPageChangeEvent(0));
                                break;
                            case 7:
                                EventUtil.post(new MainPageChangeEvent(0));
                                break;
                            case 8://分享
                                // The share url, title, description and icon are read from the
                                // item at click time and carried in the event.
                                EventUtil.post(new TASK_TYPE_SHARE_Event(item.getShare_url(), item.getShare_title(), item.getShare_desc(), item.getShare_icon()));
                                break;
                            case 9:
                                EventUtil.post(new MainPageChangeEvent(1));
                                break;
                            case 10://发布动态
                                EventUtil.post(new MainPageChangeEvent(2));
                                launchActivity(HShareDynamicsActivity.class);
                                break;
                            case 11:
                                EventUtil.post(new MainPageChangeEvent(0));
                                break;
                            case 12:
                                EventUtil.post(new ShowDintingListEvent());
                                break;
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                                EventUtil.post(new MainPageChangeEvent(0));
                                break;
                            default:
                                // Opens HToWebActivity only when task_url is non-empty; need_title
                                // false is passed as an extra. Any exception is logged, so a bad
                                // url does nothing instead of crashing the tap.
                                try {
                                    if (!StringUtils.isEmpty(item.getTask_url())) {
                                        Intent intent = new Intent(mContext, HToWebActivity.class);
                                        intent.putExtra("url", item.getTask_url());
                                        intent.putExtra("need_title", false);
                                        launchActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });

                try {
                    // Runs on every bind of a row in this state, including rebinds while
                    // scrolling, not on tap. A null task_name makes the key contain "null".
                    mContext.goPoint("own_task_" + task_name + "_sucess");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // The "get" state is the only one with the button selected, which is how its look
            // differs from the "go" state.
            case 1:
                tv_btn.setText(R.string.task_center_get);
                tv_btn.setEnabled(true);
                tv_btn.setSelected(true);
                tv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The task type, an int, is turned into a String by concatenating it with
                        // "", so type 3 is sent as "3".
                        EventUtil.post(new GetTaskMoneyEvent("" + item.getTask_type()));
                    }
                });
                try {
                    // Like the status-0 call, this fires on each bind, with a "_lingqu" suffix in
                    // place of "_sucess".
                    mContext.goPoint("own_task_" + task_name + "_lingqu");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                tv_btn.setText(R.string.task_center_complete);
                tv_btn.setSelected(false);
                // Disabled, so the button ignores taps; any listener set while the row showed
                // another status stays attached but does not fire.
                tv_btn.setEnabled(false);
                break;
        }
    }
}
