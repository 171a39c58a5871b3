/*
 * Converts dp to pixels by screen density, rounding to nearest: 3dp at density 1.5 gives 5.
 */
package app.util;

import android.content.Context;

public class DensityUtils {
	public final static int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
