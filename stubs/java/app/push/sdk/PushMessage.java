package app.push.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Xiaomi push's message: its extras.
 */
public class PushMessage {
    public final Map<String, String> extras = new HashMap<>();

    public Map<String, String> getExtras() {
        return extras;
    }
}
