/*
 * Lets the user withdraw balance to a chosen account. The balance comes from the stored maxMoney
 * preference, the minimum from request 21002, and the accounts from request 21001, which is
 * reloaded on every onResume. A tap on the withdraw button checks the typed amount against the
 * minimum and the balance, then asks for details with request 21003. Those details appear in a
 * confirm dialog whose button sends request 21004, and the success dialog finishes the activity.
 * All replies come back through apply keyed by request number. amount and accountId are shared
 * state written by the text watcher, the account-list reply and the route picker.
 */
package com.obberel.family.ui.activity.wallet;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.BasePageModel;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.model.request.SubmitAmountBean;
import com.obberel.family.model.result.AccountListModel;
import com.obberel.family.model.result.RoteModel;
import com.obberel.qqtel.R;

import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.http.HttpMethod;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.ui.TitleBar;
import app.ui.WithdrawalConfirmDialog;
import app.ui.WithdrawalDialog;
import app.ui.WithdrawalRouteDialog;
import app.ui.support.DecimalInputWatcher;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util2.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalActivity extends BaseActivity implements ParamsCallback, WithdrawalRouteDialog.RouteSelectListener {

    public TextView mTvOverstep;  //超过账户余额
    public ImageView mIcon;   //账户图标
    public TextView mTvAccountName;  //账户
    public EditText mEtAmount;   //输入额度
    public TextView mTvWithdrawal;  //申请提现
    public TextView mTvMoney;  //当前余额
    public TextView mTvAll;    //全部提现
    public TextView mTvCustomer;      //客服电话
    /**
     * Parsed from the maxMoney preference in initView; stays 0 when that preference is empty.
     */
    public double balance; //余额
    /**
     * Stays 0 until a 21002 reply parses; onClickView checks it with StringUtils.isEmpty before
     * using it.
     */
    public double minMoney; //最小金额
    /**
     * amount holds the typed text with spaces removed, set by the watcher; accountId is the
     * account a withdrawal goes to, set by the 21001 reply or by onRouteSelected.
     */
    public String amount, accountId;  //金额、账户id
    /**
     * Shared by the minimum-amount warning and the submitted notice.
     */
    public WithdrawalDialog tipDialog;    //提示弹窗
    public WithdrawalConfirmDialog accountDialog;  //提现申请账户信息
    public WithdrawalRouteDialog accountPicker;
    /**
     * Replaced by the list from each 21001 reply and handed to the picker whenever it opens.
     */
    public List<AccountListModel.DataDTO.DataDTOBean> accountList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initView() {
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitleText("提现");
        initViews();

        accountList = new ArrayList<>();
        String total = prefsUtil.getString("maxMoney", "");
        if (!StringUtils.isEmpty(total)) {
            // Double.parseDouble throws NumberFormatException if the stored text is not a number.
            balance = Double.parseDouble(total);
        }
        //可提现金额
        bindAmountWatcher();
        //获取最低提现金额
        requestWithdrawLimit();
        // The button stays unclickable until the watcher sees non-empty text.
        mTvWithdrawal.setClickable(false);
        String userMobile = prefsUtil.getString("customer_service_phone", "");//客服号码
        // append adds the number after any text the layout already gives this view.
        mTvCustomer.append(userMobile + "");
        mTvMoney.setText("当前账户余额" + PriceFormatter.formatPrice(balance + "") + "元，");
    }

    /**
     * 最低提现额度
     */
    public final void requestWithdrawLimit() {
        // Sends no body; the reply's data string is the minimum amount, which case 21002 parses.
        HttpRequest request = HttpClient.request(21002, HttpMethod.Json, "https://api.example/app/assetsBack/back/limit", LogOutModel.class);
        request.execute(this);
    }

    @Override
    public void apply(ParamBundle paramBundle) {
        if (!paramBundle.success) {
            // A refused request, a withdrawal included, shows the server's message and is not
            // reported as submitted.
            hideLoading();
            return;
        }
        // The key is the request number given to HttpClient.request in the method that sent it.
        switch ((Integer) paramBundle.key) {
            case 21002:
                LogOutModel logOutModel = (LogOutModel) paramBundle.value;
                if (!StringUtils.isEmpty(logOutModel) && !StringUtils.isEmpty(logOutModel.getData())) {
                    // A data string that is not a number throws NumberFormatException here.
                    minMoney = Double.parseDouble(logOutModel.getData());

                }
                break;
            case 21004:
                hideLoading();
                LogOutModel submitModel = (LogOutModel) paramBundle.value;
                // Any non-empty reply counts as submitted. This listener replaces any earlier one
                // on the shared dialog, and pressing it both closes the dialog and ends the
                // screen.
                if (!StringUtils.isEmpty(submitModel)) {
                    if (tipDialog == null) {
                        tipDialog = new WithdrawalDialog(activity);
                    }
                    tipDialog.setContentText("您的申请已提交");
                    tipDialog.setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipDialog.dismiss();
                            activity.finish();
                        }
                    });
                    tipDialog.show();

                }
                break;
            case 21003:
                hideLoading();
                RoteModel roteModel = (RoteModel) paramBundle.value;
                if (!StringUtils.isEmpty(roteModel) && !StringUtils.isEmpty(roteModel.getData())) {
                    // Built once and reused. Its confirm button reads amount and accountId when
                    // pressed, not when this reply arrived, so a different account picked in
                    // between is the one submitted.
                    if (accountDialog == null) {
                        accountDialog = new WithdrawalConfirmDialog(activity);
                    }
                    accountDialog.show();
                    accountDialog.bindData(roteModel.getData());
                    accountDialog.setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //申请提现
                            submitBackRequest();
                            accountDialog.dismiss();
                        }
                    });

                }
                break;
            case 21001:  //提现账户列表
                hideLoading();
                AccountListModel accountListModel = (AccountListModel) paramBundle.value;
                // When any part of this check fails, the earlier list, label and accountId are
                // kept.
                if (!StringUtils.isEmpty(accountListModel) && !StringUtils.isEmpty(accountListModel.getData()) && !StringUtils.isEmpty(accountListModel.getData().getData())) {
                    accountList.clear();
                    accountList = accountListModel.getData().getData();
                    // Keeps a chosen account across the reload done in onResume; the first load, or
                    // a chosen account no longer listed, falls back to the first entry.
                    AccountListModel.DataDTO.DataDTOBean shown = accountList.get(0);
                    // Example: with accountId "7" and listed ids "3" and "7", shown becomes the
                    // "7" entry; with accountId "9", shown stays the "3" entry and accountId
                    // becomes "3".
                    for (AccountListModel.DataDTO.DataDTOBean account : accountList) {
                        if (!StringUtils.isEmpty(accountId) && accountId.equals(account.getId())) {
                            shown = account;
                        }
                    }
                    accountId = shown.getId();

                    // The label and icon show the account that a withdrawal will go to.
                    if (!StringUtils.isEmpty(shown.getPayName())) {
                        mTvAccountName.setText(shown.getPayName());
                    }
                    if (!StringUtils.isEmpty(shown.getPayWay())) {
                        // Pay way 1 and 2 each pick their own icon; any other value leaves the
                        // current icon.
                        if (shown.getPayWay() == 1) {
                            mIcon.setImageResource(R.mipmap.ic_alipay);
                        } else if (shown.getPayWay() == 2) {
                            mIcon.setImageResource(R.mipmap.ic_wechat_pay);
                        }
                    }

                }
                break;

        }
    }

    /**
     * Receives clicks from the three views wired up by the view binding.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_all_withdrawal:
                // balance + "" gives Java's double text, such as "100.0" for 100. Setting the text
                // runs the watcher, which updates amount and the button.
                mEtAmount.setText(balance + "");
                break;
            case R.id.tv_withdrawal:
                // While the minimum is unknown, the tap only starts a new limit request and does
                // not check the amount.
                if(StringUtils.isEmpty(minMoney)){
                    ToastUtils.showToast("获取最低提现金额中");
                    requestWithdrawLimit();
                }else {
                    // Example: minimum 10 and input "5" shows the minimum warning; input "50" with
                    // balance 30 shows the over-balance toast; input "20" with balance 30 sends
                    // request 21003.
                    double inputAmount = Double.parseDouble(amount);
                    if (minMoney > inputAmount) {
                        if (tipDialog == null) {
                            tipDialog = new WithdrawalDialog(activity);
                        }
                        tipDialog.setContentText("目前仅支持" + minMoney + "元以上的提现");
                        tipDialog.show();
                    } else {
                        if (balance < Double.parseDouble(amount)) {
                            ToastUtils.showToast("当前金额已大于您的账户余额");
                        } else {
                            //申请提现
                            requestWithdrawInfo(amount);
                        }

                    }
                }

                break;
            case R.id.rela_account:
                Log.i("devil", "mList----" + accountList.size());

                // Built once with this activity as its RouteSelectListener; after show, each
                // opening hands it the current accountId and list.
                if (accountPicker == null) {
                    accountPicker = new WithdrawalRouteDialog(this);
                }
                accountPicker.show();
                accountPicker.setData(accountId, accountList);
                break;
        }
    }

    /**
     * 提交提现申请
     */
    public final void submitBackRequest() {
        // Reads amount and accountId at call time, after the user confirmed in the details dialog.
        showLoading();
        SubmitAmountBean submitAmountBean = new SubmitAmountBean();
        submitAmountBean.setAccountId(accountId + "");
        submitAmountBean.setBackAmount(amount + "");
        String json = gson.toJson(submitAmountBean, SubmitAmountBean.class);
        HttpRequest request = HttpClient.request(21004, HttpMethod.Json, "https://api.example/app/assetsBack/add", LogOutModel.class)
                .putJsonParams(json);
        request.execute(this);
    }


    /**
     * 申请账户列表
     */
    public final void requestAccountList() {
        showLoading();
        BasePageModel basePageModel = new BasePageModel();
        // Built from the fixed values 1 and 10 on every call, so each reload sends the same page
        // request.
        BasePageModel.PageDTO pageDTO = new BasePageModel.PageDTO(1, 10);
        basePageModel.setPageDTO(pageDTO);
        String json = gson.toJson(basePageModel, BasePageModel.class);
        HttpRequest request = HttpClient.request(21001, HttpMethod.Json, "https://api.example/app/backAccount/list", AccountListModel.class)
                .putJsonParams(json);
        request.execute(this);
    }

    /**
     * 提现信息
     */
    public final void requestWithdrawInfo(String amount) {
        showLoading();
        SubmitAmountBean submitAmountBean = new SubmitAmountBean();
        // Only the amount is sent; the RoteModel reply fills the confirm dialog at case 21003.
        submitAmountBean.setAmount(amount);
        String json = gson.toJson(submitAmountBean, SubmitAmountBean.class);
        HttpRequest request = HttpClient.request(21003, HttpMethod.Json, "https://api.example/app/assetsBack/back/Info", RoteModel.class)
                .putJsonParams(json);
        request.execute(this);
    }

    /**
     * 限制文本框
     */
    public final void bindAmountWatcher() {
        // Runs on every text change, including the one made by the all-balance button.
        DecimalInputWatcher decimalInputWatcher = new DecimalInputWatcher(mEtAmount) {
            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed before the text is stored, and that stored value is what
                // onClickView parses later.
                amount = mEtAmount.getText().toString().replace(" ", "");
                if (!StringUtils.isEmpty(amount) && amount.length() > 0) {
                    // 改变背景的逻辑
                    mTvWithdrawal.setBackground(getDrawable(R.drawable.shape_color4977e8_round10));
                    mTvWithdrawal.setClickable(true);
                    mTvWithdrawal.setTextColor(Color.parseColor("#ffffff"));
                    // Example: balance 50 and input "60" hides the balance line and the
                    // all-balance button and shows the over-balance notice; input "40" restores
                    // them. Each visibility call runs only when the state has to change.
                    if (balance < Double.parseDouble(amount)) {
                        if (mTvMoney.getVisibility() == View.VISIBLE) {
                            mTvMoney.setVisibility(View.GONE);
                        }
                        if (mTvAll.getVisibility() == View.VISIBLE) {
                            mTvAll.setVisibility(View.GONE);
                        }
                        if (mTvOverstep.getVisibility() == View.GONE) {
                            mTvOverstep.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mTvMoney.getVisibility() == View.GONE) {
                            mTvMoney.setVisibility(View.VISIBLE);
                        }
                        if (mTvAll.getVisibility() == View.GONE) {
                            mTvAll.setVisibility(View.VISIBLE);
                        }
                        if (mTvOverstep.getVisibility() == View.VISIBLE) {
                            mTvOverstep.setVisibility(View.GONE);
                        }
                    }


                } else {
                    // Empty text greys out the button and makes it unclickable, while amount keeps
                    // the empty string.
                    mTvWithdrawal.setBackground(getDrawable(R.drawable.shape_colordb_round10_2));
                    mTvWithdrawal.setClickable(false);
                    mTvWithdrawal.setTextColor(Color.parseColor("#707070"));
                }
            }
        };
        mEtAmount.addTextChangedListener(decimalInputWatcher);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show and on every return to the screen; the reply keeps the chosen
        // account while it is still listed.
        requestAccountList();
    }

    @Override
    public void onRouteSelected(AccountListModel.DataDTO.DataDTOBean dataDTOBean) {
        // Uses the same pay-way to icon mapping as the 21001 reply. An empty name, pay way or id
        // leaves the current label, icon or accountId unchanged.
        if (!StringUtils.isEmpty(dataDTOBean)) {
            if (!StringUtils.isEmpty(dataDTOBean.getPayName())) {
                mTvAccountName.setText(dataDTOBean.getPayName());
            }
            if (!StringUtils.isEmpty(dataDTOBean.getPayWay())) {
                if (dataDTOBean.getPayWay() == 1) {
                    mIcon.setImageResource(R.mipmap.ic_alipay);
                } else if (dataDTOBean.getPayWay() == 2) {
                    mIcon.setImageResource(R.mipmap.ic_wechat_pay);
                }
            }
            if(!StringUtils.isEmpty(dataDTOBean.getId())){
                accountId= dataDTOBean.getId();
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public final void initViews() {}
}
