/*
 * Invoice detail screen that supplies its layout and sets a light title bar with a white back icon
 * and its title text.
 */
package com.obberel.family.ui.activity.mine;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;

public class InvoiceDetailsActivity extends BaseActivity {

    @Override
    public void initView() {
        TitleBar titleBar=new TitleBar(activity);
        titleBar.setLightTheme();
        titleBar.setTitleText("发票详情");
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_details;
    }
}
