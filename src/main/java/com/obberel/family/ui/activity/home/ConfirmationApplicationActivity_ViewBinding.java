/*
 * Connects the confirmation layout's views to the activity's fields and routes taps on the apply
 * and cancel buttons to OnViewClick, which tells them apart by view id. Both listeners are
 * debouncing, so a quick second tap is dropped. The two clickable views are kept here so unbind
 * can detach their listeners after clearing the fields.
 */
package com.obberel.family.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmationApplicationActivity_ViewBinding implements Unbinder {
  public ConfirmationApplicationActivity target;

  public View applyView;
  public View cancelView;

  public ConfirmationApplicationActivity_ViewBinding(final ConfirmationApplicationActivity target,
      View source) {
    this.target = target;

    target.ViewLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'ViewLine'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrisonName = Utils.findRequiredViewAsType(source, R.id.tv_prison_name, "field 'mTvPrisonName'", TextView.class);
    target.mLinNums = Utils.findRequiredViewAsType(source, R.id.lin_nums, "field 'mLinNums'", LinearLayout.class);
    target.mTvNames = Utils.findRequiredViewAsType(source, R.id.tv_nams, "field 'mTvNames'", TextView.class);
    target.mTvRemakes = Utils.findRequiredViewAsType(source, R.id.tv_remakes, "field 'mTvRemakes'", TextView.class);
    View view;
    // tv_apply is both a field and a click source, so it is found once, cast for the field and
    // kept for its listener; tv_cancle is only a click source.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'OnViewClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'OnViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmationApplicationActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ViewLine = null;
    target.mTvName = null;
    target.mTvPrisonName = null;
    target.mLinNums = null;
    target.mTvNames = null;
    target.mTvRemakes = null;
    target.tv_apply = null;

    // Removing the listeners means these views no longer reach the activity through them.
    applyView.setOnClickListener(null);
    applyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
