/*
 * Binds the recharge screen's views by id into the activity's public fields. It wires the four
 * pay-way rows and the agreement link to OnViewClick through debouncing click listeners. The
 * clickable views are kept in fields so unbind can detach their listeners. unbind clears every
 * binding and may run only once.
 */
package com.obberel.family.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnlineRechargeActivity_ViewBinding implements Unbinder {
  public OnlineRechargeActivity target;

  public View alipayView;

  public View wechatPayView;

  public View qrCodeView;

  public View qrAlipayPayView;

  public View rechargeAgreementView;

  /**
   * Each required lookup throws when its id is absent, so the layout must contain all ten ids used
   * here.
   */
  public OnlineRechargeActivity_ViewBinding(final OnlineRechargeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ImgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'ImgAlipay'", ImageView.class);
    target.ImgWechat = Utils.findRequiredViewAsType(source, R.id.img_wechat_pay, "field 'ImgWechat'", ImageView.class);
    // img_qr_alipay_code goes into ImgWechatCode, the image that OnViewClick marks for pay way 5.
    target.ImgWechatCode = Utils.findRequiredViewAsType(source, R.id.img_qr_alipay_code, "field 'ImgWechatCode'", ImageView.class);
    target.ImgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'ImgQrCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_alipay, "method 'OnViewClick'");
    alipayView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, before the activity's own
    // checkClickInterval check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wechat_pay, "method 'OnViewClick'");
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_qr_code, "method 'OnViewClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_qr_alipay_pay, "method 'OnViewClick'");
    qrAlipayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_agreement, "method 'OnViewClick'");
    rechargeAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second call throw instead of touching fields that are already
    // cleared.
    OnlineRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ImgAlipay = null;
    target.ImgWechat = null;
    target.ImgWechatCode = null;
    target.ImgQrCode = null;

    // Removes each listener so the views no longer hold the inner classes that reference the
    // activity.
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    qrAlipayPayView.setOnClickListener(null);
    qrAlipayPayView = null;
    rechargeAgreementView.setOnClickListener(null);
    rechargeAgreementView = null;
  }
}
