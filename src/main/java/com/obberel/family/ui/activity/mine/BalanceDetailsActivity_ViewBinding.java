/*
 * Binds the four clickable views of BalanceDetailsActivity to its OnViewClick method through
 * ButterKnife's debouncing listeners. The constructor looks each view up in source, keeps it in a
 * field and installs a listener. unbind later clears those listeners and fields, so the two calls
 * pair up once per binding.
 */
package com.obberel.family.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class BalanceDetailsActivity_ViewBinding implements Unbinder {
  public BalanceDetailsActivity target;

  public View viewLinRechargeRecord;

  public View viewLinRefundRecords;

  public View viewTvBalanceRefund;

  public View viewTvRecharge;

  public BalanceDetailsActivity_ViewBinding(final BalanceDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.lin_recharge_record, "method 'OnViewClick'");
    viewLinRechargeRecord = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_refund_records, "method 'OnViewClick'");
    viewLinRefundRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_refund, "method 'OnViewClick'");
    viewTvBalanceRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'OnViewClick'");
    viewTvRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of touching the views again. target is cleared first so
    // the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    viewLinRechargeRecord.setOnClickListener(null);
    viewLinRechargeRecord = null;
    viewLinRefundRecords.setOnClickListener(null);
    viewLinRefundRecords = null;
    viewTvBalanceRefund.setOnClickListener(null);
    viewTvBalanceRefund = null;
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
  }
}
