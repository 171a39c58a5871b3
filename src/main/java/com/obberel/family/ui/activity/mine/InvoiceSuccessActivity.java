/*
 * Invoicing success screen that supplies its layout and sets a light title bar with a white back
 * icon and its title.
 */
package com.obberel.family.ui.activity.mine;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;

public class InvoiceSuccessActivity extends BaseActivity {


    @Override
    public void initView() {
        TitleBar titleBar=new TitleBar(activity);
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setLightTheme();
        titleBar.setTitleText("开票成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_success;
    }
}
