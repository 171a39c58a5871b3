package com.obberel.family.views.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The banner's pager: auto-play moves to the next page every few seconds until stopped.
 */
public class XViewPager extends ViewPager {

    public static final long INTERVAL = 3000L;

    public boolean playing;

    public final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Re-posting stops once playing is false, no adapter is set, or there is only one
            // page.
            if (playing && getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                // Re-posts itself, so each move schedules the next one INTERVAL (3000 ms) later.
                postDelayed(this, INTERVAL);
            }
        }
    };

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoPlay() {
        // Clearing a pending post first keeps repeated starts from queuing two runnables and
        // paging twice as fast.
        stopAutoPlay();
        playing = true;
        postDelayed(nextPage, INTERVAL);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(nextPage);
    }
}
