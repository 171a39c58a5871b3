/*
 * A GridView that measures tall enough to show all of its rows instead of limiting itself to the
 * height its parent offers.
 */
package com.obberel.family.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import app.core.AppContextHolder;

public class XGridView extends GridView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the measure spec's 30 size bits, and AT_MOST lets
        // GridView take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Builds with the app-wide context and no attributes.
     */
    protected XGridView() {
        super(AppContextHolder.getContext());
    }

    public XGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
