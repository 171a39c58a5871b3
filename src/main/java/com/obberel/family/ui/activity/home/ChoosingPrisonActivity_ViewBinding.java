/*
 * Looks up the two recycler views and the prison input field in the source view, failing at once
 * if an id is missing or has the wrong type, and writes them into the activity's fields; unbind
 * later clears those fields.
 */
package com.obberel.family.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import butterknife.internal.Utils;

public class ChoosingPrisonActivity_ViewBinding implements Unbinder {
  public ChoosingPrisonActivity target;

  public ChoosingPrisonActivity_ViewBinding(ChoosingPrisonActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recyclerView1'", RecyclerView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input_prison, "field 'mEtInput'", EditText.class);
  }

  @Override
  public void unbind() {
    ChoosingPrisonActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView1 = null;
    target.mEtInput = null;
  }
}
