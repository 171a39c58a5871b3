package com.obberel.family.ui.activity.mine;

import android.view.View;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;
import app.ui.support.VendorSettingsHelper;

/**
 * Shows whitelist guidance and opens the vendor settings page for this device family through
 * VendorSettingsHelper.
 */
public class VivoActivity extends BaseActivity {

    public VendorSettingsHelper helper;
    public void OpenWhite(View view) {
        if (!checkClickInterval()) return;
        // helper is created in initView, so a click before setup would hit a null helper.
        helper.openIqooSettings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vivo;
    }

    @Override
    public void initView() {
        new TitleBar(VivoActivity.this).setTitleText("白名单");
        helper = new VendorSettingsHelper(this);
    }
}
