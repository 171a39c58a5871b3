/*
 * Picks the directory for downloaded packages and keeps a JSON cache file of download entries.
 * getDownloadPath resolves the directory and caches it. Below Android N it uses the app's external
 * files directory. From N on it uses a path parsed from the app's FileProvider paths XML, falling
 * back to the external files directory. loadConfig reads the cache into an insertion-ordered map
 * keyed by the MD5 of each entry's URL. saveConfig writes back at most three entries and deletes
 * the downloaded files of any others.
 */
package app.download.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import app.core.AppContextHolder;
import app.logging.Logger;
import app.util.FileUtils;
import app.util.IoUtils;
import app.util.Md5Util;

public class DownloadConfig {
    /**
     * An empty result is stored too, but it still counts as unresolved, so a later call tries
     * again.
     */
    public static String cachedPath = "";

    public static String getDownloadPath() {
        if (!TextUtils.isEmpty(cachedPath)) {
            return cachedPath;
        }

        String path = "";
        try {
            Context context = AppContextHolder.context;
            if (context != null) {
                File file = null;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    file = context.getExternalFilesDir("jpush_apks");
                    if (file != null) {
                        path = file.getAbsolutePath();
                    }
                } else {
                    // From Android N on, the directory is looked up among the paths declared by
                    // the app's FileProvider.
                    ProviderInfo info = Md5Util.findFileProvider(context);
                    if (info != null) {
                        path = parseProviderPath(context, info);
                    }

                    // Falls back when no provider is found or its XML yields nothing; the warning
                    // is logged only in the second case.
                    if (TextUtils.isEmpty(path)) {
                        if (info != null) {
                            Logger.warn("MelviTiaConfig", "parse xml download file path failed, "
                                    + "buildVersion: " + Build.VERSION.SDK_INT);
                        }
                        file = context.getExternalFilesDir("jpush_apks");
                        if (file != null) {
                            path = file.getAbsolutePath();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            //do nothing
        }

        Logger.debug("MelviTiaConfig", "download path: " + path);
        cachedPath = path;
        return path;
    }

    /**
     * Reads the provider's FILE_PROVIDER_PATHS XML and builds one candidate directory per tag
     * kind, then returns the preferred one. Returns "" when the package manager, provider,
     * meta-data or XML is missing, or when parsing throws.
     */
    public static String parseProviderPath(Context context, ProviderInfo providerInfo) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                Logger.warn("MelviTiaConfig", "[parseXmlFileMetaData] getPackageManager pm is null");
                return "";
            }

            // Resolved again with GET_META_DATA because loadXmlMetaData reads the metaData bundle,
            // which this lookup fills in.
            ProviderInfo resolveProviderInfo = pm.resolveContentProvider(providerInfo.authority, PackageManager.GET_META_DATA);
            if (resolveProviderInfo == null) {
                Logger.info("MelviTiaConfig", "[resolveContentProvider] provider info is null");
                return "";
            }

            if (resolveProviderInfo.metaData == null) {
                Logger.info("MelviTiaConfig", "get metaData from resolveContentProvider is null");
                return "";
            }

            XmlResourceParser metaParser = resolveProviderInfo.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS");
            if (metaParser == null) {
                Logger.info("MelviTiaConfig", "Missing android.support.FILE_PROVIDER_PATHS meta-data");
                return "";
            }

            Map<String, String> apkPathMap = new HashMap<>();
            // the directory carries over to following tags that do not set one
            File targetFile = null;
            int type;
            while ((type = metaParser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String tag = metaParser.getName();
                    String name = metaParser.getAttributeValue(null, "name");
                    String path = metaParser.getAttributeValue(null, "path");

                    boolean isAddPath = false;
                    // root-path sets no directory of its own, so it reuses the previous tag's
                    // directory; as the first tag it finds null and adds nothing.
                    if ("root-path".equals(tag)) {
                        isAddPath = true;
                    } else if ("files-path".equals(tag)) {
                        targetFile = context.getFilesDir();
                        isAddPath = true;
                    } else if ("cache-path".equals(tag)) {
                        targetFile = context.getCacheDir();
                        isAddPath = true;
                    } else if ("external-path".equals(tag)) {
                        targetFile = Environment.getExternalStorageDirectory();
                        isAddPath = true;
                    } else if ("external-files-path".equals(tag)) {
                        // The path attribute is already the subdirectory passed to
                        // getExternalFilesDir, so isAddPath stays false and the path is not
                        // appended a second time.
                        targetFile = context.getExternalFilesDir(path);
                    } else {
                        // Every other tag, known or not, appends its path. Unknown tags, and
                        // external-media-path below Lollipop or with no media dirs, reuse the
                        // previous tag's directory.
                        if ("external-cache-path".equals(tag)) {
                            targetFile = context.getExternalCacheDir();
                        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && "external-media-path".equals(tag)) {
                            File[] dirs = context.getExternalMediaDirs();
                            if (dirs.length > 0) {
                                targetFile = dirs[0];
                            }
                        }
                        isAddPath = true;
                    }

                    if (targetFile != null) {
                        String apkPath;
                        if (isAddPath) {
                            apkPath = targetFile.getAbsolutePath() + File.separator + path;
                        } else {
                            apkPath = targetFile.getAbsolutePath();
                        }

                        // Each candidate ends in "jpush_apks": for files-path with path "dl" this
                        // gives <filesDir>/dl/jpush_apks.
                        if (!"jpush_apks".equals(path)) {
                            apkPath = apkPath + File.separator + "jpush_apks";
                        }

                        Logger.debug("MelviTiaConfig", "tag: " + tag + ", name: " + name + ", userPath: " + path + ", apkPath: " + apkPath);
                        // Keyed by tag, so a later tag of the same kind replaces an earlier one.
                        apkPathMap.put(tag, apkPath);
                    }
                }
            }

            // Preference runs external-files, external-cache, external-media, files, cache, then
            // external. A map holding only root-path or unknown tags returns null, which
            // getDownloadPath treats as empty.
            if (apkPathMap.size() > 0) {
                String apkPath = apkPathMap.get("external-files-path");
                if (TextUtils.isEmpty(apkPath)) {
                    apkPath = apkPathMap.get("external-cache-path");
                    if (TextUtils.isEmpty(apkPath)) {
                        apkPath = apkPathMap.get("external-media-path");
                        if (TextUtils.isEmpty(apkPath)) {
                            apkPath = apkPathMap.get("files-path");
                            if (TextUtils.isEmpty(apkPath)) {
                                apkPath = apkPathMap.get("cache-path");
                                if (TextUtils.isEmpty(apkPath)) {
                                    apkPath = apkPathMap.get("external-path");
                                }
                            }
                        }
                    }
                }

                Logger.debug("MelviTiaConfig", "apk download path: " + apkPath);
                return apkPath;
            }
        } catch (Throwable t) {
            Logger.warn("MelviTiaConfig", "parse provider meta-data failed, " + t.getMessage());
        }

        return "";
    }

