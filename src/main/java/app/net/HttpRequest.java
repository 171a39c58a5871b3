package app.net;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.http.HttpMethod;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.params.RequestParams;
import app.util.IoUtils;
import app.util.JsonUtils;
import app.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the backend. The reply is parsed into the model class and handed to the callback on
 * the main thread: key is the request key, value the model (also on failure), and success tells
 * whether the call succeeded (HTTP 200 and code 0).
 */
public class HttpRequest<K, T> implements com.obberel.family.model.RequestParams {

    public static final String TAG = "HttpRequest";

    public K key;
    public HttpMethod method;
    public String url;
    public Class<T> model;
    public String jsonParams;
    public Map<String, String> stringParams = new LinkedHashMap<>();
    public Map<String, File> fileParams = new LinkedHashMap<>();
    public boolean autoToastInfo = true;
    public boolean bindToLifecycle = true;
    public boolean useCommonParams = true;
    public volatile boolean cancelled;
    public Activity owner;
    public HttpURLConnection connection;

    /**
     * All three flags start on: toast on failure, bind to lifecycle, and send the common headers.
     */
    public static <K, T> HttpRequest<K, T> create(K key, HttpMethod method, String url, Class<T> model) {
        HttpRequest<K, T> request = new HttpRequest<>();
        request.key = key;
        request.method = method;
        request.url = url;
        request.model = model;
        return request;
    }

    /**
     * 设置raw传参
     */
    public HttpRequest<K, T> putJsonParams(String json) {
        this.jsonParams = json;
        return this;
    }

    public HttpRequest<K, T> putParams(String name, String value) {
        stringParams.put(name, value);
        return this;
    }

    public HttpRequest<K, T> putParams(String name, File file) {
        fileParams.put(name, file);
        return this;
    }

    /**
     * Whether a failed call toasts the server's message; on by default.
     */
    public HttpRequest<K, T> isAutoToastInfo(boolean autoToast) {
        this.autoToastInfo = autoToast;
        return this;
    }

    /**
     * Whether the call is dropped once the screen that started it is destroyed; on by default.
     */
    public HttpRequest<K, T> isBindToLifecycle(boolean bind) {
        this.bindToLifecycle = bind;
        return this;
    }

    /**
     * Whether the common sign parameters go along as headers; on by default.
     */
    public HttpRequest<K, T> isUseCommonParams(boolean use) {
        this.useCommonParams = use;
        return this;
    }

    @Override
    public String getJsonParams() {
        return jsonParams;
    }

    @Override
    public Map<String, File> getFileParams() {
        return fileParams;
    }

    @Override
    public Map<String, String> getStringParams() {
        return stringParams;
    }

