/*
 * Shows a fixed help screen about frozen amounts: getLayoutId supplies the layout, and initView
 * only prepares the activity and adds a light-themed title bar.
 */
package com.obberel.family.ui.activity.wallet;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;
import app.util2.ActivityInitializer;

public class FrozenCapitalActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_frozen_capital;
    }

    @Override
    public void initView() {
        ActivityInitializer.init(this);
        TitleBar titleBar= new TitleBar(this);
        titleBar.setLightTheme();
        titleBar.setTitleText("冻结金额-帮助");

    }

}
