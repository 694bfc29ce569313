/*
 * Pager adapter that builds one DataStatisticsyuangongFragment per tab title, with the title also
 * serving as the tab label.
 */
package com.ky.luancheng.adapter.datastatistics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.datastatistics.DataStatisticsyuangongFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class DatastatisticsyuangongAdapter extends BaseFragmentAdapter<String> {

    public DatastatisticsyuangongAdapter(FragmentManager fm, @NonNull List<String> data) {
        super(fm, data);
    }

    @Override
    protected Fragment getFragment(int position) {
        DataStatisticsyuangongFragment fragment = new DataStatisticsyuangongFragment();
        Bundle bundle = new Bundle();
        // Each page gets only its title under "name" and its tab index under "id"; no date range
        // or user id is passed, unlike DatastatisticsAdapter.
        bundle.putString("name", mDatas.get(position));
        bundle.putInt("id", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
