/*
 * Wraps the title-bar views found in an Activity's current layout and exposes chained setters that
 * each return the bar. The constructor looks the views up in the activity, so it must run after
 * setContentView with a layout that contains those ids. If it runs earlier, the later
 * setVisibility calls fail on null. By default only the back icon shows, and tapping it finishes
 * the activity.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.qqtel.R;

/**
 * 页面顶部标题栏
 */
public class TitleBar {

    public ImageView leftIcon;
    public TextView titleView;

    public TextView rightText;
    public ImageView addIcon;
    public ImageView searchIcon;

    public Activity activity;


    public LinearLayout container;

    public TitleBar setLeftVisibility(int visibility) {
        leftIcon.setVisibility(visibility);
        return this;
    }

    /**
     * c is a colour resource id, resolved through the activity's resources, not an ARGB value.
     */
    public TitleBar setTitleColor(int c) {
        titleView.setTextColor(activity.getResources().getColor(c));
        return this;
    }

    /**
     * This replaces the default listener, so the activity no longer finishes on tap unless the new
     * listener does it.
     */
    public TitleBar setLeftClickListener(View.OnClickListener onClickListener) {
        leftIcon.setOnClickListener(onClickListener);
        return this;
    }

    public TitleBar setTitleText(String text) {
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);

        return this;
    }

    public TitleBar setLeftIcon(@DrawableRes int drawTable) {
        leftIcon.setImageResource(drawTable);
        leftIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setRightText(String text) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        return this;
    }

    /**
     * Switches to a white bar with a fixed gray title and a black back arrow; the add, search and
     * right-text views keep their current state.
     */
    @SuppressLint("ResourceAsColor")
    public TitleBar setLightTheme() {
        container.setBackgroundResource(R.color.white);
        titleView.setTextColor(Color.parseColor("#565656"));
        leftIcon.setImageResource(R.mipmap.ic_black_back);
        return this;
    }

    public TitleBar(Activity activity) {
        this.activity = activity;
        leftIcon = activity.findViewById(R.id.titlebar_iv_left);
        titleView = activity.findViewById(R.id.titlebar_tv);
        searchIcon = activity.findViewById(R.id.img_titlebar_search);
        addIcon = activity.findViewById(R.id.img_titlebar_add);
        rightText = activity.findViewById(R.id.tv_right);
        container = activity.findViewById(R.id.rl_titlebar);

        titleView.setVisibility(View.GONE);
        addIcon.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        leftIcon.setOnClickListener(view -> {
            this.activity.finish();
        });
    }
}
