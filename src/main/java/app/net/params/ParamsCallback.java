package app.net.params;

import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;

public interface ParamsCallback<K, T>
{
	/**
	 * Gets one parameter bundle and may fill or change it in place.
	 */
	void apply(ParamBundle<K, T> params) throws PackageManager.NameNotFoundException, UnsupportedEncodingException;
}
