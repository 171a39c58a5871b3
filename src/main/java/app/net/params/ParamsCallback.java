package app.net.params;

import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;

public interface ParamsCallback<K, T>
{
	/**
	 * Gets the reply of a request.
	 */
	void apply(ParamBundle<K, T> params) throws PackageManager.NameNotFoundException, UnsupportedEncodingException;
}
