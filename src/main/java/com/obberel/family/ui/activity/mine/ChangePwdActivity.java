/*
 * Password change screen that supplies its layout and sets only the title text, leaving the title
 * bar's theme and icon unset.
 */
package com.obberel.family.ui.activity.mine;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;

public class ChangePwdActivity  extends BaseActivity {
    @Override
    public void initView() {
        TitleBar titleBar=new TitleBar(activity);
        titleBar.setTitleText("修改密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }
}
