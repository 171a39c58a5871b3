/*
 * Binds two views of MainActivity by id from a source view into its fields, and clears them again
 * in unbind. The constructor must run before unbind, and unbind can run only once.
 */
package com.obberel.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obberel.qqtel.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'mImageView'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImageView = null;
        target.tv_title = null;
    }
}
