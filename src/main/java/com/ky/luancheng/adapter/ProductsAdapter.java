/*
 * Feeds an AbsListView such as a GridView with product cells that are built in code rather than
 * inflated from a layout. Each cell is a vertical LinearLayout holding a square image, a
 * single-line name and a price. getView builds a cell and its Holder only when no convertView is
 * offered, and tags the cell with the Holder so recycled cells skip construction. setData replaces
 * the list and notifies; the constructor does not notify.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ky.luancheng.model.response.ProductResp;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品网格：图片、名称、售价
 */
public class ProductsAdapter extends BaseAdapter {
    private final Context mContext;
    private List<ProductResp.RowsDTO> mData;

    public ProductsAdapter(Context context, List<ProductResp.RowsDTO> data) {
        mContext = context;
        // Null becomes an empty list, so getCount returns 0 instead of failing.
        mData = data == null ? new ArrayList<>() : data;
    }

    public void setData(List<ProductResp.RowsDTO> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Sizes are given in dp and scaled by density. Example at density 2.0: the 8dp padding
            // becomes 16px and the 100dp image 200px square.
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding((int) (8 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
            // AbsListView.LayoutParams is used because the cell's direct parent is the list or
            // grid itself.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new Holder();
            holder.img = new ImageView(mContext);
            holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.img, new LinearLayout.LayoutParams((int) (100 * density), (int) (100 * density)));
            holder.name = new TextView(mContext);
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setSingleLine(true);
            cell.addView(holder.name);
            holder.price = new TextView(mContext);
            holder.price.setTextColor(Color.parseColor("#FF4040"));
            cell.addView(holder.price);
            // The tag lets the else branch recover this Holder when the cell comes back as
            // convertView.
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Runs for both new and recycled cells, so a reused cell always shows the current row.
        ProductResp.RowsDTO item = mData.get(position);
        ImageLoaderUtils.loadImage(mContext, item.getShareIconUrl(), holder.img);
        holder.name.setText(item.getGoodsName());
        // The price is shown as getSellPrice returns it, with only the yuan sign prefixed.
        holder.price.setText("¥" + item.getSellPrice());
        return convertView;
    }

    static class Holder {
        ImageView img;
        TextView name;
        TextView price;
    }
}
