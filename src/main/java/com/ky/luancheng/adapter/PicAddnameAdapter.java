/*
 * Shows picked photos with delete buttons and an add-picture image for rows without a path. For
 * local photos, convert builds a caption from the device name, the current time and the address,
 * logs it and loads the image without changing the file. It resolves each item's path and wires
 * deletion against the list shared with the base adapter. Remote URLs load through Glide with an
 * error image, and local ones load through ImageLoaderUtils. The del field is set to "0" on each
 * bind and to "1" when a delete is clicked.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PicAddnameAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private List<LocalMedia> list;
    private String address = "";
    private String deviceName = "";
    private String del = "";

    /**
     * name is stored as deviceName, which starts the caption.
     */
    public PicAddnameAdapter(int layoutResId, List<LocalMedia> data, String address, String name) {
        super(layoutResId, data);
        this.list = data;
        this.address = address;
        this.deviceName = name;
        Log.e("PicAddAdapter: ", address);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        del = "0";
        // The compressed path wins if the item is compressed. Otherwise the real path is used if
        // non-empty, else the plain path.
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
        // Only a null path hides the delete button.
        ivDel.setVisibility(path == null ? View.GONE : View.VISIBLE);
        ivDel.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // 这里有时会返回-1造成数据下标越界,具体可查看getAdapterPosition()源码
            if (index != RecyclerView.NO_POSITION) {
                del = "1";
                list.remove(index);
                // Removing the only photo leaves one empty item behind, so the add image remains.
                if (list.size() == 0) list.add(new LocalMedia());
                notifyItemRemoved(index);
                notifyItemRangeChanged(index, list.size());
            }
        });

        if (TextUtils.isNullorEmpty(path)) {
            fiv.setImageResource(R.mipmap.add_pic);
        } else {
            Log.d("lhm", "add pic path = " + path);
            if (path.startsWith("http")) {
                Glide.with(getContext()).load(path).error(R.mipmap.err_img_load).into(fiv);
            } else {
                // Uses the device's default locale and time zone. With deviceName "A" and address
                // "B", the caption is "A", the time and "B", joined by single spaces.
                String curTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
                // The caption is built from the constructor deviceName on every bind.
                String caption = deviceName + " " + curTime + " " + address;
                Log.d("lhm", "add pic path = " + caption);

                int picCount = list.size();
                Log.d("lhm", "add pic path = " + picCount);

                Log.d("lhm", "add pic path = " + holder.getAdapterPosition());
                // A local image is loaded for every row.
                if (path.startsWith("http")) {
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), path, fiv);
                } else
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), path, fiv);
            }
        }
    }
}
