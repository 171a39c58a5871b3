/*
 * Tracks the vertical direction of the current drag and reports overscroll to a listener while
 * that drag moves the finger upward. onInterceptTouchEvent records the direction in atTop, and
 * onOverScrolled reads it to decide whether to call onScrollToBottom.
 */
package com.obberel.family.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.core.AppContextHolder;

public class MyScrollview extends NestedScrollView {

    /**
     * 触发滑动到底部的接口回调
     */
    public interface OnScrollToBottomListener {
        public void onScrollToBottom(boolean isTouch);

    }

    /**
     * 滑动到底部的接口回调对象
     */
    public OnScrollToBottomListener scrollListener;

    /**
     * 是否到头部
     */
    public boolean atTop;

    public int touchSlop;

    public int lastTouchY;

    /**
     * Uses the app-wide context and leaves touchSlop at 0, so any vertical move makes this view
     * take the touch.
     */
    protected MyScrollview() {
        super(AppContextHolder.getContext());
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setTop(false);
                ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentY = (int) ev.getRawY();
                // Positive when the finger has moved up since the down event, because raw Y grows
                // downward: down at 800 and now at 760 gives 40.
                int distance = lastTouchY - currentY;
                if (distance > 0) {
                    setTop(true);
                } else {
                    setTop(false);
                }
                // Once the finger is more than the touch slop from the down point, this view takes
                // the gesture away from its children.
                if (Math.abs(currentY - lastTouchY) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onOverScrolled(int scrollX, final int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // Only an upward drag at a scroll offset other than 0 is reported; clampedY tells the
        // listener whether the scroll hit its limit.
        if (null != scrollListener && isAtTop() && scrollY != 0) {
            scrollListener.onScrollToBottom(clampedY);
        }
    }

    /**
     * 设置滑动到底部的接口回调
     *
     * @param scrollListener
     */
    public void setOnScrollToBottomLintener(OnScrollToBottomListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 返回当前是否滑动到底部
     *
     * @return
     */
    public boolean isAtTop() {
        return atTop;
    }

    public void setTop(boolean atTop) {
        this.atTop = atTop;
    }
}
