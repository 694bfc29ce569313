/*
 * Serves pages from a list of fragments the caller built beforehand.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the selected page reach RESUMED, while the
 * others stop at STARTED.
 */
package com.ky.luancheng.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of already created fragments, one page each.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so later changes to the caller's list change the pages without notifying
     * the pager.
     */
    private final List<Fragment> mFragmentList;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for a position.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
