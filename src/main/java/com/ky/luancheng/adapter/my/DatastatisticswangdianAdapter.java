/*
 * Gives a pager one DataStatisticsWangdianFragment per title. The fragment receives its title as
 * "name" and its page index as "id", and the same title is used as the tab label.
 */
package com.ky.luancheng.adapter.my;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.wangdiantongji.DataStatisticsWangdianFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class DatastatisticswangdianAdapter extends BaseFragmentAdapter<String> {
    public DatastatisticswangdianAdapter(FragmentManager fm, List<String> titles) {
        super(fm, titles);
    }
    @Override
    protected Fragment getFragment(int position) {
        DataStatisticsWangdianFragment f = new DataStatisticsWangdianFragment();
        Bundle bundle = new Bundle();
        // The fragment gets its own title as "name", so titles [A, B] give page 1 the name B and
        // the id 1.
        bundle.putString("name", mDatas.get(position));
        bundle.putInt("id", position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
