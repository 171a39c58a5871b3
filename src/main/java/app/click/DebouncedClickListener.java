/*
 * Forwards a click to onSafeClick only when more than 1000 ms have passed since the last accepted
 * click; ignored clicks do not restart that window.
 */
package app.click;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        long currentTime = c.getTimeInMillis();
        if(currentTime - lastClickTime > 1000){
            lastClickTime = currentTime;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
