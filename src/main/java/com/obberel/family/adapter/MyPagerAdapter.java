/*
 * Pager adapter that serves fragments and tab titles from two lists matched by index.
 */
package com.obberel.family.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> mFragmentList;
    public List<String>   mTitleLis;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitleLis = titles;
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list only, so the title list needs at least as many
        // entries or getPageTitle throws.
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    /**
     * 键tab时的标题；
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleLis.get(position);
    }

    public void setmFragments(List<Fragment> mFragments) {
        // Both setters only swap the list and do not tell the pager that the data changed.
        this.mFragmentList = mFragments;
    }

    public void setmTitle(List<String> mTitle) {
        this.mTitleLis = mTitle;
    }
}
