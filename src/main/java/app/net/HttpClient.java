package app.net;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.AppContextHolder;
import app.net.http.HttpMethod;
import app.net.params.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one HTTP client. Requests run off the main thread and answer on it through
 * ParamsCallback. A request bound to the lifecycle belongs to the screen that was on top when it
 * started, and cancel() drops the requests of screens that are gone.
 * <p>
 * Setting: the system property {@value #BACKEND_PROPERTY} (for example http://127.0.0.1:8080)
 * takes the place of the five https://&lt;host&gt;.example hosts; unset, URLs stay as written.
 */
public class HttpClient {

    public static final String BACKEND_PROPERTY = "qqtel.backend";
    /**
     * The app's five hosts, as the URLs in the code name them.
     */
    public static final String HOSTS = "https://(api|service|family-app|app-server|backend)\\.example";

    public static HttpParams params = new HttpParams();
    /**
     * Requests started and not yet answered or cancelled.
     */
    public static final Set<HttpRequest> running = Collections.synchronizedSet(new LinkedHashSet<HttpRequest>());
    /**
     * Unbounded pool: each request takes an idle or new thread, so many parallel calls mean many
     * threads.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The screen on top, or null once it is destroyed; requests take it as their owner when
     * executed.
     */
    public static Activity currentActivity;
    public static boolean tracking;

    public static void init(HttpParams httpParams) {
        params = httpParams;
        // Registers the tracker once, and only once AppContextHolder has set the context. Screens
        // opened before then are not tracked.
        if (!tracking && AppContextHolder.getContext() instanceof Application) {
            tracking = true;
            ((Application) AppContextHolder.getContext()).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    public static <K, T> HttpRequest<K, T> request(K key, HttpMethod method, String url, Class<T> model) {
        return HttpRequest.create(key, method, url, model);
    }

    /**
     * A request whose key is its method.
     */
    public static <T> HttpRequest<HttpMethod, T> request(HttpMethod method, String url, Class<T> model) {
        return HttpRequest.create(method, method, url, model);
    }

    /**
     * Cancels the lifecycle-bound requests whose screen has been destroyed.
     */
    public static void cancel() {
        // Iterates a copy because request.cancel() removes the request from the running set.
        for (HttpRequest request : snapshot()) {
            if (request.bindToLifecycle && request.owner != null && request.owner.isDestroyed()) {
                request.cancel();
            }
        }
    }

    /**
     * Cancels every request and forgets the common sign parameters (sign-out).
     */
    public static void clear() {
        for (HttpRequest request : snapshot()) {
            request.cancel();
        }
        RequestParams.getParams(false);
    }

    /**
     * The URL to call: the five example hosts point at the configured backend when one is set.
     */
    public static String resolve(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^" + HOSTS, backend);
    }

    public static ArrayList<HttpRequest> snapshot() {
        // Copies under the set's own lock, since iterating a synchronizedSet requires it.
        synchronized (running) {
            return new ArrayList<>(running);
        }
    }

    public static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Also set on resume, so a screen that comes back to the top owns the requests it
            // starts.
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Leaves the field alone when another screen is current, so the late destroy of an
            // older screen does not clear it.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
