package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import f.d.a.h_2;
import f.d.a.j_2;
import f.d.a.k_2;
import f.d.a.p.g_2;
import f.d.a.p.l_2;
import f.d.a.t.e_2;

/**
 * 设置当前加载线程配置
 */

public class AppRequestBuilder<TranscodeType> extends j_2<TranscodeType> implements Cloneable {

    /**
     * The parameters are passed through to the superclass unchanged. AppRequestManager creates
     * every builder through this constructor.
     */
    public AppRequestBuilder(f.d.a.c_2 glide, k_2 requestManager, Class<TranscodeType> tClass, Context context) {
        super(glide, requestManager, tClass, context);
    }

    /**
     * Each override calls the superclass and casts its result, so a chain started from
     * AppRequestManager keeps returning AppRequestBuilder. The casts hold only if the superclass
     * returns this object or a copy of the same runtime class.
     */
    @Override
    public AppRequestBuilder<TranscodeType> D() {
        return (AppRequestBuilder<TranscodeType>) super.D();
    }

    @Override
    public AppRequestBuilder<TranscodeType> E() {
        return (AppRequestBuilder<TranscodeType>) super.E();
    }

    @Override
    public AppRequestBuilder<TranscodeType> F() {
        return (AppRequestBuilder<TranscodeType>) super.F();
    }

    @Override
    public AppRequestBuilder<TranscodeType> b(boolean z) {
        return (AppRequestBuilder<TranscodeType>) super.b(z);
    }

    @Override
    public AppRequestBuilder<TranscodeType> c(int i) {
        return (AppRequestBuilder<TranscodeType>) super.c(i);
    }

    /**
     * Narrows the return type so the copy can be configured further without a cast.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(f.d.a.p.n.j_2 loadStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(loadStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(h_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.a(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder<TranscodeType>) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(g_2 signature) {
        return (AppRequestBuilder<TranscodeType>) super.a(signature);
    }

    @Override
    public <Y>AppRequestBuilder<TranscodeType> a(f.d.a.p.h_2<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(Class<?> decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.a(decodeClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(f.d.a.p.p.c.j_2 downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(l_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(f.d.a.t.a_2<?> o) {
        return (AppRequestBuilder<TranscodeType>) super.a(o);
    }

    /**
     * Keeps the builder type after a listener for the same TranscodeType is attached.
     */
    @Override
    public AppRequestBuilder<TranscodeType> a(e_2<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    /**
     * The model overloads (Object, String and Uri) set what gets loaded, and each returns the same
     * builder type so further calls can follow.
     */
    @Override
    public AppRequestBuilder<TranscodeType> a(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.a(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(String url) {
        return (AppRequestBuilder<TranscodeType>) super.a(url);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.a(uri);
    }

}
