/*
 * Shows the system message list. The layout is shared with the white list, and the RecyclerView is
 * assigned by SystemMessageActivity_ViewBinding before initView uses it. The title bar uses a
 * light theme, a white back icon and a right-hand action text. The adapter is created with null
 * data.
 */
package com.obberel.family.ui.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.ui.TitleBar;

import com.obberel.family.adapter.SystemMessageAdapter;
import com.obberel.family.base.BaseActivity;
import com.obberel.qqtel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知
 */

public class SystemMessageActivity extends BaseActivity {

    public SystemMessageAdapter adapter;

    public RecyclerView recyclerView;

    public List<String> items;

    @Override
    public int getLayoutId() {
        return R.layout.activity_white_list;
    }

    @Override
    public void initView() {
        TitleBar ts = new TitleBar(this.activity);
        ts.setLightTheme();
        ts.setTitleText("系统消息");
        ts.setLeftIcon(R.mipmap.ic_white_back);
        ts.setRightText("一键已读");
        items = new ArrayList<>();
        // The bound is inclusive, so i takes the values 0, 1 and 2 and three entries are added.
        for (int i = 0; i <=2; i++) {
            items.add("1");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SystemMessageAdapter(null);
        recyclerView.setAdapter(adapter);

    }
}
