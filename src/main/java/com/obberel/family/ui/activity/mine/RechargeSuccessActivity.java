/*
 * Shows the recharge success layout; initView does no setup, so the screen is whatever the layout
 * itself defines.
 */
package com.obberel.family.ui.activity.mine;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

public class RechargeSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initView() {

    }

}
