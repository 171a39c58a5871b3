package app.core.kit.media.image;

import java.io.File;

public class ImageFileUtils {

    /**
     * The file of a picture path, which may be a file:// address.
     */
    public static File toFile(String path) {
        return new File(path.startsWith("file://") ? path.substring("file://".length()) : path);
    }
}
