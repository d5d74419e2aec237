/*
 * Fills HRQRankActivity's four view fields by looking up their ids in the given source, and clears
 * them again on unbind.
 */
package com.lorrotro.sweetchat.ui.rank;

import butterknife.ButterKnife;

import com.oaks.halanpro.R;

public class HRQRankActivity$$ViewBinder<T extends HRQRankActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a layout missing any of these ids makes bind fail instead of
     * leaving a field null. castView then converts the found view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // rl_close is resolved through the imported R. The other three ids come from
        // com.lorrotro.sweetchat.R.
        target.rlClose = finder.castView(finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'"), R.id.rl_close, "field 'rlClose'");
        target.magicIndicator = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.magic_indicator, "field 'magicIndicator'"), com.lorrotro.sweetchat.R.id.magic_indicator, "field 'magicIndicator'");
        target.idStickynavlayoutViewpager = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'"), com.lorrotro.sweetchat.R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
        target.rlHelp = finder.castView(finder.findRequiredView(source, com.lorrotro.sweetchat.R.id.rl_help, "field 'rlHelp'"), com.lorrotro.sweetchat.R.id.rl_help, "field 'rlHelp'");
    }

    /**
     * Nulling the four fields releases the activity's references to the views once they are
     * unbound.
     */
    @Override
    public void unbind(T target) {
        target.rlClose = null;
        target.magicIndicator = null;
        target.idStickynavlayoutViewpager = null;
        target.rlHelp = null;
    }
}
