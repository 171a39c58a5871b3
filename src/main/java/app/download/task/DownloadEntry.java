/*
 * Holds the state of one package download: URL, byte counts, status, percent, range flags, app
 * details for the notification and the time it was added. It converts to and from the JSON objects
 * that DownloadConfig stores. equals and hashCode use only the download URL. The file on disk is
 * named from the URL's MD5 plus its extension, inside DownloadConfig's download directory. Builder
 * sets the fields a new download needs, and the other fields keep their defaults.
 */
package app.download.task;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

import org.json.JSONObject;

import app.core.AppContextHolder;
import app.report.ErrorReporter;
import app.logging.Logger;
import app.util.Md5Util;

public class DownloadEntry implements Serializable {
    public static final long serialVersionUID = 1l;

    /**
     * 下载链接，其MD5值作为下载配置缓存的key
     */
    public String downloadUrl;

    /**
     * 当前下载长度
     */
    public int currentLength = 0;

    /**
     * 文件总长度
     */
    public int totalLength = 0;

    /**
     * 文件下载状态
     */
    public int status = 0;

    /**
     * 当前下载进度百分比数
     */
    public int percent = 0;

    /**
     * 应用的名称，用作通知栏标题
     */
    public String appName;

    /**
     * 应用图标的地址
     */
    public String appIcon;

    /**
     * 应用的包名
     */
    public String appPkgName;

    /**
     * 消息ID
     */
    public String messageId;

    /**
     * 控制通知栏进度条是否可以滑动取消
     */
    public boolean canSwipeCancel = true;

    /**
     * 服务端是否支持断点下载
     */
    public boolean isSupportRange = false;

    /**
     * 是否使用断点下载
     */
    public boolean isUseRange = false;

    /**
     * 添加任务的时间
     */
    public long addTime = System.currentTimeMillis();

    /**
     * Missing keys get org.json defaults: "" for strings, 0 for numbers, false for flags. So
     * canSwipeCancel becomes false instead of the field default true, and addTime becomes 0.
     * Returns null only when the text is not a JSON object.
     */
    public static DownloadEntry fromJson(String entryJson) {
        try {
            JSONObject jsonObject = new JSONObject(entryJson);
            DownloadEntry entry = new DownloadEntry();
            entry.messageId = jsonObject.optString("messageId");
            entry.downloadUrl = jsonObject.optString("downloadUrl");
            entry.appIcon = jsonObject.optString("appIcon");
            entry.appName = jsonObject.optString("appName");
            entry.appPkgName = jsonObject.optString("appPkgName");
            entry.currentLength = jsonObject.optInt("currentLength");
            entry.totalLength = jsonObject.optInt("totalLength");
            entry.status = jsonObject.optInt("status");
            entry.percent = jsonObject.optInt("percent");
            entry.canSwipeCancel = jsonObject.optBoolean("canSwipeCancel");
            entry.isSupportRange = jsonObject.optBoolean("isSupportRange");
            entry.isUseRange = jsonObject.optBoolean("isUseRange");
            entry.addTime = jsonObject.optLong("addTime");
            return entry;
        } catch (Throwable t) {
            Logger.warn("MelviTiaEntry", "parse download json error, " + t.getMessage());
        }

        return null;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    // 根据下载链接的MD5值和后缀名生成文件名
    public String generateFileName() {
        try {
            // An empty URL gives a random UUID with no extension.
            if (!TextUtils.isEmpty(downloadUrl)) {
                String fileName = Md5Util.md5(downloadUrl);
                if (TextUtils.isEmpty(fileName)) {
                    fileName = UUID.randomUUID().toString();
                }
                Logger.info("MelviTiaEntry", "download url: " + downloadUrl);

                String type = downloadUrl.substring(downloadUrl.lastIndexOf("."));
                if (type.indexOf('/') >= 0 || type.indexOf('\\') >= 0) {
                    type = "";
                }
                return fileName + type;
            }
            return UUID.randomUUID().toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Creates the download directory if it is missing, then joins it with generateFileName. If
     * either part is empty, it reports an error for messageId and returns "".
     */
    public String getFilePath() {
        String filePath = DownloadConfig.getDownloadPath();
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        } catch (Throwable e) {
            filePath = "";
        }

        String fileName = generateFileName();
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName)) {
            return filePath + File.separator + fileName;
        }

        ErrorReporter.report(messageId, 1291, AppContextHolder.context);
        return "";
    }

    /**
     * Clears progress only; totalLength, status and the range flags stay.
     */
    public void reset() {
        currentLength = 0;
        percent = 0;
    }

    /**
     * Writes the keys fromJson reads. JSONObject.put drops null values, so a null string field is
     * left out here and comes back as "". Returns "" if building the JSON throws.
     */
    public String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("messageId", messageId);
            jsonObject.put("downloadUrl", downloadUrl);
            jsonObject.put("appName", appName);
            jsonObject.put("appIcon", appIcon);
            jsonObject.put("appPkgName", appPkgName);
            jsonObject.put("currentLength", currentLength);
            jsonObject.put("totalLength", totalLength);
            jsonObject.put("status", status);
            jsonObject.put("percent", percent);
            jsonObject.put("canSwipeCancel", canSwipeCancel);
            jsonObject.put("isSupportRange", isSupportRange);
            jsonObject.put("isUseRange", isUseRange);
            jsonObject.put("addTime", addTime);
            return jsonObject.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two entries are equal when their download URLs are.
        return obj instanceof DownloadEntry && TextUtils.equals(downloadUrl, ((DownloadEntry) obj).downloadUrl);
    }

    @Override
    public int hashCode() {
        // Needs a non-null downloadUrl.
        return downloadUrl.hashCode();
    }

    @Override
    public String toString() {
        // Status 7 shows the total as the current amount, for example "5000 / 5000". Other
        // statuses show currentLength over totalLength.
        String current = status == 7 ? totalLength + "" : currentLength + "";
        return current + " / " + totalLength;
    }

    /**
     * Every setter writes into one shared entry, and build returns that same instance, so calling
     * build twice yields the same object.
     */
    public static class Builder {
        public final DownloadEntry entry;

        public Builder() {
            entry = new DownloadEntry();
        }

        public Builder setStatus(int status) {
            entry.status = status;
            return this;
        }

        public Builder setMessageId(String messageId) {
            entry.messageId = messageId;
            return this;
        }

        public Builder setSwipeCancelable(boolean swipeCancelable) {
            entry.canSwipeCancel = swipeCancelable;
            return this;
        }

        public DownloadEntry build() {
            return entry;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            entry.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setUseRange(boolean isUseRange) {
            entry.isUseRange = isUseRange;
            return this;
        }

        public Builder setAppName(String appName) {
            entry.appName = appName;
            return this;
        }

        public Builder setAppIcon(String appIcon) {
            entry.appIcon = appIcon;
            return this;
        }

        public Builder setAppPkgName(String appPkgName) {
            entry.appPkgName = appPkgName;
            return this;
        }

    }

}
