/*
 * Finds the four views SelectPeopleActivity uses by their ids and stores them in its public
 * fields. It also sends clicks on the add-people row to OnViewClick through a debouncing listener.
 * unbind() undoes both steps.
 */
package com.obberel.family.ui.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class SelectPeopleActivity_ViewBinding implements Unbinder {
  public SelectPeopleActivity target;

  /**
   * Kept so that unbind() can remove the click listener it set.
   */
  public View addPrisonersView;

  public SelectPeopleActivity_ViewBinding(SelectPeopleActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw if an id is missing from the layout or has the wrong
    // type, so a layout mismatch fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.mTvAddBinding = Utils.findRequiredViewAsType(source, R.id.tv_add_binding, "field 'mTvAddBinding'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_add_prisoners, "method 'OnViewClick'");
    addPrisonersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPeopleActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, apply()'s null check on the refresh layout is what keeps a late
    // reply from failing.
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.imgAdd = null;
    target.mTvAddBinding = null;

    addPrisonersView.setOnClickListener(null);
    addPrisonersView = null;
  }
}
