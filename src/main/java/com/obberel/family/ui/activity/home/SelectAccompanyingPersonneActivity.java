/*
 * Shows the screen for binding companions: it supplies the layout and a title bar with the screen
 * title, and adds no other behaviour.
 */
package com.obberel.family.ui.activity.home;

import app.ui.TitleBar;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

/**
 * 选择陪同人员
 */

public class SelectAccompanyingPersonneActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_accompany_personne;
    }

    @Override
    public void initView() {
        TitleBar ts = new TitleBar(this.activity);
        ts.setTitleText("绑定陪同人员");
    }
}
