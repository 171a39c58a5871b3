/*
 * Balance details screen that gives its title bar a light theme, a white back icon and a title,
 * then routes taps on four views to other screens. Its binding class wires those views to
 * OnViewClick, which opens the next activity by view id. Both record entries go to
 * RechargeRecordActivity with a Bundle under the key "key", and the Bundle's "type" string tells
 * the two apart.
 */
package com.obberel.family.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.Navigator;
import app.ui.TitleBar;

public class BalanceDetailsActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_details;
    }

    public void OnViewClick(View v){
        Bundle bundle;
        switch (v.getId()){
            case R.id.lin_recharge_record:
                bundle = new Bundle();
                // Type "0" marks the recharge-record entry, and the refund-record case below
                // passes "1" to the same activity.
                bundle.putString("type","0");
                Navigator.startActivity(activity, RechargeRecordActivity.class,"key",bundle);
                break;
            case R.id.lin_refund_records:
                bundle = new Bundle();
                bundle.putString("type","1");
                Navigator.startActivity(activity, RechargeRecordActivity.class,"key",bundle);
                break;
            case R.id.tv_balance_refund:
                Navigator.startActivity(activity, BalanceRefundActivity.class);
                break;
            case R.id.tv_recharge:
                Navigator.startActivity(activity, OnlineRechargeActivity.class);
                break;
        }
    }

    @Override
    public void initView() {
        TitleBar titleBar=new TitleBar(activity);
        titleBar.setTitleText("余额明细");
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setLightTheme();
    }
}
