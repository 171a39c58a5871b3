package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for EasyFloat 2.x (not served here): a floating window over the app, added to the
 * window manager and kept by tag until it is dismissed; it hides while an activity of its filter
 * is in front. Snapping and dragging are not drawn.
 */
public class EasyFloat {

    /** The floats showing, by tag. */
    public static final Map<String, View> floats = new HashMap<>();
    /** The activities each float hides on, by tag. */
    public static final Map<String, List<Class<?>>> filters = new HashMap<>();
    private static Application watched;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static void dismiss(String tag) {
        filters.remove(tag);
        View view = floats.remove(tag);
        if (view != null) {
            WindowManager wm = (WindowManager) view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(view);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        private String tag = "default";
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX, offsetY;
        public boolean dragEnable;
        public SidePattern sidePattern = SidePattern.DEFAULT;
        /**
         * showPattern is never read. Every float here is an app-wide overlay, while EasyFloat
         * keeps a CURRENT_ACTIVITY float inside that activity.
         */
        public ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        public Class<?>[] filter = new Class<?>[0];

        Builder(Context context) {
            this.context = context;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setFilter(Class<?>... filter) {
            this.filter = filter;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void show() {
            dismiss(tag);
            Context app = context.getApplicationContext();
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = gravity;
            params.x = offsetX;
            params.y = offsetY;
            ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            floats.put(tag, view);
            filters.put(tag, Arrays.asList(filter));
            if (watched != app && app instanceof Application) {
                watched = (Application) app;
                watched.registerActivityLifecycleCallbacks(new Filter());
            }
            if (context instanceof Activity) {
                filter(context.getClass());
            }
        }
    }

    /**
     * Shows each float unless the activity in front is in its filter (null: none is).
     */
    static void filter(Class<?> front) {
        for (Map.Entry<String, View> entry : floats.entrySet()) {
            entry.getValue().setVisibility(filters.get(entry.getKey()).contains(front) ? View.GONE : View.VISIBLE);
        }
    }

    static class Filter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            filter(activity.getClass());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            filter(null);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
