/*
 * Balance refund screen: it supplies its layout and, in initView, gives the title bar a light
 * theme, a white back icon and its title.
 */
package com.obberel.family.ui.activity.mine;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;

public class BalanceRefundActivity extends BaseActivity {


    @Override
    public void initView() {
        TitleBar titleBar=new TitleBar(activity);
        titleBar.setLightTheme();
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setTitleText("余额退款");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_refund;
    }
}
