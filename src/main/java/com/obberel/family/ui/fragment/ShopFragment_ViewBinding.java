/*
 * Binds ShopFragment.recyclerView to the recycler_news view of the given root and nulls it on
 * unbind. Unbinding twice throws IllegalStateException.
 */
package com.obberel.family.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class ShopFragment_ViewBinding implements Unbinder {
  public ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // Fails at once if recycler_news is absent from source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
