/*
 * Shows one alarm work order passed in the launching intent under "rowsDTO" and loads its device's
 * details from the selectDevicesInfo endpoint. When statuss is "0" the order is editable. The
 * current location is reverse-geocoded into an address, then a four-column photo grid is built
 * whose first slot is an empty placeholder that opens the camera. Each new photo is watermarked
 * with that address and the user name, uploaded, and its returned URL kept as the compress path.
 * Submitting joins those URLs with commas and posts them with the handling result, while other
 * statuses show the stored photos read-only with a zoom view. Two buttons send device switch
 * commands built from the loaded device data.
 */
package com.ky.luancheng.activity.baojingyuangong;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicAddnameAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.databinding.BaojingInfoActivityBinding;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.QueryAlarmWorkOrdersBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.model.shebei.SelectDevicesInfoBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.FileRenamer;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//处理报警详情
public class BaojingInfoActivity extends BaseActivity {

    private BaojingInfoActivityBinding viewDataBinding;

    private PicAddnameAdapter picAddAdapter;

    /**
     * Once filled, index 0 holds a LocalMedia with no path. The adapter click handlers treat a
     * null path as the add button, getPreviewMediaList and the submit handler skip it, and each
     * new upload is inserted at index 1, just after it.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>(); // 直接显示的图片列表 ,首个元素为空

    /**
     * Rebuilt on every submit tap as a copy of mLocalMediaList without the placeholder, and only
     * read there.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>(); // 需要上传的图片列表

    /**
     * Only the read-only branch of initView uses this field; duotu declares a local list of the
     * same name instead.
     */
    private List<String> installationAndDebuggingPhotosList; // 不需要上传的图片列表

    /**
     * Work order taken from the intent in initView and read by getdata, the adapters, the
     * watermark text and submit. initView must therefore set it before initData runs getdata.
     */
    private QueryAlarmWorkOrdersBean.RowsDTO rowsDTO;

    /**
     * Device details from the latest successful getdata response. It stays null until then, so the
     * two command buttons do nothing before the first response arrives.
     */
    private SelectDevicesInfoBean resp;

    private String deviceId;

    /**
     * Location permission state, sampled once in initView. It is not re-read after the permission
     * settings screen is opened.
     */
    private boolean granted;

    /**
     * Reverse-geocoded address used as watermark text. It stays empty when permission is missing,
     * the fix fails or geocoding reports an error.
     */
    private String address="";

    /**
     * Comma-joined compress paths of the grid photos, rebuilt from scratch on each submit tap and
     * read by submit.
     */
    private String potoUrl="";

