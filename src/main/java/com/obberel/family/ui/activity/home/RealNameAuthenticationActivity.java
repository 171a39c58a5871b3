/*
 * Shows the real-name authentication screen: it supplies the layout and builds a title bar with
 * the screen title, a dark back icon and a title colour.
 */
package com.obberel.family.ui.activity.home;

import app.ui.TitleBar;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

public class RealNameAuthenticationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    public void initView() {
        TitleBar ts = new TitleBar(this.activity);
        ts.setTitleText("实名认证");
        ts.setLeftIcon(R.mipmap.ic_black_back);
        ts.setTitleColor(R.color.color_56);
    }
}
