/*
 * Shows a paged ranking list for one room of the plate game in a dialog anchored near the bottom
 * of the screen. onCreate binds the views, sets up the adapter and pull-to-refresh, then requests
 * page 1. getList sends roomid and page under request code INT_LIST, and the callback built in
 * initNetCallback parses the reply and either replaces or appends adapter rows depending on page.
 * Scrolling to the end advances page, a pull resets it to 1, and endRefreshLayout closes whichever
 * gesture is open. Plate-end and invite events dismiss the dialog.
 */
package com.lorrotro.sweetchat.room.plate.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.event.GamePlateEndEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.PlateUserModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.room.plate.adapter.PlateRankAdapter;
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

public class HPlateRankDialog extends BaseDialog {
		private BaseActivity mActivity;
	/**
	 * Request code tying getList's request to the matching branches in the parse and success
	 * callbacks.
	 */
	private static final int INT_LIST = 700081;
	/**
	 * One-based page number; 1 means the adapter's rows are replaced, and higher values mean they
	 * are appended.
	 */
	private int page = 1;
	private PlateRankAdapter mAdapter;
	/**
	 * Sent with every list request and read first in onCreate, so setRoomid has to be called
	 * before the dialog is first shown.
	 */
	private String roomid;

	public HPlateRankDialog(BaseActivity mActivity) {
		super(mActivity);
		this.mActivity = mActivity;
	}

	//绑定view
	ImageView ivClose;
	ImageView ivTwo;
	TextView tvTitle;
	RecyclerView rvHistory;
	SmartRefreshLayout srlRefresh;
	RelativeLayout rlAll;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window dialogWindow = getWindow();
		setCanceledOnTouchOutside(true);
		
		if (dialogWindow != null) {
			dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
			dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		}
		
		View v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_plate_rank, null);
		// Everything up to the close button sits in one try block, so a failure in binding or
		// setup is printed and the content view is still set.
		try {
			ButterKnife.bind(this, v);
			EventUtil.register(this);
			rvHistory.setLayoutManager(new LinearLayoutManager(mActivity));
			rvHistory.setHasFixedSize(true);
			mAdapter = new PlateRankAdapter(mActivity);
			mAdapter.bindToRecyclerView(rvHistory);
			mAdapter.setLoadMoreView(new MyLoadMoreView());
			mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					page++;
					// Pull-to-refresh is turned off while a further page loads so a refresh cannot
					// reset page mid-request; endRefreshLayout turns it back on.
					srlRefresh.setEnableRefresh(false);
					getList();
				}
			}, rvHistory);
			
			
			initPullRefreshLayout();
			
			page = 1;
			getList();
			
			
			//关闭
			ivClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(v);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Window dialogWindow = getWindow();
		if (dialogWindow != null) {
			WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			// With bottom gravity, y is the offset from the bottom edge, so the dialog sits 50dp
			// above it.
			attributes.y = SizeUtils.dp2px(50);
			attributes.gravity = Gravity.BOTTOM;
			dialogWindow.setAttributes(attributes);
		}
	}
	
	
	@Override
	public void dismiss() {
		super.dismiss();
		
		try {
			// Undoes both the view binding and the event registration made in onCreate.
			ButterKnife.unbind(this);
			EventUtil.unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void initPullRefreshLayout() {
		srlRefresh.setRefreshHeader(new MaterialHeader(mContext));
		srlRefresh.setEnableHeaderTranslationContent(false);
		srlRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Resetting to 1 makes the success branch replace the list instead of appending to
				// it.
				page = 1;
				getList();
			}
		});
	}
	
	/**
	 * 结束刷新空间
	 */
	private void endRefreshLayout() {
		try {
			srlRefresh.finishRefresh();
			srlRefresh.setEnableRefresh(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//获取列表数据
	private void getList() {
		HashMap<String, String> map = getBaseParams();
		map.put("roomid", roomid);
		map.put("page", "" + page);
		
		startHttp("POST", InterfaceAddress.URL_GAME_PLATE_RANK, map, INT_LIST);
	}
	
	
	//用于接收数据  --  绑定
	@Override
	public void initNetCallback() {
		mCallback = new NetAndParseCallback() {
			@Override
			public Object onParseCallback(int reqCode, String respString) throws IOException {
				switch (reqCode) {
					case INT_LIST: {
						// Any other request code parses to null, and the success callback has no
						// branch for it.
						return JSON.parseObject(respString, new TypeReference<ApiListResponse<PlateUserModel>>() {
						});
					}
					default: {
						return null;
					}
				}
			}
			
			@Override
			public void onSuccessCallback(int reqCode, Object response) {
				closeLoadingDialog();
				
				switch (reqCode) {
					case INT_LIST: {
						ApiListResponse md = (ApiListResponse) response;
						if (md != null) {
							if (md.isSuccessed()) {
								List<PlateUserModel> list = md.getResult();
								// Example: page 3 comes back empty, so the rows from pages 1 and 2
								// stay and loadMoreEnd stops further load-more requests; an empty
								// page 1 instead clears the list through setNewData.
								if (list != null && list.size() > 0) {
									if (page == 1) {
										mAdapter.setNewData(list);
									} else {
										mAdapter.addData(list);
									}
									mAdapter.loadMoreComplete();
								} else {
									if (page == 1) {
										mAdapter.setNewData(list);
									}
									mAdapter.loadMoreEnd();
								}
							} else {
								mAdapter.loadMoreEnd();
								showToast(md.getMsg());
							}
						} else {
							// A null response shows the network error text with the request code
							// appended, that is, the message followed by 700081.
							mAdapter.loadMoreEnd();
							showToast(getStrRes(R.string.user_page_error_net_again) +reqCode);
						}
						
						endRefreshLayout();
					}
				}
			}
			
			@Override
			public void onFailureCallback(int reqCode, int errorCode, Exception errMsg) {
				closeLoadingDialog();
				// This puts load-more into its failed state; the advanced page number is stepped
				// back so a retry requests the same page.
				mAdapter.loadMoreFail();
				if (page > 1) {
					page--;
				}
				showToast(mContext.getStrRes(R.string.wangluolianjieshibai_65cb36be4f353dda88194c135d357daf));
				endRefreshLayout();
			}
		};
	}
	
	//接收到游戏盘子结束指令
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void gamePlateEndEvent(GamePlateEndEvent obj) {
		try {
			// isShowing guards against dismissing, and unbinding, a dialog that is already closed.
			if (isShowing()) {
				dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//接收到游戏邀请指令
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void gameInviteEvent(GameInviteEvent obj) {
		try {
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
