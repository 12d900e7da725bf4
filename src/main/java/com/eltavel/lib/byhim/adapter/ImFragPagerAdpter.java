/*
 * Pages through a fixed list of fragments with matching titles. The count comes from the fragment
 * list, so the title list needs an entry at every fragment index, or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package com.eltavel.lib.byhim.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ImFragPagerAdpter extends FragmentPagerAdapter {
    /**
     * Both lists are kept as passed, not copied.
     */
    private ArrayList<Fragment> mFragmentList;
    private ArrayList<String> mTitles;


    public ImFragPagerAdpter(FragmentManager fm, ArrayList<String> titleList, ArrayList<Fragment> fragmentArrayList) {
        super(fm);
        this.mTitles = titleList;
        this.mFragmentList = fragmentArrayList;

    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
