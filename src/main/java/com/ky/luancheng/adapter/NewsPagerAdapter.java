/*
 * Supplies one MsgCenterChildFragment for each title string in the list given to
 * BaseFragmentAdapter, and uses that same string as the tab title.
 */
package com.ky.luancheng.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.MsgCenterChildFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class NewsPagerAdapter extends BaseFragmentAdapter<String> {

    public NewsPagerAdapter(FragmentManager fm, List<String> data) {
        super(fm, data);
    }

    @Override
    protected Fragment getFragment(int position) {
        // A new fragment is built on each call, carrying its title under the key "name".
        MsgCenterChildFragment fragment = new MsgCenterChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        // The id is 1-based: position 0 passes "1" and position 2 passes "3". position + 1 is
        // evaluated before the string concatenation.
        bundle.putString("id", position + 1 + "");

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