    /**
     * 加载下载配置文件，根据创建Entry时的MD5值作为key插入有序Map（按照定义文件出现先后序）
     */
    public static LinkedHashMap<String, DownloadEntry> loadConfig(Context context) {
        LinkedHashMap<String, DownloadEntry> downloadEntryMap = new LinkedHashMap<>();
        if (context == null) {
            Logger.warn("MelviTiaConfig", "unexcepted , context is null");
            return downloadEntryMap;
        }

        // A missing file returns an empty map. Malformed JSON, or a value that is not an object,
        // stops loading and keeps the entries read so far. Entries that fromJson rejects are
        // skipped.
        FileInputStream fis = null;
        try {
            File file = FileUtils.getCacheFile(context, "dl.cfg.cache");
            if (file != null && file.exists()) {
                fis = new FileInputStream(file);
                byte[] targetArray = IoUtils.readBytes(fis);
                String configJson = new String(targetArray);
                JSONObject configJsonObject = new JSONObject(configJson);
                Iterator<String> iterator = configJsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject entryJsonObject = configJsonObject.getJSONObject(key);
                    DownloadEntry downloadEntry = DownloadEntry.fromJson(entryJsonObject.toString());
                    if (downloadEntry != null) {
                        String downloadUrl = downloadEntry.downloadUrl;
                        // The stored JSON key is ignored and the key is recomputed from the URL.
                        // Two entries with the same URL collapse into one: the later value is kept
                        // at the earlier position.
                        String md5Key = Md5Util.md5(downloadUrl);
                        downloadEntryMap.put(md5Key, downloadEntry);
                    }
                }
                Logger.debug("MelviTiaConfig", "[readDownloadConfig] config json: " + configJsonObject.toString());
            }
        } catch (Throwable e) {
            Logger.warn("MelviTiaConfig", "load objects error:" + e.getMessage());
        } finally {
            IoUtils.closeQuietly(fis);
        }

