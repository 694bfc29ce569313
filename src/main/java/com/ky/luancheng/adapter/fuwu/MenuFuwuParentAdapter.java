/*
 * Shows service menus under titled headers in an expandable list, where each group has exactly one
 * child: a four-column grid of that group's MoreMenusJiBean entries drawn by MenuFuwuChildAdapter.
 * Grid taps are forwarded to the InitUrl callback, and setEdit and endEdit flip an edit flag and
 * refresh the list so each visible grid is rebuilt in the new mode.
 */
package com.ky.luancheng.adapter.fuwu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;
import com.ky.luancheng.model.fuwu.QueryMoreMenusBean;
import com.ky.luancheng.utils.widget.MyGridView;

import java.util.List;

public class MenuFuwuParentAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener {

    private List<QueryMoreMenusBean.RowsDTO> rowsDTOList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Both hold only the most recently built grid and its adapter; each getChildView call replaces
     * them.
     */
    private MyGridView toolbarGrid;
    private MenuFuwuChildAdapter adapter;
    private boolean IsEdit=false;
    public MenuFuwuParentAdapter(Context activity, List<QueryMoreMenusBean.RowsDTO> rowsDTOList) {
        mContext = activity;
        this.rowsDTOList = rowsDTOList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole menu list rather than a single entry, matching the one grid
        // child each group has.
        return rowsDTOList.get(groupPosition).rows;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is never reused: a fresh grid and child adapter are built on every call, and
        // this is how a change of IsEdit reaches the cells after notifyDataSetChanged.
        View view1 = inflater.inflate(R.layout.items_cate_grid_child, null);
        toolbarGrid = view1.findViewById(R.id.gv_toolbar);
        toolbarGrid.setNumColumns(4);
        toolbarGrid.setGravity(Gravity.CENTER);
        adapter = new MenuFuwuChildAdapter(mContext, rowsDTOList.get(groupPosition).rows, IsEdit);
        toolbarGrid.setAdapter(adapter);
        toolbarGrid.setOnItemClickListener(this);
        return view1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child, because the grid holds all of that group's menus.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rowsDTOList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return rowsDTOList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolde holde=null;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.items_cate_parent, null);
            holde = new GroupViewHolde();
            holde.tv_item_cate_name=convertView.findViewById(R.id.tv_item_cate_name);
            convertView.setTag(holde);
        }else{
            holde = (GroupViewHolde)convertView.getTag();
        }
        holde.tv_item_cate_name.setText(rowsDTOList.get(groupPosition).title);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    class GroupViewHolde{
        TextView tv_item_cate_name;
        ImageView iv_items_cate_pic;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's adapter returns the MoreMenusJiBean at the tapped position; setInitUrl must
        // have been called before any tap, since the callback is used without a null check.
        MoreMenusJiBean menuEntity = (MoreMenusJiBean)parent.getItemAtPosition(position);
        if (menuEntity != null) {
            initUrl.initUrl(menuEntity);
        }
    }

    public void setInitUrl(InitUrl initUrl) {
        this.initUrl = initUrl;
    }

    private InitUrl initUrl;
    public interface InitUrl {
        void initUrl(MoreMenusJiBean menuEntity);
    }

    /**
     * Both mode switches call notifyDataSetChanged, so visible children are redrawn through
     * getChildView with the new flag.
     */
    public void setEdit(){
        IsEdit=true;
        notifyDataSetChanged();
    }
    public void endEdit(){
        IsEdit=false;
        notifyDataSetChanged();
    }
}
