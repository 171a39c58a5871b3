package com.lzf.easyfloat.enums;

/**
 * Stand-in for EasyFloat's show patterns.
 */
public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
