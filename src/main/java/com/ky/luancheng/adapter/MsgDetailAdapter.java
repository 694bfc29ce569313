/*
 * Binds each message row from MsgListResp. convert sets the title and date text, shows the red
 * unread marker unless isRead is "1", and renders noticeContent as rich text into the content view
 * through the RichText library.
 */
package com.ky.luancheng.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.response.MsgListResp;
import com.ky.luancheng.utils.TextUtils;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class MsgDetailAdapter extends BaseQuickAdapter<MsgListResp.RowsDTO, BaseViewHolder> {

    private List<MsgListResp.RowsDTO> list;

    public MsgDetailAdapter(final int layoutResId, List<MsgListResp.RowsDTO> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListResp.RowsDTO item) {
        TextView titleTv = helper.getView(R.id.title_tv);
        TextView contentTv = helper.getView(R.id.content_tv);
        TextView dateTv = helper.getView(R.id.date_tv);
        TextView tv_red = helper.getView(R.id.tv_red);
        titleTv.setText(item.noticeTitle);

        // A null or empty isRead becomes "", so any value other than "1" counts as unread and
        // shows tv_red.
        if ("1".equals(TextUtils.isNullorEmpty(item.isRead) ? "" : item.isRead)) {
            tv_red.setVisibility(View.GONE);
        } else {
            tv_red.setVisibility(View.VISIBLE);
        }

        // The rich content is parsed again on every bind, with clicks disabled and borders hidden.
        RichText.from(item.noticeContent).bind(this).showBorder(false).clickable(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(contentTv);
        dateTv.setText(item.createTime );

    }
}
