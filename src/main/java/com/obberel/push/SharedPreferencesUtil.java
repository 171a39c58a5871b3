/*
 * Wraps one private SharedPreferences file, named by the constructor argument, together with a
 * single Editor created once and reused. Every write, remove and clear commits synchronously on
 * the calling thread. Edits made through getEditor are persisted only when something commits them,
 * including the next call to any of these methods.
 */
package com.obberel.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 操作SharedPreferences
 * 
 */
public class SharedPreferencesUtil {

	public SharedPreferences sp;
	public SharedPreferences.Editor editor;

	public SharedPreferencesUtil(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 获取String值
	 */
	public String getStringValue(String keyword, String defualt) {
		return sp.getString(keyword, defualt);
	}

	/**
	 * 存String值
	 */
	public void putStringValue(String keyword, String value) {
		editor.putString(keyword, value).commit();
	}

	public SharedPreferences.Editor getEditor() {
		return editor;
	}

	public SharedPreferences getSP() {
		return sp;
	}

	/**
	 * 
	 * 删除数据
	 */
	public void remove(String key) {
		editor.remove(key).commit();
	}

	/**
	 * 
	 * 清除数据
	 */
	public void clear() {
		editor.clear().commit();
	}

}
