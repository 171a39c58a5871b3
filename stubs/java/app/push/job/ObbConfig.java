package app.push.job;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Xiaomi push's shared configuration map.
 */
public class ObbConfig {
    public static final ObbConfig instance = new ObbConfig();
    public final Map<String, String> configMap = new HashMap<>();

    public static ObbConfig getInstance() {
        return instance;
    }

    public Map<String, String> getConfigMap() {
        return configMap;
    }
}
