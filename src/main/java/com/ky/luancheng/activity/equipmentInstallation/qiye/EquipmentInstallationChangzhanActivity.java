/*
 * Records the installation of station equipment for an enterprise and submits it to the server as
 * JSON. initData loads the enterprise list and the device-type list once. Tapping the station or
 * contact field fetches that list again for the chosen enterprise's baseId and opens a picker. The
 * map picker and the four QR scans return through onActivityResult, and scantype tells the scan
 * result which number field to fill. After the form checks pass, submit posts the binding, opens
 * the record list and finishes this screen.
 */
package com.ky.luancheng.activity.equipmentInstallation.qiye;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.BaiduMapActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.QueryEnterpriseDeviceTypesBean;
import com.ky.luancheng.model.QueryEnterpriseListBean;
import com.ky.luancheng.model.QueryEnterpriseNameListBean;
import com.ky.luancheng.model.QueryEnterpriseStationInformationBean;
import com.ky.luancheng.model.SpinnerItem;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the form in initView, starts the list requests in initData, and routes the map, scan and
 * record screens back through onActivityResult by request code.
 */
public class EquipmentInstallationChangzhanActivity extends BaseActivity {
    private static final String TAG = "EquipmentInstallationQiyeActivity";

    private TextView tvAddress;
    private ImageView imgAddress;

    private EditText edShebei;
    private EditText edShebei1;
    private EditText edShebei2;
    private EditText edShebei3;

    private TextView tvChangzhanName;
    TextView tvName, tvPhone,tvQiye;
    /**
     * Set only by the location callback in myLocation, and only from a GPS or network fix; it
     * stays empty when location fails or never returns.
     */
    private String address = "";
    /**
     * Holds four comma-separated region codes built in the 1002 branch of onActivityResult. The
     * submit check needs it non-empty, so a map pick is required even if the address label already
     * shows text.
     */
    private String areaAddressCode = "";
    private String addressfour = "";
    /**
     * This code and the three below are derived from the picked townCode by truncating it and
     * padding with zeros; see the 1002 branch.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String countrysideCode = "";
    private String villageCode = "";
    private String alarmInstallationPhoto = "";
    private String valveWellPhoto = "";
    private ImageView imgShebeiScan;
    /**
     * Id of the contact picked in getNameList. It is cleared whenever a different enterprise is
     * picked and is sent as yanshouseId by submit.
     */
    String yanshouseId = "";
    /**
     * Id of the station picked in getChangzhanNameList. It is cleared on enterprise change and is
     * sent with the station name in submit.
     */
    private String stationId = "";
    /**
     * Enterprise picker items, appended by getQiyeInfo. If it is still empty when the enterprise
     * field is tapped, a toast is shown instead of a picker.
     */
    private List<SpinnerItem> spinnerItemList = new ArrayList<>();
    /**
     * Contact picker items. getNameList clears and refills this list on every tap, so repeated
     * taps do not add duplicates.
     */
    private List<SpinnerItem> spinnerNameList = new ArrayList<>();
    /**
     * Station picker items, cleared and refilled by getChangzhanNameList on every tap.
     */
    private List<SpinnerItem> spinnerChangzhanList = new ArrayList<>();
    /**
     * Device-type items appended by getShebeiType from the response rows.
     */
    private List<SpinnerItem> spinnershebeiItemList = new ArrayList<>();

