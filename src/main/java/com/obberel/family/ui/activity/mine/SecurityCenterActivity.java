/*
 * Shows the security center under a light title bar; changepwd opens ChangePwdActivity through
 * Navigator.
 */
package com.obberel.family.ui.activity.mine;

import android.view.View;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;
import app.Navigator;

public class SecurityCenterActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_center;
    }

    @Override
    public void initView() {

        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitleText("安全中心");
        titleBar.setLightTheme();
    }

    /**
     * Unlike the other click handlers in these screens, this one runs no checkClickInterval check
     * before navigating.
     */
    public void changepwd(View view) {
        Navigator.startActivity(activity, ChangePwdActivity.class);
    }
}
