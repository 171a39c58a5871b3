/*
 * List of menu entries, each with an icon and a name, with a bottom divider that shows under every
 * row except the last.
 */
package com.obberel.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.util2.ImageLoader;
import app.util.StringUtils;
import com.obberel.family.model.ButtonModel;
import com.obberel.qqtel.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<ButtonModel.DataDTO,BaseViewHolder> {
    public MineAdapter(List<ButtonModel.DataDTO> data) {
        super(R.layout.item_mine,data);

    }

    @Override
    public void convert(BaseViewHolder helper, ButtonModel.DataDTO item) {
        View view_bottom=helper.getView(R.id.view_bottom);
        ImageView img_item_mine=helper.getView(R.id.img_item_mine);
        TextView tv_item_mine_name=helper.getView(R.id.tv_item_mine_name);

        // The icon is loaded only when a value is present; otherwise the image view is left as it
        // is.
        if (!StringUtils.isEmpty(item.getIcon())){
            ImageLoader.load(mContext,item.getIcon(),img_item_mine);
        }
        if (!StringUtils.isEmpty(item.getChName())){
            tv_item_mine_name.setText(""+item.getChName());
        }

        // The last row is size()-1; with 4 items, row 3 hides its divider. INVISIBLE keeps the
        // divider's height, so every row stays the same size.
        if    (helper.getAdapterPosition()==getData().size()-1){
            view_bottom.setVisibility(View.INVISIBLE);
        }else {
            view_bottom.setVisibility(View.VISIBLE);
        }
    }
}
