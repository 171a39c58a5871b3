/*
 * Shows the application-submitted screen by supplying its layout and a title bar with the screen
 * title.
 */
package com.obberel.family.ui.activity.home;

import app.ui.TitleBar;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

public class SubmissionSuccessActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_submission_success;
    }

    @Override
    public void initView() {
        TitleBar ts = new TitleBar(this.activity);
        ts.setTitleText("申请提交");
    }
}
