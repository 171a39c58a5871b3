/*
 * Whitelist screen that, on a throttled button tap, asks VendorSettingsHelper to open the
 * auto-start settings for this device's vendor.
 */
package com.obberel.family.ui.activity.mine;

import android.view.View;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;
import app.ui.support.VendorSettingsHelper;

public class XiaomiActivity extends BaseActivity {

    public VendorSettingsHelper helper;
    public void OpenWhite(View view) {
        if (!checkClickInterval()) return;
        // helper is created in initView, so it exists only once setup has run.
        helper.openMiuiAutoStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiaomi;
    }

    @Override
    public void initView() {
        new TitleBar(XiaomiActivity.this).setTitleText("白名单");
        // The helper is built with this activity after the title is set, so it is present before
        // any button click is handled.
        helper = new VendorSettingsHelper(this);
    }
}
