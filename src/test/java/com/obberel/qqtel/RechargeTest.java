package com.obberel.qqtel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.module.app.support.pay.PayHelper;
import com.obberel.family.ui.activity.mine.OnlineRechargeActivity;
import com.obberel.family.ui.activity.wallet.QRCodeRechargeActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Recharging online (Alipay, WeChat) and by QR code; payment goes through only when the billing
 * stand-in is set paid by the test itself.
 */
public class RechargeTest extends AppTestBase {

    private OnlineRechargeActivity recharge;

    /**
     * The paid flag is static. It is reset after every test so a paid test cannot leak into the
     * next one.
     */
    @After
    public void unpaid() {
        PayHelper.setPaid(false);
    }

    private void open() {
        signedIn(USER);
        recharge = launch(OnlineRechargeActivity.class);
        // The recharge screen offers four amounts from the backend's configuration.
        assertEquals(4, recharge.moneyAdapter.getData().size());
    }

    private void pay(int wayId) {
        click(recharge, wayId);
        click(recharge, R.id.btn_confirm_recharge);
        // The payment result arrives later, so the test waits for the first toast and then lets
        // the app settle.
        waitUntil(() -> toast() != null);
        settle();
    }

    @Test
    public void alipayIsUnpaidByDefaultAndNothingIsCredited() {
        open();
        pay(R.id.lin_alipay);

        // An unpaid order leaves the screen open and the balance at 200.00.
        assertEquals("errorCode=4000", toast());
        assertFalse(recharge.isFinishing());
        assertEquals("200.00", server.user(USER).get("usableAmount").getAsString());
    }

    @Test
    public void aPaidAlipayOrderIsFinishedAndRaisesTheBalance() {
        PayHelper.setPaid(true);
        open();
        // Row 1 raises the balance from 200.00 to 300.00, so it stands for 100.00.
        click(recharge.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        pay(R.id.lin_alipay);
        assertEquals("支付成功", toast());

        // The screen closes only 1000 ms after the success toast.
        later(1000);

        assertTrue(recharge.isFinishing());
        assertEquals("300.00", server.user(USER).get("usableAmount").getAsString());
        assertEquals(1, server.state.getAsJsonArray("flows").get(0).getAsJsonObject().get("group").getAsInt());
    }

    @Test
    public void wechatPayNeedsWechatInstalled() {
        open();
        click(recharge, R.id.lin_wechat_pay);
        click(recharge, R.id.btn_confirm_recharge);

        assertEquals("没有安装微信,请先安装微信!", toast());
    }

    @Test
    public void anAmountOverTheLimitIsRefusedWithoutAnOrder() {
        // With no amount tapped, 200.00 plus the default 50 makes 250.00. That is over 220.00, so
        // the recharge is refused.
        server.state.getAsJsonObject("rechargeConfig").addProperty("totalLimit", "220.00");
        open();
        click(recharge, R.id.btn_confirm_recharge);

        assertEquals("账户金额不可超过220.00", toast());
        // Refused before any order: no request to recharge/common is logged.
        assertEquals(-1, server.log().toString().indexOf("recharge/common"));
    }

    @Test
    public void withoutALimitInTheConfigTheRechargeGoesAhead() {
        // With no totalLimit in the configuration, no limit check stops the order.
        server.state.getAsJsonObject("rechargeConfig").remove("totalLimit");
        open();
        pay(R.id.lin_alipay);

        assertEquals("errorCode=4000", toast());
        assertTrue(server.log().toString().contains("recharge/common"));
    }

    @Test
    public void theAgreementLinkOpens() {
        open();
        click(recharge, R.id.tv_recharge_agreement);
        assertEquals("https://service.example/xy/czxy", nextIntent(recharge).getStringExtra("url"));
    }

    @Test
    public void theQrWayDrawsTheOrderAsAQrCode() throws Exception {
        open();
        click(recharge, R.id.lin_qr_alipay_pay);
        click(recharge, R.id.btn_confirm_recharge);
        Intent qr = nextIntent(recharge);
        // No amount was tapped, so the default of 50 is sent.
        assertEquals("50", qr.getStringExtra("money"));

        QRCodeRechargeActivity screen = launch(QRCodeRechargeActivity.class, qr);
        assertEquals("支付宝收款码", screen.mTvPayName.getText().toString());
        Bitmap code = ((BitmapDrawable) screen.mImagePay.getDrawable()).getBitmap();
        // getPixels yields ARGB ints, which RGBLuminanceSource reads as they are.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(server.state.getAsJsonArray("orders").get(0).getAsJsonObject().get("orderInfo").getAsString(), text);
        // The QR code holds the order text sent to the backend, with the default amount as 50.00.
        assertTrue(text.contains("total_amount=50.00"));
    }
}
