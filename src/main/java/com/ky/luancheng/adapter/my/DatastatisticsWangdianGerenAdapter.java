/*
 * Feeds a pager one DataStatisticsWanddianGerenFragment per title. Every page shares the date
 * range, postion, userId and name given to the constructor. Pages differ only in their "id"
 * argument, which is the page index. Each tab title is the matching entry of the titles list,
 * which the base class holds as mDatas.
 */
package com.ky.luancheng.adapter.my;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.wangdiantongji.DataStatisticsWanddianGerenFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class DatastatisticsWangdianGerenAdapter extends BaseFragmentAdapter<String> {
    private String startTime;
    private String endTime;
    private int postion;
    private String name;
    private String userId;
    public DatastatisticsWangdianGerenAdapter(FragmentManager fm, List<String> titles, String startTime, String endTime, int postion, String userId, String name) {
        super(fm, titles);
        this.startTime=startTime;
        this.endTime=endTime;
        this.postion=postion;
        this.userId=userId;
        this.name=name;
    }
    @Override
    protected Fragment getFragment(int position) {
        DataStatisticsWanddianGerenFragment f = new DataStatisticsWanddianGerenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        // "postion" carries the constructor value and "id" carries this page's index. For example,
        // page 2 of a pager built with postion 5 gets postion 5 and id 2.
        bundle.putInt("postion", postion);
        bundle.putString("userId", userId);
        bundle.putInt("id", position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read straight from the list, so the pager must not ask for a position beyond
        // its size.
        return mDatas.get(position);
    }
}
