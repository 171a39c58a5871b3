package app.imageload;

import android.graphics.Bitmap;

import f.d.a.h_2;
import f.d.a.p.g_2;
import f.d.a.p.l_2;
import f.d.a.p.n.j_2;
import f.d.a.t.f_2;

/**
 * 用来设置全局配置
 */

public final class AppRequestOptions extends f_2 implements Cloneable {

    /**
     * Every override calls the superclass and returns its result typed as AppRequestOptions, so
     * chained calls keep this subclass type. The casts assume the superclass returns this object
     * or a copy of the same class.
     */
    @Override
    public AppRequestOptions C() {
        // Unlike the other overrides, this one ignores the superclass return value and returns
        // this directly.
        super.C();
        return this;
    }

    @Override
    public AppRequestOptions D() {
        return (AppRequestOptions) super.D();
    }

    @Override
    public AppRequestOptions E() {
        return (AppRequestOptions) super.E();
    }

    @Override
    public AppRequestOptions F() {
        return (AppRequestOptions) super.F();
    }

    @Override
    public AppRequestOptions c(int i) {
        return (AppRequestOptions) super.c(i);
    }

    @Override
    public AppRequestOptions b(boolean z) {
        return (AppRequestOptions) super.b(z);
    }

    /**
     * Narrows the return type so a copy is still an AppRequestOptions and chaining keeps working.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions a(float sizeMultiplier) {
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public AppRequestOptions a(j_2 loadStrategy) {
        return (AppRequestOptions) super.a(loadStrategy);
    }

    @Override
    public AppRequestOptions a(h_2 priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @Override
    public AppRequestOptions a(int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    @Override
    public AppRequestOptions a(boolean flag) {
        return (AppRequestOptions) super.a(flag);
    }

    @Override
    public AppRequestOptions a(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.a(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestOptions a(g_2 signature) {
        return (AppRequestOptions) super.a(signature);
    }

    @Override
    public <Y>AppRequestOptions a(f.d.a.p.h_2<Y> option, Y value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @Override
    public AppRequestOptions a(Class<?> decodeClass) {
        return (AppRequestOptions) super.a(decodeClass);
    }

    @Override
    public AppRequestOptions a(f.d.a.p.p.c.j_2 downsampleStrategy) {
        return (AppRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public AppRequestOptions a(l_2<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    /**
     * Merges another options object into this one and keeps the subclass type, which
     * AppRequestManager relies on when it wraps plain options.
     */
    @Override
    public AppRequestOptions a(f.d.a.t.a_2<?> o) {
        return (AppRequestOptions) super.a(o);
    }

    @Override
    public AppRequestOptions a() {
        return (AppRequestOptions) super.a();
    }
}
