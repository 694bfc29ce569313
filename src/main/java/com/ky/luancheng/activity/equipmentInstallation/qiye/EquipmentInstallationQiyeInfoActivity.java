/*
 * Loads one company device installation record from the server, using the work order id passed in
 * the launching intent. It fills the text fields and builds two photo grids, one for alarm photos
 * and one for valve-well panoramas, from comma-separated URL strings. Tapping a photo opens
 * ImageZoomActivity with that grid's whole URL list and the tapped index. initView binds the views
 * and gives both grids a four-column layout before initData sends the request. A response is only
 * shown when its code is 200; codes 401 and 502 start an automatic re-login, and request failures
 * are only logged.
 */
package com.ky.luancheng.activity.equipmentInstallation.qiye;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicAddnameAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.EmployeeQueryQiyeInfoRecordBean;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业安装记录的详情界面
 */
public class EquipmentInstallationQiyeInfoActivity extends BaseActivity {

    private RecyclerView baojingpicListRecyclerView;
    private RecyclerView quanjingpicListRecyclerView;
    private PicAddnameAdapter picBaojingAdapter;
    private PicAddnameAdapter picQuanjingAdapter;
    /**
     * Rebuilt on each call of baojingduotu as one blank LocalMedia followed by one entry per photo
     * URL, so photo i sits at index i + 1; the quanjing list below follows the same rule.
     */
    private List<LocalMedia> mLocalMediaBaojingList = new ArrayList<>();
    private List<LocalMedia> mLocalMediaQuanjingList = new ArrayList<>();
    private TextView tvAddress;
    private TextView tvShebeiType;
    private TextView tvQiye;
    private TextView edShebeiCode;
    private TextView remarks;
    private TextView tvName;
    private TextView tvTime;
    private TextView workorderIdname;
    private TextView tvFamenjin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_installation_qiye_info;
    }

    @Override
    protected void initView() {

        findView(R.id.back_iv, view -> finish());
        findTextView(R.id.page_title_tv, "企业设备安装");
        workorderIdname = (TextView) findView(R.id.workorderid);
        tvAddress = (TextView) findView(R.id.tv_address);
        tvShebeiType = (TextView) findView(R.id.tv_shebei_type);
        tvQiye = (TextView) findView(R.id.tv_qiye);
        edShebeiCode = (TextView) findView(R.id.ed_shebei_code);
        remarks = (TextView) findView(R.id.remarks);
        tvName = (TextView) findView(R.id.tv_name);
        tvTime = (TextView) findView(R.id.tv_time);
        baojingpicListRecyclerView = (RecyclerView) findView(R.id.baojingqi_pic_list_view);
        quanjingpicListRecyclerView = (RecyclerView) findView(R.id.famen_pic_list_view);
        tvFamenjin = (TextView) findView(R.id.tv_famenjin);
        initPicListView();
    }

    @Override
    protected void initData() {

        // If the extra is missing, string concatenation puts the literal text "null" into the
        // request path.
        geteqInstallationRecordInfo(getIntent().getStringExtra("workOrderId"));

    }

    /**
     * 企业设备安装记录的详情
     */
    private void geteqInstallationRecordInfo(String workOrderId) {
        // GET request to SERVICE_DOMAIN + "/appApi/eqInstallationRecord/" + id; the handler below
        // receives the raw response text.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord/" + workOrderId, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getMountingsForNetPoint fail = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getMountingsForNetPoint success= " + responseString);
                EmployeeQueryQiyeInfoRecordBean baojingrecordInfo = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, EmployeeQueryQiyeInfoRecordBean.class);
                // A null parse result leaves every field and grid as initView left them.
                if (baojingrecordInfo == null) {
                    return;
                }
                // Only code 200 fills the screen; codes other than 200, 401 and 502 are ignored
                // without any message.
                if (baojingrecordInfo.code == 200) {
                    setdata(baojingrecordInfo.data);


                } else if (baojingrecordInfo.code == 401 || baojingrecordInfo.code == 502) {
                    //需要自动更新token
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }

            }
        });
    }

    private void setdata(EmployeeQueryQiyeInfoRecordBean.DataDTO databean) {
        tvAddress.setText(databean.region);
        // The label is the category followed by a fixed suffix, so a category "X" shows "X全景图".
        tvFamenjin.setText(databean.deviceCategory + "全景图");
        tvShebeiType.setText(databean.deviceCategory);
        tvQiye.setText(databean.companyName);
        edShebeiCode.setText(databean.deviceSerialNumber);
        remarks.setText(databean.remarks);
        tvName.setText(databean.yanshouseName);
        tvTime.setText(databean.createdAt);
        workorderIdname.setText(databean.workOrderId);
        //报警器照片查看
        baojingduotu(databean);
        //阀门井全景图片查看
        famenjinduotu(databean);
    }

    /**
     * 阀门井全景图片
     */
    private void famenjinduotu(EmployeeQueryQiyeInfoRecordBean.DataDTO databean) {
        // A null or empty photo string returns before any adapter is attached, so the grid stays
        // empty.
        if (TextUtils.isNullorEmpty(databean.valveWellPhoto)) {
            return;
        }
        // String.split drops trailing empty pieces, so "a,b," gives two URLs, but "a,,b" keeps an
        // empty middle entry.
        String[] strings = databean.valveWellPhoto.split(",");
        // 实例化列表
        List<String> picStringList = new ArrayList<>();
        mLocalMediaQuanjingList.clear();
        // 添加第一个初始图，占位
        mLocalMediaQuanjingList.add(new LocalMedia());
        for (int i = 0; i < strings.length; i++) {
            picStringList.add(strings[i]);
            // 图片切换转化
            LocalMedia localMedia = new LocalMedia();
            localMedia.setRealPath(strings[i]);
            localMedia.setPath(strings[i]);
            localMedia.setFileName(strings[i]);
            mLocalMediaQuanjingList.add(localMedia);
        }
        //实例化适配器
        PicShowStringAdapter picShowStringAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, picStringList);
        //适配器添加到控件上
        quanjingpicListRecyclerView.setAdapter(picShowStringAdapter);
        picShowStringAdapter.notifyDataSetChanged();
        picShowStringAdapter.setOnItemClickListener((adapter, view, position) -> {
            String curImgStr = picShowStringAdapter.getItem(position);
            //跳转图片预览界面
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            // The cast succeeds because picStringList is an ArrayList, which is Serializable.
            intent.putExtra("dataBean", (Serializable) picStringList);
            // 当前选中预览的下标
            intent.putExtra("currentPosition", position);
            startActivity(intent);

        });
    }

    private void initPicListView() {

        // Two managers are needed because a RecyclerView LayoutManager can be attached to only one
        // RecyclerView at a time.
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        GridLayoutManager mgr1 = new GridLayoutManager(this, 4);
        baojingpicListRecyclerView.setLayoutManager(mgr);
        quanjingpicListRecyclerView.setLayoutManager(mgr1);
    }

    /**
     * Works like famenjinduotu, but reads alarmInstallationPhoto and fills the alarm photo grid
     * and mLocalMediaBaojingList.
     */
    private void baojingduotu(EmployeeQueryQiyeInfoRecordBean.DataDTO databean) {
        if (TextUtils.isNullorEmpty(databean.alarmInstallationPhoto)) {
            return;
        }
        String[] strings = databean.alarmInstallationPhoto.split(",");
        // 实例化列表
        List<String> picStringList = new ArrayList<>();
        mLocalMediaBaojingList.clear();
        // 添加第一个初始图，占位
        mLocalMediaBaojingList.add(new LocalMedia());
        for (int i = 0; i < strings.length; i++) {
            picStringList.add(strings[i]);
            // 图片切换转化
            LocalMedia localMedia = new LocalMedia();
            localMedia.setRealPath(strings[i]);
            localMedia.setPath(strings[i]);
            localMedia.setFileName(strings[i]);
            mLocalMediaBaojingList.add(localMedia);
        }
        //实例化适配器
        PicShowStringAdapter picShowStringAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, picStringList);
        //适配器添加到控件上
        baojingpicListRecyclerView.setAdapter(picShowStringAdapter);
        picShowStringAdapter.notifyDataSetChanged();
        picShowStringAdapter.setOnItemClickListener((adapter, view, position) -> {
            String curImgStr = picShowStringAdapter.getItem(position);
            //跳转图片预览界面
            Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
            intent.putExtra("dataBean", (Serializable) picStringList);
            // 当前选中预览的下标
            intent.putExtra("currentPosition", position);
            startActivity(intent);

        });
    }


}
