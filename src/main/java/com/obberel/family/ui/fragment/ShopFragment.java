/*
 * Shows a list screen whose inflated layout is kept and reused when the fragment's view is
 * recreated. createContentView inflates fragment_home only the first time and records that in
 * newlyInflated. afterViewCreated sets up the RecyclerView's layout manager and an empty
 * NewsAdapter only when that flag is set, so a reused layout keeps the adapter it already has.
 */
package com.obberel.family.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obberel.family.adapter.NewsAdapter;
import com.obberel.family.base.BaseMainFragment;
import com.obberel.qqtel.R;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseMainFragment {

    public RecyclerView recyclerView;
    /**
     * True only when the latest createContentView call inflated a new layout; afterViewCreated
     * reads it to skip repeated setup.
     */
    public boolean newlyInflated = false;

    public List<String> items;
    public NewsAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.fragment_home, container, false);
            newlyInflated = true;
        } else {
            newlyInflated = false;
        }
        // 复用已实例化的布局前，先从原父布局中移除
        ViewGroup parent = (ViewGroup) layoutView.getParent();
        // A View can have only one parent, so adding a still-attached layoutView to a new
        // container would throw.
        if (parent != null) {
            parent.removeView(layoutView);
        }
        return layoutView;
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        if (newlyInflated) {
            items = new ArrayList<>();
            for (int i = 0; i <= 4; i++) {
                items.add("1");
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            };
            recyclerView.setLayoutManager(layoutManager);
            adapter = new NewsAdapter(null);
            recyclerView.setAdapter(adapter);
        }
    }
}
