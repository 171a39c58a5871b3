/*
 * Whitelist screen. initView sets a title and creates the VendorSettingsHelper that OpenWhite
 * later uses to open the vendor safety settings.
 */
package com.obberel.family.ui.activity.mine;

import android.view.View;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.support.VendorSettingsHelper;
import app.ui.TitleBar;

public class MeizuActivity extends BaseActivity {
    public VendorSettingsHelper whiteList;

    public void OpenWhite(View v) {
        // checkClickInterval is inherited from BaseActivity, and when it returns false the tap is
        // ignored.
        if (!checkClickInterval()) {
            return;
        }
        // whiteList is assigned in initView, so this call relies on initView having run first.
        whiteList.openMeizuSafeSettings();
    }

    @Override
    public void initView() {
        TitleBar titleBar=new TitleBar(this);
        titleBar.setTitleText("白名单");
        whiteList = new VendorSettingsHelper(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meizu;
    }
}
