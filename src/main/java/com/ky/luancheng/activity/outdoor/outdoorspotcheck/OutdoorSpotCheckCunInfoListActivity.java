/*
 * Shows a pager of three spot-check list tabs ("全部", "未安检", "已安检") for the id and line id passed
 * in the intent, and runs a one-shot location lookup whose result other code reads through the
 * public getters. initView fills nameList and finds the pager and tab views, which getlayout
 * (reached from initData) then wires together. Location progress is tracked in two flags:
 * isLocationFinished means no request is pending, and isLocationSuccess means coordinates were
 * stored. Each tab's custom view animates between scale 1.0 and 1.1 and changes text color as the
 * selection moves.
 */
package com.ky.luancheng.activity.outdoor.outdoorspotcheck;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.outdoorspotcheck.OutdoorSpotCheckCunInfoListPagerAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 户外抽检列表
 * OutdoorSpotCheckCunInfoListActivity
 */
public class OutdoorSpotCheckCunInfoListActivity extends BaseActivity {

    //头部
    private TextView title;
    private TabLayout titleTabLayout;
    //显示
    private ViewPager viewPager;
    /**
     * Read from the "id" extra and handed to the pager adapter; it is null when the extra is
     * absent.
     */
    private String id;
    /**
     * The order of entries sets the tab index, and the size sets both the tab count and the
     * offscreen page limit.
     */
    private List<String> nameList = new ArrayList();

