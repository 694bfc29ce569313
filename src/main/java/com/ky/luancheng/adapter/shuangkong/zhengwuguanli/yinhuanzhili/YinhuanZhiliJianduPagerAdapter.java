/*
 * Builds one YinhuanZhiliJianduFragment for each tab title and passes the title and the page's
 * zero-based position in its arguments. getPageTitle returns the same mDatas entry used for the
 * "name" argument.
 */
package com.ky.luancheng.adapter.shuangkong.zhengwuguanli.yinhuanzhili;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.shuangkong.zhengwu.yinhuanzhili.YinhuanZhiliJianduFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class YinhuanZhiliJianduPagerAdapter extends BaseFragmentAdapter<String> {

    public YinhuanZhiliJianduPagerAdapter(FragmentManager fm, List<String> objects) {
        super(fm, objects);
    }

    @Override
    protected Fragment getFragment(int position) {
        //创建对应的Fragment
        switch (position) {
            // The only branch is default, so every position creates the same fragment type.
            default:
                YinhuanZhiliJianduFragment fragment = new YinhuanZhiliJianduFragment();

                Bundle bundle = new Bundle();
                bundle.putString("name", mDatas.get(position));
                // The id is the raw position, not position + 1 as in the inspection-result pager:
                // the first tab gets "0" and the third gets "2".
                bundle.putString("id", position + "");
                fragment.setArguments(bundle);
                return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        //获取标题
        return mDatas.get(position);
    }
}
