/*
 * Supplies a pager with one CheckShebeiInfoZhenggaiFragment per string in the data list; that
 * string is both the tab title and the "name" argument of the page built for it.
 */
package com.ky.luancheng.adapter.hechashebei.zhenggai;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.checkshebei.CheckShebeiInfoZhenggaiFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class CheckShebeiInfoZhenggaiPagerAdapter extends BaseFragmentAdapter<String> {

    public CheckShebeiInfoZhenggaiPagerAdapter(FragmentManager fm, List<String> data) {
        super(fm, data);
    }

    @Override
    protected Fragment getFragment(int position) {
        CheckShebeiInfoZhenggaiFragment fragment = new CheckShebeiInfoZhenggaiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        // The index is passed as text under "id", so the third page gets "2"; the fragment has no
        // other way to learn which tab it is on.
        bundle.putString("id", position + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }


}
