/*
 * Binds each emergency report row with a short description, a line joining the uploader and the
 * time with two spaces, and a cover image that is hidden when no image address is available.
 */
package com.ky.luancheng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.response.EmergencyInfoListResp;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;

import java.util.List;

public class EmergencyInfoAdapter extends BaseQuickAdapter<EmergencyInfoListResp.EmergencyInfo, BaseViewHolder> {

    private List<EmergencyInfoListResp.EmergencyInfo> list;
    private Context context;


    public EmergencyInfoAdapter(Context context, int listitem, List<EmergencyInfoListResp.EmergencyInfo> list) {
        super(listitem, list);
        this.list = list;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmergencyInfoListResp.EmergencyInfo bean) {
        TextView descTv = helper.getView(R.id.desc_tv);
        ImageView coverIv = helper.getView(R.id.cover_iv);
        TextView uploadInfoTv = helper.getView(R.id.upload_info_tv);
        if (bean == null) {
            return;
        }
        descTv.setText(bean.simpleDesc);
        uploadInfoTv.setText(bean.createBy + "  " + bean.createTime);
        // 优先使用封面图，其次现场图片
        String url = TextUtils.isEmpty(bean.coverUrl) ? TextUtils.isEmpty(bean.localePic) ?
                "" : bean.localePic : bean.coverUrl;
        // url is coverUrl when that is non-empty, otherwise localePic when that is non-empty, and
        // otherwise empty; an empty result hides the image view.
        if (TextUtils.isEmpty(url)) {
            coverIv.setVisibility(View.GONE);
        } else {
            ImageLoaderUtils.loadImage(context,url,coverIv);
            // Visibility is reset to VISIBLE on each bind because a recycled view may have been
            // hidden by an earlier row that had no image.
            coverIv.setVisibility(View.VISIBLE);
        }


    }
}
