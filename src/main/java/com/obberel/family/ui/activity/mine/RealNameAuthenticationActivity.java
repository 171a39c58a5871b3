/*
 * Shows the real-name authentication layout; the only setup done in code is the titled bar.
 */
package com.obberel.family.ui.activity.mine;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;

public class RealNameAuthenticationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication2;
    }

    @Override
    public void initView() {
        new TitleBar(activity).setTitleText("实名认证");
    }
}
