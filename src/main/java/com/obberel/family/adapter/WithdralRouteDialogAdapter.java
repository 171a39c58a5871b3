/*
 * Lists withdrawal accounts in a dialog, each with a payment-method icon, the account name and a
 * selected or unselected mark. The mark comes from comparing each item's id with selectId, so the
 * selection is kept in the adapter rather than in the items.
 */
package com.obberel.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obberel.family.model.result.AccountListModel;
import com.obberel.qqtel.R;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WithdralRouteDialogAdapter extends BaseQuickAdapter<AccountListModel.DataDTO.DataDTOBean, BaseViewHolder> {

    /**
     * Id of the selected account, as a String. convert compares it with each item's id.
     */
    public String selectId = "-1";

    public WithdralRouteDialogAdapter(List<AccountListModel.DataDTO.DataDTOBean> data) {
        super(R.layout.item_dialog_withdrawal_route, data);
    }

    /**
     * Despite its name, this takes an account id rather than a position, and it only stores it.
     * Rows show the new mark only when they are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setSelectPosition(String selectId) {
        this.selectId = selectId;
    }

    @Override
    public void convert(BaseViewHolder helper, AccountListModel.DataDTO.DataDTOBean item) {
        ImageView item_select = helper.getView(R.id.item_select);
        View view_line = helper.getView(R.id.view_line);
        ImageView img_payway = helper.getView(R.id.img_payway);
        TextView tv_account_name = helper.getView(R.id.tv_account_name);

        if (!StringUtils.isEmpty(item.getPayWay())) {
            // Pay way 1 shows the Alipay icon and 2 shows the WeChat Pay icon. Other values keep
            // whatever image the row already had.
            if (item.getPayWay() == 1) {
                img_payway.setImageResource(R.mipmap.ic_alipay);
            } else if (item.getPayWay() == 2) {
                img_payway.setImageResource(R.mipmap.ic_wechat_pay);
            }
        }

        if (!StringUtils.isEmpty(item.getPayName())) {
            tv_account_name.setText(item.getPayName());
        }

        if (helper.getAdapterPosition() == 0) {
            view_line.setVisibility(View.INVISIBLE);
        }

        if (item.getId().equals(selectId)) {
            item_select.setImageResource(R.drawable.ic_select);
        } else {
            item_select.setImageResource(R.drawable.ic_unselect);
        }
    }


}
