/*
 * Shows a promotional banner dialog built from a BannerModel. The banner image loads from
 * banner_url, tapping it opens h5_url in HToWebActivity, and a day/hour/minute countdown row is
 * filled from the model's new-user time. The isShowLanguageArabic flag picks which of the two
 * rows, llAr or llEn, is filled or hidden, and the other row keeps its layout state. The
 * constructor does all the setup inside one try block, onCreate attaches the inflated view, and
 * show positions the window.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.model.BannerTimeModel;
import com.lorrotro.sweetchat.model.tab_wowo.BannerModel;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import org.jsoup.helper.StringUtil;

public class HExerciseDialog extends BaseDialog {

	ImageView exerciseThumbIv;
	ImageView exerciseCloseIv;
	TextView tvDayEn;
	TextView tvHourEn;
	TextView tvMinuteEn;
	LinearLayout llEn;
	TextView tvMinuteAr;
	TextView tvHourAr;
	TextView tvDayAr;
	LinearLayout llAr;

	private BaseActivity mActivity;

	/**
	 * Both URLs start as empty strings and keep that value if reading the model fails, which sends
	 * a thumbnail tap to the toast branch.
	 */
	private String banner_url = "";
	private String h5_url = "";

	private View mView;

	public HExerciseDialog(BaseActivity context, BannerModel bannerModel, boolean isShowLanguageArabic) {
		super(context);
		this.mActivity = context;
		mView = LayoutInflater.from(context).inflate(R.layout.msg_exercise_dialog, null);
		ButterKnife.bind(this, mView);
		// If bannerModel is null, initData catches its own exception and the listeners are still
		// attached. The later getNew_user_day call then throws into the catch below, which leaves
		// both countdown rows as the layout defines them.
		try {
			initData(bannerModel);
			GlideUtils.loadImage(mContext, banner_url, exerciseThumbIv);
			exerciseThumbIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isEmpty treats both null and "" as empty, so a missing link only shows a
					// toast and closes the dialog.
					if (TextUtils.isEmpty(h5_url)) {
						ToastHelper.showToast(mContext, getStrRes(R.string.tiaozhuandizhiweikon));
						HExerciseDialog.this.dismiss();

					} else {
						Intent intent = new Intent(mContext, HToWebActivity.class);
						intent.putExtra("url", h5_url);
						intent.putExtra("need_title", false);
						mContext.launchActivity(intent);
						HExerciseDialog.this.dismiss();
					}
				}

			});
			exerciseCloseIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HExerciseDialog.this.dismiss();

				}
			});

			if (isShowLanguageArabic) {
				BannerTimeModel bannerTimeModel = bannerModel.getNew_user_day();
				if (bannerTimeModel != null) {
					String day = bannerTimeModel.getDay();
					String hour = bannerTimeModel.getHour();
					String minute = bannerTimeModel.getMinutes();
					// isBlank is true for null, empty or whitespace-only text. For example, day
					// "2", hour " " and minute "30" hide the whole row rather than show a partial
					// countdown.
					if (StringUtil.isBlank(day) || StringUtil.isBlank(hour) || StringUtil.isBlank(minute)) {
						llAr.setVisibility(View.GONE);
					} else {
						// Prefixing "" turns each value into a String for setText, and the values
						// cannot be null here because the blank check passed.
						tvDayAr.setText("" + day);
						tvHourAr.setText("" + hour);
						tvMinuteAr.setText("" + minute);
						llAr.setVisibility(View.VISIBLE);
					}
				} else {
					llAr.setVisibility(View.GONE);
				}

			} else {
				BannerTimeModel bannerTimeModel = bannerModel.getNew_user_day();
				if (bannerTimeModel != null) {
					String day = bannerTimeModel.getDay();
					String hour = bannerTimeModel.getHour();
					String minute = bannerTimeModel.getMinutes();
					if (StringUtil.isBlank(day) || StringUtil.isBlank(hour) || StringUtil.isBlank(minute)) {
						llEn.setVisibility(View.GONE);
					} else {
						tvDayEn.setText("" + day);
						tvHourEn.setText("" + hour);
						tvMinuteEn.setText("" + minute);
						llEn.setVisibility(View.VISIBLE);
					}
				} else {
					llEn.setVisibility(View.GONE);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initData(BannerModel model) {
		try {
			banner_url = model.getBanner_url();
			h5_url = model.getH5_url();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mContext.getWindow() == null) return;
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setContentView(mView);
	}


	@Override
	public void show() {
		super.show();
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.dialog_scale_anim);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	@Override
	public void initNetCallback() {


	}
}
