/*
 * Adapter that inflates item_prisoners for each string and changes only the top line view, based
 * on row position. The string itself is not displayed.
 */
package com.obberel.family.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obberel.qqtel.R;

import java.util.List;

public class PrisonersAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public PrisonersAdapter(List<String> data) {
        super(R.layout.item_prisoners,data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        View view_top=helper.getView(R.id.view_top);
      // Row 0 uses INVISIBLE, which keeps the line's space; the other rows use GONE and take no
      // space.
      if (helper.getAdapterPosition()==0){
          //第一条数据的上边线条隐藏
          view_top.setVisibility(View.INVISIBLE);
      }else {
          //其他数据的上边线条隐藏
          view_top.setVisibility(View.GONE);
      }
    }
}
