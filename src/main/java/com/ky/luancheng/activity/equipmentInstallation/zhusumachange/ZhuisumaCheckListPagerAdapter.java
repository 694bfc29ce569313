/*
 * Creates one list fragment per tab title. Position p gets its title as "name" and the string p+1
 * as "id", which the fragment sends as reviewState. The same titles are returned as page titles
 * for the tab strip.
 */
package com.ky.luancheng.activity.equipmentInstallation.zhusumachange;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class ZhuisumaCheckListPagerAdapter extends BaseFragmentAdapter<String> {

    public ZhuisumaCheckListPagerAdapter(FragmentManager fm, List<String> data) {
        super(fm, data);
    }

    @Override
    protected Fragment getFragment(int position) {
        ZhuisumaCheckListFragment fragment = new ZhuisumaCheckListFragment();
        Bundle args = new Bundle();
        args.putString("name", mDatas.get(position));
        // Ids are 1-based strings, so position 0 becomes "1".
        args.putString("id" , (position+1)+"");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
