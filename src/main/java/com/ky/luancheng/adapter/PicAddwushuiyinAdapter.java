/*
 * Shows picked photos with delete buttons and an add-picture image, loading each image unchanged.
 * Remote URLs load through Glide with an error image, and local paths load through
 * ImageLoaderUtils. convert resolves each item's path and wires deletion against the list shared
 * with the base adapter.
 */
package com.ky.luancheng.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.TextUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicAddwushuiyinAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private List<LocalMedia> list;
    private String address = "";

    public PicAddwushuiyinAdapter(int layoutResId, List<LocalMedia> data, String address) {
        super(layoutResId, data);
        this.list = data;
        this.address = address;
        Log.e("PicAddAdapter: ", address);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        // The compressed path is used for compressed items. Otherwise the real path is used if
        // non-empty, else the plain path. No path gives the add image.
        String path;
        if (item.isCompressed()) {
            path = item.getCompressPath();
        } else {
            if (!TextUtils.isNullorEmpty(item.getRealPath())) {
                path = item.getRealPath();
            } else {
                path = item.getPath();
            }
        }

        ImageView fiv = holder.getView(R.id.fiv);
        ImageView ivDel = holder.getView(R.id.iv_del);
        // The delete button is hidden only for a null path.
        ivDel.setVisibility(path == null ? View.GONE : View.VISIBLE);
        ivDel.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // 这里有时会返回-1造成数据下标越界,具体可查看getAdapterPosition()源码
            if (index != RecyclerView.NO_POSITION) {
                list.remove(index);
                // The removal is reported before the empty item is added, and the insertion is
                // reported after. Removing the single photo in [p] gives removed(0), then an empty
                // item and inserted(0), then rangeChanged(0, 1).
                notifyItemRemoved(index);
                if (list.size() == 0) { list.add(new LocalMedia()); notifyItemInserted(0); }
                notifyItemRangeChanged(index, list.size());
            }
        });

        // A null or empty path shows the add image instead of loading.
        if (TextUtils.isNullorEmpty(path)) {
            fiv.setImageResource(R.mipmap.add_pic);
        } else {
            Log.d("lhm", "add pic path = " + path);
            if (path.startsWith("http")) {
                Glide.with(getContext()).load(path).error(R.mipmap.err_img_load).into(fiv);
            } else {
                ImageLoaderUtils.loadImage(holder.itemView.getContext(), path, fiv);
            }
        }
    }
}
