/*
 * Lists strings in a popup, one row per string, each inflated through CustomPopulistItemBinding. A
 * tap reports the row's current position and its text to the registered listener. setData swaps
 * the backing list without notifying, so the caller must refresh the view.
 */
package com.ky.luancheng.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.databinding.CustomPopulistItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗里的文字列表，点击一行回调其位置和文字
 */
public class MyCustomPopuAdapter extends RecyclerView.Adapter<MyCustomPopuAdapter.ViewHolder> {
    /**
     * Never null, because setData replaces null with an empty list; an empty list gives
     * getItemCount 0.
     */
    private List<String> mData = new ArrayList<>();
    private ItemOnClickListener mItemOnClickListener;

    public interface ItemOnClickListener {
        void OnItemCLick(int position, String result);
    }

    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CustomPopulistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String text = mData.get(position);
        holder.binding.textContent.setText(text);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time and clicks on a holder with NO_POSITION are
            // dropped; the text is re-read from mData at that index, not taken from the bound
            // value.
            int index = holder.getAdapterPosition();
            if (mItemOnClickListener != null && index != RecyclerView.NO_POSITION) {
                mItemOnClickListener.OnItemCLick(index, mData.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CustomPopulistItemBinding binding;

        ViewHolder(CustomPopulistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
