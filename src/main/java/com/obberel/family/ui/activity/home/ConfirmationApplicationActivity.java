/*
 * Shows an appointment summary built from Intent extras and submits the appointment after a
 * balance check. initView reads the extras through initFromIntent, then starts the asset request;
 * every request passes this activity as its callback, so replies to 20001 (usable balance), 20010
 * (prepaid amount) and 20011 (submission) all reach apply, which tells them apart by key.
 * usableAmount and needMoney are the shared state: they start from a cached preference and zero,
 * are refreshed by replies, and are compared in checkBalanceThenSubmit. One confirmDialog serves
 * the title bar's left button and both bottom buttons, with its texts and listeners reset before
 * each show.
 */
package com.obberel.family.ui.activity.home;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.model.request.MaxMoneyBean;
import com.obberel.family.model.result.AssentsModel;
import com.obberel.family.ui.activity.mine.OnlineRechargeActivity;
import com.obberel.family.ui.activity.mine.SelectPeopleActivity;
import com.obberel.qqtel.R;

import app.Navigator;
import app.ui.MessageDialog;
import app.ui.TitleBar;
import app.util.ToastUtils;
import app.util.StringUtils;
import app.net.HttpClient;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util2.ClickableLinkSpan;

import java.util.ArrayList;
import java.util.List;

public class ConfirmationApplicationActivity extends BaseActivity implements ParamsCallback {
    public MessageDialog confirmDialog;//确认对话框
    /**
     * Created on first need and shown only when the required amount is larger than the balance.
     */
    public MessageDialog balanceDialog;
    public TextView mTvName;
    public TextView mTvPrisonName;
    public TextView mTvNames;
    public TextView mTvRemakes;
    public TextView tv_apply;
    public ImageView ViewLine;
    public LinearLayout mLinNums;
    public String freeNum;//免费预约次数
    /**
     * Seeded from the cached preference in initFromIntent, then overwritten by each 20001 reply
     * that carries an amount.
     */
    public float usableAmount;//可使用金额
    public String criminalId;//罪犯id
    public List<String> selectedIds;//同行人ID集合
    /**
     * Amount frozen for this booking, parsed from the 20010 reply; it stays 0 on a free booking
     * because that request is then never sent, so submission goes ahead unless the balance is
     * negative.
     */
    public float needMoney;

