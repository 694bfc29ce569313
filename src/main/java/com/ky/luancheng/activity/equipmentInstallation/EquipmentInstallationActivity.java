/*
 * Lets staff bind a household's stove and wall boiler to scanned inspection and maintenance codes
 * and submit them with the owner's details and region. initView wires every control: QR scans
 * (request 200) and NFC reads fill the code fields, and a lookup screen (request 100) returns
 * either a resident record or a chosen address. Two popups then pick a town and a village,
 * building the region codes and names. Location fixes arrive in the background into longitude and
 * latitude. Submitting validates the form into yjDevicesUserBean and opens an SMS dialog; submit
 * posts the bean only after verificationCode succeeds, while MyHandler runs the resend countdown.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.AnzhuangShebeiItemNewAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.NFCBean;
import com.ky.luancheng.model.YjDevicesUserBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.address.AddressBaiduBean;
import com.ky.luancheng.model.checkzixing.QueryQrCodeReplacementRecordsInfoBean;
import com.ky.luancheng.model.shebei.YjDevicesTypequeryByPageBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ClickUtils;
import com.ky.luancheng.utils.IDCardValidateUtils;
import com.ky.luancheng.utils.NfcUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.TimeUtil;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the form state lives in fields rather than views: the picked brand id, the flameout
 * option index, the region codes and the location. Submission reads both the views and these
 * fields.
 */
