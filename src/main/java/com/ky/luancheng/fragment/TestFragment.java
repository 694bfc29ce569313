/*
 * Shows an ExpandableListView with no adapter, displaying the shared empty-data layout in its
 * place.
 */
package com.ky.luancheng.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseFragment;

public class TestFragment extends BaseFragment {
    private ExpandableListView expandableListView;
    @Override
    protected int layoutId() {
        return R.layout. fragment_test;
    }

    @Override
    protected void initView(View viewContent) {

         expandableListView = findView(R.id.expandableListView);

        // Inflated against the list for its layout params but attached to the list's parent,
        // because setEmptyView only toggles the visibility of a view already in the hierarchy.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_data, expandableListView, false);
        ((ViewGroup) expandableListView.getParent()).addView(emptyView);
        expandableListView.setEmptyView(emptyView);

        expandableListView.deferNotifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

}
