/*
 * Lists indoor security-check records on four swipeable tab pages, built from one fragment class
 * that gets a different filter string per page, with a RadioGroup and ViewPager kept in step both
 * ways. Two buttons set the shared scan field and then open a QR capture screen once camera
 * permission is granted. onActivityResult turns the scanned text into a ZiXingBean and reads scan
 * to either hand it to the visible page or post it to a binding-check endpoint. The binding-check
 * reply decides which client-info edit screen opens, or asks the user to pick a user type when the
 * server code is not 200.
 */
package com.ky.luancheng.activity.indoor.securitycheck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.SousuoActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoCityEditActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoEditActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoRuralEditActivity;
import com.ky.luancheng.adapter.FragmentTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.fragment.IndoorSecurityCheckTabFragment;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.req.IndoorSecureAddReq;
import com.ky.luancheng.model.response.ClientInfoAddResp;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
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

public class IndoorSecurityCheckActivity extends BaseActivity {
    private RadioGroup mTabRg;
    /**
     * Pages are looked up by ViewPager index, and onPageSelected maps an index to the RadioGroup
     * child at that same index, so the order in mFragmentList must match the order of the radio
     * buttons.
     */
    private IndoorSecurityCheckTabFragment allTabFragment, normalTabFragment, level1TabFragment, level2TabFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPager mPager;
    private String mInputValue = "";
    private EditText searchEt;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_security_check;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Opens the keyword search screen with type "4" through the base class helper, using
        // request code 100.
        findView(R.id.search_rt, v -> {

            Intent intent = new Intent(IndoorSecurityCheckActivity.this, SousuoActivity.class);
            intent.putExtra("type", "4");
            toActivity(intent, 100);

        });
        findView(R.id.back_iv, v -> finish());
        // Sets scan to "2" before scanning, so onActivityResult sends the scanned id and type to
        // the binding check instead of filtering a page; doScan is passed as the callback that
        // cameraPermission is given.
        TextView submitCheckLogView = findView(R.id.submit_check_log, v -> {
            scan = "2";
            AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan());
        });
        mTabRg = findView(R.id.tab_rg);
        // Maps each radio id to page indices 0 to 3; an id not listed leaves the page unchanged.
        // mPager is assigned further down, and this listener reads it only when the checked button
        // changes.
        mTabRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.all_tab_rb) {
                mPager.setCurrentItem(0, true);
            } else if (checkedId == R.id.tab_normal_rb) {
                mPager.setCurrentItem(1, true);
            } else if (checkedId == R.id.tab_level_1_rb) {
                mPager.setCurrentItem(2, true);
            } else if (checkedId == R.id.tab_level_2_rb) {
                mPager.setCurrentItem(3, true);
            }
        });
        // Sets scan to "1", so the scanned code is handed to the visible page as a search filter.
        findView(R.id.msg_iv, v -> {
            scan = "1";
            AndPermissionUtils.getInstance().cameraPermission(this, () -> doScan());
        });


        mPager = findView(R.id.view_pager);
        // The constructor argument is the only difference between pages: empty for the page at
        // index 0 and "0", "1", "2" for indices 1 to 3.
        allTabFragment = new IndoorSecurityCheckTabFragment("");
        normalTabFragment = new IndoorSecurityCheckTabFragment("0");
        level1TabFragment = new IndoorSecurityCheckTabFragment("1");
        level2TabFragment = new IndoorSecurityCheckTabFragment("2");

        mFragmentList.add(allTabFragment);
        mFragmentList.add(normalTabFragment);
        mFragmentList.add(level1TabFragment);
        mFragmentList.add(level2TabFragment);

        mPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), mFragmentList));
        // A limit of 1 keeps only the pages next to the visible one alive; pages further away may
        // have their views destroyed and rebuilt on return.
        mPager.setOffscreenPageLimit(1);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置当前页对应的Tab按钮选中
                RadioButton radioButton = (RadioButton) mTabRg.getChildAt(position);
                // Requires every RadioGroup child to be a RadioButton in page order, or the cast
                // above fails. Checking it fires the checked-change listener, which asks for the
                // page that is already current.
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
        // Users whose roleIdGroup matches "999999" or "114" by contains do not get the button that
        // starts the binding-check scan.
        if (loginUserInfo.roleIdGroup.contains("999999") || loginUserInfo.roleIdGroup.contains("114")) {
            submitCheckLogView.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
        if (fragment instanceof IndoorSecurityCheckTabFragment) {

        }
    }

    private void searchBykeyword(String keyword) {
        // Only the page currently shown receives the keyword; the other pages keep their previous
        // filter.
        Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
        if (fragment instanceof IndoorSecurityCheckTabFragment) {
            ((IndoorSecurityCheckTabFragment) fragment).searchBykeyword(keyword);
        }
    }

    /**
     * Shared between the scan buttons and onActivityResult: "1" filters the current page and "2"
     * runs postZixingUserInfo. Any other value makes a successful scan do nothing. Each button
     * writes it right before launching the scanner, and it defaults to "1".
     */
    String scan = "1";

    private void doScan() {
        // Request code 101 must match the case handled in onActivityResult; the scanner reports
        // through result extras read there.
        startActivityForResult(new Intent(IndoorSecurityCheckActivity.this, CaptureActivity.class), 101);
    }

    private ZiXingBean ziXingBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                //处理扫描结果
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        // A returned Intent without extras is ignored with no message, and a
                        // result_type other than success also falls through silently.
                        return;
                    }
                    if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                        String result = bundle.getString("result_string");
                        // Text containing "http" is read as a URL whose query holds the id first
                        // and the type second; other text is parsed as JSON below.
                        if (result.contains("http")) {
                            ziXingBean = new ZiXingBean();
                            try {
                                String capURL = result.substring(result.indexOf("?"));
                                String[] params = capURL.split("&");
                                String idParam = params[0];
                                String typeParam = params[1];
                                // Takes the text after the first "="; a parameter without "="
                                // gives indexOf -1, so the whole parameter, including a leading
                                // "?", becomes the value.
                                String qrcodeId = idParam.substring(idParam.indexOf("=") + 1);
                                String qrcodeType = typeParam.substring(typeParam.indexOf("=") + 1);
                                ziXingBean.id = qrcodeId;
                                ziXingBean.type = qrcodeType;

                                if (scan.equals("1")) {
                                    Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
                                    if (fragment instanceof IndoorSecurityCheckTabFragment) {
                                        ((IndoorSecurityCheckTabFragment) fragment).searchzixing(ziXingBean);
                                    }
                                } else if (scan.equals("2")) {
                                    // scan "2" sends the parsed id and type to the binding check,
                                    // which chooses the edit screen.
                                    postZixingUserInfo(ziXingBean.id, ziXingBean.type);
                                }
                            } catch (Exception e) {
                                ToastUtils.show("二维码错误");
                            }
                        } else {
                            // A result that cannot be parsed into a ZiXingBean gives null, which
                            // the check below reports as a bad code.
                            ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);

                            if (ziXingBean == null) {
                                ToastUtils.show("二维码错误");
                                return;
                            }

                            if (scan.equals("1")) {
                                Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
                                if (fragment instanceof IndoorSecurityCheckTabFragment) {
                                    ((IndoorSecurityCheckTabFragment) fragment).searchzixing(ziXingBean);
                                }
                            } else if (scan.equals("2")) {
                                postZixingUserInfo(ziXingBean.id, ziXingBean.type);
                            }
                        }
                    }
                } else {
                    // Shown when the capture screen returns no Intent at all.
                    Toast.makeText(IndoorSecurityCheckActivity.this, "数据为空", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * usertype and usertypename are rewritten by each binding-check reply or type selection and
     * passed on to the edit screen that opens.
     */
    private String usertype = "";
    private String usertypename = "";

    private void postZixingUserInfo(String id, String type) {

        ZyUtils.getInstance().insertLog("ClientInfoEditActivity", "req id = " + id);
        // id and type are URL-encoded into the query string; the POST sends no body of its own.
        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + Uri.encode(id) + "&type=" + Uri.encode(type);
        AsyncHttpUtils.getInstance().post(url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                // The loading dialog is hidden in both callbacks, so any dialog still open when
                // the request ends is closed.
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // A reply that does not parse into SelectUserInfoBean gives null and ends with a
                // retry toast.
                SelectUserInfoBean selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                if (selectUserInfoBean == null) {
                    ToastUtils.show("接口异常，请重试");
                    return;
                }
                // Code 200 means the server returned data for this code, and data.userType chooses
                // the screen: "1" rural, "2" city, "5" and "6" the general client screen with the
                // type name also passed as the last argument. "3" and "4" only set the name and
                // open nothing.
                if (selectUserInfoBean.code == 200) {
                    usertype = selectUserInfoBean.data.userType;
                    if ("1".equals(usertype)) {
                        //农村天然气用户
                        usertypename = "农村天然气用户";
                        // In this branch the looked-up bean is passed on, while the selection
                        // branch below passes null because the server returned no data.
                        ClientInfoRuralEditActivity.ClientInfoRuralEditActivity(mCurActivity, usertype, usertypename, selectUserInfoBean, id, type, "1");
                    } else if ("2".equals(usertype)) {
                        //城镇天然气用户
                        usertypename = "城镇天然气用户";
                        ClientInfoCityEditActivity.toClientInfoCityEditActivity(mCurActivity, usertype, usertypename, selectUserInfoBean, id, type, "1");
                    } else if ("3".equals(usertype)) {
                        //液化石油气用户
                        usertypename = "液化石油气用户";
                    } else if ("4".equals(usertype)) {
                        //人工煤气用户
                        usertypename = "人工煤气用户";
                    } else if ("5".equals(usertype)) {
                        //商业用户
                        usertypename = "商业用户";
                        ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, selectUserInfoBean, id, type, "1", usertypename);
                    } else if ("6".equals(usertype)) {
                        //工业用户
                        usertypename = "工业用户";
                        ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, selectUserInfoBean, id, type, "1", usertypename);
                    }
                } else {
                    // For any code other than 200 the user picks a type from these four labels;
                    // onSelect maps the chosen label back to the same type codes the 200 branch
                    // uses.
                    List<String> selectList = new ArrayList<>();
                    selectList.add("农村天然气用户");
                    selectList.add("城镇天然气用户");
                    selectList.add("商业用户");
                    selectList.add("工业用户");

                    AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, selectList, new AddressRegionSelectUtils.OnRegionSelect() {
                        @Override
                        public void onSelect(int ops, String s) {
                            // Every label in the list sets usertypename to the label text itself
                            // before the branch for it runs.
                            usertypename = s;
                            if ("农村天然气用户".equals(s)) {
                                usertype = "1";
                                ClientInfoRuralEditActivity.ClientInfoRuralEditActivity(mCurActivity, usertype, usertypename, null, id, type, "1");
                            } else if ("城镇天然气用户".equals(s)) {
                                usertype = "2";
                                //城镇天然气用户
                                ClientInfoCityEditActivity.toClientInfoCityEditActivity(mCurActivity, usertype, usertypename, null, id, type, "1");
                            } else if ("液化石油气用户".equals(s)) {
                                usertype = "3";
                                //液化石油气用户
                            } else if ("人工煤气用户".equals(s)) {
                                usertype = "4";
                                //人工煤气用户
                            } else if ("商业用户".equals(s)) {
                                usertype = "5";
                                ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, null, id, type, "1", s);
                            } else if ("工业用户".equals(s)) {
                                usertype = "6";
                                //工业用户
                                ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, null, id, type, "1", s);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // The server message is shown as a toast right after the type picker is
                    // requested.
                    ToastUtils.show(selectUserInfoBean.msg);
                }


            }
        });
    }

    /**
     * 通用用户信息新建安检
     */
    private void createNewCheckLog(SelectUserInfoBean selectUserInfoBean) {
        // Copies the looked-up user's fields into an add request. Optional fields that are null or
        // empty become "", while clientName, clientTel and address are copied as they are.
        IndoorSecureAddReq req = new IndoorSecureAddReq();
        req.clientName = selectUserInfoBean.data.userName;
        req.clientTel = selectUserInfoBean.data.userTel;
        req.brandName = (TextUtils.isNullorEmpty(selectUserInfoBean.data.brandName)) ? "" : selectUserInfoBean.data.brandName;
        req.address = selectUserInfoBean.data.areaAddressCode;
        req.addressList = (TextUtils.isNullorEmpty(selectUserInfoBean.data.areaAddress)) ? "" : selectUserInfoBean.data.areaAddress;
        req.detailedAddress = (TextUtils.isNullorEmpty(selectUserInfoBean.data.detailAddress)) ? "" : selectUserInfoBean.data.detailAddress;
        // The loading dialog opened here is closed in both request callbacks below.
        ZyUtils.getInstance().showLoadingDialog(this, "");
        Gson gson = new Gson();
        LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
        // The inspector id is the logged-in user's id, not a field of the looked-up user.
        req.checkPersonId = loginUserInfo.userId;
        req.userIdNumber = (TextUtils.isNullorEmpty(selectUserInfoBean.data.userIdNumber)) ? "" : selectUserInfoBean.data.userIdNumber;
        req.email = (TextUtils.isNullorEmpty(selectUserInfoBean.data.userEmail)) ? "" : selectUserInfoBean.data.userEmail;
        req.furnaceCode = (TextUtils.isNullorEmpty(selectUserInfoBean.data.furnaceCode)) ? "" : selectUserInfoBean.data.furnaceCode;
        JSONObject jsonObject = null;
        String s = "";
        try {
            // The request is turned into a JSON string by Gson and then parsed into a JSONObject
            // for postJson. If parsing throws, jsonObject stays null and is still passed to
            // postJson.
            s = gson.toJson(req);
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
            Log.d("createNewCheckLog", "e = " + e.toString());
        }

        String url = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/indoorAdd";


        AsyncHttpUtils.getInstance().postJson(this, url, jsonObject, new TextHttpResponseHandler() {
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
                // The detail screen opens only when both the HTTP status and the code in the body
                // are 200; addResp.data is handed to it as is.
                if (statusCode == 200) {
                    ClientInfoAddResp addResp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, ClientInfoAddResp.class);
                    if (addResp != null && addResp.code == 200) {
                        IndoorSecurityCheckAddDetailActivity.toSecurityCheckAddDetailActivity(mCurActivity, addResp.data);
                    } else {
                        ToastUtils.show("接口异常，请重试");
                    }
                } else {
                    ToastUtils.show("接口异常，请重试");
                }
            }
        });
    }

}
