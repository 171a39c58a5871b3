package app.push.sdk;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for Xiaomi push's serializer: writes a map as JSON bytes.
 */
public class ObbWriter {
    public String written = "{}";

    public void write(Map map) {
        written = new JSONObject(map).toString();
    }

    public byte[] toBytes() {
        return written.getBytes(StandardCharsets.UTF_8);
    }
}
