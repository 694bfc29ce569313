package com.ky.luancheng.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.NewsListActivity;
import com.ky.luancheng.activity.baojingyuangong.BaojingYuangongActivity;
import com.ky.luancheng.activity.classification.MenuManageActivity;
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
import com.ky.luancheng.activity.home.sousuo.FuwuSousuoActivity;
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
import com.ky.luancheng.activity.web.X5WebActivity;
import com.ky.luancheng.activity.web.X5WebChaxunActivity;
import com.ky.luancheng.activity.xietiao.XietiaoListActivity;
import com.ky.luancheng.activity.yijianfankui.YijianfankuiActivity;
import com.ky.luancheng.adapter.HomeFufenleiAdapter;
import com.ky.luancheng.adapter.NewsAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.BannerBean;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.NewsListBean;
import com.ky.luancheng.model.SelectUserInfoBean;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.fuwu.GetUserDefinedMenusBean;
import com.ky.luancheng.model.fuwu.MoreMenusJiBean;
import com.ky.luancheng.model.response.UserInfoResp;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.ImageLoader.GlideImageLoader;
import com.ky.luancheng.utils.PermissionDescription;
import com.ky.luancheng.utils.PermissionInterceptor;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YincangJianpan;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description :首页
 */

public class HomeNewFragment extends BaseFragment {

    /**
     * Copy of BaseApplication.getLoginUserInfo() taken in initView and refreshed on each login
     * event; null means no logged-in user, which skips the menu request and disables the "more"
     * button.
     */
    private LoginUserInfo loginUserInfo;
    private EditText searchEt;
    /**
     * The inflated root cast to ViewGroup, so addStatusBar can insert the spacer as its first
     * child.
     */
    private ViewGroup rootView1;
    /**
     * 状态栏占位视图
     */
    private View mStatusBarView;
    /**
     * 容器
     */
    private LinearLayout ly;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private NewsAdapter mNewsAdapter;
    /**
     * Header inflated in initHeadView; the banner callbacks look up both Banner views inside it,
     * and the menu grid lives in it, so it must exist before any banner or menu request runs.
     */
    private View headerView;
    private RecyclerView recyclerviewHeader;
    /**
     * Row count of the last news response; zero switches the list to the empty layout.
     */
    private int mCurListCnt;
    /**
     * Parsed top-banner response, kept in a field so the click listener can map a tapped position
     * back to its banner entry.
     */
    private BannerBean bannerBean;
    /**
     * Parsed second-banner response, read by that banner's click listener in the same way.
     */
    private BannerBean bannerBean2;
    /**
     * Id and type taken from the most recent successful QR scan, sent to the binding check.
     */
    private ZiXingBean ziXingBean;
    /**
     * Shared by many cases in setclick; each case assigns a new Intent before using it, so no
     * extras carry over from an earlier tap.
     */
    private Intent intent;
    UserInfoResp mUserInfoResp;

    /**
     * User-type code "1" to "6" taken from the binding check or from the user's pick in setdata;
     * usertypename holds the matching label.
     */
    private String usertype = "";
    private String usertypename = "";
    /**
     * Starts empty so initHeadData can build the grid before the menu request answers; replaced by
     * the server's rows on a successful load, which may be null.
     */
    private List<MoreMenusJiBean> moreMenusJiBeanList = new ArrayList<>();
    /**
     * Grid adapter for the menu shortcuts; recreated on every successful menu load, and setclick
     * attaches the tap handler only to that recreated instance.
     */
    private HomeFufenleiAdapter adapterSelect;
    private TextView tvAddress;
    private TextView tvWendu;
    private TextView tvTiqanqi;


