package com.module.app.support.pay;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.callback.SelectCallback;

/**
 * Stand-in for the Alipay payment helper (billing, not rebuilt here). By default nothing is paid:
 * pay() answers through the callback with Alipay's failure code 4000. Only a test's own call to
 * setPaid(true) makes payments succeed: then, as Alipay does, the order's notify_url is told the
 * trade succeeded before the app hears 9000. Answers come after pay() returns, on the main thread.
 */
public class PayHelper {

    public static final String FAILED = "4000";
    private static volatile boolean paid;

    private final Handler main = new Handler(Looper.getMainLooper());
    private SelectCallback callback;

    public PayHelper(Activity activity) {
    }

    /**
     * For tests only: whether payments go through.
     */
    public static void setPaid(boolean paidPayments) {
        paid = paidPayments;
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    /**
     * orderInfo is the order text the server signed: "key=value" pairs joined by '&', with
     * out_trade_no and notify_url among them.
     */
    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = paid && notifyMerchant(orderInfo);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (done) {
                            callback.onConfirm("9000");
                        } else {
                            callback.onSelect(FAILED);
                        }
                    }
                });
            }
        }).start();
    }

    private static String param(String orderInfo, String key) {
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith(key + "=")) {
                return Uri.decode(pair.substring(key.length() + 1));
            }
        }
        return null;
    }

    private static boolean notifyMerchant(String orderInfo) {
        String notifyUrl = param(orderInfo, "notify_url");
        String tradeNo = param(orderInfo, "out_trade_no");
        if (notifyUrl == null || tradeNo == null) {
            return false;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(("out_trade_no=" + Uri.encode(tradeNo) + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            out.close();
            return conn.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }
}
