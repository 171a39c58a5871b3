/*
 * News rows: an image drawn with a 6dp rounded-corners transformation, a title that starts with an
 * inline icon chosen by type, and a formatted start date. The title is rebuilt on every bind. It
 * is first cleared, then set to icon markup through Html.fromHtml with an ImageGetter, and then
 * the title text is appended.
 */
package com.obberel.family.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.util2.DateUtil;
import app.util2.ImageLoader;
import app.util2.RoundedCornersTransformation;
import app.util.DensityUtils;
import app.util.StringUtils;
import com.obberel.family.model.NewsModel;
import com.obberel.qqtel.R;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsModel.DataDTO.DataDTOBean,BaseViewHolder> {
    public NewsAdapter(List<NewsModel.DataDTO.DataDTOBean> data) {
       super(R.layout.item_news,data);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsModel.DataDTO.DataDTOBean item) {
        ImageView img_news=helper.getView(R.id.img_news);
        TextView tv_news_title=helper.getView(R.id.tv_news_title);
        TextView tv_news_date=helper.getView(R.id.tv_news_date);
        if (!StringUtils.isEmpty(item.getImgUrl())){
            RoundedCornersTransformation roundedCornersTransform =
                    new RoundedCornersTransformation(mContext, DensityUtils.dp2px(mContext,6.0F));
            roundedCornersTransform.setCorners(true,true,false,false);
            ImageLoader.loadWithTransform(mContext,item.getImgUrl(),img_news,roundedCornersTransform);
        }
        // Cleared first, so a recycled row with no type and no title does not keep old text.
        tv_news_title.setText("");
        if (!StringUtils.isEmpty(item.getType())){
            // Type "1" or "2" picks an img tag whose src is a drawable resource id. Any other type
            // gives empty markup and no icon.
            String urlImg=item.getType().equals("1")?"<img src='2131165326'/>":
                    item.getType().equals("2")?"<img src='2131165327'/>":"";
            tv_news_title.setText(Html.fromHtml(urlImg, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {  //source为image标签然后的内容，这里为img的id
                    Drawable drawable = null;
                    // The ImageGetter reads src as an int resource id; a src that is not a number
                    // would throw NumberFormatException.
                    int id = Integer.parseInt(source);
                    drawable = mContext.getResources().getDrawable(id);
                    // Bounds have to be set or the drawable has no size and does not show; using
                    // its intrinsic size keeps it unscaled.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            }, null));
        }
        if (!StringUtils.isEmpty(item.getTitle())){
            // append keeps the icon set above, after the text is cleared for a recycled view.
            tv_news_title.append(""+item.getTitle());
        }
        if (!StringUtils.isEmpty(item.getStartTime())){
            // The raw start time is passed to DateUtil.formatDate, and only when it is present.
            tv_news_date.setText(""+ DateUtil.formatDate(item.getStartTime()));
        }

    }
}
