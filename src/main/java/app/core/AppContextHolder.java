package app.core;

import android.app.Application;
import android.content.Context;

/**
 * Base application: keeps the application context for the static helpers and runs the
 * subclass's configuration once that context is set.
 */
public class AppContextHolder extends Application {

    /**
     * Null until onCreate runs, so static helpers that read it earlier get null.
     */
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * Called from onCreate after the context is set; subclasses put their start-up configuration
     * here.
     */
    public void initConfig() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initConfig so that subclass configuration can already use the static getters.
        context = getApplicationContext();
        initConfig();
    }

    /**
     * Told when a screen or fragment is destroyed.
     */
    public void updateListener(Object destroyed) {
    }

    /**
     * Told of a key press on any screen.
     */
    public void notifyKeyDown(int code) {
    }
}
