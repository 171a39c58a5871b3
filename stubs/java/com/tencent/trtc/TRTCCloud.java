package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for Tencent TRTC's call engine (a device, a renderer and a cloud service, not rebuilt
 * here). It keeps the room state and reports room events to the listener on the main thread, as
 * the SDK does: entering needs a room number and a user signature. What the other party does in
 * the cloud (joining, leaving, sending video) arrives through the remote* calls.
 */
public class TRTCCloud {

    private static TRTCCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TRTCCloudListener listener;
    public TRTCCloudDef.TRTCParams room;
    public TRTCCloudDef.TRTCVideoEncParam encoderParam;
    public boolean localAudio;
    public boolean frontCamera = true;
    public TXCloudVideoView localView;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    /**
     * The engine of the call under way, or null.
     */
    public static synchronized TRTCCloud current() {
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localView = view;
        if (view != null) {
            view.showing = "local";
        }
    }

    public void stopLocalPreview() {
        if (localView != null) {
            localView.showing = null;
            localView = null;
        }
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void enterRoom(final TRTCCloudDef.TRTCParams params, int scene) {
        final long started = System.currentTimeMillis();
        post(new Event() {
            @Override
            public void send(TRTCCloudListener l) {
                if (params.roomId <= 0 || params.userSig == null || params.userSig.isEmpty()
                        || params.userId == null || params.userId.isEmpty()) {
                    l.onError(-3316, "room number, user id and signature are required", new Bundle());
                    l.onEnterRoom(-3316);
                    return;
                }
                room = params;
                l.onEnterRoom(Math.max(1, System.currentTimeMillis() - started));
            }
        });
    }

    public void exitRoom() {
        if (room == null) {
            return;
        }
        room = null;
        post(new Event() {
            @Override
            public void send(TRTCCloudListener l) {
                l.onExitRoom(0);
            }
        });
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        this.encoderParam = param;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        view.showing = userId;
    }

    /**
     * Empty here: the view keeps showing this user, while TRTC stops that remote picture.
     */
    public void stopRemoteView(String userId) {
    }

    /**
     * The other party joined the room.
     */
    public void remoteEnter(final String userId) {
        inRoom(new Event() {
            @Override
            public void send(TRTCCloudListener l) {
                l.onRemoteUserEnterRoom(userId);
            }
        });
    }

    public void remoteVideo(final String userId, final boolean available) {
        inRoom(new Event() {
            @Override
            public void send(TRTCCloudListener l) {
                l.onUserVideoAvailable(userId, available);
            }
        });
    }

    public void remoteLeave(final String userId, final int reason) {
        inRoom(new Event() {
            @Override
            public void send(TRTCCloudListener l) {
                l.onRemoteUserLeaveRoom(userId, reason);
            }
        });
    }

    private void inRoom(Event event) {
        if (room != null) {
            post(event);
        }
    }

    private void post(final Event event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    event.send(listener);
                }
            }
        });
    }

    private interface Event {
        void send(TRTCCloudListener listener);
    }
}
