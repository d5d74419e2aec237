/*
 * Looks up eleven views by resource id in the source and stores each into the matching field of
 * the label screen, then clears those same fields again on unbind. Both methods touch the same
 * field set, so a field added to one must be added to the other. The quoted field name passed with
 * each lookup is only used to describe the field when a required view cannot be found or has the
 * wrong type.
 */
package com.lorrotro.sweetchat.room.single.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.room.single.view.TagFlowLayout;

public class HSingleLabelActivity$$ViewBinder<T extends HSingleLabelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Plain View fields need only the lookup; fields of a narrower type also go through
        // castView, which checks the found view against the field type.
        target.vTop = (View) finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.vBg = (View) finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvOver = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_over, "field 'tvOver'"), R.id.tv_over, "field 'tvOver'");
        target.flTitle = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_title, "field 'flTitle'"), R.id.fl_title, "field 'flTitle'");
        target.ivPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.etEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_edit, "field 'etEdit'"), R.id.et_edit, "field 'etEdit'");
        target.tfTag = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tf_tag, "field 'tfTag'"), R.id.tf_tag, "field 'tfTag'");
        target.tvOk = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'"), R.id.tv_ok, "field 'tvOk'");
        // This lookup takes its id from a different R class than the other fields, so the layout
        // must contain a view carrying that id.
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.oaks.halanpro.R.id.rv_list, "field 'rvList'"), com.oaks.halanpro.R.id.rv_list, "field 'rvList'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the references to the view tree, so the activity's handlers
        // must not run after unbind.
        target.vTop = null;
        target.vBg = null;
        target.ivBack = null;
        target.tvOver = null;
        target.flTitle = null;
        target.ivPhoto = null;
        target.tvName = null;
        target.etEdit = null;
        target.tfTag = null;
        target.tvOk = null;
        target.rvList = null;
    }
}
