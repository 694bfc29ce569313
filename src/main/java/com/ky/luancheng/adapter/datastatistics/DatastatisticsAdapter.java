/*
 * Pager adapter that builds one DataStatisticsFragment per tab title and passes every page the
 * same date range, postion and userId given at construction. Only the title and the tab index
 * differ between pages, and the title also serves as the tab label.
 */
package com.ky.luancheng.adapter.datastatistics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.datastatistics.DataStatisticsFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class DatastatisticsAdapter extends BaseFragmentAdapter<String> {
    private String startTime;
    private String endTime;
    private String userId;
    private int postion;

    public DatastatisticsAdapter(FragmentManager fm, @NonNull List<String> data, String startTime, String endTime, int postion, String userId) {
        super(fm, data);
        this.startTime = startTime;
        this.endTime = endTime;
        this.postion = postion;
        this.userId = userId;
    }

    /**
     * The values go in through setArguments, so the fragment reads them back with getArguments
     * even after the FragmentManager recreates it.
     */
    @Override
    protected Fragment getFragment(int position) {
        DataStatisticsFragment item = new DataStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        bundle.putString("startTime",this.startTime);
        bundle.putString("endTime",this.endTime);
        bundle.putInt("postion",this.postion);
        bundle.putString("userId",this.userId);
        bundle.putInt("id",position);
        item.setArguments(bundle);
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
