/*
 * Hosts three tabbed lists of indoor-unseen records, plus buttons for adding a record and scanning
 * a code. initData links a RadioGroup with a ViewPager of three NotFindHouseFragment pages, built
 * with 1, 2 and 3, so that changing either one moves the other. The add button first checks
 * location permission, then asks BdLocationUtil for a fix. Only a GPS or network fix opens a
 * user-type picker, which starts IndoorUnseenAddActivity. The scan button opens a QR capture
 * screen, and onActivityResult turns the captured text into a ZiXingBean and passes it to the page
 * currently showing.
 */
package com.ky.luancheng.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.FragmentTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.fragment.NotFindHouseFragment;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.AddressRegionSelectUtils;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 入户不遇 首页
 */
public class NotFindHouseActivity extends BaseActivity {

    private RadioGroup mTabRg;
    private ViewPager mPager;
    /**
     * Holds the three pages in tab order; the pager adapter and onActivityResult both index it by
     * pager position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private NotFindHouseFragment oneNotFindHouseFragment;
    private NotFindHouseFragment TwoNotFindHouseFragment;
    private NotFindHouseFragment ThreeNotFindHouseFragment;




    /**
     * Holds the last scanned code and is replaced on each successful decode.
     */
    private ZiXingBean ziXingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renyuanbuyu;
    }

    /**
     * Empty; all view setup happens in initData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        findView(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ImageView scanCodeIv = findView(R.id.scan_code_iv);
        scanCodeIv.setVisibility(View.VISIBLE);
        // Camera permission is requested first, and doScan runs only from the permission callback.
        scanCodeIv.setOnClickListener(v ->
                AndPermissionUtils.getInstance().cameraPermission(NotFindHouseActivity.this, () -> {
                    doScan();
                })
        );


        TextView tvAdd = findView(R.id.tv_add,v -> {
            // Without location permission, the user is sent to the system permission screen
            // instead of starting a location request.
            if (XXPermissions.isGrantedPermissions(this, AndPermissionUtils.LOCATION)){
                myLocation();
            }else {
                ToastUtils.show("请打开定位权限");
                XXPermissions.startPermissionActivity(getCurActivity(),AndPermissionUtils.LOCATION);
            }
        });


        findTextView(R.id.page_title_tv, "入户不遇");

        mTabRg = findView(R.id.tab_rg);
        // mPager is assigned further down; this listener reads it only when a tab is checked
        // later. The three tab ids map to pages 0, 1 and 2.
        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.all_tab_rb) {
                    mPager.setCurrentItem(0, true);
                } else if (checkedId == R.id.tab_no_pay_rb) {
                    mPager.setCurrentItem(1, true);
                } else if (checkedId == R.id.tab_no_comment_rb) {
                    mPager.setCurrentItem(2, true);
                }
            }
        });


        mPager = (ViewPager) findView(R.id.view_pager);
        oneNotFindHouseFragment = new NotFindHouseFragment(1);
        TwoNotFindHouseFragment = new NotFindHouseFragment(2);
        ThreeNotFindHouseFragment = new NotFindHouseFragment(3);

        mFragmentList.add(oneNotFindHouseFragment);
        mFragmentList.add(TwoNotFindHouseFragment);
        mFragmentList.add(ThreeNotFindHouseFragment);
        mPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), mFragmentList));
        // With three pages, a limit of 2 keeps all three fragments attached whichever page is
        // showing, so a scan result can reach the current one.
        mPager.setOffscreenPageLimit(2);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mTabRg.getChildAt(position)).setChecked(true);
            }
        });


        // Users whose roleIdGroup contains "999999" or "114" do not see the add button.
        LoginUserInfo loginUserInfo = BaseApplication.getLoginUserInfo();
        if (loginUserInfo.roleIdGroup.contains("999999") || loginUserInfo.roleIdGroup.contains("114")){
            tvAdd.setVisibility(View.GONE);
        }
    }
    private void myLocation() {
        // The catch covers only starting the request; the callback runs later, outside it.
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    // A null location is ignored without any message.
                    if (bdLocation == null) {
                        return;
                    }
                    // Only a GPS or network fix counts; any other location type asks the user to
                    // turn on location.
                    if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        tostartActivity();
                    } else {
                        ToastUtils.show("请打开定位功能");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tostartActivity(){
        // Four labels are offered, and the picker returns the chosen label, which is then mapped
        // to a type code.
        List<String> list = new ArrayList<>();
        list.add("农村天然气用户");
        list.add("城镇天然气用户");
        list.add("商业用户");
        list.add("工业用户");
        AddressRegionSelectUtils.getInstance().showCheckSelect(mCurActivity, list,
                new AddressRegionSelectUtils.OnRegionSelect() {
                    @Override
                    public void onSelect(int ops, String shoeType) {
                        // The first label maps to "1", the second to "2", commercial to "5" and
                        // industrial to "6"; an unmatched label leaves type as "". The label, the
                        // code and 100 are passed on to IndoorUnseenAddActivity.
                        String type = "";
                        if ("农村天然气用户".equals(shoeType)) {
                            type = "1";
                        } else if ("城镇天然气用户".equals(shoeType)) {
                            type = "2";
                        }else if ("液化石油气用户".equals(shoeType)) {
                            type = "3";
                        }else if ("人工煤气用户".equals(shoeType)) {
                            type = "4";
                        }
                        else if ("商业用户".equals(shoeType)) {
                            type = "5";
                        }
                        else if ("工业用户".equals(shoeType)) {
                            type = "6";
                        }
                        IndoorUnseenAddActivity.toAddActivity(mCurActivity,shoeType,type,100);

                    }

                    @Override
                    public void onCancel() {
                    }


                });
    }




    //二维码扫描
    private void doScan() {
        // Request code 101 ties the capture result to onActivityResult.
        startActivityForResult(new Intent(NotFindHouseActivity.this, CaptureActivity.class), 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scan request are handled here.
        if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a successful decode is processed; any other result type is dropped without
                // a message.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // Text without "http" is parsed as a JSON ZiXingBean, and text containing it
                    // is read as a link.
                    if (!result.contains("http")){
                        //JSON格式的二维码
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        }
                        // The bean goes to the fragment on the page currently shown.
                        Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
                        if (fragment instanceof NotFindHouseFragment) {
                            ((NotFindHouseFragment) fragment).searchzixing(ziXingBean);
                        }
                    }else{
                        //链接格式的二维码，从前两个参数中取id和type
                        ziXingBean = new ZiXingBean();
                        try {
                            // Takes everything from the first "?" and keeps the value after "=" in
                            // its first two "&" parts, so "...?id=12&type=3" gives id "12" and
                            // type "3". A link with no "?" or with only one parameter throws and
                            // is reported as a QR error, and any later parameters are ignored.
                            String substring = result.substring(result.indexOf("?"));
                            String[] split = substring.split("&");
                            String id = split[0].substring(split[0].indexOf("=") + 1);
                            String type = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = id;
                            ziXingBean.type = type;

                            Log.e("onActivityResult: ", id + ";" + type);
                            Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
                            if (fragment instanceof NotFindHouseFragment) {
                                ((NotFindHouseFragment) fragment).searchzixing(ziXingBean);
                            }
                        } catch (Exception e) {
                            ToastUtils.show("二维码错误");
                        }


                    }
                }
            } else {
                // Missing intent data shows a toast, while a present intent without extras returns
                // silently.
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }

        }
    }
}
