/*
 * Pager adapter that serves fragments from a list it keeps by reference; setList returns the
 * adapter so the calls can be chained.
 */
package com.belmevan.android.answer.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per fragment of the list given to setList.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentAdapter setList(List<Fragment> fragments) {
        // The caller's list is kept, not copied, so later edits to it change getCount; the pager
        // still needs notifyDataSetChanged before it sees them.
        mFragments = fragments;
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
