/*
 * Shows a vertical list of prisoner entries with PrisonersAdapter under a light-themed title bar.
 * The list is filled locally with fixed entries and is not loaded from a server.
 */
package com.obberel.family.ui.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obberel.family.adapter.PrisonersAdapter;
import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import app.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PrisonersActivity extends BaseActivity {

    public PrisonersAdapter adapter;
    public List<String> items;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prisoners;
    }

    @Override
    public void initView() {
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setLightTheme();
        titleBar.setTitleText("服刑人员");
        titleBar.setLeftIcon(R.mipmap.ic_white_back);

        items = new ArrayList<>();
        // The loop runs for 0, 1 and 2, giving the adapter three identical "1" entries.
        for (int i = 0; i <= 2; i++) {
            items.add("1");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PrisonersAdapter(items);
        recyclerView.setAdapter(adapter);
    }
}
