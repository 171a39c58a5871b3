package app.push.sdk;

/**
 * Stand-in for Xiaomi push's send failure.
 */
public class PushException extends Exception {

    public PushException(String message) {
        super(message);
    }
}
