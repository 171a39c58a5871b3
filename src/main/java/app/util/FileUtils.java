package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * A file of the given name in the app's private files directory.
	 */
	public static File getCacheFile(Context context, String name) {
		return context == null ? null : new File(context.getFilesDir(), name);
	}

	public static void writeString(String path, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			out.write(text.getBytes());
		} finally {
			IoUtils.closeQuietly(out);
		}
	}
}
