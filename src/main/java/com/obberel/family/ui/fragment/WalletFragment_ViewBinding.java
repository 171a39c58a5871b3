/*
 * Looks up the wallet views by ID in the inflated layout, stores them in the fragment's fields,
 * and routes their clicks to the fragment's onViewClick. It keeps each clickable view so that
 * unbind can later remove its listener. It also clears the fragment fields, leaving them null. It
 * must be built after the layout exists, and it can be unbound only once.
 */
package com.obberel.family.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public WalletFragment target;

  /**
   * Kept only so that unbind can remove the click listener from each view.
   */
  public View viewBgView;
  public View tvFrozenAmountView;
  public View tvSelectView;
  public View tvWithdrawalView;
  public View tvRechargeView;

  /**
   * Each required lookup throws when its ID is missing from source; the description string names
   * the field and method for that error message.
   */
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mlistView'", ListView.class);
    view = Utils.findRequiredView(source, com.baidu.ocrlib.R.id.view_bg, "field 'mViewbg' and method 'onViewClick'");
    target.mViewbg = view;
    viewBgView = view;
    // Clicks go through a debouncing listener that drops a click arriving right after another one,
    // then reach onViewClick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_frozen_amount, "field 'mTvFrozenAmount' and method 'onViewClick'");
    target.mTvFrozenAmount = Utils.castView(view, R.id.tv_frozen_amount, "field 'mTvFrozenAmount'", TextView.class);
    tvFrozenAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClick'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tv_withdrawal' and method 'onViewClick'");
    target.tv_withdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tv_withdrawal'", CardView.class);
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // tv_recharge has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClick'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // A second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so fragment code that reaches them later
    // gets null.
    target.recyclerView = null;
    target.mlistView = null;
    target.mViewbg = null;
    target.mTvFrozenAmount = null;
    target.mTvSelect = null;
    target.mTvMoney = null;
    target.tv_withdrawal = null;
    target.mSwipeRefreshLayout = null;

    // Removes each listener so the views no longer call back into the fragment.
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    tvFrozenAmountView.setOnClickListener(null);
    tvFrozenAmountView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
