/*
 * Extends Glide's RequestManager so that it hands out AppRequestBuilder instances and stores its
 * options as AppRequestOptions. as() constructs the subclass builder. asBitmap, asDrawable and the
 * two load overloads delegate to the parent and cast the result back.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;


/**
 * 设置全局加载线程
 */

public class AppRequestManager extends RequestManager {

    /**
     * Arguments pass unchanged to Glide's constructor, which ties this manager to the given
     * lifecycle.
     */
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Every builder this manager creates is an AppRequestBuilder, which makes the casts in asBitmap(),
     * asDrawable() and load(String) valid.
     */
    @Override
    public <ResourceType>AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already AppRequestOptions are handed to the parent as they are.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // apply copies every setting of requestOptions onto a fresh AppRequestOptions. A plain
            // RequestOptions is therefore stored with the same values but the subclass type.
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }
}
