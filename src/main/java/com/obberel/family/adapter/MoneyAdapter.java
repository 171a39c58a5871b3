/*
 * List of recharge amounts with one highlighted choice. On the first binds, row 0 is highlighted
 * and flag is raised. After that, the row at clickPosition is highlighted, and setTextBackground
 * moves the highlight and redraws.
 */
package com.obberel.family.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obberel.qqtel.R;

import java.util.List;

/**
 * 充值金额适配器
 *
 */
public class MoneyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Stays 0 until row 0 has been bound once; after that, clickPosition decides the highlight.
     */
    public int flag=0;//首项默认选中样式是否已设置
    public int clickPosition=0;

    public MoneyAdapter(List<String> data) {
        super(R.layout.item_money, data);
    }
    public void setTextBackground(int clickPosition){
        this.clickPosition=clickPosition;
        notifyDataSetChanged();
    }
    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView item_tv_money=helper.getView(R.id.item_tv_money);
        // While flag is 0, the highlight goes to row 0 whatever clickPosition holds, and every
        // other row gets the plain background.
        if (flag==0){
            if (helper.getAdapterPosition()==0){
                item_tv_money.setBackgroundResource(R.drawable.shape_color4977e8_round10_dp08);
                flag++;
            }else {
                item_tv_money.setBackgroundResource(R.drawable.shape_colorb5_round10_dp08);
            }
        }else {
            if (helper.getAdapterPosition()==clickPosition){
                item_tv_money.setBackgroundResource(R.drawable.shape_color4977e8_round10_dp08);
            }else {
                item_tv_money.setBackgroundResource(R.drawable.shape_colorb5_round10_dp08);
            }
        }

          // Each amount is shown with 元 appended, so "50" becomes "50元".
          item_tv_money.setText(item+"元");
    }
}
