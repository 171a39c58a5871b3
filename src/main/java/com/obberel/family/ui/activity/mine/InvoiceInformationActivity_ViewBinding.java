/*
 * Binds the three TextView fields of InvoiceInformationActivity and two click targets, forwarding
 * clicks to OnViewOnClick through debouncing listeners. The title-selector view is both a field
 * and a click target, so it is looked up once and reused. unbind clears the fields first, then the
 * listeners.
 */
package com.obberel.family.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class InvoiceInformationActivity_ViewBinding implements Unbinder {
  public InvoiceInformationActivity target;

  public View viewTvSelectTvRiseName;

  public View viewBtnConfirmBilling;

  public InvoiceInformationActivity_ViewBinding(final InvoiceInformationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_tv_rise_name, "field 'mTvRiseName' and method 'OnViewOnClick'");
    // castView checks that the view found above is a TextView and throws with the given
    // description if not, so one view object serves as both field and click source.
    target.mTvRiseName = Utils.castView(view, R.id.tv_select_tv_rise_name, "field 'mTvRiseName'", TextView.class);
    viewTvSelectTvRiseName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewOnClick(p0);
      }
    });
    // These two views are bound only as fields and get no listener.
    target.mTvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'mTvInvoiceContent'", TextView.class);
    target.mTvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'mTvInvoiceAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_billing, "method 'OnViewOnClick'");
    viewBtnConfirmBilling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local target copy, because this.target was cleared just above.
    target.mTvRiseName = null;
    target.mTvInvoiceContent = null;
    target.mTvInvoiceAmount = null;

    viewTvSelectTvRiseName.setOnClickListener(null);
    viewTvSelectTvRiseName = null;
    viewBtnConfirmBilling.setOnClickListener(null);
    viewBtnConfirmBilling = null;
  }
}
