/*
 * Assigns the RecyclerView of a SystemMessageActivity from the layout by id, and clears it again
 * on unbind. findRequiredViewAsType throws if the id is missing or the view has another type.
 */
package com.obberel.family.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  public SystemMessageActivity target;

  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // Throws on a second unbind, which keeps the clearing step to one run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
