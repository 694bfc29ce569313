/*
 * Shows picked photos in a grid, each with a delete button, and shows an add-picture image for
 * rows without a path. The first time a local photo is bound in the last position, it stamps the
 * current time and address onto the file. convert resolves each item's path and wires deletion
 * against the list shared with the base adapter. It then loads remote URLs through Glide and local
 * files through ImageLoaderUtils. The watermarked set lasts as long as the adapter.
 */
package com.ky.luancheng.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.utils.BitmapUtils;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ImageUtil;
import com.ky.luancheng.utils.TextUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PicAddAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private List<LocalMedia> list;
    private String address = "";
    // Paths already stamped, so a row bound again is not stamped a second time.
    private final Set<String> watermarked = new HashSet<>();

    /**
     * address goes under the timestamp in the caption, but only when it is non-empty.
     */
    public PicAddAdapter(int layoutResId, List<LocalMedia> data, String address) {
        super(layoutResId, data);
        this.list = data;
        this.address = address;
        Log.e("PicAddAdapter: ", address);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        // The compressed path is used when the item is compressed. Otherwise the real path is used
        // if non-empty, else the plain path. An empty LocalMedia yields no path and shows the add
        // image.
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
        // The button is hidden only for a null path.
        ivDel.setVisibility(path == null ? View.GONE : View.VISIBLE);
        ivDel.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // 这里有时会返回-1造成数据下标越界,具体可查看getAdapterPosition()源码
            if (index != RecyclerView.NO_POSITION) {
                list.remove(index);
                // Removing the last photo adds back one empty item, so the list never empties and
                // the add image stays available.
                if (list.size() == 0) list.add(new LocalMedia());
                notifyItemRemoved(index);
                // Rebinding from the removed index onward refreshes the rows that moved up one
                // position.
                notifyItemRangeChanged(index, list.size());
            }
        });

        if (TextUtils.isNullorEmpty(path)) {
            fiv.setImageResource(R.mipmap.add_pic);
        } else {
            Log.d("lhm", "add pic path = " + path);
            // Paths starting with "http" are treated as remote and are never stamped.
            if (path.startsWith("http")) {
                Glide.with(getContext()).load(path).error(R.mipmap.err_img_load).into(fiv);
            } else {
                /**
                 * 定位 水印
                 */
                String curTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
                // The caption is the current time alone, or the time, a newline and the address.
                String dingweiStr = curTime;
                if (!TextUtils.isNullorEmpty(address)) {
                    dingweiStr = curTime + "\n" + address;
                }
                Log.d("lhm", "add pic path = " + dingweiStr);

                int picCount = list.size();
                Log.d("lhm", "add pic path = " + picCount);

                Log.d("lhm", "add pic path = " + holder.getAdapterPosition());
                // Only the row at the last position is watermarked, once per photo; with 3 items
                // that is position 2.
                if (picCount == holder.getAdapterPosition() + 1 && watermarked.add(path)) {
                    // The photo is decoded from disk and the caption is drawn at the bottom left
                    // in size 18 white text, offset 10 and 10. The result is passed to saveBitmap
                    // under the same path before the view loads from that path.
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    Bitmap bitmap = ImageUtil.drawTextToLeftBottom(getContext(), bm,
                            dingweiStr, 18, R.color.white, 10, 10);
                    BitmapUtils.saveBitmap(path, bitmap, getContext());
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), path, fiv);
                } else {
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), path, fiv);
                }
            }
        }
    }
}
