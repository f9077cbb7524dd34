/*
 * Feeds a pager from two parallel lists: position indexes mFragments for the page and mTabNames
 * for its title, and the page count comes from mFragments alone.
 */
package com.brilafen.teacher.adpter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.annotation.Nullable;

import java.util.List;

public class TabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTabNames;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTabNames = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException if titles is shorter than fragments.
        return mTabNames.get(position);
    }


}