        return downloadEntryMap;
    }

    /**
     * Returns a new map ordered by addTime, newest first. Collections.sort is stable, so equal
     * times keep their map order. If sorting throws, the result is empty.
     */
    public static LinkedHashMap<String, DownloadEntry> sortByTime(LinkedHashMap<String, DownloadEntry> downloadEntryMap) {
        LinkedHashMap<String, DownloadEntry> sortedMap = new LinkedHashMap<>();
        try {
            Set<Map.Entry<String, DownloadEntry>> mapEntry = downloadEntryMap.entrySet();
            List<Map.Entry<String, DownloadEntry>> list = new ArrayList<>(mapEntry);
            Collections.sort(list, new Comparator<Map.Entry<String, DownloadEntry>>() {
                @Override
                public int compare(Map.Entry<String, DownloadEntry> obj1, Map.Entry<String, DownloadEntry> obj2) {
                    // A positive result places obj2 first; for addTime 100 and 200, the entry with
                    // 200 comes first.
                    int time = 0;
                    if (obj2.getValue().addTime > obj1.getValue().addTime) {
                        time = 1;
                    } else {
                        if (obj2.getValue().addTime < obj1.getValue().addTime) {
                            time = -1;
                        }
                    }
                    return time;
                }
            });

            for (Map.Entry<String, DownloadEntry> entry : list) {
                sortedMap.put(entry.getKey(), entry.getValue());
            }
        } catch (Throwable t) {
            Logger.warn("MelviTiaConfig", "sort file map filed. error: " + t.getMessage());
        }

        return sortedMap;
    }

    public static void saveConfig(Context context, LinkedHashMap<String, DownloadEntry> downloadEntries) {
        try {
            File file = FileUtils.getCacheFile(context, "dl.cfg.cache");
            if (file != null) {
                JSONObject object = new JSONObject();
                int number = 0;
                int maxCacheCount = 3;
                // Sorting only when there are at least three entries; with fewer, nothing is
                // dropped, so map order is kept as is.
                if (downloadEntries.values().size() >= maxCacheCount) {
                    downloadEntries = sortByTime(downloadEntries);
                }

                for (Map.Entry<String, DownloadEntry> entry : downloadEntries.entrySet()) {
                    DownloadEntry downloadEntry = entry.getValue();
                    // Only the first three entries are written. For the rest, the downloaded file
                    // is deleted if present. With five entries sorted newest first, the two oldest
                    // lose their files and disappear from the cache.
                    if (number < maxCacheCount) {
                        JSONObject entryJsonObject = new JSONObject(downloadEntry.toJson());
                        object.put(entry.getKey(), entryJsonObject);
                    } else {
                        // The path is rebuilt from the current download directory and the URL, so
                        // it points at the file only if the directory resolves as it did at
                        // download time.
                        String oldTemplateFilePath = downloadEntry.getFilePath();
                        File oldTemplateFile = new File(oldTemplateFilePath);
                        if (oldTemplateFile.exists() && oldTemplateFile.isFile()) {
                            oldTemplateFile.delete();
                            Logger.debug("MelviTiaConfig", "exceed max template cache count"
                                    + ", delete old template file: " + oldTemplateFilePath + ", maxCacheCount: " + maxCacheCount);
                        }
                    }
                    number++;
                }

                Logger.debug("MelviTiaConfig", "[saveDownloadConfig] cache config info: " + object.toString()
                        + ", size: " + downloadEntries.values().size());
                // The whole file is rewritten. An exception above skips the write and leaves the
                // old file untouched, though deletions already done stay done.
                FileUtils.writeString(file.getAbsolutePath(), object.toString());
            }
        } catch (Throwable e) {
            Logger.warn("MelviTiaConfig", "save download config to file failed. error: " + e.getMessage());
        }
    }

}
