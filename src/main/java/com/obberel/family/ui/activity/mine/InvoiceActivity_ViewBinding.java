/*
 * Connects five clickable views of InvoiceActivity to its OnViewClick through ButterKnife
 * debouncing listeners. The constructor looks up each id in the source view, stores it in a field
 * and attaches a listener that forwards the clicked view. unbind reverses this. Every tap
 * therefore reaches the same switch in InvoiceActivity, which picks the action by view id.
 */
package com.obberel.family.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  public InvoiceActivity target;

  public View viewLinVideoInvoice;

  public View viewLinShoppingInvoice;

  public View viewLinInvoiceTitle;

  public View viewLinInvoiceHistory;

  public View viewLinInvoiceHelp;

  /**
   * source must be the inflated layout that holds all five ids, because a missing one makes
   * findRequiredView throw while binding.
   */
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_video_invoice, "method 'OnViewClick'");
    viewLinVideoInvoice = view;
    // Each anonymous listener captures the final target parameter, so the activity stays reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shopping_invoice, "method 'OnViewClick'");
    viewLinShoppingInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_invoice_title, "method 'OnViewClick'");
    viewLinInvoiceTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_invoice_history, "method 'OnViewClick'");
    viewLinInvoiceHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_invoice_help, "method 'OnViewClick'");
    viewLinInvoiceHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against unbinding twice: the first call nulls target, so a repeated call throws
    // before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared before the fields are nulled, because the field is still needed to
    // reach setOnClickListener.
    viewLinVideoInvoice.setOnClickListener(null);
    viewLinVideoInvoice = null;
    viewLinShoppingInvoice.setOnClickListener(null);
    viewLinShoppingInvoice = null;
    viewLinInvoiceTitle.setOnClickListener(null);
    viewLinInvoiceTitle = null;
    viewLinInvoiceHistory.setOnClickListener(null);
    viewLinInvoiceHistory = null;
    viewLinInvoiceHelp.setOnClickListener(null);
    viewLinInvoiceHelp = null;
  }
}
