/*
 * Supplies a pager with one CheckShebeiInfoNewFragment per string in the list given to the base
 * adapter; each string serves as both the tab title and that page's "name" argument.
 */
package com.ky.luancheng.adapter.hechashebei;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.checkshebei.CheckShebeiInfoNewFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class CheckShebeiInfoNewPagerAdapter extends BaseFragmentAdapter<String> {

    public CheckShebeiInfoNewPagerAdapter(FragmentManager fm, List<String> data) {
        super(fm, data);
    }

    @Override
    protected Fragment getFragment(int position) {
        CheckShebeiInfoNewFragment fragment = new CheckShebeiInfoNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        // The page index goes into "id" as text, so position 2 gives "2"; "name" and "id" are the
        // only arguments the fragment receives.
        bundle.putString("id", position + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }


}
