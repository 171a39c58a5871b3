package com.common.base;

/**
 * Build settings.
 */
public class AppConfig {
    /** Debug build: turns the app's log output on. */
    public static boolean debug = true;
}
