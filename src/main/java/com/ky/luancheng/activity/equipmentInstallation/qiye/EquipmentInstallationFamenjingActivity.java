/*
 * Registers a valve-well device installation for an enterprise: the user picks an enterprise from
 * a list loaded at start-up, then a contact person fetched for that enterprise, types the
 * valve-well number, can scan a device serial from a QR code, and picks an address on a map, after
 * which the form is posted as JSON. The enterprise id (baseId), the contact id (yanshouseId), the
 * map result (addressBaiduBean) and the region code string (areaAddressCode) are held in fields
 * and filled by separate callbacks before submit() reads them. The enterprise list must arrive
 * before an enterprise can be picked, an enterprise must be picked before contacts are fetched,
 * and the map result is the only place that sets areaAddressCode, which submit validation
 * requires. A successful submission opens the installation record list and closes this screen.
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
import com.baidu.mapapi.search.core.SearchResult;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.BaiduMapActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.QueryEnterpriseDeviceTypesBean;
import com.ky.luancheng.model.QueryEnterpriseListBean;
import com.ky.luancheng.model.QueryEnterpriseNameListBean;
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

public class EquipmentInstallationFamenjingActivity extends BaseActivity {
    private static final String TAG = "EquipmentInstallationQiyeActivity";
    private TextView tvAddress;
    private ImageView imgAddress;
    /**
     * areaAddressCode stays empty until a map result arrives in onActivityResult, and the submit
     * check refuses to send while it is empty.
     */
    private String address = "", areaAddressCode = "", addressfour = "", provinceCode = "", cityCode = "", countyCode = "", countrysideCode = "", villageCode = "";
    private EditText edShebeiCode;
    private ImageView imgShebeiNumber;
    private LinearLayout ly1;
    private String alarmInstallationPhoto = "";
    private String valveWellPhoto = "";
    TextView tvQiye, tvPhone, tvName;
    /**
     * Contact id chosen in the contact picker; reset to empty whenever a different enterprise is
     * selected, because contacts belong to one enterprise.
     */
    String yanshouseId = "";
    /**
     * Enterprise choices filled by getQiyeInfo, contact choices by getNameList, and device-type
     * choices by getShebeiType; each SpinnerItem carries id, display text and phone.
     */
    private List<SpinnerItem> spinnerItemList = new ArrayList<>();
    private List<SpinnerItem> spinnerNameList = new ArrayList<>();
    private List<SpinnerItem> spinnershebeiItemList = new ArrayList<>();
    /**
     * Enterprise id from the enterprise picker; it stays 0 until a choice is made, and
     * Integer.parseInt throws if the server id is not numeric.
     */
    int baseId = 0;
    private int shebeiid = 0;
    /**
     * Replaced wholesale by the map screen's result; submit reads its marker coordinates, which
     * therefore come from the map pick, since submit also requires the areaAddressCode set in that
     * same step.
     */
    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    private TextView fajingNumber;
    private EditText edFajingNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_installation_qiye_new;
    }

    @Override
    protected void initView() {
        // Starts a one-off location request as soon as the views are built; the result only fills
        // the address field through getaddress.
        myLocation();

        findView(R.id.back_iv, v -> finish());
        ly1 = findView(R.id.ly1);
        // The record button opens the enterprise installation record list filtered by category
        // "2", the same category id that submit sends for valve-well devices.
        TextView name_right = findTextView(R.id.name_right, "记录", v -> {
            intent = new Intent(mCurActivity, EquipmentInstallationRecordQiyeActivity.class);
            intent.putExtra("deviceCategoryId", "2");
            toActivity(intent);
        });
        name_right.setVisibility(View.VISIBLE);
        findTextView(R.id.page_title_tv, "阀门井设备安装");
        edShebeiCode = findView(R.id.ed_shebei_code);
        tvAddress = findView(R.id.tv_address);
        // Opens the map picker only when location permission is granted, using request code 1002,
        // which onActivityResult turns into the address text and region codes; otherwise it sends
        // the user to the permission settings screen.
        imgAddress = findView(R.id.img_address, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION_WRITE)) {
                toActivity(new Intent(mCurActivity, BaiduMapActivity.class), 1002);
            } else {
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATION);
            }

        });
        fajingNumber = findView(R.id.fajing_number);
        edFajingNumber = findView(R.id.ed_fajing_number);

        tvPhone = findView(R.id.tv_phone);
        // Checks run in a fixed order (enterprise, valve-well number, address text and code,
        // contact name, phone) and the first failure shows its toast and stops; the scanned device
        // serial is not checked, so it may be sent empty.
        findView(R.id.tv_submit, v -> {

            if (TextUtils.isNullorEmpty(tvQiye.getText().toString())) {
                ToastUtils.show("请选择企业");
                return;
            }
            if (TextUtils.isNullorEmpty(edFajingNumber.getText().toString())) {
                ToastUtils.show("请输入阀门井设备编号");
                return;
            }
            if (TextUtils.isNullorEmpty(tvAddress.getText().toString()) || TextUtils.isNullorEmpty(areaAddressCode)) {
                ToastUtils.show("请选择地址");
                return;
            }
            if (TextUtils.isNullorEmpty(tvName.getText().toString())) {
                ToastUtils.show("请选择联系人");
                return;
            }
            if (TextUtils.isNullorEmpty(tvPhone.getText().toString())) {
                ToastUtils.show("请选择联系电话");
                return;
            }
            submit();

        });
        tvQiye = findViewById(R.id.tv_qiye, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            // The list is empty when the enterprise request has not returned yet, has failed, or
            // returned no rows.
            if (spinnerItemList.size() == 0) {
                ToastUtils.show("暂无企业");
                return;
            }
            AddressRegionSelectUtils.getInstance().showCheckKeySelect(mCurActivity, spinnerItemList, new AddressRegionSelectUtils.OnRegionKeySelect() {
                @Override
                public void onSelect(String id, String value, String phone) {
                    // Picking a new enterprise clears the contact name, phone and id so a contact
                    // from the previous enterprise can never be submitted with the new one.
                    tvQiye.setText(value);
                    baseId = Integer.parseInt(id);
                    tvPhone.setText("");
                    tvName.setText("");
                    yanshouseId = "";
                }

                @Override
                public void onCancel() {

                }
            });
        });

        // Hides the keyboard, then opens the scanner only after the camera permission callback
        // runs.
        imgShebeiNumber = findView(R.id.img_shebei_number, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AndPermissionUtils.getInstance().cameraPermission(EquipmentInstallationFamenjingActivity.this, () -> {
                doScan();
            });
        });

        // Contacts are fetched fresh from the server on every tap, using the currently selected
        // baseId.
        tvName = findView(R.id.tv_name, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            if (TextUtils.isNullorEmpty(tvQiye.getText().toString())) {
                ToastUtils.show("请选择企业");
                return;
            }
            getNameList(baseId + "");
        });
    }

    /**
     * Fetches the contact people of one enterprise with a GET query "baseId=<id>" and, on success
     * with rows, opens a picker whose choice fills the contact id, name and phone fields.
     */
    private void getNameList(String id) {
        AsyncHttpUtils.getInstance().getwenhao(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseAcceptancePersonnel",
                "baseId=" + id, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.d("lhm", "getMountingsForNetPoint fail = " + responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.d("lhm", "getMountingsForNetPoint success= " + responseString);
                        QueryEnterpriseNameListBean jsonObj = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryEnterpriseNameListBean.class);
                        // Cleared before filling so repeated taps do not stack duplicate contacts
                        // from earlier responses.
                        spinnerNameList.clear();
                        if (jsonObj != null) {
                            if (jsonObj.code == 200) {
                                // The picker is shown only when both total and the row count are
                                // positive; total 0 shows a "no contacts" toast, and other cases
                                // show nothing.
                                if (jsonObj.total > 0 && jsonObj.rows.size() > 0) {
                                    for (int i = 0; i < jsonObj.rows.size(); i++) {
                                        spinnerNameList.add(new SpinnerItem(jsonObj.rows.get(i).yanshouseId, jsonObj.rows.get(i).yanshouseName, jsonObj.rows.get(i).yanshousePhone));
                                    }
                                    AddressRegionSelectUtils.getInstance().showCheckKeySelect(mCurActivity, spinnerNameList, new AddressRegionSelectUtils.OnRegionKeySelect() {
                                        @Override
                                        public void onSelect(String id, String value, String phone) {
                                            yanshouseId = id;
                                            tvName.setText(value);
                                            tvPhone.setText(phone);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                } else if (jsonObj.total == 0) {
                                    ToastUtils.show("暂无联系人");
                                }
                            } else if (jsonObj.code == 401 || jsonObj.code == 502) {
                                BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                            }

                        }
                    }
                });
    }

    /**
     * Builds the binding request from the form fields and posts it; callers must run the
     * validation in the submit click handler first, since this method checks nothing itself.
     */
    private void submit() {
        JSONObject object = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever keys
        // were added before the failure.
        try {
            object.put("yanshouseId", yanshouseId);
            object.put("deviceCategoryId", "2");
            object.put("deviceCategory", "阀门井设备");
            // companyId is sent as a string, so the default 0 would become "0", though the submit
            // checks require an enterprise first.
            object.put("companyId", baseId + "");
            object.put("companyName", tvQiye.getText().toString());
            object.put("longitude", addressBaiduBean.markerLongitude);
            object.put("latitude", addressBaiduBean.markerLatitude);
            object.put("region", tvAddress.getText().toString());
            object.put("areaAddressCode", areaAddressCode);
            object.put("deviceSerialNumber", edShebeiCode.getText().toString().trim());
            object.put("valveWellNumber", edFajingNumber.getText().toString().trim());
            object.put("yanshouseName", tvName.getText().toString());
            object.put("yanshousePhone", tvPhone.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("SECURITYINSPECTIONAN: ", object.toString());
        // Both the failure and success paths hide the loading dialog, so it never stays on screen
        // after the request completes.
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/eqInstallationRecord/enterpriseDeviceBinding", object, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "SECURITYINSPECTIONAN = " + responseString);
                BaseBean jsonObj = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                ZyUtils.getInstance().hideLoadingDialog();
                if (jsonObj != null) {
                    // The server message is shown for every parsed response, success or not.
                    ToastUtils.show(jsonObj.msg);
                    if (jsonObj.code == 200) {
                        // On code 200 the record list opens with request code 1001 and this screen
                        // finishes right after, so the user lands on the records.
                        startActivityForResult(new Intent(mCurActivity, EquipmentInstallationRecordQiyeActivity.class).putExtra("deviceCategoryId", "2"), 1001);
                        finish();

                    } else {
                        if (jsonObj.code == 401 || jsonObj.code == 502) {
                            BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        getQiyeInfo();
        getShebeiType();
    }

    /**
     * Accepts only GPS or network fixes; any other fix type shows a "location failed" toast, and a
     * null location is ignored, while exceptions from the request are printed and swallowed.
     */
    private void myLocation() {//定位
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }

                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        getaddress(location);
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
     * Reverse-geocodes the fix, but the stored text is the location's own address string rather
     * than the callback's addressinfo argument; errors are ignored.
     */
    private void getaddress(BDLocation location) {
        BdLocationUtil.getGeoAddress(getCurActivity(), location.getLatitude(), location.getLongitude(), new BdLocationUtil.OnGeoCodeResultCallback() {
            @Override
            public void onResult(String addressinfo) {
                address = location.getAddress().address;
            }

            @Override
            public void onError(SearchResult.ERRORNO error, int status) {

            }
        });
    }

    /**
     * Request code 200 is matched in onActivityResult to read the scan result.
     */
    private void doScan() {
        startActivityForResult(new Intent(this, CaptureActivity.class), 200);
    }

    /**
     * Loads every enterprise for the enterprise picker; rows are appended without clearing, so
     * each call adds its rows again to spinnerItemList.
     */
    private void getQiyeInfo() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseList", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getMountingsForNetPoint fail = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getMountingsForNetPoint success= " + responseString);
                QueryEnterpriseListBean jsonObj = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryEnterpriseListBean.class);

                if (jsonObj != null) {
                    if (jsonObj.code == 200) {
                        // An empty or zero-total response leaves the list empty, which later makes
                        // the enterprise tap show the "no enterprises" toast.
                        if (jsonObj.total > 0 && jsonObj.rows.size() > 0) {
                            for (int i = 0; i < jsonObj.rows.size(); i++) {
                                spinnerItemList.add(new SpinnerItem(jsonObj.rows.get(i).baseId, jsonObj.rows.get(i).companyName, ""));
                            }

                        }
                    } else if (jsonObj.code == 401 || jsonObj.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }

                }
            }
        });
    }

    /**
     * Loads device types into spinnershebeiItemList with the same response checks and re-login
     * handling as the enterprise list.
     */
    private void getShebeiType() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/EnterpriseDeviceController/queryEnterpriseDeviceTypes", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getMountingsForNetPoint fail = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getMountingsForNetPoint success= " + responseString);
                QueryEnterpriseDeviceTypesBean jsonObj = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryEnterpriseDeviceTypesBean.class);

                if (jsonObj != null) {
                    if (jsonObj.code == 200) {
                        if (jsonObj.total > 0 && jsonObj.rows.size() > 0) {
                            for (int i = 0; i < jsonObj.rows.size(); i++) {
                                spinnershebeiItemList.add(new SpinnerItem(jsonObj.rows.get(i).id, jsonObj.rows.get(i).deviceName, ""));
                            }

                        }
                    } else if (jsonObj.code == 401 || jsonObj.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 200:
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            if (bundle == null) {
                                return;
                            }
                            // Only a result_type equal to CodeUtils.RESULT_SUCCESS copies the
                            // scanned text into the device serial field; other scan outcomes leave
                            // it unchanged.
                            if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                                String result = bundle.getString("result_string");
                                Log.e("onActivityResult: ", result);
                                edShebeiCode.setText(result);
                            }

                        } else {
                            Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 1001:
                        // Passes RESULT_OK on to whoever opened this screen before closing it.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case 1002:
                        addressBaiduBean = (AddressBaiduBean) data.getSerializableExtra("address");
                        // The visible address joins province, city, district and town with no
                        // separators.
                        tvAddress.setText(addressBaiduBean.province + addressBaiduBean.city + addressBaiduBean.district + addressBaiduBean.town);
                        // Region codes are padded to twelve digits from the town code: for
                        // townCode "130321001", provinceCode is "130000000000", cityCode
                        // "130300000000", countyCode "130321000000" and countrysideCode
                        // "130321001000". The town code needs at least six characters for these
                        // substrings.
                        provinceCode = addressBaiduBean.townCode.substring(0, 2) + "0000000000";
                        cityCode = addressBaiduBean.townCode.substring(0, 4) + "00000000";
                        countyCode = addressBaiduBean.townCode.substring(0, 6) + "000000";
                        countrysideCode = addressBaiduBean.townCode + "000";
                        // The four codes are joined with commas, from province down to town, and
                        // this joined string is what submit sends as areaAddressCode.
                        areaAddressCode = provinceCode + "," + cityCode + "," + countyCode + "," + countrysideCode;
                        break;
                }
            default:
                break;
        }
    }


}
