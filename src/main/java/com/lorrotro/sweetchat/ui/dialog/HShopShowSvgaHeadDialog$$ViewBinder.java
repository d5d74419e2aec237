/*
 * ButterKnife view binder for HShopShowSvgaHeadDialog, found by its class name when
 * ButterKnife.bind is called on that dialog. bind looks up four required views in the inflated
 * layout and casts each into the dialog's package-visible fields, and unbind sets them back to
 * null.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.opensource.svgaplayer.SVGAImageView;

public class HShopShowSvgaHeadDialog$$ViewBinder<T extends HShopShowSvgaHeadDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.svg_show, "field 'svgShow'");
        target.svgShow = (SVGAImageView) finder.castView(view, R.id.svg_show, "field 'svgShow'");
        view = finder.findRequiredView(source, R.id.iv_close_zj, "field 'ivCloseZj'");
        target.ivCloseZj = (ImageView) finder.castView(view, R.id.iv_close_zj, "field 'ivCloseZj'");
        view = finder.findRequiredView(source, R.id.rl_zj_animate, "field 'rlZjAnimate'");
        target.rlZjAnimate = (RelativeLayout) finder.castView(view, R.id.rl_zj_animate, "field 'rlZjAnimate'");
        // This id comes from a different R class than the other three.
        view = finder.findRequiredView(source, com.oaks.halanpro.R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = (ImageView) finder.castView(view, com.oaks.halanpro.R.id.iv_icon, "field 'ivIcon'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in the dialog's dismiss; afterwards all four fields
        // are null.
        target.svgShow = null;
        target.ivCloseZj = null;
        target.rlZjAnimate = null;
        target.ivIcon = null;
    }
}
