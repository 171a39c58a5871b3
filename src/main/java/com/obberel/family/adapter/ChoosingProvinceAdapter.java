/*
 * Single-choice list of province or city names, where the chosen row is marked by its adapter
 * position. setPosition stores the index and redraws every row. convert paints the matching row
 * white with a check mark, and paints the others transparent without one.
 */
package com.obberel.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.util.StringUtils;
import com.obberel.family.model.result.ProvincesModel;
import com.obberel.qqtel.R;

import java.util.List;

/**
 * 选择省份或市级
 *
 */
public class ChoosingProvinceAdapter extends BaseQuickAdapter<ProvincesModel.DataDTO, BaseViewHolder> {
    /**
     * -1 matches no position, so no row is marked until setPosition runs.
     */
    public int mPosition = -1;

    public ChoosingProvinceAdapter(List<ProvincesModel.DataDTO> data) {
        super(R.layout.item_address, data);
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, ProvincesModel.DataDTO item) {
        LinearLayout lin_address=helper.getView(R.id.lin_address);//整个布局
        ImageView img_checked=helper.getView(R.id.img_checked);//是否选中
        TextView tv_provice_name=helper.getView(R.id.tv_provice_name);//省份或市级名
        // The mark follows the index, not the item, so inserting or removing items moves it to
        // whichever row lands at that position.
        if (mPosition == helper.getAdapterPosition()) {//判断是否选中
            lin_address.setBackgroundColor(mContext.getResources().getColor(com.baidu.ocrlib.R.color.white));
            img_checked.setVisibility(View.VISIBLE);//显示选中图标
        } else {
            lin_address.setBackgroundColor(mContext.getResources().getColor(R.color.com_00000000));
            img_checked.setVisibility(View.INVISIBLE);//隐藏选中图标
        }
        if (!StringUtils.isEmpty(item.getName())){
            tv_provice_name.setText(item.getName());
        }

    }
}
