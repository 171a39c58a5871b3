/*
 * Loads an image URL into an ImageView with Glide. Every variant shows the same drawable while
 * loading and on failure. One variant bypasses the memory and disk caches, and another applies a
 * rounded-corner transformation.
 */
package app.util2;

import android.content.Context;
import android.widget.ImageView;

import app.core.AppContextHolder;
import app.core.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {


    public static void load(Context context, String url, ImageView view) {
        RequestOptions options = (new RequestOptions()).placeholder(DrawableRes.pic_nopicture).error(DrawableRes.pic_nopicture);
        PrefsUtils.getString(AppContextHolder.getAppContext(), "REQ_TOKEN");

        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void loadWithoutCache(Context context, String url, ImageView view) {
        // Skipping the memory cache and using DiskCacheStrategy.NONE makes Glide fetch the URL
        // again on every load instead of reusing a stored copy.
        RequestOptions options = (new RequestOptions()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(DrawableRes.pic_nopicture).error(DrawableRes.pic_nopicture);

        Glide.with(context).load(url).apply(options).into(view);
    }


    /**
     * No cache options are set, so Glide's default caching applies. The transformation's cache key
     * separates results that have different radii or corners.
     */
    public static void loadWithTransform(Context context, String url, ImageView view, RoundedCornersTransformation transformation) {
        RequestOptions options = (new RequestOptions()).placeholder(DrawableRes.pic_nopicture);
        options = options.error(DrawableRes.pic_nopicture).transform(transformation);
        Glide.with(context).load(url).apply(options).into(view);
    }

}
