/*
 * Screen with a title bar and a button that opens the system notification-listener settings.
 */
package com.obberel.family.ui.activity.mine;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;

public class UseNoticeActivity extends BaseActivity {

    public void OpenUseNotice(View view) {
        if (!checkClickInterval()) return;
        // Opens the platform's notification-listener settings through a standard Settings intent.
        // Repeated taps are throttled by checkClickInterval.
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_notice;
    }

    @Override
    public void initView() {
        new TitleBar(UseNoticeActivity.this).setTitleText("通知使用权");
    }
}
