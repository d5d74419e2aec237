/*
 * Lists red bags in item_redbag rows, with a countdown on each row's grab button. A parallel list
 * holds one TimeDownBean per data item at the same index, seeded from the item's surplus time. A
 * java.util.Timer fires once a second, switches to the UI thread, lowers each remaining time by
 * 1000 and refreshes those rows. convert draws each row and its countdown, and a row tap reaches
 * the callback only once that entry's flag is false. The owner must call Destory to stop the
 * timer.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.interfaces.RedbagClickCallback;
import com.lorrotro.sweetchat.model.RedBagModel;
import com.lorrotro.sweetchat.model.TimeDownBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RedBagAdapter extends BaseMyQuickAdapter<RedBagModel, RedBagAdapter.MyAdapterViewHolder>
{
	private RedbagClickCallback callback;
	private boolean isAttent;
	/**
	 * Entry i belongs to data item i, so both lists must keep the same order and length.
	 */
	List<TimeDownBean> mTimeDownBeanList;

	public class MyAdapterViewHolder extends BaseViewHolder
	{
		ImageView ivIcon;
		TextView tvNickname;
		TextView tvDes;
		TextView btnGetRb;
		RelativeLayout rlAll;

		public MyAdapterViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	BaseActivity mContext;
	public RedBagAdapter(BaseActivity context, List<RedBagModel> data, RedbagClickCallback callback)
	{
		super(context, R.layout.item_redbag, data);
		this.mContext = context;
		this.callback = callback;
		mTimeDownBeanList = new ArrayList<>();
		// With null or empty data, no timer is started.
		if(data != null && data.size() > 0){
			for (int i = 0; i < data.size(); i++) {
				mTimeDownBeanList.add(new TimeDownBean(data.get(i).getSurplus_time()));
			}
			startTime();
		}

	}


	@Override
	public void setNewData(List<RedBagModel> data) {
		super.setNewData(data);
		if(data != null && data.size() > 0){
			// The old timer is cancelled first so that two timers never decrement the same
			// entries.
			Destory();
			mTimeDownBeanList = new ArrayList<>();
			for (int i = 0; i < data.size(); i++) {
				mTimeDownBeanList.add(new TimeDownBean(data.get(i).getSurplus_time()));
			}
			startTime();
		}

	}

	Timer timer;
	/**
	 * A second call does nothing, because timer is already null by then.
	 */
	public void Destory() {
		try {
			if(timer != null){
				timer.cancel();
				timer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private void startTime() {

		timer = new Timer();
		// The task first runs with no delay and then every 1000 ms.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The work runs on the UI thread, where convert also reads the list and
				// notifyItemChanged has to be called.
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < mTimeDownBeanList.size(); i++) {
							long time = mTimeDownBeanList.get(i).getUseTime();
							// Entries at 1000 or below are skipped, so they keep their last time
							// and flag.
							if (time > 1000) {
								time = time - 1000;
								mTimeDownBeanList.get(i).setUseTime(time);
								// Example: starting at 3000, the first tick gives 2000 and sets
								// the flag true. The second tick gives 1000 with the flag still
								// true, so the flag becomes false and the row becomes tappable.
								if (time <= 1000 && mTimeDownBeanList.get(i).isTimeFlag()) {
									mTimeDownBeanList.get(i).setTimeFlag(false);
									notifyItemChanged(i);
								} else {
									mTimeDownBeanList.get(i).setTimeFlag(true);
									notifyItemChanged(i);
								}
							}
						}

					}
				});
			}
		},0,1000);

	}

	private void setTime(MyAdapterViewHolder myAdapterViewHolder, int adapterPosition) throws ParseException {

		TimeDownBean mTimeDownBean = mTimeDownBeanList.get(adapterPosition);
		// Values are divided by 1000 to get whole seconds for the countdown text. At 1000 or
		// below, the button shows the grab text instead.
		if (mTimeDownBean.getUseTime() > 1000) {
			setTimeShow(mTimeDownBean.getUseTime() / 1000, myAdapterViewHolder);
		}else {
			myAdapterViewHolder.btnGetRb.setText(mContext.getStrRes(R.string.qianghongbao_614bc6f0eefc1947cb73804639bfacd0));
		}

	}
	private void setTime(MyAdapterViewHolder myAdapterViewHolder, int adapterPosition, int grab_type) throws ParseException {
		TimeDownBean mTimeDownBean = mTimeDownBeanList.get(adapterPosition);
		if (mTimeDownBean.getUseTime() > 1000) {
			setTimeShow(mTimeDownBean.getUseTime() / 1000, myAdapterViewHolder);
		}else {
			// Once the countdown ends, grab type 1 with isAttent set shows the follow-room text.
			// Every other case shows the grab text.
			if(1 == grab_type && isAttent){
				myAdapterViewHolder.btnGetRb.setText(mContext.getStrRes(R.string.guanzhufangjianbingl_f98961df4a0658dbd54759dfe5298d8c));
			}else {
				myAdapterViewHolder.btnGetRb.setText(mContext.getStrRes(R.string.qianghongbao_614bc6f0eefc1947cb73804639bfacd0));
			}

		}

	}

	/**
	 * Builds "mm:ss" after taking one second off, borrowing from minutes when the seconds go below
	 * zero. Example: 125 gives minute 2 and second 5, so s_n is 4 and the text is "02:04".
	 * Example: 120 gives second 0, so s_n is -1, which becomes 59 with minute 1, giving "01:59".
	 * Hours are not part of the text, so 3725 shows "02:04".
	 */
	private void setTimeShow(long time, MyAdapterViewHolder myAdapterViewHolder) {
		String show = "";
		long hour = time / 60 / 60;
		int h_n = (int) hour;
		long minute = time / 60 % 60;
		int m_n = (int) minute;
		long second = time % 60;
		int s_n = (int) (second - 1);
		if (s_n < 0) {
			s_n = 59;
			m_n = m_n - 1;
			if (m_n < 0) {
				m_n = 59;
				h_n = h_n - 1;
			}
		}
		long day = hour / 24;
		if (m_n < 10) {
			show = "0" + m_n;
		} else {
			show = m_n + "";
		}

		if (s_n < 10) {
			show += ":" + "0" + s_n;
		} else {
			show += ":" + s_n;
		}
		myAdapterViewHolder.btnGetRb.setText(show);

	}

	@Override
	protected void convert(MyAdapterViewHolder helper, final RedBagModel item) {
		loadCircleImage(item.getIcon_url(),helper.ivIcon);
		helper.tvDes.setText(item.getRedbag_price() + mContext.getStrRes(R.string.zuanshi));
		helper.tvNickname.setText(item.getNickname());
		helper.rlAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag turns false only when the timer brings this entry down to 1000 or
				// below.
				if(!mTimeDownBeanList.get(helper.getAdapterPosition()).isTimeFlag()){
					callback.clickRedBag(item);
				}
			}
		});
		try{
			// If this throws, the exception is printed and the button keeps whatever text it
			// showed before.
			setTime(helper, helper.getAdapterPosition(), item.getGrab_type());
		}catch (ParseException e)
		{
			e.printStackTrace();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The new value only affects rows when they are next bound.
	 */
	public void setAttent(boolean attent) {
		isAttent = attent;
	}
}
