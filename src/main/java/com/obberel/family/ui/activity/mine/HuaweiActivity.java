/*
 * Whitelist screen that sets a title and creates a VendorSettingsHelper in initView but keeps no
 * reference to it, unlike MeizuActivity, which stores one.
 */
package com.obberel.family.ui.activity.mine;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.support.VendorSettingsHelper;
import app.ui.TitleBar;

public class HuaweiActivity extends BaseActivity {

    @Override
    public void initView() {
        TitleBar titleBar=new TitleBar(this);
        titleBar.setTitleText("白名单");
        new VendorSettingsHelper(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_huawei;
    }
}