    //定位状态跟踪
    private boolean isLocationSuccess = false;
    /**
     * Set to false when myLocation starts a request, and back to true by the callback, the
     * timeout, an exception or the denied-permission path.
     */
    private boolean isLocationFinished = false;
    //户外抽检 - 线路id
    private String lineId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuwu_jilu;
    }


    @Override
    protected void initData() {
        getlayout();
    }

    @Override
    protected void initView() {
        // Read from the "lineId" extra and passed to the adapter; null if the extra is missing.
        lineId = getIntent().getStringExtra("lineId");

        id = getIntent().getStringExtra("id");
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "户外抽检");
        // These labels become tabs 0, 1 and 2; tab 0 starts enlarged and black in addTabLayout.
        nameList.add("全部");
        nameList.add("未安检");
        nameList.add("已安检");
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);

        // 初始化定位
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // A request starts only when permission is already granted. Otherwise the permission
        // settings screen opens and nothing is requested until retryLocation is called.
        if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)) {
            myLocation();
        } else {
            ToastUtils.show("请打开定位权限");
            // No request is started on this path, so it counts as finished and retryLocation
            // may start one later.
            isLocationFinished = true;
            XXPermissions.startPermissionActivity(this, AndPermissionUtils.LOCATION);
        }
    }

    /**
     * 百度定位
     */
    private void myLocation() {
        try {
            // 重置定位完成标志
            isLocationFinished = false;

            // 发起定位请求
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    // 标记定位完成
                    isLocationFinished = true;

                    if (bdLocation == null) {
                        ToastUtils.show("定位失败，请检查定位权限或网络");
                        return;
                    }
                    // 161：网络定位结果，
                    // 61：GPS定位结果，
                    // 66：离线定位结果
                    int type = bdLocation.getLocType();
                    // Only types 161, 61 and 66 store coordinates and set isLocationSuccess. Any
                    // other type shows the failure toast and leaves longitude/latitude
                    // as they were (null if never set).
                    if (type == BDLocation.TypeNetWorkLocation || type == BDLocation.TypeGpsLocation || type == BDLocation.TypeOffLineLocation) {
                        // Concatenating with "" stores the double as decimal text, e.g. 116.4
                        // becomes "116.4".
                        longitude = bdLocation.getLongitude() + "";
                        latitude = bdLocation.getLatitude() + "";
                        isLocationSuccess = true;
                        Log.e("myLocation: ", latitude + "-----------------" + longitude);
                    } else {
                        ToastUtils.show("定位失败，请检查定位设置");
                    }
                }
            });

            // 设置定位超时处理
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 10000 ms the toast appears only if no callback has marked the request
                    // finished. The request itself is not cancelled, so a later callback can still
                    // store coordinates.
                    if (!isLocationFinished) {
                        ToastUtils.show("定位超时，请检查网络或定位设置");
                        isLocationFinished = true;
                    }
                }
            }, 10000); // 10秒超时

        } catch (Exception e) {
            e.printStackTrace();
            // Marking the request finished here lets retryLocation start a new one.
            isLocationFinished = true;
            ToastUtils.show("定位异常，请重试");
        }
    }

    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;

    //获取当前定位状态
    public boolean isLocationSuccess() {
        // Stays false until a callback reports type 161, 61 or 66.
        return isLocationSuccess;
    }


    //获取当前经度
    public String getLongitude() {
        // Null until the first successful fix.
        return longitude;
    }


    //获取当前纬度
    public String getLatitude() {
        return latitude;
    }


    //重试定位
    public void retryLocation() {
        // Example: after a timeout (finished true, success false) a new request starts. While a
        // request is pending, or after a success, the call does nothing.
        if (!isLocationSuccess && isLocationFinished) {
            myLocation();
        }
    }

    private void getlayout() {
        // The adapter gets the tab labels together with id and lineId.
        OutdoorSpotCheckCunInfoListPagerAdapter spotCheckCunInfoPagerAdapter = new OutdoorSpotCheckCunInfoListPagerAdapter(getSupportFragmentManager(), nameList, id, lineId);
        viewPager.setAdapter(spotCheckCunInfoPagerAdapter);
        // With a limit equal to the tab count, all three pages stay retained instead of being
        // recreated when swiped away.
        viewPager.setOffscreenPageLimit(nameList.size());
        titleTabLayout.setupWithViewPager(viewPager);
        // Added after setupWithViewPager so the listener attaches to the tabs built from the
        // adapter.
        titleTabLayout.addOnTabSelectedListener(talayout);
        // Custom views can only be set after setupWithViewPager has created the tabs. Tab i exists
        // only if the adapter reports at least nameList.size() pages.
        for (int i = 0; i < nameList.size(); i++) {
            //自定义tab布局，添加
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    private View addTabLayout(int i, String s) {
        //得到自定义view对象
        View v = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        // Each call reassigns the shared title field, so after the loop it refers to the last
        // tab's TextView.
        title = v.findViewById(R.id.text_view);
        title.setText(s);
        //让第一个默认选中
        if (i == 0) {
            //设置第一个自定义view的缩放
            v.setScaleY(1.1f);
            v.setScaleX(1.1f);
            // Only tab 0 is set to black here; the other tabs keep the color given by the inflated
            // layout.
            title.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            //设置其他自定义view的缩放
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
        }
        return v;
    }

    /**
     * 选中一个tab 放大，反之为正常
     *
     * @param tab
     * @param isZoomIn
     */
    private void changeSelect(TabLayout.Tab tab, boolean isZoomIn) {
        View customView = tab.getCustomView();
        //如果选中放大动画
        if (isZoomIn && customView != null) {
            // Always animates from 1.0 to 1.1 over 200 ms, starting from 1.0 whatever the view's
            // current scale is.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    //修改大小设置放大
                    customView.setScaleX(value);
                    customView.setScaleY(value);
                }
            });
            //改变时长
            valueAnimator.setDuration(200);
            valueAnimator.start();
        } else {
            // Shrinks the view from 1.1 back to 1.0 over the same 200 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    //恢复大小
                    customView.setScaleX(value);
                    customView.setScaleY(value);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }

    /**
     * Keeps exactly one enlarged, black tab in step with the pager's selection.
     */
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            //放大
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            //设置自定义布局
            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                //设置选中变黑色，未选中变灰色
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.black));
            }

        }

        // The tab that loses selection shrinks and its text turns gray.
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            //恢复
            changeSelect(tab, false);
            View customView = tab.getCustomView();
            //设置自定义布局
            title = (TextView) customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                //设置选中变黑色，未选中变灰色
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
            }
        }

        // Left empty, so tapping the current tab keeps its scale and color as they are.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }


    };

}
