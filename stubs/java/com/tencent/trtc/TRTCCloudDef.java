package com.tencent.trtc;

/**
 * Stand-in for Tencent TRTC's definitions (the SDK is a device, renderer and cloud service and is
 * not rebuilt here): the fields and constants this app sets.
 */
public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public int roomId;
        public String userSig;
        public int role;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoFps;
        public int videoBitrate;
        public int videoResolutionMode;
    }
}
