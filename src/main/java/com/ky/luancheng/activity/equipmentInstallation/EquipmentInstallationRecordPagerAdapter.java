/*
 * Creates one record fragment per tab title, passing the title as "name" and the tab position as
 * "id", which the fragment sends as its binding-status filter.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

//设备安装记录适配器
public class EquipmentInstallationRecordPagerAdapter extends BaseFragmentAdapter<String> {
    public EquipmentInstallationRecordPagerAdapter(FragmentManager fm, List<String> data) {
        super(fm, data);
    }
    @Override
    protected Fragment getFragment(int position) {
        EquipmentInstallationRecordFragment fragment = new EquipmentInstallationRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        // The position becomes the status filter, so the order of the titles decides which status
        // each tab loads.
        bundle.putString("id", position+"");
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
