/*
 * Expandable list where each Integer item holds its row's state: 2 means open and anything else
 * means closed. setOpenView flips one row's state through setData. convert then shows or hides the
 * bottom part and sets the arrow and card background from that state. Clicks on the card and on
 * the bind button are registered on every row for the host's child click listener.
 */
package com.obberel.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obberel.qqtel.R;

import java.util.List;

/**
 * 绑定的罪犯适配器
 *
 */
public class BoundPrisonersAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Last position passed to setOpenView, and -1 before any call; convert does not read it.
     */
    public int mPosition = -1;

    public BoundPrisonersAdapter(List<Integer> data) {
        super(R.layout.item_bound_prisoners, data);
    }

    //设置选中项
    public void setOpenView(int position) {
        mPosition = position;
        //点击选中项的数据状态改变，既可以达到展开合并的效果
        if (getData().get(position) == 2) {
            setData(position, 0);
        } else {
            setData(position, 2);
        }

    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        LinearLayout lin_bottom = helper.getView(R.id.lin_bottom);//底层部分
        LinearLayout lin_card = helper.getView(R.id.lin_card);//上层部分
        ImageView img_down = helper.getView(R.id.img_down);//展开与合并箭头
        View view_top = helper.getView(R.id.view_top);//上边线条
        if (helper.getAdapterPosition() == 0) {
            //第一条数据的上边线条显示
            view_top.setVisibility(View.VISIBLE);
        } else {
            //其他数据的上边线条隐藏
            view_top.setVisibility(View.GONE);
        }
        //创建点击事件
        helper.addOnClickListener(R.id.cardview);
        helper.addOnClickListener(R.id.btn_bindingPrisoners);
        // Every row shows its own item's state, so a recycled view never keeps another row's.
        //数据显示，箭头向上，设置选中背景颜色
        if (item == 2) {
            lin_bottom.setVisibility(View.VISIBLE);
            img_down.setImageResource(R.mipmap.ic_gray_up);
            lin_card.setBackgroundResource(R.drawable.shape_color4977e8_round10_2);
        } else {
            //数据隐藏，箭头向下，删除该部分背景颜色
            lin_bottom.setVisibility(View.GONE);
            lin_card.setBackground(null);
            img_down.setImageResource(R.mipmap.ic_gray_down);
        }


    }
}
