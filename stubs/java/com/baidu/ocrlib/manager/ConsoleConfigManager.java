package com.baidu.ocrlib.manager;

import android.content.Context;

import com.baidu.ocrlib.model.ConsoleConfig;

/**
 * Stand-in for the face module's settings holder.
 */
public class ConsoleConfigManager {

    private static ConsoleConfigManager instance;
    private final ConsoleConfig config = new ConsoleConfig();

    public static synchronized ConsoleConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsoleConfigManager();
        }
        return instance;
    }

    public ConsoleConfig getConfig() {
        return config;
    }
}
