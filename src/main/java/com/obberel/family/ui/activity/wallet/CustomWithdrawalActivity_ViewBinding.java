/*
 * Wires CustomWithdrawalActivity's view fields and click handling to the inflated layout in the
 * ButterKnife binding pattern. The constructor looks up each required view, stores it in the
 * activity's public fields, and routes clicks on the confirm button and both payment rows to
 * OnClickView. unbind reverses all of it and may run only once.
 */
package com.obberel.family.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class CustomWithdrawalActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it is null after unbinding.
     */
    public CustomWithdrawalActivity target;

    /**
     * The click views are kept here because unbind must remove their listeners after the
     * activity's fields have been cleared.
     */
    public View viewSure;
    public View viewAlipay;
    public View viewWechatPay;

    public CustomWithdrawalActivity_ViewBinding(final CustomWithdrawalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout mismatch shows up at bind time.
        target.ImageAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'ImageAlipay'", ImageView.class);
        target.ImageWechat = Utils.findRequiredViewAsType(source, R.id.img_wechat_pay, "field 'ImageWechat'", ImageView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'mEtName'", EditText.class);
        // The confirm button is both a field and a click source, so it is looked up once and then
        // cast instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'OnClickView'");
        target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        viewSure = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run on the main thread, so a very fast second tap is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        target.mTvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'mTvCustomer'", TextView.class);
        // The payment rows only get click handlers; their tick icons are the separate image fields
        // bound above.
        view = Utils.findRequiredView(source, R.id.lin_alipay, "method 'OnClickView'");
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_wechat_pay, "method 'OnClickView'");
        viewWechatPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomWithdrawalActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ImageAlipay = null;
        target.ImageWechat = null;
        target.mEtAccount = null;
        target.mEtName = null;
        target.mBtnSure = null;
        target.mTvCustomer = null;

        // Removing the listeners drops the anonymous classes that capture the activity.
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWechatPay.setOnClickListener(null);
        viewWechatPay = null;
    }
}
