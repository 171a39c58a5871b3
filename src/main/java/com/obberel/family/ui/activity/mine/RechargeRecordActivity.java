/*
 * Shows either recharge or refund records in a vertical list. The choice comes from the type
 * string in the launching intent's "key" bundle, and the same type is also passed to
 * RechargeRecordAdapter. The list holds three fixed local entries.
 */
package com.obberel.family.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obberel.family.adapter.RechargeRecordAdapter;
import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {


    /**
     * 0 keeps the recharge title; 1 switches the title to refunds, and any other number keeps the
     * recharge title.
     */
    public int rechargeType = 0;
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public RechargeRecordAdapter adapter;
    public List<String> items;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {

        // The launcher must supply a bundle named "key" holding a numeric "type" string. A missing
        // bundle throws NullPointerException, and a missing or non-numeric type makes parseInt
        // throw NumberFormatException.
        rechargeType=Integer.parseInt(getIntent().getBundleExtra("key").getString("type"));

        titleBar = new TitleBar(activity);
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setLightTheme();
        titleBar.setTitleText("充值记录");

        if (rechargeType == 1) {
            titleBar.setTitleText("退款记录");
        }

        items = new ArrayList<>();
        // Three entries, one for each i from 0 to 2.
        for (int i = 0; i <= 2; i++) {
            items.add("1");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RechargeRecordAdapter(items, rechargeType);
        recyclerView.setAdapter(adapter);
    }
}
