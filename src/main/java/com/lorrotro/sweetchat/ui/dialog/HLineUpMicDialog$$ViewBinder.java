/*
 * Binds the six views of HLineUpMicDialog from an inflated layout and releases them again.
 * ButterKnife.bind locates this class by its name when given an HLineUpMicDialog. bind must run
 * before the dialog touches any of these fields, and unbind returns them all to null.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HLineUpMicDialog$$ViewBinder<T extends HLineUpMicDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_lineup_num, "field 'tvLineupNum'");
        target.tvLineupNum = finder.castView(view, R.id.tv_lineup_num, "field 'tvLineupNum'");
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.tv_btn_lineup, "field 'tvBtnLineup'");
        target.tvBtnLineup = finder.castView(view, R.id.tv_btn_lineup, "field 'tvBtnLineup'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_close, "field 'rlClose'");
        target.rlClose = finder.castView(view, com.oaks.halanpro.R.id.rl_close, "field 'rlClose'");
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
        target.rlAll = finder.castView(view, com.oaks.halanpro.R.id.rl_all, "field 'rlAll'");
    }

    @Override
    public void unbind(T target) {
        target.tvLineupNum = null;
        target.rvList = null;
        target.tvBtnLineup = null;
        target.llNoData = null;
        target.rlClose = null;
        target.rlAll = null;
    }
}
