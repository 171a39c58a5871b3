/*
 * Shows a whitelist screen whose OpenWhite handler, once checkClickInterval allows the click, asks
 * VendorSettingsHelper to open the OPPO safety settings.
 */
package com.obberel.family.ui.activity.mine;

import android.view.View;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;
import app.ui.support.VendorSettingsHelper;

public class OppoActivity extends BaseActivity {

    public VendorSettingsHelper whiteListHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oppo;
    }

    @Override
    public void initView() {
        new TitleBar(this).setTitleText("白名单");
        // OpenWhite depends on this helper, so initView must have run before any click arrives.
        whiteListHelper = new VendorSettingsHelper(this);
    }

    public void OpenWhite(View view) {
        if (!checkClickInterval())
            return;

        whiteListHelper.openOppoSafeSettings();
    }
}
