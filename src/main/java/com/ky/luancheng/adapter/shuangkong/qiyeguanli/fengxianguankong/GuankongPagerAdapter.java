/*
 * Builds one FengxianGuankongFragment per tab title for a fragment pager. Each fragment gets its
 * title and its tab index as string arguments.
 */
package com.ky.luancheng.adapter.shuangkong.qiyeguanli.fengxianguankong;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.shuangkong.qiyeguanli.guankong.FengxianGuankongFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class GuankongPagerAdapter extends BaseFragmentAdapter<String> {

    public GuankongPagerAdapter(FragmentManager fm, List<String> datas) {
        super(fm, datas);
    }

    /**
     * The "id" argument is the zero-based position, so the third tab gets "2", unlike the pagers
     * that add one.
     */
    @Override
    protected Fragment getFragment(int position) {
        FengxianGuankongFragment fragment = new FengxianGuankongFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        bundle.putString("id", position+"");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tab label is the same title string that is passed to the fragment as "name".
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
