/*
 * Shows a number-picking box game as an overlay with a five-column grid of pickable items, up to
 * two horizontal rows of participating users, a hint text and a per-second countdown. The host
 * first supplies the game model, countdown length, close delay and callback through the setters.
 * It then drives the view with refreshView: status 1 builds adapters and starts the countdown, 2
 * refreshes the grid, 3 shows the result and closes after three seconds, and any other value
 * resets. Picks from the grid reach the callback only when the current user is among the
 * participants. closeView clears the adapters, model, callback, timer and handler so the next
 * round starts fresh.
 */
package com.lorrotro.sweetchat.room.box.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.BoxGameCallBack;
import com.lorrotro.sweetchat.callback.FlagGameCallBack;
import com.lorrotro.sweetchat.model.BoxGameModel;
import com.lorrotro.sweetchat.model.BoxUserModel;
import com.lorrotro.sweetchat.model.FlagGameModel;
import com.lorrotro.sweetchat.room.box.adapter.BoxAgreeAdapter;
import com.lorrotro.sweetchat.room.box.adapter.BoxGameAdapter;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BoxLayout extends FrameLayout {
	private FrameLayout flAll;
	private RecyclerView rvList;
	private RecyclerView rvAgreeOne;
	private RecyclerView rvAgreeTwo;
	private TextView tvTime;
	private TextView tvInfo;
	private ImageView ivClose;

	private BoxGameAdapter mAdapter;
	private BoxAgreeAdapter mOneAdapter;
	private BoxAgreeAdapter mTwoAdapter;

	private BoxGameModel model;
	private BoxGameCallBack callBack;
	/**
	 * 当前用户是否在选号用户中
	 */
	private boolean isJoin;
	/**
	 * Seconds left in the picking countdown; decremented once per second on the UI thread and
	 * reset to 0 by closeView.
	 */
	private int pk_invite_time=0;
	/**
	 * Seconds to wait after the countdown reaches zero before the close button is shown; zero or
	 * less means the countdown never reveals it.
	 */
	private int flag_show_close;
	private Timer timer;
	/**
	 * Holds the delayed close-button reveal so closeView can drop it.
	 */
	private Handler mHandler;

	public BoxLayout(Context context) {
		super(context);
		initView();
	}

	public BoxLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public BoxLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	/**
	 * 刷新视图
	 *
	 * @param status
	 */
	public void refreshView(int status) {
		// Status 1 must come first in a round because it creates the adapters, and statuses 2 and
		// 3 skip their list updates while mAdapter is null. Any other value resets state through
		// closeView but leaves visibility unchanged.
		switch (status) {
			//开始
			case 1:
				initAdapter();
				setInviteTime();
				refreshAgree();
				refreshList();
				break;
			//选号 实时刷新
			case 2:
				refreshList();
				break;
			//结束
			case 3:
				refreshResultList();
				showResult();
				break;
			//关闭了
			default:
				closeView();
				break;
		}
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		try {
			// Passing this as the root attaches the inflated layout inside this FrameLayout; a
			// failure here is only logged and leaves the view fields null.
			View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_box, this);
			rvList = view.findViewById(com.oaks.halanpro.R.id.rv_list);
			rvAgreeOne = view.findViewById(R.id.rv_agree_one);
			rvAgreeTwo = view.findViewById(R.id.rv_agree_two);
			tvTime = view.findViewById(R.id.tv_time);
			tvInfo = view.findViewById(R.id.tv_info);
			flAll = view.findViewById(R.id.fl_all);
			ivClose = view.findViewById(R.id.iv_close);
			initListener();
			initRv();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initListener() {
		try {
			// The empty listener makes the whole box clickable, so taps on it are consumed instead
			// of reaching views beneath.
			flAll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					//拦截点击事件
				}
			});
			// Hides the box before resetting, because closeView itself does not change visibility.
			ivClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						setVisibility(GONE);
						closeView();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化RecycleView
	 */
	private void initRv() {
		try {
			// Each RecyclerView gets its own LayoutManager, since one manager cannot be attached
			// to two lists.
			rvList.setLayoutManager(new GridLayoutManager(getContext(), 5));
			rvList.setHasFixedSize(true);

			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			rvAgreeOne.setLayoutManager(linearLayoutManager);
			rvAgreeOne.setHasFixedSize(true);

			LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
			linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
			rvAgreeTwo.setLayoutManager(linearLayoutManager2);
			rvAgreeTwo.setHasFixedSize(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initAdapter() {
		// Adapters are created once per round; closeView nulls them so the next status 1 builds
		// and binds fresh ones.
		if (mAdapter == null) {
			mAdapter = new BoxGameAdapter(getContext());
			mAdapter.bindToRecyclerView(rvList);
			mAdapter.setCallBack(new FlagGameCallBack() {
				@Override
				public void flagGameSelect(FlagGameModel model, String num) {
					// Forwards a pick only while a callback and model exist and isJoin is true.
					// refreshAgree sets isJoin when the current user's id is in the agree list.
					// The pick is tagged with the round's linkid, and the model's start_num is
					// passed instead of the num argument.
					if (null != callBack && model != null && BoxLayout.this.model != null && isJoin) {
						model.setLinkid(BoxLayout.this.model.getLinkid());
						callBack.flagGameSelect(model, BoxLayout.this.model.getStart_num());
					}
				}
			});
		}
		//给选号适配器赋值
		if (mOneAdapter == null) {
			mOneAdapter = new BoxAgreeAdapter(getContext());
			mOneAdapter.bindToRecyclerView(rvAgreeOne);
		}
		if (mTwoAdapter == null) {
			mTwoAdapter = new BoxAgreeAdapter(getContext());
			mTwoAdapter.bindToRecyclerView(rvAgreeTwo);
		}
	}

	/**
	 * 关闭所有状态
	 */
	private void closeView() {
		try {
			mAdapter = null;
			mOneAdapter = null;
			mTwoAdapter = null;
			model = null;
			callBack = null;
			isJoin = false;
			pk_invite_time=0;
			flag_show_close = 0;
			if (tvInfo != null) {
				tvInfo.setText("");
			}
			if (tvTime != null) {
				tvTime.setText("");
			}
			if (mHandler != null) {
				// Removes a pending close-button reveal. The three-second handler from showResult
				// is not stored here, so it still runs, but with callBack null it skips gameEnd.
				mHandler.removeCallbacksAndMessages(null);
				mHandler = null;
			}
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 选号阶段，设置提示和倒计时
	 */
	private void setInviteTime() {
		try {
			if (model != null) {
				// The close button stays hidden during picking and reappears only flag_show_close
				// seconds after the countdown ends.
				ivClose. setVisibility(GONE);
				String info = model.getFlag_num();
				LogUtil.rd("flag_num" + info);
				if (!StringUtils.isEmpty(info)) {
					// A count of exactly one uses its own string resource; any other non-empty
					// value is formatted into the general one.
					if ("1".equals(info)) {
						tvInfo.setText(getContext().getString(R.string.box_select_num_one, info));
					} else {
						tvInfo.setText(getContext().getString(R.string.box_select_num, info));
					}
				}
				if(pk_invite_time > 0){
					tvTime.setText(pk_invite_time + "s");
					// The Timer thread only posts to tvTime, so the decrement and text updates run
					// on the UI thread. Example: with pk_invite_time 3 the text shows 3s, 2s, 1s
					// and 0s one second apart. At 0 the timer cancels itself, and if
					// flag_show_close is 2 the close button appears two seconds later.
					TimerTask task = new TimerTask() {
						public void run() {
							try {
								tvTime.post(new Runnable() {
									public void run() {
										try {
											// A null model means closeView already ran, so ticks
											// still queued do nothing.
											if (model != null) {
												pk_invite_time--;
												if (pk_invite_time >  0) {
													tvTime.setText(pk_invite_time + "s");
												} else {
													pk_invite_time = 0;
													tvTime.setText(pk_invite_time + "s");

													//倒计时结束，flag_show_close秒后显示关闭按钮
													if (flag_show_close > 0) {
														mHandler = new Handler();
														mHandler.postDelayed(new Runnable() {
															@Override
															public void run() {
																try {
																	ivClose.setVisibility(VISIBLE);
																} catch (Exception e) {
																	e.printStackTrace();
																}
															}
														}, flag_show_close * 1000);
													}

													if (timer != null) {
														timer.cancel();
														timer.purge();
													}
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					};
					// Cancelling any earlier timer keeps two countdowns from decrementing the same
					// field.
					if (timer != null) {
						timer.cancel();
						timer.purge();
					}

					timer = new Timer();
					// The first tick comes after one second because the starting value is already
					// displayed.
					timer.scheduleAtFixedRate(task, 1000, 1000);
				}
				else{
					// A zero or negative time shows 0s at once and starts no timer, so this path
					// never reveals the close button.
					tvTime.setText("0s");
					if (timer != null) {
						timer.cancel();
						timer.purge();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新列表
	 */
	private void refreshList() {
		try {
			if (model != null) {
				if (mAdapter != null) {
					// The country image is cleared during live picking; only refreshResultList
					// sets one.
					mAdapter.setCountry_image(null);
					mAdapter.setWoId(model.getWoId());
					mAdapter.setNewData(model.getModels());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新结果列表
	 */
	private void refreshResultList() {
		try {
			if (model != null && mAdapter != null) {
				//在kui结果情况下，若model没有country_image，则使用agreeList里第一个用户的country_image
				if("kui".equals(model.getType())) {
					if (!StringUtils.isEmpty(model.getCountry_image())) {
						mAdapter.setCountry_image(model.getCountry_image());
					} else {
						List<BoxUserModel> lstAgree = model.getAgreeList();
						if (lstAgree != null && lstAgree.size() > 0) {
							BoxUserModel mUserModel = lstAgree.get(0);
							mAdapter.setCountry_image(mUserModel.getCountry_image());
						}
					}
				}
				mAdapter.setWoId(model.getWoId());
				mAdapter.setNewData(model.getModels());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新选号麦位用户
	 */
	private void refreshAgree() {
		try {
			// Reset first so isJoin ends true only when this call finds a wowo_id equal to the
			// model's woId.
			isJoin = false;
			if (mOneAdapter != null && mTwoAdapter != null && model != null && model.getAgreeList() != null && model.getAgreeList().size() > 0) {
				List<BoxUserModel> lst = model.getAgreeList();
				if (mAdapter != null) {
					// Maps each participant's wowo_id to their 1-based position; for example, the
					// third user gets "3". This step is skipped while mAdapter is null.
					HashMap<String, String> mics = new HashMap<>();
					for (int i = 0; i < lst.size(); i++) {
						mics.put("" + lst.get(i).getWowo_id(), "" + (i + 1));
						if (("" + lst.get(i).getWowo_id()).equals(model.getWoId())) {
							isJoin = true;
						}
					}
					mAdapter.setMics(mics);
				}
				// Splits users across two rows. Up to 4 users fill the first row alone. 5-6 users
				// give 3 plus the rest, 7-8 give 4 plus the rest, and 9-10 give 5 plus the rest,
				// so 7 users become rows of 4 and 3. Above 10 only the second row is hidden and
				// the first keeps its earlier data.
				switch (lst.size()) {
					case 1:
					case 2:
					case 3:
					case 4:
						mOneAdapter.setNewData(lst);
						rvAgreeTwo.setVisibility(GONE);
						break;
					case 5:
					case 6:
						List<BoxUserModel> num36 = lst.subList(0, 3);
						List<BoxUserModel> num456 = lst.subList(3, lst.size());
						mOneAdapter.setNewData(num36);
						mTwoAdapter.setNewData(num456);
						rvAgreeTwo.setVisibility(VISIBLE);
						break;
					case 7:
					case 8:
						List<BoxUserModel> num47 = lst.subList(0, 4);
						List<BoxUserModel> num588 = lst.subList(4, lst.size());
						mOneAdapter.setNewData(num47);
						mTwoAdapter.setNewData(num588);
						rvAgreeTwo.setVisibility(VISIBLE);
						break;
					case 9:
					case 10:
						List<BoxUserModel> num58 = lst.subList(0, 5);
						List<BoxUserModel> num69 = lst.subList(5, lst.size());
						mOneAdapter.setNewData(num58);
						mTwoAdapter.setNewData(num69);
						rvAgreeTwo.setVisibility(VISIBLE);
						break;
					default:
						rvAgreeTwo.setVisibility(GONE);
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 结果显示
	 */
	private void showResult() {
		try {
			// After three seconds the callback receives a new FlagGameModel carrying only the
			// ranking, then the box is reset and hidden.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						//关闭界面
						if (null != callBack) {
							FlagGameModel model = new FlagGameModel();
							model.setRank_user(BoxLayout.this.model.getRank_user());
							callBack.gameEnd(model);
						}
						closeView();
						setVisibility(GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 3 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取 游戏回调
	 *
	 * @return
	 */
	public BoxGameCallBack getCallBack() {
		return callBack;
	}

	/**
	 * 设置 游戏回调
	 *
	 * @param callBack
	 */
	public void setCallBack(BoxGameCallBack callBack) {
		this.callBack = callBack;
	}

	public BoxGameModel getModel() {
		return model;
	}

	/**
	 * Must be set before refreshView(1), because every refresh step and countdown tick skips its
	 * work while the model is null.
	 */
	public void setModel(BoxGameModel model) {
		this.model = model;
	}

	/**
	 * 获取选号时间
	 *
	 * @return
	 */
	public int getPk_invite_time() {
		return this.pk_invite_time;
	}

	/**
	 * 设置选号时间
	 *
	 * @param pk_invite_time
	 */
	public void setPk_invite_time(int pk_invite_time) {
		// Read by setInviteTime at status 1; because the ticks decrement this same field, setting
		// it during a countdown changes the seconds remaining.
		this.pk_invite_time = pk_invite_time;
	}

	/**
	 * 设置倒计时结束后多少秒显示关闭按钮
	 *
	 * @param flag_show_close
	 */
	public void setFlag_show_close(int flag_show_close) {
		this.flag_show_close = flag_show_close;
	}
}
