/*
 * Supplies the tab pages of a hazard investigation screen. Each title in the inherited mDatas
 * becomes a YinhuanpaichaFragment whose arguments hold the title under name and a one-based index
 * under id, and the same title is returned as the tab title.
 */
package com.ky.luancheng.adapter.shuangkong.qiyeguanli.yinhuanpaicha;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.shuangkong.qiyeguanli.yinhuanpaicha.YinhuanpaichaFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class YinhuanpaichaPagerAdapter extends BaseFragmentAdapter<String> {

    public YinhuanpaichaPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm, list);
    }
    @Override
    protected Fragment getFragment(int position) {
        YinhuanpaichaFragment fragment = new YinhuanpaichaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        // Ids here start at one, so position 0 gives id "1" and position 2 gives id "3".
        bundle.putString("id", (position+1)+"");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);

    }
}
