/*
 * Shows toasts, with the single-argument overload using the context from AppContextHolder and a
 * short duration.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import app.core.AppContextHolder;

/**
 * Toast相关工具类
 * 
 */
public class ToastUtils {

	/**
	 * 短时间显示Toast
	 */
	public static void showToast(String message) {
		showToast(AppContextHolder.getContext(), message, false);
	}

	/**
	 * 显示Toast
	 */
	public static void showToast(Context context, String message,
			boolean isLongToast) {
		// A null context or a message that StringUtils.isEmpty rejects shows nothing, without
		// throwing an error.
		if (context != null && !StringUtils.isEmpty(message)) {
			Toast.makeText(context, message,
					isLongToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
		}
	}

}
