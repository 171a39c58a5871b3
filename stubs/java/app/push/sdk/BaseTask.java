package app.push.sdk;

import java.util.Map;

/**
 * Stand-in for Xiaomi push's upload task: its extras, event, content and callback, and the bytes
 * a subclass gives.
 */
public abstract class BaseTask {
    public final Map extra;
    public final int event;
    public final String content;
    public final TaskCallback callback;

    public BaseTask(Map extra, int event, String content, TaskCallback callback) {
        this.extra = extra;
        this.event = event;
        this.content = content;
        this.callback = callback;
    }

    public abstract byte[] getObbBytes();
}
