package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for TRTC's video surface: a plain frame that records whose picture it shows.
 */
public class TXCloudVideoView extends FrameLayout {

    /** "local" for the camera preview, the user id for a remote picture, null when empty. */
    public String showing;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
