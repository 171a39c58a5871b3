package com.obberel.family.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.obberel.family.MainActivity;
import com.obberel.family.adapter.MyPagerAdapter;
import com.obberel.family.base.BaseMainFragment;
import com.obberel.qqtel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the news/notices tab and the messages tab in a ViewPager. The order of the titles added
 * below fixes the tab order.
 */
public class MessageFragment extends BaseMainFragment {
    public boolean isFirst = false;

    public ViewPager mViewpager;
    public XTabLayout mXtab;
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public MainActivity mainActivity;
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.fragment_msg, container, false);
            isFirst = true;
        }else{
            isFirst=false;
        }
        ViewGroup parent = (ViewGroup) layoutView.getParent();
        if (parent != null) {
            parent.removeView(layoutView);
        }
        return layoutView;
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        // Titles and fragments are cleared first so that a fresh inflate does not add the tabs and
        // pages a second time.
        if (isFirst) {
            mainActivity=(MainActivity)getActivity();
            if (titles.size()>0){
                titles.clear();
            }
            if(fragments.size()>0){
                fragments.clear();
            }
            titles.add("新闻/公告");
            titles.add("消息");
            setupTabs(titles);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // The tab index picks the page once: 1 opens messages and 3 opens news. It is then reset
        // to 0 so that later resumes leave the page alone.
        if(mainActivity.getTabIndex()!=0){
            if(mainActivity.getTabIndex()==1){
                mViewpager.setCurrentItem(1);
            } else if (mainActivity.getTabIndex()==3) {
                mViewpager.setCurrentItem(0);
            }
            mainActivity.setTabIndex(0);
        }
    }

    /**
     * Each title must match one of the two strings exactly. Any other title gets a tab but no
     * page.
     */
    public final void setupTabs(List<String> titles) {
        for (int i=0;i<titles.size();i++){
            String data=titles.get(i);
            XTabLayout.Tab tab = mXtab.newTab();
            tab.setText(""+data);
            mXtab.addTab(tab);
            Bundle bundle=new Bundle();
            if(data.equals("新闻/公告")){
                NewsListFragment newsListFragment=new NewsListFragment();
                fragments.add(newsListFragment);
            }else  if(data.equals("消息")){
                ListFragment messageListFragment =new ListFragment();
                fragments.add(messageListFragment);
            }

        }
        mViewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments,this.titles));
        mXtab.setupWithViewPager(mViewpager);
        mViewpager.setCurrentItem(0,true);
    }
}
