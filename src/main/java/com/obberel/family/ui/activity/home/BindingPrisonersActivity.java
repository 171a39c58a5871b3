package com.obberel.family.ui.activity.home;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;

/**
 * 绑定服刑人员
 */
public class BindingPrisonersActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_prisoners;
    }

    @Override
    public void initView() {
        new TitleBar(activity).setTitleText("绑定服刑人员");
    }
}
