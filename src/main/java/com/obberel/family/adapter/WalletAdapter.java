/*
 * Renders capital flow records as item_wallet rows: a label for the kind of movement, the creation
 * time, the balance after the movement and the amount. Times are parsed to milliseconds and
 * reformatted through DateUtil, and both money values go through PriceFormatter.
 */
package com.obberel.family.adapter;

import android.widget.TextView;

import com.obberel.family.model.result.CapitalFlowModel;
import com.obberel.qqtel.R;

import app.util.StringUtils;
import app.util2.DateUtil;
import app.util2.PriceFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<CapitalFlowModel.DataDTO.DataDTOBean, BaseViewHolder> {

    public WalletAdapter(List<CapitalFlowModel.DataDTO.DataDTOBean> data) {
        super(R.layout.item_wallet, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CapitalFlowModel.DataDTO.DataDTOBean item) {
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_create_time = helper.getView(R.id.tv_create_time);
        TextView tv_balance = helper.getView(R.id.tv_balance);
        TextView tv_money = helper.getView(R.id.tv_money);
        // Groups 1 to 4 map to recharge, withdrawal, meeting and back-office recharge labels. Any
        // other group code leaves the status text as it was.
        if (!StringUtils.isEmpty(item.getGroup())) {
            switch (item.getGroup()) {
                //充值
                case 1:
                    tv_status.setText("充值");
                    break;
                //提现
                case 2:
                    tv_status.setText("提现");
                    break;
                //会见
                case 3:
                    tv_status.setText("会见");
                    break;
                //后台充值
                case 4:
                    tv_status.setText("后台充值");
                    break;
            }
        }
        if (!StringUtils.isEmpty(item.getCreateTime())) {
            // The raw time string is parsed to epoch milliseconds first, so DateUtil.formatTime
            // can render it in its own layout.
            tv_create_time.setText(DateUtil.formatTime(DateUtil.parseToMillis(item.getCreateTime())));
        }
        if (!StringUtils.isEmpty(item.getAfterAmount())) {
            tv_balance.setText("余额" + PriceFormatter.formatPrice(item.getAfterAmount()));
        }

        if (!StringUtils.isEmpty(item.getAmount())) {
            // Appending an empty string turns the amount into a String before formatting, whatever
            // type the getter returns.
            tv_money.setText(PriceFormatter.formatPrice(item.getAmount() + ""));
        }
    }
}
