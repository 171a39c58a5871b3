package com.baidu.ocrlib.model;

/**
 * Stand-in for the face module's licence settings: the licence id and the file in assets that
 * must hold it.
 */
public class Config {
    public static String licenseID = "qqtel-face-android";
    public static String licenseFileName = "idl-license.face-android";
}
