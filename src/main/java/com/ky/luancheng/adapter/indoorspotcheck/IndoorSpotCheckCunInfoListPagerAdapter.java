/*
 * Builds a pager of IndoorSpotCheckCunInfoListFragment pages, one per title string. Each page is
 * told its own title and index, plus the id and villageCode shared by every page.
 */
package com.ky.luancheng.adapter.indoorspotcheck;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ky.luancheng.fragment.indoor.IndoorSpotCheckCunInfoListFragment;
import com.ky.luancheng.pagerview.BaseFragmentAdapter;

import java.util.List;

public class IndoorSpotCheckCunInfoListPagerAdapter extends BaseFragmentAdapter<String> {
    private String id;
    private String villageCode;

    public IndoorSpotCheckCunInfoListPagerAdapter(FragmentManager fm, List<String> data, String id, String villageCode) {
        super(fm, data);
        this.id = id;
        this.villageCode = villageCode;
    }

    @Override
    protected Fragment getFragment(int position) {
        IndoorSpotCheckCunInfoListFragment fragment = new IndoorSpotCheckCunInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mDatas.get(position));
        // "id" carries this page's index as text, while "idposition" carries the constructor's id,
        // so the two keys hold different values.
        bundle.putString("id", position + "");
        bundle.putString("idposition", id + "");
        // Both shared values are concatenated with "", so a null id or villageCode reaches the
        // fragment as the text null rather than as a missing argument.
        bundle.putString("villageCode", villageCode + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }


}
