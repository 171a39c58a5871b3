package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Baidu face SDK (a camera device and a cloud check, not rebuilt here). Start-up
 * checks the SDK licence: the licence file named by the caller must be in the app's assets. The
 * app ships none, so start-up reports failure.
 */
public class FaceSDKManager {

    private static FaceSDKManager instance;
    private FaceConfig faceConfig = new FaceConfig();
    public boolean initialized;

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        try (InputStream ignored = context.getAssets().open(licenseFileName)) {
            initialized = true;
            callback.initSuccess();
        } catch (IOException e) {
            initialized = false;
            callback.initFailure(-1, "licence " + licenseId + " not found: " + licenseFileName);
        }
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public void release() {
        initialized = false;
    }
}
