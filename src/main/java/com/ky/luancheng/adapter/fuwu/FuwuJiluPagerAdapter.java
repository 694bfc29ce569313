/*
 * Makes one FuwuJiluFragment per tab title from the inherited mDatas list. Each fragment gets the
 * title as "name" and the 1-based tab number as the string "id", so the first tab gets "1".
 * getPageTitle returns the same title.
 */
package com.ky.luancheng.adapter.fuwu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.fuwu.FuwuJiluFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class FuwuJiluPagerAdapter extends BaseFragmentAdapter<String> {
    public FuwuJiluPagerAdapter(FragmentManager fm, List<String> data) {
        super(fm, data);
    }

    @Override
    protected Fragment getFragment(int position) {
        FuwuJiluFragment fragment = new FuwuJiluFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        bundle.putString("id",""+(position+1));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
