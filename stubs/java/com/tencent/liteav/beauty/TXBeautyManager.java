package com.tencent.liteav.beauty;

/**
 * Stand-in for TRTC's beauty filter settings: it keeps the values set.
 */
public class TXBeautyManager {

    public static final int BEAUTY_STYLE_SMOOTH = 0;
    public static final int BEAUTY_STYLE_NATURE = 1;

    public int style;
    public int beautyLevel;
    public int whitenessLevel;

    public void setBeautyStyle(int style) {
        this.style = style;
    }

    public void setBeautyLevel(int level) {
        this.beautyLevel = level;
    }

    public void setWhitenessLevel(int level) {
        this.whitenessLevel = level;
    }
}
