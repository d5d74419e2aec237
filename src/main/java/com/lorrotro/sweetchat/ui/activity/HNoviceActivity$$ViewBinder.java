/*
 * Binds rlAll of HNoviceActivity to the view with id rl_all, required and cast to RelativeLayout,
 * and unbind sets it back to null; the id comes from the com.oaks.halanpro R class.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HNoviceActivity$$ViewBinder<T extends HNoviceActivity>  implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
        target.rlAll = (RelativeLayout) finder.castView(view, R.id.rl_all, "field 'rlAll'");
    }

    @Override
    public void unbind(T target) {
        target.rlAll = null;
    }
}
