/*
 * Supplies the tab pages of a hazard governance screen. For each title in mDatas it builds a
 * YinhuanzhiliFragment that carries the title as name and the zero-based position as id, and it
 * returns the same title for the tab.
 */
package com.ky.luancheng.adapter.shuangkong.qiyeguanli.yinhuanzhili;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.shuangkong.qiyeguanli.yinhuanzhili.YinhuanzhiliFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class YinhuanzhiliAdapter extends BaseFragmentAdapter<String> {

    public YinhuanzhiliAdapter(FragmentManager fm, List<String> list) {
        super(fm, list);
    }
    @Override
    protected Fragment getFragment(int position) {
        YinhuanzhiliFragment fragment = new YinhuanzhiliFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        // Unlike the investigation pager, ids here start at zero, so position 0 gives id "0".
        bundle.putString("id", position+"");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);

    }
}
