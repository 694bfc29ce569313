/*
 * Shows the logged-in user's app menu as a four-column grid and opens a matching screen when an
 * entry is tapped, after checking the login again. It also handles the return from a QR-code
 * capture screen started with request code 101. The scanned text becomes an id and a type, which
 * are sent to the server's checkUserBinding endpoint. The reply decides which client-info edit
 * screen opens. The usertype and usertypename fields are written by setdata and by the type picker
 * callback just before each navigation, and ziXingBean holds the last scanned code.
 */
package com.ky.luancheng.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.emergency.EmergencyListActivity;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentInstallationActivity;
import com.ky.luancheng.activity.house.NotFindHouseActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorCheckListActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoCityEditActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoEditActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoRuralEditActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorMendCheckListActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckActivity;
import com.ky.luancheng.activity.outdoor.OutdoorMendListActivity;
import com.ky.luancheng.activity.outdoor.OutdoorSecurityCheckActivity;
import com.ky.luancheng.activity.outdoor.jiaqizhan.OutdoorXianluJiaqiZhanActivity;
import com.ky.luancheng.activity.outdoor.mendcheck.OutdoorMendCheckListActivity;
import com.ky.luancheng.activity.outdoor.outdoorcheck.OutdoorCheckListActivity;
import com.ky.luancheng.activity.outdoor.outdoorxianlu.OutdoorXianluActivity;
import com.ky.luancheng.activity.ruhubuyucheck.RuhubuyuCheckListActivity;
import com.ky.luancheng.activity.shangbao.ShangbaoActivity;
import com.ky.luancheng.activity.xietiao.XietiaoListActivity;
import com.ky.luancheng.adapter.MineAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.response.UserInfoResp;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ToastUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ServiceCentreListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Menu entries taken from the login info; this can be null, and the adapter then gets an empty
     * list instead.
     */
    private List<UserInfoResp.AppMenuDTO> appMenu;
    private MineAdapter mineAdapter;
    private LoginUserInfo loginUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_centre_list;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "服务中心");
        // With no stored login info the whole setup is skipped, so the recycler view gets no
        // layout manager or adapter and no menu items show.
        loginUserInfo = BaseApplication.getLoginUserInfo();
        if (loginUserInfo != null) {
            appMenu  = loginUserInfo.appMenu;
            recyclerView = (RecyclerView) findView(R.id.recyclerView);

            // Four columns per row; for example, 10 menu entries fill rows of 4, 4 and 2.
            GridLayoutManager ohGridLayoutManager = new GridLayoutManager(mCurActivity, 4);
            recyclerView.setLayoutManager(ohGridLayoutManager);

            mineAdapter = new MineAdapter(mCurActivity, R.layout.layout_mine_item, appMenu == null ? new ArrayList<>() : appMenu);
            mineAdapter.setOnItemClickListener((adapter, view, position) -> {
                UserInfoResp.AppMenuDTO appMenuDTO = (UserInfoResp.AppMenuDTO) adapter.getItem(position);
                int   appMenuId   = appMenuDTO.appMenuId;
                // Login is checked again on each tap, not only when the screen opens, so a session
                // that ends while the screen is open blocks navigation.
                if (BaseApplication.isValidLogin(mCurActivity, true)) {
                    // the menu id selects the target screen
                    switch (appMenuId) {
                        case 1:
                            toActivity(new Intent(mCurActivity, IndoorSecurityCheckActivity.class));
                            break;
                        case 2:
                            toActivity(new Intent(mCurActivity, IndoorMendListActivity.class));
                            break;
                        case 3:
                            toActivity(new Intent(mCurActivity, OutdoorSecurityCheckActivity.class));
                            break;
                        case 4:
                            toActivity(new Intent(mCurActivity, OutdoorMendListActivity.class));
                            break;
                        case 5:
                            // Ids 5 to 8 and 22 open the same list screen and differ only in the
                            // number passed: id 5 passes 2, id 6 passes 1, id 7 passes 3, id 8
                            // passes 4 and id 22 passes 5.
                            EmergencyListActivity.toEmergencyListActivity(mCurActivity, 2);
                            break;
                        case 6:
                            EmergencyListActivity.toEmergencyListActivity(mCurActivity, 1);
                            break;
                        case 7:
                            EmergencyListActivity.toEmergencyListActivity(mCurActivity, 3);
                            break;
                        case 8:
                            EmergencyListActivity.toEmergencyListActivity(mCurActivity, 4);
                            break;
                        case 9:
                            toActivity(new Intent(mCurActivity, OutdoorXianluActivity.class));
                            break;
                        // Id 10 is matched but has no action, so tapping it opens nothing and
                        // shows no toast.
                        case 10:
                            break;
                        case 11:
                            toActivity(new Intent(mCurActivity, IndoorCheckListActivity.class));
                            break;
                        case 12:
                            toActivity(new Intent(mCurActivity, OutdoorCheckListActivity.class));
                            break;
                        case 13:
                            toActivity(new Intent(mCurActivity, XietiaoListActivity.class));
                            break;
                        case 14:
                            toActivity(new Intent(mCurActivity, NotFindHouseActivity.class));
                            break;
                        case 15:
                            toActivity(new Intent(mCurActivity, RuhubuyuCheckListActivity.class));
                            break;
                        case 16:
                            toActivity(new Intent(mCurActivity, ShangbaoActivity.class));
                            break;
                        case 17:
                            toActivity(new Intent(mCurActivity, IndoorMendCheckListActivity.class));
                            break;
                        case 18:
                            toActivity(new Intent(mCurActivity, OutdoorMendCheckListActivity.class));
                            break;
                        case 19:
                            toActivity(new Intent(this, EquipmentInstallationActivity.class));
                            break;
                        case 20:
                            // Ids 20 and 21 open the same screen and differ only in the isType
                            // extra, "2" or "3".
                            intent = new Intent(mCurActivity, OutdoorXianluJiaqiZhanActivity.class);
                            intent.putExtra("isType", "2");
                            toActivity(intent);
                            break;
                        case 21:
                            intent = new Intent(mCurActivity, OutdoorXianluJiaqiZhanActivity.class);
                            intent.putExtra("isType", "3");
                            toActivity(intent);
                            break;
                        case 22:
                            EmergencyListActivity.toEmergencyListActivity(mCurActivity, 5);
                            break;
                        default:
                            // Any other id shows a toast made of the id followed by the menu name;
                            // for example, id 30 with name X shows "30X". Position indexes appMenu
                            // directly, which is the list the adapter holds whenever appMenu is
                            // non-null.
                            ToastUtils.showRoundRectToast(appMenuId + appMenu.get(position).menuName);
                            break;
                    }
                }
            });
            recyclerView.setAdapter(mineAdapter);
            mineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last scanned code's id and type; replaced on each successful scan.
     */
    private ZiXingBean ziXingBean;
    /**
     * Set just before an edit screen opens; stays empty until a scan reply has been handled.
     */
    private String usertype = "";
    private String usertypename = "";

    /**
     * The 101 request code must match the check in onActivityResult, or the scan result is not
     * handled.
     */
    private void doScan() {
        Intent intent = new Intent(mCurActivity, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any request other than 101 are only passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码/条码回传
        if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // The capture screen reports success or failure through result_type; any other
                // value is ignored without a message.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // Text without "http" is parsed as a JSON object with id and type fields; a
                    // null result means it did not parse into that bean.
                    if (!result.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.showRoundRectToast("二维码错误");
                            return;
                        }
                        Log.e("onActivityResult: ", ziXingBean.id + ";" + ziXingBean.type);
                        //开启请求
                        postZixingUserInfo(ziXingBean);
                    } else {
                        ziXingBean = new ZiXingBean();
                        try {
                            // Values are taken by position, not by name. For text ending in
                            // "?id=7&type=2", s is "?id=7&type=2" and the split gives "?id=7" and
                            // "type=2", so id is "7" and type is "2". If the two parameters come
                            // in the other order, id and type are swapped.
                            String s = result.substring(result.indexOf("?"));
                            String[] split = s.split("&");
                            String id = split[0].substring(split[0].indexOf("=") + 1);
                            String type = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;
                            Log.e("onActivityResult: ", id + ";" + type);
                            //开启请求
                            postZixingUserInfo(ziXingBean);
                        } catch (Exception e) {
                            // Two failures end here and show the bad-code toast. A missing "?"
                            // makes indexOf return -1 so substring throws, and fewer than two
                            // parameters makes split[1] throw.
                            ToastUtils.showRoundRectToast("二维码错误");
                            return;
                        }
                    }
                } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(getCurActivity(), "错误", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getCurActivity(), "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void postZixingUserInfo(ZiXingBean ziXingBean) {
        // Both values are URL-encoded, so characters such as & or = in the scanned text cannot
        // break the query. The request is a POST whose parameters sit in the URL.
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + encodeQueryValue(ziXingBean.id) + "&type=" + encodeQueryValue(ziXingBean.type), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                // The loading dialog is hidden on both outcomes, so it does not stay on screen
                // after the request ends.
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.showRoundRectToast("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // A reply that cannot be parsed gives null and shows the same toast as a network
                // failure.
                SelectUserInfoBean selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                if (selectUserInfoBean == null) {
                    ToastUtils.showRoundRectToast("接口异常，请重试");
                    return;
                }
                // ziXingBean here is the method parameter captured by the handler, so a later scan
                // that replaces the field does not change which id and type this reply uses.
                setdata(selectUserInfoBean, ziXingBean);
            }
        });
    }

    private static String encodeQueryValue(String value) {
        try {
            // String.valueOf turns null into the text "null", which is then sent; for example, "a
            // b&c" is encoded as "a+b%26c".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; it is
            // rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    private void setdata(SelectUserInfoBean selectUserInfoBean, ZiXingBean ziXingBean) {
        String id = ziXingBean.id;
        String type = ziXingBean.type;
        // Only code 200 with data present uses the server's user type. Any other code, or 200 with
        // no data, goes to the manual picker below.
        if (selectUserInfoBean.code == 200 && selectUserInfoBean.data != null) {
            usertype = selectUserInfoBean.data.userType;
            // Types 3 and 4 only set the name and open nothing. A type outside 1 to 6 changes
            // usertype but leaves usertypename at its previous value.
            if ("1".equals(usertype)) {
                //农村天然气用户
                usertypename = "农村天然气用户";
                ClientInfoRuralEditActivity.ClientInfoRuralEditActivity(mCurActivity, usertype, usertypename, selectUserInfoBean, id, type, "2");
            } else if ("2".equals(usertype)) {
                //城镇天然气用户
                usertypename = "城镇天然气用户";
                ClientInfoCityEditActivity.toClientInfoCityEditActivity(mCurActivity, usertype, usertypename, selectUserInfoBean, id, type, "2");
            } else if ("3".equals(usertype)) {
                //液化石油气用户
                usertypename = "液化石油气用户";
            } else if ("4".equals(usertype)) {
                //人工煤气用户
                usertypename = "人工煤气用户";
            } else if ("5".equals(usertype)) {
                //商业用户
                usertypename = "商业用户";
                // Types 5 and 6 share one edit screen, which also gets the type name again as its
                // final argument.
                ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, selectUserInfoBean, id, type, "2", usertypename);
            } else if ("6".equals(usertype)) {
                //工业用户
                usertypename = "工业用户";
                ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, selectUserInfoBean, id, type, "2", usertypename);
            }
        } else {
            // Otherwise, the user picks a type by hand and the edit screens get null user
            // data. This list offers only four names, so the type 3 and 4 branches in onSelect are
            // not reached from it.
            List<String> strings = new ArrayList<>();
            strings.add("农村天然气用户");
            strings.add("城镇天然气用户");
            strings.add("商业用户");
            strings.add("工业用户");
            // The picker returns the chosen text, so the branch is picked by string match against
            // the same names added above; ops is not read.
            AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, strings, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int ops, String result) {
                    usertypename = result;
                    if ("农村天然气用户".equals(result)) {
                        //农村天然气用户
                        usertype = "1";
                        ClientInfoRuralEditActivity.ClientInfoRuralEditActivity(mCurActivity, usertype, usertypename, null, id, type, "2");
                    } else if ("城镇天然气用户".equals(result)) {
                        //城镇天然气用户
                        usertype = "2";
                        ClientInfoCityEditActivity.toClientInfoCityEditActivity(mCurActivity, usertype, usertypename, null, id, type, "2");
                    } else if ("液化石油气用户".equals(result)) {
                        //液化石油气用户
                        usertype = "3";
                    } else if ("人工煤气用户".equals(result)) {
                        //人工煤气用户
                        usertype = "4";
                    } else if ("商业用户".equals(result)) {
                        //商业用户
                        usertype = "5";
                        ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, null, id, type, "2", result);
                    } else if ("工业用户".equals(result)) {
                        //工业用户
                        usertype = "6";
                        ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, null, id, type, "2", result);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // The server message shows right after the picker opens, without waiting for a choice.
            ToastUtils.showRoundRectToast(selectUserInfoBean.msg);
        }
    }
}
