/*
 * Invoice entry screen. initView styles the title bar, and OnViewClick, wired up by the binding
 * class, opens the next screen based on the tapped view's id.
 */
package com.obberel.family.ui.activity.mine;

import android.view.View;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.Navigator;
import app.ui.TitleBar;

public class InvoiceActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    /**
     * Both the video and shopping entries open InvoiceInformationActivity with no extras, and the
     * history entry opens InvoiceHistoryActivity.
     */
    public void OnViewClick(View v){
        switch (v.getId()){
            case R.id.lin_video_invoice:
                //视频发票
                Navigator.startActivity(activity, InvoiceInformationActivity.class);
                break;
            case R.id.lin_shopping_invoice:
                Navigator.startActivity(activity, InvoiceInformationActivity.class);
                break;
            case R.id.lin_invoice_history:
                //开发票历史
                Navigator.startActivity(activity, InvoiceHistoryActivity.class);
                break;
        }
    }

    @Override
    public void initView() {
        TitleBar titleBar=new TitleBar(activity);
        titleBar.setLightTheme();
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setTitleText("发票");
    }
}
