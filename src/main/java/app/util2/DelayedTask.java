/*
 * Runs a Runnable on the main thread after a delay and returns a handle that can cancel it before
 * it runs.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

public class DelayedTask {
    /**
     * 在主线程去实现延时操作
     * @return postDelayed任务的可取消句柄
     */
    public static DelayedTask.Canceler postDelayed(Runnable r, long delayMillis) {
        // Each call gets its own Handler, so cancelling one task leaves other callbacks on the
        // main looper untouched.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(r, delayMillis);
        return new DelayedTask.Canceler(handler);
    }

    public static class Canceler {
        public Handler handler;

        public Canceler(Handler handler) {
            this.handler = handler;
        }

        public void cancel() {
            // A null token removes every pending callback and message on this handler.
            if (handler != null) handler.removeCallbacksAndMessages(null);
        }
    }
}
