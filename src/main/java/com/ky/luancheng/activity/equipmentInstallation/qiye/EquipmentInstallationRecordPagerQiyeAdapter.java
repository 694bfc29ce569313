/*
 * Supplies the record pager with one EquipmentInstallationRecordQiyeFragment per title in the
 * list. Each fragment gets, as arguments, its title, its index as a string and the shared device
 * category id, and the same title is used as the tab label.
 */
package com.ky.luancheng.activity.equipmentInstallation.qiye;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class EquipmentInstallationRecordPagerQiyeAdapter extends BaseFragmentAdapter<String> {

    public String deviceCategoryId;

    public EquipmentInstallationRecordPagerQiyeAdapter(FragmentManager fm, List<String> list, String deviceCategoryId) {
        super(fm, list);
        this.deviceCategoryId = deviceCategoryId;
    }

    @Override
    protected Fragment getFragment(int position) {
        EquipmentInstallationRecordQiyeFragment fragment = new EquipmentInstallationRecordQiyeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        // The index goes in as text, so the third page receives "2".
        bundle.putString("id",  position+"");
        bundle.putString("deviceCategoryId",  deviceCategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 配置标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }

}
