/*
 * Runs the wallet top-up screen. On start it requests the recharge config (key 25002), which fills
 * the horizontal amount list, the current balance and the total limit. The user then picks an
 * amount and one of four pay ways. confirmrecharge checks balance plus amount against the limit,
 * then either posts an order (25004) for pay ways 1 and 2 or hands the amount to
 * QRCodeRechargeActivity for 5 and 6. A successful payment, reported through PayHelper or through
 * an EventMessage with action 1004, schedules a finish request (25003) one second later, and
 * apply, which handles all three responses by key, closes the screen on a zero result code.
 */
package com.obberel.family.ui.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obberel.family.ProjectApplication;
import com.obberel.family.adapter.MoneyAdapter;
import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.model.request.EventMessage;
import com.obberel.family.model.request.QRCodeRechargeBean;
import com.obberel.family.model.request.RechargeBean;
import com.obberel.family.model.result.QRCodeRechargeModel;
import com.obberel.family.model.result.RechargeMoneyModel;
import com.obberel.family.model.result.WechatPayReg;
import com.obberel.family.ui.activity.wallet.QRCodeRechargeActivity;
import com.obberel.qqtel.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.TitleBar;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.net.HttpRequest;
import app.util2.DelayedTask;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import com.module.app.support.pay.PayHelper;
import app.callback.SelectCallback;
import app.Navigator;
import app.net.HttpClient;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineRechargeActivity extends BaseActivity implements ParamsCallback {

    public RecyclerView recyclerView;
    public ImageView ImgAlipay;
    public ImageView ImgWechat;

    public MoneyAdapter moneyAdapter;
    /**
     * Amount strings split from the config's comma list; positions clicked in moneyAdapter index
     * into this list, so it must be replaced together with the adapter data.
     */
    public List<String> options;
    /**
     * Kept as text from the config and parsed only in confirmrecharge; stays null when the config
     * omits it.
     */
    public String curAmount;
    /**
     * Upper bound for balance plus chosen amount, as text; when null or empty, confirmrecharge
     * skips the limit check.
     */
    public String totalLimit;

    /**
     * 1 支付宝
     * 2 微信
     * 5 支付宝扫码
     * 6 扫码
     */
    public int payWay = 1;
    /**
     * Set to the first option once the config arrives; both the limit check and the order request
     * use it.
     */
    public String selectedAmount;

    public PayHelper payHelper;
    /**
     * Order number from the 25004 reply, read later by submitRechargeFinish; the WeChat branch may
     * overwrite it with the number inside the pay parameters.
     */
    public String outOrderNo;
    public ImageView ImgWechatCode;
    public ImageView ImgQrCode;

    /**
     * Canceler for the pending finish request so onDestroy can stop it; only the most recent one
     * is kept.
     */
    public DelayedTask.Canceler finishTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_recharge;
    }

    @Override
    public void initView() {
        new TitleBar(activity).setTitleText("充值");

        // applyRechargeConfig writes into moneyAdapter, which is created further down, so the
        // config response must not be handled before initView has finished.
        loadRechargeConfig();
        initPaymentViews();
        payHelper = new PayHelper(activity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Created empty; the amounts arrive later through setNewData in applyRechargeConfig.
        moneyAdapter = new MoneyAdapter(null);
        recyclerView.setAdapter(moneyAdapter);

        moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!checkClickInterval())
                    return;

                // Highlights the tapped amount and records the matching option string, so the
                // visible selection and selectedAmount stay in step.
                moneyAdapter.setTextBackground(position);
                selectedAmount = options.get(position);
            }
        });
    }

    /**
     * Handles the agreement link and the four pay-way rows; each row sets payWay and marks exactly
     * its own image as selected, so the four images act as a single-choice group.
     */
    public void OnViewClick(View view) {

        if (!checkClickInterval())
            return;

        switch (view.getId()) {
            case R.id.tv_recharge_agreement:
                Navigator.openUrl(activity, "https://service.example/xy/czxy", "");
                break;
            case R.id.lin_alipay:
                payWay = 1;
                ImgAlipay.setImageResource(R.drawable.ic_select);
                ImgWechat.setImageResource(R.drawable.ic_unselect2);
                ImgWechatCode.setImageResource(R.drawable.ic_unselect2);
                ImgQrCode.setImageResource(R.drawable.ic_unselect2);
                break;
            case R.id.lin_wechat_pay:
                payWay = 2;
                ImgAlipay.setImageResource(R.drawable.ic_unselect2);
                ImgWechat.setImageResource(R.drawable.ic_select);
                ImgWechatCode.setImageResource(R.drawable.ic_unselect2);
                ImgQrCode.setImageResource(R.drawable.ic_unselect2);
                break;
            // ImgWechatCode is bound to the QR Alipay image, so it is the one marked for pay way
            // 5.
            case R.id.lin_qr_alipay_pay:
                payWay = 5;
                ImgAlipay.setImageResource(R.drawable.ic_unselect2);
                ImgWechat.setImageResource(R.drawable.ic_unselect2);
                ImgWechatCode.setImageResource(R.drawable.ic_select);
                ImgQrCode.setImageResource(R.drawable.ic_unselect2);
                break;
            case R.id.lin_qr_code:
                payWay = 6;
                ImgAlipay.setImageResource(R.drawable.ic_unselect2);
                ImgWechat.setImageResource(R.drawable.ic_unselect2);
                ImgWechatCode.setImageResource(R.drawable.ic_unselect2);
                ImgQrCode.setImageResource(R.drawable.ic_select);
                break;
        }
    }

    /**
     * Checks the top-up against the limit, then routes it by payWay. For example, balance "80" and
     * amount "50" give 130, which exceeds a limit of "100", so a toast is shown and nothing is
     * sent.
     */
    public void confirmrecharge(View view) {

        double cur=0.00;

        // Missing values count as zero; a value that is not a number makes Double.parseDouble
        // throw NumberFormatException.
        if(!StringUtils.isEmpty(curAmount)){
            cur=Double.parseDouble(curAmount);
        }

        if(!StringUtils.isEmpty(selectedAmount)){
            cur+=Double.parseDouble(selectedAmount);
        }

        // Without a limit from the config there is nothing to check against.
        if(!StringUtils.isEmpty(totalLimit) && cur>Double.parseDouble(totalLimit)){
            ToastUtils.showToast("账户金额不可超过"+totalLimit);
            return;
        }

        //payWay 1 支付宝 2 微信 5 支付宝扫码 6 扫码
        if (payWay == 1 || payWay == 2) {
            submitRechargeOrder();
        } else if (payWay == 5 || payWay == 6) {
            Intent intent = new Intent(activity, QRCodeRechargeActivity.class);
            intent.putExtra("money", "" + selectedAmount);
            intent.putExtra("payway", payWay);
            startActivity(intent);
        }
    }

    public final void loadRechargeConfig() {

        // apply hides this indicator when the 25002 response arrives; the config request carries
        // no body.
        showLoading();
        HttpRequest httpRequest = HttpClient.request(25002, HttpMethod.Json,
                "https://service.example/app/assetsRecharge/recharge/config", RechargeMoneyModel.class);
        httpRequest.execute(this);
    }

    public final void initPaymentViews() {
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {

        // Action 1004 carries an error code string as its object; only code "0" schedules the
        // finish request, and any other code or an empty one is ignored.
        if (event != null && event.action == 1004) {
            String errCode = (String) event.object;

            if (!StringUtils.isEmpty(errCode) && errCode.equals("0")) {
                scheduleFinishCheck();
            }
        }
    }


    public final void scheduleFinishCheck() {
        // Waits one second before asking the server to finish the order. A second call replaces
        // the stored canceler, and onDestroy can then no longer stop the first run.
        finishTimer = DelayedTask.postDelayed(new Runnable() {
            @Override
            public void run() {
                submitRechargeFinish();
            }
        }, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops a pending finish request so it does not run after the screen is destroyed.
        if (finishTimer != null) {
            finishTimer.cancel();
        }
    }

    public final void submitRechargeFinish() {

        // outOrderNo becomes the body of the finish request; apply closes the screen when the
        // 25003 reply has code 0.
        RechargeBean rechargeBean = new RechargeBean("" + outOrderNo);
        String Json = gson.toJson(rechargeBean, RechargeBean.class);

        HttpRequest httpRequest = HttpClient.request(25003, HttpMethod.Json,
                "https://service.example/app/assetsRecharge/finish", LogOutModel.class);
        httpRequest.putJsonParams(Json);
        httpRequest.execute(this);
    }

    public final void submitRechargeOrder() {

        showMessage("支付请求中");

        // Sends the chosen amount and payWay, both as strings; the reply is handled under key
        // 25004 in apply.
        QRCodeRechargeBean qrCodeRechargeBean = new QRCodeRechargeBean();
        qrCodeRechargeBean.setAmount("" + selectedAmount);
        qrCodeRechargeBean.setPayWay("" + payWay);
        String Json = gson.toJson(qrCodeRechargeBean, QRCodeRechargeBean.class);

        HttpRequest httpRequest = HttpClient.request(25004, HttpMethod.Json,
                "https://service.example/app/assetsRecharge/recharge/common", QRCodeRechargeModel.class);
        httpRequest.putJsonParams(Json);
        httpRequest.execute(this);
    }

    public final void startAlipayPay(String PayParams) {
        // Hands the order info string to PayHelper. The callback shows the error code or a cancel
        // toast, and on confirm schedules the same finish request as the WeChat event path.
        payHelper.pay(PayParams);
        payHelper.setCallback(new SelectCallback() {
            @Override
            public void onSelect(String errorCode) {
                ToastUtils.showToast("errorCode=" + errorCode);
            }

            @Override
            public void onConfirm(String data) {
                ToastUtils.showToast("支付成功");
                scheduleFinishCheck();
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast("取消支付");
            }
        });
    }

    public final void sendWechatPay(PayReq req) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(ProjectApplication.getInstance(), null);
        // The app id is registered before the install check; when WeChat is not installed, a toast
        // is shown and the request is dropped.
        api.registerApp(APP_ID);

        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("没有安装微信,请先安装微信!");
            return;
        } else {
            api.sendReq(req);
        }
    }

    /**
     * One callback for all three requests, dispatched on the request key. Loading is hidden first
     * on every response, and when success is false nothing further runs.
     */
    @Override
    public void apply(ParamBundle paramBundle) {

        hideLoading();

        if (!paramBundle.success)
            return;

        // paramBundle.key must be an Integer request key; unknown keys fall through the switch and
        // are ignored.
        switch ((Integer) paramBundle.key) {
            case 25004:
                QRCodeRechargeModel qrCodeRechargeModel = (QRCodeRechargeModel) paramBundle.value;
                if (!StringUtils.isEmpty(qrCodeRechargeModel) && !StringUtils.isEmpty(qrCodeRechargeModel.getData())) {

                    // The order number is stored first, so the finish request can use it whichever
                    // pay path follows.
                    if (!StringUtils.isEmpty(qrCodeRechargeModel.getData().getOutOrderNo())) {
                        outOrderNo = qrCodeRechargeModel.getData().getOutOrderNo();
                    }

                    // The path is chosen from payWay as it is now, so changing the pay-way row
                    // while the order request is pending changes which path handles the reply.
                    if (payWay == 1) {
                        if (!StringUtils.isEmpty(qrCodeRechargeModel.getData().getOrderInfo())) {
                            startAlipayPay(qrCodeRechargeModel.getData().getOrderInfo());
                        }
                    } else if (payWay == 2) {
                        if (!StringUtils.isEmpty(qrCodeRechargeModel.getData().getOrderInfo())) {

                            // For WeChat the order info is a JSON string of pay parameters. Each
                            // non-empty field is copied into the PayReq, and empty ones leave that
                            // PayReq field unset.
                            WechatPayReg weChatPayReg = gson.fromJson(qrCodeRechargeModel.getData().getOrderInfo(), WechatPayReg.class);
                            PayReq req = new PayReq();

                            if (!StringUtils.isEmpty(weChatPayReg.getAppid())) {
                                req.appId = weChatPayReg.getAppid();
                            }
                            if (!StringUtils.isEmpty(weChatPayReg.getNoncestr())) {
                                req.nonceStr = weChatPayReg.getNoncestr();
                            }
                            if (!StringUtils.isEmpty(weChatPayReg.getOut_order_no())) {
                                // The order number inside the WeChat parameters replaces the one
                                // read from the outer reply.
                                outOrderNo = weChatPayReg.getOut_order_no();
                            }
                            if (!StringUtils.isEmpty(weChatPayReg.getPackageX())) {
                                req.packageValue = weChatPayReg.getPackageX();
                            }
                            if (!StringUtils.isEmpty(weChatPayReg.getPartnerid())) {
                                req.partnerId = weChatPayReg.getPartnerid();
                            }
                            if (!StringUtils.isEmpty(weChatPayReg.getPrepayid())) {
                                req.prepayId = weChatPayReg.getPrepayid();
                            }
                            if (!StringUtils.isEmpty(weChatPayReg.getTimestamp())) {
                                req.timeStamp = weChatPayReg.getTimestamp();
                            }
                            if (!StringUtils.isEmpty(weChatPayReg.getSign())) {
                                req.sign = weChatPayReg.getSign();
                            }

                            sendWechatPay(req);
                        }
                    }
                }
                break;

            case 25002:
                RechargeMoneyModel moneyModel = (RechargeMoneyModel) paramBundle.value;
                // The config is applied only when both the model and its data are present.
                if (!StringUtils.isEmpty(moneyModel) && !StringUtils.isEmpty(moneyModel.getData())) {

                    applyRechargeConfig(moneyModel.getData());

                }
                break;

            case 25003:
                LogOutModel logOutModel = (LogOutModel) paramBundle.value;
                // A code of 0 closes the screen; any other code leaves it open and shows no
                // message.
                if (!StringUtils.isEmpty(logOutModel) && !StringUtils.isEmpty(logOutModel) && logOutModel.getCode() == 0) {
                    finish();
                }
                break;
        }
    }

    /**
     * Copies each non-empty config field and keeps the previous value for empty ones. For options
     * "50,100,200" the list holds three amounts and selectedAmount becomes "50". Arrays.asList
     * gives a fixed-size list backed by the split array.
     */
    public final void applyRechargeConfig(RechargeMoneyModel.DataDTO rechargeConfig) {

        if (!StringUtils.isEmpty(rechargeConfig.getOptions())) {
            options = Arrays.asList(rechargeConfig.getOptions().split(","));
            moneyAdapter.setNewData(options);
            selectedAmount = options.get(0);
        }

        if (!StringUtils.isEmpty(rechargeConfig.getCurAmount())) {
            curAmount=rechargeConfig.getCurAmount();
        }

        if (!StringUtils.isEmpty(rechargeConfig.getTotalLimit())) {
            totalLimit=rechargeConfig.getTotalLimit();
        }
    }
}
