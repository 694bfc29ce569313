/*
 * Builds one FengxianShuangkongFragment per tab title for a fragment pager. Each fragment receives
 * its title as "name" and a one-based tab number as "id".
 */
package com.ky.luancheng.adapter.shuangkong.qiyeguanli.fengxianpinggu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.shuangkong.qiyeguanli.shuangkong.FengxianShuangkongFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class FengxianPingguPagerAdapter extends BaseFragmentAdapter<String> {

    public FengxianPingguPagerAdapter(FragmentManager fm, List<String> datas) {
        super(fm, datas);
    }

    /**
     * The id is the position plus one, so position 0 gets "1" and position 2 gets "3"; the title
     * comes from the list held by the base class.
     */
    @Override
    protected Fragment getFragment(int position) {
        FengxianShuangkongFragment fragment = new FengxianShuangkongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        bundle.putString("id", (position+1)+"");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
