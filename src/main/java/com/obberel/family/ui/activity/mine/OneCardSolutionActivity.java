/*
 * Shows a fixed layout for this screen. initView is empty, so no title bar or listeners are set.
 */
package com.obberel.family.ui.activity.mine;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

public class OneCardSolutionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_card_solution;
    }

    @Override
    public void initView() {

    }
}
