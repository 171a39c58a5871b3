/*
 * Looks up the two views the QR recharge screen uses inside a given source view and assigns them
 * to the activity's fields. unbind sets those fields back to null and throws IllegalStateException
 * on a second call.
 */
package com.obberel.family.ui.activity.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import butterknife.internal.Utils;

public class QRCodeRechargeActivity_ViewBinding implements Unbinder {
  public QRCodeRechargeActivity target;

  public QRCodeRechargeActivity_ViewBinding(QRCodeRechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in its message.
    target.mImagePay = Utils.findRequiredViewAsType(source, R.id.img_pay, "field 'mImagePay'", ImageView.class);
    target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvPayName'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call hit the guard above.
    this.target = null;

    target.mImagePay = null;
    target.mTvPayName = null;
  }
}