    @Override
    public void initView() {
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitleText("确认申请");

        // The title bar's left button asks before leaving; confirming finishes the activity,
        // cancelling only closes the dialog.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmDialog == null) confirmDialog = new MessageDialog(activity);
                MessageDialog dialog = confirmDialog;
                dialog.setRightText("确认");
                dialog.setLeftText("取消");
                dialog.setTitleText("确认取消");
                dialog.setMessageText("确认取消预约吗？");

                dialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });

                dialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                        confirmDialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // initFromIntent may itself start request 20010, so two requests can be in flight at once;
        // whichever reply reaches apply first calls hideLoading.
        initFromIntent();

        loadAssets();
    }

    /**
     * Requests the account's assets as request 20001; apply then sets usableAmount from the reply.
     * It is called again after returning from the recharge screen.
     */
    public final void loadAssets() {
        showLoading();//20001

        HttpClient.request(20001, HttpMethod.Json, "https://service.example/app/assets/one", AssentsModel.class)
                .execute(this);
    }

    public final void initFromIntent() {
        // An empty cached value counts as a zero balance; otherwise the stored text is parsed, so
        // "120.5" gives 120.5, and that value is used until the 20001 reply arrives.
        if (StringUtils.isEmpty(prefsUtil.getString("getUsable_amount", ""))) {
            usableAmount = 0;
        } else {
            usableAmount = Float.parseFloat(prefsUtil.getString("getUsable_amount", ""));
        }
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        if (!StringUtils.isEmpty(name)) mTvName.setText(name + "");

        String prison_name = intent.getStringExtra("prison_name");
        if (!StringUtils.isEmpty(prison_name)) mTvPrisonName.setText(prison_name + "");

        String names = intent.getStringExtra("names");
        // Companion ids are read only when a names extra is present; without one the list is empty
        // and the companion row and its divider line are hidden. selectedIds is sent as-is on
        // submission.
        if (!StringUtils.isEmpty(names)) {
            mTvNames.setText(names + "");
            selectedIds = intent.getStringArrayListExtra("selectId");
        } else {
            selectedIds = new ArrayList<>();
            ViewLine.setVisibility(View.GONE);
            mLinNums.setVisibility(View.GONE);
        }

        String prison_id = intent.getStringExtra("prison_id");
        freeNum = intent.getStringExtra("free_num");
        // Free path example: free_num "2" gives a note ending in 本次预约可 followed by a blue 免费, and
        // the button reads 免费预约; an absent free_num or "0" takes the paid path and asks the server
        // for the prepaid amount.
        if (!StringUtils.isEmpty(freeNum) && (Integer.parseInt(freeNum) > 0)) {//如果有免费次数
            mTvRemakes.setText(name + "有" + freeNum + "次免费预约次数，本次预约可");
            SpannableString spannableString = new SpannableString("免费");
            // The span only recolors its text: updateDrawState applies the default link styling,
            // then sets the title-blue color.
            ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.color_title_blue));
                }
            };
            // Exclusive-exclusive bounds keep the color on these characters and off any text
            // appended after them.
            spannableString.setSpan(clickableLinkSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRemakes.append(spannableString);
            tv_apply.setText("免费预约");
        } else {
            tv_apply.setText("申请预约");
            loadMaxExpenseByPrison(prison_id);//20010
        }

        // criminalId is first used when the booking is submitted in checkBalanceThenSubmit.
        criminalId = intent.getStringExtra("id");
    }

    /**
     * Sends call type "1" and the prison id as a JSON body under request 20010; apply turns the
     * reply into needMoney and the prepayment note.
     */
    public final void loadMaxExpenseByPrison(String prison_id) {
        showLoading();//20010

        MaxMoneyBean myBean = new MaxMoneyBean();
        myBean.setCallType("1");
        myBean.setPrisonId("" + prison_id);
        String json = gson.toJson(myBean, MaxMoneyBean.class);

        HttpClient.request(20010, HttpMethod.Json, "https://service.example/app/room/expend/max", LogOutModel.class)
                .putJsonParams(json).execute(this);
    }

    /**
     * Handles both bottom buttons by view id. Apply asks for confirmation and then runs the
     * balance check; cancel asks the same question as the title bar's left button.
     */
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply:
                if (confirmDialog == null) confirmDialog = new MessageDialog(activity);
                MessageDialog dialog = confirmDialog;
                dialog.setRightText("确认");
                dialog.setLeftText("取消");
                dialog.setTitleText("确认申请");
                dialog.setMessageText("确认申请预约吗？");

                dialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });

                dialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The balance dialog is a separate instance, so dismissing confirmDialog
                        // right after does not close a recharge prompt that the check has just
                        // opened.
                        checkBalanceThenSubmit(); //提交预约
                        confirmDialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_cancle:
                if (confirmDialog == null) confirmDialog = new MessageDialog(activity);
                dialog = confirmDialog;
                dialog.setRightText("确认");
                dialog.setLeftText("取消");
                dialog.setTitleText("确认取消");
                dialog.setMessageText("确认取消预约吗？");

                dialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });

                dialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                        confirmDialog.dismiss();
                    }
                });

                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 请求提交预约
     */
    public final void checkBalanceThenSubmit() {
        // Compares the two shared amounts: with needMoney 50 and usableAmount 30 the recharge
        // prompt opens; with 30 and 30, or on a free booking where needMoney is 0, the appointment
        // is sent as request 20011.
        Log.i("devil", "needMoney--" + needMoney + "---+" + "usable_amount--" + usableAmount);
        if (needMoney > usableAmount) {
            if (balanceDialog == null) balanceDialog = new MessageDialog(activity);
            MessageDialog dialog = balanceDialog;
            dialog.setRightText("充值");
            dialog.setLeftText("取消");
            dialog.setTitleText("申请预约");
            dialog.setMessageText("您的余额不足，请立即充值");

            dialog.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    balanceDialog.dismiss();
                }
            });

            // Recharge opens OnlineRechargeActivity with request code 1001; onActivityResult then
            // reloads assets, so a retry compares against the new balance.
            dialog.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //充值
                    Navigator.startActivityForResult(activity, OnlineRechargeActivity.class, 1001);
                    balanceDialog.dismiss();

                }
            });
            dialog.show();
        } else {
            showMessage("预约请求中");
            MaxMoneyBean myBean = new MaxMoneyBean();
            // The same MaxMoneyBean type carries this request, here with only the prisoner id and
            // the companion ids set.
            myBean.setCriminalId("" + criminalId);
            myBean.setEntourageIds(selectedIds);
            String json = gson.toJson(myBean, MaxMoneyBean.class);

            HttpClient.request(20011, HttpMethod.Json, "https://service.example/app/meetAppointment/add", LogOutModel.class)
                    .putJsonParams(json).isAutoToastInfo(true).execute(this);
        }
    }

    @Override
    public void apply(ParamBundle bundle) {
        hideLoading();
        // The key is the request id that was passed to HttpClient.request, and it picks the branch
        // below.
        int id = (int) bundle.key;
        // A reply without success set shows the text of a single-value reply and skips the per-id
        // handling, whatever id it came with.
        if (!bundle.success) {
            if (bundle.value instanceof LogOutModel) {
                ToastUtils.showToast(bundle.value.toString() + "");
            }
            return;
        }
        switch (id) {
            case 20011://提交预约
                LogOutModel model = (LogOutModel) bundle.value;
                if (!StringUtils.isEmpty(model) && !StringUtils.isEmpty(model.getCode())) {
                    // Only code 0 counts as success: it closes SelectAccompanyPersonnelActivity
                    // and SelectPeopleActivity through their static instance fields, then this
                    // screen; any other code leaves all three open.
                    if (model.getCode() == 0) {//预约成功
                        ToastUtils.showToast("预约成功");
                        SelectAccompanyPersonnelActivity.instance.finish();
                        SelectPeopleActivity.instance.finish();
                        finish();
                    }
                }
                break;
            case 20001://资产查询
                hideLoading();
                AssentsModel assetsModel = (AssentsModel) bundle.value;
                // Each level is checked before the amount is parsed; if any level is empty,
                // usableAmount keeps its earlier value.
                if (!StringUtils.isEmpty(assetsModel) && !StringUtils.isEmpty(assetsModel.getData())
                        && !StringUtils.isEmpty(assetsModel.getData().getUsableAmount())) {
                    usableAmount = Float.parseFloat(assetsModel.getData().getUsableAmount());
                }
                break;
            case 20010://预付金额查询
                LogOutModel prepayModel = (LogOutModel) bundle.value;
                // The reply's data holds the amount as text: "20" sets needMoney to 20, and
                // setText replaces the note, which then reads 本次预约需预支付, an orange 20 and the
                // sentence about freezing and settlement.
                if (!StringUtils.isEmpty(prepayModel) && !StringUtils.isEmpty(prepayModel.getData())) {
                    needMoney = Float.parseFloat(prepayModel.getData());
                    mTvRemakes.setText("本次预约需预支付");
                    SpannableString spannableString = new SpannableString(prepayModel.getData() + "");
                    ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(activity.getResources().getColor(R.color.color_ec5d29));
                        }
                    };
                    spannableString.setSpan(clickableLinkSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvRemakes.append(spannableString);
                    mTvRemakes.append("，点击申请预约即从您的账户余额中冻结相应费用。在会见结束后，会根据您的会见时长进行结算。");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirmation_application;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                loadAssets();
                break;
            default:
                break;
        }
    }
}
