/*
 * Invoice history list. initView styles the title bar, fills a string list and shows it in a
 * RecyclerView through InvoiceHistoryAdapter. Tapping any row opens InvoiceDetailsActivity.
 */
package com.obberel.family.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obberel.family.adapter.InvoiceHistoryAdapter;
import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.Navigator;
import app.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHistoryActivity extends BaseActivity {


    /**
     * Set by the binding class from R.id.recycler, and it must be non-null when initView runs or
     * the setLayoutManager call fails.
     */
    public RecyclerView recyclerView;

    public List<String> invoices;
    public InvoiceHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_history;
    }

    @Override
    public void initView() {
        TitleBar titleBar=new TitleBar(activity);
        titleBar.setLightTheme();
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setTitleText("开票历史");
        invoices=new ArrayList<>();
        // i runs 0, 1, 2 because of <=, so the list gets three entries of "1".
        for(int i=0;i<=2;i++){
            invoices.add("1");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter=new InvoiceHistoryAdapter(invoices);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Navigator.startActivity(activity,InvoiceDetailsActivity.class);
            }
        });
    }
}
