/*
 * Records and submits an equipment installation acceptance for one gas meter number, in a mode
 * chosen by the "id" intent extra. initData fetches the stored record and fills the photo slots,
 * radio groups, remarks and signature area from it. A successful load also requests a location,
 * and the resolved address is drawn onto each photo taken and passed to the two photo grids when
 * they are built. Each camera capture is watermarked, renamed and uploaded, and the returned URL
 * goes into a shared field or grid list. Submitting joins those URLs into comma strings and posts
 * JSON, passing through an SMS code dialog first when the phone checkbox is ticked.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.SuccessActivity;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.PicAddnameAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.adapter.QueryEquipmentGasSecurityIssuesAdapter;
import com.ky.luancheng.adapter.QueryEquipmentGasSecurityIssuescheckAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.EueryEquipmentGasSecurityIssuesBean;
import com.ky.luancheng.model.QuerySecurityInspectionAndAcceptanceBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.UploadFileInfoResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.FileRenamer;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.ImageWaterUtil;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.SystemUtil;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the issue adapter's Listner so rows ticked or unticked in the checklist reach
 * datawentinew through addData and addDel. Only ids "0" and "2" build that adapter with this
 * activity as its listener.
 */
public class EquipmentAnjianYanshouActivity extends BaseActivity implements QueryEquipmentGasSecurityIssuesAdapter.Listner {
    /**
     * Holds the submit button; getdatayancshou shows it for ids "0" and "2" and hides it for any
     * other id.
     */
    private LinearLayout llSub;
    private LinearLayout llQianzi;
    private TextView tvQianzi;
    private CheckBox checkBox;
    private RadioGroup rgbaojingqi;
    private RadioGroup rgZibifa;
    private RadioGroup rgRanqi;
    private RadioGroup rgCizhuan;
    private RadioGroup rgDierHuoyuan;
    /**
     * Mode key from the intent. "0" and "2" make the form editable, and any other value disables
     * the remarks, checkbox and radio buttons. "2" also shows the rejection text, drops the stored
     * signature and requires each loaded photo slot to be retaken before submitting.
     */
    private String id;
    private String userName;
    private String phoneNumber;
    private String stoveQrCode; //烹饪器具
    private String wallBoilerQrCode; //壁挂炉
    /**
     * 户号
     */
    private String gasMeterNumber;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * Sent as qrcodeUserId by submit2.
     */
    private String idzhujian;
    /**
     * 验收信息
     */
    private QuerySecurityInspectionAndAcceptanceBean databean;
    /**
     * Built lazily by showsubmitDialog and set back to null by hideEditDialog, so the next show
     * after a hide builds a fresh dialog.
     */
    private CommonDialog mEditDialog;
    private TextView tvYanzhengma;
    /**
     * Runs the resend countdown on the SMS code button; see MyHandler.
     */
    private MyHandler myHandler;
    /**
     * Chooses the query endpoint in getdatayancshou by comparison with the literals "用户" and "员工".
     */
    private String infoyonghu;
    /**
     * Location permission state read once in initView; getdatayancshou uses it to decide between
     * requesting a location and opening the permission settings.
     */
    private boolean granted;
    /**
     * Full issue catalogue from queryEquipmentGasSecurityIssues. Its rows carry the ischenck flag
     * the editable adapter shows, and the ranqi_no handler resets those flags.
     */
    private EueryEquipmentGasSecurityIssuesBean list;
    /**
     * Radio answers sent to the server: "1" for a *_no button and "0" for a *_yes button.
     * announciatorIsNormal also takes "999" for baojingqi_weianzhuang. getdatayancshou copies them
     * from the record and setupRadioButtons updates them on user picks.
     */
    private String announciatorIsNormal = "1";
    private String selfClosingValveIsNormal = "1";
    private String gasIsNormal = "1";
    /**
     * 选中没
     */
    private String checkBoxtype = "1";
    /**
     * 0是选中 1没选中
     */
    private String cookerSelfExtinguishingDevice="1";
    /**
     * 0是选中 1没选中
     */

    private String secondFireSource="1";
    /**
     * 0是选中 1没选中
     */
    private String solenoidValve="1";
    private ImageView imgHehuqianz;
    private TextView tvConQianzi;
    private ImageView imgKehuqianziDel;
    private TextView tvbohui;
    private LinearLayout llbohui;
    private QueryEquipmentGasSecurityIssuesAdapter queryEquipmentGasSecurityIssuesAdapter;
    private QueryEquipmentGasSecurityIssuescheckAdapter queryEquipmentGasSecurityIssuescheckAdapter;
    /**
     * Issues currently selected. It is seeded from the record's projectIssues in
     * getQUERYEQUIPMENTGASSECURITYISSUES, changed by addData and addDel, and cleared when ranqi_no
     * is picked. The submit handler joins its ids into projectOption.
     */
    private List<EueryEquipmentGasSecurityIssuesBean.RowsDTO> datawentinew = new ArrayList<>();
    private RadioGroup rgDiancifa;
    private ImageView imgZaojv;
    private LinearLayout llZaojvDel;
    private ImageView imgBigualu;
    private LinearLayout llBiguanluDel;
    private RecyclerView picListRecyclerView;
    private RecyclerView piclistviewbeizhu;
    private EditText edbeizhu;
    /**
     * Comma-joined URLs of the installation grid, rebuilt by duotusub from mLocalMediaList.
     * submit2 sends it as installationAndDebuggingPhotos and submitzhenggai1 as
     * rectificationPhotos.
     */
    private String installationAndDebuggingPhotos = "";
    private String rectificationPhotos = "";
    /**
     * Image URL returned by the signature screen under request code 1000. It is cleared on load
     * when id is "2", so a new signature must be captured before jiaoyan lets a ticked submission
     * through.
     */
    private String customerSignature = "";
    /**
     * Phone typed in the submit dialog. sendSmsCode uses it to build its URL, and it is sent as
     * verifyPhoneNumber only when checkBox is ticked.
     */
    private String verifyphonenumber = "";
    /**
     * 备注图片
     */
    private String remarksImg = "";
    private RadioButton baojingqi_no;
    private RadioButton baojingqi_yes;
    private RadioButton diancifa_no;
    private RadioButton diancifa_yes;
    private RadioButton rb_zibifa_no;
    private RadioButton rb_zibifa_yes;
    private RadioButton ranqi_no;
    private RadioButton ranqi_yes;
    private RadioButton baojingqi_weianzhuang;
    private RadioButton dier_huoyuan_no;
    private RadioButton dier_huoyuan_yes;
    private RecyclerView recyclerView;
    private LinearLayout llZaojv;
    /**
     * Grid lists for installation photos and remark photos. Index 0 holds an empty LocalMedia that
     * acts as the add tile, so real photos start at index 1, and each upload is inserted at index
     * 1.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    private List<LocalMedia> mLocalMediaOtherList = new ArrayList<>();
    /**
     * Scratch copies that duotusub fills from the grid lists, with the add tile removed.
     */
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private List<LocalMedia> mNeedUploadImgOtherList = new ArrayList<>();
    private ImageView imgQuanjing;
    private LinearLayout llQuanjingDel;
    private ImageView imgRanqibiao;
    private LinearLayout llRanqibiaoDel;
    /**
     * Single-photo slots hold an uploaded URL, or "" when the slot has been cleared. jiaoyan
     * rejects a submission while any of the four slots is empty.
     */
    private String cookerPhotos;
    private String cookerPhotosRectification;
    /**
     * The *xiugai fields snapshot the slot values loaded from the server, so xiangdeng can tell
     * whether a slot was retaken in mode "2".
     */
    private String cookerPhotosxiugai = "";
    private String wallHangingPhotos;
    private String wallHangingPhotosxiugai = "";
    private String panoramicImagexiugai = "";
    private String installationAndDebuggingPhotosxiugai = "";
    /**
     * Comma-joined equipmentProjectId values of datawentinew, built by the submit handler; for ids
     * "a" and "b" it becomes "a,b", and with no selection it stays "".
     */
    private String projectOption = "";
    private String panoramicImage = "";
    private String gasMeterNumberPhotosxiugai = "";
    private String gasMeterNumberPhotos = "";
    private PicAddnameAdapter picAddAdapter;
    private PicAddnameAdapter picOtherAdapter;
    /**
     * Server flag, set to "0" when the record lacks it. When it is "1", all loaded photos are
     * discarded and both grids start empty; both submit methods still send "0".
     */
    private String isReplaceFastQrCode = "";
    /**
     * Seconds left on the SMS countdown. MyHandler resets it to 60 when it reaches zero, and
     * hideEditDialog resets it as well.
     */
    private int resend = 60;

