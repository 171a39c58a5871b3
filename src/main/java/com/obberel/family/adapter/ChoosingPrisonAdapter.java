/*
 * Single-choice prison list keyed by id: mPosition holds the chosen prison's id, not a row index.
 * setPosition stores the id and redraws all rows. convert gives the matching row the selected
 * background, the check mark and the colored location icon, and gives every other row the plain
 * look.
 */
package com.obberel.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.util.StringUtils;
import com.obberel.family.model.result.PrisonsModel;
import com.obberel.qqtel.R;

import java.util.List;

/**
 * 切换监狱适配器
 *
 */
public class ChoosingPrisonAdapter extends BaseQuickAdapter<PrisonsModel.DataDTO, BaseViewHolder> {
    /**
     * Starts as "-1". A row counts as selected only when its id equals this text.
     */
    public String mPosition = "-1";

    public ChoosingPrisonAdapter(List<PrisonsModel.DataDTO> data) {
        super(R.layout.item_choosing_prison, data);
    }


    public void setPosition(String mPosition) {
        this.mPosition = mPosition;
        // All rows are redrawn so the old selection is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, PrisonsModel.DataDTO item) {
        ImageView img_location=helper.getView(R.id.img_location);//定位图标
        ImageView img_checked=helper.getView(R.id.img_checked);//选中图标
        RelativeLayout rela_prison=helper.getView(R.id.rela_prison);//展示部分
        TextView tv_prison_name=helper.getView(R.id.tv_prison_name);//监狱名称
        TextView tv_prison_address=helper.getView(R.id.tv_prison_address);//监狱地址
        //判断选中项
        if (!StringUtils.isEmpty(item.getId())&&mPosition.equals(item.getId())){
            // Context.getDrawable with a resource id needs API level 21 or higher.
            rela_prison.setBackground(mContext.getDrawable(R.drawable.shape_color4977e8_round10_dp2));//选中样式
            img_checked.setVisibility(View.VISIBLE);//选中样式图标显示
            img_location.setImageResource(R.mipmap.ic_location);//定位样式为彩色
        }else {
            rela_prison.setBackground(mContext.getDrawable(R.drawable.shape_colordb_round10));//取消选中样式
            img_checked.setVisibility(View.INVISIBLE);//选中样式图标隐藏
            img_location.setImageResource(R.mipmap.ic_unlocation);//定位样式为灰色
        }
        //设置监狱名
        if (!StringUtils.isEmpty(item.getName())){
            tv_prison_name.setText(item.getName());
        }
        //设置监狱地址
        if (!StringUtils.isEmpty(item.getAddress())){
            tv_prison_address.setText(item.getAddress());
        }

    }
}
