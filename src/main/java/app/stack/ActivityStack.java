/*
 * Keeps pushed StackEntry objects in one static Stack shared through a singleton. push creates the
 * stack the first time it is called, and remove drops an activity that equals a pushed entry.
 */
package app.stack;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity堆栈管理
 *
 */
@SuppressWarnings("DefaultFileTemplate")
public final class ActivityStack {
    // ActivityStack实例
    public static final ActivityStack instance = new ActivityStack();
    /**
     * Static and null until the first push creates it.
     */
    public static Stack<StackEntry> activities;

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * 入栈
     */
    public void push(StackEntry activityEntry) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activityEntry);
    }

    public void remove(Activity activity) {
        if (activity != null) {
            // Stack.remove(Object) removes only the first element equal to activity. It finds one
            // only when that Activity itself was pushed as an entry.
            activities.remove(activity);
        }
    }

}
