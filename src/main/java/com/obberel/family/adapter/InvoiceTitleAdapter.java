/*
 * Adapter that inflates item_dialog_invoice_title for each string and binds nothing, so each row
 * shows only what the layout itself holds.
 */
package com.obberel.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obberel.qqtel.R;

import java.util.List;

/**
 * 发票抬头适配器
 *
 */
public class InvoiceTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public InvoiceTitleAdapter(List<String> data) {
        super(R.layout.item_dialog_invoice_title, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
    }
}
