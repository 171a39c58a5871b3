/*
 * Probes a list of URLs with GET requests before a download starts, adds up their reported content
 * lengths and notes whether any server advertises byte ranges, then reports the result through
 * Callback. runTask runs on the DownloadTask's thread and sets running while it works, clearing it
 * on both the normal and exception paths. cancel interrupts that same thread.
 */
package app.download.task;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import sdk.push.core.util.DownloadTask;

public class ConnectThread extends DownloadTask {
    /**
     * volatile so that isRunning, called from another thread, sees what runTask last wrote.
     */
    public volatile boolean running;
    public String url;
    public List<String> urls;

    public final Callback callback;

    public ConnectThread(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
        // The list starts with only the constructor's URL. runTask walks it in order and points
        // url at the one being probed, so the exception log names the URL that failed.
        urls = new ArrayList<String>() {
            {
                add(url);
            }
        };
        this.threadName = "InAppConnectThread";
    }

    @Override
    public void runTask() {
        running = true;
        HttpURLConnection connection = null;
        boolean isSuccess = false;
        // Stays 0 if the list is empty; isSuccess then stays false and onError receives "server
        // error: 0".
        int serverCode = 0;
        boolean isSupportRange = false;
        int fileSize = 0;

        try {
            for (String downloadUrl : urls) {
                this.url = downloadUrl;
                URL url = new URL(downloadUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                serverCode = connection.getResponseCode();
                int contentLength = connection.getContentLength();
                // Any non-200 answer ends the loop and forces failure even when earlier URLs
                // succeeded, so the callback gets onError with this code rather than a partial
                // size.
                if (serverCode != HttpURLConnection.HTTP_OK) {
                    isSuccess = false;
                    Logger.warn("InAppConnectThread", "InAppConnectThread==>run()" + "#####" + this.url +
                            "*****server error: " + serverCode);
                    break;
                }

                String range = connection.getHeaderField("Accept-Ranges");
                // once any url supports ranges the flag stays set
                if ("bytes".equals(range)) {
                    isSupportRange = true;
                }
                // A length of -1 (unknown) adds nothing, so the sum never goes below the known
                // sizes.
                fileSize = fileSize + Math.max(contentLength, 0);
                Logger.debug("InAppConnectThread", "downloadUrl: " + downloadUrl + ", connect success"
                        + ", fileSize: " + fileSize + ", isSupportRange: " + isSupportRange);
                isSuccess = true;
            }

            // Exceptions from connecting or reading headers skip this block and go to the catch
            // below, which passes the exception message to onError instead.
            if (callback != null) {
                if (!isSuccess) {
                    callback.onError("server error: " + serverCode);
                } else {
                    callback.onSuccess(isSupportRange, fileSize);
                }
            }
            running = false;
        } catch (Throwable t) {
            Logger.warn("InAppConnectThread", "connect url: " + url + ", exception: " + t.getMessage());
            running = false;
            if (callback != null) {
                callback.onError(t.getMessage());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        // Interrupts this task's thread, the one running runTask.
        interrupt();
    }

    public interface Callback {
        void onSuccess(boolean isSupportRange, int fileLength);

        void onError(String reason);
    }
}
