package com.lzf.easyfloat.enums;

/**
 * Stand-in for EasyFloat's edge-snapping patterns.
 */
public enum SidePattern {
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM, RESULT_LEFT, RESULT_RIGHT, RESULT_HORIZONTAL, RESULT_VERTICAL
}
