package app.download.task;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

import app.storage.PreferenceHelper;
import app.util.FileUtils;
import app.util.IoUtils;
import app.util.Md5Util;
import app.report.ErrorReporter;
import app.logging.Logger;

public class MelviTiaHelper {
    public Context appContext;
    public HashMap<String, MelviTiaTask> downloadTasks;
    public LinkedBlockingQueue<DownloadEntry> waitingQueue;
    public Handler handler;
    public LinkedHashMap<String, DownloadEntry> installedEntries;

    public MelviTiaHelper(Context context) {
        appContext = context;
        downloadTasks = new HashMap<>();
        waitingQueue = new LinkedBlockingQueue<>();
        installedEntries = loadInstalledEntries(context);

        try {
            HandlerThread handlerThread = new HandlerThread("jg_thread_data_watcher");
            handlerThread.start();
            handler = new DownloadHandler(
                    handlerThread.getLooper() == null ? Looper.getMainLooper() : handlerThread.getLooper()
            );
        } catch (Throwable e1) {
            Logger.error("MelviTiaServiceHelper", "create handler failed,error: " + e1.getMessage());
            handler = new DownloadHandler(Looper.getMainLooper());
        }
    }

    public static volatile MelviTiaHelper instance = null;

    public static MelviTiaHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MelviTiaHelper.class) {
                if (instance == null) {
                    instance = new MelviTiaHelper(context);
                }
            }
        }
        return instance;
    }

    public class DownloadHandler extends Handler {
        public DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                DownloadEntry downloadUrl = (DownloadEntry) msg.obj;

                boolean next = true;
                switch (msg.what) {
                    case 5:
                    case 7:
                        next = finishTask(downloadUrl);
                        break;
                    case 4:
                    case 9:
                        //install the downloaded apk, then move on
                        installApk(appContext, downloadUrl);
                        next = finishTask(downloadUrl);
                        break;
                }
                if (next) {
                    DownloadNotifier.getInstance(appContext).updateProgress(downloadUrl);
                } else {
                    DownloadNotifier.getInstance(appContext).cancel();
                }
            } catch (Throwable e1) {
                Logger.error("MelviTiaServiceHelper", "handle notify action failed, " + e1.getMessage());
            }
        }
    }

    public final void installApk(Context context, DownloadEntry entry) {
        boolean install = false;
        String mid = "";
        if (context != null && entry != null) {
            try {
                mid = entry.messageId;
                checkTimeoutInstalls();
                File installFile = new File(entry.getFilePath());
                Logger.info("MelviTiaServiceHelper", "start install apk, path: " + installFile.getAbsolutePath());
                install = ApkInstaller.install(context, installFile.getAbsolutePath());
                if (install) {
                    entry.addTime = System.currentTimeMillis();
                    String pkgName = Md5Util.md5(entry.appPkgName);
                    if (!TextUtils.isEmpty(pkgName)) {
                        installedEntries.put(pkgName, entry);
                        saveInstalledEntries(context, installedEntries);
                    }
                }
            } catch (Throwable e) {
                Logger.error("MelviTiaServiceHelper", "install apk error, " + e.getMessage());
            }
        }
        if (!TextUtils.isEmpty(mid)) {
            ErrorReporter.report(mid, install ? 1255 : 1246, appContext);
        }
    }

    public final boolean finishTask(DownloadEntry downloadUrl) {
        downloadTasks.remove(downloadUrl.downloadUrl);
        DownloadEntry poll = waitingQueue.poll();
        boolean next = poll != null;
        if (next) {
            startDownload(poll);
        }
        return next;
    }

    public final void startDownload(DownloadEntry downloadUrl) {
        MelviTiaTask task = new MelviTiaTask(appContext, downloadUrl, handler);
        downloadTasks.put(downloadUrl.downloadUrl, task);
        task.start();
    }

    public final boolean isDuplicate(DownloadEntry downloadUrl) {
        if (downloadTasks.get(downloadUrl.downloadUrl) != null) {
            Logger.info("MelviTiaServiceHelper", "download task find the downloadUrl: " + downloadUrl.downloadUrl);
            return true;
        }
        if (waitingQueue.contains(downloadUrl)) {
            Logger.error("MelviTiaServiceHelper", "download queue find the same download task, url: "
                    + downloadUrl.downloadUrl);
            return true;
        }
        return false;
    }

    public final void addDownload(DownloadEntry downloadUrl) {
        try {
            if (isDuplicate(downloadUrl)) {
                //task already exist
                return;
            }
            if (downloadTasks.size() < 1 && downloadUrl.status != 1) {
                startDownload(downloadUrl);
            } else {
                //all tasks wait
                waitingQueue.offer(downloadUrl);
                downloadUrl.status = 1;
                Logger.info("MelviTiaServiceHelper", "task numb more max numb, new task wait to download, waitQueueSize: "
                        + waitingQueue.size());
            }
            if (downloadTasks.size() <= 1) {
                //the time of the first task added
                DownloadNotifier.getInstance(appContext).updateProgress(downloadUrl);
            }
        } catch (Throwable e1) {
            Logger.error("MelviTiaServiceHelper", "add download to task queue error, " + e1.getMessage());
        }
    }
    public final void resumeDownload(DownloadEntry downloadUrl) {
        MelviTiaTask melviTiaTask = downloadTasks.get(downloadUrl.downloadUrl);
        if (melviTiaTask != null) {
            melviTiaTask.resume();
        } else {
            addDownload(downloadUrl);
        }
    }


    public final void pauseDownload(DownloadEntry downloadUrl) {
        MelviTiaTask melviTiaTask = downloadTasks.get(downloadUrl.downloadUrl);
        if (melviTiaTask != null) {
            melviTiaTask.pause();
        } else {
            waitingQueue.remove(downloadUrl);
            downloadUrl.status = 4;
        }
    }

    public final void cancelDownload(DownloadEntry downloadUrl) {
        if (downloadUrl != null) {
            try {
                String log;
                boolean existTask = false;
                MelviTiaTask task = downloadTasks.remove(downloadUrl.downloadUrl);
                if (task != null) {
                    existTask = true;
                    task.cancel();
                    //start new task
                    startNextWaiting();
                    log = "[cancelDownload]***Task Size:" + downloadTasks.size() +
                            "***Waiting Queue:" + waitingQueue.size();
                } else {
                    waitingQueue.remove(downloadUrl);
                    downloadUrl.status = 6;
                    if (downloadTasks.size() == 0) {
                        //when no tasks exist, remove all waiting tasks
                        for (Iterator<DownloadEntry> i = waitingQueue.iterator(); i.hasNext(); ) {
                            i.next();
                            i.remove();
                        }
                    }
                    log = "[cancelDownload]***Task Size:" + downloadTasks.size() +
                            "***Waiting Queue:" + waitingQueue.size();
                }
                Logger.info("MelviTiaServiceHelper", log);
                if (!existTask) {
                    ErrorReporter.report(downloadUrl.messageId, 1243, appContext);
                }
            } catch (Throwable e1) {
                Logger.error("MelviTiaServiceHelper", "cancel download failed, " + e1.getMessage());
            }
        }
    }

    public void handleCommand(Bundle bundle) {
        String message = "";
        if (bundle != null) {
            try {
                String action = bundle.getString("download_action");
                DownloadEntry urlInfo = parseEntry(appContext, bundle);
                if (urlInfo == null || action == null) {
                    Logger.error("MelviTiaServiceHelper",
                            "start command occur null, action: " + action + ", entry: " + urlInfo);
                    if (urlInfo != null) {
                        PreferenceHelper.record2File(appContext, "startCommand", urlInfo.messageId);
                    }
                    return;
                }
                switch (action) {
                    case "download_add":
                        addDownload(urlInfo);
                        break;
                    case "download_pause":
                        pauseDownload(urlInfo);
                        break;
                    case "download_resume":
                        resumeDownload(urlInfo);
                        break;
                    case "download_cancel":
                        cancelDownload(urlInfo);
                        break;
                }
                return;
            } catch (Throwable e) {
                message = "[startCommand] service handle action failed, " + e.getMessage();
            }
        } else {
            message = "[startCommand] bundle is null";
        }
        Logger.error("MelviTiaServiceHelper", message);
    }

    public void onApkInstalled(String pkgName) {
        try {
            if (!TextUtils.isEmpty(pkgName)) {
                String md5 = Md5Util.md5(pkgName);
                if (TextUtils.isEmpty(md5)) {
                    Logger.error("MelviTiaServiceHelper", "packageName md5 is null, pkgName: " + pkgName);
                    return;
                }
                DownloadEntry downloadEntry = installedEntries.get(md5);
                if (downloadEntry != null) {
                    String mid = downloadEntry.messageId;
                    long addTime = downloadEntry.addTime;
                    Logger.info("MelviTiaServiceHelper", "new apk installed, installPkgName: " + pkgName
                            + ", messageId: " + mid);
                    //10 minutes
                    long DIFF_TIME = 10 * 60 * 1000L;
                    if (System.currentTimeMillis() - addTime <= DIFF_TIME) {
                        ErrorReporter.report(mid, 1247, appContext);
                        installedEntries.remove(md5);
                        String filePath = downloadEntry.getFilePath();
                        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                            new File(filePath).delete();
                            Logger.info("MelviTiaServiceHelper", "p: " + pkgName + " installed, d cache, path: " +
                                    filePath);
                        }
                        saveInstalledEntries(appContext, installedEntries);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.error("MelviTiaServiceHelper", "[onApkInstalledCallback] install apk packageName: "
                    + pkgName + " success, report failed, " + e.getMessage());
        }
    }

    public void recordInstalledPkg(String messageId, String pkgName) {
        try {
            Logger.info("MelviTiaServiceHelper", "save install package info, messageId: "
                    + messageId + ", md5PkgName: " + pkgName);
            DownloadEntry installEntry = new DownloadEntry();
            installEntry.messageId = messageId;
            installEntry.appPkgName = pkgName;
            String md5PkgName = Md5Util.md5(pkgName);
            if (!TextUtils.isEmpty(md5PkgName)) {
                installedEntries.put(md5PkgName, installEntry);
                saveInstalledEntries(appContext, installedEntries);
            }

        } catch (Throwable e) {
            Logger.error("MelviTiaServiceHelper","[saveInstallPkgInfo] failed, err: " + e.getMessage());
        }
    }

    public static void saveInstalledEntries(Context context, LinkedHashMap<String, DownloadEntry> installedEntries) {
        try {
            File cacheFile = FileUtils.getCacheFile(context, "pkg.cfg.cache");
            if (cacheFile != null) {
                JSONObject resultObject = new JSONObject();
                for (Map.Entry<String, DownloadEntry> entry : installedEntries.entrySet()) {
                    DownloadEntry downloadEntry = entry.getValue();
                    resultObject.put(entry.getKey(), new JSONObject(downloadEntry.toJson()));
                }
                Logger.info("MelviTiaServiceHelper", "[saveInstallPkgInfo] install-pkg config info: " + resultObject.toString());
                FileUtils.writeString(cacheFile.getAbsolutePath(), resultObject.toString());
            }
        } catch (Throwable e1) {
            Logger.error("MelviTiaServiceHelper", "save install-pkg config to file failed. error: " + e1.getMessage());
        }
    }

    public static LinkedHashMap<String, DownloadEntry> loadInstalledEntries(Context context) {

        LinkedHashMap<String, DownloadEntry> installMap = new LinkedHashMap<>();
        if (context == null) {
            Logger.error("MelviTiaServiceHelper", "unexcepted , context is null");
            return installMap;
        }
        FileInputStream fis = null;
        String content = "";
        try {
            File cacheFile = FileUtils.getCacheFile(context, "pkg.cfg.cache");
            if (cacheFile != null && cacheFile.exists()) {
                fis = new FileInputStream(cacheFile);
                byte[] bytes = IoUtils.readBytes(fis);
                String result = new String(bytes);
                JSONObject jsonObject = new JSONObject(result);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    JSONObject obj = jsonObject.getJSONObject(iterator.next());
                    DownloadEntry downloadEntry = DownloadEntry.fromJson(obj.toString());
                    if (downloadEntry != null) {

                        String md5 = Md5Util.md5(downloadEntry.appPkgName);
                        if (!TextUtils.isEmpty(md5)) {
                            installMap.put(md5, downloadEntry);
                            content += downloadEntry.toJson();
                        }
                    }

                }
            }
        } catch (Throwable e) {
            Logger.error("MelviTiaServiceHelper", "load install package info error:" + e.getMessage());
        } finally {
            IoUtils.closeQuietly(fis);
        }
        Logger.info("MelviTiaServiceHelper", "read pkg-info config: " + content);
        return installMap;
    }

    public final void checkTimeoutInstalls() {
        boolean removeTimeoutInstall = false;
        try {
            Iterator<Map.Entry<String, DownloadEntry>> iterator = installedEntries.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DownloadEntry> downloadEntry = iterator.next();
                DownloadEntry value = downloadEntry.getValue();

                long DIFF_TIME = 10 * 60 * 1000L;
                if (value != null && System.currentTimeMillis() - value.addTime > DIFF_TIME) {
                    iterator.remove();
                    removeTimeoutInstall = true;
                    ErrorReporter.report(value.messageId, 1246, appContext);
                }
            }
            if (removeTimeoutInstall) {
                saveInstalledEntries(appContext, installedEntries);
            }
        } catch (Throwable e1) {
            Logger.error("MelviTiaServiceHelper", "check timeout install task failed, " + e1.getMessage());
        }
    }

    public final void startNextWaiting() {
        if (downloadTasks.size() == 0) {
            DownloadEntry entry = waitingQueue.poll();
            if (entry != null) {
                Logger.info("MelviTiaServiceHelper", "start wait task, url: " + entry.downloadUrl);
                startDownload(entry);
            }
        }
    }

    public void onConnectivityChanged(Intent intent) {
        try {
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isAvailable()) {
                int type = info.getType();
                Logger.info("MelviTiaServiceHelper", "connect change, " + type + "--" + info.getTypeName());
                switch (type) {
                    case ConnectivityManager.TYPE_MOBILE:
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        startNextWaiting();
                        break;
                }
            } else {
                Logger.info("MelviTiaServiceHelper", "no network connect");
            }
        } catch (Throwable e1) {
            Logger.error("MelviTiaServiceHelper", "network state listen error, " + e1.getMessage());
        }
    }

    public static DownloadEntry parseEntry(Context context, Bundle bundle) {
        if (bundle != null) {
            try {
                String messageId = bundle.getString("message_id");
                String appName = bundle.getString("app_name");
                String appIcon = bundle.getString("app_icon");
                String appPkgName = bundle.getString("app_pkg_name");
                String downloadUrl = bundle.getString("download_url");
                boolean cancelable = bundle.getBoolean("swipe_cancel");
                boolean useRange = bundle.getBoolean("use_range");
                int status = bundle.getInt("download_status");

                if (!TextUtils.isEmpty(messageId)
                        && !TextUtils.isEmpty(downloadUrl)) {
                    DownloadEntry.Builder downloadUrlBuilder = DownloadEntry.newBuilder();
                    downloadUrlBuilder.setMessageId(messageId);
                    downloadUrlBuilder.setAppIcon(appIcon);
                    downloadUrlBuilder.setAppName(appName);
                    downloadUrlBuilder.setDownloadUrl(downloadUrl);
                    downloadUrlBuilder.setAppPkgName(appPkgName);
                    downloadUrlBuilder.setUseRange(useRange);
                    downloadUrlBuilder.setStatus(status);
                    downloadUrlBuilder.setSwipeCancelable(cancelable);
                    DownloadEntry build = downloadUrlBuilder.build();
                    Logger.info("MelviTiaServiceHelper", "get Intent: parse download entry success: " + build.toJson() );
                    return build;
                }
            } catch (Throwable e) {
                Logger.error("MelviTiaServiceHelper", "parse download entry from bundle failed, "
                        + e.getMessage());
            }
        }
        return null;
    }
}
