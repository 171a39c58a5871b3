package com.obberel.qqtel;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's built-in TabHost shadows put tab indicators in the wrong place; these empty
 * shadows take their place so the platform's own TabHost code runs, as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * An empty shadow for TabSpec as well, so its platform code runs too.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
