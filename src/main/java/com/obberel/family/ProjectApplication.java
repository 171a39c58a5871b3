/*
 * Application object that keeps a static list of open activities and a static instance of itself.
 * It starts push messaging in onCreate and sets up HTTP parameters in initConfig. Activities enter
 * and leave the list only through addActivity and removeActivity, and getTopActivity treats the
 * last one added as the top. finishAllActivities finishes each listed activity but leaves it in
 * the list, while exitApp finishes each one or its parent and then kills the process.
 */
package com.obberel.family;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.common.base.AppConfig;
import app.util.DeviceUtils;
import app.core.AppContextHolder;
import app.core.StoragePaths;
import app.net.HttpClient;
import app.net.HttpParams;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目主类
 */
public class ProjectApplication extends AppContextHolder {
    /**
     * Shared static list, not synchronized, kept in the order activities were added. An entry
     * stays until removeActivity drops it.
     */
    public static List<Activity> activities = new ArrayList<>();
    public static ProjectApplication instance;

    public static int getActivityCount() {
        return activities.isEmpty() ? 0 : activities.size();
    }

    public static Activity getTopActivity() {
        // Returns null when nothing is listed; with a list of [A, B] it returns B.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Context getAppContext() {
        // Needs onCreate to have set instance first, or this throws NullPointerException.
        return instance.getApplicationContext();
    }

    public static synchronized ProjectApplication getInstance() {
        return instance;
    }

    @Override
    public void initConfig() {
        StoragePaths.enabled = AppConfig.debug;
        StoragePaths.cachePath = "com.obberel.qqtel";
        // The device id is read once here and handed to HttpClient inside the params object, so it
        // has to be set before init.
        HttpParams params = new HttpParams();
        params.deviceId = DeviceUtils.getDeviceId();
        HttpClient.init(params);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    //管理的activity全部finish
    public void finishAllActivities() {
        // One failing finish is caught here, but that also ends the loop, so the activities after
        // it are not finished.
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleTrimMemory(int level) {
    }

    public void exitApp() {
        for (Activity activity : activities) {
            // An activity hosted inside a parent finishes that parent instead.
            if (activity.getParent() == null) {
                activity.finish();
            } else {
                activity.getParent().finish();
            }
        }
        System.gc();
        // The process is killed right after the finish requests, without waiting for them to
        // complete.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate; until then getInstance returns null and getAppContext throws.
        instance = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public void removeActivity(Activity activity) {
        if (activity == null) return;
        // An activity that is not in the list is ignored and is not finished.
        if (activities.contains(activity)) {
            // finish is skipped for an activity that is already finishing, and its entry is
            // removed either way.
            if (!activity.isFinishing()) {
                activity.finish();
            }
            activities.remove(activity);
        }
    }

}
