/*
 * Shows picked media in a RecyclerView grid with a trailing add cell. getItemCount adds one extra
 * position while fewer than selectMax items are held, and getItemViewType marks the position equal
 * to list.size() as that cell. onBindViewHolder wires that cell to the add-picture callback, and
 * every other cell gets a thumbnail plus a delete badge. A delete removes the item from the same
 * list object that setList received and getData returns. setList and setSelectMax do not notify
 * the adapter, so the grid changes only after a notify call or a rebind.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.TextUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择网格：已选图片 + 末尾的“添加”格（未达到 selectMax 时显示），图片可删除、点击预览
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Held by reference, not copied: setList keeps the caller's list, and the delete badge removes
     * entries from it.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on the number of items before the add cell disappears; it has no effect on how many
     * items setList may pass in.
     */
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击“添加”格
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    /**
     * The context argument is not stored. A null listener makes taps on the add cell do nothing.
     */
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 items give 4 cells, with position 3 as the add cell; 9 items
        // give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position equals list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both cell types share one layout, and a recycled holder can switch type, so the duration
        // label and the badge visibility are reset on every bind.
        holder.tvDuration.setVisibility(View.GONE);
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.fiv.setImageResource(R.mipmap.add_pic);
            // INVISIBLE rather than GONE keeps the badge's space, so the add cell lines up with
            // picture cells.
            holder.ivDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            // Reads the live position at click time because earlier deletions shift rows; the
            // bounds check drops detached holders and indexes past the list.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // The range length list.size() + 1 reaches through the trailing add cell, so
                // shifted rows rebind with their new positions.
                notifyItemRangeChanged(index, list.size() + 1);
            }
        });
        LocalMedia media = list.get(position);
        ImageLoaderUtils.loadImage(holder.itemView.getContext(), getPath(media), holder.fiv);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // Passes the live adapter position rather than the position captured at bind time.
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * 压缩图 > 裁剪图 > 真实路径 > 原路径
     */
    private String getPath(LocalMedia media) {
        // Example: an item that is both compressed and cropped yields the compress path; with
        // neither, the real path wins unless TextUtils.isNullorEmpty reports it empty.
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        if (media.isCut()) {
            return media.getCutPath();
        }
        return TextUtils.isNullorEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        ImageView ivDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per inflated cell, so binds reuse them instead of searching
            // the tree again.
            fiv = view.findViewById(R.id.fiv);
            ivDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }
}
