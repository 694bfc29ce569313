/*
 * Shows one device's installation record and lets the user either review it or, in some states,
 * edit it. The record is loaded from the server by the device id carried in the starting intent.
 * The bindingStatus of that intent record picks the mode. "0" and "2" give an editable form with
 * an issue checklist, photo grids that accept new camera shots, and a signature capture. Any other
 * value locks the radio groups and text fields and shows photos and issues read-only. initView
 * builds the views and chooses adapters, initData starts the detail request, and its success
 * handler fills the form and then, in editable modes, fetches the full issue list. Choices are
 * kept as "0"/"1" string flags and in datawentinew, which the issue adapter updates through
 * addData and addDel.
 */
package com.ky.luancheng.activity.equipmentInstallation.check.zhenggai;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.AnjianyanshouClientSignActivity;
import com.ky.luancheng.activity.zoom.ImageZoomActivity;
import com.ky.luancheng.adapter.PicAddnameAdapter;
import com.ky.luancheng.adapter.PicShowStringAdapter;
import com.ky.luancheng.adapter.QueryEquipmentGasSecurityIssuesAdapter;
import com.ky.luancheng.adapter.QueryEquipmentGasSecurityIssuescheckAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.EueryEquipmentGasSecurityIssuesBean;
import com.ky.luancheng.model.QuerySecurityInspectionAndAcceptanceBean;
import com.ky.luancheng.model.VerificationRecordDetailsBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.ImageLoader.GlideEngine;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the issue adapter's listener so that, in editable modes, ticking a row calls addData
 * and unticking it calls addDel on this activity.
 */
public class CheckShebeiAnzhuanginfoActivity extends BaseActivity implements QueryEquipmentGasSecurityIssuesAdapter.Listner {
    private ImageView imgBaojingqi, imgXinpianErweima;
    /**
     * Five yes/no groups; rgbaojingqi and rgZibifa also hold a third "未安装" button. All five are
     * locked by RadioGroupenable in read-only modes and wired by setupRadioButtons in editable
     * ones.
     */
    private RadioGroup rgbaojingqi, rgZibifa, rgRanqi, rgCizhuan, rgDierHuoyuan;
    private RadioButton baojingqi_no, baojingqi_yes, baojingqi_weianzhuang,
            rb_zibifa_weianzhuang, rb_zibifa_no, rb_zibifa_yes,
            ranqi_no, ranqi_yes,
            zaojv_no, zaojv_yes,
            dier_huoyuan_no, dier_huoyuan_yes;
    private EditText edbeizhu, edDianlu;

    private RecyclerView picListRecyclerView, piclistviewbeizhu;
    private PicAddnameAdapter picAddAdapter, picOtherAdapter;
    private LinearLayout llBaojingqiDel, llXinpianErweimaDel, llAijianDel, llDaincifaDel;
    private LinearLayout ll_qianziqueren;
    /**
     * Holds rowsDTO1.bindingStatus and acts as the mode switch for the whole screen: "0" and "2"
     * are editable, "2" also shows the finalRejection text and clears the signature, and "1", "3"
     * and "999" hide an empty remark-photo grid.
     */
    private String id;
    /**
     * String flags written by setupRadioButtons: button1 is "0"/"1" from the alarm group, and
     * button2 is "0", "1" or "2" from the zibifa group. button3 and button4 are also overwritten
     * from the server record on load.
     */
    private String button1 = "0";
    private String button2 = "0";
    private String button3 = "0";
    private String button4 = "0";
    private String checkBoxtype = "0";//是否使用自己手机
    /**
     * Copied from the server record on load and later changed by the zaojv and dier_huoyuan radio
     * buttons. extensionLine is only copied from the server here.
     */
    private String wallTiles = "0";
    private String dualGasSources = "0";
    private String extensionLine = "0";
    private String selfFundedDevice = "0";
    private LinearLayout llQianzi;
    private CheckBox checkBox;
    private ImageView imgHehuqianz;
    private TextView tvQianzi, tvConQianzi, tvYanzhengma, tvBianhaoNumben, tvbohui;
    private LinearLayout llSub;
    private LinearLayout llRanqiXianluZhenggai;
    private LinearLayout llbohui;
    private ImageView imgKehuqianziDel;

