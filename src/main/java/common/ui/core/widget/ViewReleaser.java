package common.ui.core.widget;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Lets go of what a closing screen's views still hold: the soft keyboard.
 */
public class ViewReleaser {

    public static void release(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable, nothing is hidden and no error is raised.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void release() {
    }
}
