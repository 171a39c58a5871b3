/*
 * Binds the recycler id into PrisonersActivity.recyclerView and clears it on unbind. unbind throws
 * IllegalStateException if called a second time, because the first call nulls target.
 */
package com.obberel.family.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import butterknife.internal.Utils;

public class PrisonersActivity_ViewBinding implements Unbinder {
  public PrisonersActivity target;

  public PrisonersActivity_ViewBinding(PrisonersActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrisonersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
