/*
 * Connects an InquiryPrisonersActivity to its inflated layout. The constructor looks up six views
 * by id, stores them in the activity's fields, and sends clicks on the name input and on both
 * search buttons to the activity's single OnClick method, which must tell them apart by view id.
 * The three clickable views are also kept in fields here so that unbind can detach their
 * listeners. unbind nulls every field it set and may run only once per binding.
 */
package com.obberel.family.ui.activity.home;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class InquiryPrisonersActivity_ViewBinding implements Unbinder {
  public InquiryPrisonersActivity activity;

  /**
   * Kept only so unbind can remove the click listener set on the name input.
   */
  public View etInputNameView;

  public View btnSearchView;

  public View btnSearch2View;

  public InquiryPrisonersActivity_ViewBinding(InquiryPrisonersActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the source has no view with this id, so the layout must contain
    // every id used below.
    view = Utils.findRequiredView(source, R.id.et_input_name, "field 'mETName' and method 'OnClick'");
    activity.mETName = Utils.castView(view, R.id.et_input_name, "field 'mETName'", EditText.class);
    etInputNameView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
    // main thread, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'OnClick'");
    activity.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search2, "field 'mBtnSearch2' and method 'OnClick'");
    activity.mBtnSearch2 = Utils.castView(view, R.id.btn_search2, "field 'mBtnSearch2'", Button.class);
    btnSearch2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnClick(p0);
      }
    });
    activity.mLinName = Utils.findRequiredViewAsType(source, R.id.lin_input_name, "field 'mLinName'", LinearLayout.class);
    activity.card = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'card'", CardView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InquiryPrisonersActivity activity = this.activity;
    // A second unbind throws here instead of dereferencing views that are already cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mETName = null;
    activity.mBtnSearch = null;
    activity.mBtnSearch2 = null;
    activity.mLinName = null;
    activity.card = null;
    activity.recyclerView = null;

    // Listeners are detached after the activity fields are cleared; the views are still held here
    // for this step.
    etInputNameView.setOnClickListener(null);
    etInputNameView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnSearch2View.setOnClickListener(null);
    btnSearch2View = null;
  }
}
