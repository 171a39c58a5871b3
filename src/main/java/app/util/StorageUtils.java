package app.util;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

	/**
	 * 判断SD卡是否被挂载
	 * 
	 * @return boolean
	 */
	public static boolean isStorageMounted() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public static String getApkDirectory() {
		String dir = "";
		// When storage is not mounted, dir stays empty and the result is just the separator.
		if (isStorageMounted()) {
			dir = getAppRootDirectory() + "/apk";
		}
		File file = new File(dir);
		if (!file.exists()) {
			// mkdirs also creates the app's root directory when it is missing.
			file.mkdirs();
		}
		return dir + File.separator;
	}

	/**
	 * 获取应用程序的根目录
	 */
	public static String getAppRootDirectory() {
		return StringUtils.getRootPath() + File.separator + "jiuguanproject";
	}
}
