/*
 * Adapter for function entries, each showing a name and an icon loaded through ImageLoader from
 * the item's icon value.
 */
package com.obberel.family.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.util2.ImageLoader;
import app.util.StringUtils;
import com.obberel.family.model.ButtonModel;
import com.obberel.qqtel.R;

import java.util.List;

public class FunctionAdapter extends BaseQuickAdapter<ButtonModel.DataDTO,BaseViewHolder> {
    public FunctionAdapter(List<ButtonModel.DataDTO> data) {
       super(R.layout.item_function,data);
    }

    @Override
    public void convert(BaseViewHolder helper, ButtonModel.DataDTO item) {
        ImageView img_function=helper.getView(R.id.img_function);//功能图片
        TextView tv_function_name=helper.getView(R.id.tv_function_name);//功能名称
        if (!StringUtils.isEmpty(item.getChName())){
            // The ""+ prefix builds a String from the name before setText.
            tv_function_name.setText(""+item.getChName());
        }
        // The image is loaded only when an icon value is present; otherwise the image view is left
        // as it is.
        if (!StringUtils.isEmpty(item.getIcon())){
            ImageLoader.load(mContext,item.getIcon(),img_function);

        }
    }
}
