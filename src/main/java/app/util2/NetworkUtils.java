/*
 * Reports whether the device has an active network that is connected, using ConnectivityManager
 * through the context from AppContextHolder.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppContextHolder;

public final class NetworkUtils {

    public static NetworkInfo getActiveNetwork() {
        Context context = AppContextHolder.getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network. isNetworkConnected treats that null as not
        // connected.
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getActiveNetwork();
        return networkInfo != null && networkInfo.isConnected();
    }

}