    /**
     * 获取地址
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() != BDLocation.TypeGpsLocation &&
                            bdLocation.getLocType() != BDLocation.TypeNetWorkLocation) {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                    } else {
                        getaddress(bdLocation);
                    }
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes the fix. On success it stores the text in address and only then builds both
     * photo grids through initPicListView, because the grid adapters take address as an argument.
     * A geocoding error is ignored, which leaves address empty and the grids unbuilt.
     */
    private void getaddress(BDLocation bdLocation) {
        BdLocationUtil.getGeoAddress(getCurActivity(), bdLocation.getLatitude(), bdLocation.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = addressinfo;
                initPicListView(databean);
            }

            @Override
            public void onError(SearchResult.ERRORNO error, int code) {
            }
        });
    }

    /**
     * Text drawn onto each photo. It stays empty until a location resolves, and photo slots refuse
     * to open the camera while it is empty.
     */
    private String address = "";

    /**
     * Fallback used when a photo slot is tapped before address is known. It takes the address
     * straight from the BDLocation without geocoding and does not rebuild the grids, so the user
     * taps the slot again once it arrives.
     */
    private void myLocationnew() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() != BDLocation.TypeGpsLocation && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation) {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                    } else {
                        address = bdLocation.getAddress().address;
                    }
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Reads the intent extras, binds views and wires listeners. The checklist adapter and the
     * enabled state of the inputs depend on id. No request is made here; initData starts the
     * loading.
     */
    @Override
    protected void initView() {
        myHandler = new MyHandler();
        id = getIntent().getStringExtra("id");
        Log.e("initViewid: ", id + "");
        deviceId = getIntent().getStringExtra("deviceId");
        userName = getIntent().getStringExtra("userName");
        gasMeterNumber = getIntent().getStringExtra("gasMeterNumber");
        Log.e("initViewgasMeterNumber: ", gasMeterNumber + "");
        granted = XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION_WRITE);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        stoveQrCode = getIntent().getStringExtra("stoveQrCode");
        wallBoilerQrCode = getIntent().getStringExtra("wallBoilerQrCode");
        idzhujian = getIntent().getStringExtra("idzhujian");
        infoyonghu = getIntent().getStringExtra("infoyonghu");

        llSub = findView(R.id.ll_sub);
        // The signature screen returns its image URL under request code 1000, which
        // onActivityResult handles.
        tvQianzi = findView(R.id.tv_qianzi, v -> {
            startActivityForResult(new Intent(mCurActivity, AnjianyanshouClientSignActivity.class), 1000);
        });
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "设备安装");
        llbohui = findView(R.id.ll_bohui);
        tvbohui = findView(R.id.tv_bohui);
        llZaojvDel = findView(R.id.ll_zaojv_del);
        llZaojvDel.setVisibility(View.GONE);
        // Tapping a filled slot previews its single URL in ImageZoomActivity. Tapping an empty
        // slot opens the camera with request 100, but only once address is known; otherwise a
        // location is requested and the tap is dropped. The next three slots repeat this pattern
        // with codes 102, 104 and 105.
        imgZaojv = findView(R.id.img_zaojv, v -> {
            if (!TextUtils.isNullorEmpty(cookerPhotos)) {
                List<String> list1 = new ArrayList<>();
                list1.add(cookerPhotos);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", (Serializable) list1);
                intent.putExtra("currentPosition", 0);
                startActivity(intent);
            } else {
                if (TextUtils.isNullorEmpty(address)) {
                    ToastUtils.show("定位中...请稍等");
                    myLocationnew();
                    return;
                }
                extracted(100);
            }
        });
        // Emptying the slot makes jiaoyan block submission until a new photo is uploaded into it.
        llZaojvDel.setOnClickListener(v -> {
            llZaojvDel.setVisibility(View.GONE);
            cookerPhotos = "";
            imgZaojv.setImageResource(R.mipmap.add_pic);
        });
        llBiguanluDel = findView(R.id.ll_bigualu_del);
        llBiguanluDel.setVisibility(View.GONE);
        imgBigualu = findView(R.id.img_bigualu, v -> {
            if (!TextUtils.isNullorEmpty(wallHangingPhotos)) {
                List<String> list1 = new ArrayList<>();
                list1.add(wallHangingPhotos);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", (Serializable) list1);
                intent.putExtra("currentPosition", 0);
                startActivity(intent);
            } else {
                if (TextUtils.isNullorEmpty(address)) {
                    ToastUtils.show("定位中...请稍等");
                    myLocationnew();
                    return;
                }
                extracted(102);
            }
        });
        llBiguanluDel.setOnClickListener(v -> {
            llBiguanluDel.setVisibility(View.GONE);
            wallHangingPhotos = "";
            imgBigualu.setImageResource(R.mipmap.add_pic);
        });
        picListRecyclerView = findView(R.id.pic_list_view);
        llQuanjingDel = findView(R.id.ll_quanjing_del);
        llQuanjingDel.setVisibility(View.GONE);
        imgQuanjing = findView(R.id.img_quanjing, v -> {
            if (!TextUtils.isNullorEmpty(panoramicImage)) {
                List<String> list1 = new ArrayList<>();
                list1.add(panoramicImage);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", (Serializable) list1);
                intent.putExtra("currentPosition", 0);
                startActivity(intent);
            } else {
                if (TextUtils.isNullorEmpty(address)) {
                    ToastUtils.show("定位中...请稍等");
                    myLocationnew();
                    return;
                }
                extracted(104);
            }
        });
        llQuanjingDel.setOnClickListener(v -> {
            llQuanjingDel.setVisibility(View.GONE);
            panoramicImage = "";
            imgQuanjing.setImageResource(R.mipmap.add_pic);
        });
        llRanqibiaoDel = findView(R.id.ll_ranqibiao_del);
        llRanqibiaoDel.setVisibility(View.GONE);
        imgRanqibiao = findView(R.id.img_ranqibiao, v -> {
            if (!TextUtils.isNullorEmpty(gasMeterNumberPhotos)) {
                List<String> list1 = new ArrayList<>();
                list1.add(gasMeterNumberPhotos);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", (Serializable) list1);
                intent.putExtra("currentPosition", 0);
                startActivity(intent);
            } else {
                if (TextUtils.isNullorEmpty(address)) {
                    ToastUtils.show("定位中...请稍等");
                    myLocationnew();
                    return;
                }
                extracted(105);
            }
        });
        llRanqibiaoDel.setOnClickListener(v -> {
            llRanqibiaoDel.setVisibility(View.GONE);
            gasMeterNumberPhotos = "";
            imgRanqibiao.setImageResource(R.mipmap.add_pic);
        });
        piclistviewbeizhu = findView(R.id.pic_list_view_beizhu);
        edbeizhu = findView(R.id.ed_beizhu);
        rgbaojingqi = findView(R.id.rg_baojingqi);
        rgZibifa = findView(R.id.rg_zibifa);
        rgRanqi = findView(R.id.rg_ranqi);
        rgCizhuan = findView(R.id.rg_zaojv);
        rgDierHuoyuan = findView(R.id.rg_dier_huoyuan);
        baojingqi_no = findView(R.id.baojingqi_no);
        baojingqi_yes = findView(R.id.baojingqi_yes);
        baojingqi_weianzhuang = findView(R.id.baojingqi_weianzhuang);
        rb_zibifa_no = findView(R.id.rb_zibifa_no);
        rb_zibifa_yes = findView(R.id.rb_zibifa_yes);
        ranqi_no = findView(R.id.ranqi_no);
        ranqi_yes = findView(R.id.ranqi_yes);
        rgDiancifa = findView(R.id.rg_diancifa);
        diancifa_no = findView(R.id.diancifa_no);
        diancifa_yes = findView(R.id.diancifa_yes);
        dier_huoyuan_no = findView(R.id.dier_huoyuan_no);
        dier_huoyuan_yes = findView(R.id.dier_huoyuan_yes);
        llZaojv = findView(R.id.ll_zaojv);
        recyclerView = findView(R.id.recyclerView);
        // Two-column grid for the issue checklist.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Ids "0" and "2" get the editable adapter, which reports selections back through addData
        // and addDel. Any other id gets the view-only adapter, later filled from the record's
        // projectIssues.
        if (id.equals("0") || id.equals("2")) {
            queryEquipmentGasSecurityIssuesAdapter = new QueryEquipmentGasSecurityIssuesAdapter(this, R.layout.item_queryequipmentgascecurityissues, new ArrayList<>(), this);
            recyclerView.setAdapter(queryEquipmentGasSecurityIssuesAdapter);
        } else {
            queryEquipmentGasSecurityIssuescheckAdapter = new QueryEquipmentGasSecurityIssuescheckAdapter(this, R.layout.item_queryequipmentgascecurityissueschakan, new ArrayList<>());
            recyclerView.setAdapter(queryEquipmentGasSecurityIssuescheckAdapter);
        }
        checkBox = findView(R.id.checkbox);
        llQianzi = findView(R.id.ll_qianzi);
        imgHehuqianz = findView(R.id.img_hehuqianz);
        imgKehuqianziDel = findView(R.id.img_kehuqianzi_del);
        imgKehuqianziDel.setVisibility(View.GONE);
        if (id.equals("0") || id.equals("2")) {
            checkBox.setEnabled(true);
        } else {
            edbeizhu.setEnabled(false);
            checkBox.setEnabled(false);
        }
        // The listener is set before the data arrives, so the setChecked call in getdatayancshou
        // also fires it and shows or hides the signature area.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBoxtype = "0";
                    llQianzi.setVisibility(View.VISIBLE);
                    tvQianzi.setVisibility(View.VISIBLE);
                } else {
                    checkBoxtype = "1";
                    llQianzi.setVisibility(View.GONE);
                    tvQianzi.setVisibility(View.GONE);
                }
            }
        });
        // Submit handler; ClickUtils filters repeated taps. It first joins datawentinew into
        // projectOption. For id "2" it runs duotusub before the checks, because xiangdeng compares
        // the rebuilt installation string with its snapshot. It then goes through the SMS dialog
        // when the box is ticked, or straight to submitzhenggai1. Any other id requires a grid
        // photo and the filled slots, then hands off to submit.
        tvConQianzi = findView(R.id.tv_con_qianzi, v -> {
            if (ClickUtils.clickable(v)) {
                projectOption = "";
                if (datawentinew != null) {
                    if (datawentinew.size() == 1) {
                        projectOption = datawentinew.get(0).equipmentProjectId;
                    } else {
                        // Builds the comma list by hand; for ids "a", "b", "c" the loop yields
                        // "a", then "a,b", then "a,b,c".
                        for (int i = 0; i < datawentinew.size(); i++) {
                            if (i == 0) {
                                projectOption = datawentinew.get(i).equipmentProjectId;
                            } else {
                                projectOption = projectOption + "," + datawentinew.get(i).equipmentProjectId;
                            }
                        }
                    }
                }
                if ("2".equals(id)) {
                    duotusub();
                    if (jiaoyan()) return;
                    if (xiangdeng()) return;
                    // Nothing is submitted and nothing is shown when there is no network.
                    if (ZyUtils.getInstance().isNetConnected()) {
                        if (checkBox.isChecked()) {
                            showsubmitDialog(id);
                        } else {
                            /**
                             * 改
                             */
                            submitzhenggai1();
                        }
                    }
                } else {
                    // A size of 1 means only the add tile is present, so at least one real
                    // installation photo is required.
                    if (mLocalMediaList.size() <= 1) {
                        ToastUtils.show("请拍摄三联照片");
                        return;
                    }
                    if (jiaoyan()) return;
                    duotusub();
                    submit();
                }
            }
        });
    }

    /**
     * Returns true with a toast at the first slot whose value still equals the snapshot taken at
     * load, so in mode "2" each loaded photo must be replaced. For example, a cooker URL unchanged
     * since loading stops the submission. It also repeats the grid check. Callers run jiaoyan
     * first, which already rejects empty single slots.
     */
    private boolean xiangdeng() {
        if (cookerPhotosxiugai.equals(cookerPhotos)) {
            ToastUtils.show("请重新拍摄巡检码");
            return true;
        }
        if (wallHangingPhotosxiugai.equals(wallHangingPhotos)) {
            ToastUtils.show("请重新拍摄维保码");
            return true;
        }
        if (mLocalMediaList.size() <= 1) {
            ToastUtils.show("请拍摄三联照片");
            return true;
        }
        if (panoramicImagexiugai.equals(panoramicImage)) {
            ToastUtils.show("请重新拍摄全景图");
            return true;
        }
        if (gasMeterNumberPhotosxiugai.equals(gasMeterNumberPhotos)) {
            ToastUtils.show("请重新拍摄燃气表照片");
            return true;
        }
        if (installationAndDebuggingPhotos.equals(installationAndDebuggingPhotosxiugai)) {
            ToastUtils.show("请重新拍摄三联单签字照片");
            return true;
        }
        return false;
    }


    /**
     * Disables each RadioButton child of the group and leaves other children and the group itself
     * untouched.
     */
    private static void RadioGroupenable(RadioGroup radioGroup) {
        int childCount = radioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = radioGroup.getChildAt(i);
            if (childAt instanceof RadioButton) {
                RadioButton childRadioButton = (RadioButton) childAt;
                childRadioButton.setEnabled(false);
            }
        }
    }

    /**
     * Returns true with a toast at the first missing item: the four single-photo slots in order,
     * then the signature when checkBox is ticked. Callers check the grid photos themselves.
     */
    private boolean jiaoyan() {
        if (TextUtils.isNullorEmpty(cookerPhotos)) {
            ToastUtils.show("请拍巡检码");
            return true;
        }
        if (TextUtils.isNullorEmpty(wallHangingPhotos)) {
            ToastUtils.show("请拍维保码");
            return true;
        }
        if (TextUtils.isNullorEmpty(panoramicImage)) {
            ToastUtils.show("请拍全景图");
            return true;
        }
        if (TextUtils.isNullorEmpty(gasMeterNumberPhotos)) {
            ToastUtils.show("请拍燃气表号");
            return true;
        }

        if (checkBox.isChecked() && TextUtils.isNullorEmpty(customerSignature)) {
            ToastUtils.show("请让用户签字");
            return true;
        }
        return false;
    }

    /**
     * 获取验收
     */
    private void getdatayancshou() {
        RequestParams params = new RequestParams();
        params.put("gasMeterNumber", gasMeterNumber);
        String baseUrl = "";
        if (infoyonghu.equals("用户")) {
            baseUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryUserInstallationInformation";
        } else if (infoyonghu.equals("员工")) {
            baseUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/querySecurityInspectionAndAcceptance";
        }

        AsyncHttpUtils.getInstance().get(baseUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "QUERYSECURITYINSPECTIONANDACCEPTANCE = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                databean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QuerySecurityInspectionAndAcceptanceBean.class);
                // A location is requested on each successful load. Without the permission, the
                // settings screen opens and the grids stay unbuilt.
                if (granted) {
                    myLocation();
                } else {
                    ToastUtils.show("请打开相机及定位权限");
                    XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
                }
                if (databean.data != null) {
                    edbeizhu.setText(TextUtils.isNullorEmpty(databean.data.remarks) ? "无" : databean.data.remarks);
                    if (TextUtils.isNullorEmpty(databean.data.isReplaceFastQrCode)) {
                        isReplaceFastQrCode = "0";
                    } else {
                        isReplaceFastQrCode = databean.data.isReplaceFastQrCode;
                    }
                    // Mode "2" shows the rejection text and drops the stored signature so a new
                    // one has to be taken.
                    if ("2".equals(id)) {
                        llbohui.setVisibility(View.VISIBLE);
                        tvbohui.setText(databean.data.finalRejection);
                        customerSignature = "";
                        imgHehuqianz.setImageDrawable(getCurActivity().getDrawable(R.mipmap.whitedrawable));
                        if ("0".equals(databean.data.isItAMobilePhone)) {
                            tvQianzi.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!TextUtils.isNullorEmpty(databean.data.customerSignature)) {
                            llQianzi.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.loadImage(mCurActivity, databean.data.customerSignature, imgHehuqianz);
                        }
                    }
                    // Delete buttons appear only in the editable modes; any other mode locks all
                    // five radio groups.
                    if ("2".equals(id) || "0".equals(id)) {
                        llZaojvDel.setVisibility(View.VISIBLE);
                        llBiguanluDel.setVisibility(View.VISIBLE);
                        llQuanjingDel.setVisibility(View.VISIBLE);
                        llRanqibiaoDel.setVisibility(View.VISIBLE);
                    } else {
                        RadioGroupenable(rgbaojingqi);
                        RadioGroupenable(rgZibifa);
                        RadioGroupenable(rgRanqi);
                        RadioGroupenable(rgDierHuoyuan);
                        RadioGroupenable(rgDiancifa);
                    }
                    Log.e("onSuccessid0: ", id);
                    // Each slot prefers the rectification URL and falls back to the original when
                    // that is null or empty; cookerPhotosRectification "" with cookerPhotos "u1"
                    // gives "u1".
                    cookerPhotos = TextUtils.isNullorEmpty(databean.data.cookerPhotosRectification) ? databean.data.cookerPhotos : databean.data.cookerPhotosRectification;
                    wallHangingPhotos = TextUtils.isNullorEmpty(databean.data.wallHangingPhotosRectification) ? databean.data.wallHangingPhotos : databean.data.wallHangingPhotosRectification;
                    installationAndDebuggingPhotos = TextUtils.isNullorEmpty(databean.data.rectificationPhotos) ? databean.data.installationAndDebuggingPhotos : databean.data.rectificationPhotos;
                    panoramicImage = TextUtils.isNullorEmpty(databean.data.panoramicImageRectification) ? databean.data.panoramicImage : databean.data.panoramicImageRectification;
                    gasMeterNumberPhotos = TextUtils.isNullorEmpty(databean.data.gasMeterNumberPhotosRec) ? databean.data.gasMeterNumberPhotos : databean.data.gasMeterNumberPhotosRec;
                    // Snapshots for xiangdeng, taken before the replace check below, which blanks
                    // both the slots and the snapshots.
                    cookerPhotosxiugai = cookerPhotos;
                    wallHangingPhotosxiugai = wallHangingPhotos;
                    installationAndDebuggingPhotosxiugai = installationAndDebuggingPhotos;
                    panoramicImagexiugai = panoramicImage;
                    gasMeterNumberPhotosxiugai = gasMeterNumberPhotos;

                    // With the replace flag at "1", every single-photo slot and snapshot is
                    // cleared and the slot images are reset to the add icon, so all photos must be
                    // taken again.
                    if ("1".equals(isReplaceFastQrCode)) {
                        cookerPhotos = "";
                        wallHangingPhotos = "";
                        installationAndDebuggingPhotos = "";
                        panoramicImage = "";
                        gasMeterNumberPhotos = "";
                        cookerPhotosxiugai = "";
                        wallHangingPhotosxiugai = "";
                        installationAndDebuggingPhotosxiugai = "";
                        panoramicImagexiugai = "";
                        gasMeterNumberPhotosxiugai = "";
                        llZaojvDel.setVisibility(View.GONE);
                        llBiguanluDel.setVisibility(View.GONE);
                        llQuanjingDel.setVisibility(View.GONE);
                        llRanqibiaoDel.setVisibility(View.GONE);
                        imgQuanjing.setImageResource(R.mipmap.add_pic);
                        imgZaojv.setImageResource(R.mipmap.add_pic);
                        imgBigualu.setImageResource(R.mipmap.add_pic);
                        imgRanqibiao.setImageResource(R.mipmap.add_pic);
                    } else {
                        ImageLoaderUtils.loadImage(mCurActivity, cookerPhotos, imgZaojv);
                        ImageLoaderUtils.loadImage(mCurActivity, wallHangingPhotos, imgBigualu);
                        ImageLoaderUtils.loadImage(mCurActivity, panoramicImage, imgQuanjing);
                        ImageLoaderUtils.loadImage(mCurActivity, gasMeterNumberPhotos, imgRanqibiao);
                    }
                    // A value outside the codes tested below leaves that group's buttons as the
                    // layout set them.
                    announciatorIsNormal = databean.data.announciatorIsNormal;
                    selfClosingValveIsNormal = databean.data.selfClosingValveIsNormal;
                    gasIsNormal = databean.data.gasIsNormal;
                    cookerSelfExtinguishingDevice = databean.data.cookerSelfExtinguishingDevice;
                    secondFireSource = databean.data.secondFireSource;
                    solenoidValve = databean.data.solenoidValve;
                    // Maps "1" to the no button, "0" to the yes button and "999" to not installed.
                    // The radio listeners are not attached yet, so these calls do not change the
                    // state fields or clear the issue selection.
                    if ("1".equals(databean.data.announciatorIsNormal)) {
                        baojingqi_no.setChecked(true);
                        baojingqi_yes.setChecked(false);
                        baojingqi_weianzhuang.setChecked(false);
                    } else if ("0".equals(databean.data.announciatorIsNormal)) {
                        baojingqi_no.setChecked(false);
                        baojingqi_yes.setChecked(true);
                        baojingqi_weianzhuang.setChecked(false);
                    } else if ("999".equals(databean.data.announciatorIsNormal)) {
                        baojingqi_no.setChecked(false);
                        baojingqi_yes.setChecked(false);
                        baojingqi_weianzhuang.setChecked(true);
                    }
                    if ("1".equals(databean.data.solenoidValve)) {
                        diancifa_no.setChecked(true);
                        diancifa_yes.setChecked(false);
                    } else if ("0".equals(databean.data.solenoidValve)) {
                        diancifa_no.setChecked(false);
                        diancifa_yes.setChecked(true);
                    }
                    if ("1".equals(databean.data.selfClosingValveIsNormal)) {
                        rb_zibifa_no.setChecked(true);
                        rb_zibifa_yes.setChecked(false);
                    } else if ("0".equals(databean.data.selfClosingValveIsNormal)) {
                        rb_zibifa_no.setChecked(false);
                        rb_zibifa_yes.setChecked(true);
                    }
                    if ("1".equals(databean.data.gasIsNormal)) {
                        ranqi_no.setChecked(true);
                        ranqi_yes.setChecked(false);
                    } else if ("0".equals(databean.data.gasIsNormal)) {
                        ranqi_no.setChecked(false);
                        ranqi_yes.setChecked(true);
                        // The issue list is shown only when the stored gas answer is "0".
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(databean.data.secondFireSource)) {
                        dier_huoyuan_no.setChecked(true);
                        dier_huoyuan_yes.setChecked(false);
                    } else if ("0".equals(databean.data.secondFireSource)) {
                        dier_huoyuan_no.setChecked(false);
                        dier_huoyuan_yes.setChecked(true);
                    }
                    // "0" ticks the checkbox and any other value unticks it; either call also runs
                    // the checkbox listener.
                    if ("0".equals(databean.data.isItAMobilePhone)) {
                        checkBox.setChecked(true);
                        checkBoxtype = "0";
                    } else {
                        checkBox.setChecked(false);
                        checkBoxtype = "1";
                    }
                    if (id.equals("0")) {
                        tvQianzi.setVisibility(View.GONE);
                        llSub.setVisibility(View.VISIBLE);
                    } else if (id.equals("2")) {
                        llSub.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("onSuccessid2: ", id);
                        llSub.setVisibility(View.GONE);
                    }
                    // Editable modes fetch the catalogue to merge it with projectIssues; read-only
                    // modes just show projectIssues.
                    if (id.equals("0") || id.equals("2")) {
                        getQUERYEQUIPMENTGASSECURITYISSUES();
                    } else {
                        queryEquipmentGasSecurityIssuescheckAdapter.setList(databean.data.projectIssues == null ? null : databean.data.projectIssues);
                        queryEquipmentGasSecurityIssuescheckAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Without a stored record, editable modes still load the catalogue so issues
                    // can be picked.
                    if (id.equals("0") || id.equals("2")) {
                        getQUERYEQUIPMENTGASSECURITYISSUES();

                    }
                }
            }
        });
    }

    /**
     * Loads the full issue catalogue and marks each row whose equipmentProjectId appears in the
     * record's projectIssues, adding those rows to datawentinew. The nested loop compares each
     * stored issue with each row, so a stored id listed twice adds its row twice. The radio
     * listeners are attached afterwards.
     */
    private void getQUERYEQUIPMENTGASSECURITYISSUES() {
        RequestParams params = new RequestParams();
        params.put("gasMeterNumber", gasMeterNumber);
        AsyncHttpUtils.getInstance()
                .get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryEquipmentGasSecurityIssues", params, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        ToastUtils.show("接口异常，请重试");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                        ZyUtils.getInstance().hideLoadingDialog();
                        list = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, EueryEquipmentGasSecurityIssuesBean.class);

                        //取出两个同
                        if (databean.data != null) {
                            if (databean.data.projectIssues != null) {
                                for (int i = 0; i < databean.data.projectIssues.size(); i++) {
                                    String str = "";
                                    str = databean.data.projectIssues.get(i).equipmentProjectId;
                                    Log.e("onSuccess1: ", str);
                                    for (int z = 0; z < list.rows.size(); z++) {
                                        Log.e("onSuccess2: ", list.rows.get(z).equipmentProjectId);
                                        if (str.equals(list.rows.get(z).equipmentProjectId)) {
                                            list.rows.get(z).ischenck = true;
                                            datawentinew.add(list.rows.get(z));

                                        }
                                    }
                                }
                            }
                        }

                        // The listeners are attached only here, after list is set, because the
                        // ranqi_no branch iterates list.rows.
                        setupRadioButtons(rgbaojingqi);
                        setupRadioButtons(rgZibifa);
                        setupRadioButtons(rgRanqi);
                        setupRadioButtons(rgDiancifa);
                        setupRadioButtons(rgDierHuoyuan);
                        queryEquipmentGasSecurityIssuesAdapter.setList(list.rows);
                        queryEquipmentGasSecurityIssuesAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Opens the camera for one image with compression quality 80 and a minimum compress size of
     * 500, returning under the given request code; here that is 100, 102, 104 or 105.
     */
    private void extracted(int i) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .compressQuality(80)
                .minimumCompressSize(500)
                .forResult(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anjian_yanshou;
    }

    /**
     * Starts the load chain; the form stays unfilled until its responses arrive.
     */
    @Override
    protected void initData() {
        getdatayancshou();
    }

    /**
     * Routes results by request code. 1000 brings the signature URL, and 1001 means the success
     * screen returned OK, so this screen closes with RESULT_OK. 188 and 199 add a grid photo, and
     * 100 to 105 fill a single slot. Cancelled results return early, and any other result code is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                customerSignature = data.getStringExtra("url");
                ImageLoaderUtils.loadImage(this, customerSignature, imgHehuqianz);
            } else if (requestCode == 1001) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 188) {
                // Grid photo: the image is watermarked and its compressed file renamed, the
                // original capture deleted, then the file uploaded. images is passed on so the
                // upload callback can insert the item into mLocalMediaList.
                List<LocalMedia> images = null;
                images = PictureSelector.obtainMultipleResult(data);
                if (images == null || images.size() == 0) return;
                Log.e("onActivityaddress: ", address + "");
                {
                    // For userName "A" and gasMeterNumber "1", the watermark's first line reads
                    // "姓名：A——户号：1", and its second line carries wallBoilerQrCode and stoveQrCode.
                    String waterPath = ImageWaterUtil.drawTextToLeftBottom(this, address, "姓名：" + userName + "——户号：" + gasMeterNumber + "\n维保码：" + wallBoilerQrCode + "  巡检码：" + stoveQrCode, images.get(0), null);
                    getnewpath(waterPath, images);
                }
                if (!TextUtils.isNullorEmpty(images.get(0).getRealPath())) {
                    FileUtil.deleteFile(new File(images.get(0).getRealPath()));
                } else {
                    FileUtil.deleteFile(new File(images.get(0).getPath()));
                }
                Log.e("onActivityResult2: ", images.get(0).getCompressPath());
                uploadLoadImg(images.get(0).getCompressPath(), requestCode, images);
            } else if (requestCode == 199) {
                List<LocalMedia> images = null;
                images = PictureSelector.obtainMultipleResult(data);
                if (images == null || images.size() == 0) return;
                {
                    String waterPath = ImageWaterUtil.drawTextToLeftBottom(this, address, "姓名：" + userName + "——户号：" + gasMeterNumber + "\n维保码：" + wallBoilerQrCode + "  巡检码：" + stoveQrCode, images.get(0), null);
                    getnewpath(waterPath, images);
                }
                if (!TextUtils.isNullorEmpty(images.get(0).getRealPath())) {
                    FileUtil.deleteFile(new File(images.get(0).getRealPath()));
                } else {
                    FileUtil.deleteFile(new File(images.get(0).getPath()));
                }
                Log.e("onActivityResult2: ", images.get(0).getCompressPath());
                uploadLoadImg(images.get(0).getCompressPath(), requestCode, images);
            } else {
                // getString returns null for an empty result, which ends handling here.
                final String path = getString(data);
                if (path == null) {
                    return;
                }
                Log.e("onActivityResult: ", path);

                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                LocalMedia item = images.get(0);
                // Camera codes map to upload codes: 100 to 1, 102 to 3, 103 to 4, 104 to 5 and 105
                // to 6. uploadLoadImg uses the latter to pick the slot to fill.
                switch (requestCode) {
                    case 100:
                        String pathzaojv = ImageWaterUtil.drawTextToLeftBottom(this, address, "姓名：" + userName + "——户号：" + gasMeterNumber + "\n维保码：" + wallBoilerQrCode + "  巡检码：" + stoveQrCode, item, imgZaojv);
                        getnewpath(pathzaojv, images);
                        Log.e("onActivityResult2: ", item.getCompressPath());
                        if (!TextUtils.isNullorEmpty(item.getRealPath())) {
                            FileUtil.deleteFile(new File(item.getRealPath()));
                        } else {
                            FileUtil.deleteFile(new File(item.getPath()));
                        }
                        // Uploads from the compressed path that getnewpath has just renamed.
                        uploadLoadImg(item.getCompressPath(), 1, null);
                        break;
                    case 102:
                        String pathbigu = ImageWaterUtil.drawTextToLeftBottom(this, address, "姓名：" + userName + "——户号：" + gasMeterNumber + "\n维保码：" + wallBoilerQrCode + "  巡检码：" + stoveQrCode, item, imgBigualu);
                        getnewpath(pathbigu, images);
                        if (!TextUtils.isNullorEmpty(item.getRealPath())) {
                            FileUtil.deleteFile(new File(item.getRealPath()));
                        } else {
                            FileUtil.deleteFile(new File(item.getPath()));
                        }
                        Log.e("onActivityResult: ", item.getCompressPath());
                        uploadLoadImg(item.getCompressPath(), 3, null);
                        break;
                    case 103:
                        String pathjiankong = ImageWaterUtil.drawTextToLeftBottom(this, address, "姓名：" + userName + "——户号：" + gasMeterNumber + "\n维保码：" + wallBoilerQrCode + "  巡检码：" + stoveQrCode, item, imgBigualu);
                        getnewpath(pathjiankong, images);
                        if (!TextUtils.isNullorEmpty(item.getRealPath())) {
                            FileUtil.deleteFile(new File(item.getRealPath()));
                        } else {
                            FileUtil.deleteFile(new File(item.getPath()));
                        }
                        uploadLoadImg(item.getCompressPath(), 4, null);
                        break;
                    case 104:
                        String pathquanjing = ImageWaterUtil.drawTextToLeftBottom(this, address, "姓名：" + userName + "——户号：" + gasMeterNumber + "\n维保码：" + wallBoilerQrCode + "  巡检码：" + stoveQrCode, item, imgBigualu);
                        getnewpath(pathquanjing, images);
                        if (!TextUtils.isNullorEmpty(item.getRealPath())) {
                            FileUtil.deleteFile(new File(item.getRealPath()));
                        } else {
                            FileUtil.deleteFile(new File(item.getPath()));
                        }
                        uploadLoadImg(item.getCompressPath(), 5, null);
                        break;
                    case 105:
                        String pathranqibiao = ImageWaterUtil.drawTextToLeftBottom(this, address, "姓名：" + userName + "——户号：" + gasMeterNumber + "\n维保码：" + wallBoilerQrCode + "  巡检码：" + stoveQrCode, item, imgBigualu);
                        getnewpath(pathranqibiao, images);
                        if (!TextUtils.isNullorEmpty(item.getRealPath())) {
                            FileUtil.deleteFile(new File(item.getRealPath()));
                        } else {
                            FileUtil.deleteFile(new File(item.getPath()));
                        }
                        uploadLoadImg(item.getCompressPath(), 6, null);
                        break;
                }
            }

        }
    }

    //开始识别二维码
    private ZiXingBean recognizeQRCode(String filePath) {
        // Decodes a QR code from the file and splits its URL query into id and type. For
        // "x?id=5&type=2", the text from "?" splits on "&" into "?id=5" and "type=2", and each
        // value is taken after "=", giving id "5" and type "2". Text without "?" or with one
        // parameter throws inside, shows a toast and returns null; a decode failure is logged and
        // null returned.
        try {
            // 读取图片文件为Bitmap对象
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // 将Bitmap对象转换为RGBLuminanceSource
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            // 将RGBLuminanceSource转换为BinaryBitmap
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            //尝试从图片中解码二维码
            // 设置解码器支持的二维码格式
            Set<BarcodeFormat> formats = Collections.singleton(BarcodeFormat.QR_CODE);

            // 设置解码提示信息
            Map<DecodeHintType, Object> hints = new HashMap<>();
            // TRY_HARDER trades speed for accuracy, and POSSIBLE_FORMATS limits the reader to QR
            // codes.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            ZiXingBean bean = new ZiXingBean();
            try {
                String url = result.getText();
                String urlparmster = url.substring(url.indexOf("?"));
                String[] prams = urlparmster.split("&");
                String idzhujian = prams[0].substring(prams[0].indexOf("=") + 1);
                String type = prams[1].substring(prams[1].indexOf("=") + 1);
                bean.id = idzhujian;
                bean.type = type;
                return bean;
            } catch (Exception e) {
                ToastUtils.show("二维码错误");
                Log.d("MainActivity", "识别结果：" + result.getText());
                return null;
            }

        } catch (Exception e) {
            Log.e("MainActivity", "识别二维码失败：" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the first picked file's path: the compressed path when compressed, else the real
     * path, else the path. Returns null when nothing came back.
     */
    private String getString(Intent data) {
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        if (images == null || images.size() == 0) return null;
        LocalMedia item = images.get(0);
        String path;
        if (item.isCompressed()) {
            path = item.getCompressPath();//压缩后的地址
        } else if (!TextUtils.isNullorEmpty(item.getRealPath())) {
            path = item.getRealPath();//原图地址
        } else {
            path = item.getPath();//原图地址
        }
        File file = new File(path);
        return path;
    }

    /**
     * Shows the SMS verification dialog; the id passed in decides in verificationCode whether
     * submit2 or submitzhenggai1 runs. It returns early when the activity is destroyed or the
     * dialog is already showing. The dialog is reused until hideEditDialog drops it, and outside
     * taps and the back key do not close it.
     */
    private void showsubmitDialog(String id) {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mEditDialog == null) {
            @SuppressWarnings("unchecked")
            WeakReference<BaseActivity> contextRef = new WeakReference(this);
            mEditDialog = CommonDialog.create(contextRef.get().getSupportFragmentManager()).setLayoutRes(R.layout
                    .dialog_submit_yanshoutrue).setViewListener((v, baseDialog) -> {
                // The view callback may run after the activity has finished, so it stops when the
                // weak reference is gone or the activity is finishing.
                if (contextRef == null || contextRef.get() == null || contextRef.get().isFinishing()) {
                    return;
                }
                TextView tv_title = (TextView) v.findViewById(R.id.page_title_tv);
                tv_title.setText("确认提交");
                EditText phone_et = (EditText) v.findViewById(R.id.phone_et);
                phone_et.setText(phoneNumber);
                EditText code_et = (EditText) v.findViewById(R.id.code_et);
                View ok_erreo = v.findViewById(R.id.ok_erreo);
                ok_erreo.setOnClickListener(v1 -> hideEditDialog());
                tvYanzhengma = (TextView) v.findViewById(R.id.tv_yanzhengma);
                // A valid phone sends a code and posts message 0 to myHandler, which starts the
                // countdown that keeps this button disabled.
                tvYanzhengma.setOnClickListener(v1 -> {
                    verifyphonenumber = phone_et.getText().toString().trim();
                    if (!TextUtils.isNullorEmpty(phone_et.getText().toString().trim()) && Utils.CheckMobilePhoneNum(phone_et.getText().toString().trim())) {
                        sendSmsCode();
                        myHandler.sendEmptyMessage(0);
                    } else {
                        ToastUtils.show("请填写完整的手机号");
                    }

                });
                TextView tv_submit = (TextView) v.findViewById(R.id.tv_submit);
                // The code and the phone are checked locally before the server verifies them;
                // ClickUtils filters double taps.
                tv_submit.setOnClickListener(v1 -> {
                    String code = code_et.getText().toString().trim();
                    if (TextUtils.isNullorEmpty(code)) {
                        ToastUtils.show("验证码不能为空");
                        return;
                    }
                    verifyphonenumber = phone_et.getText().toString().trim();
                    if (!TextUtils.isNullorEmpty(verifyphonenumber) && Utils.CheckMobilePhoneNum(verifyphonenumber)) {
                        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
                        if (ClickUtils.clickable(tv_submit)) {
                            verificationCode(verifyphonenumber, code, id);
                        }
                    } else {
                        ToastUtils.show("请填写完整的手机号");
                    }
                });
            }).setDialogAnimationRes(R.style.Center_Zoom_Dialog).setGravity(Gravity.CENTER).setOnDismissListener(dialog -> {
                hideEditDialog();
            }).setDialogWidth(ScreenUtils.dp2px(300)).setDimAmount(0.2f).setCancelOutside(false).setKeyBackDismiss(false).setTag("Editialog");
        }
        if (mEditDialog.isShowing()) {
            return;
        }
        mEditDialog.show();
    }

    /**
     * Posts the phone and the code. A 200 reply goes on to submit2 when id is "0" and to
     * submitzhenggai1 otherwise. 401 or 502 closes the dialog and starts re-login, and any other
     * code shows the message and leaves the dialog open for another try.
     */
    private void verificationCode(String phoneCode, String code, String id) {
        RequestParams params = new RequestParams();
        params.put("phoneCode", phoneCode);
        params.put("code", code);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/verificationCode", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode
                                + ", errorResponse = " + responseString
                                + ", throwable = " + throwable.getMessage());
                        ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "验证失败");
                        hideEditDialog();
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("getconstructionTeamStatistics", "requestListData onSuccess rsp = " + responseString);
                        BaseBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                        if (bean.code == 200) {
                            if ("0".equals(id)) {
                                submit2();
                            } else {
                                submitzhenggai1();
                            }
                        } else if (bean.code == 401 || bean.code == 502) {
                            hideEditDialog();
                            ZyUtils.getInstance().hideLoadingDialog();
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                        } else {
                            ZyUtils.getInstance().hideLoadingDialog();
                            ToastUtils.show(bean.msg);
                        }
                    }

                });
    }


    /**
     * Submission for the initial mode. It stops without a logged-in user or network, and requires
     * at least one issue when the gas answer is "0". Only id "0" goes further, through the SMS
     * dialog when checkBox is ticked or straight to submit2.
     */
    private void submit() {
        if (BaseApplication.getLoginUserInfo() == null) {
            return;
        }
        if (!ZyUtils.getInstance().isNetConnected()) {
            return;
        }
        if ("0".equals(gasIsNormal)) {
            if (datawentinew == null || datawentinew.isEmpty()) {
                ToastUtils.show("至少选择一项问题选项");
                return;
            }
        }
        if ("0".equals(id)) {
            if (checkBox.isChecked()) {
                //填写验证码
                showsubmitDialog(id);
            } else {
                submit2();
            }
        }

    }

    /**
     * Posts the full record under the original photo keys. The phone, signature and imei are
     * filled only when checkBox is ticked, and isItAMobilePhone is "0" in that case. A 200 reply
     * opens SuccessActivity under request 1001, whose OK result then closes this screen.
     */
    private void submit2() {
        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("gasMeterNumber", gasMeterNumber);
            requestJson.put("secondFireSource", secondFireSource);
            requestJson.put("cookerSelfExtinguishingDevice", cookerSelfExtinguishingDevice);
            requestJson.put("cookerPhotos", cookerPhotos);
            // org.json drops a key put with null, so with no loaded record the body carries no id.
            requestJson.put("id", databean.data == null ? null : databean.data.id);
            requestJson.put("qrcodeUserId", idzhujian);
            requestJson.put("announciatorIsNormal", announciatorIsNormal);
            requestJson.put("selfClosingValveIsNormal", selfClosingValveIsNormal);
            requestJson.put("isReplaceFastQrCode", "0");
            requestJson.put("gasIsNormal", gasIsNormal);
            requestJson.put("deviceId", deviceId);
            requestJson.put("wallHangingPhotos", wallHangingPhotos);
            requestJson.put("projectOption", projectOption);
            requestJson.put("userName", userName);
            requestJson.put("remarks", TextUtils.isNullorEmpty(edbeizhu.getText().toString()) ? "" : edbeizhu.getText().toString());
            requestJson.put("remarksImg", TextUtils.removeFirstComma(remarksImg));
            requestJson.put("verifyPhoneNumber", checkBox.isChecked() ? verifyphonenumber : "");
            requestJson.put("customerSignature", checkBox.isChecked() ? customerSignature : "");
            requestJson.put("isItAMobilePhone", checkBox.isChecked() ? "0" : "1");
            requestJson.put("panoramicImage", panoramicImage);
            requestJson.put("installationAndDebuggingPhotos", TextUtils.removeFirstComma(installationAndDebuggingPhotos));
            requestJson.put("solenoidValve", solenoidValve);
            requestJson.put("gasMeterNumberPhotos", gasMeterNumberPhotos);
            // The IMEI is added only for ticked submissions and falls back to "" when SystemUtil
            // returns nothing.
            if (checkBox.isChecked()) {
                requestJson.put("imei",
                        TextUtils.isNullorEmpty(SystemUtil.getIMEI(getApplicationContext())) ? "" : SystemUtil.getIMEI(getApplicationContext()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("SECURITYINSPECTIONAN: ", requestJson.toString());
        AsyncHttpUtils.getInstance().postJson(this,
                BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/securityInspectionAndAcceptance",
                requestJson,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().hideLoadingDialog();
                        hideEditDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                        BaseBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                        ZyUtils.getInstance().hideLoadingDialog();
                        if (bean != null) {
                            ToastUtils.show(bean.msg);
                        }
                        hideEditDialog();
                        if (bean != null) {
                            if (bean.code == 200) {
                                startActivityForResult(new Intent(mCurActivity, SuccessActivity.class), 1001);
                            } else if (bean.code == 401 || bean.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                            }

                        }
                    }

                });
    }


    /**
     * Uploads one file and, on code 200, routes the returned URL by requestCode. 1, 3, 5 and 6
     * fill the cooker, wall-hanging, panoramic and gas-meter slots and show their delete buttons;
     * 188 and 199 insert the item into a grid list; 4 changes nothing. images is read only for 188
     * and 199, and callers pass null for the slot codes.
     */
    private void uploadLoadImg(String imgPath, int requestCode, List<LocalMedia> images) {
        ZyUtils.getInstance().showLoadingDialog(this, "上传中");
        File file = new File(imgPath);
        BusinessHttpReqUtils.getInstance().uploadFile(file, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                // A failed upload leaves the slot or grid as it was; the photo has to be taken
                // again.
                ToastUtils.show("上传文件失败：" + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("uploadLoadImg", "onSuccess statusCode = " + statusCode + ", response = " + responseString);
                UploadFileInfoResp resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, UploadFileInfoResp.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (resp != null && resp.code == 200) {
                    switch (requestCode) {
                        case 1:
                            FileUtil.deleteFile(new File(imgPath));
                            llZaojvDel.setVisibility(View.VISIBLE);
                            cookerPhotos = "";
                            cookerPhotos = resp.url;
                            ImageLoaderUtils.loadImage(mCurActivity, cookerPhotos, imgZaojv);
                            break;
                        case 3:
                            FileUtil.deleteFile(new File(imgPath));
                            llBiguanluDel.setVisibility(View.VISIBLE);
                            wallHangingPhotos = "";
                            wallHangingPhotos = resp.url;
                            ImageLoaderUtils.loadImage(mCurActivity, wallHangingPhotos, imgBigualu);
                            break;
                        case 4:
                            break;
                        case 5:
                            FileUtil.deleteFile(new File(imgPath));
                            llQuanjingDel.setVisibility(View.VISIBLE);
                            panoramicImage = "";
                            panoramicImage = resp.url;
                            ImageLoaderUtils.loadImage(mCurActivity, panoramicImage, imgQuanjing);
                            break;
                        case 6:
                            FileUtil.deleteFile(new File(imgPath));
                            llRanqibiaoDel.setVisibility(View.VISIBLE);
                            gasMeterNumberPhotos = "";
                            gasMeterNumberPhotos = resp.url;
                            ImageLoaderUtils.loadImage(mCurActivity, gasMeterNumberPhotos, imgRanqibiao);
                            break;
                        case 188:
                            Log.e("哈哈哈哈: ", resp.url + "");
                            // The grid item keeps its server URL in compressPath, which is the
                            // value duotusub joins on submit.
                            images.get(0).setCompressPath(resp.url);
                            // Index 1 sits right after the add tile, so the newest photo is shown
                            // first.
                            mLocalMediaList.add(1, images.get(0));
                            if (!TextUtils.isNullorEmpty(mLocalMediaList.get(mLocalMediaList.size() - 1).getRealPath())) {
                                FileUtil.deleteFile(new File(mLocalMediaList.get(mLocalMediaList.size() - 1).getRealPath()));
                            } else {
                                FileUtil.deleteFile(new File(mLocalMediaList.get(mLocalMediaList.size() - 1).getPath()));
                            }
                            Log.e("onActivityResultimages: ", mLocalMediaList.size() + "");
                            picAddAdapter.setList(mLocalMediaList);
                            picAddAdapter.notifyDataSetChanged();
                            for (int i = 1; i < mLocalMediaList.size(); i++) {
                                Log.e("onActivityResultimages: ", "哈哈哈哈" + TextUtils.isNullorEmpty(mLocalMediaList.get(i).getCompressPath()));
                            }
                            break;
                        case 199:
                            FileUtil.deleteFile(new File(imgPath));
                            images.get(0).setCompressPath(resp.url);
                            mLocalMediaOtherList.add(1, images.get(0));
                            if (!TextUtils.isNullorEmpty(mLocalMediaOtherList.get(mLocalMediaOtherList.size() - 1).getRealPath())) {
                                FileUtil.deleteFile(new File(mLocalMediaOtherList.get(mLocalMediaOtherList.size() - 1).getRealPath()));
                            } else {
                                FileUtil.deleteFile(new File(mLocalMediaOtherList.get(mLocalMediaOtherList.size() - 1).getPath()));
                            }
                            Log.e("onActivityResultimages: ", mLocalMediaOtherList.size() + "");
                            picOtherAdapter.setList(mLocalMediaOtherList);
                            picOtherAdapter.notifyDataSetChanged();
                            for (int i = 1; i < mLocalMediaOtherList.size(); i++) {
                                Log.e("onActivityResultimages: ", "哈哈哈哈" + TextUtils.isNullorEmpty(mLocalMediaOtherList.get(i).getCompressPath()));
                            }
                            break;
                    }
                } else if (resp != null && (resp.code == 401 || resp.code == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {
                    ToastUtils.show("上传文件失败");
                    ZyUtils.getInstance().hideLoadingDialog();
                }
            }
        });
    }

    /**
     * 改
     */
    private void submitzhenggai1() {
        // Rectification submit. It rebuilds the joined URL strings, then posts to the same
        // endpoint as submit2, but sends the photos under the *Rectification, rectificationPhotos
        // and gasMeterNumberPhotosRec keys. A 200 reply returns RESULT_OK and closes this screen
        // without the success page.
        duotusub();
        Log.e("submitzhenggai1: ", installationAndDebuggingPhotos);
        Log.e("submitzhenggai1: ", installationAndDebuggingPhotosxiugai);
        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("gasMeterNumber", gasMeterNumber);
            requestJson.put("cookerPhotosRectification", cookerPhotos);
            requestJson.put("deviceId", deviceId);
            requestJson.put("wallHangingPhotosRectification", wallHangingPhotos);
            requestJson.put("remarks", TextUtils.isNullorEmpty(edbeizhu.getText().toString()) ? "" : edbeizhu.getText().toString());
            requestJson.put("remarksImg", TextUtils.removeFirstComma(remarksImg));
            requestJson.put("secondFireSource", secondFireSource);
            requestJson.put("cookerSelfExtinguishingDevice", cookerSelfExtinguishingDevice);
            requestJson.put("announciatorIsNormal", announciatorIsNormal);
            requestJson.put("selfClosingValveIsNormal", selfClosingValveIsNormal);
            requestJson.put("isReplaceFastQrCode", "0");
            requestJson.put("gasIsNormal", gasIsNormal);
            requestJson.put("id", databean.data == null ? null : databean.data.id);
            requestJson.put("verifyPhoneNumber", checkBox.isChecked() ? verifyphonenumber : "");
            requestJson.put("customerSignature", checkBox.isChecked() ? customerSignature : "");
            requestJson.put("isItAMobilePhone", checkBox.isChecked() ? "0" : "1");
            requestJson.put("projectOption", projectOption);
            requestJson.put("userName", userName);
            requestJson.put("panoramicImageRectification", panoramicImage);
            requestJson.put("rectificationPhotos", TextUtils.removeFirstComma(installationAndDebuggingPhotos));
            requestJson.put("solenoidValve", solenoidValve);
            requestJson.put("gasMeterNumberPhotosRec", gasMeterNumberPhotos);

            if (checkBox.isChecked()) {
                requestJson.put("imei",
                        TextUtils.isNullorEmpty(SystemUtil.getIMEI(getApplicationContext())) ? "" : SystemUtil.getIMEI(getApplicationContext()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("SECURITYINSPECTIONAN: ", requestJson.toString());
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/securityInspectionAndAcceptance", requestJson,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        ZyUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                        BaseBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                        ZyUtils.getInstance().hideLoadingDialog();
                        if (bean != null) {
                            ToastUtils.show(bean.msg);
                        }
                        hideEditDialog();
                        if (bean != null) {
                            if (bean.code == 200) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else if (bean.code == 401 || bean.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                            }

                        }
                    }

                });
    }

    /**
     * Countdown for the resend button. Each message shows the remaining seconds, decrements resend
     * and posts the next message one second later. Starting from 60 it shows 60 down to 1, and the
     * message after that re-enables the button and resets resend to 60.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (resend <= 0) {
                tvYanzhengma.setText("获取验证码");
                tvYanzhengma.setEnabled(true);
                resend = 60;
            } else {
                tvYanzhengma.setEnabled(false);
                tvYanzhengma.setText("重新发送(" + (resend) + ")");
                resend = resend - 1;
                // 每隔一秒发送一个空的Message，通知handler进行倒计时
                myHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Dismisses and forgets the dialog, cancels the countdown and resets resend, so the next
     * dialog starts fresh. It is also the dialog's dismiss listener, so it can run again when
     * mEditDialog is already null.
     */
    private void hideEditDialog() {
        if (mEditDialog != null) {
            mEditDialog.dismissAllowingStateLoss();
        }
        mEditDialog = null;
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        resend = 60;

    }

    /**
     * Pending countdown messages are removed so none reaches tvYanzhengma after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Adapter callback for a ticked row. It appends obj when the list is empty, or when obj's
     * equipmentProjectId differs from the first entry's.
     */
    @Override
    public void addData(EueryEquipmentGasSecurityIssuesBean.RowsDTO obj) {
        if (datawentinew != null && datawentinew.size() == 0) {
            datawentinew.add(obj);
        } else {
            if (datawentinew != null && datawentinew.size() > 0) {
                if (datawentinew.size() > 0) {
                    Log.e("addDatanew: ", datawentinew.get(0).equipmentProjectId + "");
                    if (!datawentinew.get(0).equipmentProjectId.equals(obj.equipmentProjectId)) {
                        Log.e("addData: ", obj.equipmentProjectId + ",,," + datawentinew.get(0).equipmentProject);
                        datawentinew.add(obj);
                    }
                }
            }
        }
        Log.e("addData1: ", datawentinew.size() + "");
    }

    /**
     * Adapter callback for an unticked row. It removes each entry with the same equipmentProjectId
     * through the iterator, which allows removal during the loop without
     * ConcurrentModificationException.
     */
    @Override
    public void addDel(EueryEquipmentGasSecurityIssuesBean.RowsDTO obj) {
        if (datawentinew != null && datawentinew.size() > 0) {
            Iterator<EueryEquipmentGasSecurityIssuesBean.RowsDTO> iterator = datawentinew.iterator();
            while (iterator.hasNext()) {
                EueryEquipmentGasSecurityIssuesBean.RowsDTO issue = iterator.next();
                // 进行删除操作
                Log.e("addDelnew: ", issue.equipmentProjectId + "");
                Log.e("addDelnew: ", obj.equipmentProjectId + "");
                if (issue.equipmentProjectId.equals(obj.equipmentProjectId)) {
                    Log.e("addDel: ", issue.equipmentProjectId + ",,," + obj.equipmentProject);
                    iterator.remove();
                }
            }
        }
        Log.e("addData: ", datawentinew.size() + "");
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode() {
        // The phone number set by the dialog just before this call forms the last URL path
        // segment; either result only shows a toast.
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getSmsCode/" + verifyphonenumber;
        AsyncHttpUtils.getInstance().get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "sendSmsCode onFailure = " + responseString);
                ToastUtils.show(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "sendSmsCode onSuccess = " + responseString);
                BaseBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                if (bean.code == 200) {
                    ToastUtils.show("验证码发送成功");
                } else {
                    ToastUtils.show(bean.msg);
                }
            }
        });
    }

    /**
     * Builds four-column grids for installation and remark photos. With no record or a replace
     * flag of "1", both start empty and editable; otherwise they are filled from the record's
     * URLs. It runs after each successful geocode, clearing and rebuilding the lists each time.
     */
    private void initPicListView(QuerySecurityInspectionAndAcceptanceBean databean) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 4);
        picListRecyclerView.setLayoutManager(layoutManager);
        piclistviewbeizhu.setLayoutManager(layoutManager1);
        if (databean.data == null) {
            shebeiduotukong();
            otherduotukong();
        } else {
            if ("1".equals(isReplaceFastQrCode)) {
                shebeiduotukong();
                otherduotukong();
            } else {
                shebeiduotu(databean);
                otherduotu(databean);
            }
        }

    }

    /**
     * Resets the installation grid to just the add tile. Tapping an item with a null path, which
     * is the add tile, opens the camera under 188. Tapping a photo previews the list without the
     * tile, so the start index is position - 1.
     */
    private void shebeiduotukong() {
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address, "姓名：" + userName + "——户号：" + gasMeterNumber);
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaList.size() > 0) {
                if (mLocalMediaList.get(position).getPath() == null) {
                    selectPic(188);
                } else {
                    PictureSelector.create(this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                            .isCompress(true)
                            .compressQuality(50)
                            .minimumCompressSize(100)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(9)
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                }
            }
        });
        picListRecyclerView.setAdapter(picAddAdapter);
        picAddAdapter.notifyDataSetChanged();
    }

    /**
     * Splits the record's comma string, preferring rectification photos, into LocalMedia items
     * whose path fields all hold the URL, placed after the add tile; "u1,u2" gives [tile, u1, u2].
     * Ids "0" and "2" get the add adapter; other ids get a view-only grid that opens the zoom view
     * at the tapped position.
     */
    private void shebeiduotu(QuerySecurityInspectionAndAcceptanceBean databean) {
        String photos = TextUtils.isNullorEmpty(databean.data.rectificationPhotos) ?
                databean.data.installationAndDebuggingPhotos : databean.data.rectificationPhotos;
        String[] parts = photos.split(",");
        List<String> list = new ArrayList<>();
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        for (int i = 0; i < parts.length; i++) {
            list.add(parts[i]);
            LocalMedia media = new LocalMedia();
            media.setRealPath(parts[i]);
            media.setPath(parts[i]);
            media.setCompressPath(parts[i]);
            media.setFileName(parts[i]);

            mLocalMediaList.add(media);
            Log.e("initPicListView: ", list.get(i));
        }
        if ("2".equals(id) || "0".equals(id)) {
            picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address, "姓名：" + userName + "——户号：" + gasMeterNumber);
            picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mLocalMediaList.size() > 0) {
                    if (mLocalMediaList.get(position).getPath() == null) {
                        selectPic(188);

                    } else {
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                                .isCompress(true)
                                .compressQuality(50)
                                .minimumCompressSize(100)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(9)
                                .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                    }
                }
            });
            picListRecyclerView.setAdapter(picAddAdapter);
            picAddAdapter.notifyDataSetChanged();
        } else {
            PicShowStringAdapter adapter1 = new PicShowStringAdapter(R.layout.layout_pic_show_item, list);
            picListRecyclerView.setAdapter(adapter1);
            adapter1.notifyDataSetChanged();
            adapter1.setOnItemClickListener((adapter, view, position) -> {
                String item = adapter1.getItem(position);
                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", (Serializable) list);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            });
        }
    }

    /**
     * Same as shebeiduotu but for remark photos under request 199. When remarksImg is empty, ids
     * "1", "3" and "999" hide the grid, and other ids get an empty add grid.
     */
    private void otherduotu(QuerySecurityInspectionAndAcceptanceBean databean) {
        if (TextUtils.isNullorEmpty(databean.data.remarksImg)) {
            if (id.equals("1") || id.equals("3") || id.equals("999")) {
                piclistviewbeizhu.setVisibility(View.GONE);
            } else {
                otherduotukong();
            }
        } else {
            String[] parts = databean.data.remarksImg.split(",");
            List<String> list = new ArrayList<>();
            mLocalMediaOtherList.clear();
            mLocalMediaOtherList.add(new LocalMedia());
            for (int i = 0; i < parts.length; i++) {
                list.add(parts[i]);
                LocalMedia media = new LocalMedia();
                media.setRealPath(parts[i]);
                media.setPath(parts[i]);
                media.setFileName(parts[i]);
                media.setCompressPath(parts[i]);

                mLocalMediaOtherList.add(media);
                Log.e("initPicListView: ", list.get(i));
            }
            if ("2".equals(id) || "0".equals(id)) {
                picOtherAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaOtherList, address, "姓名：" + userName + "——户号：" + gasMeterNumber);
                picOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (mLocalMediaOtherList.size() > 0) {
                        if (mLocalMediaOtherList.get(position).getPath() == null) {
                            selectPic(199);
                        } else {
                            PictureSelector.create(this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                                    .isCompress(true)
                                    .compressQuality(50)
                                    .minimumCompressSize(100)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(9)
                                    .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaOtherList));
                        }
                    }
                });
                piclistviewbeizhu.setAdapter(picOtherAdapter);
                picOtherAdapter.notifyDataSetChanged();
            } else {
                PicShowStringAdapter adapter1 = new PicShowStringAdapter(R.layout.layout_pic_show_item, list);
                piclistviewbeizhu.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
                adapter1.setOnItemClickListener((adapter, view, position) -> {
                    String item = adapter1.getItem(position);
                    Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                    intent.putExtra("dataBean", (Serializable) list);
                    intent.putExtra("currentPosition", position);
                    startActivity(intent);
                });
            }
        }
    }

    /**
     * Empty remark grid with the same tap rules as shebeiduotukong, but camera results come back
     * under 199.
     */
    private void otherduotukong() {
        mLocalMediaOtherList.clear();
        mLocalMediaOtherList.add(new LocalMedia());
        picOtherAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaOtherList, address, "姓名：" + userName + "——户号：" + gasMeterNumber);
        picOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaOtherList.size() > 0) {
                if (mLocalMediaOtherList.get(position).getPath() == null) {
                    selectPic(199);
                } else {
                    PictureSelector.create(this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                            .isCompress(true)
                            .compressQuality(50)
                            .minimumCompressSize(100)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(9)
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaOtherList));
                }
            }
        });
        piclistviewbeizhu.setAdapter(picOtherAdapter);
        picOtherAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the items from index 1 on, dropping the add tile; [tile, a, b] gives [a, b], so grid
     * position p is preview index p - 1.
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> mLocalMediaList) {
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 1; i < mLocalMediaList.size(); i++) {
            media.add(mLocalMediaList.get(i));
        }
        return media;
    }


    /**
     * 选取照片
     */
    private void selectPic(int i) {
        // Opens the camera once the camera permission is granted, with quality 50 and a minimum
        // compress size of 100; the result comes back under 188 or 199.
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(i);
        });
    }

    /**
     * One listener body serves every group by switching on the checked button id and writing the
     * matching answer code. Picking ranqi_no clears datawentinew, unticks each catalogue row and
     * hides the list, so a later ranqi_yes starts with no issues selected. It reads list.rows, so
     * it must be attached after the catalogue has loaded.
     */
    public void setupRadioButtons(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.baojingqi_no:
                        announciatorIsNormal = "1";
                        break;
                    case R.id.baojingqi_yes:
                        announciatorIsNormal = "0";
                        break;
                    case R.id.baojingqi_weianzhuang:
                        announciatorIsNormal = "999";
                        break;
                    case R.id.diancifa_yes:
                        solenoidValve = "0";
                        break;
                    case R.id.diancifa_no:
                        solenoidValve = "1";
                        break;
                    case R.id.rb_zibifa_no:
                        selfClosingValveIsNormal = "1";
                        break;
                    case R.id.rb_zibifa_yes:
                        selfClosingValveIsNormal = "0";
                        break;
                    case R.id.ranqi_no:
                        gasIsNormal = "1";
                        datawentinew.clear();
                        for (int i = 0; i < list.rows.size(); i++) {
                            list.rows.get(i).ischenck = false;
                        }
                        recyclerView.setVisibility(View.GONE);
                        queryEquipmentGasSecurityIssuesAdapter.setList(list.rows);
                        queryEquipmentGasSecurityIssuesAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ranqi_yes:
                        recyclerView.setVisibility(View.VISIBLE);
                        gasIsNormal = "0";
                        break;
                    case R.id.dier_huoyuan_yes:
                        secondFireSource = "0";
                        break;
                    case R.id.dier_huoyuan_no:
                        secondFireSource = "1";
                        break;
                }
            }
        });
    }

    /**
     * Inserts the current millis after "IMG_CMP_" in the file name, so ".../IMG_CMP_a.jpg" becomes
     * ".../IMG_CMP_<millis>_a.jpg". The file is renamed and the first item's compressPath is
     * pointed at the result. When the path lacks "IMG_CMP_", newimg equals img. On IOException the
     * compress path is left unchanged.
     */
    private static void getnewpath(String img, List<LocalMedia> images) {
        try {
            String newimg = img.replace("IMG_CMP_", "IMG_CMP_" + System.currentTimeMillis() + "_");
            String path = FileRenamer.renameFile(img, newimg);
            images.get(0).setCompressPath(path);
        } catch (IOException e) {

        }
    }

    interface OnGenderSelectedListener {
        void onGenderSelected(String pic);
    }

    /**
     * Rebuilds both comma strings from the grid lists, dropping the add tile at index 0 and
     * joining the compressPath values. [tile, u1, u2] gives "u1,u2", and a list holding only the
     * tile gives "". Each grid list must already hold its tile, since remove(0) on an empty copy
     * throws.
     */
    private void duotusub() {
        installationAndDebuggingPhotos = "";
        mNeedUploadImgList.clear();
        mNeedUploadImgList.addAll(mLocalMediaList);
        mNeedUploadImgList.remove(0);
        remarksImg = "";
        mNeedUploadImgOtherList.clear();
        mNeedUploadImgOtherList.addAll(mLocalMediaOtherList);
        mNeedUploadImgOtherList.remove(0);
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < mNeedUploadImgList.size(); i++) {
            stringBuilder.append(mNeedUploadImgList.get(i).getCompressPath());
            // The comma is appended only between items, so no trailing comma is produced.
            if (i < mNeedUploadImgList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        installationAndDebuggingPhotos = stringBuilder.toString();
        Log.e("installationAndDebuggingPhotos: ", installationAndDebuggingPhotos);
        StringBuilder remarksImgs = new StringBuilder();
        for (int i = 0; i < mNeedUploadImgOtherList.size(); i++) {
            remarksImgs.append(mNeedUploadImgOtherList.get(i).getCompressPath());
            if (i < mNeedUploadImgOtherList.size() - 1) {
                remarksImgs.append(",");
            }
        }
        remarksImg = remarksImgs.toString();
        Log.e("remarksImg: ", remarksImg);
    }

    public interface UploadAllImgCallback {
        void onUploadSuccess();
    }
}
