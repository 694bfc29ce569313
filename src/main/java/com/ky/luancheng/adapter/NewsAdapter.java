/*
 * Shows a news list in which each NewsListBean.RowsDTO picks one of two row layouts by its item
 * type: 0 uses the news layout and 1 the advertisement layout, both registered in the constructor.
 * convert dispatches on getItemType to the binder for that type. Both binders fill the same view
 * ids in the same way: a badge icon chosen from idcode, the summary title, the issue time, and a
 * rounded cover image loaded from picUrl.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.NewsListBean;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class NewsAdapter extends BaseMultiItemQuickAdapter<NewsListBean.RowsDTO, BaseViewHolder> {

    /**
     * These codes are mapped to layouts in the constructor and matched against RowsDTO.getItemType
     * in convert.
     */
    public static final int XIANWEN = 0;
    public static final int GUANGGAO = 1;
    private Context context;

    public NewsAdapter(Context context, List<NewsListBean.RowsDTO> data) {
        super(data);
        this.context = context;
        addItemType(XIANWEN, R.layout.layout_emergency_item);
        addItemType(GUANGGAO, R.layout.layout_emergency_guanggao_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.RowsDTO item) {
        // A type other than the two constants falls through the switch, and the row is left
        // unbound.
        switch (item.getItemType()) {
            case XIANWEN:
                Xingwen(helper, item);
                break;
            case GUANGGAO:
                guanggao(helper, item);
                break;
        }
    }

    /**
     * Binds the advertisement layout. It looks up the same view ids as Xingwen, so both layouts
     * are expected to contain them.
     */
    private void guanggao(BaseViewHolder helper, NewsListBean.RowsDTO item) {
        TextView descTv = helper.getView(R.id.desc_tv);
        ImageView coverIv = helper.getView(R.id.cover_iv);
        TextView uploadInfoTv = helper.getView(R.id.upload_info_tv);
        ImageView imgIv = helper.getView(R.id.img_iv);
        DrawableTextView eyeNumber = helper.findView(R.id.eye_number);

        if (item == null) {
            return;
        }
        Drawable des;
        // Codes "1" and "2" get their own badge, and every other value, null included, gets new_3.
        // The visibility check below then hides the badge unless the code is "1", "2" or "3".
        if ("1".equals(item.idcode)) {
            des = ResourceUtils.getDrawable(R.mipmap.new_1);
        } else if ("2".equals(item.idcode)) {
            des = ResourceUtils.getDrawable(R.mipmap.new_2);
        } else {
            des = ResourceUtils.getDrawable(R.mipmap.new_3);
        }

        imgIv.setImageDrawable(des);
        if ("1".equals(item.idcode) || "2".equals(item.idcode) || "3".equals(item.idcode)) {
            imgIv.setVisibility(View.VISIBLE);
        } else {
            imgIv.setVisibility(View.GONE);
        }

        descTv.setText(item.summaryTitle);
        uploadInfoTv.setText(item.issuerTime);

        // The cover is loaded with 20.0F passed as the rounding amount.
        ImageLoaderUtils.loadRoundCircleImage(context, item.picUrl, coverIv, 20.0F);
    }

    /**
     * Binds the news layout. Its body matches guanggao line for line, so a change to one display
     * rule has to be made in both.
     */
    private void Xingwen(BaseViewHolder helper, NewsListBean.RowsDTO item) {
        TextView descTv = helper.getView(R.id.desc_tv);
        ImageView coverIv = helper.getView(R.id.cover_iv);
        TextView uploadInfoTv = helper.getView(R.id.upload_info_tv);
        ImageView imgIv = helper.getView(R.id.img_iv);
        DrawableTextView eyeNumber = helper.findView(R.id.eye_number);

        if (item == null) {
            return;
        }
        Drawable des;
        if ("1".equals(item.idcode)) {
            des = ResourceUtils.getDrawable(R.mipmap.new_1);
        } else if ("2".equals(item.idcode)) {
            des = ResourceUtils.getDrawable(R.mipmap.new_2);
        } else {
            des = ResourceUtils.getDrawable(R.mipmap.new_3);
        }

        imgIv.setImageDrawable(des);
        if ("1".equals(item.idcode) || "2".equals(item.idcode) || "3".equals(item.idcode)) {
            imgIv.setVisibility(View.VISIBLE);
        } else {
            imgIv.setVisibility(View.GONE);
        }

        descTv.setText(item.summaryTitle);
        uploadInfoTv.setText(item.issuerTime);

        ImageLoaderUtils.loadRoundCircleImage(context, item.picUrl, coverIv, 20.0F);
    }
}
