/*
 * Backs a grid of MoreMenusJiBean menu entries through the plain BaseAdapter contract, with an
 * edit-mode flag that setEdit and endEdit flip before asking the view to redraw. getView inflates
 * view_item_drag only when there is no recycled view, caches its children in a Holder stored as
 * the view's tag, and shows the delete icon only while edit mode is on. The list passed to the
 * constructor becomes the backing list, so setDatas clears and refills that same list object.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFuwuMyAdapter extends BaseAdapter {
	/**
	 * Read on every getView call, which is why both setters call notifyDataSetChanged right after
	 * changing it.
	 */
	private boolean IsEdit = false;

	public void setEdit() {
		IsEdit = true;
		this.notifyDataSetChanged();
	}


	public void endEdit() {
		IsEdit = false;
		this.notifyDataSetChanged();
	}

	public boolean getEditStatue() {
		return IsEdit;
	}

	private List<MoreMenusJiBean> datas = new ArrayList<>();

	private Context context;

	public HomeFuwuMyAdapter(Context context, List<MoreMenusJiBean> datas) {
		this.context = context;
		this.datas = datas;
	}

	/**
	 * Clears the list in place, so passing the backing list itself leaves it empty. This method
	 * does not notify the view, so callers must call notifyDataSetChanged afterwards.
	 */
	public void setDatas(List<MoreMenusJiBean> datas) {
		this.datas.clear();
		this.datas.addAll(datas);
	}

	public void getDatas() {
		for (MoreMenusJiBean bean : datas) {
		}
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
		// Position doubles as the id, so an item's id changes whenever items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MoreMenusJiBean model = datas.get(position);

		Holder holder;
		// Inflated with a null parent, so the layout_ attributes on the root of view_item_drag are
		// not applied.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_item_drag, null);
			holder.deleteImg = (ImageView) convertView
					.findViewById(R.id.delete_img);
			holder.iconImg = (ImageView) convertView.findViewById(R.id.icon_img);
			holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.container = convertView.findViewById(R.id.item_container);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Both branches set visibility because a recycled view keeps the state from its last item.
		if (IsEdit) {
			holder.deleteImg.setVisibility(View.VISIBLE);
		} else {
			holder.deleteImg.setVisibility(View.GONE);
		}

		ImageLoaderUtils.loadImage(context,model.menuIcon,holder.iconImg);
		holder.nameTv.setText(model.menuName);

		// The background is reset to white on every bind.
		holder.container.setBackgroundColor(Color.WHITE);
		return convertView;
	}

	class Holder {
		public ImageView deleteImg;
		public ImageView iconImg;
		public TextView nameTv;
		public View container;

	}
}