    /**
     * 添加状态栏占位视图
     */
    private void addStatusBar() {
        // The null check means the spacer is created and inserted at most once per fragment
        // instance, even if this method runs again.
        if (mStatusBarView == null) {
            mStatusBarView = new View(getContext());
            DisplayMetrics dm = getResources().getDisplayMetrics();
            //获得手机屏幕宽度
            int width = dm.widthPixels;
            // Height in pixels from the system dimen, or 0 when there is no activity, in which
            // case the spacer takes no space.
            int statusBarHeight = getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, statusBarHeight);
            mStatusBarView.setLayoutParams(layoutParams);
            mStatusBarView.requestLayout();
            if (rootView1 != null) {
                // Inserted at index 0 so it comes before every other child of the root; if
                // rootView1 is still null the spacer is created but never added, and the null
                // check above stops later calls from adding it.
                rootView1.addView(mStatusBarView, 0);
            }
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param activity
     */
    public static int getStatusBarHeight(Activity activity) {
        // Returns 0 when no activity is attached, so callers get a zero-height spacer rather than
        // an exception.
        int result = 0;
        if (activity != null) {
            // Looks up the platform's "status_bar_height" dimen by name; getDimensionPixelSize
            // converts it to pixels for the current screen density.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_home_new_tab_fragment;
    }

    @Override
    protected void initView(View rootView) {
        // The root is detached from any parent it already has, because Android refuses to add a
        // view that still has a parent to another container.
        rootView1 = (ViewGroup) rootView;
        ViewGroup parent = (ViewGroup) rootView1.getParent();
        if (parent != null) {
            parent.removeView(rootView1);
        }
        // Must run after rootView1 is assigned, otherwise the spacer is built but never inserted.
        addStatusBar();
        tvWendu = findView(R.id.tv_wendu);
        tvTiqanqi = findView(R.id.tv_tiqanqi);
        tvAddress = findView(R.id.tv_address);
        findView(R.id.search_rt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(new Intent(mContext, FuwuSousuoActivity.class));
            }
        });
        // The call button goes through XXPermissions first, because ACTION_CALL dials straight
        // away and needs CALL_PHONE at runtime.
        findView(R.id.id_kefu).setOnClickListener(v -> {
            XXPermissions
                    .with(this)
                    .permission(Permission.CALL_PHONE)
                    .interceptor(new PermissionInterceptor())
                    .description(new PermissionDescription())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            String phone = "400-000-0000";
                            // With an empty number the tap ends in a toast instead of starting a
                            // "tel:" intent with nothing to dial.
                            if (TextUtils.isNullorEmpty(phone)) {
                                ToastUtils.show("客服电话号码为空");
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            try {
                                // resolveActivity returns null when no installed app handles
                                // ACTION_CALL, so such devices get a toast; the catch turns any
                                // exception thrown while starting the call into a toast as well.
                                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                    getContext().startActivity(intent);
                                } else {
                                    ToastUtils.show("该设备不支持拨打电话功能");
                                }
                            } catch (Exception e) {
                                ToastUtils.show("无法拨打电话");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never is true when the user picked "don't ask again"; only then is
                            // the app's system permission page opened so the permission can be
                            // granted by hand.
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予拨打电话权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(HomeNewFragment.this.getContext(), permissions);
                            } else {
                                ToastUtils.show("被永久拒绝授权，请手动授予拨打电话权限");
                            }
                        }
                    });
        });
        ly=findView(R.id.ly);
        myLocation();
        // Read before initData runs, because initData uses it to decide whether to request the
        // menus.
        loginUserInfo = BaseApplication.getLoginUserInfo();
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.recyclerview);
        // Both setup methods must run before the two lines below: initHeadView creates headerView
        // and initRecycler creates mNewsAdapter, and addHeaderView needs both.
        initHeadView();
        initRecycler();
        Log.e("initHeadView12: ", "abc");
        // Added as the adapter's header so the banners and menu grid scroll together with the news
        // rows.
        mNewsAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mNewsAdapter);

    }

    /**
     * Requests a location fix through BdLocationUtil and, in its callback, runs a WeatherSearch
     * whose query is built from a fixed district id rather than from the fix's coordinates; only
     * the real-time phenomenon and temperature are shown.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation location) {
                    // WEATHER_DATA_TYPE_ALL asks for every weather data type, but the callback
                    // reads only the real-time part.
                    WeatherSearchOption weatherSearchOption = new WeatherSearchOption()
                            .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                            .districtID("130111");
                    // A new WeatherSearch is created for each location callback and destroyed in
                    // its own result callback, so each instance serves exactly one request.
                    WeatherSearch weatherSearch = WeatherSearch.newInstance();
                    weatherSearch.setWeatherSearchResultListener(new OnGetWeatherResultListener() {
                        @Override
                        public void onGetWeatherResultListener(WeatherResult weatherResult) {
                            // Destroyed before the result is checked, so the instance is released
                            // on error results as well as on success.
                            weatherSearch.destroy();
                            // Null results and any error code return early, leaving the weather
                            // text views unchanged.
                            if (null == weatherResult || weatherResult.error != SearchResult.ERRORNO.NO_ERROR) {
                                return;
                            }
                            WeatherSearchRealTime realTimeWeather = weatherResult.getRealTimeWeather();
                            if (realTimeWeather != null) {
                                String raintatus = realTimeWeather.getPhenomenon();
                                // Concatenating with "" turns the value into a String for the
                                // emptiness check; the phenomenon text is shown as is.
                                tvTiqanqi.setText(TextUtils.isNullorEmpty("" + weatherResult.getRealTimeWeather().getPhenomenon()) ? "" : "" + weatherResult.getRealTimeWeather().getPhenomenon());
                                // The temperature gets a degree sign appended, so a temperature of
                                // 12 is shown as "12°".
                                tvWendu.setText(TextUtils.isNullorEmpty("" + weatherResult.getRealTimeWeather().getTemperature()) ? "" : weatherResult.getRealTimeWeather().getTemperature() + "°");
                            }
                        }
                    });
                    weatherSearch.request(weatherSearchOption);
                }
            });
        } catch (Exception e) {
            // Any exception from starting the location request is only printed; the weather views
            // then keep their layout text.
            e.printStackTrace();
        }
    }


    /**
     * The header is inflated without a parent because mNewsAdapter adds it as a header later, in
     * initView.
     */
    private void initHeadView() {
        //头部主体
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_new_header_view, null, false);
        recyclerviewHeader = headerView.findViewById(R.id.recyclerview_header);
        TextView tv_quanyi = headerView.findViewById(R.id.tv_quanyi);
        TextView tvMore = headerView.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a logged-in user can open the menu manager; request code 100 makes
                // onActivityResult reload the menus when that screen returns.
                if (loginUserInfo != null) {
                    startActivityForResult(new Intent(mContext, MenuManageActivity.class), 100);
                }
            }
        });
        SpannableString spannableString = new SpannableString("专属权益");
        // Span indices 0 to 2 are start-inclusive and end-exclusive, so only the first two of the
        // four characters take R.color.main and the rest keep the default color.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_quanyi.setText(spannableString);

    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Divider height is 10dp converted to pixels, drawn in gray_light between vertical items.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10), ContextCompat.getColor(getContext(), R.color.gray_light)));

        // Created with an empty list so the adapter exists before the header is attached;
        // requestListData fills it later through setList.
        mNewsAdapter = new NewsAdapter(mContext, new ArrayList<>());
        mNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's summaryId is turned into a string with "" and passed to
            // X5WebActivity as the article id.
            NewsListBean.RowsDTO item = mNewsAdapter.getItem(position);
            String id = item.summaryId + "";
            X5WebActivity.toWebActivity((BaseActivity)getContext(), id);
        });
    }

    @Override
    protected void initData() {
        // initHeadData builds the grid adapter and starts both banner requests; requestListData is
        // asynchronous, so the notifyDataSetChanged below runs before any news rows arrive.
        initHeadData();
        requestListData();
        mNewsAdapter.notifyDataSetChanged();
        // Menus need a logged-in user; otherwise the grid keeps the list initHeadData gave it.
        if (loginUserInfo != null) {
            requestUserDefinedMenus();
        }
    }

    private void initHeadData() {
        // The fallback covers a null moreMenusJiBeanList, which happens after a successful menu
        // response whose rows field is null, since requestUserDefinedMenus assigns rows directly.
        adapterSelect = new HomeFufenleiAdapter(getActivity(), R.layout.layout_mine_item, moreMenusJiBeanList == null ? new ArrayList<>() : moreMenusJiBeanList);
        recyclerviewHeader.setAdapter(adapterSelect);
        // The number is passed to getbanner as the banner group requested from the server: 1 for
        // the top banner, 2 for the second.
        getBanner1(1);
        getBanner2(2);
        adapterSelect.notifyDataSetChanged();
    }

    /**
     * Routes a tapped menu item by appMenuId; only items whose openornot is exactly "0" open a
     * screen, any other value or an empty one shows a "still in development" toast. For example,
     * appMenuId "25" opens NewsListActivity with newsType "2", and an id with no case, such as
     * "52" or "94", falls to the default and opens ServiceCentreListActivity.
     */
    private void setclick() {
        adapterSelect.setOnItemClickListener((adapter, view, position) -> {
            MoreMenusJiBean item = (MoreMenusJiBean) adapter.getItem(position);
            if (!TextUtils.isNullorEmpty(item.openornot)) {
                if (item.openornot.equals("0")) {
                    // appMenuId must be non-null here, because a switch on a null String throws
                    // NullPointerException.
                    switch (item.appMenuId) {
                        case "83":
                            intent = new Intent(mContext, ZhuisumahangeActivity.class);
                            intent.putExtra("id","");
                            toActivity(intent);
                            break;
                        case "1":
                            //1	室内安检 84
                            intent = new Intent(mContext, IndoorSecurityCheckActivity.class);
                            intent.putExtra("canshu", item.canshu);
                            toActivity(intent);
                            break;
                        case "2":
                            //2	室内抢修单 75
                            toActivity(new Intent(mContext, IndoorMendListActivity.class));
                            break;
                        case "3":
                            //3	户外安检 87
                            toActivity(new Intent(mContext, OutdoorSecurityCheckActivity.class));
                            break;
                        case "4":
                            //4	户外抢修单 77
                            toActivity(new Intent(mContext, OutdoorMendListActivity.class));
                            break;
                        // The integer passed to toEmergencyListActivity selects the list kind;
                        // cases 5, 6, 7, 8 and 22 pass 2, 1, 3, 4 and 5.
                        case "5":
                            //5	户外抢险安检 89
                            EmergencyListActivity.toEmergencyListActivity((BaseActivity) getActivity(), 2);//户外
                            break;
                        case "6":
                            //6	室内抢险安检 90
                            EmergencyListActivity.toEmergencyListActivity((BaseActivity) getActivity(), 1);//室内
                            break;
                        case "7":
                            //7	户外抢险抢修 102
                            EmergencyListActivity.toEmergencyListActivity((BaseActivity) getActivity(), 3);//户外
                            break;
                        case "8":
                            //8	室内抢险抢修 100
                            EmergencyListActivity.toEmergencyListActivity((BaseActivity) getActivity(), 4);//室内
                            break;
                        case "9":
                            //9	户外巡线 118
                            toActivity(new Intent(mContext, OutdoorXianluActivity.class));
                            break;
                        // Matched but has no action, so a tap on this item does nothing and never
                        // reaches the default screen.
                        case "10":
                            //10	协作单 115
                            break;
                        case "11":
                            //11	室内安检单 97
                            toActivity(new Intent(mContext, IndoorCheckListActivity.class));
                            break;
                        case "12":
                            //12	户外安检单 99
                            toActivity(new Intent(mContext, OutdoorCheckListActivity.class));
                            break;
                        case "13":
                            //13	协调单 115
                            toActivity(new Intent(mContext, XietiaoListActivity.class));
                            break;
                        case "14":
                            //14	未找到进户报告 126
                            toActivity(new Intent(mContext, NotFindHouseActivity.class));
                            break;
                        case "15":
                            //15	入户补语检查单 150
                            toActivity(new Intent(mContext, RuhubuyuCheckListActivity.class));
                            break;
                        case "16":
                            //16	上报单 125
                            toActivity(new Intent(mContext, ShangbaoActivity.class));
                            break;
                        case "17":
                            //17	室内抢修检查单 175
                            toActivity(new Intent(mContext, IndoorMendCheckListActivity.class));
                            break;
                        case "18":
                            //18	户外抢修检查单 178
                            toActivity(new Intent(mContext, OutdoorMendCheckListActivity.class));
                            break;
                        case "19":
                            //19	设备安装检查单
                            toActivity(new Intent(mContext, EquipmentInstallationActivity.class));
                            break;
                        case "20":
                            //20	加气站（采集）
                            intent = new Intent(mContext, OutdoorXianluJiaqiZhanActivity.class);
                            intent.putExtra("isType", "2");
                            toActivity(intent);
                            break;
                        case "21":
                            //21	加气站（分配 ）
                            intent = new Intent(mContext, OutdoorXianluJiaqiZhanActivity.class);
                            intent.putExtra("isType", "3");
                            toActivity(intent);
                            break;
                        case "22":
                            //22	燃气事故
                            EmergencyListActivity.toEmergencyListActivity((BaseActivity) getActivity(), 5);//燃气事故
                            break;
                        case "23":
                            //23	燃气动态
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "4");
                            toActivity(intent);
                            break;
                        case "24":
                            //24	通告栏
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "1");
                            toActivity(intent);
                            break;
                        case "25":
                            //25	会议简报
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "2");
                            toActivity(intent);
                            break;
                        case "26":
                            //26	通知文件
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "3");
                            toActivity(intent);
                            break;
                        // These menus share RanqizaoActivity and pass the whole item as "canshu";
                        // putExtra takes an object only as Serializable or Parcelable, so
                        // MoreMenusJiBean must be one of those.
                        case "27":
                        case "28":
                        case "29":
                        case "30":
                        case "31":
                        case "33":
                        case "34":
                        case "35":
                        case "36":
                            //27	调价政策
                            //28	重点工程报建资料
                            //29	重点工程批复资料
                            //30	文件通知
                            //31	水气回收报告
                            //33	管道穿越报告审查
                            //34	开栓审核报告
                            //35	测压报告
                            //36	涩气报告
                            intent = new Intent(mContext, RanqizaoActivity.class);
                            intent.putExtra("canshu",item);
                            toActivity(intent);
                            break;
                        case "32":
                            //32	意见反馈
                            toActivity(new Intent(mContext, YijianfankuiActivity.class));
                            break;
                        case "37":
                            //37	设备管理
                            toActivity(new Intent(mContext, ShebeiListActivity.class));
                            break;
                        case "38":
                            //38	服务派单
                            toActivity(new Intent(mContext, FuwuPaidanActivity.class));
                            break;
                        case "39":
                            //39	设备安装
                            toActivity(new Intent(mContext, EquipmentInstallationActivity.class));
                            break;
                        // The four charge menus share JiaofeiActivity, which receives the
                        // appMenuId as an extra.
                        case "40":
                        case "41":
                        case "42":
                        case "43":
                            //40	户内增值服务收费 180
                            //41	户内维修收费 181
                            //42	三检收费 183
                            //43	气费收费 129
                            intent = new Intent(mContext, JiaofeiActivity.class);
                            intent.putExtra("appMenuId", item.appMenuId);
                            toActivity(intent);
                            break;
                        case "98":
                            //98	个人服务时长 180
                            intent = new Intent(mContext, ServiceTongjiActivity.class);
                            toActivity(intent);
                            break;
                        // ShuangkongMenus.screen maps an id from 99 to 107 to the activity class
                        // the Intent targets.
                        case "99": case "100": case "101": case "102": case "103": //双控 企业管理
                        case "104": case "105": case "106": case "107": //双控 政府管理
                            toActivity(new Intent(mContext, ShuangkongMenus.screen(item.appMenuId)));
                            break;
                        // These menus share X5WebChaxunActivity, which receives the appMenuId as
                        // an extra.
                        case "44":
                        case "53":
                        case "54":
                        case "57":
                        case "62":
                        case "65":
                        case "66":
                            //44	表户卡证管理 139
                            //53	宣传事活动管理 142
                            //54	设备返修申请 141
                            //57	气点工单 143
                            //62	场站工单 147
                            //65	站站协作单 129
                            //66	事故隐患上报 145
                            intent = new Intent(mContext, X5WebChaxunActivity.class);
                            intent.putExtra("appMenuId", item.appMenuId);
                            toActivity(intent);
                            break;
                        case "45":
                            //45	新闻报道 136
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "8");
                            toActivity(intent);
                            break;
                        case "46":
                            //46	规章制度 138
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "9");
                            toActivity(intent);
                            break;
                        case "47":
                            //47	政策法规 137
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "10");
                            toActivity(intent);
                            break;
                        case "48":
                            //48	停气复气公告 134
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "11");
                            toActivity(intent);
                            break;
                        case "49":
                            //49	气点明细 178
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "12");
                            toActivity(intent);
                            break;
                        case "50":
                            //50	MAVG纠错表单
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "13");
                            toActivity(intent);
                            break;
                        // Menus 51, 55, 59 and 60 continue the newsType mapping with "17", "14",
                        // "15" and "16".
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
                        // Menus 56, 58, 61, 63 and 64 share BusAddressActivity, which receives the
                        // appMenuId as an extra.
                        case "56":
                        case "58":
                        case "61":
                        case "63":
                        case "64":
                            intent = new Intent(mContext, BusAddressActivity.class);
                            intent.putExtra("appMenuId", item.appMenuId);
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
                        case "96":
                            //96	 网点派单
                            intent = new Intent(mContext, WangdianPaidanActivity.class);
                            toActivity(intent);
                            break;
                        case "97":
                            //97	 网点统计
                            intent = new Intent(mContext, WangdianTongjiActivity.class);
                            toActivity(intent);
                            break;
                        case "78":
                            //78	员工数据统计 179
                            toActivity(new Intent(mContext, DataStatisticsyuangongActivity.class));
                            break;
                        case "79":
                            //79	安装检修 178
                            toActivity(new Intent(mContext, CheckShebeisubmitActivity.class));
                            break;
                        case "80":
                            //80	员工报警 177
                            toActivity(new Intent(mContext, BaojingYuangongActivity.class));
                            break;
                        case "81":
                            //81	新商企插转法 176
                            toActivity(new Intent(mContext, EquipmentInstallationFamenjingActivity.class));
                            break;
                        case "82":
                            //82	场站运行 173
                            toActivity(new Intent(mContext, EquipmentInstallationChangzhanActivity.class));
                            break;
                        case "84":
                            //84	追宿码整改备案 162
                            toActivity(new Intent(mContext, CheckShebeiInfoZhenggaiActivity.class));
                            break;
                        case "85":
                            //85	检查信息(设备变更) 172
                            toActivity(new Intent(mContext, ShebeiCheckInfoActivity.class));
                            break;
                        case "86":
                            //86	服务预约 146
                            toActivity(new Intent(mContext, YuyueActivity.class));
                            break;
                        case "87":
                            //87	政策法规 - 国家 132
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "5");
                            toActivity(intent);
                            break;
                        case "88":
                            //88	政策法规 - 省府 133
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "6");
                            toActivity(intent);
                            break;
                        case "89":
                            //89	政策法规 - 市厅级 181
                            intent = new Intent(mContext, NewsListActivity.class);
                            intent.putExtra("newsType", "7");
                            toActivity(intent);
                            break;
                        case "90":
                            //90	项目进度 190
                            toActivity(new Intent(mContext, XiangmujinduActivity.class));
                            break;
                        case "91":
                            //91	商城
                            toActivity( intent = new Intent(mContext, ShopActivity.class));
                            break;
                        case "92":
                            //92	室内抽检 207
                            toActivity(intent = new Intent(mContext, IndoorSpotCheckActivity.class));
                            break;
                        case "93":
                            //93	户外抽检 209
                            toActivity(intent = new Intent(mContext, OutdoorSpotCheckActivity.class));
                            break;

                        // Any open item whose id has no case of its own opens the service centre
                        // list.
                        default:
                            toActivity(new Intent(mContext, ServiceCentreListActivity.class));
                            break;
                    }
                } else {
                    // Any openornot value other than "0" counts as not open.
                    ToastUtils.show(item.menuName + "正在开发中...");
                }

            } else {
                ToastUtils.show(item.menuName + "正在开发中...");
            }

        });
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, so the view and adapter
     * calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginUserInfo event) {
        if (null == event) {
            return;
        }

        // The login info is re-read from BaseApplication instead of taken from the event, so the
        // event only signals the change and must be non-null.
        loginUserInfo = BaseApplication.getLoginUserInfo();
        if (loginUserInfo != null) {
            requestUserDefinedMenus();
        }
        // Runs before the menu response arrives, so it first shows the current list and restarts
        // both banner requests; the menu callback later replaces adapterSelect with the new rows.
        initHeadData();
        // Setting the adapter again rebinds the news list together with its header.
        recyclerView.setAdapter(mNewsAdapter);
        mNewsAdapter.notifyDataSetChanged();
    }

    //获取首页的banber
    private void getBanner1(int i) {
        // Loads the top banner: with a parsed response, code 200 and non-empty data, each entry's
        // picUrl becomes one page; otherwise a single bundled image is shown. On failure nothing
        // is changed.
        BusinessHttpReqUtils.getInstance().getbanner(getContext(), i,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        Log.d("devtag", "getUserInfo = " + responseString.toString());
                        bannerBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BannerBean.class);
                        Banner banner = headerView.findViewById(R.id.banner);
                        List<Object> imagerBeans = new ArrayList<>();
                        // All four checks must pass; a code-200 response with an empty data list
                        // still falls back to the bundled image.
                        if (bannerBean != null && bannerBean.code == 200 && bannerBean.data != null && !bannerBean.data.isEmpty()) {
                            for (int i = 0; i < bannerBean.data.size(); i++) {
                                imagerBeans.add(bannerBean.data.get(i).picUrl);
                            }
                            banner.setImages(imagerBeans);
                        } else {
                            List<Object> imagerBeans2 = new ArrayList<>();
                            imagerBeans2.add(R.mipmap.banner);
                            banner.setImages(imagerBeans2);
                        }

                        // 设置图片加载器
                        banner.setImageLoader(new GlideImageLoader());
                        banner.setIndicatorGravity(BannerConfig.CENTER);
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // With null or empty data, as when the bundled image is shown, a
                                // tap does nothing.
                                if (bannerBean != null && bannerBean.data != null && bannerBean.data.size() > 0) {
                                    // The tapped position indexes data directly, which matches
                                    // because pages were added in data order; bannerType 1 opens
                                    // the url through an ACTION_VIEW intent, 4 opens it in
                                    // X5WebActivity, and 2 and 3 do nothing.
                                    if (bannerBean.data.get(position).bannerType == 1) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(bannerBean.data.get(position).url);
                                        intent.setData(content_url);
                                        startActivity(intent);
                                    } else if (bannerBean.data.get(position).bannerType == 2) {

                                    } else if (bannerBean.data.get(position).bannerType == 3) {

                                    } else if (bannerBean.data.get(position).bannerType == 4) {
                                        X5WebActivity.toWebActivity((BaseActivity) getContext(), bannerBean.data.get(position).url);

                                    }
                                }

                            }
                        });
                        banner.start();

                    }
                });
    }

    //获取首页的banber2
    private void getBanner2(int i) {
        // Loads the second banner; unlike the top one it is hidden with GONE when there is no
        // data, and its click listener and start() are only set up when data exists.
        BusinessHttpReqUtils.getInstance().getbanner(getContext(), i,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        Log.d("devtag", "getUserInfo2 = " + responseString.toString());
                        bannerBean2 = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BannerBean.class);
                        Banner banner2 = headerView.findViewById(R.id.banner2);
                        List<Object> imagerBeans = new ArrayList<>();
                        // A parsed code-200 response with at least one entry shows the banner with
                        // one page per picUrl.
                        if (bannerBean2 != null && bannerBean2.code == 200 && bannerBean2.data != null && bannerBean2.data.size() > 0) {
                            for (int i = 0; i < bannerBean2.data.size(); i++) {
                                imagerBeans.add(bannerBean2.data.get(i).picUrl);
                            }
                            banner2.setVisibility(View.VISIBLE);
                            banner2.setImages(imagerBeans);
                        }else {
                            banner2.setVisibility(View.GONE);
                        }

                        // 设置图片加载器
                        banner2.setImageLoader(new GlideImageLoader());
                        // This check leaves out the response code, so it decides whether the
                        // banner is set up and started.
                        if (bannerBean2 != null && bannerBean2.data != null && bannerBean2.data.size() > 0){
                            banner2.setIndicatorGravity(BannerConfig.CENTER);   //默认居中显示
                            banner2.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    if (bannerBean2.data.size() >= 0) {
                                        if (bannerBean2.data.get(position).bannerType == 1) {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(bannerBean2.data.get(position).url);
                                            intent.setData(content_url);
                                            startActivity(intent);
                                        } else if (bannerBean2.data.get(position).bannerType == 2) {

                                        } else if (bannerBean2.data.get(position).bannerType == 3) {

                                        } else if (bannerBean2.data.get(position).bannerType == 4) {
                                            X5WebActivity.toWebActivity((BaseActivity)getContext(), bannerBean2.data.get(position).url);

                                        }
                                    }

                                }
                            });
                            banner2.start();
                        }

                    }
                });
    }

    /**
     * Opens the zxing capture screen with request code 101; onActivityResult reads its result.
     */
    private void doScan() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, 101);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // The capture screen reports success or failure through RESULT_TYPE; any other
                // value does nothing.
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    // Two QR formats are accepted: text containing "http" is read as a URL with a
                    // query string, anything else is parsed as JSON into a ZiXingBean.
                    if (result.contains("http")) {
                        ziXingBean = new ZiXingBean();
                        try {
                            // The parameters are read by position, not by name: a result ending in
                            // "?id=12&type=3" gives queryString "?id=12&type=3", prams ["?id=12",
                            // "type=3"], id "12" and type "3". A result with no "?" makes
                            // substring(-1) throw, and one with a single parameter fails on
                            // prams[1]; both end in the catch and its toast.
                            String queryString = result.substring(result.indexOf("?"));
                            String prams[] = queryString.split("&");
                            String id = prams[0].substring(prams[0].indexOf("=") + 1);
                            String type = prams[1].substring(prams[1].indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;
                            Log.e("onActivityResult: ", id + ";" + type);
                            postZixingUserInfo(ziXingBean);
                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                        }

                    } else {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        // A null parse result shows the QR error toast and stops before any
                        // request is sent.
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        Log.e("onActivityResult: ", ziXingBean.id + ";" + ziXingBean.type);
                        postZixingUserInfo(ziXingBean);
                    }

                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(getContext(), "错误", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "数据为空", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 100) {
            requestUserDefinedMenus();
        }

    }

    /**
     * 获取所有菜单
     */
    private void requestUserDefinedMenus() {
        // Fetches the user's menus; on code 200 it stores the rows, sets a five-column grid,
        // builds a new adapter and attaches the tap handler, on 401 it starts an automatic
        // relogin, and on other codes it shows the server message.
        String userDefinedMenusUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getUserDefinedMenus";
        AsyncHttpUtils.getInstance().get(userDefinedMenusUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The failure is logged under the "requestListData" tag, the same tag the news
                // request uses.
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + responseString
                        + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("devtag22", "requestListData onSuccess rsp = " + responseString);
                GetUserDefinedMenusBean getuserDefinedMenusBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, GetUserDefinedMenusBean.class);
                if (getuserDefinedMenusBean != null) {
                    if (getuserDefinedMenusBean.code == 200) {
                        moreMenusJiBeanList = getuserDefinedMenusBean.rows;
                        // Five columns per row, so 12 menus fill rows of 5, 5 and 2.
                        recyclerviewHeader.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                        adapterSelect = new HomeFufenleiAdapter(getActivity(), R.layout.layout_mine_item, moreMenusJiBeanList);
                        // Must run after adapterSelect is reassigned, because setclick attaches
                        // the handler to whatever adapter the field holds at that moment.
                        setclick();
                        adapterSelect.notifyDataSetChanged();
                        recyclerviewHeader.setAdapter(adapterSelect);
                        // The grid sits inside the news adapter's header, so the news adapter is
                        // notified as well.
                        mNewsAdapter.notifyDataSetChanged();
                    } else if (getuserDefinedMenusBean.code == 401) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        ToastUtils.show(getuserDefinedMenusBean.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
            }
        });
    }

    /**
     * 获取二维码绑定的用户信息
     */
    private void postZixingUserInfo(ZiXingBean ziXingBean) {
        // Both values are URI-encoded before going into the query, so characters such as "&" or
        // spaces in a scanned value stay inside their own parameter.
        String checkUserBindingUrl = BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/checkUserBinding?qrcodeId=" + Uri.encode(ziXingBean.id) + "&type=" + Uri.encode(ziXingBean.type);
        AsyncHttpUtils.getInstance().post(checkUserBindingUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode + ", responseString = " + responseString);
                // The loading dialog is hidden on both the failure and the success path.
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                SelectUserInfoBean selectUserInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectUserInfoBean.class);
                if (selectUserInfoBean != null) {
                    // A response that fails to parse leaves the screen unchanged and shows no
                    // toast.
                    setdata(selectUserInfoBean, ziXingBean);

                }
            }
        });
    }

    /**
     * With a code-200 response and data present, the returned userType picks the editor and the
     * existing user info is passed on; otherwise the user picks a type from a list and the editor
     * opens with null info. Types "3" and "4" only set the label and open no screen, and every
     * editor gets the scanned id and type and the string "2".
     */
    private void setdata(SelectUserInfoBean selectUserInfoBean, ZiXingBean ziXingBean) {
        String id = ziXingBean.id;
        String type = ziXingBean.type;
        // For example, data.userType "5" sets usertypename to the commercial-user label and opens
        // ClientInfoEditActivity with the returned bean.
        if (selectUserInfoBean.code == 200 && selectUserInfoBean.data != null) {
            usertype = selectUserInfoBean.data.userType;
            if ("1".equals(usertype)) {
                usertypename = "农村天然气用户";
                ClientInfoRuralEditActivity.ClientInfoRuralEditActivity((BaseActivity) getActivity(), usertype, usertypename, selectUserInfoBean,id,type, "2");
            } else if ("2".equals(usertype)) {
                usertypename = "城镇天然气用户";
                ClientInfoCityEditActivity.toClientInfoCityEditActivity((BaseActivity) getActivity(), usertype, usertypename, selectUserInfoBean,id,type, "2");
            } else if ("3".equals(usertype)) {
                usertypename = "液化石油气用户";
            } else if ("4".equals(usertype)) {
                usertypename = "人工煤气用户";
            } else if ("5".equals(usertype)) {
                usertypename = "商业用户";
                ClientInfoEditActivity.toClientInfoEditActivity((BaseActivity) getActivity(), usertype, usertypename, selectUserInfoBean,id,type, "2", usertypename);
            } else if ("6".equals(usertype)) {
                usertypename = "工业用户";
                ClientInfoEditActivity.toClientInfoEditActivity((BaseActivity) getActivity(), usertype, usertypename, selectUserInfoBean,id,type, "2", usertypename);
            }
        } else {
            // Four types are offered; the "3" and "4" branches in onSelect match names that are
            // not in this list.
            List<String> stringList = new ArrayList<>();
            stringList.add("农村天然气用户");
            stringList.add("城镇天然气用户");
            stringList.add("商业用户");
            stringList.add("工业用户");
            AddressRegionSelectUtils.getInstance().showCheckSelect((BaseActivity) getActivity(), stringList, new AddressRegionSelectUtils.OnRegionSelect() {
                @Override
                public void onSelect(int ops, String result) {
                    // The picked label is stored as usertypename, and the branch below maps it
                    // back to its type code.
                    usertypename = result;
                    if ("农村天然气用户".equals(result)) {
                        usertype = "1";
                        // Null is passed in place of a SelectUserInfoBean because the server
                        // returned no user info for this code.
                        ClientInfoRuralEditActivity.ClientInfoRuralEditActivity((BaseActivity) getActivity(), usertype, usertypename, null,id,type, "2");
                    } else if ("城镇天然气用户".equals(result)) {
                        usertype = "2";
                        ClientInfoCityEditActivity.toClientInfoCityEditActivity((BaseActivity) getActivity(), usertype, usertypename, null,id,type, "2");
                    } else if ("液化石油气用户".equals(result)) {
                        usertype = "3";
                    } else if ("人工煤气用户".equals(result)) {
                        usertype = "4";
                    } else if ("商业用户".equals(result)) {
                        usertype = "5";
                        ClientInfoEditActivity.toClientInfoEditActivity((BaseActivity) getActivity(), usertype, usertypename, null,id,type, "2", result);
                    } else if ("工业用户".equals(result)) {
                        usertype = "6";
                        ClientInfoEditActivity.toClientInfoEditActivity((BaseActivity) getActivity(), usertype, usertypename, null,id,type, "2", result);
                    }

                }

                @Override
                public void onCancel() {

                }
            });
            // The server's message is shown as a toast while the picker dialog is open.
            ToastUtils.show(selectUserInfoBean.msg);
        }

    }


    /**
     * Requests page 1 of news type "4" with 10 rows per page; this method always asks for the
     * first page.
     */
    private void requestListData() {
        RequestParams params = new RequestParams();
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        params.put("newsType", "4");
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/newsList", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + responseString
                        + ", throwable = " + throwable.getMessage());
                ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("devtag111", "requestListData onSuccess rsp = " + responseString);
                NewsListBean newsListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, NewsListBean.class);
                if (newsListBean != null) {
                    if (newsListBean.code == 200) {
                        // The first three rows, or fewer if there are fewer, get idcode "1", "2"
                        // and "3" in order; with 5 rows, rows 0 to 2 are marked and rows 3 and 4
                        // keep their value.
                        int rows = 0;
                        if (newsListBean.rows != null) {
                            rows = newsListBean.rows.size();
                            if (newsListBean.rows.size() > 0) {
                                if (newsListBean.rows.size() == 1) {
                                    newsListBean.rows.get(0).idcode = "1";
                                } else if (newsListBean.rows.size() == 2) {
                                    newsListBean.rows.get(0).idcode = "1";
                                    newsListBean.rows.get(1).idcode = "2";
                                } else if (newsListBean.rows.size() > 2) {
                                    newsListBean.rows.get(0).idcode = "1";
                                    newsListBean.rows.get(1).idcode = "2";
                                    newsListBean.rows.get(2).idcode = "3";
                                }
                            }
                        }
                        // A null or empty rows field becomes a fresh empty list, so setList is
                        // never given null.
                        mNewsAdapter.setList(rows == 0 ? new ArrayList<>() : newsListBean.rows);
                        mCurListCnt = rows;
                        // No rows switches the list to the empty-data layout.
                        if (mCurListCnt == 0) {
                            showEmptyView();
                        }


                    } else if (newsListBean.code == 401 || newsListBean.code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        ToastUtils.show("获取列表数据失败: " + newsListBean.msg);
                    }
                } else {
                    ToastUtils.show("获取列表数据失败");
                }
            }
        });
    }

    /**
     * 显示空白的页面
     */
    private void showEmptyView() {
        // The adapter's own data list is cleared in place before the empty layout is set, so only
        // the empty view is drawn after the notify.
        mNewsAdapter.getData().clear();
        mNewsAdapter.setEmptyView(R.layout.layout_empty_data);
        mNewsAdapter.notifyDataSetChanged();
    }

    /**
     * 按关键字查询
     *
     * @param searchStr
     */
    private void searchBykeyword(String searchStr) {
        ToastUtils.show(searchStr);
        //为了隐藏键盘
        YincangJianpan.yinchangjianpan(getContext(), findView(R.id.ly));
    }
}
