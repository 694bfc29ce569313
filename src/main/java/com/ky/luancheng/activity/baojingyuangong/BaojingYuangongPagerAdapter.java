/*
 * Creates a new BaojingYaungongFragment for each tab name and passes it the name plus the position
 * as a string under "id". The fragment sends that id as its status filter, so the tab order
 * decides which status each tab shows.
 */
package com.ky.luancheng.activity.baojingyuangong;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class BaojingYuangongPagerAdapter extends BaseFragmentAdapter<String> {
    public BaojingYuangongPagerAdapter(FragmentManager fm, List<String> datas) {
        super(fm, datas);
    }

    @Override
    protected Fragment getFragment(int position) {
        BaojingYaungongFragment fragment = new BaojingYaungongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        bundle.putString("id", position+"");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns the tab name, which TabLayout.setupWithViewPager uses as each tab's text before
        // the custom views replace it.
        return mDatas.get(position);
    }
}
