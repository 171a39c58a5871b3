/*
 * ButterKnife binding that finds the required img_splash view and assigns it to SplashActivity's
 * mImage, then clears that field on unbind; a second unbind throws IllegalStateException because
 * the target is already null.
 */
package com.obberel.family.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.obberel.qqtel.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.img_splash, "field 'mImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
    }
}
