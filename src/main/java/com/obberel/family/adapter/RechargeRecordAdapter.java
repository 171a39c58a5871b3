/*
 * Recharge record rows whose layout depends on a type fixed at construction: type 0 shows the
 * amount view and type 1 shows the status view. The top line's space is kept only on the first
 * row, and the bottom line is hidden only on the last row.
 */
package com.obberel.family.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obberel.qqtel.R;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Set once in the constructor. A value other than 0 or 1 leaves both views as the layout or
     * the recycled row already had them.
     */
    public int mType;

    public RechargeRecordAdapter(List<String> data, int type) {
        super(R.layout.item_recharge_record, data);
        this.mType = type;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView tv_recharge_money = helper.getView(R.id.tv_recharge_money);//充值金额
        View view_top = helper.getView(R.id.view_top);
        TextView tv_status = helper.getView(R.id.tv_status);//充值记录状态
        View line_bottom=helper.getView(R.id.line_bottom);//底部线条
        if (helper.getAdapterPosition() == 0) {
            //第一条数据的上边线条隐藏
            view_top.setVisibility(View.INVISIBLE);
        } else {
            //其他数据的上边线条隐藏
            view_top.setVisibility(View.GONE);
        }
        if (mType == 0) {
            //显示充值金额，隐藏充值记录状态
            tv_recharge_money.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.GONE);
        } else if (mType == 1) {
            //隐藏充值金额，显示充值记录状态
            tv_recharge_money.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
        }
        // With 5 items, row 4 gets an INVISIBLE bottom line, which keeps its height.
        if (helper.getAdapterPosition() == (getData().size()-1)){
            //最后一条数据隐藏底部线条
            line_bottom.setVisibility(View.INVISIBLE);
        }else {
            line_bottom.setVisibility(View.VISIBLE);
        }
    }
}
