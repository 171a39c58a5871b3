package app.net;

/**
 * Settings handed to HttpClient.init when the application starts.
 */
public class HttpParams {
    /**
     * Sent as the deviceId header unless the sign parameters already set one.
     */
    public String deviceId;
}
