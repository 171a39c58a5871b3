/*
 * Shows a small overlay window that the user can drag around the screen. onCreate inflates the
 * layout and adds it through the window manager before wiring listeners, so initPreviewListeners
 * depends on floatView already being set. The touch listener writes finger movement into the
 * shared layoutParams and pushes it back with updateViewLayout, and onDestroy removes that same
 * floatView.
 */
package com.obberel.family.ui.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obberel.qqtel.R;

/**
 * Service that puts a small draggable preview window over other apps through WindowManager. The
 * window is added once in onCreate and removed in onDestroy, and the preview can be moved by
 * dragging.
 */
public class FloatVideoWindowService extends Service {
    /**
     * Raw screen position of the previous event; DOWN sets it and each MOVE replaces it, so every
     * MOVE delta is measured from the event before it.
     */
    public int lastRawX;
    public int lastRawY;
    /**
     * View-local coordinates at DOWN and UP, used only to decide whether the gesture counts as a
     * drag.
     */
    public int touchStartX,
            touchStartY,
            touchEndX,
            touchEndY;
    /**
     * Value that onTouch returns; DOWN resets it to false, so DOWN and MOVE events return false
     * and only an UP can set it.
     */
    public boolean dragging;
    public LinearLayout smallPreview;
    public View floatView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public LayoutInflater layoutInflater;

    public int rawX;
    public int rawY;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        addFloatView();
        initPreviewListeners();
    }

    public final void initPreviewListeners() {
        smallPreview = (LinearLayout) floatView.findViewById(R.id.small_size_preview);
        // An empty click listener still makes the preview clickable, so the view's own touch
        // handling takes the gesture that onTouch declines at DOWN, and the later MOVE and UP
        // events keep reaching the touch listener.
        smallPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clicks on the preview do nothing
            }
        });

        smallPreview.setOnTouchListener(new FloatTouchListener());
    }

    public class FloatTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    touchStartX = (int) event.getX();
                    touchStartY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    touchEndX = (int) event.getX();
                    touchEndY = (int) event.getY();
                    // A change of at least one pixel on either axis marks a drag; returning true
                    // then consumes the UP, so the click listener does not fire.
                    if (Math.abs(touchStartX - touchEndX) >= 1
                            || Math.abs(touchStartY - touchEndY) >= 1) {
                        dragging = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = (int) event.getRawX();
                    rawY = (int) event.getRawY();
                    // Adds the raw delta to the window offset: last 300 and now 320 moves the
                    // window 20 px right.
                    layoutParams.x += rawX - lastRawX;
                    layoutParams.y += rawY - lastRawY;
                    windowManager.updateViewLayout(floatView, layoutParams);
                    lastRawX = rawX;
                    lastRawY = rawY;
                    break;
            }
            return dragging;
        }
    }

    public class LocalBinder extends Binder {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        windowManager.removeView(floatView);
    }

    public final void addFloatView() {
        windowManager = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        // TOP|LEFT gravity makes x and y pixel offsets from the screen's top-left corner, so the
        // window starts at (70, 210), and MOVE changes these same fields.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 70;
        layoutParams.y = 210;
        layoutInflater = LayoutInflater.from(getApplicationContext());
        floatView = layoutInflater.inflate(R.layout.alert_float_video_layout, null);
        windowManager.addView(floatView, layoutParams);
    }

    public final WindowManager.LayoutParams createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // From Android 8 apps may not add toast windows; overlays take their own type.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;
        // Not focusable, so key input stays with the app underneath; not touch-modal, so touches
        // outside pass to the windows behind; outside touches are still reported.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }
}
