package com.obberel.family.views.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner's frame.
 */
public class ZoomFrameLayout extends FrameLayout {

    /**
     * Only the three-argument constructor is declared, so every caller passes a style attribute.
     */
    public ZoomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