    /**
     * Id of the selected enterprise, parsed from the picker item id. It stays 0 until a pick is
     * made, and the station and contact taps refuse to query until the enterprise label has text.
     */
    int baseId = 0;
    private  int shebeiid =0;
    /**
     * Starts as an empty instance so submit can read coordinates without a null check. It is
     * replaced by the object returned from the map screen.
     */
    private AddressBaiduBean addressBaiduBean =new AddressBaiduBean();
    /**
     * Root layout handed to the keyboard-hiding helper before every picker or scan opens, so the
     * soft keyboard does not cover the dialog.
     */
    private LinearLayout ly1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_installation_changzhan;
    }

    @Override
    protected void initView() {
        // Starts a location request as soon as the views are set up. The result only fills the
        // address field and does not affect the form.
        myLocation();
        findView(R.id.back_iv, v -> {
            finish();
        });
        ly1 = findView(R.id.ly1);
        // Opens the record list filtered by category "3", the same category id that submit sends.
        findTextView(R.id.name_right, "记录", v -> {
            //跳转到记录页面
            intent = new Intent(mCurActivity, EquipmentInstallationRecordQiyeActivity.class);
            intent.putExtra("deviceCategoryId", "3");
            toActivity(intent);
        }).setVisibility(View.VISIBLE);
        findTextView(R.id.page_title_tv, "场站设备安装");
        tvAddress = findView(R.id.tv_address);
        // The map picker opens only when location permission is granted; otherwise the permission
        // settings page opens. The picked address comes back under request code 1002.
        imgAddress = findView(R.id.img_address, v -> {
            if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
                //地图选择自己的定位
                toActivity(new Intent(mCurActivity, BaiduMapActivity.class),1002);
            } else {
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
            }
        });
        edShebei = findView(R.id.ed_shebei);
        edShebei1 = findView(R.id.ed_shebei1);
        edShebei2 = findView(R.id.ed_shebei2);
        edShebei3 = findView(R.id.ed_shebei3);

        // The station list depends on the enterprise, so an enterprise must be chosen first. Each
        // tap makes a new request instead of reusing an earlier list.
        tvChangzhanName = findView(R.id.tv_changzhan_name, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            if (TextUtils.isNullorEmpty(tvQiye.getText().toString())) {
                ToastUtils.show("请选择企业");
                return;
            }
            getChangzhanNameList( baseId + "");

        });

        tvPhone = findView(R.id.tv_phone);
        // Checks run in field order, and only the first missing field is toasted. The address
        // check needs both the visible label and areaAddressCode, which only a map pick sets.
        findView(R.id.tv_submit, v -> {
            if (TextUtils.isNullorEmpty(tvQiye.getText().toString())) {
                ToastUtils.show("请选择企业");
            } else if (TextUtils.isNullorEmpty(tvChangzhanName.getText().toString())) {
                ToastUtils.show("请输入场站名称");
            } else if (TextUtils.isNullorEmpty(tvAddress.getText().toString()) || TextUtils.isNullorEmpty(areaAddressCode)) {
                ToastUtils.show("请选择地址");
            } else if (TextUtils.isNullorEmpty(edShebei.getText().toString())) {
                ToastUtils.show("请输入控制器设备设备编号");
            } else if (TextUtils.isNullorEmpty(edShebei1.getText().toString())) {
                ToastUtils.show("请输入报警1设备编号");
            } else if (TextUtils.isNullorEmpty(edShebei2.getText().toString())) {
                ToastUtils.show("请输入报警2设备编号");
            } else if (TextUtils.isNullorEmpty(edShebei3.getText().toString())) {
                ToastUtils.show("请输入报警3设备编号");
            } else if (TextUtils.isNullorEmpty(tvName.getText().toString())) {
                ToastUtils.show("请选择联系人");
            } else if (TextUtils.isNullorEmpty(tvPhone.getText().toString())) {
                ToastUtils.show("请选择联系电话");
            } else {
                submit();
            }
        });
        // Opens a picker over the enterprise list loaded in initData. A choice stores the
        // enterprise id and resets everything that depends on it.
        tvQiye = findViewById(R.id.tv_qiye, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            if (spinnerItemList.size() == 0) {
                ToastUtils.show("暂无企业");
            } else {
                AddressRegionSelectUtils.getInstance().showCheckKeySelect(mCurActivity, spinnerItemList, new AddressRegionSelectUtils.OnRegionKeySelect() {
                    @Override
                    public void onSelect(String spinnerId, String name, String phone) {
                        tvQiye.setText(name);
                        // The picker item id must be a decimal integer string; otherwise parseInt
                        // throws NumberFormatException.
                        baseId =  Integer.parseInt(spinnerId);
                        // The station and contact chosen earlier belong to the old enterprise, so
                        // their labels and ids are cleared and must be picked again.
                        tvPhone.setText("");
                        tvName.setText("");
                        yanshouseId = "";
                        stationId = "";
                        tvChangzhanName.setText("");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

        });
        // Each of the four scan buttons sets scantype before launching the scanner. This lets the
        // single result handler know which field to fill.
        imgShebeiScan = findView(R.id.img_shebei_scan, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AndPermissionUtils.getInstance().cameraPermission(this, () -> {
                // These labels must match the case strings in onActivityResult exactly, or the
                // scanned number is dropped.
                scantype = "控制器";
                doScan();

            });

        });
        findView(R.id.img_shebei_scan1, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AndPermissionUtils.getInstance().cameraPermission(this, () -> {
                scantype = "报警1";
                doScan();
            });
        });
        findView(R.id.img_shebei_scan2, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AndPermissionUtils.getInstance().cameraPermission(this, () -> {
                scantype = "报警2";
                doScan();
            });
        });
        findView(R.id.img_shebei_scan3, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AndPermissionUtils.getInstance().cameraPermission(this, () -> {
                scantype = "报警3";
                doScan();
            });
        });
        // Fetches contacts for the chosen enterprise. A pick fills both the name and the phone
        // field.
        tvName = findView(R.id.tv_name, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            if (TextUtils.isNullorEmpty(tvQiye.getText().toString())) {
                ToastUtils.show("请选择企业");
                return;
            }
            getNameList( baseId + "");
        });


    }
    /**
     * Shared by all scan buttons. It holds the label of the last scan started, so only one scan
     * can be pending at a time.
     */
    private String scantype = "";

    /**
     * Sends a GET with baseId as the query string to fetch the enterprise's stations, then shows
     * them in a picker that sets stationId and the station name.
     */
    private void getChangzhanNameList(String baseId) {
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseStationInformation", "baseId=" + baseId,

                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Failures are only logged; no toast is shown, so the tap appears to do
                        // nothing.
                        Log.d("http", "getMountingsForNetPoint fail = " + responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("http", "getMountingsForNetPoint success= " + responseString);
                        QueryEnterpriseStationInformationBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryEnterpriseStationInformationBean.class);
                        // The list is cleared before the response is checked, so a failed or empty
                        // response leaves it empty rather than stale.
                        spinnerChangzhanList.clear();
                        if (bean != null) {
                            if (bean.code == 200) {
                                // The picker opens only when both total and the row list are
                                // non-empty. A total of 0 shows a toast. A positive total with no
                                // rows does nothing.
                                if (bean.total > 0 && bean.rows.size() > 0) {
                                    for (int i = 0; i < bean.rows.size(); i++) {
                                        spinnerChangzhanList.add(new SpinnerItem(bean.rows.get(i).stationId, bean.rows.get(i).stationName, ""));
                                    }
                                    AddressRegionSelectUtils.getInstance().showCheckKeySelect(mCurActivity, spinnerChangzhanList, new AddressRegionSelectUtils.OnRegionKeySelect() {
                                        @Override
                                        public void onSelect(String spinnerId, String name, String phone) {
                                            stationId =  spinnerId;
                                            tvChangzhanName.setText(name);

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                                } else if (bean.total == 0) {
                                    ToastUtils.show("暂无场站");

                                }                             } else if (bean.code == 401 || bean.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            }
                        }




                    }
                });

    }
    /**
     * Same flow as the station lookup, but each item carries a phone number. For example, picking
     * a row with id "7" sets yanshouseId to "7" and fills both the name and the phone field.
     */
    private void getNameList(String baseId) {
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseAcceptancePersonnel", "baseId=" + baseId,

                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("http", "getMountingsForNetPoint fail = " + responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("http", "getMountingsForNetPoint success= " + responseString);
                        QueryEnterpriseNameListBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryEnterpriseNameListBean.class);
                        spinnerNameList.clear();
                        if (bean != null) {
                            if (bean.code == 200) {
                                if (bean.total > 0 && bean.rows.size() > 0) {
                                    for (int i = 0; i < bean.rows.size(); i++) {
                                        spinnerNameList.add(new SpinnerItem(bean.rows.get(i).yanshouseId, bean.rows.get(i).yanshouseName, bean.rows.get(i).yanshousePhone));
                                    }
                                    AddressRegionSelectUtils.getInstance().showCheckKeySelect(mCurActivity, spinnerNameList, new AddressRegionSelectUtils.OnRegionKeySelect() {
                                        @Override
                                        public void onSelect(String spinnerId, String name, String phone) {
                                            yanshouseId =  spinnerId;
                                            tvName.setText(name);
                                            tvPhone.setText(phone);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                                } else if (bean.total == 0) {
                                    ToastUtils.show("暂无联系人");

                                }                             } else if (bean.code == 401 || bean.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            }
                        }
                    }
                });

    }

    /**
     * Builds the request body from the current form state and posts it. Every value is text from a
     * field or an id string, except the coordinates, which come from the map result.
     */
    private void submit() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("yanshouseId",yanshouseId);
            // The category id and name are fixed for this screen. The record button and the
            // post-submit navigation use the same "3".
            jsonObject.put("deviceCategoryId","3");
            jsonObject.put("deviceCategory","场站设备");
            jsonObject.put("companyId", baseId + "");
            jsonObject.put("companyName", tvQiye.getText().toString());
            // Validation requires areaAddressCode, which is only set alongside the map result, so
            // these coordinates come from the picked location and not from the empty default bean.
            jsonObject.put("longitude", addressBaiduBean.markerLongitude);
            jsonObject.put("latitude", addressBaiduBean.markerLatitude);
            jsonObject.put("region", tvAddress.getText().toString());
            jsonObject.put("areaAddressCode", areaAddressCode);
            jsonObject.put("stationId", stationId );
            jsonObject.put("stationName", tvChangzhanName.getText().toString() );
            jsonObject.put("controllerDeviceNumber", edShebei.getText().toString() );
            jsonObject.put("alarmEquipment1", edShebei1.getText().toString() );
            jsonObject.put("alarmEquipment2", edShebei2.getText().toString() );
            jsonObject.put("alarmEquipment3", edShebei3.getText().toString() );
            jsonObject.put("yanshouseName", tvName.getText().toString() );
            jsonObject.put("yanshousePhone", tvPhone.getText().toString() );


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("SECURITYINSPECTIONAN: ", jsonObject.toString());
        // Posts the JSON to the binding endpoint. Both callbacks hide the loading dialog.
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord/enterpriseDeviceBinding", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("http", "SECURITYINSPECTIONAN = " + responseString);
                BaseBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (bean != null) {
                    // The server message is toasted whatever the code is, so the user sees both
                    // success and error text.
                    ToastUtils.show(bean.msg);
                    if (bean.code == 200) {
                        // On success the record list is opened under request code 1001 and this
                        // form finishes, so a second submit cannot come from the same screen.
                        startActivityForResult(new Intent(mCurActivity, EquipmentInstallationRecordQiyeActivity.class).putExtra("deviceCategoryId", "3"), 1001);
                        finish();


                    } else if (bean.code == 401 || bean.code == 502) {
                        // The re-login here is given the application context, while the list
                        // requests pass the activity.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                    }
                }
            }


        });
    }

    @Override
    protected void initData() {

        // Both lists load in the background in parallel. Until getQiyeInfo answers, tapping the
        // enterprise field shows the empty-list toast.
        getQiyeInfo();
        getShebeiType();

    }

    /**
     * 获取当前的位置
     */
    private void myLocation() {
        // Any exception thrown while starting the location request is caught and printed, so
        // location errors cannot stop the screen from opening.
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    // The callback may receive null; in that case nothing is updated.
                    if (location == null) {
                        return;
                    }

                    // Only GPS and network fixes are accepted. Any other location type is treated
                    // as a failure and the user is told to retry.
                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        address = location.getAddress().address;
                        Log.e("myLocation: ", address);
                    } else {
                        ToastUtils.show("定位失败，请到有网络地方或空旷的地方重新定位");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动二维码扫描
     */
    private void doScan() {
        // Request code 200 routes the scanner's result to the scan branch of onActivityResult.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 200);
    }

    /**
     * Loads the enterprises once. Rows are appended without clearing the list first, and failures
     * are only logged.
     */
    private void getQiyeInfo() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseList", new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("http", "getMountingsForNetPoint fail = " + responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("http", "getMountingsForNetPoint success= " + responseString);
                        QueryEnterpriseListBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryEnterpriseListBean.class);
                        if (bean != null) {
                            if (bean.code == 200) {
                                // A response with total above 0 but no rows adds nothing, which
                                // leaves the enterprise picker showing its empty toast.
                                if (bean.total > 0 && bean.rows.size() > 0) {
                                    for (int i = 0; i < bean.rows.size(); i++) {
                                        spinnerItemList.add(new SpinnerItem(bean.rows.get(i).baseId, bean.rows.get(i).companyName, ""));
                                    }
                                }
                            } else if (bean.code == 401 || bean.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Loads device types into spinnershebeiItemList, following the same success, empty and
     * re-login rules as getQiyeInfo.
     */
    private void getShebeiType() {

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseDeviceTypes", new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("http", "getMountingsForNetPoint fail = " + responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("http", "getMountingsForNetPoint success= " + responseString);
                        QueryEnterpriseDeviceTypesBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryEnterpriseDeviceTypesBean.class);
                        if (bean != null) {
                            if (bean.code == 200) {
                                if (bean.total > 0 && bean.rows.size() > 0) {
                                    for (int i = 0; i < bean.rows.size(); i++) {
                                        spinnershebeiItemList.add(new SpinnerItem(bean.rows.get(i).id, bean.rows.get(i).deviceName, ""));
                                    }
                                }
                            } else if (bean.code == 401 || bean.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            }
                        }
                    }
                }
        );
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return at once. After that, only RESULT_OK is handled, so any other
        // result code is ignored.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:

                    // A missing Intent shows a "data is empty" toast. An Intent without extras
                    // returns silently.
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            return;
                        }
                        // Only a successful decode is used. A failed decode leaves all four fields
                        // unchanged.
                        if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                            String result = bundle.getString("result_string");
                            Log.e("onActivityResult: ", result);
                            // The pending scantype picks the target field. An unmatched or empty
                            // scantype drops the result.
                            switch (scantype) {
                                case "控制器":
                                    edShebei.setText(result);
                                    break;
                                case "报警1":
                                    edShebei1.setText(result);
                                    break;
                                case "报警2":
                                    edShebei2.setText(result);
                                    break;
                                case "报警3":
                                    edShebei3.setText(result);
                                    break;
                            }
                        }

                    } else {

                        Toast.makeText(EquipmentInstallationChangzhanActivity.this, "数据为空", Toast.LENGTH_LONG).show();

                    }
                    break;
                // When the record list returns OK, that result is passed to this screen's caller
                // and this screen closes too.
                case 1001:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1002:
                    // Unlike the scan branch, this one reads data without a null check, so the map
                    // screen must return an Intent carrying the "address" extra.
                    addressBaiduBean = (AddressBaiduBean) data.getSerializableExtra("address");
                    tvAddress.setText(addressBaiduBean.province + addressBaiduBean.city + addressBaiduBean.district + addressBaiduBean.town);
                    // townCode must have at least six characters or substring throws. For townCode
                    // "123456789": province "123400000000"… no: province is "12" plus ten zeros,
                    // "120000000000"; city is "1234" plus eight zeros; county is "123456" plus six
                    // zeros; countryside is "123456789000". Each has twelve digits when townCode
                    // has nine.
                    provinceCode = addressBaiduBean.townCode.substring(0, 2) + "0000000000";
                    cityCode = addressBaiduBean.townCode.substring(0, 4) + "00000000";
                    countyCode = addressBaiduBean.townCode.substring(0, 6) + "000000";
                    countrysideCode = addressBaiduBean.townCode + "000";
                    // The four codes are joined with commas from widest to narrowest and submitted
                    // as areaAddressCode. This also satisfies the address check in the submit
                    // validation.
                    areaAddressCode = provinceCode + "," + cityCode + "," + countyCode + "," + countrysideCode;
                    break;
            }
        }
    }
}
