/*
 * Edits the customer and appliance details bound to an installed gas device, then sends them to
 * the server as a JSON PUT. initView fills the form from one of two intent extras, chosen by the
 * "type" extra. It also wires pickers for town, village, map location, flameout protection,
 * install dates and wall-boiler brand. The address is held in shared string fields: one code per
 * level, addressfour and resultnew. The pickers and the map result overwrite these fields, and the
 * submit handler reads them to build region and areaAddressCode. If the phone number is unchanged,
 * the form is sent at once. Otherwise an SMS code must be sent and verified first, while a Handler
 * counts down the resend button.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.BaiduMapActivity;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.AnzhuangShebeiItemNewAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.EmployeeQueryUserBindingRecordBean;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.VerificationRecordDetailsBean;
import com.ky.luancheng.model.YjDevicesUserBean;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.model.checkzixing.QueryQrCodeReplacementRecordsInfoBean;
import com.ky.luancheng.model.shebei.YjDevicesTypequeryByPageBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.IDCardValidateUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most form state lives in fields, not in views, because the async callbacks and popups fill them
 * in later. The submit handler reads the address codes, brand id and flameout index from these
 * fields.
 */
public class EquipmentInstallationChangeActivity extends BaseActivity {
    /**
     * Record passed as "data" when type is "0". It prefills the form, and at submit it supplies
     * the id, the QR codes and the original phone number used for comparison.
     */
    private EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1 rowsDTO1;
    private EditText edName;
    private EditText edNumberid;
    private EditText edPhone;
    private EditText detailAddressEt;
    private EditText edGasMeterNamber;
    private ImageView imgAddress;
    private TextView tvCun;
    private TextView tvAddress;
    /**
     * Village name, added as the fifth comma-separated part of region at submit. It is reset to ""
     * whenever the town or map location changes, so a village from another town is not sent.
     */
    private String resultnew = "";
    private String address = "";
    private String areaAddressCodeFore = "";
    private String areaAddressCode = "";
    /**
     * First four region names joined by commas, for example "A,B,C,D". At submit it is joined with
     * resultnew into the five-part region.
     */
    private String addressfour = "";
    /**
     * Default province, city and county codes. Both prefill branches and the map result overwrite
     * them.
     */
    private String provinceCode = "130000000000";
    private String cityCode = "130100000000";
    private String countyCode = "130111000000";
    /**
     * Code of the chosen town. The village request uses it as the parent code, and it is the
     * fourth part of areaAddressCode.
     */
    private String countrysideCode = "";
    /**
     * Id of the chosen wall-boiler brand. The value "999" shows the free-text brand field, and
     * submit then requires that field to be filled.
     */
    private String biguanluNameid = "";
    /**
     * Village code, the fifth part of areaAddressCode. Confirming a village sets it, and choosing
     * a town clears it.
     */
    private String villageCode = "";
    TextView tvZaojvXihuo;
    /**
     * Index of the chosen flameout-protection option, kept as a string. The prefill shows "无" only
     * when it is "0".
     */
    String stoveFlameoutProtection = "";
    private TextView zaojvName;
    private EditText qitaHujvEt;
    private LinearLayout llQitahujv;
    private String wallBoilerBrandType = "";
    private String wallBoilerPower = "";
    private String wallBoilerInstallDate = "";
    private EditText bigualuGonglvEt;
    private TextView tvZaojvTime;
    private TextView tvBigualuTime;
    private TextView tvBiguanluName;
    private TextView tvSubmit;
    private String bigualuInstallDate = "";
    private String stoveInstallDate = "";
    private String stoveBrand = "";
    private String wallBoilerBrandName = "";
    /**
     * Record passed as "datazhenggai" when type is not "0". It takes the place of rowsDTO1 for
     * prefill and submission.
     */
    private VerificationRecordDetailsBean resp;
    private QueryQrCodeReplacementRecordsInfoBean dataDTO;
    private String zhen = "";
    private String userName;
    private FiveAddressBean list;
    private List<String> cunlist;
    private List<String> cunCodelist;
    private FiveAddressBean.DataDTO itemnew;
    /**
     * Copy of the options from the last successful address request.
     */
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<>();
    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    private LinearLayout ly1;


    private TextView tvYanzhengma;
    /**
     * Built lazily and set back to null when dismissed, so the next showsubmitDialog call builds
     * it again with the current phone.
     */
    private CommonDialog mEditDialog;//编辑弹出框


