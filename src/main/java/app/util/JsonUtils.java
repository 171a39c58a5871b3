/*
 * Routes JSON parsing and serialization through one shared Gson held in GsonHolder; assigning the
 * public gson field changes the instance every caller uses.
 */
package app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

	public static Gson getGson() {
		return GsonHolder.getGson();
	}

	public static <T> T fromJson(String json, Class<T> cls) {
		return getGson().fromJson(json, cls);
	}

	public static <T> T fromJson(String json, Type typeOfT) {
		return getGson().fromJson(json, typeOfT);
	}

	public static String toJson(Object obj) {
		return getGson().toJson(obj);
	}

	public static class GsonHolder {

		public static Gson gson = new Gson();

		public static Gson getGson() {
			return gson;
		}
	}
}
