/*
 * Makes one FuwuPaidanFragment per tab title from the inherited mDatas list. Each fragment gets
 * the title as "name" and the 0-based tab index as the int "id", so the first tab gets 0.
 * getPageTitle returns the same title.
 */
package com.ky.luancheng.adapter.fuwu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.fuwu.FuwuPaidanFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class FuwuPaidanPagerAdapter extends BaseFragmentAdapter<String> {
    public FuwuPaidanPagerAdapter(FragmentManager fm, List<String> data) {
        super(fm, data);
    }

    @Override
    protected Fragment getFragment(int position) {
        FuwuPaidanFragment fragment = new FuwuPaidanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        bundle.putInt("id",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
