package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.support.v4.content.FileProvider;

import app.logging.Logger;
import app.net.params.RequestParams;
import cn.jpush.android.service.JCommonService;

/**
 * MD5 digests for the download cache keys, and lookups of the components this app declares for
 * the push SDK: its FileProvider and its common push service.
 */
public class Md5Util {

	public static String md5(String text) {
		return text == null ? null : RequestParams.md5(text);
	}

	/**
	 * The app's FileProvider, or null when none is declared.
	 */
	public static ProviderInfo findFileProvider(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_PROVIDERS);
			if (info.providers != null) {
				for (ProviderInfo provider : info.providers) {
					if (FileProvider.class.isAssignableFrom(Class.forName(provider.name))) {
						return provider;
					}
				}
			}
		} catch (Exception e) {
			Logger.warn("Md5Util", String.valueOf(e));
		}
		return null;
	}

	/**
	 * The class name of the app's service that extends the push SDK's common service, or "".
	 */
	public static String getCommonServiceClassName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SERVICES);
			if (info.services != null) {
				for (ServiceInfo service : info.services) {
					if (JCommonService.class.isAssignableFrom(Class.forName(service.name))) {
						return service.name;
					}
				}
			}
		} catch (Exception e) {
			Logger.warn("Md5Util", String.valueOf(e));
		}
		return "";
	}
}
