/*
 * Builds one inspection-point list fragment per tab title. Each fragment gets its title as "name",
 * its zero-based tab index as the string "id", and the two values fixed at construction as
 * "lineId" and "idposition". The titles also serve as tab labels.
 */
package com.ky.luancheng.adapter.outdoorspotcheck;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.outdoor.OutdoorSpotCheckCunInfoListFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class OutdoorSpotCheckCunInfoListPagerAdapter extends BaseFragmentAdapter<String> {

    private String id;
    private String lineId;

    public OutdoorSpotCheckCunInfoListPagerAdapter(FragmentManager fragmentManager, List<String> mData,String id,String lineId) {
        super(fragmentManager, mData);
        this.id = id;
        this.lineId = lineId;
    }

    @Override
    protected Fragment getFragment(int position) {
        OutdoorSpotCheckCunInfoListFragment fragment = new OutdoorSpotCheckCunInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        bundle.putString("id","" + position);
        bundle.putString("lineId",lineId);
        // id+"" turns a null id into the text "null", while lineId is passed as is and stays null
        // if it was null. Note that "id" here carries the tab index and the constructor's id goes
        // under "idposition".
        bundle.putString("idposition",id+"");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
