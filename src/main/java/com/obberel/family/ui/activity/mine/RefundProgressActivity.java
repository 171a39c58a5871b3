/*
 * Shows the refund progress layout; initView does no setup, so the screen is whatever the layout
 * itself defines.
 */
package com.obberel.family.ui.activity.mine;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

public class RefundProgressActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_progress;
    }

    @Override
    public void initView() {

    }
}
