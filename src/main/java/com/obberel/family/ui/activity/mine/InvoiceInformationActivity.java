/*
 * Invoice information screen whose three TextViews are assigned by its binding class. initView
 * only styles the title bar and writes nothing to them.
 */
package com.obberel.family.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.Navigator;
import app.ui.InvoiceTitleDialog;
import app.ui.TitleBar;

public class InvoiceInformationActivity extends BaseActivity {


    public TextView mTvRiseName;
    public TextView mTvInvoiceContent;
    public TextView mTvInvoiceAmount;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_information;
    }

    @Override
    public void initView() {
        TitleBar titleBar=new TitleBar(activity);
        titleBar.setLightTheme();
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setTitleText("开票信息");
    }

    /**
     * Tapping the title selector shows an InvoiceTitleDialog on this activity, and the confirm
     * button goes straight to InvoiceSuccessActivity without reading the text views.
     */
    public void OnViewOnClick(View v){
        switch (v.getId()){
            case R.id.tv_select_tv_rise_name:
                InvoiceTitleDialog invoiceTitleDialog=new InvoiceTitleDialog(activity);
                invoiceTitleDialog.show();
                break;
            case R.id.btn_confirm_billing:
                Navigator.startActivity(activity, InvoiceSuccessActivity.class);
                break;
        }
    }
}
