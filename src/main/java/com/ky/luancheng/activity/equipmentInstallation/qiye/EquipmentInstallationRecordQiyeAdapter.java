/*
 * Shows installation records grouped by title in an expandable list. Each group has one child, a
 * single-column grid whose items come from EquipmentInstallChildQiyeAdapter over that group's
 * rows. Clicks on grid items and the child adapter's own callback both go to the InitUrl callback,
 * so setInitUrl must be called before the user can tap an item. setData replaces the groups;
 * loadMoreData appends a page and merges its first group into the last one when their titles
 * match. oldtitle is updated to the title of the last group.
 */
package com.ky.luancheng.activity.equipmentInstallation.qiye;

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
import com.ky.luancheng.model.EmployeeQueryQiyeRecordBean;
import com.ky.luancheng.utils.widget.MyGridView;

import java.util.List;

public class EquipmentInstallationRecordQiyeAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener {
    private Context mContext;
    private MyGridView toolbarGrid;
    private LayoutInflater inflater;
    private String newtitle = "";
    private String oldtitle = "";
    private List<EmployeeQueryQiyeRecordBean.RowsDTO> rowsDTOList;

    private EquipmentInstallChildQiyeAdapter adapter;

    public EquipmentInstallationRecordQiyeAdapter(Context mContext, List<EmployeeQueryQiyeRecordBean.RowsDTO> rowsDTOList, String oldTitle, int oldPage) {
        this.mContext = mContext;
        this.rowsDTOList = rowsDTOList;
        this.oldtitle = oldTitle;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(String newtitle, List<EmployeeQueryQiyeRecordBean.RowsDTO> data) {
        // A null or empty list is ignored, so setData can never clear the groups.
        if (data != null && data.size() != 0) {
            this.oldtitle = newtitle;
            this.rowsDTOList = data;
            notifyDataSetChanged();
        }
    }

    public void loadMoreData(List<EmployeeQueryQiyeRecordBean.RowsDTO> data, int page) {

        if (data != null && data.size() != 0) {

            // Example: if the last group is "A" with 3 rows and the page brings "A" with 2 rows
            // and then "B", group A grows to 5 rows and only B is added as a new group.
            if (rowsDTOList.isEmpty() || !rowsDTOList.get(rowsDTOList.size() - 1).title.equals(data.get(0).title)) {
                rowsDTOList.addAll(data);
            } else {
                rowsDTOList.get(rowsDTOList.size() - 1).rows.addAll(data.get(0).rows);
                // The subList is a view, but addAll copies its elements into rowsDTOList.
                rowsDTOList.addAll(data.subList(1, data.size()));
            }
            this.oldtitle = rowsDTOList.get(rowsDTOList.size() - 1).title;

            notifyDataSetChanged();
        }

    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Each group has only one child, the whole grid, so this returns the group record and
        // ignores childPosition.
        return rowsDTOList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        //子布局
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.items_cate_grid_child, null);
        }
        // The grid and its child adapter are rebuilt on every bind; the adapter field holds only
        // the most recently built one.
        toolbarGrid = (MyGridView) convertView.findViewById(R.id.gv_toolbar);
        //设置一行的个数
        toolbarGrid.setNumColumns(1);
        toolbarGrid.setGravity(Gravity.CENTER);
        toolbarGrid.setHorizontalSpacing(5);

        adapter = new EquipmentInstallChildQiyeAdapter(mContext, rowsDTOList.get(groupPosition).rows);
        toolbarGrid.setAdapter(adapter);
        toolbarGrid.setOnItemClickListener(this);
        adapter.setOnChildItemClickListener(new EquipmentInstallChildQiyeAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(View view, int ziPosition) {
                // groupPosition is the value captured when this view was bound, and ziPosition
                // indexes that group's rows.
                EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1 itemAtPosition = rowsDTOList.get(groupPosition).rows.get(ziPosition);
                if (itemAtPosition == null) {
                    return;
                }
                initUrl.initUrl(view, itemAtPosition);

            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group: the grid that holds all of the group's rows.
        return 1;
    }

    //得到组item需要关联的数据
    @Override
    public Object getGroup(int groupPosition) {
        return rowsDTOList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {

        return rowsDTOList == null ? 0 : rowsDTOList.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolde groupViewHolde = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.items_anzhuang_parent, null);

            groupViewHolde = new GroupViewHolde();
            groupViewHolde.tv_item_cate_name = (TextView) convertView.findViewById(R.id.tv_item_cate_name);
            convertView.setTag(groupViewHolde);

        } else {
            groupViewHolde = (GroupViewHolde) convertView.getTag();
        }

        groupViewHolde.tv_item_cate_name.setText(rowsDTOList.get(groupPosition).title);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the child row from being selected as a whole; item clicks are
        // handled by the grid instead.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int ziPosition, long id) {
        // The cast requires the child adapter's getItem to return RowsDTO1 objects.
        EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1 itemAtPosition = (EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1) parent.getItemAtPosition(ziPosition);
        if (itemAtPosition == null) {
            return;
        }
        initUrl.initUrl(view, itemAtPosition);

    }

    private InitUrl initUrl;

    public void setInitUrl(InitUrl initUrl) {
        this.initUrl = initUrl;
    }

    /**
     * Lets the owning screen receive the tapped row and its view.
     */
    public interface InitUrl {

        void initUrl(View view, EmployeeQueryQiyeRecordBean.RowsDTO.RowsDTO1 rowsDTO);
    }

    class GroupViewHolde {
        TextView tv_item_cate_name;
        ImageView iv_items_cate_pic;
    }

    @Override
    public boolean isEmpty() {
        return getGroupCount() == 0;
    }
}
