/*
 * Builds one JiandujianchaJieguoFragment for each tab title and passes the title and a one-based
 * id in its arguments. Both getFragment and getPageTitle read mDatas at the same position, so a
 * tab's caption and its fragment's "name" argument come from the same entry.
 */
package com.ky.luancheng.adapter.shuangkong.zhengwuguanli.jiandujiancha;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.shuangkong.zhengwu.jiandujiancha.JiandujianchaJieguoFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class JiandujianchaJieguoAdapter extends BaseFragmentAdapter<String> {

    public JiandujianchaJieguoAdapter(FragmentManager fm, List<String> objects) {
        super(fm, objects);
    }

    @Override
    protected Fragment getFragment(int position) {
        //创建对应的Fragment
        switch (position) {
            // The only branch is default, so every position creates the same fragment type.
            default:
                JiandujianchaJieguoFragment fragment = new JiandujianchaJieguoFragment();

                Bundle bundle = new Bundle();
                bundle.putString("name", mDatas.get(position));
                // The expression is evaluated left to right, so integer addition happens before
                // string conversion: position 0 gives "1" and position 2 gives "3".
                bundle.putString("id", position + 1 + "");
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
