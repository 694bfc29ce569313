/*
 * Supplies the tab pages of a risk control supervision screen. Each title in mDatas yields a
 * FengxianGuankongJianduFragment with that title as name and the zero-based position as id, and
 * getPageTitle returns the same title.
 */
package com.ky.luancheng.adapter.shuangkong.zhengwuguanli.fengxianguanli;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.shuangkong.zhengwu.fengxianguankong.FengxianGuankongJianduFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class FengxianGuanliPagerAdapter extends BaseFragmentAdapter<String> {

    public FengxianGuanliPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm, list);
    }
    @Override
    protected Fragment getFragment(int position) {
        FengxianGuankongJianduFragment fragment = new FengxianGuankongJianduFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        // Ids are zero-based, as in the governance pager, so position 1 gives id "1", passed to
        // the fragment as a string.
        bundle.putString("id", position+"");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);

    }
}
