/*
 * Form screen for adding or editing an address, with a region picker and a default-address switch.
 * On start, initData asks getaddress for a child region list and stores the parsed result in
 * fiveAddressBean, which the region row needs before it will open the picker. Confirming the
 * picker fills the region text and the comma-separated code string addressid. Save checks that
 * four fields are non-empty, then calls addNewAddress when type is 0 or addressEdit otherwise.
 * Both send JSON built from the views, addressid and kaiguan, and close the screen on a response
 * code of 200.
 */
package com.ky.luancheng.activity.aftersales;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.model.address.AddressListBean;
import com.ky.luancheng.model.response.AddressDetailResp;
import com.ky.luancheng.utils.AddressTwoAddressPickerView;
import com.ky.luancheng.utils.SwitchButton;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressDetailActivity extends BaseActivity {


    TextView addressRegionTv;

    /**
     * Bound in initView; their text is read only when save is tapped, so edits up to that moment
     * are sent.
     */
    EditText name,phone,addressDetail;

    TextView save;
    AddressDetailResp resp;
    LinearLayout ly,llAddress;
    /**
     * Stays null until the region request gets any successful HTTP response; it is assigned
     * whatever code the body carries, and the region row does nothing while it is null.
     */
    private FiveAddressBean fiveAddressBean;
    private String address;
    /**
     * Cleared before each refill on code 200, so repeated loads never stack duplicate entries.
     */
    private List<FiveAddressBean.DataDTO> listData=new ArrayList<>();

    /**
     * 地址编辑、添加 0新增，其他为编辑
     */
    int type=0;
    /**
     * 地址id
     */
    int addressId=-1;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }
    /**
     * Region code string sent as "address"; seeded from the passed row in edit mode and replaced
     * whenever the picker is confirmed.
     */
    private String addressid;
    /**
     * Holds "1" or "0" and is sent as isDefault; only the switch listener changes it.
     */
    private String kaiguan="0";  //是否默认地址
    /**
     * Blocks a second add request while one is in flight; reset in both callbacks of
     * addNewAddress, and addressEdit does not use it.
     */
    private boolean mSaving;

    /**
     * Loads the regions under parentCode and hides the loading dialog in both outcomes. A body
     * with code 200 replaces listData, 401 or 502 starts an automatic re-login, and any other code
     * leaves the list as it was.
     */
    private void getaddress(String parentCode) {
        BusinessHttpReqUtils.getInstance().getaddress(parentCode, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // Assigned before the code check, so a non-200 body still makes fiveAddressBean
                // non-null for the picker.
                fiveAddressBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FiveAddressBean.class);
                if (fiveAddressBean.code == 200) {
                    listData.clear();
                    List<FiveAddressBean.DataDTO> list =  fiveAddressBean.data==null?null:fiveAddressBean.data;
                    if (list != null) {
                        listData.addAll(list);
                    }
                } else if (fiveAddressBean.code == 401 || fiveAddressBean.code == 502) {
                    // mCurActivity comes from BaseActivity and is handed over as the context for
                    // the re-login.
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);

                }
            }

        });


    }
    private AddressListBean.RowsDTO addresslistrows;

    @Override
    protected void initView() {
        // Back arrow closes without saving anything.
        findView(R.id.back_iv, view -> {
            finish();
        });
        findView(R.id.name_right,view->{
        }).setVisibility(View.VISIBLE);
        ly = (LinearLayout) findView(R.id.ly);
        llAddress= (LinearLayout) findView(R.id.ll_address);
        // Hides the soft keyboard through ly first, then opens the picker only once region data
        // exists; a tap before the request returns is ignored.
        addressRegionTv=(TextView) findView(R.id.tv_location,view->{
            YincangJianpan.yinchangjianpan(this,ly);
            if (fiveAddressBean==null){

                return;
            }
            doSelectRegion();
        });


        name=(EditText) findView(R.id.etv_name);
        phone=(EditText) findView(R.id.etv_phone);
        addressDetail=(EditText) findView(R.id.etv_address_detail);
        // Read before the title branch and the save listener, which both depend on it; a missing
        // extra gives 0, meaning add mode.
        type=getIntent().getIntExtra("type",0);
        save=(TextView) findView(R.id.tv_save);
        SwitchButton  sb_wsitch= (SwitchButton) findView(R.id.sb_wsitch);
        // Maps the switch state to the "1" or "0" string the server expects for isDefault.
        sb_wsitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    kaiguan="1";
                }else {
                    kaiguan="0";

                }
            }
        });
        if (type==0) {
            findTextView(R.id.page_title_tv, "新增地址");
        }
        else{

            findTextView(R.id.page_title_tv, "编辑地址");
            // Edit mode requires a "resp" extra holding an AddressListBean.RowsDTO, whose fields
            // are read directly to prefill the form.
            addressId=getIntent().getIntExtra("addId",-1);
            addresslistrows= (AddressListBean.RowsDTO) getIntent().getSerializableExtra("resp");
            name.setText(addresslistrows.userName);
            phone.setText(addresslistrows.phone);
            addressid=addresslistrows.address;
            addressRegionTv.setText(addresslistrows.addressList);
            // A null or empty detailed address shows as an empty field.
            addressDetail.setText(TextUtils.isNullorEmpty(addresslistrows.detailedAddress) ? "" : addresslistrows.detailedAddress);
            // Only an isDefault of exactly "0" leaves the switch off; any other value turns it on.
            sb_wsitch.setChecked(addresslistrows.isDefault.equals("0")?false:true);
            kaiguan.equals(addresslistrows.isDefault);

        }
        // Both branches run the same check on name, phone, detail and region text and differ only
        // in the request sent. TextUtils.isEmpty tests for zero length, so a field holding only
        // spaces passes.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type==0) {
                    if (!android.text.TextUtils.isEmpty(name.getText().toString()) && !android.text.TextUtils.isEmpty(phone.getText().toString()) && !android.text.TextUtils.isEmpty(addressDetail.getText().toString()) && !android.text.TextUtils.isEmpty(addressRegionTv.getText().toString())) {
                        addNewAddress();
                    } else {

                        com.ky.luancheng.utils.ToastUtils.showToast("请完整输入信息");
                    }
                }else{
                    if (!android.text.TextUtils.isEmpty(name.getText().toString()) && !android.text.TextUtils.isEmpty(phone.getText().toString()) && !android.text.TextUtils.isEmpty(addressDetail.getText().toString()) && !android.text.TextUtils.isEmpty(addressRegionTv.getText().toString())) {
                        addressEdit();
                    } else {

                        com.ky.luancheng.utils.ToastUtils.showToast("请完整输入信息");
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh popup on every call, feeds it fiveAddressBean.data, and shows it at the
     * bottom over the region view. Focusable lets it take input and be dismissed.
     */
    private void doSelectRegion() {
        PopupWindow popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address_two_address_picker, null, false);
        AddressTwoAddressPickerView apvAddress = view.findViewById(R.id.apvAddress);

        apvAddress.setOnAddressPickerSure(new AddressTwoAddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode_id, String cityCode_id, String provinceCode, String cityCode) {
                // The visible text and addressid are built in parallel: three fixed leading parts,
                // then the picked names for the text and the picked ids for the codes. Picking
                // names A and B with ids 1 and 2 ends the text with ",A,B" and addressid with
                // ",1,2".
                addressRegionTv.setText("河北省,石家庄市,栾城区," + provinceCode + "," + cityCode);
                addressid="130000000000,130100000000,130111000000,"+provinceCode_id+","+cityCode_id;
                Log.e("onSureClick: ",address+","+provinceCode_id+","+cityCode_id+","+provinceCode+","+cityCode );
                popupWindow.dismiss();
            }
        });
        apvAddress.initData(fiveAddressBean.data);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(addressRegionTv, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Returns silently without a logged-in user or network. It sends a PUT with the same fields as
     * an add plus the row id from addresslistrows, so it only works in edit mode.
     */
    private void addressEdit() {
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressList", addressRegionTv.getText().toString());
            jsonObject.put("address", addressid);
            jsonObject.put("detailedAddress", addressDetail.getText().toString());
            jsonObject.put("phone",phone.getText());
            jsonObject.put("userName", name.getText());
            jsonObject.put("isDefault", kaiguan);
            jsonObject.put("id", addresslistrows.id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().put(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/addressEdit", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("addr", "addNewAddress onSuccess responseString = " + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // The server message is shown before the code is checked, so it appears on
                    // success and on failure; a missing "msg" throws, which also skips the finish.
                    com.ky.luancheng.utils.ToastUtils.showToast(jsonObject.getString("msg"));
                    if (jsonObject.has("code")){
                        if(jsonObject.getInt("code")==200){
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.show("接口异常，请重试");
            }
        });
    }

    @Override
    protected void initData() {
        // Fixed parent code for the region list; the picker stays disabled until this request
        // succeeds.
        getaddress("130111000000");
    }

    /**
     * Fetches one address by addressId and, on code 200, refills name, phone and region text; 401
     * or 502 starts a re-login. It is skipped without a login or network.
     */
    private void getAddressInfoById() {
        if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            return;
        }
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getAddressDetail/" + addressId, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("addr", "getAddressInfoById onFailure responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("addr", "getAddressInfoById onSuccess responseString = " + responseString);
                AddressDetailResp resp = new Gson().fromJson(responseString, AddressDetailResp.class);
                if (resp != null && resp.getCode() == 200) {
                    // Views are updated through runOnUiThread so the change lands on the main
                    // thread whichever thread runs the callback.
                    AddressDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            name.setText(resp.getData().getUserName());
                            phone.setText(resp.getData().getPhone());
                            addressRegionTv.setText(resp.getData().getAddress());

                        }
                    });
                }else if (resp != null && (resp.getCode() == 401 || resp.getCode() == 502)) {
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);

                }
            }
        });
    }
    private void addNewAddress() {
        // Returns silently while a save is pending, with no logged-in user, or offline.
        if (mSaving || BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            return;
        }
        // Set before the request so a second tap on save during the call is ignored until a
        // callback clears it.
        mSaving = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressList", addressRegionTv.getText().toString());
            jsonObject.put("phone",phone.getText());
            jsonObject.put("userName", name.getText());
            jsonObject.put("isDefault", kaiguan);
            jsonObject.put("detailedAddress", addressDetail.getText().toString());
            jsonObject.put("address", addressid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().postJson(this, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/addressAdd", jsonObject, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                mSaving = false;
                Log.d("addr", "addNewAddress onSuccess responseString = " + responseString);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // A body without "code" shows nothing and leaves the screen open, with mSaving
                    // already reset.
                    if (jsonObject.has("code")){
                        if(jsonObject.getInt("code")==200){
                            com.ky.luancheng.utils.ToastUtils.showToast("地址添加成功");
                            finish();
                        }else{
                            com.ky.luancheng.utils.ToastUtils.showToast(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Reset so the user can tap save again after a failed request.
                mSaving = false;
                ToastUtils.show("接口异常，请重试");
            }
        });
    }

    /**
     * 过滤字符：去掉 str 中所有的 delstr 字符
     */
    public static String deleteString2(String str, char delstr) {
        // Copies every character that differs from delstr, so "a-b-c" with '-' gives "abc"; a null
        // str throws on length().
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != delstr) {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }


    private void modifyAddress() {
    }
}
