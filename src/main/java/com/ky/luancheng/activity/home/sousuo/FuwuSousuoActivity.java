/*
 * Searches the app's menu entries by name and opens the screen that belongs to whichever result
 * the user taps. A search sends a GET to /appApi/selectMoreMenus, and a 200 response replaces the
 * adapter's rows. A tapped row's RowsDTO goes to initUrl, which switches on appMenuId to choose
 * the target activity and its extras. A QR scan result arriving in onActivityResult is reduced to
 * an id and a type, posted to /appApi/checkUserBinding, and then setdata opens a client edit
 * screen for either the returned user type or one the user picks. The fields usertype,
 * usertypename and ziXingBean carry state between these asynchronous callbacks.
 */
package com.ky.luancheng.activity.home.sousuo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.NewsListActivity;
import com.ky.luancheng.activity.baojingyuangong.BaojingYuangongActivity;
import com.ky.luancheng.activity.datastatistics.DataStatisticsyuangongActivity;
import com.ky.luancheng.activity.emergency.EmergencyListActivity;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentInstallationActivity;
import com.ky.luancheng.activity.equipmentInstallation.check.CheckShebeisubmitActivity;
import com.ky.luancheng.activity.equipmentInstallation.check.zhenggai.CheckShebeiInfoZhenggaiActivity;
import com.ky.luancheng.activity.equipmentInstallation.qiye.EquipmentInstallationChangzhanActivity;
import com.ky.luancheng.activity.equipmentInstallation.qiye.EquipmentInstallationFamenjingActivity;
import com.ky.luancheng.activity.equipmentInstallation.shebeichange.ShebeiCheckInfoActivity;
import com.ky.luancheng.activity.equipmentInstallation.zhusumachange.ZhuisumahangeActivity;
import com.ky.luancheng.activity.fuwu.RanqizaoActivity;
import com.ky.luancheng.activity.fuwu.gongjiao.BusAddressActivity;
import com.ky.luancheng.activity.fuwu.jiaofei.JiaofeiActivity;
import com.ky.luancheng.activity.fuwu.paidan.FuwuPaidanActivity;
import com.ky.luancheng.activity.fuwu.xiangmujindu.XiangmujinduActivity;
import com.ky.luancheng.activity.fuwu.yuyue.YuyueActivity;
import com.ky.luancheng.activity.home.ServiceCentreListActivity;
import com.ky.luancheng.activity.house.NotFindHouseActivity;
import com.ky.luancheng.activity.indoor.IndoorMendListActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorCheckListActivity;
import com.ky.luancheng.activity.indoor.indoorspotcheck.IndoorSpotCheckActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoCityEditActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoEditActivity;
import com.ky.luancheng.activity.indoor.indooruser.ClientInfoRuralEditActivity;
import com.ky.luancheng.activity.indoor.mendcheck.IndoorMendCheckListActivity;
import com.ky.luancheng.activity.indoor.securitycheck.IndoorSecurityCheckActivity;
import com.ky.luancheng.activity.my.servicetongji.ServiceTongjiActivity;
import com.ky.luancheng.activity.my.shebei.ShebeiListActivity;
import com.ky.luancheng.activity.my.wangdianpaidan.WangdianPaidanActivity;
import com.ky.luancheng.activity.my.wangdiantongji.WangdianTongjiActivity;
import com.ky.luancheng.activity.outdoor.OutdoorMendListActivity;
import com.ky.luancheng.activity.outdoor.OutdoorSecurityCheckActivity;
import com.ky.luancheng.activity.outdoor.jiaqizhan.OutdoorXianluJiaqiZhanActivity;
import com.ky.luancheng.activity.outdoor.mendcheck.OutdoorMendCheckListActivity;
import com.ky.luancheng.activity.outdoor.outdoorcheck.OutdoorCheckListActivity;
import com.ky.luancheng.activity.outdoor.outdoorspotcheck.OutdoorSpotCheckActivity;
import com.ky.luancheng.activity.outdoor.outdoorxianlu.OutdoorXianluActivity;
import com.ky.luancheng.activity.ruhubuyucheck.RuhubuyuCheckListActivity;
import com.ky.luancheng.activity.shangbao.ShangbaoActivity;
import com.ky.luancheng.activity.shuangkong.ShuangkongMenus;
import com.ky.luancheng.activity.web.ShopActivity;
import com.ky.luancheng.activity.web.X5WebChaxunActivity;
import com.ky.luancheng.activity.xietiao.XietiaoListActivity;
import com.ky.luancheng.activity.yijianfankui.YijianfankuiActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.SelectMoreMenusBean;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YjEditText;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class FuwuSousuoActivity extends BaseActivity {
    /**
     * Created in initView; both search callbacks and showEmptyView dereference it, so it must
     * exist before the first response arrives.
     */
    private FuwuSousuoAdapter mAdapter;
    /**
     * Numeric user type code as a string ("1" to "6"), written by setdata from the server reply or
     * from the picker; empty until a scan has been handled.
     */
    private String usertype = "";
    /**
     * Display label that pairs with usertype and is passed along with it to the client edit
     * screens.
     */
    private String usertypename = "";
    /**
     * Holds the id/type pair from the most recent successful scan; each scan replaces it.
     */
    private ZiXingBean ziXingBean;

    @Override
    protected void initView() {
        findView(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        YjEditText edSousuo = findView(R.id.ed_sousuo);
        // The search button trims the input, and a blank key becomes "", so an empty search sends
        // the same menuName="" request that initData sends on start.
        TextView tvSousuo = findView(R.id.tv_sousuo, v -> {
            String searchkey = edSousuo.getText().toString().trim();
            if (TextUtils.isNullorEmpty(searchkey)) {
                searchkey = "";
            }
            getSELECTMOREMENUS(searchkey);
        });

        RecyclerView mRecyclerView = findView(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, ScreenUtils.dp2px(1), getColor(R.color.gray_light)));
        // The adapter starts with an empty list and is filled only by getSELECTMOREMENUS; the row
        // layout is adapter_sousuo_item.
        mAdapter = new FuwuSousuoAdapter(this, R.layout.adapter_sousuo_item, new ArrayList<>());

        // The position indexes the adapter's current data, so a tap always routes the row that is
        // showing after the latest setList through initUrl.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectMoreMenusBean.RowsDTO rowsDTO = mAdapter.getItem(position);
            initUrl(rowsDTO);
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Navigates only when openornot is exactly "0"; any other non-empty value shows an "in
     * development" toast with the menu name, and a null or empty value shows a different toast.
     * Inside the open branch, appMenuId chooses the destination, and ids not listed fall to
     * ServiceCentreListActivity. Example: a row with openornot "0" and appMenuId "24" opens
     * NewsListActivity with newsType "1".
     */
    public void initUrl(SelectMoreMenusBean.RowsDTO rowsDTO) {
        if (!TextUtils.isNullorEmpty(rowsDTO.openornot)) {
            // A string comparison, so "00" or " 0" counts as not open and goes to the toast
            // branch.
            if (rowsDTO.openornot.equals("0")) {
                // A Java switch on a String throws NullPointerException when the value is null, so
                // appMenuId must be non-null for open rows.
                switch (rowsDTO.appMenuId) {
                    case "1"://室内安全检查
                        toActivity(new Intent(this, IndoorSecurityCheckActivity.class));
                        break;
                    case "92"://室内安全抽查
                        // intent is not declared in this class, so it is a field inherited from
                        // BaseActivity; every case that uses it assigns a new Intent before
                        // calling toActivity, so nothing carries over between taps.
                        intent = new Intent(this, IndoorSpotCheckActivity.class);
                        toActivity(intent);
                        break;
                    case "2"://室内维修
                        toActivity(new Intent(this, IndoorMendListActivity.class));
                        break;
                    case "17"://室内维修审核
                        toActivity(new Intent(this, IndoorMendCheckListActivity.class));
                        break;
                    case "3"://室外安全检查
                        toActivity(new Intent(this, OutdoorSecurityCheckActivity.class));
                        break;
                    case "93"://室外安全抽查
                        intent = new Intent(this, OutdoorSpotCheckActivity.class);
                        toActivity(intent);
                        break;
                    case "4"://室外维修
                        toActivity(new Intent(this, OutdoorMendListActivity.class));
                        break;
                    case "18":
                        toActivity(new Intent(this, OutdoorMendCheckListActivity.class));
                        break;
                    case "5"://办公应急抢险
                        // Five menu ids share EmergencyListActivity and differ only in the int
                        // passed: 5→2, 6→1, 7→3, 8→4 and 22→5.
                        EmergencyListActivity.toEmergencyListActivity(this, 2);
                        break;
                    case "6"://应急抢险
                        EmergencyListActivity.toEmergencyListActivity(this, 1);
                        break;
                    case "7"://围闭拆围挡
                        EmergencyListActivity.toEmergencyListActivity(this, 3);
                        break;
                    case "8"://停气通气
                        EmergencyListActivity.toEmergencyListActivity(this, 4);
                        break;
                    case "22"://用户室内抢险报告
                        EmergencyListActivity.toEmergencyListActivity(this, 5);
                        break;
                    case "16"://隐患列表
                        toActivity(new Intent(this, ShangbaoActivity.class));
                        break;
                    case "9"://室外二供
                        toActivity(new Intent(this, OutdoorXianluActivity.class));
                        break;
                    case "20"://区域加气站
                        intent = new Intent(this, OutdoorXianluJiaqiZhanActivity.class);
                        // Menu ids 20 and 21 open the same activity and are told apart only by the
                        // isType extra, "2" or "3".
                        intent.putExtra("isType", "2");
                        toActivity(intent);
                        break;
                    case "21"://区域移动气源点
                        intent = new Intent(this, OutdoorXianluJiaqiZhanActivity.class);
                        intent.putExtra("isType", "3");
                        toActivity(intent);
                        break;
                    case "10"://室外自设
                        break;
                    case "11"://室内安全检查记录
                        toActivity(new Intent(this, IndoorCheckListActivity.class));
                        break;
                    case "12"://室外安全检查记录
                        toActivity(new Intent(this, OutdoorCheckListActivity.class));
                        break;
                    case "13"://燃气协调
                        toActivity(new Intent(this, XietiaoListActivity.class));
                        break;
                    case "14"://查无此户
                        toActivity(new Intent(this, NotFindHouseActivity.class));
                        break;
                    case "15"://入户不遇校验
                        toActivity(new Intent(this, RuhubuyuCheckListActivity.class));
                        break;
                    case "19"://设备更换调整
                        toActivity(new Intent(this, EquipmentInstallationActivity.class));
                        break;
                    case "23"://新政
                        // Each news-style entry maps its menu id to a newsType string, and that
                        // string is the only thing that differs between these cases; for example
                        // 23→"4", 25→"2", 45→"8" and 51→"17".
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "4");
                        toActivity(intent);
                        break;
                    case "24"://新闻
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "1");
                        toActivity(intent);
                        break;
                    case "25"://法规
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "2");
                        toActivity(intent);
                        break;
                    case "26"://咨询
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "3");
                        toActivity(intent);
                        break;
                    // These ids fall through to one branch that forwards the raw appMenuId, so
                    // X5WebChaxunActivity itself decides what to show for each of them.
                    case "54"://燃气表查询
                    case "57"://客服查询
                    case "44"://价格查询
                    case "53"://供气查询
                    case "62"://基准价格
                    case "65":
                    case "66":
                        intent = new Intent(this, X5WebChaxunActivity.class);
                        intent.putExtra("appMenuId", rowsDTO.appMenuId);
                        toActivity(intent);
                        break;
                    case "27"://入户不遇登记表
                    case "28"://用户停气处理报告
                    case "29"://管线切改报告
                    case "30"://恢复供气单
                    case "31"://地震抢险报告
                    case "33"://工程抢险报告
                    case "34"://焊接抢险报告
                    case "35"://爆炸抢险报告
                    case "36"://火灾抢险报告
                        // The whole row object is passed under the key "gengduocanshu". putExtra
                        // only accepts it if RowsDTO is one of the supported extra types, such as
                        // Serializable or Parcelable.
                        intent = new Intent(this, RanqizaoActivity.class);
                        intent.putExtra("gengduocanshu", rowsDTO);
                        toActivity(intent);
                        break;
                    case "32"://燃气造意见反馈
                        toActivity(new Intent(this, YijianfankuiActivity.class));
                        break;
                    case "37"://燃气造设备列表
                        toActivity(new Intent(this, ShebeiListActivity.class));
                        break;
                    case "38"://燃气造派单
                        toActivity(new Intent(this, FuwuPaidanActivity.class));
                        break;
                    case "39"://设备更换调整
                        toActivity(new Intent(this, EquipmentInstallationActivity.class));
                        break;
                    case "40"://气量查询
                    case "41"://欠费查询
                    case "42"://明细查询
                    case "43"://网络缴费
                        // The four billing queries share JiaofeiActivity, and appMenuId tells it
                        // which query was chosen.
                        intent = new Intent(this, JiaofeiActivity.class);
                        intent.putExtra("appMenuId", rowsDTO.appMenuId);
                        toActivity(intent);
                        break;
                    case "45"://二供办证
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "8");
                        toActivity(intent);
                        break;
                    case "46"://上报流程
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "9");
                        toActivity(intent);
                        break;
                    case "47"://专项活动
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "10");
                        toActivity(intent);
                        break;
                    case "48"://二供法规
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "11");
                        toActivity(intent);
                        break;
                    case "49"://二供推广
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "12");
                        toActivity(intent);
                        break;
                    case "50"://二供政策
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "13");
                        toActivity(intent);
                        break;
                    case "51"://友情链接
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "17");
                        toActivity(intent);
                        break;
                    case "55"://服务活动
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "14");
                        toActivity(intent);
                        break;
                    case "56"://燃气公交营业厅查询
                    case "58"://营业网点查询
                    case "61"://统一营业厅查询
                    case "63"://燃气快修电话
                    case "64"://监督举报电话
                        // The five lookup entries share BusAddressActivity and are told apart by
                        // the forwarded appMenuId.
                        intent = new Intent(this, BusAddressActivity.class);
                        intent.putExtra("appMenuId", rowsDTO.appMenuId);
                        toActivity(intent);
                        break;
                    case "59"://LNG车用加气站
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "15");
                        toActivity(intent);
                        break;
                    case "60"://燃气汽车加气站
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "16");
                        toActivity(intent);
                        break;
                    case "78"://数据统计
                        toActivity(new Intent(this, DataStatisticsyuangongActivity.class));
                        break;
                    case "79"://安检工单
                        toActivity(new Intent(this, CheckShebeisubmitActivity.class));
                        break;
                    case "80":
                        toActivity(new Intent(this, BaojingYuangongActivity.class));
                        break;
                    case "81":
                        toActivity(new Intent(this, EquipmentInstallationFamenjingActivity.class));
                        break;
                    case "82":
                        toActivity(new Intent(this, EquipmentInstallationChangzhanActivity.class));
                        break;
                    case "83"://追溯与回退
                        intent = new Intent(this, ZhuisumahangeActivity.class);
                        // The traceback screen is opened with an empty id extra rather than
                        // without the key.
                        intent.putExtra("id", "");
                        toActivity(intent);
                        break;
                    case "84"://安检工单整改
                        toActivity(new Intent(this, CheckShebeiInfoZhenggaiActivity.class));
                        break;
                    case "85"://设备安检
                        toActivity(new Intent(this, ShebeiCheckInfoActivity.class));
                        break;
                    case "86"://预约
                        toActivity(new Intent(this, YuyueActivity.class));
                        break;
                    case "87"://政策法规
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "5");
                        toActivity(intent);
                        break;
                    case "88"://安全宣传
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "6");
                        toActivity(intent);
                        break;
                    case "89"://燃气资讯
                        intent = new Intent(this, NewsListActivity.class);
                        intent.putExtra("newsType", "7");
                        toActivity(intent);
                        break;
                    case "90"://施工项目进度
                        toActivity(new Intent(this, XiangmujinduActivity.class));
                        break;
                    case "91"://商城
                        intent = new Intent(this, ShopActivity.class);
                        toActivity(intent);
                        break;
                    case "96"://我的派单
                        intent = new Intent(this, WangdianPaidanActivity.class);
                        toActivity(intent);
                        break;
                    case "97"://服务统计
                        intent = new Intent(this, WangdianTongjiActivity.class);
                        toActivity(intent);
                        break;
                    case "98"://用户服务统计
                        intent = new Intent(this, ServiceTongjiActivity.class);
                        toActivity(intent);
                        break;
                    case "99": case "100": case "101": case "102": case "103": //双控 企业管理
                    case "104": case "105": case "106": case "107": //双控 政府管理
                        // All nine ids from 99 to 107 go through ShuangkongMenus.screen, which
                        // turns the menu id into the class to launch, so new ids in this range
                        // must also be known there.
                        toActivity(new Intent(this, ShuangkongMenus.screen(rowsDTO.appMenuId)));
                        break;
                    default:
                        // Any open menu id not matched above, including ids the server adds later,
                        // lands on the service centre list.
                        toActivity(new Intent(this, ServiceCentreListActivity.class));
                        break;
                }
            } else {
                // openornot is present but not "0": the menu is listed but not enterable yet.
                ToastUtils.show(rowsDTO.menuName + "正在开发中...");
            }
        } else {
            // openornot is null or empty, so the row cannot be routed.
            ToastUtils.show(rowsDTO.menuName + "返回null...");
        }

    }

    /**
     * Sends the key as the menuName query parameter; the filtering is done by the server. The
     * request is asynchronous, so the adapter changes only later, inside the handler. Overlapping
     * searches are not cancelled, and whichever response arrives last wins.
     */
    private void getSELECTMOREMENUS(String searchkey) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("menuName", searchkey);
        // The base URL comes from BusinessHttpReqUtils.SERVICE_DOMAIN, so switching servers only
        // needs that constant changed.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/selectMoreMenus", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport failures are written to the ZyUtils log with the status code and body.
                // The toast falls back to a generic message when the throwable carries none.
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage() != null ? throwable.getMessage() : "获取列表数据失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("devtag111", "requestListData onSuccess rsp = " + responseString);
                SelectMoreMenusBean selectMoreMenusBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectMoreMenusBean.class);
                // The row count is worked out null-safely before any branch, so a null bean or a
                // null rows list gives 0 instead of throwing.
                int size = selectMoreMenusBean == null || selectMoreMenusBean.rows == null ? 0 : selectMoreMenusBean.rows.size();
                if (selectMoreMenusBean != null) {
                    // Only code 200 touches the list. Codes 401 and 502 call autoPwdLogin, leave
                    // the list as it was and do not repeat this search, so the user has to search
                    // again after the login.
                    if (selectMoreMenusBean.code == 200) {
                        //成功返回
                        if (selectMoreMenusBean.rows != null) {
                            // An empty rows array becomes a fresh empty list and a non-empty one
                            // is used directly. For example, 3 rows → size 3 → the server's list
                            // is shown; 0 rows → size 0 → new ArrayList.
                            mAdapter.setList(size == 0 ? new ArrayList<>() : selectMoreMenusBean.rows);
                        } else {
                            // A 200 response with no rows field at all clears the list and shows
                            // the empty-data layout, while an empty rows array only empties the
                            // list.
                            showEmptyView();
                        }
                    } else if (selectMoreMenusBean.code == 401 || selectMoreMenusBean.code == 502) {
                        //自动登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getApplicationContext());
                    } else {
                        // Any other server code shows the server's msg text next to a failure
                        // prefix.
                        ToastUtils.show("获取列表数据失败: " + selectMoreMenusBean.msg);
                    }
                } else {
                    // The body could not be parsed into SelectMoreMenusBean.
                    ToastUtils.show("获取列表数据失败");
                }
            }
        });

    }

    private void showEmptyView() {
        // The backing list is cleared in place. Clearing it directly does not notify the
        // RecyclerView, so the notifyDataSetChanged below is needed to redraw.
        mAdapter.getData().clear();
        mAdapter.setEmptyView(R.layout.layout_empty_data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // The first load asks for every menu with an empty key, the same as pressing search with
        // blank input.
        getSELECTMOREMENUS("");
    }

    /**
     * 调用扫描二维码界面
     */
    private void doScan() {
        Intent iScan = new Intent(this, CaptureActivity.class);
        startActivityForResult(iScan, 101);
    }

    /**
     * Handles the scanner result for request code 101. A scan can be plain text without "http",
     * which is parsed as JSON into ZiXingBean, or a URL, whose first two query values become id
     * and type. Both paths end in postZixingUserInfo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call lets BaseActivity and any fragments still receive results for other
        // request codes.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Data is null when the scanner returns without an Intent, for example when it is
            // backed out of.
            if (data == null) {
                ToastUtils.show("数据为空");
                return;
            }
            //获取二维码信息
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            // The scanner reports success or failure through the result_type int, compared with
            // CodeUtils' constants; other values are ignored.
            if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                String result_string = bundle.getString("result_string");
                // The check matches "http" anywhere in the text, so a JSON payload that contains
                // that substring is sent to the URL branch.
                if (!result_string.contains("http")) {
                    // parseJsonObj returning null is treated as an unreadable code.
                    ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result_string, ZiXingBean.class);
                    if (ziXingBean == null) {
                        ToastUtils.show("二维码错误");
                        return;
                    }
                    Log.e("onActivityResult: ", ziXingBean.id + ";" + ziXingBean.type);
                    postZixingUserInfo(ziXingBean);
                } else {
                    ziXingBean = new ZiXingBean();
                    try {
                        // Parsing is by position, not by key name. For a result ending in
                        // "?id=12&type=3", the substring gives "?id=12&type=3", the split gives
                        // ["?id=12", "type=3"], and the text after each first "=" gives id "12"
                        // and type "3". A swapped parameter order would swap the values.
                        String s = result_string.substring(result_string.indexOf("?"));
                        String[] split = s.split("&");

                        String id = split[0].substring(split[0].indexOf("=") + 1);
                        String type = split[1].substring(split[1].indexOf("=") + 1);

                        ziXingBean.id = id;
                        ziXingBean.type = type;
                        Log.e("onActivityResult: ", id + ";" + type);
                        postZixingUserInfo(ziXingBean);
                    } catch (Exception e) {
                        ToastUtils.show("二维码错误");
                        return;
                    }

                }
            } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                // The scanner reported that it could not decode the image.
                ToastUtils.show("错误");
            }
        }
    }

    private void postZixingUserInfo(final ZiXingBean ziXingBean) {
        // id and type are sent as URL query parameters with no request body. Uri.encode escapes
        // characters such as "&" or "=" that would otherwise break the query string.
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + Uri.encode(ziXingBean.id) + "&type=" + Uri.encode(ziXingBean.type), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures are logged under the createNewCheckLog tag, and any ZyUtils loading
                // dialog is hidden before the retry toast.
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The loading dialog is hidden on success too, so that it is dismissed whatever
                // setdata does next.
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                SelectUserInfoBean selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                if (selectUserInfoBean == null) {
                    ToastUtils.show("接口异常，请重试");
                    return;
                }
                // The ziXingBean here is this method's final parameter, which shadows the field,
                // so setdata receives exactly the pair that was posted even if a later scan
                // replaces the field.
                setdata(selectUserInfoBean, ziXingBean);
            }
        });
    }

    /**
     * With code 200 and non-null data, the server's userType chooses the edit screen directly: "1"
     * opens the rural screen, "2" the city screen, and "5" or "6" the shared
     * ClientInfoEditActivity. Otherwise the user picks a type label, and that label is mapped back
     * to a code before the same screens open with a null bean. Every screen receives the scanned
     * id and type and the constant "2".
     */
    private void setdata(final SelectUserInfoBean selectUserInfoBean, ZiXingBean ziXingBean) {
        // Copied to final locals so that the anonymous picker listener below can capture them.
        final String id = ziXingBean.id;
        final String type = ziXingBean.type;
        if (selectUserInfoBean.code == 200 && selectUserInfoBean.data != null) {
            // Overwrites the shared field, so later reads of usertype reflect this scan's server
            // value.
            usertype = selectUserInfoBean.data.userType;
            if ("1".equals(usertype)) {
                usertypename = "农村天然气用户";
                ClientInfoRuralEditActivity.ClientInfoRuralEditActivity(this, usertype, usertypename, selectUserInfoBean, id, type, "2");
            } else if ("2".equals(usertype)) {

                usertypename = "城镇天然气用户";
                ClientInfoCityEditActivity.toClientInfoCityEditActivity(this, usertype, usertypename, selectUserInfoBean, id, type, "2");

            } else if ("3".equals(usertype)) {
                usertypename = "液化石油气用户";
            } else if ("4".equals(usertype)) {
                usertypename = "人工煤气用户";
            } else if ("5".equals(usertype)) {
                usertypename = "商业用户";
                // Commercial and industrial users share one screen and are told apart by the
                // trailing label argument as well as the type code.
                ClientInfoEditActivity.toClientInfoEditActivity(this, usertype, usertypename, selectUserInfoBean, id, type, "2", "商业用户");
            } else if ("6".equals(usertype)) {
                usertypename = "工业用户";
                ClientInfoEditActivity.toClientInfoEditActivity(this, usertype, usertypename, selectUserInfoBean, id, type, "2", "工业用户");
            }

        } else {

            // The picker offers only these four labels, in this order; onSelect matches on the
            // label text, so these strings must stay identical to the ones compared below.
            List<String> leixing = new ArrayList<>();
            leixing.add("农村天然气用户");
            leixing.add("城镇天然气用户");
            leixing.add("商业用户");
            leixing.add("工业用户");

            // mCurActivity is inherited and serves as the host for the picker and for the edit
            // screens launched from its callback. onSelect receives the chosen index as ops and
            // the label as result, and only result is used.
            AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, leixing, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int ops, String result) {
                    // The chosen label is stored first so that every branch below passes it on as
                    // usertypename.
                    usertypename = result;
                    if ("农村天然气用户".equals(result)) {
                        usertype = "1";
                        // null stands in for the bean because the server returned no binding data;
                        // the edit screen receives only the scanned id and type.
                        ClientInfoRuralEditActivity.ClientInfoRuralEditActivity(mCurActivity, usertype, usertypename, null, id, type, "2");

                    } else if ("城镇天然气用户".equals(result)) {
                        usertype = "2";
                        ClientInfoCityEditActivity.toClientInfoCityEditActivity(mCurActivity, usertype, usertypename, null, id, type, "2");
                    } else if ("液化石油气用户".equals(result)) {
                        usertype = "3";
                    } else if ("人工煤气用户".equals(result)) {
                        usertype = "4";
                    } else if ("商业用户".equals(result)) {
                        usertype = "5";
                        ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, null, id, type, "2", result);
                    } else if ("工业用户".equals(result)) {
                        usertype = "6";
                        ClientInfoEditActivity.toClientInfoEditActivity(mCurActivity, usertype, usertypename, null, id, type, "2", result);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // This toast shows the server's msg straight away while the picker is open; it does
            // not wait for a selection.
            ToastUtils.show(selectUserInfoBean.msg);
        }

    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity; it must contain back_iv, ed_sousuo, tv_sousuo and
        // recyclerview for the lookups in initView.
        return R.layout.fuwu_soucuo_activity;
    }
}
