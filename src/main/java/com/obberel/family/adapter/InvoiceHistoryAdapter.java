/*
 * Adapter that inflates item_invoice_history for each string and shows the top line only above the
 * first row. The string is not displayed.
 */
package com.obberel.family.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obberel.qqtel.R;

import java.util.List;

public class InvoiceHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public InvoiceHistoryAdapter(List<String> data) {
        super(R.layout.item_invoice_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        View topView = helper.getView(R.id.view_top);
        // VISIBLE on row 0 and GONE on the rest, so later rows leave no gap where the line would
        // be.
        if (helper.getAdapterPosition() == 0) {
            //第一条数据的上边线条显示
            topView.setVisibility(View.VISIBLE);
        } else {
            //第一条以后的数据的上边线条隐藏
            topView.setVisibility(View.GONE);
        }
    }
}
