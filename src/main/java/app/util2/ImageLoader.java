package app.util2;

import android.content.Context;
import android.widget.ImageView;

import app.core.AppContextHolder;
import app.core.DrawableRes;

public class ImageLoader {


    /**
     * Shows pic_nopicture both while loading and when the load fails.
     */
    public static void load(Context context, String url, ImageView view) {
        f.d.a.t.f_2 options = (new f.d.a.t.f_2()).c(DrawableRes.pic_nopicture).a(DrawableRes.pic_nopicture);
        // The returned token is discarded, so this read has no effect on the request.
        PrefsUtils.getString3(AppContextHolder.getAppContext(), "REQ_TOKEN");

        f.d.a.c_2.e(context).a(url).a(options).a(view);
    }

    /**
     * Same placeholders as load, but with caching options applied so the image is fetched fresh.
     */
    public static void loadWithoutCache(Context context, String url, ImageView view) {
        f.d.a.t.f_2 options = (new f.d.a.t.f_2()).a(true).a(f.d.a.p.n.j_2.b).c(DrawableRes.pic_nopicture).a(DrawableRes.pic_nopicture);

        f.d.a.c_2.e(context).a(url).a(options).a(view);
    }


    /**
     * The transformation is applied after the placeholders are set, and only to the loaded image.
     */
    public static void loadWithTransform(Context context, String url, ImageView view, RoundedCornersTransformation transformation) {
        f.d.a.t.f_2 options = (new f.d.a.t.f_2()).c(DrawableRes.pic_nopicture);
        options = options.a(DrawableRes.pic_nopicture).a(transformation);
        f.d.a.c_2.e(context).a(url).a(options).a(view);
    }

}
