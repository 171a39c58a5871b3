package com.google.android.flexbox;

/**
 * Stand-in for Flexbox's direction constants (Flexbox is served only for AndroidX).
 */
public final class FlexDirection {
    public static final int ROW = 0;
    public static final int ROW_REVERSE = 1;
    public static final int COLUMN = 2;
    public static final int COLUMN_REVERSE = 3;
}
