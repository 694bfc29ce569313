/*
 * Builds a service menu screen. It fetches a menu list from the server, shows every group of it
 * expanded, and opens a screen chosen by the tapped item's appMenuId. A LoginUserInfo event on
 * EventBus reloads the list. A separate QR path splits a scanned code into an id and a type, posts
 * them to a binding check, and opens a customer edit screen based on the reply. The fields intent,
 * usertype, usertypename and ziXingBean are shared by these callbacks and keep whatever was
 * written last.
 */
package com.ky.luancheng.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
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
import com.ky.luancheng.adapter.fuwu.MenuFuwuParentAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;
import com.ky.luancheng.model.fuwu.QueryMoreMenusBean;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.widget.CustomExpandableListView;
import com.loopj.android.http.RequestParams;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose screen is the menu list. initView must run before initData, because initData
 * reads the user that initView stored and the network callback uses the list view that initView
 * looked up.
 */
public class FuwuNewFragment extends BaseFragment {

    /**
     * Held by this fragment instance only. Each successful load replaces it with
     * a new adapter.
     */
    private MenuFuwuParentAdapter menuParentAdapter;
    /**
     * Login user read from BaseApplication; while it is null, initData skips the menu request.
     */
    private LoginUserInfo loginUserInfo;
    /**
     * Root view as a ViewGroup, so that the status bar spacer can be inserted as its first child.
     */
    private ViewGroup rootView1;
    /**
     * Found in initView; the success callback calls setAdapter and expandGroup on it, so it must
     * be set before any response arrives.
     */
    private CustomExpandableListView expandablelistview;
    /**
     * Shared by the setclick branches that add extras; each branch assigns a new Intent before
     * using it, so no extras carry over between taps.
     */
    private Intent intent;
    /**
     * Start empty; setdata overwrites them with the type code and display name of the latest
     * server reply or user choice.
     */
    private String usertype = "";
    private String usertypename = "";
    /**
     * Last parsed menu response; it is replaced on every successful reply and is null when the
     * body could not be parsed.
     */
    private QueryMoreMenusBean queryMoreMenusBean;
    /**
     * Id and type of the latest scan, parsed from JSON or cut from a URL query string.
     */
    private ZiXingBean ziXingBean;
    /**
     * Created once; because addStatusBar checks it for null, repeated initView calls on the same
     * instance add only one spacer.
     */
    private View mStatusBarView;
    /**
     * Inserts an empty view the width of the screen and the height of the status bar at index 0 of
     * viewGroup, so the rest of the layout starts below the status bar. When viewGroup is null the
     * view is still created but not attached, and later calls skip it because mStatusBarView is no
     * longer null.
     */
    private void addStatusBar(ViewGroup viewGroup) {
        if(mStatusBarView==null){
            mStatusBarView = new View(getContext());
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            int statusBarHeight = getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(widthPixels,statusBarHeight);
            mStatusBarView.setLayoutParams(lp);
            mStatusBarView.requestLayout();
            if(viewGroup!=null){
                viewGroup.addView(mStatusBarView,0);
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        if (activity != null) {
            Resources res = activity.getResources();
            int resourceId = res.getIdentifier("status_bar_height", "dimen",
                    "android");
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Prepares the root view and the list. A view can have only one parent, so a root that is
     * still attached to an old parent is removed from it first.
     */
    @Override
    protected void initView(View rootView) {
        rootView1 = (ViewGroup) rootView;
        ViewGroup parent = (ViewGroup) rootView1.getParent();
        if(parent!=null){
            parent.removeView(rootView1);
        }
        // Adds the spacer before anything else, so it becomes the top child of the root.
        addStatusBar(rootView1);
        // Snapshot of the login user; initData decides from this field whether to load.
        loginUserInfo = BaseApplication.getLoginUserInfo();

        expandablelistview = (CustomExpandableListView) findView(R.id.expandablelistview);
        // Removes the default group arrow and makes the divider between children transparent.
        expandablelistview.setGroupIndicator(null);
        expandablelistview.setChildDivider(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Loads the menu only when a user was stored in initView. Otherwise the list stays empty until
     * a login event arrives.
     */
    @Override
    protected void initData() {
        if (loginUserInfo == null) {
            return;
        }
        requestListData();


    }

    /**
     * Called on the main thread for each LoginUserInfo posted to EventBus. The event object is
     * only checked for null; the user actually stored is read again from BaseApplication. No
     * reload happens when that user is null. Each accepted event sends a new request, and its
     * reply replaces the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginUserInfo loginUserInfo) {
        if (loginUserInfo == null) {
            return;
        }
        Log.e("initHeadView12: ", "dsfdfdsfd");
        if (loginUserInfo == null) {
            return;
        }
        this.loginUserInfo = BaseApplication.getLoginUserInfo();
        if (this.loginUserInfo == null) {
            return;
        }
        requestListData();

    }

    /**
     * Sends a GET with empty params to /appApi/queryMoreMenus on SERVICE_DOMAIN. A reply with code
     * 200 builds a new adapter from rows, 401 starts autoPwdLogin, any other code shows the server
     * msg, and a body that cannot be parsed shows a generic failure toast. Nothing is retried.
     */
    private void requestListData() {
        RequestParams params = new RequestParams();

        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/queryMoreMenus", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                // A transport failure is logged through ZyUtils with the status and body, then
                // shown to the user with the throwable's message.
                ZyUtils.getInstance().insertLog("requestListData",
                        "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("zhaoyan111", "requestListData onSuccess rsp = " + responseString);
                // A null result from parseJsonObj takes the generic failure branch below.
                queryMoreMenusBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, QueryMoreMenusBean.class);
                if (queryMoreMenusBean != null) {
                    if (queryMoreMenusBean.code == 200) {
                        // Each success builds a fresh adapter from rows and drops the previous one
                        // along with its click callback.
                        menuParentAdapter = new MenuFuwuParentAdapter(mContext, queryMoreMenusBean.rows);
                        expandablelistview.setAdapter(menuParentAdapter);
                        // Opens every group so all items show at once; the bound is the adapter's
                        // group count, so an empty rows list expands nothing.
                        for (int i = 0; i < menuParentAdapter.getGroupCount(); i++) {
                            expandablelistview.expandGroup(i);
                        }

                        menuParentAdapter.notifyDataSetChanged();
                        // Taps on child items arrive here as a MoreMenusJiBean and go to setclick.
                        menuParentAdapter.setInitUrl(new MenuFuwuParentAdapter.InitUrl() {
                            @Override
                            public void initUrl(MoreMenusJiBean moreMenusJiBean) {
                                setclick(moreMenusJiBean);
                            }
                        });
                    } else if (queryMoreMenusBean.code == 401) {
                        // On 401 only autoPwdLogin is called; this branch does not request the
                        // list again.
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        ToastUtils.show("获取列表数据失败: " + queryMoreMenusBean.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
            }

        });
    }

    /**
     * Opens the screen for a tapped menu item. openornot must be non-empty. A value of "0"
     * dispatches on appMenuId; any other value shows menuName with an under-development notice; an
     * empty or null value shows menuName with a different notice. Several ids can share one target
     * and then pass appMenuId or the whole bean as an extra. For example, appMenuId "42" opens
     * JiaofeiActivity with extra appMenuId "42".
     */
    private void setclick(MoreMenusJiBean moreMenusJiBean) {

        if (!TextUtils.isNullorEmpty(moreMenusJiBean.openornot)) {
            if (moreMenusJiBean.openornot.equals("0")) {

                Log.e("setclick: ", moreMenusJiBean.appMenuId + "");
                // Keys are matched by exact string equality, so "7" and "07" are different keys;
                // any key not listed goes to default.
                switch (moreMenusJiBean.appMenuId) {
                    case "1":
                        toActivity(new Intent(mContext, IndoorSecurityCheckActivity.class));
                        break;
                    case "2":
                        toActivity(new Intent(mContext, IndoorMendListActivity.class));
                        break;
                    case "3":
                        toActivity(new Intent(mContext, OutdoorSecurityCheckActivity.class));
                        break;
                    case "4":
                        toActivity(new Intent(mContext, OutdoorMendListActivity.class));
                        break;
                    case "5":
                        // The integer passed to toEmergencyListActivity is the only difference
                        // between ids "5", "6", "7", "8" and "22", which pass 2, 1, 3, 4 and 5.
                        // The host is cast to BaseActivity.
                        EmergencyListActivity.toEmergencyListActivity((BaseActivity) getActivity(), 2);
                        break;
                    case "6":
                        EmergencyListActivity.toEmergencyListActivity((BaseActivity) getActivity(), 1);
                        break;
                    case "7":
                        EmergencyListActivity.toEmergencyListActivity((BaseActivity) getActivity(), 3);
                        break;
                    case "8":
                        EmergencyListActivity.toEmergencyListActivity((BaseActivity) getActivity(), 4);
                        break;
                    case "9": //户外管道巡检
                        toActivity(new Intent(mContext, OutdoorXianluActivity.class));
                        break;
                    // Id "10" opens nothing and shows nothing. Because it has its own case, it
                    // does not reach the default screen.
                    case "10":
                        break;
                    case "11": //户内安检轨迹
                        toActivity(new Intent(mContext, IndoorCheckListActivity.class));
                        break;
                    case "12": //外管安检轨迹
                        toActivity(new Intent(mContext, OutdoorCheckListActivity.class));
                        break;
                    case "13":
                        toActivity(new Intent(mContext, XietiaoListActivity.class));
                        break;
                    case "14": //疑似未找到房屋
                        toActivity(new Intent(mContext, NotFindHouseActivity.class));
                        break;
                    case "15":
                        toActivity(new Intent(mContext, RuhubuyuCheckListActivity.class));
                        break;
                    case "16": //安监上报
                        toActivity(new Intent(mContext, ShangbaoActivity.class));
                        break;
                    case "17": //户内整改列表
                        toActivity(new Intent(mContext, IndoorMendCheckListActivity.class));
                        break;
                    case "18": //户外整改列表
                        toActivity(new Intent(mContext, OutdoorMendCheckListActivity.class));
                        break;
                    case "19": //安装设施编码
                        toActivity(new Intent(mContext, EquipmentInstallationActivity.class));
                        break;
                    case "20":
                        // Ids "20" and "21" open the same activity and differ only in the isType
                        // extra, "2" or "3".
                        intent = new Intent(mContext, OutdoorXianluJiaqiZhanActivity.class);
                        intent.putExtra("isType", "2");
                        toActivity(intent);
                        break;
                    case "21":
                        intent = new Intent(mContext, OutdoorXianluJiaqiZhanActivity.class);
                        intent.putExtra("isType", "3");
                        toActivity(intent);
                        break;
                    case "22":
                        EmergencyListActivity.toEmergencyListActivity((BaseActivity) getActivity(), 5);
                        break;
                    case "23":
                        // Menu ids map to different newsType values: "23" sends "4", "24" sends
                        // "1", "25" sends "2" and "26" sends "3".
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "4");
                        toActivity(intent);
                        break;
                    case "24":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "1");
                        toActivity(intent);
                        break;
                    case "25":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "2");
                        toActivity(intent);
                        break;
                    case "26":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "3");
                        toActivity(intent);
                        break;
                    // Nine ids share RanqizaoActivity, and the whole bean goes along as extra
                    // "canshu". putExtra accepts an object only if it is Serializable or
                    // Parcelable, so MoreMenusJiBean must stay one of those.
                    case "27":
                    case "28":
                    case "29":
                    case "30":
                    case "31":
                    case "33":
                    case "34":
                    case "35":
                    case "36":
                        intent = new Intent(mContext, RanqizaoActivity.class);
                        intent.putExtra("canshu", moreMenusJiBean);
                        toActivity(intent);
                        break;
                    // Id "32" lies inside the range of the group above but has its own case, so it
                    // opens feedback rather than RanqizaoActivity.
                    case "32": //我的意见反馈
                        toActivity(new Intent(mContext, YijianfankuiActivity.class));
                        break;
                    case "37": //设备
                        toActivity(new Intent(mContext, ShebeiListActivity.class));
                        break;
                    case "38": //服务派单
                        toActivity(new Intent(mContext, FuwuPaidanActivity.class));
                        break;
                    case "39":
                        toActivity(new Intent(mContext, EquipmentInstallationActivity.class));
                        break;
                    // All four ids open JiaofeiActivity; the appMenuId extra is the only thing
                    // that tells the target which one was tapped.
                    case "40":
                    case "41":
                    case "42":
                    case "43":
                        intent = new Intent(mContext, JiaofeiActivity.class);
                        intent.putExtra("appMenuId", moreMenusJiBean.appMenuId);
                        toActivity(intent);
                        break;

                    // Seven unrelated ids share the web query screen, and the appMenuId extra
                    // tells them apart.
                    case "44":
                    case "53":
                    case "54":
                    case "57":
                    case "62":
                    case "65":
                    case "66":
                        intent = new Intent(mContext, X5WebChaxunActivity.class);
                        intent.putExtra("appMenuId", moreMenusJiBean.appMenuId);
                        toActivity(intent);
                        break;
                    // The newsType values here do not follow the ids in order; for example "51"
                    // sends "17" while "55" sends "14".
                    case "45":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "8");
                        toActivity(intent);
                        break;
                    case "46":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "9");
                        toActivity(intent);
                        break;
                    case "47":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "10");
                        toActivity(intent);
                        break;
                    case "48":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "11");
                        toActivity(intent);
                        break;
                    case "49":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "12");
                        toActivity(intent);
                        break;
                    case "50":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "13");
                        toActivity(intent);
                        break;
                    case "51":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "17");
                        toActivity(intent);
                        break;
                    case "55":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "14");
                        toActivity(intent);
                        break;
                    // Five ids share BusAddressActivity, and the appMenuId extra tells them apart.
                    case "56":
                    case "58":
                    case "61":
                    case "63":
                    case "64":
                        intent = new Intent(mContext, BusAddressActivity.class);
                        intent.putExtra("appMenuId", moreMenusJiBean.appMenuId);
                        toActivity(intent);
                        break;
                    case "59":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "15");
                        toActivity(intent);
                        break;
                    case "60":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "16");
                        toActivity(intent);
                        break;
                    case "78": //数据统计
                        toActivity(new Intent(mContext, DataStatisticsyuangongActivity.class));
                        break;
                    case "79": //设备检定挂牌
                        toActivity(new Intent(mContext, CheckShebeisubmitActivity.class));
                        break;
                    case "80": //报警人员
                        toActivity(new Intent(mContext, BaojingYuangongActivity.class));
                        break;
                    case "81": //阀门门井
                        toActivity(new Intent(mContext, EquipmentInstallationFamenjingActivity.class));
                        break;
                    case "82": //厂站
                        toActivity(new Intent(mContext, EquipmentInstallationChangzhanActivity.class));
                        break;
                    case "83": //追索码
                        // Opens the trace code screen with an empty id extra, and the
                        // rectification screen below with an empty type extra.
                        intent = new Intent(mContext, ZhuisumahangeActivity.class);
                        intent.putExtra("id", "");
                        toActivity(intent);
                        break;
                    case "84": //整改使用
                        intent = new Intent(mContext, CheckShebeiInfoZhenggaiActivity.class);
                        intent.putExtra("type", "");
                        toActivity(intent);
                        break;
                    case "85": //设备挂牌
                        toActivity(new Intent(mContext, ShebeiCheckInfoActivity.class));
                        break;
                    case "86": //燃气预约
                        toActivity(new Intent(mContext, YuyueActivity.class));
                        break;
                    case "87":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "5");
                        toActivity(intent);
                        break;
                    case "88":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "6");
                        toActivity(intent);
                        break;
                    case "89":
                        intent = new Intent(mContext, NewsListActivity.class);
                        intent.putExtra("newsType", "7");
                        toActivity(intent);
                        break;
                    case "90": //项目进度
                        toActivity(new Intent(mContext, XiangmujinduActivity.class));
                        break;
                    case "91": //商城
                        // These branches assign intent inside the call; the field ends up holding
                        // the launched intent, the same as in the branches that fill it first.
                        toActivity(intent = new Intent(mContext, ShopActivity.class));
                        break;
                    case "92": //户内安检抽查
                        toActivity(intent = new Intent(mContext, IndoorSpotCheckActivity.class));
                        break;
                    case "93": //户外安检抽查
                        toActivity(intent = new Intent(mContext, OutdoorSpotCheckActivity.class));
                        break;
                    case "96": //网点派单
                        toActivity(intent = new Intent(mContext, WangdianPaidanActivity.class));
                        break;
                    case "97": //网点统计
                        toActivity(intent = new Intent(mContext, WangdianTongjiActivity.class));
                        break;
                    case "98": //服务统计
                        toActivity(intent = new Intent(mContext, ServiceTongjiActivity.class));
                        break;
                    // Ids "99" to "107" share one branch. ShuangkongMenus.screen turns the
                    // appMenuId into the class passed to the Intent constructor.
                    case "99": case "100": case "101": case "102": case "103": //双控 企业管理
                    case "104": case "105": case "106": case "107": //双控 政府管理
                        toActivity(new Intent(mContext, ShuangkongMenus.screen(moreMenusJiBean.appMenuId)));
                        break;
                    // Reached by every id not listed above, for example "52", "67" to "77", "94",
                    // "95", or anything above "107".
                    default:
                        toActivity(new Intent(mContext, ServiceCentreListActivity.class));

                        break;

                }
            } else {
                // Any openornot value other than "0", such as "1", lands here.
                ToastUtils.show(moreMenusJiBean.menuName + "正在开发中...");
            }
        } else {
            ToastUtils.show(moreMenusJiBean.menuName + "返回null...");

        }


    }

    /**
     * Starts the zxing CaptureActivity with request code 101, the code that onActivityResult
     * checks for.
     */
    private void doScan() {
        startActivityForResult(new Intent(getContext(), CaptureActivity.class), 101);
    }
    /**
     * Handles only request 101. Null data shows a long "empty data" toast, and null extras return
     * silently. The result_type is compared with the CodeUtils constants; any other value does
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 101){
            if (data!=null){
                Bundle extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                // result_type: 1 = scan succeeded, 2 = scan failed
                if (extras.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = extras.getString("result_string");
                    // Any "http" substring anywhere in the text sends it down the URL path.
                    // Everything else is treated as a JSON ZiXingBean.
                    if (!result.contains("http")) {
                        // A JSON result that does not parse shows the QR error toast and sends
                        // nothing.
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if(ziXingBean==null){
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        Log.e("onActivityResult: ", ziXingBean.id + ";" + ziXingBean.type);
                        postZixingUserInfo(ziXingBean);
                    } else {
                        ziXingBean = new ZiXingBean();
                        try {
                            // Parameters are read by position, not by name. For a result ending in
                            // "?a=X1&b=7", xiaoxin is "?a=X1&b=7", split gives "?a=X1" and "b=7",
                            // and id becomes "X1" and type "7". Text with no "?" or with fewer
                            // than two parameters throws inside the try and shows the QR error
                            // toast. So does any exception thrown directly by postZixingUserInfo.
                            String xiaoxin = result.substring(result.indexOf("?"));
                            String[] split = xiaoxin.split("&");
                            String code = split[0].substring(split[0].indexOf("=") + 1);
                            String type = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = code;
                            ziXingBean.type = type;
                            Log.e("onActivityResult: ", code + ";" + type);
                            postZixingUserInfo(ziXingBean);
                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                    }
                } else if (extras.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(getContext(), "数据为空", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * POSTs qrcodeId and type in the query string of /appApi/checkUserBinding with no body params.
     * Each value goes through Uri.encode, so an "&" or "=" inside a scanned value cannot split the
     * query. Both callbacks log under "createNewCheckLog" and call hideLoadingDialog, so any
     * ZyUtils loading dialog closes whichever way the request ends.
     */
    private void postZixingUserInfo(ZiXingBean bean) {
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + Uri.encode(bean.id)+
                "&type="+Uri.encode(bean.type), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog",
                        "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // A reply that does not parse shows the retry toast and opens nothing. Any parsed
                // reply goes to setdata, whatever its code.
                SelectUserInfoBean selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                if (selectUserInfoBean == null) {
                    ToastUtils.show("接口异常，请重试");
                    return;
                }
                // Passes the same bean that was sent, so the editors get the scanned id and type.
                setdata(selectUserInfoBean,bean);

            }
        });

    }


    /**
     * Opens a customer edit screen for the scanned QR id and type. Code 200 means the server sent
     * user data, and its userType picks the screen. userType "3" and "4" only set the type name
     * and open nothing, as does any unlisted value. Any other answer lets the user pick a type
     * instead, and the editor then opens with a null bean. Both paths pass "2" as the mode
     * argument, and usertype and usertypename keep the latest choice.
     */
    private void setdata(SelectUserInfoBean selectUserInfoBean,ZiXingBean bean) {
        // Read once here so that both paths, including the chooser callback that runs later, use
        // the values this call started with.
        String id=bean.id;
        String type=bean.type;
        // Only code 200 with non-null data uses the server's userType. A non-200 code or a null
        // data falls through to the manual chooser.
        if (selectUserInfoBean.code == 200 && selectUserInfoBean.data != null) {
            usertype = selectUserInfoBean.data.userType;
            // Calling equals on the constant means a null userType causes no exception; it matches
            // no branch, leaves usertype null and opens nothing.
            if ("1".equals(usertype)) {
                usertypename = "农村天然气用户";
                ClientInfoRuralEditActivity.ClientInfoRuralEditActivity((BaseActivity)getActivity(), usertype, usertypename, selectUserInfoBean,id,type,"2");

            } else if ("2".equals(usertype)) {
                usertypename = "城镇天然气用户";
                ClientInfoCityEditActivity.toClientInfoCityEditActivity((BaseActivity)getActivity(), usertype, usertypename, selectUserInfoBean,id,type,"2");

            } else if ("3".equals(usertype)) {
                usertypename = "液化石油气用户";
            } else if ("4".equals(usertype)) {
                usertypename = "人工煤气用户";
            } else if ("5".equals(usertype)) {
                usertypename = "商业用户";
                // The commercial and industrial editors get the type name twice, as usertypename
                // and as the last argument.
                ClientInfoEditActivity.toClientInfoEditActivity((BaseActivity)getActivity(), usertype, usertypename, selectUserInfoBean,id,type,"2",usertypename);
            } else if ("6".equals(usertype)) {
                usertypename = "工业用户";
                ClientInfoEditActivity.toClientInfoEditActivity((BaseActivity)getActivity(), usertype, usertypename, selectUserInfoBean,id,type,"2",usertypename);
            }
        } else {
            // The chooser offers four names. onSelect maps the chosen name back to a code; for
            // example, the commercial entry sets usertype "5" and opens ClientInfoEditActivity
            // with a null bean.
            List<String> list = new ArrayList<>();
            list.add("农村天然气用户");
            list.add("城镇天然气用户");
            list.add("商业用户");
            list.add("工业用户");
            // The first int argument of onSelect is not read; only the chosen name decides the
            // branch. onCancel does nothing, so usertype and usertypename keep their earlier
            // values.
            AddressRegionSelectUtils.getInstance().showCheckSelect((BaseActivity) getActivity(), list, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int star, String typename) {

                    // Assigned before matching, so usertypename holds the chosen name even when no
                    // branch matches it.
                    usertypename = typename;
                    if ("农村天然气用户".equals(typename)) {
                        usertype = "1";
                        ClientInfoRuralEditActivity.ClientInfoRuralEditActivity((BaseActivity)getActivity(), usertype, usertypename, null,id,type,"2");


                    } else if ("城镇天然气用户".equals(typename)) {
                        usertype = "2";
                        ClientInfoCityEditActivity.toClientInfoCityEditActivity((BaseActivity)getActivity(), usertype, usertypename, null,id,type,"2");

                    } else if ("液化石油气用户".equals(typename)) {
                        usertype = "3";
                    } else if ("人工煤气用户".equals(typename)) {
                        usertype = "4";
                    } else if ("商业用户".equals(typename)) {
                        usertype = "5";
                        ClientInfoEditActivity.toClientInfoEditActivity((BaseActivity)getActivity(), usertype, usertypename, null,id,type,"2",typename);
                    } else if ("工业用户".equals(typename)) {
                        usertype = "6";
                        ClientInfoEditActivity.toClientInfoEditActivity((BaseActivity)getActivity(), usertype, usertypename, null,id,type,"2",typename);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // Shown as soon as the chooser is requested, without waiting for a choice, so the user
            // sees the server's message while the list is open.
            ToastUtils.show(selectUserInfoBean.msg);
        }
    }
    /**
     * Layout for this fragment. It must contain a CustomExpandableListView with id
     * expandablelistview, or the cast in initView fails.
     */
    @Override
    protected int layoutId() {
        return R.layout.fragment_fuwu_new;
    }

}
