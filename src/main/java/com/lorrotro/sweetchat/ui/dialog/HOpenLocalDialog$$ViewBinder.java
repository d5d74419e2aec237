/*
 * Connects an HOpenLocalDialog to its layout. bind finds the notice text, the cancel and OK
 * containers and both button labels by id, casts each one and assigns it to the target's field,
 * and unbind sets those five fields back to null.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;

public class HOpenLocalDialog$$ViewBinder<T extends HOpenLocalDialog>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view;
    // findRequiredView rejects an absent id and castView rejects a view of the wrong type, each
    // reporting the quoted field name, so dialog_open_local must contain all five ids.
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = ((TextView)finder.castView(view, R.id.tv_notice, "field 'tvNotice'"));
    view = finder.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel'");
    target.rlCancel = ((RelativeLayout)finder.castView(view, R.id.rl_cancel, "field 'rlCancel'"));
    view = finder.findRequiredView(source, R.id.rl_ok, "field 'rlOk'");
    target.rlOk = ((RelativeLayout)finder.castView(view, R.id.rl_ok, "field 'rlOk'"));
    view = finder.findRequiredView(source, R.id.tv_oktext, "field 'tvOktext'");
    target.tvOktext = ((TextView)finder.castView(view, R.id.tv_oktext, "field 'tvOktext'"));
    view = finder.findRequiredView(source, R.id.tv_canceltext, "field 'tvCanceltext'");
    target.tvCanceltext = ((TextView)finder.castView(view, R.id.tv_canceltext, "field 'tvCanceltext'"));
  }

  @Override
  public void unbind(T target)
  {
    target.tvNotice = null;
    target.rlCancel = null;
    target.rlOk = null;
    target.tvOktext = null;
    target.tvCanceltext = null;
  }
}
