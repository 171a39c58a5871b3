/*
 * Shows the meeting-time selection screen by supplying its layout and a title bar with the screen
 * title.
 */
package com.obberel.family.ui.activity.home;

import app.ui.TitleBar;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

public class SelectTimeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_time;
    }

    @Override
    public void initView() {
        TitleBar ts = new TitleBar(this.activity);
        ts.setTitleText("选择会见时间");
    }
}
