/*
 * Adapter whose rows show the header block and top line only on the first row, with a bind button
 * click registered on every row. The string item is not displayed.
 */
package com.obberel.family.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obberel.qqtel.R;

import java.util.List;

public class InquiryPrisonersAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {
    public InquiryPrisonersAdapter(List<String> data) {
       super(R.layout.item_inquiry_prisoners,data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        LinearLayout line_top_title=helper.getView(R.id.line_top_title);//整栏的信息
        View line_top=helper.getView(R.id.line_top);//栏顶部的提示线
        //按钮点击事件
        helper.addOnClickListener(R.id.btn_bindingPrisoners);//绑定罪犯
        if (helper.getAdapterPosition()==0){
            //判断为第一条数据，即列栏名称显示，并显示栏顶部的提示线
            line_top_title.setVisibility(View.VISIBLE);
            line_top.setVisibility(View.VISIBLE);
        }else {
            //判断为其他数据，即列栏名称隐藏，并隐藏栏顶部的提示线
            line_top_title.setVisibility(View.GONE);
            line_top.setVisibility(View.GONE);
        }

    }
}
