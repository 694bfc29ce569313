package com.ky.luancheng.pagerview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter with one page per entry of mDatas; subclasses build each page in getFragment.
 * Pages get FragmentPagerAdapter's tags ("android:switcher:<pager id>:<position>").
 */
public abstract class BaseFragmentAdapter<T> extends FragmentPagerAdapter {

    protected List<T> mDatas;

    public BaseFragmentAdapter(FragmentManager fm, List<T> datas) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mDatas = datas != null ? datas : new ArrayList<>();
    }

    protected abstract Fragment getFragment(int position);

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
