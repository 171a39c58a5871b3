package app.ui.support;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obberel.qqtel.R;

/**
 * A screen's helper for its list placeholders (empty and offline views) and for dimming the
 * window behind a popup.
 */
public class PopupHelper {

    /** No connection: a message and a retry button. */
    public static final int TYPE_OFFLINE = 1;
    /** Empty list with a button that leads to the action that fills it. */
    public static final int TYPE_ACTION = 7;

    public interface ClickCallback {
        void onClick(View view);
    }

    public Context context;
    public ClickCallback retryListener;
    public ClickCallback buttonListener;

    public PopupHelper(Context context) {
        this.context = context;
    }

    /**
     * Dismisses a popup shown by this helper; it shows none of its own.
     */
    public void dismissPopup() {
    }

    /**
     * Sets the alpha of the whole activity window; for example, 0.5 dims it behind a popup and 1
     * undoes that.
     */
    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void setRetryListener(ClickCallback listener) {
        this.retryListener = listener;
    }

    public void setButtonListener(ClickCallback listener) {
        this.buttonListener = listener;
    }

    /**
     * The view a list shows while it has no rows. Type 1 is the offline view with a retry button,
     * type 7 an empty view with an action button; other types show only the text.
     */
    public View createEmptyView(Context context, int type, String text) {
        // Inflated without a parent, so the list that shows it decides its layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        TextView textView = view.findViewById(R.id.tv_empty);
        TextView button = view.findViewById(R.id.btn_empty);
        // The offline view ignores the text argument and shows the fixed offline string.
        if (type == TYPE_OFFLINE) {
            textView.setText(R.string.empty_offline);
            button.setText(R.string.empty_retry);
            // Listeners are read at click time, so one set after the view is built still applies.
            // With none set, the click does nothing.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                }
            });
        } else {
            textView.setText(text);
            if (type == TYPE_ACTION) {
                button.setText(R.string.empty_action);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            buttonListener.onClick(v);
                        }
                    }
                });
            } else {
                // Any type besides 1 and 7 hides the button, so neither listener is ever called.
                button.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
