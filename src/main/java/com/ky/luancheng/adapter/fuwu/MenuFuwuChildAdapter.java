/*
 * Fills one grid cell per menu entry, showing its icon and name and, in edit mode, a corner badge
 * whose image depends on the entry's isSelect flag. Cells reuse inflated views through a holder
 * kept in the view's tag, and tapping the badge of an entry not yet selected hands that entry to
 * MenuManageActivity.AddMenu.
 */
package com.ky.luancheng.adapter.fuwu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.classification.MenuManageActivity;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

/**
 * @describe 服务的子类表适配器
 */
public class MenuFuwuChildAdapter extends BaseAdapter {

    private List<MoreMenusJiBean> menuList;
    private Context context;
    /**
     * Set only in the constructor, so the parent adapter builds a new instance of this adapter
     * whenever its own mode changes.
     */
    private boolean IsEdit=false;

    public MenuFuwuChildAdapter(Context context, List<MoreMenusJiBean> menuList, boolean IsEdit) {
        this.context = context;
        this.menuList = menuList;
        this.IsEdit=IsEdit;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int i) {
        return menuList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler viewHodler;
        // With no view to recycle, the layout is inflated and its views are cached in a holder
        // stored as the tag; otherwise the holder is read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.items_cate_child_drag, null);
            viewHodler = new ViewHodler();
            viewHodler.tv_item_cate_child_name = view.findViewById(R.id.tv_item_cate_child_name);
            viewHodler.deleteImg = view.findViewById(R.id.delete_img);
            viewHodler.iconImg = view.findViewById(R.id.icon_img);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler)view.getTag();
        }
        MoreMenusJiBean menuEntity = menuList.get(i);
        // Selected entries show menu_select and others show menu_add; outside edit mode the badge
        // is GONE, so its click listener cannot fire.
        if(IsEdit){
            viewHodler.deleteImg.setVisibility(View.VISIBLE);
            if(menuEntity.isSelect){
                viewHodler.deleteImg.setBackgroundResource(R.mipmap.menu_select);
            }else{
                viewHodler.deleteImg.setBackgroundResource(R.mipmap.menu_add);
            }
        }else{
            viewHodler.deleteImg.setVisibility(View.GONE);
        }
        // The listener is set on every bind so it captures this position's entry; a tap on an
        // entry that is already selected does nothing.
        viewHodler.deleteImg.setOnClickListener(v -> {
            boolean isSelect = menuEntity.isSelect;
            if (!isSelect) {
                MenuManageActivity.AddMenu(menuEntity);
            }
        });
        ImageLoaderUtils.loadImage(context,menuEntity.menuIcon,viewHodler.iconImg);
        viewHodler.tv_item_cate_child_name.setText(menuEntity.menuName);
        return view;
    }

    private class ViewHodler {
        private TextView tv_item_cate_child_name;
        private ImageView iconImg, deleteImg;
    }
}
