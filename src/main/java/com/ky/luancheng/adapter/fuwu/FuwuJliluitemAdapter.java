/*
 * Binds record rows for a BaseQuickAdapter list and switches between two layouts inside one item
 * view by the tagId fixed at construction. When tagId is "3", a row shows a check record: time,
 * gas meter number, client and inspector, plus a level label and colour derived from status. Any
 * other tagId shows a service order with service name, price, a status word, and either the order
 * total or a placeholder word. Its rate button hands the item to the DeleteListner callback.
 * Because rows are recycled, each bind sets both layout visibilities.
 */
package com.ky.luancheng.adapter.fuwu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ky.luancheng.R;
import com.ky.luancheng.model.fuwu.FuwuYonghuListBean;

import java.util.List;

public class FuwuJliluitemAdapter extends BaseQuickAdapter<FuwuYonghuListBean.RowsDTO, BaseViewHolder> {

    private List<FuwuYonghuListBean.RowsDTO> list;
    DeleteListner listner;
    private Context context;//上下文
    /**
     * Compared with "3" on every bind. Null or any other value selects the service-order layout.
     */
    private String tagId;

    public FuwuJliluitemAdapter(Context context, int layoutResId, List<FuwuYonghuListBean.RowsDTO> data,String tagId, DeleteListner listner) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
        this.listner = listner;
        this.tagId = tagId;


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FuwuYonghuListBean.RowsDTO item) {
        LinearLayout llType2 = baseViewHolder.getView(R.id.ll_type2);
        LinearLayout llType1 = baseViewHolder.getView(R.id.ll_type1);

        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        TextView tvType = baseViewHolder.getView(R.id.tv_type);

        TextView tvName1 = baseViewHolder.getView(R.id.tv_name1);
        TextView tvWeizhi = baseViewHolder.getView(R.id.tv_weizhi);

        TextView tvName2 = baseViewHolder.getView(R.id.tv_name2);
        TextView tvWeizhi2 = baseViewHolder.getView(R.id.tv_weizhi2);

        LinearLayout ll3 = baseViewHolder.getView(R.id.ll_3);
        TextView tvName3 = baseViewHolder.getView(R.id.tv_name3);
        TextView tvWeizhi3 = baseViewHolder.getView(R.id.tv_weizhi3);

        LinearLayout llPingJia = baseViewHolder.getView(R.id.ll_pingjia);
        // Hidden at the start of every bind, even for a null item, so a recycled row does not keep
        // the rating area. Only order status 2 shows it again.
        llPingJia.setVisibility(View.GONE);
        TextView tvPingjia = baseViewHolder.getView(R.id.tv_pingjia);


        TextView timeTvT2 = baseViewHolder.getView(R.id.tv_time2);
        TextView typeTv2 = baseViewHolder.getView(R.id.tv_type2);
        TextView ranqiCodeTvT2 = baseViewHolder.getView(R.id.tv_ranqi_code2);
        TextView gongsiNameTvT2 = baseViewHolder.getView(R.id.tv_gongsi_name2);
        TextView anjianNameTvT2 = baseViewHolder.getView(R.id.tv_anjian_name2);

        // A null item leaves the other views as the previous bind left them.
        if (item==null){
            return;
        }


        if ("3".equals(tagId)){
            llType1.setVisibility(View.GONE);
            llType2.setVisibility(View.VISIBLE);
            timeTvT2.setText(item.createTime);
            // status + "" compares the value's text form. For example, 1 gives "1", which matches
            // the first level in red; 2 gives the second level in orange; any other value gives
            // the normal label in green.
            typeTv2.setText(getBadLevelStr(item.status+""));
            typeTv2.setTextColor(getStateTxtColor(item.status+""));

            ranqiCodeTvT2.setText(item.gasMeterNo);
            gongsiNameTvT2.setText(item.clientName);
            anjianNameTvT2.setText(item.checkPersonName);

        }else{
            llType1.setVisibility(View.VISIBLE);
            llType2.setVisibility(View.GONE);
            tvName1.setText("维修项目名称：");
            tvWeizhi.setText(item.serviceName);
            tvTime.setText(item.createTime);


            tvName2.setText("服务费用：");
            tvWeizhi2.setText("￥"+item.servicePrice);

            tvName3.setText("合计：");
            ll3.setVisibility(View.VISIBLE);
            // Statuses 0 to 4 get their own words. Any other value, 5 included, shows the same
            // word that the switch below writes for 5 and the default case.
            tvType.setText(
                    item.orderStatus == 0 ? "待服务" :
                            item.orderStatus == 1 ? "待付款" :
                                    item.orderStatus == 2 ? "待评价" :
                                            item.orderStatus == 3 ? "已完成" :
                                                    item.orderStatus == 4 ? "已取消" :
                                                            "待分配"
            );
            // Statuses 0, 5 and unknown show a word instead of the order price. The default case
            // sets black, as status 5 does.
            switch (item.orderStatus) {
                case 0:
                    tvWeizhi3.setText("待服务");
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.black));
                    break;
                case 1:
                    tvWeizhi3.setText("￥"+item.orderPrice);
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.red));
                    break;
                case 2:
                    // Only status 2 (awaiting review) shows the rating area again.
                    llPingJia.setVisibility(View.VISIBLE);
                    tvWeizhi3.setText("￥"+item.orderPrice);
                        tvType.setTextColor(ContextCompat.getColor(context, R.color.main));
                    break;
                case 3:
                    tvWeizhi3.setText("￥"+item.orderPrice);
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.main));
                    break;
                case 4:
                    tvWeizhi3.setText("￥"+item.orderPrice);
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.red));
                    break;
                case 5:
                    tvWeizhi3.setText("待分配");
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.black));
                    break;
                default:
                    tvWeizhi3.setText("待分配");
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.black));
                    break;
            }

            tvPingjia.setText("去评价");
            // Replaced on every bind so a tap reports this row's item, not one from an earlier
            // bind.
            tvPingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listner.OnPingjia(item);
                }
            });
        }





    }


    /**
     * 根据隐患等级获取颜色
     *
     * @param hiddenDangerLevel 隐患等级
     */
    private int getStateTxtColor(String hiddenDangerLevel) {
        // Only the exact strings "1" and "2" get warning colours. Null or any other text falls
        // through to green.
        if ("1".equals(hiddenDangerLevel)) {
            return Color.parseColor("#D60000");
        } else if ("2".equals(hiddenDangerLevel)) {
            return Color.parseColor("#D66A00");
        } else {
            return Color.parseColor("#00D619");
        }
    }

    /**
     * 根据隐患等级获取隐患等级文本
     *
     * @param hiddenDangerLevel 隐患等级
     */
    private String getBadLevelStr(String hiddenDangerLevel) {
        // Uses the same matching as getStateTxtColor, so a row's label and colour always name the
        // same level.
        if ("1".equals(hiddenDangerLevel)) {
            return "一级";
        } else if ("2".equals(hiddenDangerLevel)) {
            return "二级";
        } else {
            return "正常";
        }
    }


    /**
     * Implemented by the host to handle the rating button. convert passes the item bound to that
     * row.
     */
    public interface DeleteListner {
        void OnPingjia(FuwuYonghuListBean.RowsDTO rowsDTO);
    }


}
