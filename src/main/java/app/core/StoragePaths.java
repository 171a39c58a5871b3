/*
 * Builds directory paths as static strings under a demoapp folder beneath the root that
 * StringUtils.getRootPath() returns, each ending with the platform separator, plus two mutable
 * static settings.
 */
package app.core;

import java.io.File;

import app.util.StringUtils;

/**
 * Description: <StoragePath><br>
 */
public class StoragePaths {
    /**
     * Computed once at class initialization. Every other path here is built from it, so it must
     * stay declared above them.
     */
    public static final String rootPath = StringUtils.getRootPath() + File.separator + "demoapp" + File.separator;
    /**
     * Not final and has no initializer, so it is null until some code assigns it.
     */
    public static String cachePath;
    private static final String downloadPath = rootPath + "download" + File.separator;
    private static final String shortVideoPath = rootPath + "shortvideo" + File.separator;
    private static final String cameraPath = rootPath + "camera" + File.separator;
    private static final String audioPath = rootPath + "audio" + File.separator;
    private static final String vCachePath = rootPath + "vcache" + File.separator;
    private static final String videoCropPath = rootPath + "VideoCrop" + File.separator;
    public static boolean enabled = true;
}