    /**
     * Phone number the SMS code is sent to and verified against. It is read from the dialog's
     * phone field when a code is requested and again on confirm.
     */
    private String verifyphonenumber = "";
    /**
     * Device-type list, requested when the screen starts. It stays null until a response parses,
     * and the brand picker requests it again while it is null.
     */
    private YjDevicesTypequeryByPageBean yjDevicesTypequeryByPageBean;
    /**
     * Built fresh on each submit tap. It is kept in a field so that a successful verificationCode
     * callback can send the same bean.
     */
    private YjDevicesUserBean yjDevicesUserBean;
    /**
     * Flameout-protection options loaded from a string array resource. The position of the chosen
     * option becomes stoveFlameoutProtection.
     */
    private List<String> youwu = new ArrayList<>();
    /**
     * Parallel lists: entry i of checklist is the name shown in the brand picker, and entry i of
     * checklistid is its id.
     */
    List<String> checklist = new ArrayList<>();
    List<String> checklistid = new ArrayList<>();
    /**
     * Submit validation requires both coordinates. They come from the prefilled record or from the
     * map result.
     */
    private String longitude;
    private String latitude;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_installation_cheng;
    }

    @Override
    protected void initView() {
        // Requested before the views are wired, so the brand list is usually ready by the time the
        // user taps the picker.
        getyjDevicesTypequeryByPage();
        // Must exist before any SMS countdown starts, because the countdown sends messages through
        // it.
        myHandler = new MyHandler();
        youwu = Arrays.asList(getResources().getStringArray(R.array.youwu));
        // Callers must pass "type"; equals is called on it directly. "0" prefills from rowsDTO1
        // and any other value prefills from resp.
        String type = getIntent().getStringExtra("type");
        findView(R.id.back_iv, v -> finish());
        ly1 = (LinearLayout) findView(R.id.ly1);
        findTextView(R.id.page_title_tv, "员工绑定设备");
        edGasMeterNamber = (EditText) findView(R.id.ed_gas_meter_namber);
        detailAddressEt = (EditText) findView(R.id.detail_address_et);
        tvAddress = (TextView) findView(R.id.tv_address);
        // Opening the map needs location permission; without it the user is sent to the permission
        // settings. The map result comes back with request code 100 and is handled in
        // onActivityResult.
        imgAddress = (ImageView) findView(R.id.img_address, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);

            if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATIONOley)) {
                toActivity(new Intent(mCurActivity, BaiduMapActivity.class), 100);
            } else {
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(getCurActivity(), AndPermissionUtils.LOCATIONOley);
            }
        });
        zaojvName = (TextView) findView(R.id.zaojv_name);
        qitaHujvEt = (EditText) findView(R.id.qita_hujv_et);
        llQitahujv = (LinearLayout) findView(R.id.ll_qitahujv);
        // When the device types have not arrived yet, a tap only requests them again and shows no
        // picker, so the user has to tap a second time. Both lists are cleared and rebuilt on
        // every tap so their indexes stay aligned with rows.
        tvBiguanluName = (TextView) findView(R.id.tv_biguanlu_name, v -> {
            if (ClickUtils.clickable(v)) {
                YincangJianpan.yinchangjianpan(getCurActivity(), ly1);

                if (yjDevicesTypequeryByPageBean == null) {
                    getyjDevicesTypequeryByPage();
                } else {
                    checklist.clear();
                    checklistid.clear();
                    for (int i = 0; i < yjDevicesTypequeryByPageBean.rows.size(); i++) {
                        checklist.add(yjDevicesTypequeryByPageBean.rows.get(i).devicesTypeName);
                        checklistid.add(yjDevicesTypequeryByPageBean.rows.get(i).id);
                    }
                    check();
                }


            }
        });
        // Stores the option's position, not its text. For example, picking the second entry of
        // youwu stores "1", which later displays as "有".
        tvZaojvXihuo = (TextView) findView(R.id.tv_zaojv_xihuo, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, youwu, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String result) {
                    tvZaojvXihuo.setText(result);
                    stoveFlameoutProtection = options1 + "";

                }

                @Override
                public void onCancel() {
                }
            });
        });
        // The chosen date is written only to the TextView. Submit reads the install date from the
        // TextView, not from stoveInstallDate.
        tvZaojvTime = (TextView) findView(R.id.tv_zaojv_time, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AddressRegionSelectUtils.getInstance().showTimePickerOne(this, (date, v1) -> {
                tvZaojvTime.setText(TimeUtil.getYmdHmsTimeFromDatenew(date));
            });
        });
        bigualuGonglvEt = (EditText) findView(R.id.bigualu_gonglv_et);
        tvBigualuTime = (TextView) findView(R.id.tv_bigualu_time, v -> {
                    YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
                    AddressRegionSelectUtils.getInstance().showTimePickerOne(this, (date, v1) -> {
                        tvBigualuTime.setText(TimeUtil.getYmdHmsTimeFromDatenew(date));
                    });
                }
        );
        if (type.equals("0")) {
            rowsDTO1 = (EmployeeQueryUserBindingRecordBean.RowsDTO.RowsDTO1) getIntent().getSerializableExtra("data");
            edName = (EditText) findTextView(R.id.ed_name, rowsDTO1.userName);
            edNumberid = (EditText) findTextView(R.id.ed_numberid, rowsDTO1.idCard);
            edPhone = (EditText) findTextView(R.id.ed_phone, rowsDTO1.phoneNumber);

            // region must hold five comma-separated names and areaAddressCode five codes, or the
            // indexing below throws. For example, region "A,B,C,D,E" gives address "ABCD",
            // addressfour "A,B,C,D" and the village label "E".
            String[] split = rowsDTO1.region.split(",");
            String[] split1 = rowsDTO1.areaAddressCode.split(",");
            address = split[0] + split[1] + split[2] + split[3];
            addressfour = split[0] + "," + split[1] + "," + split[2] + "," + split[3];
            provinceCode = split1[0];
            cityCode = split1[1];
            countyCode = split1[2];
            countrysideCode = split1[3];
            villageCode = split1[4];
            tvAddress.setText(address);
            longitude = rowsDTO1.longitude;
            latitude = rowsDTO1.latitude;
            detailAddressEt.setText(rowsDTO1.address);
            // Spaces are removed from the meter number before it is shown, so the submitted value
            // has none.
            edGasMeterNamber.setText(rowsDTO1.gasMeterNumber.replace(" ", ""));
            // The village list is requested with the current town code as parent. It is refused
            // while the province-to-town text is empty.
            tvCun = findTextView(R.id.tv_cun, split[4], v -> {
                if (TextUtils.isNullorEmpty(tvAddress.getText().toString().trim())) {
                    ToastUtils.show("请选择省市区县");
                } else {
                    ZyUtils.getInstance().showLoadingDialog(this, "正在获取村数据");
                    getaddress(countrysideCode, "cun");
                }
            });
            // Tapping the address lists the towns under countyCode. Choosing one resets the
            // village.
            tvAddress.setOnClickListener(v -> {
                YincangJianpan.yinchangjianpan(this, ly1);
                getaddress(countyCode, "zhen");
            });
            imgAddress.setVisibility(View.GONE);
            biguanluNameid = TextUtils.getString(rowsDTO1.wallBoilerBrand);
            wallBoilerBrandType = TextUtils.getString(rowsDTO1.wallBoilerBrandType);
            wallBoilerPower = TextUtils.getString(rowsDTO1.wallBoilerPower);
            wallBoilerInstallDate = TextUtils.getString(rowsDTO1.wallBoilerInstallDate);
            stoveInstallDate = TextUtils.getString(rowsDTO1.stoveInstallDate);
            // Brand id "999" shows the free-text brand field, filled from the stored custom brand
            // name.
            if ("999".equals(rowsDTO1.wallBoilerBrand)) {
                llQitahujv.setVisibility(View.VISIBLE);
                qitaHujvEt.setText(rowsDTO1.wallBoilerBrandName);
            } else {
                llQitahujv.setVisibility(View.GONE);
            }
            zaojvName.setText(rowsDTO1.stoveBrand);

            stoveFlameoutProtection = rowsDTO1.stoveFlameoutProtection + "";
            // Any value other than "0" displays "有".
            tvZaojvXihuo.setText(!"0".equals(stoveFlameoutProtection) ? "有" : "无");
            tvZaojvTime.setText(stoveInstallDate);
            bigualuGonglvEt.setText(wallBoilerPower);
            tvBigualuTime.setText(wallBoilerInstallDate);
            // The brand picker's text shows the stored brand type name, not the brand id.
            tvBiguanluName.setText(wallBoilerBrandType);


        } else {
            // In this branch the detail address is disabled and neither the address nor the
            // village gets a click listener, so the location is fixed to the record.
            resp = (VerificationRecordDetailsBean) getIntent().getSerializableExtra("datazhenggai");
            edName = (EditText) findTextView(R.id.ed_name, resp.data.userName);
            edNumberid = (EditText) findTextView(R.id.ed_numberid, resp.data.idCard);
            edPhone = (EditText) findTextView(R.id.ed_phone, resp.data.phoneNumber);

            String[] split = resp.data.region.split(",");
            String[] split1 = resp.data.areaAddressCode.split(",");
            address = split[0] + split[1] + split[2] + split[3];
            addressfour = split[0] + "," + split[1] + "," + split[2] + "," + split[3];
            provinceCode = split1[0];
            cityCode = split1[1];
            countyCode = split1[2];
            countrysideCode = split1[3];
            villageCode = split1[4];
            tvAddress.setText(address);
            longitude = resp.data.longitude;
            latitude = resp.data.latitude;
            detailAddressEt.setText(resp.data.address);
            detailAddressEt.setEnabled(false);
            edGasMeterNamber.setText(resp.data.gasMeterNumber.replace(" ", ""));
            tvCun = findTextView(R.id.tv_cun, split[4]);
            imgAddress.setVisibility(View.GONE);
            biguanluNameid = TextUtils.getString(resp.data.wallBoilerBrand);
            wallBoilerBrandType = TextUtils.getString(resp.data.wallBoilerBrandType);
            wallBoilerPower = TextUtils.getString(resp.data.wallBoilerPower);
            wallBoilerInstallDate = TextUtils.getString(resp.data.wallBoilerInstallDate);
            stoveInstallDate = TextUtils.getString(resp.data.stoveInstallDate);
            if ("999".equals(resp.data.wallBoilerBrand)) {
                llQitahujv.setVisibility(View.VISIBLE);
                qitaHujvEt.setText(resp.data.wallBoilerBrandName);
            } else {
                llQitahujv.setVisibility(View.GONE);
            }
            zaojvName.setText(resp.data.stoveBrand);
            stoveFlameoutProtection = resp.data.stoveFlameoutProtection + "";
            tvZaojvXihuo.setText(!"0".equals(stoveFlameoutProtection) ? "有" : "无");
            tvZaojvTime.setText(stoveInstallDate);
            bigualuGonglvEt.setText(wallBoilerPower);
            tvBigualuTime.setText(wallBoilerInstallDate);
            tvBiguanluName.setText(wallBoilerBrandType);


        }
        // Seeded from the prefilled village label, so a submit without a new village pick keeps
        // the original village in region.
        resultnew = tvCun.getText().toString();

        Log.e("resultnew: ", resultnew + "");
        tvSubmit = (TextView) findView(R.id.tv_submit, v -> {
            yjDevicesUserBean = new YjDevicesUserBean();
            String name = edName.getText().toString().trim();
            String numberid = edNumberid.getText().toString().trim();
            String phone = edPhone.getText().toString().trim();
            String detailAddress = detailAddressEt.getText().toString().trim();
            String gasMeterNamber = edGasMeterNamber.getText().toString().trim();
            String cun = tvCun.getText().toString().trim();
            String qu = tvAddress.getText().toString().trim();
            // Rebuilt on every tap from the current per-level codes, so the latest town and
            // village picks are included.
            areaAddressCode = provinceCode + "," + cityCode + "," + countyCode + "," + countrysideCode + "," + villageCode;
            String zaoxiName = zaojvName.getText().toString().trim();
            String bigualuGonglv = bigualuGonglvEt.getText().toString().trim();
            String zaojvXihuno = tvZaojvXihuo.getText().toString();
            String zaojvTime = tvZaojvTime.getText().toString();
            String bigualuTime = tvBigualuTime.getText().toString();

            // The custom-brand check runs before all other validation. An empty custom name stops
            // the tap early.
            if ("999".equals(biguanluNameid)) {
                String qitaHujv = qitaHujvEt.getText().toString();
                if (TextUtils.isNullorEmpty(qitaHujv)) {
                    ToastUtils.show("请输入其他品牌名称");
                    return;
                }
                yjDevicesUserBean.wallBoilerBrandName = qitaHujv;
            }


            // Checks run in this order and only the first failure is toasted. For example, an
            // empty phone with a valid ID card reports only the phone error.
            if (TextUtils.isNullorEmpty(numberid) || !IDCardValidateUtils.validate_effective(numberid)) {
                ToastUtils.show("请填写正确身份证号");
            } else if ((!Utils.CheckMobilePhoneNum(phone) || TextUtils.isNullorEmpty(phone))) {
                ToastUtils.show("请输入正确的手机号");
            } else if (TextUtils.isNullorEmpty(longitude) || TextUtils.isNullorEmpty(latitude)) {
                ToastUtils.show("请选择地址");
            } else if (TextUtils.isNullorEmpty(name)) {
                ToastUtils.show("请输入姓名");
            } else if (TextUtils.isNullorEmpty(detailAddress)) {
                ToastUtils.show("请输入门牌号");
            } else if (TextUtils.isNullorEmpty(gasMeterNamber)) {
                ToastUtils.show("请输入表号");
            } else if (TextUtils.isNullorEmpty(qu)) {
                ToastUtils.show("请选择省市区县");
            } else if (TextUtils.isNullorEmpty(cun)) {
                ToastUtils.show("请选择村");
            } else {
                yjDevicesUserBean.userId = dataDTO != null ? dataDTO.userId : "";
                yjDevicesUserBean.userName = name;
                yjDevicesUserBean.idCard = numberid;
                yjDevicesUserBean.phoneNumber = phone;
                yjDevicesUserBean.latitude = latitude;
                yjDevicesUserBean.longitude = longitude;
                // For example, addressfour "A,B,C,D" and resultnew "E" give region "A,B,C,D,E",
                // matching the five codes in areaAddressCode.
                String region = addressfour + "," + resultnew;
                yjDevicesUserBean.region = region;
                yjDevicesUserBean.areaAddressCode = areaAddressCode;
                yjDevicesUserBean.address = detailAddress;
                yjDevicesUserBean.gasMeterNumber = gasMeterNamber;
                // Sent as a fixed "2" for both source records.
                yjDevicesUserBean.type = "2";
                yjDevicesUserBean.stoveBrand = TextUtils.getString(zaoxiName);
                yjDevicesUserBean.stoveFlameoutProtection = TextUtils.getString(stoveFlameoutProtection);
                yjDevicesUserBean.stoveInstallDate = TextUtils.getString(zaojvTime);
                yjDevicesUserBean.wallBoilerBrand = TextUtils.getString(biguanluNameid);
                yjDevicesUserBean.wallBoilerPower = TextUtils.getString(bigualuGonglv);
                yjDevicesUserBean.wallBoilerInstallDate = TextUtils.getString(bigualuTime);
                yjDevicesUserBean.wallBoilerBrandType = TextUtils.getString(wallBoilerBrandType);
                // The id and both QR codes are copied from the source record, so the request edits
                // that record.
                if (type.equals("0")) {
                    yjDevicesUserBean.id = rowsDTO1.id;
                    yjDevicesUserBean.stoveQrCode = TextUtils.getString(rowsDTO1.stoveQrCode);
                    yjDevicesUserBean.wallBoilerQrCode = TextUtils.getString(rowsDTO1.wallBoilerQrCode);

                    // An unchanged phone number is submitted directly. A changed one must pass SMS
                    // verification first, and verificationCode then calls submit with this same
                    // bean.
                    if (rowsDTO1.phoneNumber.equals(phone)) {
                        submit(yjDevicesUserBean);
                    } else {
                        showsubmitDialog(phone);
                    }

                } else if (type.equals("1")) {
                    yjDevicesUserBean.id = resp.data.id;
                    yjDevicesUserBean.stoveQrCode = TextUtils.getString(resp.data.stoveQrCode);
                    yjDevicesUserBean.wallBoilerQrCode = TextUtils.getString(resp.data.wallBoilerQrCode);

                    if (resp.data.phoneNumber.equals(phone)) {
                        submit(yjDevicesUserBean);
                    } else {
                        showsubmitDialog(phone);
                    }
                }

            }


        });

    }

    /**
     * Requests the child regions of parentCode. On code 200 it rebuilds the label and code lists,
     * copies the options into listData and opens the popup in addressType mode ("cun" or "zhen").
     * On 401 or 502 it calls autoPwdLogin, and any other code does nothing visible.
     */
    private void getaddress(String parentCode, String addressType) {

        BusinessHttpReqUtils.getInstance().getaddress(parentCode, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The loading dialog is hidden even though only the village request shows one.
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // Stored in the field list, which clearSelectedItems later iterates to reset
                // selection flags.
                list = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FiveAddressBean.class);
                if (list.code == 200) {
                    listData.clear();
                    cunlist = new ArrayList<>();
                    cunCodelist = new ArrayList<>();
                    cunlist.clear();
                    cunCodelist.clear();
                    for (int i = 0; i < list.data.size(); i++) {
                        cunlist.add(list.data.get(i).label);
                        cunCodelist.add(list.data.get(i).value);
                        // Clears any leftover selection flag so no row appears preselected in the
                        // new popup.
                        list.data.get(i).isDefault = false;

                    }
                    listData.addAll(list.data);
                    if (cunlist != null) {
                        showdata(list, addressType);
                    }
                } else if (list.code == 401 || list.code == 502) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);

                }
            }
        });
    }

    /**
     * Popup shown for the current town or village choice. Each confirm and cancel button checks it
     * exists before closing it.
     */
    private CustomPopWindow mListPopWindow;

    /**
     * Builds and shows the bottom popup. itemnew is reset to null first, so confirming needs a
     * fresh pick in this popup.
     */
    private void showdata(FiveAddressBean list, String type) {
        YincangJianpan.yinchangjianpan(getCurActivity(), findView(R.id.ly1));

        View contentView = LayoutInflater.from(this).inflate(R.layout.anzhuangshebei_cun_list, null);
        itemnew = null;
        handleListView(contentView, list);
        TextView tv_ok = contentView.findViewById(R.id.tv_ok);
        EditText ed_suosuo_info = contentView.findViewById(R.id.ed_suosuo_info);
        TextView tv_sousuo = contentView.findViewById(R.id.tv_sousuo);
        TextView tv_title_cun = contentView.findViewById(R.id.tv_title_cun);
        if ("cun".equals(type)) {
            tv_title_cun.setText("所属村/社区");

            tv_sousuo.setOnClickListener(v -> {
                String suoName = ed_suosuo_info.getText().toString().trim();
                if (TextUtils.isNullorEmpty(suoName)) {
                    ToastUtils.show("请输入搜索的村或者社区");
                } else {
                    // Search keeps the entries whose label contains the typed text and binds them
                    // to a new adapter. It always filters list.data, the full list, so each search
                    // starts from all entries.
                    FiveAddressBean listnew = new FiveAddressBean();
                    for (int i = 0; i < list.data.size(); i++) {
                        if (list.data.get(i).label.contains(suoName)) {
                            listnew.data.add(list.data.get(i));
                        }
                    }
                    if (listnew.data.size() > 0) {
                        handleListView(contentView, listnew);
                    } else {
                        ToastUtils.show("暂无数据");
                    }


                }
            });
            tv_ok.setOnClickListener(v -> {
                if (mListPopWindow != null) {

                    // A confirm with no row picked only shows a toast and leaves the popup open.
                    if (itemnew == null) {
                        ToastUtils.show("请选择区域");
                    } else {

                        tvCun.setText(itemnew.label);
                        villageCode = itemnew.value;
                        Log.e("villageCode: ", villageCode + "");
                        // Recomputed at once so the field reflects the new village code before
                        // submit rebuilds it.
                        areaAddressCode = provinceCode + "," + cityCode + "," + countyCode + "," + countrysideCode + "," + villageCode;
                        resultnew = itemnew.label;

                        mListPopWindow.dissmiss();

                    }
                }
            });
        } else if ("zhen".equals(type)) {
            // Town mode. Confirming a town sets countrysideCode and resets the village.
            tv_title_cun.setText("所属镇乡");

            tv_sousuo.setOnClickListener(v -> {
                String suoName = ed_suosuo_info.getText().toString().trim();
                if (TextUtils.isNullorEmpty(suoName)) {
                    ToastUtils.show("请输入搜索的镇");
                } else {
                    FiveAddressBean listnew = new FiveAddressBean();
                    for (int i = 0; i < list.data.size(); i++) {
                        if (list.data.get(i).label.contains(suoName)) {
                            listnew.data.add(list.data.get(i));
                        }
                    }
                    if (listnew.data.size() > 0) {
                        handleListView(contentView, listnew);
                    } else {
                        ToastUtils.show("暂无数据");
                    }


                }
            });
            tv_ok.setOnClickListener(v -> {
                if (mListPopWindow != null) {

                    if (itemnew == null) {
                        ToastUtils.show("请选择镇");
                    } else {
                        zhen = itemnew.label;
                        // The display text and addressfour use a fixed province, city and district
                        // prefix plus the town label. The province, city and county codes are not
                        // changed here.
                        tvAddress.setText("河北省石家庄市栾城区" + itemnew.label);
                        countrysideCode = itemnew.value;
                        Log.e("countrysideCode: ", countrysideCode + "");

                        addressfour = "河北省,石家庄市,栾城区," + itemnew.label;

                        // The previous village belongs to the old town, so its name, label and
                        // code are all cleared. Submit then requires a new village pick.
                        resultnew = "";
                        tvCun.setText("");
                        villageCode = "";
                        mListPopWindow.dissmiss();

                    }
                }
            });

        }


        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mListPopWindow != null) {
                mListPopWindow.dissmiss();
            }
        });

        //创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(450))
                .create()
                .showAtLocation(ly1, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Does nothing if the activity is already destroyed. The dialog is built only when mEditDialog
     * is null and shows the new phone number. Confirming verifies the SMS code, and a successful
     * check leads to submit.
     */
    private void showsubmitDialog(String phone) {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }
        if (mEditDialog == null) {
            // The listener goes through a weak reference and checks that the activity is not
            // finishing before it touches views.
            WeakReference<EquipmentInstallationChangeActivity> reference = new WeakReference<>(this);
            mEditDialog = CommonDialog.create(reference.get().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_submit_yanshou)
                    .setViewListener((viewNew, baseDialog) -> {
                        if (reference != null && reference.get() != null && !reference.get().isFinishing()) {
                            ((TextView) viewNew.findViewById(R.id.page_title_tv)).setText("确认提交");
                            TextView phone_et = ((TextView) viewNew.findViewById(R.id.phone_et));
                            phone_et.setText(phone);
                            EditText code_et = ((EditText) viewNew.findViewById(R.id.code_et));
                            viewNew.findViewById(R.id.ok_erreo).setOnClickListener(v -> hideEditDialog());
                            tvYanzhengma = viewNew.findViewById(R.id.tv_yanzhengma);
                            tvYanzhengma.setOnClickListener(v -> {
                                // Saved before validation, so sendSmsCode sends to whatever number
                                // the field holds at that moment.
                                verifyphonenumber = phone_et.getText().toString().trim();
                                if (TextUtils.isNullorEmpty(phone_et.getText().toString().trim()) || !Utils.CheckMobilePhoneNum(phone_et.getText().toString().trim())) {
                                    ToastUtils.show("请填写完整的手机号");
                                } else {
                                    sendSmsCode();

                                    // Restarts the countdown: pending ticks are dropped, the count
                                    // is reset to 60 and the first tick is sent at once.
                                    myHandler.removeCallbacksAndMessages(null);
                                    resend = 60;
                                    myHandler.sendEmptyMessage(0);
                                }

                            });

                            TextView tv_submit = viewNew.findViewById(R.id.tv_submit);
                            tv_submit.setOnClickListener(v -> {
                                String verifyCode = code_et.getText().toString().trim();
                                if (TextUtils.isNullorEmpty(verifyCode)) {
                                    ToastUtils.show("验证码不能为空");
                                } else if (TextUtils.isNullorEmpty(verifyphonenumber = phone_et.getText().toString().trim()) || !Utils.CheckMobilePhoneNum(verifyphonenumber)) {
                                    ToastUtils.show("请填写完整的手机号");
                                } else {
                                    ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
                                    verificationCode(verifyphonenumber, verifyCode);

                                }

                            });

                        }
                    })
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> hideEditDialog())
                    .setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("Editialog");
        }
        // Stops a second show while the dialog is already visible.
        if (mEditDialog.isShowing()) {
            return;
        }
        mEditDialog.show();


    }

    /**
     * Turns the bean into JSON with Gson and PUTs it to the edit endpoint. On code 200 it sets
     * RESULT_OK and finishes the screen. On 401 or 502 it calls autoPwdLogin. The server message
     * is toasted whenever the body parses, including on success.
     */
    private void submit(YjDevicesUserBean bean) {
        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
        JSONObject jsonObj = null;
        try {
            String json = new Gson().toJson(bean);
            Log.d("lhm", "sendOrder json = " + json);
            jsonObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/editBoundUserInformation", jsonObj, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // The SMS dialog is closed on failure too, so a later retry builds it again.
                hideEditDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateProjectInfo", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                hideEditDialog();
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean baseBean = new Gson().fromJson(responseString, BaseBean.class);
                if (baseBean != null) {
                    if (baseBean.code == 200) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (baseBean.code == 401 || baseBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);

                    }
                    ToastUtils.show(baseBean.msg);
                }
            }
        });
    }

    /**
     * A new adapter is bound on every call, whether for the full list or a search result. A click
     * clears all flags, marks the clicked item and stores it in itemnew, which the confirm buttons
     * read.
     */
    private void handleListView(View contentView, FiveAddressBean list) {


        RecyclerView notesListRV = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        notesListRV.setLayoutManager(manager);

        AnzhuangShebeiItemNewAdapter notesListAdapter = new AnzhuangShebeiItemNewAdapter(this, R.layout.anzhuang_shebei_item, new ArrayList<>());
        notesListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Filtered lists hold the same item objects as the full list, so clearing flags on the
            // full list also unmarks items shown in a search result.
            clearSelectedItems();
            //切换flag数值
            itemnew = notesListAdapter.getItem(position);
            itemnew.isDefault = true;
            notesListAdapter.notifyDataSetChanged();

        });

        notesListAdapter.setList(list.data);
        notesListRV.setAdapter(notesListAdapter);
        notesListAdapter.notifyDataSetChanged();


    }

    /**
     * Iterates the field list from the last address request, not the list currently bound to the
     * popup.
     */
    public void clearSelectedItems() {
        // 将所有列表项的 isDefault 设为 false
        for (FiveAddressBean.DataDTO item : list.data) {
            item.isDefault = false;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler stops updating the dialog's button after
        // the activity is gone.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss can throw after state is
     * saved. Setting the field to null forces showsubmitDialog to build a new dialog.
     */
    private void hideEditDialog() {
        if (mEditDialog != null) {
            mEditDialog.dismissAllowingStateLoss();
            mEditDialog = null;
        }
    }

    //验证码倒计时
    class MyHandler extends Handler {
        /**
         * Each message shows the current count, decreases it and schedules the next tick one
         * second later. Starting at 60, the button shows 60 down to 1, and then the 61st message
         * finds 0, re-enables it and resets the count to 60.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (resend <= 0) {
                tvYanzhengma.setText("获取验证码");
                tvYanzhengma.setEnabled(true);
                resend = 60;
            } else {
                tvYanzhengma.setEnabled(false);
                tvYanzhengma.setText("重新发送(" + resend + ")");
                resend--;
                myHandler.sendEmptyMessageDelayed(1, 1000);
            }

        }
    }

    /**
     * Created in initView; onDestroy drops its pending messages.
     */
    private MyHandler myHandler;
    /**
     * Seconds left before the code can be requested again. It is shared by the button,
     * showsubmitDialog and the handler.
     */
    private int resend = 60;

    //验证码
    private void sendSmsCode() {
        // The phone number is placed in the URL path. A network failure is only logged, while any
        // parsed reply shows a success toast or the server message.
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getSmsCode/" + verifyphonenumber;
        AsyncHttpUtils.getInstance().get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                Log.d("lhm", "sendSmsCode onFailure = " + responseString);


            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                Log.d("lhm", "sendSmsCode onSuccess = " + responseString);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);

                if (baseBean.code == 200) {
                    ToastUtils.show("验证码发送成功");

                } else {
                    ToastUtils.show(baseBean.msg);

                }
            }
        });
    }


    /**
     * Posts the phone number and code as form parameters. On code 200 it goes straight to submit,
     * which keeps a loading dialog up. On 401 or 502 it closes everything and calls autoPwdLogin.
     * Any other code leaves the dialog open so the user can try another code.
     */
    private void verificationCode(String phoneCode, String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("phoneCode", phoneCode);
        requestParams.put("code", code);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/verificationCode", requestParams, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
                hideEditDialog();
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("getconstructionTeamStatistics", "requestListData onSuccess rsp = " + responseString);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);

                if (baseBean.code == 200) {
                    submit(yjDevicesUserBean);
                } else if (baseBean.code == 401 || baseBean.code == 502) {
                    hideEditDialog();
                    ZyUtils.getInstance().hideLoadingDialog();
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                } else {

                    ZyUtils.getInstance().hideLoadingDialog();
                    ToastUtils.show(baseBean.msg);

                }

            }
        });

    }

    //请求返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 from the map screen is handled. The address codes are cut from
        // townCode and padded with zeros to twelve digits.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            addressBaiduBean = (AddressBaiduBean) data.getSerializableExtra("address");
            tvAddress.setText(addressBaiduBean.province + addressBaiduBean.city + addressBaiduBean.district + addressBaiduBean.town);
            addressfour = addressBaiduBean.province + "," + addressBaiduBean.city + "," + addressBaiduBean.district + "," + addressBaiduBean.town;
            longitude = addressBaiduBean.markerLongitude;
            latitude = addressBaiduBean.markerLatitude;
            // For example, townCode "123456789" gives province "120000000000", city
            // "123400000000", county "123456000000" and town "123456789000". townCode must be at
            // least six characters long.
            provinceCode = addressBaiduBean.townCode.substring(0, 2) + "0000000000";
            cityCode = addressBaiduBean.townCode.substring(0, 4) + "00000000";
            countyCode = addressBaiduBean.townCode.substring(0, 6) + "000000";
            countrysideCode = addressBaiduBean.townCode + "000";

            // The village and detail address are cleared because they belong to the old location.
            // villageCode is not cleared, but submit requires a village name, so picking one
            // replaces it.
            resultnew = "";
            detailAddressEt.setText("");
            tvCun.setText("");
        }

    }


    //设备列表
    private void getyjDevicesTypequeryByPage() {

        // Skips the request once the activity is destroyed.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(this)) {
            return;
        }

        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/yjDevicesTypequeryByPage";
        AsyncHttpUtils.getInstance().get(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                Log.d("lhm", "getProduct onFailure responseString = " + responseString);


            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                // The bean is kept whatever its code, and the brand picker uses any non-null bean
                // instead of requesting again.
                yjDevicesTypequeryByPageBean = new Gson().fromJson(responseString, YjDevicesTypequeryByPageBean.class);
                if (yjDevicesTypequeryByPageBean != null && yjDevicesTypequeryByPageBean.code != 200) {
                    if (yjDevicesTypequeryByPageBean.code == 401 || yjDevicesTypequeryByPageBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show(yjDevicesTypequeryByPageBean.msg);
                    }
                }

            }

        });


    }

    /**
     * Shows the brand picker over checklist. The chosen position indexes checklistid for the id
     * and stores the name as the brand type. The custom-brand field is shown only for id "999".
     */
    private void check() {
        AddressRegionSelectUtils.getInstance().showCheckSelect(this, checklist, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int ops, String result) {
                biguanluNameid = checklistid.get(ops);
                tvBiguanluName.setText(result);
                wallBoilerBrandType = result;
                if ("999".equals(biguanluNameid)) {
                    llQitahujv.setVisibility(View.VISIBLE);

                } else {
                    llQitahujv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

}
