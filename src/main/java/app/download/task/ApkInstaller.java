package app.download.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import app.util.Md5Util;

/**
 * Opens the system installer for a downloaded APK; on N and later the file is shared through the
 * app's FileProvider.
 */
public class ApkInstaller {

    /**
     * Returns false, starting nothing, when the path is not an existing regular file.
     */
    public static boolean install(Context context, String path) {
        File apk = new File(path);
        if (!apk.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Always added, because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ProviderInfo provider = Md5Util.findFileProvider(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && provider != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, provider.authority, apk),
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        return true;
    }
}
