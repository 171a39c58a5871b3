package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Stand-in for Flexbox's layout manager (served only for AndroidX): it hands on to RecyclerView's
 * linear manager, laying rows out horizontally and columns vertically, without wrapping.
 */
public class FlexboxLayoutManager extends LinearLayoutManager {

    public FlexboxLayoutManager(Context context) {
        super(context);
    }

    public void setFlexDirection(int direction) {
        setOrientation(direction == FlexDirection.ROW || direction == FlexDirection.ROW_REVERSE ? HORIZONTAL : VERTICAL);
        setReverseLayout(direction == FlexDirection.ROW_REVERSE || direction == FlexDirection.COLUMN_REVERSE);
    }
}
