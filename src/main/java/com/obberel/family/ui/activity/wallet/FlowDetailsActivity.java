/*
 * Shows one wallet transaction. initView reads the record id from the intent and loadDetail posts
 * it; apply receives the reply under the same request key and passes its data to bindDetail.
 * bindDetail uses the record's group (recharge, withdrawal, visit/call, back-office recharge) to
 * choose the labels and which rows are visible. It reads amounts, channel, status and reference
 * number from the sub-object that group uses. The reference found is kept in orderNo, shown
 * shortened, and copied in full by the copy label.
 */
package com.obberel.family.ui.activity.wallet;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.request.SwitchBean;
import com.obberel.family.model.result.FlowDetailsModel;
import com.obberel.qqtel.R;

import app.util2.PriceFormatter;
import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.ui.TitleBar;

public class FlowDetailsActivity extends BaseActivity implements ParamsCallback {

    /**
     * Shows the operation name chosen from the group code.
     */
    public TextView mTvType;

    /**
     * Payment channel label; it keeps its layout text when the code is not one the switches list.
     */
    public TextView mTvType2;

    public TextView mTvMoney;

    public TextView mTvCreateTime;

    /**
     * Shows a per-group amount: formatted for recharge, withdrawal and back-office, raw for
     * visit/call.
     */
    public TextView mTvBalance;

    /**
     * Status label taken from whichever sub-object the group uses; a code with no case leaves it
     * as it was.
     */
    public TextView tv_status;


    /**
     * Channel row, made visible for groups 1 and 2 and hidden for 3 and 4.
     */
    public LinearLayout lin_qudao;

    /**
     * Status row, hidden only for group 4.
     */
    public LinearLayout lin_status;

    /**
     * This row and the number, tv_prosion and start-time rows below are made visible only in group
     * 3.
     */
    public LinearLayout lin_name;
    public TextView tv_name;
    public LinearLayout lin_num;
    public TextView tv_num;
    public LinearLayout lin_prosion;
    public TextView tv_prosion;

    public LinearLayout lin_start_time;
    public TextView tv_time;

    public TextView tv_order_num;

    /**
     * Record id from the intent's "id" extra, sent as the detail request's id.
     */
    public String orderId;

