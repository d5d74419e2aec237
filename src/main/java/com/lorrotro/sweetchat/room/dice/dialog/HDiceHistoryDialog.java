/*
 * Shows a bottom-anchored dialog that lists past dice results for one room, loaded page by page
 * from the server. onCreate binds the views, registers for events, wires load-more and
 * pull-to-refresh, then requests page 1; both triggers call getList, and the shared page counter
 * decides whether the reply in onSuccessCallback replaces or extends the adapter's data. Replies
 * and failures both end the refresh state and update the load-more footer. A dice-end or invite
 * event closes the dialog, and dismiss undoes the binding and event registration.
 */
package com.lorrotro.sweetchat.room.dice.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.GameDiceEndEvent;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.DiceHistoryModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.room.dice.adapter.DiceHistoryAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.widget.MyLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摇骰子 历史记录 弹窗
 */

public class HDiceHistoryDialog extends BaseDialog {

    RecyclerView rvHistory;
    SmartRefreshLayout srlRefresh;

    // 关闭
    ImageView ivClose;
    FrameLayout flTop;

    RelativeLayout rlAll; // 整个布局

    /**
     * Page sent with the next request; 1 means the reply replaces the list, higher values mean
     * rows are appended. Load-more raises it before requesting, and a failed request lowers it
     * again.
     */
    private int page = 1; // 分页
    /**
     * Tag passed to startHttp and matched in both callbacks, so only the history request is parsed
     * and handled here.
     */
    private static final int INT_LIST = 700080;

    private DiceHistoryAdapter mAdapter;

    /**
     * Room whose history is requested; setRoomid has to run before the dialog is first shown,
     * because onCreate sends the first request.
     */
    private String roomid;

    private BaseActivity mActivity;

    public HDiceHistoryDialog(BaseActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int type, String result) throws IOException {
                // Parses the body into an ApiListResponse of DiceHistoryModel; any other request
                // type yields null.
                if (type == INT_LIST) {
                    return JSON.parseObject(result, new TypeReference<ApiListResponse<DiceHistoryModel>>() {
                    });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int type, Object responseInfo) {

                closeLoadingDialog();

                if (type == INT_LIST) {
                    ApiListResponse<DiceHistoryModel> response = (ApiListResponse<DiceHistoryModel>) responseInfo;
                    if (response != null) {
                        if (response.isSuccessed()) {
                            List<DiceHistoryModel> list = response.getResult();
                            // With rows, page 1 replaces the list and later pages append, and
                            // loadMoreComplete lets the footer ask for the next page. Example:
                            // page 2 with 20 rows appends them after the rows of page 1.
                            if (list != null && list.size() > 0) {
                                if (page == 1) {
                                    mAdapter.setNewData(list);
                                } else {
                                    mAdapter.addData(list);
                                }
                                mAdapter.loadMoreComplete();
                            } else {
                                // A null or empty reply ends paging; on page 1 it also clears rows
                                // from an earlier load, so refreshing a room with no history shows
                                // an empty list.
                                if (page == 1) {
                                    mAdapter.setNewData(list);
                                }
                                mAdapter.loadMoreEnd();
                            }
                        } else {
                            mAdapter.loadMoreEnd();
                            showToast(response.getMsg());
                        }
                    } else {
                        mAdapter.loadMoreEnd();
                        showToast(getStrRes(R.string.user_page_error_net_again) + type);
                    }

                    // Runs for every history reply, so the refresh header stops and
                    // pull-to-refresh, turned off during load-more, is enabled again.
                    endRefreshLayout(); // 下拉刷新控件也取消刷新状态
                }

            }

            @Override
            public void onFailureCallback(int type, int state, Exception e) {
                closeLoadingDialog();
                // Undoes the step made by load-more so the retry asks for the same page. Example:
                // page 3 fails, page goes back to 2, and the next load-more raises it to 3 again.
                // Page 1 is left as is.
                if (type == INT_LIST && page > 1) {
                    page--;
                }
                mAdapter.loadMoreFail();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));

                endRefreshLayout(); // 下拉刷新控件也取消刷新状态
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(true); // 点击外部可，取消

        // 去掉默认dialog弹出的背景边框
        if (dialogWindow != null) {
            // requestFeature must come before setContentView, which is why the content view is set
            // only at the end of onCreate; the transparent background removes the default dialog
            // frame.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_dice_history, null);

        try {
            // Binding fills rvHistory, srlRefresh and ivClose, so it must precede the setup below;
            // an error anywhere in this block is only printed, and the content view is still set.
            ButterKnife.bind(HDiceHistoryDialog.this, contentView);
            EventUtil.register(this);

            LinearLayoutManager linearLayoutManager;

            // 历史记录列表
            linearLayoutManager = new LinearLayoutManager(mActivity);
            rvHistory.setLayoutManager(linearLayoutManager);
            rvHistory.setHasFixedSize(true);
            mAdapter = new DiceHistoryAdapter(mActivity);
            mAdapter.bindToRecyclerView(rvHistory);
            mAdapter.setLoadMoreView(new MyLoadMoreView());
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Moves to the next page and turns off pull-to-refresh until endRefreshLayout
                    // runs, so a refresh cannot reset page while a later page is loading.
                    page++;
                    srlRefresh.setEnableRefresh(false);
                    getList();
                }
            }, rvHistory);

            initPullRefreshLayout();

            // 获取数据
            page = 1;
            getList();

            // 关闭
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full width, height from content, anchored to the bottom and lifted 50 dp, since with
            // bottom gravity y counts up from the bottom edge.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
            lp.y = SizeUtils.dp2px(50);
            lp.gravity = Gravity.BOTTOM; // 下
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        // Unbinding nulls the view fields and unregistering stops the event handlers; errors from
        // either are printed and swallowed.
        super.dismiss();
        try {
            ButterKnife.unbind(HDiceHistoryDialog.this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化下拉刷新组件
     */
    private void initPullRefreshLayout() {
        srlRefresh.setRefreshHeader(new MaterialHeader(mContext));
        srlRefresh.setEnableHeaderTranslationContent(false); // 关闭拖动下拉的动画
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
    }

    /**
     * 下拉刷新控件，结束刷新
     */
    private void endRefreshLayout() {
        try {
            // Stops the header animation and re-enables pull-to-refresh; a failure here, for
            // example a reply arriving after dismiss has nulled srlRefresh, is printed and
            // ignored.
            srlRefresh.finishRefresh();
            srlRefresh.setEnableRefresh(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取列表
     */
    private void getList() {
        // Adds roomid and the current page as a decimal string to the base parameters and posts
        // them; the reply comes back through mCallback with type INT_LIST.
        HashMap<String, String> map = getBaseParams();
        map.put("roomid", roomid);
        map.put("page", page + "");
        startHttp("POST", InterfaceAddress.URL_GAME_DICE_HISTORY, map, INT_LIST);
    }

    /**
     * 摇骰子结束
     *
     * @param event 自定义Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameDiceEndEvent(GameDiceEndEvent event) {
        try {
            // Runs on the main thread; the isShowing check keeps dismiss, and with it the unbind
            // and unregister, from running for a dialog that is not on screen.
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接到跨房间邀请弹框，或，自己邀请用户成功弹框，关闭界面
     *
     * @param eventAction 自定义Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameInviteEvent(GameInviteEvent eventAction) {
        try {
            // An invite event closes the dialog the same way.
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

}