    @Override
    protected void initView() {
        // The extra must be present, because every later step dereferences rowsDTO.
        rowsDTO=(QueryAlarmWorkOrdersBean.RowsDTO) getIntent().getSerializableExtra("rowsDTO");
        granted = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION);
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.baojing_info_activity);
        viewDataBinding.toolbar.backIv.setOnClickListener(v -> {
            finish();
        });
        viewDataBinding.toolbar.pageTitleTv.setText("报警工单详情");
        viewDataBinding.tvNameYonghu.setText(rowsDTO.userName);
        viewDataBinding.tvPhone.setText(rowsDTO.phoneNumber);
        viewDataBinding.tvPhone.setOnClickListener(v -> {
            Utils.callPhone(this,rowsDTO.phoneNumber);
        });

        if(rowsDTO.region==null){
            viewDataBinding.tvRegion.setText("");
        }else {
            // The region is stored comma-separated. The pieces go to TextUtils.splitPinjin and the
            // single string it returns is displayed.
            String [] write = rowsDTO.region.split(",");

            String all=TextUtils.splitPinjin(write);

            viewDataBinding.tvRegion.setText(all);

        }
        viewDataBinding.remarkEt.setText(TextUtils.isNullorEmpty(rowsDTO.problemHandlingResults)?"":rowsDTO.problemHandlingResults);
        /**
         * 地址
         */
        viewDataBinding.tvAddress.setText(!TextUtils.isNullorEmpty(rowsDTO.address)?rowsDTO.address:"");
        /*
        *定位
        * */

        if(rowsDTO.statuss.equals("0")){

            // With permission, the grid is built only after the location and geocode callbacks
            // finish, so the watermark address is known first. Without it, the grid is built at
            // once with an empty address and the permission settings screen is then opened.
            if(granted){
                myLocation(rowsDTO);
            }else {
                ToastUtils.show("请打开定位权限");
                initPicListView(rowsDTO);
                XXPermissions.startPermissionActivity(getCurActivity(),AndPermissionUtils.LOCATION);
            }


        }else {
            //查看已提交的详情

            viewDataBinding.remarkEt.setEnabled(false);

            // Read-only branch: photos come from the stored potoUrl and are shown through
            // PicShowStringAdapter, so picAddAdapter is never created on this path.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            viewDataBinding.picListView.setLayoutManager(gridLayoutManager);

            // Null when potoUrl is empty; for example "u1,u2" splits into two entries.
            String[] NewData=TextUtils.isNullorEmpty(rowsDTO.potoUrl)?null:rowsDTO.potoUrl.split(",");

            installationAndDebuggingPhotosList=new ArrayList<>();

            // mLocalMediaList is filled here as well, but the grid below is backed by the string
            // list.
            mLocalMediaList.clear();
            mLocalMediaList.add(new LocalMedia()); // 为显示添加号图片需要 设置首个元素为空

            if(NewData!=null){
                for (int i = 0; i < NewData.length; i++) {
                    installationAndDebuggingPhotosList.add(NewData[i]);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setRealPath(installationAndDebuggingPhotosList.get(i)); // 原图路径
                    localMedia.setPath(installationAndDebuggingPhotosList.get(i)); // 原图路径
                    localMedia.setCompressPath(installationAndDebuggingPhotosList.get(i)); // 压缩图路径
                    localMedia.setFileName(installationAndDebuggingPhotosList.get(i)); // 原始名称
                    mLocalMediaList.add(localMedia); // 用于展示
                    Log.e("initPicListView: ",installationAndDebuggingPhotosList.get(i) );
                }
            }else {
                // A null list means there are no photos. The adapter then gets an empty list and
                // no click handler is attached.
                installationAndDebuggingPhotosList=null;
            }

            PicShowStringAdapter picStringAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, installationAndDebuggingPhotosList == null ? new ArrayList<>() : installationAndDebuggingPhotosList);

            viewDataBinding.picListView.setAdapter(picStringAdapter);
            picStringAdapter.notifyDataSetChanged();
            //设置事件
            if(installationAndDebuggingPhotosList!=null){
                // The zoom screen receives the whole URL list plus the tapped index.
                picStringAdapter.setOnItemClickListener((adapter, view, position1) -> {
                    String item = picStringAdapter.getItem(position1);

                    Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                    intent.putExtra("dataBean", (Serializable) installationAndDebuggingPhotosList);
                    intent.putExtra("currentPosition", position1);
                    startActivity(intent);
                });
            }
        }

        //提交
        if(rowsDTO.statuss.equals("0")){

            viewDataBinding.tvSubmit.setOnClickListener(v -> {
                String result =  viewDataBinding.remarkEt.getText().toString().trim();
                if(TextUtils.isNullorEmpty(result)){
                    ToastUtils.show("请填写处理结果");
                }else {
                    // Taps are ignored when offline or when ClickUtils rejects them. The loading
                    // dialog shown here is hidden by submit's callbacks.
                    if (ZyUtils.getInstance().isNetConnected() && ClickUtils.clickable(v)) {
                        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
                        potoUrl="";
                        mNeedUploadImgList.clear();
                        // Copying and then dropping index 0 removes the add-button placeholder,
                        // e.g. [placeholder, A, B] becomes [A, B].
                        mNeedUploadImgList.addAll(mLocalMediaList); // 添加所有显示图片
                        if (!mNeedUploadImgList.isEmpty()) {
                            mNeedUploadImgList.remove(0); // 移除默认首张
                        }

                        if(mNeedUploadImgList.size()>0){
                            //组合图片
                            StringBuilder stringBuilder = new StringBuilder();

                            // Joins the compress paths, which hold server URLs for both uploaded
                            // and preloaded photos. With paths a and b the result is "a,b", with
                            // no trailing comma.
                            for (int i=0;i<mNeedUploadImgList.size();i++){
                                stringBuilder.append(mNeedUploadImgList.get(i).getCompressPath());
                                if(i<mNeedUploadImgList.size()-1){
                                    stringBuilder.append(",");
                                }
                            }
                            potoUrl = stringBuilder.toString();
                        }else {
                            potoUrl="";
                        }
                        submit(result);
                    }
                }
            });
        }else {
            // Orders whose statuss is not "0" get no submit button.
            viewDataBinding.tvSubmit.setVisibility(View.GONE);
        }
        //打开报警灯
        viewDataBinding.baojingOpen.setOnClickListener(v -> {
            RequestParams httpParams = new RequestParams();
            // Both buttons do nothing until getdata has stored resp with data. The alarm command
            // is sent only when deviceStatus is "2", with command code "01", and after a
            // successful send Switch reloads the device info.
            if(resp!=null && resp.data!=null){
                if(resp.data.deviceStatus.equals("2")){
                    httpParams.put("deviceId", resp.data.ctwingDeviceId);
                    httpParams.put("typeOfCommandIssued", "01");

                    Switch(httpParams,"baojing");
                }
            }
        });
        //打开燃气
        viewDataBinding.ranqiOpen.setOnClickListener(v -> {
            RequestParams httpParams = new RequestParams();
            if(resp!=null && resp.data!=null){
                // The gas command is sent for any status except "0", with code "06"; Switch does
                // not reload afterwards.
                if(!resp.data.deviceStatus.equals("0")){
                    httpParams.put("deviceId", resp.data.ctwingDeviceId);
                    httpParams.put("typeOfCommandIssued", "06");

                    Switch(httpParams,"ranqi");
                }
            }
        });
    }

    /**
     * Requests one location from BdLocationUtil. Every callback path ends in initPicListView:
     * directly when the fix is null or unusable, or through getaddress otherwise.
     */
    private void myLocation(QueryAlarmWorkOrdersBean.RowsDTO rowsDTO) {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        initPicListView(rowsDTO);
                        return;
                    }
                    // Only GPS or network fixes are geocoded. Any other location type shows a
                    // toast and builds the grid with the current address.
                    if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation) {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                        initPicListView(rowsDTO);
                    }else {
                        Log.e("myLocation: ",location.getLocationID()+"" );
                        getaddress(location);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //根据经纬度获取地址
    private void getaddress(BDLocation location1) {

        // On success address is assigned before initPicListView, so the adapter and later
        // watermarks get it. On error the grid is built with the address unchanged, normally
        // empty.
        BdLocationUtil.getGeoAddress(getCurActivity(), location1.getLatitude(), location1.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String address1) {
                address=address1;
                initPicListView(rowsDTO);
            }

            @Override
            public void onError(SearchResult.ERRORNO error, int errorCode) {
                initPicListView(rowsDTO);
            }
        });
    }


    /**
     * Builds the editable four-column grid, calling kong when the order has no stored photos and
     * duotu to preload them otherwise.
     */
    private void initPicListView(QueryAlarmWorkOrdersBean.RowsDTO rowsDTO) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        viewDataBinding.picListView.setLayoutManager(gridLayoutManager);

        if(TextUtils.isNullorEmpty(rowsDTO.potoUrl)){
            kong();
        }else {
            duotu(rowsDTO.potoUrl);
        }
    }


    /**
     * Preloads stored photo URLs as LocalMedia entries after the placeholder, setting every path
     * field to the URL so that submit sends them again as compress paths. For example "u1,u2"
     * gives [placeholder, u1, u2].
     */
    private void duotu(String potoUrl) {


        String[] NewData=potoUrl.split(",");

        List<String> installationAndDebuggingPhotosList=new ArrayList<>();

        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia()); // 为显示添加号图片需要 设置首个元素为空

        for (int i=0;i< NewData.length;i++){
            installationAndDebuggingPhotosList.add(NewData[i]);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setRealPath(installationAndDebuggingPhotosList.get(i)); // 原图路径
            localMedia.setPath(installationAndDebuggingPhotosList.get(i)); // 原图路径
            localMedia.setCompressPath(installationAndDebuggingPhotosList.get(i)); // 压缩图路径
            localMedia.setFileName(installationAndDebuggingPhotosList.get(i)); // 原始名称
            mLocalMediaList.add(localMedia); // 用于展示
            Log.e("initPicListView: ",installationAndDebuggingPhotosList.get(i) );
        }
        // The adapter receives the current address and the user name label along with the shared
        // list.
        picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address,"姓名："+rowsDTO.userName);
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaList.size() > 0) {
                // A null path marks the placeholder, which opens the camera. Any other tap
                // previews at position - 1 because the preview list drops the placeholder, so
                // tapping position 2 opens preview index 1.
                if (mLocalMediaList.get(position).getPath() == null) { // 点击了首个空元素
                    selectPic(PictureConfig.CHOOSE_REQUEST);
                } else { // 图片预览
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true) // 是否支持预览图片下载
                            .isCompress(true) //  是否压缩
                            .compressQuality(50) // 压缩质量
                            .minimumCompressSize(100)
                            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                            .maxSelectNum(9) // 最大图片选择数量
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                }
            }
        });
        viewDataBinding.picListView.setAdapter(picAddAdapter);
        picAddAdapter.notifyDataSetChanged();
    }

    /**
     * Same grid and click handling as duotu, but the list holds only the placeholder; used for
     * orders with no stored photos.
     */
    private void kong() {
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address,"姓名："+rowsDTO.userName);
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaList.size() > 0) {
                if (mLocalMediaList.get(position).getPath() == null) { // 点击了首个空元素
                    selectPic(PictureConfig.CHOOSE_REQUEST);
                } else { // 图片预览
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true) // 是否支持预览图片下载
                            .isCompress(true) //  是否压缩
                            .compressQuality(50) // 压缩质量
                            .minimumCompressSize(100)
                            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                            .maxSelectNum(9) // 最大图片选择数量
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                }
            }
        });
        viewDataBinding.picListView.setAdapter(picAddAdapter);
        picAddAdapter.notifyDataSetChanged();
    }

    /**
     * getdata reads rowsDTO, so initView must have run first.
     */
    @Override
    protected void initData() {
        getdata();
    }

    /**
     * Once the camera permission is granted, opens the camera for one compressed image. The result
     * returns to onActivityResult with the given requestCode.
     */
    private void selectPic(int requestCode) {
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            // 打开相机拍照
            PictureSelector.create(BaojingInfoActivity.this)
                    .openCamera(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .isCompress(true) //  是否压缩
                    .compressQuality(50) // 压缩质量
                    .minimumCompressSize(100)
                    .forResult(requestCode); //结果回调onActivityResult code
        });

    }

    /**
     * Returns elements 1 to the end, dropping the placeholder; an empty or one-element list yields
     * an empty list.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> imgList) {
        List<LocalMedia> previewMediaList = new ArrayList<>();
        for (int i = 1; i < imgList.size(); i++) { // 首个元素为空 从索引1开始
            previewMediaList.add(imgList.get(i));
        }
        return previewMediaList;
    }

    //获取数据
    private void getdata() {
        // Fetches device details by the order's deviceId. The loading dialog is hidden on both
        // success and failure. Code 200 with data fills the header, 401 or 502 triggers
        // autoPwdLogin, and any other code shows msg.
        ZyUtils.getInstance().showLoadingDialog(this, "请求中，请稍候");
        RequestParams params = new RequestParams();
        params.put("deviceId", rowsDTO.deviceId);

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/selectDevicesInfo", params,  new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("devlog", "getProduct onFailure responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("devlog", "getProduct onSuccess responseString = " + responseString);
                // 隐藏转圈
                ZyUtils.getInstance().hideLoadingDialog();
                // The parsed bean replaces resp even when code is not 200, so the command buttons
                // then use whatever data that response carried.
                resp = new Gson().fromJson(responseString , SelectDevicesInfoBean.class);
                if (resp != null) {

                    if (resp.code == 200) {
                        if(resp.data!=null){
                            setdata(resp.data);
                        }
                    } else if(resp.code == 401 || resp.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }else {
                        ToastUtils.show("获取消息列表数据失败: " + resp.msg);
                    }

                } else {
                    ToastUtils.show("获取消息列表数据失败");
                }
            }
        });
    }

    /**
     * Runs on each successful getdata, including the reload after the alarm command, so the status
     * label is refreshed. baojingOpen is disabled and imvJingbao hidden on every call, whatever
     * the status.
     */
    private void setdata(SelectDevicesInfoBean.DataDTO data) {
        viewDataBinding.tvName.setText(data.deviceName);
        viewDataBinding.baojingOpen.setEnabled(false);
        viewDataBinding.imvJingbao.setVisibility(View.GONE);

        //1：在线 0 离线 2报警 3故障 999故障
        switch (data.deviceStatus){
            case "0":
                viewDataBinding.tvtype.setText("离线");
                viewDataBinding.tvtype.setTextColor(ContextCompat.getColor(this, R.color.gray));
                break;
            case "1":
                viewDataBinding.tvtype.setText("在线");
                viewDataBinding.tvtype.setTextColor(ContextCompat.getColor(this, R.color.main));
                break;
            case "2":
                viewDataBinding.tvtype.setText("报警");
                viewDataBinding.tvtype.setTextColor(ContextCompat.getColor(this, R.color.red));

                break;
            case "3":
            case "999":
                viewDataBinding.tvtype.setText("故障");
                viewDataBinding.tvtype.setTextColor(ContextCompat.getColor(this, R.color.guzhang));

                break;
                default:break;
        }


        // Concatenating with "" turns a null picture into the text "null" rather than passing
        // null.
        ImageLoaderUtils.loadRoundCircleImage(this, data.devicePicture+"", viewDataBinding.imvImg, 20.0F);
    }


    /**
     * Posts a device command without a loading dialog. When the body parses, msg is always toasted
     * first; on 200 a second toast confirms the send and name "baojing" reloads device info
     * through getdata. 401 or 502 triggers autoPwdLogin.
     */
    private void Switch(RequestParams httpParams,String name) {
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/equipmentSwitch", httpParams,  new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("devlog", "getProduct onFailure responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("devlog", "getProduct onSuccess responseString = " + responseString);
                BaseBean baseBean = new Gson().fromJson(responseString , BaseBean.class);

                if (baseBean != null) {

                    ToastUtils.show(baseBean.msg);

                    if (baseBean.code == 200) {
                        ToastUtils.show("发送成功");
                        switch (name){
                            case "baojing":
                                getdata();
                                break;
                                default:break;
                        }
                    } else if(baseBean.code == 401 || baseBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }else {
                        ToastUtils.show(baseBean.msg);
                    }

                }
            }
        });
    }

    // 提交
    private void submit(String remar) {
        // Builds the JSON body from the handling result, workId and the joined photo URLs, with
        // potoUrl passed through TextUtils.removeFirstComma. A JSONException only prints its
        // trace, and the request still goes out with the fields already set.
        JSONObject params = new JSONObject();

        try {
            params.put("problemHandlingResults", remar);

            params.put("workId", rowsDTO.workId);
            params.put("potoUrl",TextUtils.removeFirstComma(potoUrl));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/alarmWorkOrder/modifyAlarmWorkOrder", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("doRealPublishReq", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                // 隐藏转圈
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("doRealPublishReq", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                // 隐藏转圈
                ZyUtils.getInstance().hideLoadingDialog();

                // On 200 the launching activity receives RESULT_OK and this screen closes. 401 or
                // 502 triggers autoPwdLogin, and any other code only shows msg.
                BaseBean baseBean = new Gson().fromJson(responseString , BaseBean.class);

                ToastUtils.show(baseBean.msg);
                if (baseBean.code == 200) {
                   setResult(RESULT_OK);
                   finish();
                }else if(baseBean.code == 401 || baseBean.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the camera returns before anything is processed.
        if (resultCode == RESULT_CANCELED) { // 取消或返回
            return;
        }
        if (resultCode == RESULT_OK) {
            // Only the first returned image is used. It is watermarked with address and the user
            // name label and renamed with a timestamp. The original capture is then deleted and
            // the watermarked file uploaded.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) { // 添加图片
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images == null || images.size() == 0) {
                    return;
                }
                Log.e( "onActivityaddress: ",""+address);
                // newpath is the watermarked file's path, which getnewpath renames.
                String newpath = ImageWaterUtil.drawTextToLeftBottom(this, address,"姓名："+rowsDTO.userName,images.get(0),null);

                getnewpath(newpath,images);

                // Deletes the original capture, using the real path and falling back to path when
                // the real path is empty.
                if(!TextUtils.isNullorEmpty(images.get(0).getRealPath())){
                    FileUtil.deleteFile(new File(images.get(0).getRealPath()));
                }else {
                    FileUtil.deleteFile(new File(images.get(0).getPath()));
                }
                Log.e( "onActivityResult2: ",images.get(0).getCompressPath());
                // Uploads from the compress path, which getnewpath set to the renamed file if the
                // rename succeeded.
                uploadLoadImg(images.get(0).getCompressPath(), PictureConfig.CHOOSE_REQUEST,images);
            }
        }
    }

    // 给水印图片改名，文件名加时间戳
    private static void getnewpath(String photopath,List<LocalMedia> images) {
        // Inserts the current milliseconds after every "IMG_CMP_" in the path, so
        // .../IMG_CMP_x.jpg becomes .../IMG_CMP_<millis>_x.jpg. A path without that text is left
        // unchanged.
        String newpath = photopath.replace("IMG_CMP_", "IMG_CMP_" + System.currentTimeMillis() + "_");

        try {
            // On success the compress path points at the renamed file; on IOException it keeps its
            // previous value.
            String newPath = FileRenamer.renameFile(photopath, newpath);
            images.get(0).setCompressPath(newPath);
        } catch (IOException e) {

        }
    }

    /**
     * Uploads the file behind a loading dialog. On 200 with pos CHOOSE_REQUEST, the image's
     * compress path becomes the returned URL and the image is inserted at index 1 so the newest
     * photo shows first after the placeholder. picAddAdapter, which kong or duotu must have
     * created, is then refreshed.
     */
    private void uploadLoadImg(String path, int pos,List<LocalMedia> images) {

        ZyUtils.getInstance().showLoadingDialog(this, "上传中");

        BusinessHttpReqUtils.getInstance().uploadFile(new File(path), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ToastUtils.show("上传文件失败：" + responseString);
                // 隐藏转圈
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                // This local resp is separate from the device-info field of the same name.
                UploadFileInfoResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                // 隐藏转圈
                ZyUtils.getInstance().hideLoadingDialog();
                if (resp != null && resp.code == 200) {
                    if (pos == PictureConfig.CHOOSE_REQUEST) { // 添加图片
                        Log.e("哈哈哈哈: ",resp.url );
                        images.get(0).setCompressPath(resp.url);
                        mLocalMediaList.add(1,images.get(0));
                        // Deletes the local file of the inserted entry, using the real path or,
                        // when that is empty, path.
                        if(!TextUtils.isNullorEmpty(mLocalMediaList.get(1).getRealPath())){
                            FileUtil.deleteFile(new File(mLocalMediaList.get(1).getRealPath()));
                        }else {
                            FileUtil.deleteFile(new File(mLocalMediaList.get(1).getPath()));
                        }
                        Log.e( "onActivityResultimages: ",""+mLocalMediaList.size() );
                        picAddAdapter.setList(mLocalMediaList);
                        picAddAdapter.notifyDataSetChanged();

                        for (int i=1;i<mLocalMediaList.size();i++){
                            Log.e("onActivityResultimages: ","哈哈哈哈"+ TextUtils.isNullorEmpty(mLocalMediaList.get(i).getCompressPath()));
                        }
                    }
                } else if(resp != null && (resp.code == 401 || resp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });

    }

    /**
     * Returns the same layout that initView inflates through DataBindingUtil.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.baojing_info_activity;
    }
}
