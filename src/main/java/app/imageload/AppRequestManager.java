package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import f.d.a.k_2;
import f.d.a.q.h_2;
import f.d.a.q.l_2;
import f.d.a.t.f_2;

/**
 * 设置全局加载线程
 */

public class AppRequestManager extends k_2 {

    public AppRequestManager(f.d.a.c_2 glide, h_2 lifecycle, l_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> d() {
        return (AppRequestBuilder<Bitmap>) super.d();
    }

    @Override
    public AppRequestBuilder<Drawable> e() {
        return (AppRequestBuilder<Drawable>) super.e();
    }

    /**
     * Every builder this manager creates is an AppRequestBuilder, which makes the casts in d(),
     * e() and a(String) valid.
     */
    @Override
    public <ResourceType>AppRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<ResourceType>(a, this, resourceClass, b);
    }

    @Override
    public AppRequestBuilder<Drawable> a(String string) {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    public AppRequestBuilder<Drawable> a(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.a(uri);
    }

    /**
     * Stored options are always AppRequestOptions; any other options are first merged into a new
     * AppRequestOptions, so later casts to AppRequestOptions still succeed.
     */
    @Override
    public void a(f_2 requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new AppRequestOptions().a(requestOptions));
        }
    }
}