    private RecyclerView recyclerView;
    private QueryEquipmentGasSecurityIssuesAdapter queryEquipmentGasSecurityIssuesAdapter;
    private QueryEquipmentGasSecurityIssuescheckAdapter queryEquipmentGasSecurityIssuescheckAdapter;
    /**
     * Emptied when a rejected record ("2") is reloaded, and replaced by the "url" extra returned
     * from the signing screen under request code 1000.
     */
    private String customerSignature = "";//客户签字图片地址
    private String securityPhotos = "";//安检相关图片地址
    private String verifyphonenumber = "";//手机号码
    /**
     * Set on load to the rectification photo when one exists, otherwise to the original alarm
     * photo. The delete link resets it to "".
     */
    private String alarmInstallationPhotos;//报警器安装图
    private String installationPhotoOfChipQrCode;//芯片二维码
    private String installationAndDebuggingPhotos = "";//安装调试照片
    private String remarksImg = "";//备注图片
    private String alarmInstallationPhotosRectification;
    private String photoOfChipQrCodeRectification;
    private String rectificationPhotos;
    private String solenoidValve;
    private String[] count;
    /**
     * Backing list of the installation-photo grid. Index 0 is always an empty LocalMedia used as
     * the "add" tile, and later entries are loaded or newly captured photos. mNeedUploadImgList
     * receives only the new camera captures, not the ones built from server URLs.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    private List<LocalMedia> mLocalMediaOtherList = new ArrayList<>();
    private List<LocalMedia> mNeedUploadImgList = new ArrayList<>();
    private List<LocalMedia> mNeedUploadImgOtherList = new ArrayList<>();
    private int mCurUploadImgIndex = 0;
    private int mCurUploadOtherImgIndex = 0;

    /**
     * Snapshots of the alarm and chip photo URLs taken right after loading, kept apart from the
     * working fields that the delete links can clear.
     */
    private String alarmInstallationPhotosxiugai = "";//报警器安装图
    private String installationPhotoOfChipQrCodexiugai = "";//芯片二维码
    private String solenoidValvexiugai = "";//电磁阀
    private String securityPhotosxiugai = "";//整改照片

    //判断是哪一种检定
    private String typecheck = "";

