/*
 * Device helpers that read build info, compare dotted version strings and produce a device
 * identifier. getImei reads the telephony device ID and saves it through ImeiStore. If that ID is
 * unusable, it falls back to a random identifier stored in ImeiStore, so later calls can return
 * the same value.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.core.AppContextHolder;
import app.util2.ImeiStore;

public class DeviceUtils {

	/**
	 * 获取手机imei
	 */
	public static String getImei(Context context) {
		String deviceid = null;
		String imei;
		// With no context, the stored value is returned without querying telephony.
		if (context == null) {
			imei = ImeiStore.getInstance(AppContextHolder.getContext()).getImei();
			return imei;
		}

		// Any failure here leaves deviceid null, which sends control into the random-identifier
		// fallback below.
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceid = tm.getDeviceId();
			ImeiStore.getInstance(context).saveImei(deviceid);
		} catch (Exception e) {
		}
		imei = deviceid;

		// An ID of two characters or fewer is treated as unusable, the same rule as for the stored
		// random value.
		if (imei == null || imei.length() <= 2) {
			// 取不到设备号时使用本地保存的随机标识
			if (null == ImeiStore.getInstance(context).getRandomImei()
					|| ImeiStore.getInstance(context).getRandomImei().length() <= 2) {
				ImeiStore.getInstance(context).saveRandomImei(
						"imei_" + System.currentTimeMillis());
			}

			imei = ImeiStore.getInstance(context).getRandomImei();
		}

		return imei;
	}

	/**
	 * 本机标识，见 getImei
	 */
	public static String getDeviceId() {
		return getImei(AppContextHolder.getContext());
	}

	/**
	 * 获取手机系统版本号
	 */
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取手机型号
	 */
	public static String getDeviceModel() {
		return Build.MODEL.replace(" ", "");
	}

	/**
	 * 对比版本大小
	 */
	public static int compareVersion(String currentVersion,
			String versionCompare) {
		// Returns 1, -1 or 0, never the raw segment difference; non-numeric segments throw
		// NumberFormatException from parseInt.
		int len = 1;
		if (currentVersion.equals(versionCompare))
			return 0;

		String[] versionArray1 = currentVersion.split("\\.");
		String[] versionArray2 = versionCompare.split("\\.");
		Log.d("HomePageActivity", "version1Array==" + versionArray1.length);
		Log.d("HomePageActivity", "version2Array==" + versionArray2.length);
		int minLen = Math.min(versionArray1.length, versionArray2.length);
		Log.d("HomePageActivity", "verTag2=2222=" + versionArray1[0]);

		int diff = 0;
		int idx = 0;
		for (idx = 0; idx < minLen
				&& (diff = Integer.parseInt(versionArray1[idx])
						- Integer.parseInt(versionArray2[idx])) == 0; ++idx) {
		}

		// Shared segments are equal, so any nonzero extra segment decides the result: "1.2.1" vs
		// "1.2" gives 1, while "1.2" vs "1.2.0" gives 0.
		if (diff == 0) {// 当前版本已经相同了
			for (int i = idx; i < versionArray1.length; i++) {
				if (Integer.parseInt(versionArray1[i]) > 0) {
					return len;
				}
			}

			for (int i = idx; i < versionArray2.length; i++) {
				if (Integer.parseInt(versionArray2[i]) > 0) {
					return -len;
				}
			}

			return 0;// 已经是最新
		} else {
			diff = (diff > 0) ? len : -len;
		}
		return diff;
	}

}
