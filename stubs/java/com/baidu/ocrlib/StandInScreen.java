package com.baidu.ocrlib;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plain screen the OCR module's stand-in activities show: a title, a line of text and one
 * button.
 */
final class StandInScreen {

    static TextView show(Activity activity, String title, String text, String button, View.OnClickListener onClick) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(48, 96, 48, 48);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(20);
        root.addView(titleView);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setPadding(0, 48, 0, 48);
        root.addView(textView);
        Button action = new Button(activity);
        action.setText(button);
        action.setOnClickListener(onClick);
        root.addView(action);
        activity.setContentView(root);
        return textView;
    }
}
