package app.download.task;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.logging.Logger;
import app.util.IoUtils;

/**
 * Downloads one entry's file: ConnectThread probes the URL, then the file is fetched on that
 * thread, continuing a partial file where the server takes ranges and the entry allows it. The
 * helper's handler is told of progress (3), a finished file to install (9) or a failure (5).
 */
public class MelviTiaTask implements ConnectThread.Callback {
    public final Context context;
    public final DownloadEntry entry;
    public final Handler handler;
    public volatile boolean stopped;

    public MelviTiaTask(Context context, DownloadEntry entry, Handler handler) {
        this.context = context;
        this.entry = entry;
        this.handler = handler;
    }

    public void start() {
        stopped = false;
        entry.status = 2;
        new ConnectThread(entry.downloadUrl, this).start();
    }

    public void pause() {
        stopped = true;
        entry.status = 4;
    }

    /**
     * Restarts only a task that pause() stopped; a cancelled or failed task stays as it is.
     */
    public void resume() {
        if (stopped && entry.status == 4) {
            start();
        }
    }

    public void cancel() {
        stopped = true;
        entry.status = 6;
    }

    @Override
    public void onSuccess(boolean isSupportRange, int fileLength) {
        entry.isSupportRange = isSupportRange;
        File file = new File(entry.getFilePath());
        // Appends only when the server takes ranges, the entry allows it and the file on disk is
        // shorter. For example, 300 of 1000 bytes on disk sends "bytes=300-" and counting starts
        // at 300.
        boolean append = isSupportRange && entry.isUseRange && file.length() < fileLength;
        entry.reset();
        entry.currentLength = append ? (int) file.length() : 0;
        entry.totalLength = fileLength;
        entry.status = 3;
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(entry.downloadUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (append) {
                connection.setRequestProperty("Range", "bytes=" + entry.currentLength + "-");
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            int read;
            // Checked before each read, so pause() or cancel() stops within one 8 KB buffer and
            // the file keeps what was written.
            while (!stopped && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                entry.currentLength += read;
                // Long arithmetic avoids int overflow once more than about 21 MB has been read. A
                // message goes out only when the whole percent changes.
                int percent = fileLength > 0 ? (int) (entry.currentLength * 100L / fileLength) : 0;
                if (percent != entry.percent) {
                    entry.percent = percent;
                    handler.obtainMessage(3, entry).sendToTarget();
                }
            }
            // A stopped loop sends neither a finish nor a failure message, because pause or cancel
            // has already set the status.
            if (!stopped) {
                entry.status = 7;
                handler.obtainMessage(9, entry).sendToTarget();
            }
        } catch (Exception e) {
            onError(e.getMessage());
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Only a cancelled download loses its partial file; a paused one keeps it for resume.
        if (entry.status == 6) {
            file.delete();
        }
    }

    @Override
    public void onError(String reason) {
        Logger.warn("MelviTiaTask", "download " + entry.downloadUrl + " failed, " + reason);
        // Errors after pause or cancel are only logged.
        if (!stopped) {
            entry.status = 5;
            handler.obtainMessage(5, entry).sendToTarget();
        }
    }
}
