/*
 * Creates one WangdianPaidanFragment per page title and passes it the title under "name" and a
 * numeric id under "id". The same titles serve as the tab labels.
 */
package com.ky.luancheng.adapter.fuwu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.fuwu.WangdianPaidanFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class WangdianPaidanPagerAdapter extends BaseFragmentAdapter<String> {
    public WangdianPaidanPagerAdapter(FragmentManager fm, List<String> datas) {
        super(fm, datas);
    }

    @Override
    protected Fragment getFragment(int position) {
        WangdianPaidanFragment wangdianPaidanFragment = new WangdianPaidanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        int currentId;
        // Positions map to ids out of order: position 0 gives 5, 1 gives 0, 2 gives 1, and 3 or
        // higher gives 3.
        if (position == 0){
            currentId = 5;
        }else if(position == 1){
            currentId = 0;
        }else if(position == 2){
            currentId = 1;
        }else{
            currentId = 3;
        }
        bundle.putInt("id", currentId);
        wangdianPaidanFragment.setArguments(bundle);
        return wangdianPaidanFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
