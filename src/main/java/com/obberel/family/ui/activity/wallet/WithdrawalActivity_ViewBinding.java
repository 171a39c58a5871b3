/*
 * Connects the withdrawal screen's views to the activity. The constructor looks up eight views in
 * the source view and stores them in the activity's fields. It also routes clicks on three of them
 * to onClickView through debouncing listeners. Those three clickable views are kept here so unbind
 * can detach their listeners. unbind clears the fields and listeners and throws
 * IllegalStateException if called a second time.
 */
package com.obberel.family.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  public WithdrawalActivity target;

  /**
   * The three views are held only so unbind can remove their listeners.
   */
  public View withdrawalView;

  public View allView;

  public View accountView;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
    this.target = target;

    // One variable is reused for each view that needs a click listener.
    View view;
    target.mTvOverstep = Utils.findRequiredViewAsType(source, R.id.tv_overstep, "field 'mTvOverstep'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_payway, "field 'mIcon'", ImageView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_amount, "field 'mEtAmount'", EditText.class);
    // findRequiredView throws if the id is missing, and castView then checks that the view is a
    // TextView; each message names the field and method.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'mTvWithdrawal' and method 'onClickView'");
    target.mTvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'mTvWithdrawal'", TextView.class);
    withdrawalView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap reaches
    // onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "field 'mTvAll' and method 'onClickView'");
    target.mTvAll = Utils.castView(view, R.id.tv_all_withdrawal, "field 'mTvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'mTvCustomer'", TextView.class);
    // The account row gets a click listener but fills no activity field.
    view = Utils.findRequiredView(source, R.id.rela_account, "method 'onClickView'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the guard above.
    this.target = null;

    target.mTvOverstep = null;
    target.mIcon = null;
    target.mTvAccountName = null;
    target.mEtAmount = null;
    target.mTvWithdrawal = null;
    target.mTvMoney = null;
    target.mTvAll = null;
    target.mTvCustomer = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    allView.setOnClickListener(null);
    allView = null;
    accountView.setOnClickListener(null);
    accountView = null;
  }
}
