/*
 * Backs an expandable list in which each group is one dated RowsDTO. Each group has exactly one
 * child: a single-column grid of that group's records, driven by an EquipmentInstallChildAdapter.
 * setData replaces the groups and loadMoreData appends a page, folding rows into the last group
 * when the first incoming group has the same day. Grid item clicks and child-adapter clicks both
 * go to the InitUrl callback, so setInitUrl must be called before any click.
 */
package com.ky.luancheng.activity.equipmentInstallation;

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
import com.ky.luancheng.model.EmployeeQueryUserBindingRecordBean;
import com.ky.luancheng.utils.widget.MyGridView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class EquipmentInstallationRecordAdapter extends BaseExpandableListAdapter implements AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Holds the caller's list itself. loadMoreData changes both this list and the page list passed
     * to it.
     */
    private List<EmployeeQueryUserBindingRecordBean.RowsDTO> rowsDTOList = new ArrayList<>();

    private MyGridView toolbarGrid;

    private String newtitle = "";
    private String oldtitle = "";

    public EquipmentInstallationRecordAdapter(Context activity, List<EmployeeQueryUserBindingRecordBean.RowsDTO> nameList, String title, int isdel, String id) {
        this.mContext = activity;
        this.rowsDTOList = nameList;
        // oldtitle tracks a title: the constructor or setData value, and after loadMoreData the
        // last group's title.
        this.oldtitle = title;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(String time, List<EmployeeQueryUserBindingRecordBean.RowsDTO> dataList, String id) {
        // An empty or null page leaves the current groups and oldtitle untouched, so setData
        // cannot clear the list.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        this.oldtitle = time;
        this.rowsDTOList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void loadMoreData(List<EmployeeQueryUserBindingRecordBean.RowsDTO> dataListmore, int isdel, String id) {

        if (dataListmore == null || dataListmore.isEmpty()) {
            return;
        }
        //判断第一条是否在重复一条，重复删除
        if (!this.rowsDTOList.isEmpty()) {
            // Both titles are parsed as yyyy-MM-dd, so a title in any other format throws a
            // DateTimeParseException.
            boolean tishi = LocalDate.parse(rowsDTOList.get(rowsDTOList.size() - 1).title, DateTimeFormatter.ofPattern("yyyy-MM-dd")).equals(LocalDate.parse(dataListmore.get(0).title, DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            if (tishi) {
                // On a same-day match, the incoming group's rows join the last existing group and
                // the group is removed from the caller's list.
                rowsDTOList.get(rowsDTOList.size() - 1).rows.addAll(dataListmore.get(0).rows);
                dataListmore.remove(0);
            }
        }

        if (!dataListmore.isEmpty()) {
            //判断原数据没有东西，否则添加到集合最后一条
            if (!this.rowsDTOList.isEmpty() && rowsDTOList.get(rowsDTOList.size() - 1).title.equals(dataListmore.get(0).title)) {
                rowsDTOList.get(rowsDTOList.size() - 1).rows.addAll(dataListmore.get(0).rows);
            } else {
                this.rowsDTOList.add(dataListmore.get(0));
                dataListmore.remove(0);
            }
            // Whatever incoming groups remain are appended in their given order.
            this.rowsDTOList.addAll(dataListmore);
        }
        // The list cannot be empty here: either it already had groups or at least one incoming
        // group was added.
        oldtitle = rowsDTOList.get(rowsDTOList.size() - 1).title;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return getGroupCount() == 0;
    }

    /**
     * 父级条目
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolde groupViewHolde;
        // Reused rows carry their holder in the view tag, so only new rows are inflated and looked
        // up.
        if (convertView != null) {
            groupViewHolde = (GroupViewHolde) convertView.getTag();
        } else {
            groupViewHolde = new GroupViewHolde();
            convertView = inflater.inflate(R.layout.items_anzhuang_parent, null);

            groupViewHolde.tv_item_cate_name = convertView.findViewById(R.id.tv_item_cate_name);

            convertView.setTag(groupViewHolde);
        }

        groupViewHolde.tv_item_cate_name.setText(rowsDTOList.get(groupPosition).title);
        return convertView;
    }

    /**
     * 子级条目
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.items_cate_grid_child, null);
        }
        // The grid and its child adapter are rebuilt on every bind, even for a recycled row.
        toolbarGrid = convertView.findViewById(R.id.gv_toolbar);     //设备列表
        toolbarGrid.setNumColumns(1);
        toolbarGrid.setGravity(Gravity.CENTER);
        // This field only refers to the child adapter of the group bound last.
        adapter = new EquipmentInstallChildAdapter(mContext, rowsDTOList.get(groupPosition).rows);
        toolbarGrid.setAdapter(adapter);
        toolbarGrid.setOnItemClickListener(this);
        adapter.setOnChildItemClickListener(new EquipmentInstallChildAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(View view, int childposition) {
                // The group is looked up when the click happens, so it reads the list as it stands
                // at that moment.
                EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1 childCateBean = rowsDTOList.get(groupPosition).rows.get(childposition);
                if (childCateBean != null) {
                    initUrl.initUrl(view, childCateBean);
                }
            }
        });
        return convertView;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return rowsDTOList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return rowsDTOList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, which also makes isEmpty return true.
        return rowsDTOList == null ? 0 : rowsDTOList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child, because that child is the grid holding all of the group's records.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; clicks are handled inside the grid instead.
        return false;
    }

    class GroupViewHolde {
        ImageView iv_items_cate_pic;
        TextView tv_item_cate_name;
    }

    private InitUrl initUrl;
    private EquipmentInstallChildAdapter adapter;

    public void setInitUrl(InitUrl initUrl) {
        this.initUrl = initUrl;
    }

    public interface InitUrl {
        //跳转详情
        void initUrl(View view, EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1 rowsDTO1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the grid's adapter to return RowsDTO1 items.
        EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1 findCateBean = (EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1) parent.getItemAtPosition(position);
        //跳转详情
        if (findCateBean != null) {
            initUrl.initUrl(view, findCateBean);
        }
    }
}
