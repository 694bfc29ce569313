/*
 * Supplies one statistics fragment for each tab title to a fragment pager. Each fragment gets its
 * title as "name" and its zero-based tab index as the int "id". The same title list also supplies
 * the page titles.
 */
package com.ky.luancheng.adapter.my.servicetongji;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.serviecetongji.ServiceTongjiDataStatisticFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class ServiceTongjiDatastatisticsAdapter extends BaseFragmentAdapter<String> {
    public ServiceTongjiDatastatisticsAdapter(FragmentManager fragmentManager, List<String> mData) {
        super(fragmentManager, mData);
    }

    @Override
    protected Fragment getFragment(int position) {
        ServiceTongjiDataStatisticFragment fragment = new ServiceTongjiDataStatisticFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        // The id is the tab position, not a value from the data, so the first tab's fragment sees
        // 0 and the second sees 1.
        bundle.putInt("id",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
