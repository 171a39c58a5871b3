/*
 * Binds R.id.recycler to InvoiceHistoryActivity.recyclerView as a RecyclerView, and unbind clears
 * that field again.
 */
package com.obberel.family.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class InvoiceHistoryActivity_ViewBinding implements Unbinder {
  public InvoiceHistoryActivity target;

  public InvoiceHistoryActivity_ViewBinding(InvoiceHistoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable after this.target is nulled, so its field can
    // still be cleared. A second unbind throws instead.
    InvoiceHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