public class EquipmentInstallationActivity extends BaseActivity {
    private DrawableTextView tvBiguanluName;
    private TextView tvCun, tvZaojvCode, tvBigualuCode, tvZaojvTime, tvBigualuTime;
    private TextView tvNfcNumbenZaojv, tvNfcNumbenBigualu, tvYanzhengma, tvAddress;
    private EditText bigualuGonglvEt;
    /**
     * Set to "灶具" or "壁挂炉" just before a scan starts, so the request 200 handler knows which QR
     * field to fill; it keeps the last value until the next scan.
     */
    private String type = ""; // 灶具 壁挂炉
    /**
     * Set by the two NFC icons; onNewIntent writes a read tag into the matching field and writes
     * nothing while this is still empty.
     */
    private String nfctype = ""; // 灶具NFC 壁挂炉NFC
    private String stoveQrCode = ""; // 灶具二维码
    private EditText edRanqiCode;
    private EditText edGasMeterNamber, edName, edNumberid, edPhone, detailAddressEt;
    private EditText zaojvName;
    private CommonDialog mEditDialog;
    private NfcAdapter adapter;
    private NfcUtils nfcUtils;
    private NFCBean nfcBean;
    private ZiXingBean ziXingBean;
    private LinearLayout llQitahujv;
    private ImageView imgAddress;
    private EditText qitaHujvEt;
    private String address = "";
    private String areaAddressCode = "";
    private String addressfour = "";
    /**
     * Defaults used until a lookup result carrying a town code replaces them. countyCode is also
     * the parent code for the town list, so the town picker works before any lookup.
     */
    private String provinceCode = "130000000000";
    private String cityCode = "130100000000";
    private String countyCode = "130111000000";
    /**
     * Set from the picked town or derived from a lookup's town code; it is the parent code used
     * when loading the village list.
     */
    private String countrysideCode = "";
    private String villageCode = "";
    /**
     * Filled by myLocation only on a GPS or network fix; while empty, the submit button stops at
     * the locating toast.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * Copy of the latest address list; cunlist and cunCodelist hold its labels and values in the
     * same order.
     */
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<FiveAddressBean.DataDTO>();
    private AddressBaiduBean addressBaiduBean = new AddressBaiduBean();
    private List<String> cunlist;
    private List<String> cunCodelist;
    /**
     * Comma-joined region names sent as region. It is reset whenever the town changes so an old
     * village name is not kept.
     */
    private String resultnew = "";
    private String verifyphonenumber = "";
    /**
     * Brand names and ids are filled in parallel, so an index picked from checklist selects the id
     * at the same index of checklistid.
     */
    List<String> checklist = new ArrayList<>();
    List<String> checklistid = new ArrayList<>();
    private String biguanluNameid = ""; // 炉具品牌id
    private String wallBoilerQrCode = ""; // 壁挂炉二维码
    private String wallBoilerBrand = ""; // 壁挂炉品牌
    private LinearLayout ly1;
    TextView tvZaojvXihuo;
    /**
     * Holds the index of the picked youwu option as a string, for example "0" for the first entry;
     * this index, not the shown text, is what gets submitted.
     */
    String stoveFlameoutProtection = "";
    private List<String> youwu = new ArrayList<>();
    /**
     * Resident record returned by the lookup screen with result code 101; at submit time it
     * supplies userId, or an empty string when no record was picked.
     */
    private QueryQrCodeReplacementRecordsInfoBean dataDTO;
    private CustomPopWindow mListPopWindow;
    /**
     * Row currently selected in the town or village popup. It is reset to null each time a popup
     * opens, so pressing OK without a pick only shows a toast.
     */
    private FiveAddressBean.DataDTO itemnew;
    /**
     * Last full address response; clearSelectedItems walks its rows, which are the same objects a
     * filtered search list shows.
     */
    private FiveAddressBean list;
    /**
     * Label of the picked town, reused when a village pick builds resultnew.
     */
    private String zhen = "";
    private YjDevicesTypequeryByPageBean yjDevicesTypequeryByPageBean;
    private MyHandler myHandler;
    /**
     * Seconds left in the SMS resend countdown run by MyHandler; 60 is both the start value and
     * the reset value.
     */
    private int resend = 60;
    /**
     * Built by the submit button and kept in a field because verificationCode posts it later, from
     * inside its own callback.
     */
    private YjDevicesUserBean yjDevicesUserBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_installation;
    }

    @Override
    protected void initView() {
        // 获取炉具信息
        getyjDevicesTypequeryByPage();
        // Created here on the main thread, so its countdown messages update the dialog's views on
        // that thread.
        myHandler = new MyHandler();
        youwu = Arrays.asList(getResources().getStringArray(R.array.youwu));
        // Null on devices without NFC; onResume and onPause check it before touching foreground
        // dispatch.
        adapter = NfcAdapter.getDefaultAdapter(this);
        // onResume and onPause later use NfcUtils' static adapter, pending intent, filters and
        // tech list for foreground dispatch.
        nfcUtils = new NfcUtils(this);
        findView(R.id.back_iv, v -> {
            finish();
        });
        ly1 = (LinearLayout) findView(R.id.ly1);
        findTextView(R.id.name_right, "记录", v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            if (ClickUtils.clickable(v)) {
                toActivity(new Intent(mCurActivity, EquipmentInstallationRecordActivity.class));
            }
        }).setVisibility(View.VISIBLE);
        findTextView(R.id.page_title_tv, "员工绑定设备");
        edRanqiCode = (EditText) findView(R.id.ed_ranqi_code);
        tvNfcNumbenZaojv = (TextView) findView(R.id.tv_nfc_numben_zaojv);
        tvNfcNumbenBigualu = (TextView) findView(R.id.tv_nfc_numben_bigualu);
        findView(R.id.tv_chaxun, v -> {
            // 隐藏键盘
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            Intent intent = new Intent(mCurActivity, EquipmentCheckActivity.class);
            intent.putExtra("zhuisumaid", "0");
            // The typed gas meter number is passed along, or an empty string when blank; results
            // come back through onActivityResult with request code 100.
            if (TextUtils.isNullorEmpty(edRanqiCode.getText().toString())) {
                intent.putExtra("edRanqiCode", "");
            } else {
                intent.putExtra("edRanqiCode", edRanqiCode.getText().toString());
            }
            startActivityForResult(intent, 100);
        });
        edGasMeterNamber = (EditText) findView(R.id.ed_gas_meter_namber);
        edName = (EditText) findView(R.id.ed_name);
        edNumberid = (EditText) findView(R.id.ed_numberid);
        edPhone = (EditText) findView(R.id.ed_phone);
        tvAddress = (TextView) findView(R.id.ed_address, v -> {
            YincangJianpan.yinchangjianpan(this, ly1);
            // Loads towns with the county code as parent; a successful response opens the town
            // popup.
            getaddress(countyCode, "zhen");
        });
        tvCun = (TextView) findView(R.id.tv_cun, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            // Villages are loaded under the chosen town's code, so a town must be shown in
            // tvAddress first.
            if (TextUtils.isNullorEmpty(tvAddress.getText().toString().trim())) {
                ToastUtils.show("请选择省市区县");
            } else {
                ZyUtils.getInstance().showLoadingDialog(this, "正在获取村数据");
                getaddress(countrysideCode, "cun");
            }
        });
        detailAddressEt = (EditText) findView(R.id.detail_address_et);
        tvZaojvCode = (TextView) findView(R.id.tv_zaojv_code);
        tvBigualuCode = (TextView) findView(R.id.tv_bigualu_code);
        tvBiguanluName = (DrawableTextView) findView(R.id.tv_biguanlu_name, v -> {
            if (ClickUtils.clickable(v)) {
                YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
                // A null bean means the startup fetch has not filled it; the tap refetches instead
                // of opening an empty picker.
                if (yjDevicesTypequeryByPageBean == null) {
                    getyjDevicesTypequeryByPage();
                } else {
                    // Lists are rebuilt on every tap so names and ids stay aligned with the
                    // current bean rows.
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
        qitaHujvEt = (EditText) findView(R.id.qita_hujv_et);
        llQitahujv = (LinearLayout) findView(R.id.ll_qitahujv);
        findView(R.id.img_zaojv_number, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            // The scan target is set only after camera permission is granted, right before the
            // scanner opens.
            AndPermissionUtils.getInstance().cameraPermission(EquipmentInstallationActivity.this, () -> {
                type = "灶具";
                doScan();
            });
        });
        findView(R.id.img_nfc_zaojv, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            ToastUtils.show("请将灶具NFC卡片贴到手机上");
            // No read happens here; the next NFC tag delivered to onNewIntent is routed by this
            // value.
            nfctype = "灶具NFC";
        });
        findView(R.id.img_bigualu_number, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AndPermissionUtils.getInstance().cameraPermission(EquipmentInstallationActivity.this, () -> {
                type = "壁挂炉";
                doScan();
            });
        });
        findView(R.id.img_nfc_bigualu, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            ToastUtils.show("请将壁挂炉NFC卡片贴到手机上");
            nfctype = "壁挂炉NFC";
        });
        zaojvName = (EditText) findView(R.id.zaojv_name);
        tvZaojvXihuo = (TextView) findView(R.id.tv_zaojv_xihuo, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AddressRegionSelectUtils.getInstance().showCheckSelect(this, youwu, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int options1, String regions) {
                    tvZaojvXihuo.setText(regions);
                    // Stores the zero-based option index, so the submitted value is that position
                    // rather than the label.
                    stoveFlameoutProtection = options1 + "";
                }

                @Override
                public void onCancel() {

                }
            });
        });
        tvZaojvTime = (TextView) findView(R.id.tv_zaojv_time, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AddressRegionSelectUtils.getInstance().showTimePickerOne(this, (date, v1) -> {
                // Each time field shows the formatted picked date, and that text is submitted
                // unchanged.
                tvZaojvTime.setText(TimeUtil.getYmdHmsTimeFromDatenew(date));
            });
        });
        bigualuGonglvEt = (EditText) findView(R.id.bigualu_gonglv_et);
        tvBigualuTime = (TextView) findView(R.id.tv_bigualu_time, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            AddressRegionSelectUtils.getInstance().showTimePickerOne(this, (date, v1) -> {
                tvBigualuTime.setText(TimeUtil.getYmdHmsTimeFromDatenew(date));
            });
        });
        findView(R.id.tv_submit, v -> {
            YincangJianpan.yinchangjianpan(getCurActivity(), ly1);
            // A fresh bean per press keeps values, such as the other-brand name, from leaking
            // between attempts.
            yjDevicesUserBean = new YjDevicesUserBean();
            String userName = edName.getText().toString().trim();
            String userIdNumber = edNumberid.getText().toString().trim();
            String userTel = edPhone.getText().toString().trim();
            String address = detailAddressEt.getText().toString().trim();
            String gasMeterNumber = edGasMeterNamber.getText().toString().trim();
            String regionCun = tvCun.getText().toString().trim();
            String regionXian = tvAddress.getText().toString().trim();
            stoveQrCode = tvZaojvCode.getText().toString().trim();
            String stoveNfc = tvNfcNumbenZaojv.getText().toString().trim();
            wallBoilerBrand = tvBiguanluName.getText().toString().trim();
            wallBoilerQrCode = tvBigualuCode.getText().toString().trim();
            String wallBoilerNfc = tvNfcNumbenBigualu.getText().toString().trim();
            String stoveBrand = zaojvName.getText().toString().trim();
            String wallBoilerPower = bigualuGonglvEt.getText().toString().trim();
            // This local shadows the field; it holds the shown text and is used only for the empty
            // check, while the field's index is what gets submitted.
            String stoveFlameoutProtection = tvZaojvXihuo.getText().toString();
            String stoveInstallDate = tvZaojvTime.getText().toString();
            String wallBoilerInstallDate = tvBigualuTime.getText().toString();
            // The brand id is checked before anything else; the id "999" additionally requires the
            // free-text brand field, which check() shows for that id.
            if (TextUtils.isNullorEmpty(biguanluNameid)) {
                ToastUtils.show("请选择炉具品牌");
                return;
            } else if ("999".equals(biguanluNameid)) {
                String qitaPinpai = qitaHujvEt.getText().toString();
                if (TextUtils.isNullorEmpty(qitaPinpai)) {
                    ToastUtils.show("请输入其他品牌名称");
                    return;
                } else {
                    // wallBoilerBrandName is set only for the "999" id; other brands leave it
                    // unset.
                    yjDevicesUserBean.wallBoilerBrandName = qitaPinpai;
                }
            }
            // The first failing check shows its toast and returns without sending anything; only a
            // fully valid form reaches the SMS dialog.
            if (TextUtils.isNullorEmpty(userIdNumber) || !IDCardValidateUtils.validate_effective(userIdNumber)) {
                ToastUtils.show("请填写正确身份证号");
            } else if (!Utils.CheckMobilePhoneNum(userTel) || TextUtils.isNullorEmpty(userTel)) {
                ToastUtils.show("请输入正确的手机号");
            } else if (TextUtils.isNullorEmpty(longitude)) {
                ToastUtils.show("定位中...");
            } else if (TextUtils.isNullorEmpty(userName)) {
                ToastUtils.show("请输入姓名");
            } else if (TextUtils.isNullorEmpty(userIdNumber)) {
                ToastUtils.show("请输入身份证号");
            } else if (TextUtils.isNullorEmpty(address)) {
                ToastUtils.show("请输入门牌号");
            } else if (TextUtils.isNullorEmpty(gasMeterNumber)) {
                ToastUtils.show("请输入表号");
            } else if (TextUtils.isNullorEmpty(regionXian)) {
                ToastUtils.show("请选择省市区县");
            } else if (TextUtils.isNullorEmpty(regionCun)) {
                ToastUtils.show("请选择村");
            } else if (TextUtils.isNullorEmpty(wallBoilerBrand)) {
                ToastUtils.show("请选择炉具品牌");
            } else if (TextUtils.isNullorEmpty(stoveQrCode)) {
                ToastUtils.show("请绑定巡检码");
            } else if (TextUtils.isNullorEmpty(wallBoilerQrCode)) {
                ToastUtils.show("请绑定维保码");
            } else if (TextUtils.isNullorEmpty(stoveBrand)) {
                ToastUtils.show("请输入灶具品牌");
            } else if (TextUtils.isNullorEmpty(wallBoilerPower)) {
                ToastUtils.show("请输入壁挂炉功率");
            } else if (TextUtils.isNullorEmpty(stoveFlameoutProtection)) {
                ToastUtils.show("请选择是否有熄火保护");
            } else if (TextUtils.isNullorEmpty(stoveInstallDate)) {
                ToastUtils.show("请选择灶具安装时间");
            } else if (TextUtils.isNullorEmpty(wallBoilerInstallDate)) {
                ToastUtils.show("请选择壁挂炉安装时间");
            } else {
                // The empty fallbacks here cannot trigger for fields the chain above already
                // required, but they keep optional NFC values as empty strings.
                yjDevicesUserBean.stoveQrCode = TextUtils.isNullorEmpty(stoveQrCode) ? "" : stoveQrCode;
                yjDevicesUserBean.wallBoilerQrCode = TextUtils.isNullorEmpty(wallBoilerQrCode) ? "" : wallBoilerQrCode;
                // userId comes from a picked resident record; without a lookup it is an empty
                // string.
                yjDevicesUserBean.userId = dataDTO != null ? dataDTO.userId : "";
                yjDevicesUserBean.userName = userName;
                yjDevicesUserBean.idCard = userIdNumber;
                yjDevicesUserBean.phoneNumber = userTel;
                yjDevicesUserBean.latitude = latitude;
                yjDevicesUserBean.longitude = longitude;
                // region and areaAddressCode are the names and codes built by the village pick in
                // showdata.
                yjDevicesUserBean.region = resultnew;
                yjDevicesUserBean.areaAddressCode = areaAddressCode;
                yjDevicesUserBean.address = address;
                yjDevicesUserBean.gasMeterNumber = gasMeterNumber;
                yjDevicesUserBean.stoveNfc = TextUtils.isNullorEmpty(stoveNfc) ? "" : stoveNfc;
                yjDevicesUserBean.wallBoilerNfc = TextUtils.isNullorEmpty(wallBoilerNfc) ? "" : wallBoilerNfc;
                // The record type is always sent as the fixed string "2".
                yjDevicesUserBean.type = "2";
                yjDevicesUserBean.stoveBrand = TextUtils.isNullorEmpty(stoveBrand) ? "" : stoveBrand;
                // The flameout value uses the field (option index), not the local text read above.
                yjDevicesUserBean.stoveFlameoutProtection = TextUtils.isNullorEmpty(this.stoveFlameoutProtection) ? "" : this.stoveFlameoutProtection;
                yjDevicesUserBean.stoveInstallDate = TextUtils.isNullorEmpty(stoveInstallDate) ? "" : stoveInstallDate;
                // wallBoilerBrand carries the picked brand id, while wallBoilerBrandType carries
                // its displayed name.
                yjDevicesUserBean.wallBoilerBrand = TextUtils.isNullorEmpty(biguanluNameid) ? "" : biguanluNameid;
                yjDevicesUserBean.wallBoilerPower = TextUtils.isNullorEmpty(wallBoilerPower) ? "" : wallBoilerPower;
                yjDevicesUserBean.wallBoilerInstallDate = TextUtils.isNullorEmpty(wallBoilerInstallDate) ? "" : wallBoilerInstallDate;
                yjDevicesUserBean.wallBoilerBrandType = !TextUtils.isNullorEmpty(wallBoilerBrand) ? wallBoilerBrand : "";
                // The typed phone number is prefilled in the dialog, where it can still be edited
                // before the code is sent.
                showsubmitDialog(userTel);
            }
        });
    }

    private void getyjDevicesTypequeryByPage() {
        // Skips the request once this activity is destroyed, so no callback updates a dead screen.
        if (ActivityManagerUtil.getInstance().isActivityDestroy(EquipmentInstallationActivity.this)) {
            return;
        }
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/yjDevicesTypequeryByPage", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                // The parsed bean is stored before its code is checked, so later brand taps use
                // whatever rows it holds.
                yjDevicesTypequeryByPageBean = new Gson().fromJson(responseString, YjDevicesTypequeryByPageBean.class);
                if (yjDevicesTypequeryByPageBean != null && yjDevicesTypequeryByPageBean.code != 200) {
                    // Codes 401 and 502 trigger the automatic password login; other non-200 codes
                    // show the server message.
                    if (yjDevicesTypequeryByPageBean.code == 401 || yjDevicesTypequeryByPageBean.code == 502) {
                        // 自动登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show(yjDevicesTypequeryByPageBean.msg);
                    }
                }
            }
        });
    }

    private void check() {
        AddressRegionSelectUtils.getInstance().showCheckSelect(this, checklist, new AddressRegionSelectUtils.OnRegionSelect() {
            @Override
            public void onSelect(int option1, String options1) {
                // option1 indexes both lists built in the brand click, so the id matches the
                // picked name.
                biguanluNameid = checklistid.get(option1);
                tvBiguanluName.setText(options1);
                // Only the "999" id shows the other-brand input; any other pick hides it again.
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

    private void showsubmitDialog(String userTel) {
        if (ActivityManagerUtil.getInstance().isActivityDestroy(EquipmentInstallationActivity.this)) {
            return;
        }
        // The dialog is built only while mEditDialog is null; hideEditDialog nulls it, so the next
        // show rebuilds it with the new userTel.
        if (mEditDialog == null) {
            // The builder reaches the activity through a weak reference, and the view listener
            // checks it is alive and not finishing before filling views.
            WeakReference reference = new WeakReference<>(this);

            mEditDialog = CommonDialog.create(((FragmentActivity) reference.get()).getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_submit_yanshou)
                    .setViewListener(((v, baseDialog) -> {
                        if (reference != null && reference.get() != null && !((FragmentActivity) reference.get()).isFinishing()) {
                            ((TextView) v.findViewById(R.id.page_title_tv)).setText("确认提交");
                            TextView phoneCodeEt = v.findViewById(R.id.phone_et);
                            phoneCodeEt.setText(userTel);
                            EditText edMessgaeCodeEt = v.findViewById(R.id.code_et);
                            v.findViewById(R.id.ok_erreo).setOnClickListener(v1 -> {
                                hideEditDialog();
                            });
                            tvYanzhengma = v.findViewById(R.id.tv_yanzhengma);
                            tvYanzhengma.setOnClickListener(v1 -> {
                                // The number is read again at tap time because the user can edit
                                // it in the dialog.
                                verifyphonenumber = phoneCodeEt.getText().toString().trim();
                                if (TextUtils.isNullorEmpty(phoneCodeEt.getText().toString().trim()) || !Utils.CheckMobilePhoneNum(phoneCodeEt.getText().toString().trim())) {
                                    ToastUtils.show("请填写完整的手机号");
                                } else {
                                    // Pending ticks are removed before the reset so two countdowns
                                    // never run at once; the first tick is sent immediately.
                                    sendSmsCode();
                                    myHandler.removeCallbacksAndMessages(null);
                                    resend = 60;
                                    myHandler.sendEmptyMessage(0);

                                }
                            });
                            v.findViewById(R.id.tv_submit).setOnClickListener(v1 -> {
                                String message = edMessgaeCodeEt.getText().toString().trim();
                                if (TextUtils.isNullorEmpty(message)) {
                                    ToastUtils.show("验证码不能为空");
                                    return;
                                }
                                // Re-read so the verified number is whatever the dialog shows now,
                                // not the one the code was sent to.
                                verifyphonenumber = phoneCodeEt.getText().toString().trim();
                                if (TextUtils.isNullorEmpty(verifyphonenumber) || !Utils.CheckMobilePhoneNum(verifyphonenumber)) {
                                    ToastUtils.show("请填写完整的手机号");
                                } else {
                                    ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
                                    // Verification runs first; on success its callback calls
                                    // submit with the stored bean.
                                    verificationCode(verifyphonenumber, message);
                                }
                            });
                        }
                    }))
                    .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                    .setGravity(Gravity.CENTER)
                    .setOnDismissListener(dialog -> {
                        // Any dismissal goes through hideEditDialog, which also clears the
                        // reference so the dialog is rebuilt next time.
                        hideEditDialog();
                    }).setDialogWidth(ScreenUtils.dp2px(300))
                    .setDimAmount(0.2f)
                    .setCancelOutside(false)
                    .setKeyBackDismiss(false)
                    .setTag("Editialog");
        }
        // Guards against a second show of the same dialog instance.
        if (mEditDialog.isShowing()) {
            return;
        }
        mEditDialog.show();

    }

    private void submit(YjDevicesUserBean yjDevicesUserBean) {
        // If the Gson output cannot be parsed as JSON, params stays null and the post still goes
        // out.
        JSONObject params = null;
        ZyUtils.getInstance().showLoadingDialog(this, " 提交中");
        try {
            // Gson turns the bean's fields into JSON keys, then JSONObject wraps it for postJson.
            String json = new Gson().toJson(yjDevicesUserBean);
            Log.d("lhm", "sendOrder json = " + json);
            params = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/bindDevicestaff", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("updateProjectInfo",
                        "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // On failure the SMS dialog is closed, so a retry starts from the submit button
                // again.
                hideEditDialog();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("updateProjectInfo",
                        "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                hideEditDialog();
                ZyUtils.getInstance().hideLoadingDialog();
                BaseBean baseBean = new Gson().fromJson(responseString, BaseBean.class);
                if (baseBean != null) {
                    // On code 200 the record list opens and this screen finishes; on 401 or 502
                    // the automatic login runs.
                    if (baseBean.code == 200) { // 提交成功
                        toActivity(new Intent(mCurActivity,EquipmentInstallationRecordActivity.class));
                        ToastUtils.show(baseBean.msg);
                        finish();
                    } else if (baseBean.code == 401 || baseBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    }
                    // The server message is shown for every parsed response, whatever the code.
                    ToastUtils.show(baseBean.msg);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returns two kinds of result: RESULT_OK carries an address, result code 101
        // carries a resident record.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                addressBaiduBean = (AddressBaiduBean) data.getSerializableExtra("address");
                // The shown address joins the four names with no separator, while addressfour
                // joins them with commas.
                tvAddress.setText(addressBaiduBean.province + addressBaiduBean.city + addressBaiduBean.district + addressBaiduBean.town);
                addressfour = addressBaiduBean.province + "," + addressBaiduBean.city + "," + addressBaiduBean.district + "," + addressBaiduBean.town;
                // Codes are derived only from a town code longer than five characters. Example:
                // townCode "123456789" gives provinceCode "120000000000", cityCode "123400000000",
                // countyCode "123456000000" and countrysideCode "123456789000".
                if (addressBaiduBean != null && !TextUtils.isNullorEmpty(addressBaiduBean.townCode) && addressBaiduBean.townCode.length() > 5) {
                    Log.e("onActivityResult: ", "" + addressBaiduBean.townCode);
                    provinceCode = addressBaiduBean.townCode.substring(0, 2) + "0000000000";
                    cityCode = addressBaiduBean.townCode.substring(0, 4) + "00000000";
                    countyCode = addressBaiduBean.townCode.substring(0, 6) + "000000";
                    countrysideCode = addressBaiduBean.townCode + "000";
                    // A new town invalidates the village, so its name, the house number and the
                    // village text are cleared.
                    resultnew = "";
                    detailAddressEt.setText("");
                    tvCun.setText("");
                }
            } else if (resultCode == 101) {
                // A resident record prefills the meter and owner fields; the meter number fills
                // both the lookup field and the meter field.
                dataDTO = (QueryQrCodeReplacementRecordsInfoBean) data.getSerializableExtra("list");
                edRanqiCode.setText(dataDTO.gasMeterNo);
                edGasMeterNamber.setText(dataDTO.gasMeterNo);
                edName.setText(dataDTO.userName);
                edNumberid.setText(dataDTO.userIdNumber);
                edPhone.setText(dataDTO.userTel);
                // Address fields are cleared so the user picks the region again for this resident.
                tvAddress.setText("");
                tvCun.setText("");
                detailAddressEt.setText("");
                addressfour = "";
                addressBaiduBean.markerLongitude = "";
                addressBaiduBean.markerLatitude = "";
            }
        } else if (requestCode == 200) {// 扫描二维码/条形码返回
            // Request 200 is the QR scanner; only a successful scan result is parsed.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    Log.e("onActivityResult: ", result);
                    switch (type) {
                        case "灶具":
                            ziXingBean = new ZiXingBean();
                            try {
                                // The code is read from the query part. Example:
                                // "scan?id=AB12&type=1" gives subStr "?id=AB12&type=1", split into
                                // "?id=AB12" and "type=1", so id "AB12" and type "1".
                                String subStr = result.substring(result.indexOf("?"));
                                String[] arr = subStr.split("&");
                                String id = arr[0].substring(arr[0].indexOf("=") + 1);
                                String type = arr[1].substring(arr[1].indexOf("=") + 1);
                                ziXingBean.id = id;
                                ziXingBean.type = type;
                                // Only type "1" is accepted here; the id fills both the QR field
                                // and the stove NFC field.
                                if (ziXingBean.type.equals("1")) {
                                    tvZaojvCode.setText(ziXingBean.id);
                                    tvNfcNumbenZaojv.setText(ziXingBean.id);
                                } else {
                                    ToastUtils.show("扫描的不是巡检码，请确认后扫描");
                                }
                            } catch (Exception e) {
                                ToastUtils.show("二维码错误");
                            }
                            break;
                        case "壁挂炉":
                            ziXingBean = new ZiXingBean();
                            try {
                                String subStr = result.substring(result.indexOf("?"));
                                String[] arr = subStr.split("&");
                                String id = arr[0].substring(arr[0].indexOf("=") + 1);
                                String type = arr[1].substring(arr[1].indexOf("=") + 1);
                                ziXingBean.id = id;
                                ziXingBean.type = type;
                                // The wall boiler slot accepts only type "3", filling its QR field
                                // and its NFC field with the id.
                                if (ziXingBean.type.equals("3")) {
                                    tvBigualuCode.setText(ziXingBean.id);
                                    tvNfcNumbenBigualu.setText(ziXingBean.id);
                                } else {
                                    ToastUtils.show("扫描的不是维保码，请确认后扫描");
                                }
                            } catch (Exception e) {
                                ToastUtils.show("二维码错误");
                            }
                            break;
                    }
                }
            } else {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void doScan() {
        // Results come back to onActivityResult under request code 200, with the target chosen by
        // type.
        Intent intent = new Intent(EquipmentInstallationActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 200);
    }

    private void getaddress(String parentCode, String addressType) {
        // Fetches the child regions of parentCode; addressType decides whether showdata builds the
        // town or the village popup.
        BusinessHttpReqUtils.getInstance().getaddress(parentCode, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // Loading dialog is hidden first, since the village tap opened one before this
                // request.
                list = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FiveAddressBean.class);
                if (list.code == 200) {
                    listData.clear();
                    cunlist = new ArrayList<>();
                    cunCodelist = new ArrayList<>();
                    cunlist.clear();
                    cunCodelist.clear();
                    // Each row's selection flag is cleared so no earlier pick shows as selected in
                    // the new popup.
                    for (int i = 0; i < list.data.size(); i++) {
                        cunlist.add(list.data.get(i).label);
                        cunCodelist.add(list.data.get(i).value);
                        list.data.get(i).isDefault = false;
                    }
                    listData.addAll(list.data);
                    // cunlist was just created, so the popup always opens after a 200 response,
                    // even with zero rows.
                    if (cunlist != null) {
                        showdata(list, addressType);
                    }
                } else if (list.code == 401 || list.code == 502) {
                    //自动登录
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                }
            }
        });
    }


    private void showdata(FiveAddressBean dataDTOS, String addressType) {
        YincangJianpan.yinchangjianpan(getCurActivity(), findView(R.id.ly1));
        View contentView =
                LayoutInflater.from(this).inflate(R.layout.anzhuangshebei_cun_list, null);
        // Clearing the previous pick here means OK needs a fresh tap in this popup.
        itemnew = null;
        handleListView(contentView, dataDTOS);
        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        EditText edSuosuoInfoCun = contentView.findViewById(R.id.ed_suosuo_info);
        TextView tvSuosuo = contentView.findViewById(R.id.tv_sousuo);
        TextView tvTitleCun = contentView.findViewById(R.id.tv_title_cun);
        // Both branches share search and cancel behaviour but differ in their titles and in what
        // OK writes.
        if ("cun".equals(addressType)) {
            tvTitleCun.setText("所属村/社区");
            tvSuosuo.setOnClickListener(v -> {
                String cunShuxin = edSuosuoInfoCun.getText().toString().trim();
                if (TextUtils.isNullorEmpty(cunShuxin)) {
                    ToastUtils.show("请输入搜索的村或者社区");
                } else {
                    // Search keeps rows whose label contains the typed text; for example "东" keeps
                    // every label containing that character. The filtered rows are the same
                    // objects as in the full list.
                    FiveAddressBean cunBean = new FiveAddressBean();
                    for (int i = 0; i < dataDTOS.data.size(); i++) {
                        if (dataDTOS.data.get(i).label.contains(cunShuxin)) {
                            cunBean.data.add(dataDTOS.data.get(i));
                        }
                    }
                    // With no matches the current list stays as it is and only a toast is shown.
                    if (cunBean.data.size() > 0) {
                        handleListView(contentView, cunBean);
                    } else {
                        ToastUtils.show("暂无数据");
                    }
                }
            });
            tvOk.setOnClickListener(v -> {
                if (mListPopWindow != null) {
                    if (itemnew == null) {
                        ToastUtils.show("请选择区域");
                    } else {
                        tvCun.setText(itemnew.label);
                        villageCode = itemnew.value;
                        Log.e("villageCode: ", villageCode + "," + itemnew.label);
                        // areaAddressCode joins five codes in order: province, city, county, town
                        // and village, separated by commas.
                        areaAddressCode = provinceCode + "," + cityCode + "," + countyCode + "," + countrysideCode + "," + villageCode;
                        // resultnew prefixes fixed province, city and district names to the picked
                        // town and village labels.
                        resultnew = "河北省,石家庄市,栾城区," + zhen + "," + itemnew.label;
                        mListPopWindow.dissmiss();
                    }
                }
            });
        } else if ("zhen".equals(addressType)) {
            tvTitleCun.setText("所属镇乡");
            tvSuosuo.setOnClickListener(v -> {
                String cunShuxin = edSuosuoInfoCun.getText().toString().trim();
                if (TextUtils.isNullorEmpty(cunShuxin)) {
                    ToastUtils.show("请输入搜索的镇");
                } else {
                    FiveAddressBean cunBean = new FiveAddressBean();
                    for (int i = 0; i < dataDTOS.data.size(); i++) {
                        if (dataDTOS.data.get(i).label.contains(cunShuxin)) {
                            cunBean.data.add(dataDTOS.data.get(i));
                        }
                    }
                    if (cunBean.data.size() > 0) {
                        handleListView(contentView, cunBean);
                    } else {
                        ToastUtils.show("暂无数据");
                    }
                }
            });

            tvOk.setOnClickListener(v -> {
                if (mListPopWindow != null) {
                    if (itemnew == null) {
                        ToastUtils.show("请选择镇");
                    } else {
                        // Picking a town replaces countrysideCode and clears any village, so the
                        // village must be chosen again under the new town.
                        zhen = itemnew.label;
                        tvAddress.setText("河北省石家庄市栾城区" + itemnew.label);
                        countrysideCode = itemnew.value;
                        Log.e("countrysideCode: ", countrysideCode);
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
        // The popup is 450 dp tall, full width, anchored to the bottom of ly1.
        int height = ScreenUtils.dp2px(450);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .create().showAtLocation(ly1, Gravity.BOTTOM, 0, 0);
    }

    private void handleListView(View contentView, FiveAddressBean dataDTOS) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //  创建适配器
        AnzhuangShebeiItemNewAdapter adapter = new AnzhuangShebeiItemNewAdapter(this, R.layout.anzhuang_shebei_item, new ArrayList<>());
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Selection is single: every row in the full list is cleared before the tapped row is
            // marked.
            clearSelectedItems();
            // itemnew is what OK reads; the tapped row's isDefault flag drives the adapter's
            // selected display.
            itemnew = adapter.getItem(i);
            itemnew.isDefault = true;
            adapter.notifyDataSetChanged();
        });
        adapter.setList(dataDTOS.data);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void clearSelectedItems() {
        // Walks the last full response, which also covers filtered rows because they are the same
        // objects.
        for (FiveAddressBean.DataDTO item : list.data) {
            item.isDefault = false;
        }
    }


    private void hideEditDialog() {
        if (mEditDialog != null) {
            // State-loss-tolerant dismissal lets this run from network callbacks, and nulling the
            // field forces a rebuild on the next show.
            mEditDialog.dismissAllowingStateLoss();
            mEditDialog = null;
        }
    }

    /**
     * 获取验证码
     */
    private void sendSmsCode() {
        // The number is part of the URL path; the response is only logged, and the countdown
        // starts regardless.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getSmsCode/" + verifyphonenumber, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "sendSmsCode onFailure = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "sendSmsCode onSuccess = " + responseString);
            }
        });
    }

    /**
     * 验证码验证
     */
    private void verificationCode(String phoneNumber, String code) {

        RequestParams params = new RequestParams();
        // The phone number goes out under the key "phoneCode", next to the typed code.
        params.put("phoneCode", phoneNumber);
        //获取短信验证码输入框的值
        params.put("code", code);
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/verificationCode", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData",
                        "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse
                                + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "验证失败");
                hideEditDialog();
                ZyUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onSuccess(int rspCode, Header[] headers, String rsp) {
                Log.d("getconstructionTeamStatistics", "requestListData onSuccess rsp = " + rsp);
                BaseBean baseBean = BusinessHttpReqUtils.getInstance().parseJsonObj(rsp, BaseBean.class);
                // Only code 200 moves on to submit, which keeps the loading dialog up and shows
                // its own.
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Foreground dispatch from onResume delivers NDEF tags here while this screen is in
            // front.
            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
                intent.getData();
                // A null result means no readable content; otherwise the text goes to the field
                // chosen by nfctype.
                String uid = NfcUtils.processTagwenben(intent);
                if (uid != null) {
                    if (nfctype.equals("灶具NFC")) {
                        tvNfcNumbenZaojv.setText(uid);
                    } else if (nfctype.equals("壁挂炉NFC")) {
                        tvNfcNumbenBigualu.setText(uid);
                    }
                } else {
                    ToastUtils.show("没有读取到NFC信息");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without an NFC adapter only a toast is shown; location still runs below.
        if (adapter == null) {
            // 该手机不支持NFC功能
            ToastUtils.show("此手机不支持NFC功能，请更换手机");
        } else {
            // Foreground dispatch is enabled on each resume and disabled in onPause, as the
            // platform requires for this pairing.
            NfcUtils.mNfcAdapter.enableForegroundDispatch(this, NfcUtils.mPendingIntent, NfcUtils.mIntentFilter, NfcUtils.mTechList);
        }
        // Privacy consent is set on the location client before permissions are requested and
        // location starts.
        LocationClient.setAgreePrivacy(true);
        // Location is requested on every resume, once all permissions are granted.
        AndPermissionUtils.getInstance().requestAllPermissions(getCurActivity(), () -> {
            myLocation();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same adapter check as in onResume, so dispatch is disabled only where it was enabled.
        if (adapter != null) {
            NfcUtils.mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed so they do not run after the screen is gone.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    // Only GPS or network fixes update the coordinates; any other result keeps old
                    // values and asks the user to enable location.
                    if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        longitude = location.getLongitude() + "";
                        latitude = location.getLatitude() + "";
                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the resend countdown one tick per second through delayed messages.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // At zero the button is re-enabled and the counter reset. From 60 the labels count 60
            // down to 1, and the 61st message, about 60 seconds in, resets it.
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
}
