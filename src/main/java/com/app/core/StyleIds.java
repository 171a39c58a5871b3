package com.app.core;

import com.obberel.qqtel.R;

/**
 * Styles, by name.
 */
public final class StyleIds {
    public static final int CommDialog = R.style.CommDialog;
}
