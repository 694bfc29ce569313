/*
 * Builds a payment screen whose labels depend on the appMenuId extra, offers six preset amounts in
 * a four-column grid, and records a chosen payment channel. The preset PayBean items are shared
 * with JiaofeiAdapter. Tapping a preset clears every flag in data, marks the tapped item, copies
 * its amount into the amount field and redraws the grid, and the adapter draws each item's border
 * from its flag. Submitting checks the amount field, then the meter field, and shows a toast for
 * the first one left empty.
 */
package com.ky.luancheng.activity.fuwu.jiaofei;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.PayBean;
import com.ky.luancheng.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class JiaofeiActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private JiaofeiAdapter mAdapter;
    private TextView tvGasMeterNamber;
    private EditText rtGasMeterNamber;
    private EditText etJiner;
    private LinearLayout llpaywx,llpayzfb;

    /**
     * paytype holds "wx" or "zfb" once a channel view is chosen and stays empty until then.
     */
    private String jine="",paytype="";
    /**
     * Preset amount items; clearSelectedItems resets the flags on these items before a tap marks
     * the new one.
     */
    List<PayBean> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiaofei;
    }

    @Override
    protected void initView() {
        String id = getIntent().getStringExtra("appMenuId");
        tvGasMeterNamber = (TextView) findView(R.id.tv_gas_meter_namber);
        rtGasMeterNamber = (EditText) findView(R.id.et_gas_meter_namber);
        // Each known appMenuId sets the title, field label and hint: 43 electricity meter, 42
        // water meter, 41 gas meter, 40 mobile number; any other value leaves the layout's own
        // text.
        switch (id) {
            case "43":
                findTextView(R.id.page_title_tv, "用电缴费");
                tvGasMeterNamber.setText("电表表号");
                rtGasMeterNamber.setHint("请输入电表表号");
                break;
            case "42":
                findTextView(R.id.page_title_tv, "用水缴费");
                tvGasMeterNamber.setText("水表表号");
                rtGasMeterNamber.setHint("请输入水表表号");
                break;
            case "41":
                findTextView(R.id.page_title_tv, "燃气缴费");
                tvGasMeterNamber.setText("燃气表号");
                rtGasMeterNamber.setHint("请输入燃气表号");
                break;
            case "40":
                findTextView(R.id.page_title_tv, "话费缴费");
                tvGasMeterNamber.setText("手机号码");
                rtGasMeterNamber.setHint("请输入手机号码");
                break;
        }

        findView(R.id.back_iv, v -> finish());
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Four columns, so the six presets fill one full row and half of a second.
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        etJiner = (EditText)findView(R.id.et_jiner);
        data = new ArrayList<PayBean>();
        // Builds ids 0 to 5, all unselected, where pay is the shown label such as "50元" and
        // payzhifu is the bare number "50" that gets written into the amount field.
        for(int i = 0; i < 6; i++){
            PayBean item = new PayBean(); // 创建PayBean实例
            item.id = i;
            item.ischenck = false;
            switch (i){
                case 0:
                    item.pay = "50元";
                    item.payzhifu = "50";//支付金额

                    break;
                case 1:
                    item.pay = "100元";
                    item.payzhifu = "100";//支付金额
                    break;
                case 2:
                    item.pay = "200元";
                    item.payzhifu = "200";//支付金额

                    break;
                case 3:
                    item.pay = "300元";
                    item.payzhifu = "300";//支付金额

                    break;
                case 4:
                    item.pay = "400元";
                    item.payzhifu = "400";//支付金额

                    break;
                case 5:
                    item.pay = "500元";
                    item.payzhifu = "500";//支付金额

                    break;
            }

            data.add(item); // 添加到列表中
        }
        mAdapter = new JiaofeiAdapter(this, R.layout.jaiofei_item,new ArrayList<>());
        mAdapter.setList(data);
        recyclerView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();


        // Clearing first keeps a single preset flagged; for example, tapping position 2 after
        // position 0 leaves only the 200 item flagged and puts "200" in the amount field.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            clearSelectedItems();
            PayBean item = mAdapter.getItem(position);
            item.ischenck = true;
            etJiner.setText(item.payzhifu);
            mAdapter.notifyDataSetChanged();
        });
        // The two channel callbacks mirror each other: the picked view gets the main border and
        // the other gets the grey one.
        llpaywx = (LinearLayout)findView(R.id.ll_pay_wx,v->{
            paytype = "wx";
            llpaywx.setBackgroundResource(R.drawable.shape_round_corner_main_yuan_border);
            llpayzfb.setBackgroundResource(R.drawable.shape_round_corner_hui_yuan_border);
        });
        llpayzfb = (LinearLayout)findView(R.id.ll_pay_zfb,v->{
            paytype = "zfb";
            llpayzfb.setBackgroundResource(R.drawable.shape_round_corner_main_yuan_border);
            llpaywx.setBackgroundResource(R.drawable.shape_round_corner_hui_yuan_border);
        });

        // Reads both fields at submit time; the amount is checked before the meter field, so at
        // most one toast shows, and the meter toast reuses the current label text.
        findView(R.id.tv_submit,v->{
            String jine = etJiner.getText().toString();
            String gaspmeternamber;
            gaspmeternamber = rtGasMeterNamber.getText().toString();
            if(TextUtils.isNullorEmpty(jine)){
                ToastUtils.show("请输入金额");
            }else if(TextUtils.isNullorEmpty(gaspmeternamber)){
                ToastUtils.show("请输入" + tvGasMeterNamber.getText());
            }
        });


    }




    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        };
    };

    /**
     * Resets the selection flag on every preset without redrawing, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void clearSelectedItems() {
        for (PayBean item : data) {
            item.ischenck = false;
        }
    }

    @Override
    protected void initData() {

    }
}
