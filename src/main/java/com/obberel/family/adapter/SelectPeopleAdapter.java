/*
 * Binds each DataDTOBean record into an item_select_people row, showing the criminal name and
 * prison name from the item's criminal map. The BaseQuickAdapter base calls convert for every
 * visible row, including rows whose views are reused, so each text field is reset on every call.
 */
package com.obberel.family.adapter;

import android.view.View;
import android.widget.TextView;

import com.obberel.family.model.result.PrisonerListModel;
import com.obberel.qqtel.R;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectPeopleAdapter extends BaseQuickAdapter<PrisonerListModel.DataDTO.DataDTOBean, BaseViewHolder> {

    public SelectPeopleAdapter(List<PrisonerListModel.DataDTO.DataDTOBean> data) {
        super(R.layout.item_select_people, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PrisonerListModel.DataDTO.DataDTOBean item) {
        View viewTop = helper.getView(R.id.view_top);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_prison_address = helper.getView(R.id.tv_prison_address);

        // Cleared first, so a row without a criminal map or name shows none from a recycled view.
        tv_name.setText("");
        tv_prison_address.setText("");
        if (!StringUtils.isEmpty(item.getCriminalMap()) && !StringUtils.isEmpty(item.getCriminalMap().getCriminal_name())) {
            tv_name.setText(item.getCriminalMap().getCriminal_name());
        }

        if (!StringUtils.isEmpty(item.getCriminalMap()) && !StringUtils.isEmpty(item.getCriminalMap().getPrison_name())) {
            tv_prison_address.setText(item.getCriminalMap().getPrison_name() + "");
        }

        // The first row keeps view_top's space while invisible, which leaves a gap above it. Every
        // later row drops the view with GONE, so it takes no space.
        if (helper.getAdapterPosition() == 0) {
            viewTop.setVisibility(View.INVISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }
    }
}
