package com.yuetian.xtool.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for the image picker's picked image (the picker library is not served here).
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
}
