/*
 * Binds ten views of the exercise banner dialog: the banner image, the close icon, and two
 * countdown rows. One row is llEn with tvDayEn, tvHourEn and tvMinuteEn, and the other is llAr
 * with its Ar counterparts. Each field is found by id in the inflated source and cast to its
 * declared type, and unbind sets every field back to null.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HExerciseDialog$$ViewBinder<T extends HExerciseDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exercise_thumb_iv_id, "field 'exerciseThumbIv'");
    target.exerciseThumbIv = finder.castView(view, R.id.exercise_thumb_iv_id, "field 'exerciseThumbIv'");
    view = finder.findRequiredView(source, R.id.exercise_close_iv_id, "field 'exerciseCloseIv'");
    target.exerciseCloseIv = finder.castView(view, R.id.exercise_close_iv_id, "field 'exerciseCloseIv'");
    view = finder.findRequiredView(source, R.id.tv_day_en, "field 'tvDayEn'");
    target.tvDayEn = finder.castView(view, R.id.tv_day_en, "field 'tvDayEn'");
    view = finder.findRequiredView(source, R.id.tv_hour_en, "field 'tvHourEn'");
    target.tvHourEn = finder.castView(view, R.id.tv_hour_en, "field 'tvHourEn'");
    view = finder.findRequiredView(source, R.id.tv_minute_en, "field 'tvMinuteEn'");
    target.tvMinuteEn = finder.castView(view, R.id.tv_minute_en, "field 'tvMinuteEn'");
    view = finder.findRequiredView(source, R.id.ll_en, "field 'llEn'");
    target.llEn = finder.castView(view, R.id.ll_en, "field 'llEn'");
    view = finder.findRequiredView(source, R.id.tv_minute_ar, "field 'tvMinuteAr'");
    target.tvMinuteAr = finder.castView(view, R.id.tv_minute_ar, "field 'tvMinuteAr'");
    view = finder.findRequiredView(source, R.id.tv_hour_ar, "field 'tvHourAr'");
    target.tvHourAr = finder.castView(view, R.id.tv_hour_ar, "field 'tvHourAr'");
    view = finder.findRequiredView(source, R.id.tv_day_ar, "field 'tvDayAr'");
    target.tvDayAr = finder.castView(view, R.id.tv_day_ar, "field 'tvDayAr'");
    view = finder.findRequiredView(source, R.id.ll_ar, "field 'llAr'");
    target.llAr = finder.castView(view, R.id.ll_ar, "field 'llAr'");
  }

  @Override
  public void unbind(T target) {
    target.exerciseThumbIv = null;
    target.exerciseCloseIv = null;
    target.tvDayEn = null;
    target.tvHourEn = null;
    target.tvMinuteEn = null;
    target.llEn = null;
    target.tvMinuteAr = null;
    target.tvHourAr = null;
    target.tvDayAr = null;
    target.llAr = null;
  }
}