    /**
     * Stays "" in this code and is handed unchanged to every PicAddnameAdapter together with the
     * name/meter-number caption.
     */
    private String address = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anjian_yanshou;
    }

    @Override
    protected void initView() {
        // The "rowsDTO" extra must be present; its bindingStatus sets the mode and its deviceId,
        // userName and gasMeterNumber are used later by the detail request and photo captions.
        rowsDTO1 = (VerificationRecordDetailsBean.DataDTO) getIntent().getSerializableExtra("rowsDTO");
        id = rowsDTO1.bindingStatus;

        Log.e("initViewid: ", id);
        llSub = findView(R.id.ll_sub);
        // Opens the signing screen with request code 1000; onActivityResult reads the returned
        // "url" and shows it in imgHehuqianz.
        tvQianzi = findView(R.id.tv_qianzi, v -> {
            startActivityForResult(new Intent(mCurActivity, AnjianyanshouClientSignActivity.class), 1000);
        });
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "设备安装");
        llbohui = findView(R.id.ll_bohui);
        tvbohui = findView(R.id.tv_bohui);
        imgBaojingqi = findView(R.id.img_baojingqi);
        imgXinpianErweima = findView(R.id.img_xinpian_erweima);
        llBaojingqiDel = findView(R.id.ll_baojingqi_del);
        llXinpianErweimaDel = findView(R.id.ll_xinpian_erweima_del);
        llAijianDel = findView(R.id.ll_aijian_del);
        llDaincifaDel = findView(R.id.ll_daincifa_del);

        // Deleting a photo hides its delete link, clears the stored URL and puts back the add_pic
        // placeholder image, so the photo is gone from this screen's state and not only from view.
        llBaojingqiDel.setOnClickListener(v -> {
            llBaojingqiDel.setVisibility(View.GONE);
            alarmInstallationPhotos = "";
            imgBaojingqi.setImageResource(R.mipmap.add_pic);
        });
        llXinpianErweimaDel.setOnClickListener(v -> {
            llXinpianErweimaDel.setVisibility(View.GONE);
            installationPhotoOfChipQrCode = "";
            imgXinpianErweima.setImageResource(R.mipmap.add_pic);
        });

        picListRecyclerView = findView(R.id.pic_list_view);
        piclistviewbeizhu = findView(R.id.pic_list_view_beizhu);

        edbeizhu = findView(R.id.ed_beizhu);
        edDianlu = findView(R.id.ed_dianlu);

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
        rb_zibifa_weianzhuang = findView(R.id.rb_zibifa_weianzhuang);
        ranqi_no = findView(R.id.ranqi_no);
        ranqi_yes = findView(R.id.ranqi_yes);
        zaojv_no = findView(R.id.zaojv_no);
        zaojv_yes = findView(R.id.zaojv_yes);
        dier_huoyuan_no = findView(R.id.dier_huoyuan_no);
        dier_huoyuan_yes = findView(R.id.dier_huoyuan_yes);


        recyclerView = findView(R.id.recyclerView);

        // Two-column grid for the issue checklist.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CheckShebeiAnzhuanginfoActivity.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is fixed here by mode. Editable modes get the listener-backed adapter; all
        // others get the check-only one. Later code relies on this: the check adapter is touched
        // only when id is not "0"/"2", and the editable adapter only from paths that run when it
        // is.
        if (id.equals("0") || id.equals("2")) {
            queryEquipmentGasSecurityIssuesAdapter = new QueryEquipmentGasSecurityIssuesAdapter(this, R.layout.item_queryequipmentgascecurityissues, new ArrayList<>(),
                    this
            );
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

        // Initial enable state only; the detail response disables the checkbox again for read-only
        // modes and re-enables it for "0".
        if (id.equals("0") || id.equals("2")) {
            checkBox.setEnabled(true);
        } else {
            checkBox.setEnabled(false);

        }

        // Checking shows the signature area and sets checkBoxtype to "1"; unchecking hides it and
        // sets "0". This also runs when getdatayancshou calls setChecked, so loading a record
        // toggles these views too.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBoxtype = "1";
                    llQianzi.setVisibility(View.VISIBLE);
                    tvQianzi.setVisibility(View.VISIBLE);
                } else {
                    checkBoxtype = "0";
                    llQianzi.setVisibility(View.GONE);
                    tvQianzi.setVisibility(View.GONE);
                }
            }
        });
        tvConQianzi = findView(R.id.tv_con_qianzi);

    }

    /**
     * Disables each RadioButton child of the group so none can be changed. The group itself stays
     * enabled, and non-RadioButton children are left alone.
     */
    private static void RadioGroupenable(RadioGroup radioGroup) {
        int count = radioGroup.getChildCount();
        for (int i = 0; i < count; ++i) {
            View view = radioGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                RadioButton rb = (RadioButton) view;
                rb.setEnabled(false);
            }
        }
    }

    /**
     * Fetches the saved installation record for deviceId and fills the form from it. On failure it
     * only logs, hides the loading dialog and shows a toast, so the form keeps its empty defaults.
     * On success in an editable mode it chains to getQUERYEQUIPMENTGASSECURITYISSUES, which needs
     * databean already set.
     */
    private void getdatayancshou(String deviceId) {
        RequestParams params = new RequestParams();
        params.put("deviceId", deviceId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryUserInstallationInformation", params, new TextHttpResponseHandler() {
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
                // databean is stored in a field because the issue-list callback reads it later.
                // initPicListView runs before the null check because it handles data == null
                // itself by building empty grids.
                databean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QuerySecurityInspectionAndAcceptanceBean.class);
                initPicListView(databean);
                if (databean.data != null) {

                    // An empty remark is shown as "无" rather than a blank field.
                    edbeizhu.setText(TextUtils.isNullorEmpty(databean.data.remarks) ? "无" : databean.data.remarks);


                    // For a rejected record the rejection text is shown and any earlier signature
                    // is dropped: the field is emptied and the image replaced by a blank drawable,
                    // so a new signature is needed. The sign button reappears only when
                    // isItAMobilePhone is "0".
                    if ("2".equals(id)) {
                        //驳回之后清空签字图片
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
                    // Read-only modes lock the text fields, checkbox and all five radio groups.
                    // Editable modes instead reveal the four delete links for the single photos.
                    if (!"2".equals(id) && !"0".equals(id)) {
                        edbeizhu.setEnabled(false);
                        checkBox.setEnabled(false);
                        edDianlu.setEnabled(false);

                        RadioGroupenable(rgbaojingqi);
                        RadioGroupenable(rgZibifa);
                        RadioGroupenable(rgRanqi);
                        RadioGroupenable(rgCizhuan);
                        RadioGroupenable(rgDierHuoyuan);

                    } else {
                        llBaojingqiDel.setVisibility(View.VISIBLE);
                        llXinpianErweimaDel.setVisibility(View.VISIBLE);
                        llDaincifaDel.setVisibility(View.VISIBLE);
                        llAijianDel.setVisibility(View.VISIBLE);
                    }
                    Log.e("onSuccessid0: ", id);
                    // Mode "0" re-enables the checkbox after the block above; mode "2" keeps the
                    // state set in initView.
                    if ("0".equals(id)) {
                        checkBox.setEnabled(true);
                    }


                    //报警器安装图
                    alarmInstallationPhotos = TextUtils.isNullorEmpty(databean.data.alarmInstallationPhotosRectification) ? databean.data.alarmInstallationPhotos : databean.data.alarmInstallationPhotosRectification;
                    // A rectification photo, when present, is preferred over the original. For
                    // example, with alarmInstallationPhotos "a.jpg" and
                    // alarmInstallationPhotosRectification "b.jpg", imgBaojingqi shows "b.jpg";
                    // with an empty rectification it shows "a.jpg".
                    ImageLoaderUtils.loadImage(mCurActivity, alarmInstallationPhotos, imgBaojingqi);

                    //芯片二维码
                    installationPhotoOfChipQrCode = TextUtils.isNullorEmpty(databean.data.photoOfChipQrCodeRectification) ? databean.data.installationPhotoOfChipQrCode : databean.data.photoOfChipQrCodeRectification;
                    // Same rule for the chip QR photo: photoOfChipQrCodeRectification wins over
                    // installationPhotoOfChipQrCode whenever it is not empty.
                    ImageLoaderUtils.loadImage(mCurActivity, installationPhotoOfChipQrCode, imgXinpianErweima);


                    // Keeps a copy of the loaded URLs before any delete link can clear the working
                    // fields.
                    alarmInstallationPhotosxiugai = alarmInstallationPhotos;
                    installationPhotoOfChipQrCodexiugai = installationPhotoOfChipQrCode;
                    // Flags are taken straight from the server record here, because the radio
                    // listeners that would otherwise set them are not yet attached.
                    button3 = databean.data.button3;
                    button4 = databean.data.button4;
                    wallTiles = databean.data.wallTiles;
                    dualGasSources = databean.data.dualGasSources;
                    extensionLine = databean.data.extensionLine;

                    // Only "1" counts as yes; null or any other value selects the "no" button.
                    // These setChecked calls trigger no flag updates, since setupRadioButtons
                    // attaches the listeners only after the issue list arrives.
                    if ("1".equals(databean.data.button3)) {
                        ranqi_no.setChecked(false);
                        ranqi_yes.setChecked(true);
                    } else {
                        ranqi_yes.setChecked(false);
                        ranqi_no.setChecked(true);
                    }
                    if ("1".equals(databean.data.wallTiles)) {
                        zaojv_no.setChecked(false);
                        zaojv_yes.setChecked(true);
                    } else {
                        zaojv_no.setChecked(true);
                        zaojv_yes.setChecked(false);
                    }
                    if ("1".equals(databean.data.dualGasSources)) {
                        dier_huoyuan_no.setChecked(false);
                        dier_huoyuan_yes.setChecked(true);
                    } else {
                        dier_huoyuan_no.setChecked(true);
                        dier_huoyuan_yes.setChecked(false);
                    }

                    // isItAMobilePhone "0" maps to a checked box and checkBoxtype "1". setChecked
                    // also fires the checkbox listener, which shows or hides the signature views
                    // to match.
                    if ("0".equals(databean.data.isItAMobilePhone)) {
                        checkBox.setChecked(true);
                        checkBoxtype = "1";
                    } else {
                        checkBox.setChecked(false);
                        checkBoxtype = "0";
                    }

                    // Runs after the setChecked above. In mode "0" it hides the sign button the
                    // checkbox listener may just have shown. Both editable modes show the submit
                    // bar, and read-only modes hide it.
                    if ("0".equals(id)) {
                        tvQianzi.setVisibility(View.GONE);
                        llSub.setVisibility(View.VISIBLE);
                    } else if ("2".equals(id)) {
                        llSub.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("onSuccessid2: ", id);
                        llSub.setVisibility(View.GONE);
                    }

                    // Editable modes load the full issue list so rows can be ticked. Read-only
                    // modes show only the record's own projectIssues in the check adapter.
                    if (id.equals("0") || id.equals("2")) {
                        getQUERYEQUIPMENTGASSECURITYISSUES();
                    } else {
                        queryEquipmentGasSecurityIssuescheckAdapter.setList(databean.data.projectIssues == null ? null : databean.data.projectIssues);
                        queryEquipmentGasSecurityIssuescheckAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With no saved record, editable modes still load the full issue list so a new
                    // selection can be made from scratch.
                    if (id.equals("0") || id.equals("2")) {
                        getQUERYEQUIPMENTGASSECURITYISSUES();
                    }

                }
            }
        });
    }

    /**
     * Loads every available gas-safety issue, pre-ticks those already in the saved record, then
     * attaches the radio listeners and fills the editable adapter. It is called only after
     * databean is set.
     */
    private void getQUERYEQUIPMENTGASSECURITYISSUES() {

        RequestParams params = new RequestParams();
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryEquipmentGasSecurityIssues", params, new TextHttpResponseHandler() {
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
                // Stored in the list field, because the ranqi_no handler later resets the ischenck
                // flag on these same rows.
                list = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, EueryEquipmentGasSecurityIssuesBean.class);

                // Rows matched by equipmentProjectId are flagged and added to datawentinew. For
                // example, saved issues [P1] against rows [P1, P2] leave P1 ticked, P2 unticked,
                // and datawentinew = [P1]. Each saved issue is compared with every row, so a row
                // is added once for each matching saved issue.
                if (databean.data != null && databean.data.projectIssues != null) {
                    //设备安装集合
                    for (int i = 0; i < databean.data.projectIssues.size(); i++) {
                        String equipmentProjectId = databean.data.projectIssues.get(i).equipmentProjectId;
                        Log.e("onSuccess1: ", equipmentProjectId);
                        //全部列表集合
                        for (int j = 0; j < list.rows.size(); j++) {
                            Log.e("onSuccess2: ", list.rows.get(j).equipmentProjectId);
                            if (equipmentProjectId.equals(list.rows.get(j).equipmentProjectId)) {
                                list.rows.get(j).ischenck = true;
                                datawentinew.add(list.rows.get(j));
                            }
                        }
                    }

                }


                // Listeners are attached only now, after the earlier setChecked calls, so loading
                // values does not fire them. This also keeps the ranqi_no handler from running
                // before list is loaded.
                setupRadioButtons(rgbaojingqi);
                setupRadioButtons(rgZibifa);
                setupRadioButtons(rgRanqi);
                setupRadioButtons(rgCizhuan);
                setupRadioButtons(rgDierHuoyuan);

                // The adapter receives list.rows itself, so the ischenck flags set above and later
                // by the radio handler are the ones it shows.
                queryEquipmentGasSecurityIssuesAdapter.setList(list.rows);
                queryEquipmentGasSecurityIssuesAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void initData() {
        // Starts the detail request using the device id from the intent record. initView must have
        // run first so that rowsDTO1 and the views exist.
        getdatayancshou(rowsDTO1.deviceId);
    }

    private QuerySecurityInspectionAndAcceptanceBean databean;

    /**
     * A cancelled result is ignored. An OK result is routed by request code: 1000 for the
     * signature, 1001 to close this screen, and 188/199 for camera photos in the two grids.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                customerSignature = data.getStringExtra("url");

                ImageLoaderUtils.loadImage(this, customerSignature, imgHehuqianz);
            } else if (requestCode == 1001) {
                // A result for request 1001 closes this screen as well and passes RESULT_OK back
                // to the caller.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 188) {
                // New camera photos are appended after the placeholder and existing photos, and
                // are also queued in the upload list. The adapter shares mLocalMediaList, so
                // notifying it shows them at once.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mLocalMediaList.addAll(selectList);
                mNeedUploadImgList.addAll(selectList);
                picAddAdapter.notifyDataSetChanged();
            } else if (requestCode == 199) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mLocalMediaOtherList.addAll(selectList);
                mNeedUploadImgOtherList.addAll(selectList);
                picOtherAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Issues currently ticked in editable modes. It is filled from the saved record, grown by
     * addData, shrunk by addDel, and cleared when ranqi_no is chosen.
     */
    private List<EueryEquipmentGasSecurityIssuesBean.RowsDTO> datawentinew = new ArrayList<>();
    private EueryEquipmentGasSecurityIssuesBean list;

    @Override
    public void addData(EueryEquipmentGasSecurityIssuesBean.RowsDTO obj) {
        if (datawentinew != null && datawentinew.size() == 0) {
            datawentinew.add(obj);
        } else if (datawentinew != null && datawentinew.size() > 0) {
            if (datawentinew.size() > 0) {
                Log.e("addDatanew: ", "" + datawentinew.get(0).equipmentProjectId);
                if (!(datawentinew.get(0).equipmentProjectId.equals(obj.equipmentProjectId))) {

                    Log.e("addData: ", obj.equipmentProjectId + ",,," + datawentinew.get(0).equipmentProject);
                    datawentinew.add(obj);
                }

            }
        }

        Log.e("addData1: ", "" + datawentinew.size());
    }

    @Override
    public void addDel(EueryEquipmentGasSecurityIssuesBean.RowsDTO obj) {
        if (datawentinew != null && datawentinew.size() > 0) {
            // Removal goes through Iterator.remove, which lets entries be deleted while the list
            // is being walked.
            for (Iterator<EueryEquipmentGasSecurityIssuesBean.RowsDTO> it = datawentinew.iterator(); it.hasNext(); ) {
                EueryEquipmentGasSecurityIssuesBean.RowsDTO issue = it.next();
                Log.e("addDelnew: ", "" + issue.equipmentProjectId);
                Log.e("addDelnew: ", "" + obj.equipmentProjectId);
                if ((issue.equipmentProjectId.equals(obj.equipmentProjectId))) {
                    Log.e("addDel: ", issue.equipmentProjectId + ",,," + obj.equipmentProject);
                    it.remove();
                }
            }

        }

        Log.e("addData: ", "" + datawentinew.size());
    }

    /**
     * Sets both photo grids to four columns, then fills them either with a lone add tile (no
     * record data) or from the record's comma-separated URL strings.
     */
    private void initPicListView(QuerySecurityInspectionAndAcceptanceBean databean) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CheckShebeiAnzhuanginfoActivity.this, 4);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(CheckShebeiAnzhuanginfoActivity.this, 4);
        picListRecyclerView.setLayoutManager(gridLayoutManager);
        piclistviewbeizhu.setLayoutManager(gridLayoutManager2);
        if (databean.data == null) {
            shebeiduotukong();
            otherduotukong();
        } else {
            shebeiduotu(databean);
            otherduotu(databean);
        }
    }

    /**
     * Fills the remark-photo grid from remarksImg. When it is empty, ids "1", "3" and "999" hide
     * the grid; any other id gets a lone add tile.
     */
    private void otherduotu(QuerySecurityInspectionAndAcceptanceBean databean) {
        //备注图片
        if (TextUtils.isNullorEmpty(databean.data.remarksImg)) {
            if (id.equals("1") || id.equals("3") || id.equals("999")) {
                piclistviewbeizhu.setVisibility(View.GONE);
            } else {
                otherduotukong();
            }
        } else {
            // URLs are comma-separated; "x.jpg,y.jpg" gives two photos, and the list becomes
            // [placeholder, x.jpg, y.jpg].
            String strArray[] = databean.data.remarksImg.split(",");
            List<String> arraylist = new ArrayList<>();
            mLocalMediaOtherList.clear();
            // The empty LocalMedia at index 0 has a null path, and the click handler uses that to
            // tell the add tile from a real photo.
            mLocalMediaOtherList.add(new LocalMedia());

            for (int i = 0; i < strArray.length; i++) {
                arraylist.add(strArray[i]);

                LocalMedia localMedia = new LocalMedia();
                localMedia.setRealPath(strArray[i]);
                localMedia.setPath(strArray[i]);
                localMedia.setFileName(strArray[i]);
                localMedia.setCompressPath(strArray[i]);
                mLocalMediaOtherList.add(localMedia);

                Log.e("initPicListView: ", arraylist.get(i));
            }

            // Editable modes use the add-capable adapter on the shared mLocalMediaOtherList. Other
            // modes show a plain URL list that opens the zoom screen.
            if ("2".equals(id) || "0".equals(id)) {

                picOtherAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaOtherList, address, "姓名：" + rowsDTO1.userName + "——户号：" + rowsDTO1.gasMeterNumber);
                picOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (mLocalMediaOtherList.size() > 0) {
                        // A null path means the add tile, which opens the camera with request 199.
                        // Any other tap opens a preview of the photos only. position - 1 accounts
                        // for the placeholder: tapping position 2 opens preview index 1 of the
                        // list without the placeholder.
                        if (mLocalMediaOtherList.get(position).getPath() == null) {
                            //是空的
                            selectPic(199);
                        } else {
                            PictureSelector.create(CheckShebeiAnzhuanginfoActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .isCompress(true)
                                    .compressQuality(50)
                                    .minimumCompressSize(100)
                                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .maxSelectNum(9)
                                    .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaOtherList));
                        }
                    }

                });
                piclistviewbeizhu.setAdapter(picOtherAdapter);
                picOtherAdapter.notifyDataSetChanged();
            } else {
                // Read-only grid built from the bare URL list, with no placeholder, so tap
                // positions match arraylist indexes directly.
                PicShowStringAdapter shebeiduoAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, arraylist);
                piclistviewbeizhu.setAdapter(shebeiduoAdapter);
                shebeiduoAdapter.notifyDataSetChanged();

                shebeiduoAdapter.setOnItemClickListener((adapter, view, position) -> {
                    String mUrl = shebeiduoAdapter.getItem(position);

                    Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);

                    // The whole URL list and the tapped index are passed to the zoom screen so it
                    // can open on the chosen photo.
                    intent.putExtra("dataBean", (Serializable) arraylist);
                    intent.putExtra("currentPosition", position);
                    startActivity(intent);

                });
            }


        }
    }

    private void shebeiduotu(QuerySecurityInspectionAndAcceptanceBean databean) {
        // The installation grid prefers rectificationPhotos and falls back to
        // installationAndDebuggingPhotos when that is empty. Unlike the remark grid, no mode hides
        // it.
        String securityPhotos = TextUtils.isNullorEmpty(databean.data.rectificationPhotos) ? databean.data.installationAndDebuggingPhotos : databean.data.rectificationPhotos;

        // A null string becomes an empty array, so only the placeholder tile is added.
        String strArray[] = securityPhotos == null ? new String[0] : securityPhotos.split(",");
        List<String> arraylist = new ArrayList<>();
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());

        for (int i = 0; i < strArray.length; i++) {
            arraylist.add(strArray[i]);

            LocalMedia localMedia = new LocalMedia();
            localMedia.setRealPath(strArray[i]);
            localMedia.setPath(strArray[i]);
            localMedia.setCompressPath(strArray[i]);
            localMedia.setFileName(strArray[i]);
            mLocalMediaList.add(localMedia);

            Log.e("initPicListView: ", arraylist.get(i));
        }

        // Same mode split as the remark grid, except the add tile requests code 188 so the result
        // lands in mLocalMediaList.
        if ("2".equals(id) || "0".equals(id)) {

            picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address, "姓名：" + rowsDTO1.userName + "——户号：" + rowsDTO1.gasMeterNumber);
            picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mLocalMediaList.size() > 0) {
                    if (mLocalMediaList.get(position).getPath() == null) {
                        //是空的
                        selectPic(188);
                    } else {
                        PictureSelector.create(CheckShebeiAnzhuanginfoActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .isCompress(true)
                                .compressQuality(50)
                                .minimumCompressSize(100)
                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .maxSelectNum(9)
                                .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                    }
                }

            });
            picListRecyclerView.setAdapter(picAddAdapter);
            picAddAdapter.notifyDataSetChanged();
        } else {
            PicShowStringAdapter shebeiduoAdapter = new PicShowStringAdapter(R.layout.layout_pic_show_item, arraylist);
            picListRecyclerView.setAdapter(shebeiduoAdapter);
            shebeiduoAdapter.notifyDataSetChanged();

            shebeiduoAdapter.setOnItemClickListener((adapter, view, position) -> {
                String mUrl = shebeiduoAdapter.getItem(position);

                Intent intent = new Intent(getCurActivity(), ImageZoomActivity.class);
                intent.putExtra("dataBean", (Serializable) arraylist);
                intent.putExtra("currentPosition", position);

                startActivity(intent);
            });
        }
    }

    /**
     * Resets the remark grid to just the add tile and binds a new editable adapter. It is used
     * when the record is missing or, in editable modes, has no remark photos.
     */
    private void otherduotukong() {
        mLocalMediaOtherList.clear();
        mLocalMediaOtherList.add(new LocalMedia());
        picOtherAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaOtherList, address, "姓名：" + rowsDTO1.userName + "——户号：" + rowsDTO1.gasMeterNumber);
        picOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaOtherList.size() > 0) {
                if (mLocalMediaOtherList.get(position).getPath() == null) {
                    //是空的
                    selectPic(199);
                } else {
                    PictureSelector.create(CheckShebeiAnzhuanginfoActivity.this)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                            .isCompress(true)
                            .compressQuality(50)
                            .minimumCompressSize(100)
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .maxSelectNum(9)
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaOtherList));
                }
            }

        });
        piclistviewbeizhu.setAdapter(picOtherAdapter);
        picOtherAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the installation grid to just the add tile; tapping it captures a photo under request
     * code 188.
     */
    private void shebeiduotukong() {
        mLocalMediaList.clear();
        mLocalMediaList.add(new LocalMedia());
        picAddAdapter = new PicAddnameAdapter(R.layout.layout_pic_item_filter, mLocalMediaList, address, "姓名：" + rowsDTO1.userName + "——户号：" + rowsDTO1.gasMeterNumber);
        picAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mLocalMediaList.size() > 0) {
                if (mLocalMediaList.get(position).getPath() == null) {
                    //是空的
                    selectPic(188);
                } else {
                    PictureSelector.create(CheckShebeiAnzhuanginfoActivity.this)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                            .isCompress(true)
                            .compressQuality(50)
                            .minimumCompressSize(100)
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .maxSelectNum(9)
                            .openExternalPreview(position - 1, getPreviewMediaList(mLocalMediaList));
                }
            }

        });
        picListRecyclerView.setAdapter(picAddAdapter);
        picAddAdapter.notifyDataSetChanged();
    }

    /**
     * 获取预览图片列表（跳过第一个添加占位项）
     */
    private List<LocalMedia> getPreviewMediaList(List<LocalMedia> datalist) {
        List<LocalMedia> previewlist = new ArrayList<>();
        // Starts at index 1 to skip the placeholder. For a list of size 3 it returns the two
        // photos; for a list holding only the placeholder it returns an empty list.
        for (int i = 1; i < datalist.size(); i++) {
            previewlist.add(datalist.get(i));
        }
        return previewlist;
    }


    private void selectPic(int i) {
        // The camera opens only from the permission callback. The request code passed in (188 or
        // 199) decides which grid receives the photo in onActivityResult.
        AndPermissionUtils.getInstance().cameraPermission(this, () -> {
            PictureSelector.create(CheckShebeiAnzhuanginfoActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .compressQuality(50)
                    .minimumCompressSize(100)
                    .forResult(i);
        });
    }

    /**
     * Maps each checked button id to its flag value. It is attached to all five groups, so one
     * switch handles every group, and it is only called once the full issue list is loaded.
     */
    public void setupRadioButtons(RadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.baojingqi_no:
                        button1 = "0";
                        break;

                    case R.id.baojingqi_yes:
                        button1 = "1";
                        break;

                    case R.id.rb_zibifa_no:
                        button2 = "0";
                        break;

                    case R.id.rb_zibifa_yes:
                        button2 = "1";
                        break;

                    case R.id.rb_zibifa_weianzhuang:
                        button2 = "2";
                        break;

                    case R.id.ranqi_no:
                        button3 = "0";

                        // Choosing "no" for ranqi drops all ticked issues: the selection list is
                        // cleared, every row's ischenck is reset, and the adapter is refreshed.
                        // Choosing "yes" again does not restore the earlier ticks.
                        datawentinew.clear();
                        for (int i = 0; i < list.rows.size(); i++) {
                            list.rows.get(i).ischenck = false;
                        }

                        queryEquipmentGasSecurityIssuesAdapter.setList(list.rows);
                        queryEquipmentGasSecurityIssuesAdapter.notifyDataSetChanged();
                        break;

                    case R.id.ranqi_yes:
                        button3 = "1";
                        break;

                    case R.id.zaojv_no:
                        wallTiles = "0";
                        break;

                    case R.id.zaojv_yes:
                        wallTiles = "1";
                        break;

                    case R.id.dier_huoyuan_no:
                        dualGasSources = "0";
                        break;

                    case R.id.dier_huoyuan_yes:
                        dualGasSources = "1";
                        break;


                }

            }
        });
    }

    /**
     * Record passed in by the caller through the "rowsDTO" extra; it is read by initView, initData
     * and the photo captions.
     */
    private VerificationRecordDetailsBean.DataDTO rowsDTO1;
}
