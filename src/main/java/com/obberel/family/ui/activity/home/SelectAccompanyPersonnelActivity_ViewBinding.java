/*
 * Connects a SelectAccompanyPersonnelActivity to its layout. It fills the activity's list, name,
 * prison name and remark views by id and sends clicks on the next button to onViewClick. The
 * button view is kept here only so unbind can remove its listener. unbind clears every field it
 * set and throws if called twice.
 */
package com.obberel.family.ui.activity.home;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class SelectAccompanyPersonnelActivity_ViewBinding implements Unbinder {
  public SelectAccompanyPersonnelActivity target;

  public View btnNextView;

  public SelectAccompanyPersonnelActivity_ViewBinding(SelectAccompanyPersonnelActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrisonName = Utils.findRequiredViewAsType(source, R.id.tv_prison_name, "field 'mTvPrisonName'", TextView.class);
    target.mLinRemakes = Utils.findRequiredViewAsType(source, R.id.card_remakes, "field 'mLinRemakes'", CardView.class);
    target.mTvRemakes = Utils.findRequiredViewAsType(source, R.id.tv_remakes, "field 'mTvRemakes'", TextView.class);
    // The id comes from com.baidu.ocrlib.R, which is also the R class the activity's switch
    // compares against; a different R would stop that case from matching.
    view = Utils.findRequiredView(source, com.baidu.ocrlib.R.id.btn_next, "method 'onViewClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAccompanyPersonnelActivity target = this.target;
    // Stops a second unbind, so views that are already cleared are never used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTvName = null;
    target.mTvPrisonName = null;
    target.mLinRemakes = null;
    target.mTvRemakes = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