    /**
     * Full reference number as last found by bindDetail; onClickView copies this value, while
     * tv_order_num shows a shortened form.
     */
    public String orderNo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_details;
    }

    @Override
    public void initView() {
        new TitleBar(activity).setTitleText("流水详情");

        // The intent is checked with StringUtils.isEmpty before the extra is read; if the check
        // fails, orderId keeps its default.
        if (!StringUtils.isEmpty(getIntent()))
            orderId = getIntent().getStringExtra("id");

        loadDetail();

    }

    /*
    加载详情
     */
    public final void loadDetail() {

        // Hidden again at the start of apply.
        showLoading();

        SwitchBean bean=new SwitchBean();
        // String concatenation makes the bean's id a string whatever orderId holds.
        bean.setId(""+orderId);

        String json=gson.toJson(bean,SwitchBean.class);

        // Key 23001 is what apply checks; the reply is parsed into FlowDetailsModel.
        HttpRequest.create(23001
                , HttpMethod.Json,
                "https://api.example/app/assetsChange/detail",
                FlowDetailsModel.class)
                .putJsonParams(json)
                .execute(this);
    }


    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_copynum:
                // Copies the full number, not the shortened text shown in tv_order_num.
                copyToClipboard("" + orderNo);
                break;


        }
    }


    //剪切到剪切板
    public void copyToClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Replaces the current clipboard content, then confirms with a toast.
        manager.setText(text);

        ToastUtils.showToast(activity.getString(R.string.ykf_copyok));

    }

    @Override
    public void apply(ParamBundle bundle) {
        // Hidden first so the spinner also clears on failed, empty or unrelated replies.
        hideLoading();
        if (!bundle.success)
            return;


        if ((int) bundle.key == 23001) {
            FlowDetailsModel result = (FlowDetailsModel) bundle.value;
            // Either an empty model or an empty data block leaves the screen as laid out.
            if (StringUtils.isEmpty(result))
                return;

            if (StringUtils.isEmpty(result.getData()))
                return;

            // Called only with non-empty data, so bindDetail does not check its own argument.
            bindDetail(result.getData());


        }


    }

    public final void bindDetail(FlowDetailsModel.DataDTO data) {

        //金额
        if (!StringUtils.isEmpty(data.getAmount())) {
            // Top amount line, formatted the same way for every group.
            mTvMoney.setText(PriceFormatter.formatPrice(data.getAmount()));
        }
        //操作类型 1 充值 2 提现 3 会见/拨打 4 后台充值

        if (!StringUtils.isEmpty(data.getGroup())) {
            // A group code outside 1 to 4 sets no type label, rows or orderNo, so only the amount
            // and create time are shown.
            switch (data.getGroup()) {
                //充值
                case 1:
                    lin_qudao.setVisibility(View.VISIBLE);
                    mTvType.setText("充值");
                    if (!StringUtils.isEmpty(data.getAmount())) {
                        // Recharge repeats the record amount in the balance line.
                        mTvBalance.setText("" + PriceFormatter.formatPrice(data.getAmount()));
                    }
                    if (!StringUtils.isEmpty(data.getRechargeDetailVO())) {
                        // Channel codes 1, 2, 5 and 6 have labels; any other code leaves mTvType2
                        // unchanged.
                        if (!StringUtils.isEmpty(data.getRechargeDetailVO().getPayWay())) {
                            //支付方式
                            switch (data.getRechargeDetailVO().getPayWay()) {
                                case 1:
                                    mTvType2.setText("支付宝");
                                    break;
                                case 2:
                                    mTvType2.setText("微信");
                                    break;
                                case 5:
                                    mTvType2.setText("支付宝二维码");
                                    break;
                                case 6:
                                    mTvType2.setText("微信二维码");
                                    break;

                            }
                        }
                        if (!StringUtils.isEmpty(data.getRechargeDetailVO().getStatus())) {
                            // Recharge and withdrawal use the same status codes here: 1, 3, 5, 7,
                            // 11 and 12.
                            switch (data.getRechargeDetailVO().getStatus()) {
                                case 1:
                                    tv_status.setText("已创建");
                                    break;
                                case 3:
                                    tv_status.setText("已审核");
                                    break;
                                case 5:
                                    tv_status.setText("转账处理中");
                                    break;
                                case 7:
                                    tv_status.setText("已到账");
                                    break;
                                case 11:
                                    tv_status.setText("驳回");
                                    break;
                                case 12:
                                    tv_status.setText("废除");
                                    break;

                            }
                        }
                        if (!StringUtils.isEmpty(data.getRechargeDetailVO().getOutOrderNo())) {

                            // Recharge takes its reference from the external order number.
                            orderNo = data.getRechargeDetailVO().getOutOrderNo();
                        }
                    }

                    break;
                //提现

                case 2:
                    lin_qudao.setVisibility(View.VISIBLE);
                    mTvType.setText("提现");
                    // Without the withdrawal sub-object, only the type label and the channel row
                    // change.
                    if (!StringUtils.isEmpty(data.getBackDetailVO())) {
                        if (!StringUtils.isEmpty(data.getBackDetailVO().getBackAmount())) {

                            // Withdrawal shows its own payout amount, turned into a string before
                            // formatPrice.
                            mTvBalance.setText(PriceFormatter.formatPrice("" + data.getBackDetailVO().getBackAmount()));
                        }

                        if (!StringUtils.isEmpty(data.getBackDetailVO().getBackWay())) {
                            // Only codes 1 and 2 have payout channel labels.
                            switch (data.getBackDetailVO().getBackWay()) {
                                case 1:
                                    mTvType2.setText("支付宝");
                                    break;
                                case 2:
                                    mTvType2.setText("微信");
                                    break;

                            }
                        }

                        if (!StringUtils.isEmpty(data.getBackDetailVO().getStatus())) {
                            switch (data.getBackDetailVO().getStatus()) {
                                case 1:
                                    tv_status.setText("已创建");
                                    break;
                                case 3:
                                    tv_status.setText("已审核");
                                    break;
                                case 5:
                                    tv_status.setText("转账处理中");
                                    break;
                                case 7:
                                    tv_status.setText("已到账");
                                    break;
                                case 11:
                                    tv_status.setText("驳回");
                                    break;
                                case 12:
                                    tv_status.setText("废除");
                                    break;

                            }
                        }
                        if (!StringUtils.isEmpty(data.getBackDetailVO().getOutBizNo())) {
                            // Withdrawal takes its reference from the external business number.
                            orderNo = data.getBackDetailVO().getOutBizNo();
                        }
                    }


                    break;
                //会见/拨打
                case 3:
                    lin_name.setVisibility(View.VISIBLE);
                    lin_num.setVisibility(View.VISIBLE);
                    lin_prosion.setVisibility(View.VISIBLE);
                    lin_start_time.setVisibility(View.VISIBLE);
                    // Visit/call shows the name, number, tv_prosion and start-time rows and hides
                    // the channel row.
                    lin_qudao.setVisibility(View.GONE);
                    mTvType.setText("会见/拨打");




                    //会见流水处理

                    if (!StringUtils.isEmpty(data.getAppointmentDetailVO())) {

                        // The appointment and room blocks write to the same views, so when both
                        // are present the room values, written later, win.
                        if (!StringUtils.isEmpty(data.getAppointmentDetailVO().getStartTime())) {
                            tv_time.setText("" + data.getAppointmentDetailVO().getStartTime());
                        }

                        // Each person field is set only when present; otherwise the earlier text
                        // stays.
                        if (!StringUtils.isEmpty(data.getAppointmentDetailVO().getCriminalMap())) {

                            if (!StringUtils.isEmpty(data.getAppointmentDetailVO().getCriminalMap().getCriminal_name())) {
                                tv_name.setText(data.getAppointmentDetailVO().getCriminalMap().getCriminal_name());
                            }
                            if (!StringUtils.isEmpty(data.getAppointmentDetailVO().getCriminalMap().getCriminal_no())) {
                                tv_num.setText(data.getAppointmentDetailVO().getCriminalMap().getCriminal_no());
                            }
                            if (!StringUtils.isEmpty(data.getAppointmentDetailVO().getCriminalMap().getPrison_name())) {
                                tv_prosion.setText(data.getAppointmentDetailVO().getCriminalMap().getPrison_name());
                            }

                        }

                        if (!StringUtils.isEmpty(data.getAppointmentDetailVO().getActualExpend())) {
                            // The spend is shown as the raw value, without PriceFormatter.
                            mTvBalance.setText("" + data.getAppointmentDetailVO().getActualExpend());
                        }
                        if (!StringUtils.isEmpty(data.getAppointmentDetailVO().getStatus())) {

                            // Appointment status codes 1 to 9 each have a label.
                            switch (data.getAppointmentDetailVO().getStatus()) {

                                /* 会见状态：1待审核，2通过，3驳回，4已开始，5已结束，6出狱作废，
                                7后台取消，8犯人转出作废，9关系解绑作废  */

                                case 1:
                                    tv_status.setText("待审核");
                                    break;
                                case 2:
                                    tv_status.setText("通过");
                                    break;
                                case 3:
                                    tv_status.setText("驳回");
                                    break;
                                case 4:
                                    tv_status.setText("已开始");
                                    break;
                                case 5:
                                    tv_status.setText("已结束");
                                    break;
                                case 6:
                                    tv_status.setText("出狱作废");
                                    break;
                                case 7:
                                    tv_status.setText("后台取消");
                                    break;
                                case 8:
                                    tv_status.setText("犯人转出作废");
                                    break;
                                case 9:
                                    tv_status.setText("关系解绑作废");
                                    break;
                            }
                        }
                        if (!StringUtils.isEmpty(data.getAppointmentDetailVO().getStartTime())) {
                            tv_time.setText(data.getAppointmentDetailVO().getStartTime());
                        }


                    }

                    //电话流水处理

                    if (!StringUtils.isEmpty(data.getRoomDetailVO())) {

                        if (!StringUtils.isEmpty(data.getRoomDetailVO().getStartTime())) {
                            tv_time.setText("" + data.getRoomDetailVO().getStartTime());
                        }

                        if (!StringUtils.isEmpty(data.getRoomDetailVO().getCriminalMap())) {

                            if (!StringUtils.isEmpty(data.getRoomDetailVO().getCriminalMap().getCriminal_name())) {
                                tv_name.setText(data.getRoomDetailVO().getCriminalMap().getCriminal_name());
                            }
                            if (!StringUtils.isEmpty(data.getRoomDetailVO().getCriminalMap().getCriminal_no())) {
                                tv_num.setText(data.getRoomDetailVO().getCriminalMap().getCriminal_no());
                            }
                            if (!StringUtils.isEmpty(data.getRoomDetailVO().getCriminalMap().getPrison_name())) {
                                tv_prosion.setText(data.getRoomDetailVO().getCriminalMap().getPrison_name());
                            }

                        }

                        if (!StringUtils.isEmpty(data.getRoomDetailVO().getActualExpend())) {
                            mTvBalance.setText("" + data.getRoomDetailVO().getActualExpend());
                        }
                        if (!StringUtils.isEmpty(data.getRoomDetailVO().getStatus())) {

                            // Room status has its own codes: 1, 9, 13 and 99.
                            switch (data.getRoomDetailVO().getStatus()) {

                                /*通话状态：1已创建，9费用清算，13合并完成，99出现异常*/

                                case 1:
                                    tv_status.setText("已创建");
                                    break;

                                case 13:
                                    tv_status.setText("合并完成");
                                    break;

                                case 99:
                                    tv_status.setText("出现异常");
                                    break;
                                case 9:
                                    tv_status.setText("费用清算");
                                    break;
                            }
                        }

                        if (!StringUtils.isEmpty(data.getCreateTime())) {
                            // For calls, the create time replaces the start time in tv_time
                            // whenever it is present.
                            tv_time.setText(data.getCreateTime());
                        }


                    }

                    if (!StringUtils.isEmpty(data.getRequestId())) {
                        // Visit/call and back-office recharge both take their reference from the
                        // request id.
                        orderNo=data.getRequestId();
                    }

                    break;

//后台充值
                case 4:
                    // Back-office recharge hides both the status row and the channel row.
                    lin_status.setVisibility(View.GONE);
                    mTvType.setText("后台充值");

                    // Unlike the other branches, this amount is formatted without an emptiness
                    // check.
                    mTvBalance.setText("" + PriceFormatter.formatPrice(data.getAmount()));

                    lin_qudao.setVisibility(View.GONE);


                    if (!StringUtils.isEmpty(data.getRequestId())) {
                        orderNo=data.getRequestId();
                    }

                    break;

            }

        }


        // The create time is set after the switch, for every group.
        if (!StringUtils.isEmpty(data.getCreateTime())) {

            mTvCreateTime.setText(data.getCreateTime());
        }


        // orderNo may still be empty when the chosen sub-object had no reference.
        if (!StringUtils.isEmpty(orderNo)) {

            // A number of eight or more characters is cut to its first four, four dots and its
            // last four, so "ABCDEFGHIJ" becomes "ABCD....GHIJ".
            if (orderNo.length() >= 8) {
                Log.i("devil", "" + orderNo);
                String first = "" + orderNo;

                String shortNo = first.substring(0, 4) + "...." + orderNo.substring(orderNo.length() - 4, orderNo.length());

                tv_order_num.setText(shortNo);
            } else {
                // Numbers shorter than eight characters are shown whole.
                tv_order_num.setText("" + orderNo);
            }

        }

    }


}
