package app.push.sdk;

/**
 * Stand-in for Xiaomi push's task callback (a push service, not rebuilt here).
 */
public interface TaskCallback {
}