    /**
     * The owner is the screen on top at execute time, not at build time. The result is always
     * posted to the main thread, and deliver drops it if the request was cancelled.
     */
    public void execute(final ParamsCallback<K, T> callback) {
        owner = HttpClient.currentActivity;
        // Added before the work starts so that clear() and cancel() can reach it while it runs.
        HttpClient.running.add(this);
        final Handler main = new Handler(Looper.getMainLooper());
        HttpClient.executor.execute(new Runnable() {
            @Override
            public void run() {
                final ParamBundle<K, T> bundle = call();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(callback, bundle);
                    }
                });
            }
        });
    }

    /**
     * Disconnecting a live connection makes the pending read fail. The resulting bundle is then
     * dropped by deliver.
     */
    public void cancel() {
        cancelled = true;
        HttpClient.running.remove(this);
        HttpURLConnection open = connection;
        if (open != null) {
            open.disconnect();
        }
    }

    public void deliver(ParamsCallback<K, T> callback, ParamBundle<K, T> bundle) {
        // A cancelled request reaches no callback and shows no toast.
        if (cancelled) {
            return;
        }
        try {
            if (!bundle.success && autoToastInfo && bundle.message != null && !bundle.message.isEmpty()) {
                ToastUtils.showToast(bundle.message);
            }
            if (callback != null) {
                callback.apply(bundle);
            }
        } catch (PackageManager.NameNotFoundException | UnsupportedEncodingException e) {
            Log.e(TAG, "callback of " + url, e);
        } finally {
            // Also removed here, so a delivered request leaves the running set even if the
            // callback throws.
            HttpClient.running.remove(this);
        }
    }

    /**
     * Runs the call on the calling thread. The bundle's message is the server's msg, or the network
     * error.
     */
    public ParamBundle<K, T> call() {
        ParamBundle<K, T> bundle = new ParamBundle<>();
        bundle.key = key;
        String body;
        int status;
        try {
            connection = (HttpURLConnection) new URL(HttpClient.resolve(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Json goes out as POST with a JSON body. Other methods use their enum name in upper
            // case, so Post becomes POST.
            connection.setRequestMethod(method == HttpMethod.Json ? "POST" : method.name().toUpperCase());
            if (useCommonParams) {
                for (Map.Entry<String, String> entry : RequestParams.getParams(true).entrySet()) {
                    if (entry.getValue() != null) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            // A deviceId header already set by the sign parameters takes precedence.
            if (HttpClient.params.deviceId != null && connection.getRequestProperty("deviceId") == null) {
                connection.setRequestProperty("deviceId", HttpClient.params.deviceId);
            }
            writeBody(connection);
            status = connection.getResponseCode();
            // From status 400 on, the body comes from the error stream, so the server's code and
            // msg still reach the model.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // No reply at all: status becomes -1 and the message is the network error, which the
            // fallback reply below repeats as msg.
            status = -1;
            body = null;
            bundle.message = "网络连接失败";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        JsonObject reply = parse(body);
        // A body that is not a JSON object becomes {code: -1, msg}, so the model is still filled.
        // For example, an HTML page with status 502 gives msg "服务器返回异常(502)".
        if (reply == null) {
            reply = new JsonObject();
            reply.addProperty("code", -1);
            reply.addProperty("msg", bundle.message != null ? bundle.message : "服务器返回异常(" + status + ")");
        }
        // A missing or non-primitive code counts as -1, which fails the call.
        int code = reply.has("code") && reply.get("code").isJsonPrimitive() ? reply.get("code").getAsInt() : -1;
        if (reply.has("msg") && reply.get("msg").isJsonPrimitive()) {
            bundle.message = reply.get("msg").getAsString();
        }
        try {
            // A reply that does not fit the model leaves value null.
            bundle.value = JsonUtils.getGson().fromJson(reply, model);
        } catch (RuntimeException e) {
            Log.e(TAG, "reply of " + url + " does not fit " + model.getSimpleName(), e);
        }
        // Besides HTTP 200 and code 0, a null model also fails the call.
        bundle.success = status == 200 && code == 0 && bundle.value != null;
        return bundle;
    }

    /**
     * Returns null for a null body, for unparsable text, and for JSON that is not an object, such
     * as an array.
     */
    public static JsonObject parse(String body) {
        if (body == null) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(body);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void writeBody(HttpURLConnection conn) throws IOException {
        byte[] payload;
        // Json sends jsonParams, or {} when it is empty, and ignores both stringParams and files.
        if (method == HttpMethod.Json) {
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            payload = (jsonParams == null || jsonParams.isEmpty() ? "{}" : jsonParams).getBytes(StandardCharsets.UTF_8);
        } else if (!fileParams.isEmpty()) {
            // Any file turns the body into multipart whatever the method, and the string fields
            // become parts too.
            String boundary = "----qqtel" + System.nanoTime();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            payload = multipart(boundary);
        } else if (method == HttpMethod.Post || method == HttpMethod.Put || method == HttpMethod.Patch) {
            // Form bodies are sent only for Post, Put and Patch. Other methods send no body, and
            // stringParams are not added to the URL.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : stringParams.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value is sent as the text "null" via String.valueOf.
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            payload = form.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            return;
        }
        // Set only when a body is written, so a GET without files sends no body.
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write(payload);
        out.close();
    }

    public byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> entry : stringParams.entrySet()) {
            // String fields go first, then the files, then the closing boundary with its trailing
            // dashes.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            File file = entry.getValue();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            // The whole file is read into memory, and readAll closes the stream.
            InputStream in = new FileInputStream(file);
            out.write(readAll(in));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try {
            return IoUtils.readBytes(in);
        } finally {
            in.close();
        }
    }
}
