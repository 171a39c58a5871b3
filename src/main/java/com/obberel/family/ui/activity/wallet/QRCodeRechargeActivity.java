/*
 * Shows a QR code for topping up an account. initView reads the amount and payment way from the
 * launching intent and calls requestQrCode. requestQrCode posts them as JSON under request key
 * 25103. apply turns the order info in the reply into a black-on-white QR bitmap and shows it in
 * mImagePay. initView writes to mTvPayName, so the generated view binding has to fill the view
 * fields before initView runs.
 */
package com.obberel.family.ui.activity.wallet;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.request.QRCodeRechargeBean;
import com.obberel.family.model.result.QRCodeRechargeModel;
import com.obberel.qqtel.R;

import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.http.HttpMethod;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.ui.TitleBar;
import app.ui.support.QrCodeUtil;
import app.util.DensityUtils;
import app.util.StringUtils;

public class QRCodeRechargeActivity extends BaseActivity implements ParamsCallback {

    public ImageView mImagePay;  //pay  二维码
    public TextView mTvPayName;  //收款码名称

    public String amount;
    /**
     * Starts at 5, but initView replaces it with the intent's payway extra, which falls back to 1
     * when the extra is absent.
     */
    public int payWay = 5;  //默认支付宝


    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_recharge;
    }

    @Override
    public void initView() {
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitleText("二维码充值");
        // StringUtils.isEmpty is given the Intent itself; when it reports empty, amount stays
        // unset and payWay keeps 5.
        if (!StringUtils.isEmpty(getIntent())) {
            amount = getIntent().getStringExtra("money");
            payWay = getIntent().getIntExtra("payway", 1);
            // Only 5 and 6 set a label; any other payway leaves the label as the layout defines
            // it.
            if (payWay == 5) {
                mTvPayName.setText("支付宝收款码");
            } else if (payWay == 6) {
                mTvPayName.setText("微信收款码");
            }
        }

        // Runs whether or not intent data was read, so the request can go out with the defaults.
        requestQrCode();


    }

    @Override
    public void apply(ParamBundle paramBundle) {
        // Called before the success check, so the loading message is cleared on every reply,
        // including ones that are then ignored.
        hideLoading();
        if (!paramBundle.success) {
            return;
        }
        // The key is the request number that requestQrCode passed to HttpClient.request.
        switch ((Integer) paramBundle.key) {
            case 25103:
                QRCodeRechargeModel qrCodeRechargeModel = (QRCodeRechargeModel) paramBundle.value;
                if (!StringUtils.isEmpty(qrCodeRechargeModel) && !StringUtils.isEmpty(qrCodeRechargeModel.getData())) {
                    if (!StringUtils.isEmpty(qrCodeRechargeModel.getData().getOrderInfo())) {
                        // dp2px converts 250 dp to pixels, so the code keeps the same physical
                        // size on screens of different density.
                        Bitmap bitmap = QrCodeUtil.createQrBitmap(qrCodeRechargeModel.getData().getOrderInfo(), DensityUtils.dp2px(activity, 250.0F), Color.BLACK, Color.WHITE);
                        mImagePay.setImageBitmap(bitmap);

                    }
                }


                break;
        }
    }


    /**
     * 二维码充值
     */
    public final void requestQrCode() {
        // Paired with the hideLoading call at the top of apply.
        showMessage("二维码生成中");
        QRCodeRechargeBean barCodeRechargeBean = new QRCodeRechargeBean();
        barCodeRechargeBean.setAmount(amount + "");
        barCodeRechargeBean.setPayWay(payWay + "");
        String json = gson.toJson(barCodeRechargeBean, QRCodeRechargeBean.class);
        // Key 25103 routes the reply to its case in apply, and the reply body is parsed into
        // QRCodeRechargeModel.
        HttpRequest request = HttpClient.request(25103, HttpMethod.Json, "https://api.example/app/assetsRecharge/recharge/common", QRCodeRechargeModel.class)
                .putJsonParams(json);
        request.execute(this);
    }
}
