package com.tencent.trtc;

import android.os.Bundle;

/**
 * Stand-in for Tencent TRTC's event listener: the events this app handles, empty by default.
 */
public abstract class TRTCCloudListener {

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    /**
     * result &gt; 0: entered, after that many milliseconds; otherwise the error code.
     */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }
}
