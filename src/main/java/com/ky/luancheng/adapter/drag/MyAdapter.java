/*
 * Backs a drag-sortable grid of menu entries, each with an icon, a name and a delete icon that
 * shows only in edit mode. It works on the caller's own list, and both a drag reorder through
 * reOrder and a delete tap save that list with the application's saveObject under "UsersTemp".
 * setEdit and endEdit flip one flag and refresh, and getView reads that flag on each bind.
 */
package com.ky.luancheng.adapter.drag;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.classification.MenuManageActivity;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;
import com.ky.luancheng.ui.drag.DragAdapterInterface;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter implements DragAdapterInterface {

    /**
     * Replaced by the caller's list in the constructor, so setDatas, reOrder and deletes change
     * that same list object.
     */
    private List<MoreMenusJiBean> datas = new ArrayList<>();
    private BaseApplication appContext;
    private boolean IsEdit = false;
    private MenuManageActivity context;

    public MyAdapter(MenuManageActivity context, BaseApplication appContext, List<MoreMenusJiBean> datas) {
        this.context = context;
        this.appContext = appContext;
        this.datas = datas;
    }
    /**
     * Clears and refills the held list in place. No refresh is triggered here.
     */
    public void setDatas(List<MoreMenusJiBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot, not the entry, across reorders and
        // deletes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MoreMenusJiBean bean = datas.get(position);
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_drag, null);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
            holder.iconImg = (ImageView) convertView.findViewById(R.id.icon_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.container = convertView.findViewById(R.id.item_container);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Set again on every bind so the click uses this bind's position. The host is told about
        // the entry before it is removed, then the shortened list is saved.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e( "onClick: ",datas.size()+",,,,,"+position );
                context.DelMeun(datas.get(position),position);
                datas.remove(position);
                appContext.saveObject((Serializable) datas, "UsersTemp");
            }
        });
        // Both branches are needed because a recycled row may keep the visibility from an earlier
        // bind.
        if (IsEdit) {
            holder.deleteImg.setVisibility(View.VISIBLE);
        } else {
            holder.deleteImg.setVisibility(View.GONE);
        }
        ImageLoaderUtils.loadImage(context, bean.menuIcon, holder.iconImg);
        holder.nameTv.setText(bean.menuName);
        holder.container.setBackgroundColor(Color.WHITE);

        return convertView;
    }


    class Holder {
        public ImageView deleteImg;
        public ImageView iconImg;
        public TextView nameTv;
        public View container;
    }

    /**
     * Removes at startPosition, then inserts at endPosition in the shortened list. For example,
     * [A,B,C,D] with start 0 and end 2 becomes [B,C,D], then [B,C,A,D]. An end at or past the size
     * does nothing.
     */
    @Override
    public void reOrder(int startPosition, int endPosition) {
        if (endPosition < datas.size()) {
            MoreMenusJiBean movedBean = datas.remove(startPosition);//得到要移动的数据
            datas.add(endPosition, movedBean);//插入移动数据
            appContext.saveObject((Serializable) datas,"UsersTemp");
            notifyDataSetChanged();

        }


    }

    public void setEdit() {
        IsEdit = true;
        notifyDataSetChanged();
    }

    public void getDatas() {
        for (MoreMenusJiBean bean:datas) {
        }
    }

    public void endEdit() {
        IsEdit = false;
        notifyDataSetChanged();
    }

    public boolean getEditStatue(){
        return IsEdit;
    }

}
