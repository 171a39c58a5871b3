/*
 * Renders system message records into item_system_message rows. The record's title goes into the
 * status text, its content into the message text and its creation time into the time text. Each
 * convert call clears the three texts before filling them, because row views are reused.
 */
package com.obberel.family.adapter;

import android.view.View;
import android.widget.TextView;

import com.obberel.family.model.result.MessageModel;
import com.obberel.qqtel.R;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<MessageModel.DataDTO.RecordsDTO, BaseViewHolder> {

    public SystemMessageAdapter(List<MessageModel.DataDTO.RecordsDTO> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageModel.DataDTO.RecordsDTO item) {
        View viewTop = helper.getView(R.id.view_top);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_msg = helper.getView(R.id.tv_msg);
        TextView tv_msg_time = helper.getView(R.id.tv_msg_time);

        // Only the first row shows view_top as a visible spacer. All other rows remove it with
        // GONE, so no space is left.
        if (helper.getAdapterPosition() == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }
        // Cleared first, so an empty field shows nothing from a recycled view.
        tv_msg.setText("");
        tv_status.setText("");
        tv_msg_time.setText("");
        if (!StringUtils.isEmpty(item.getContent())) {
            tv_msg.setText(item.getContent() + "");
        }
        if (!StringUtils.isEmpty(item.getTitle())) {
            tv_status.setText(item.getTitle() + "");
        }
        // The creation time string is shown as given, without parsing or formatting.
        if (!StringUtils.isEmpty(item.getCreateTime())) {
            tv_msg_time.setText(item.getCreateTime() + "");
        }
    }
}
