/*
 * Shows outdoor rectification records in four ViewPager tabs that are kept in step with a
 * RadioGroup, and runs a QR scan that filters the visible tab. Each tab is an
 * OutdoorModifyTabFragment: the first has no argument, and the rest take "2", "1" and "3". Page
 * index and radio-button child index must line up in both directions. The scan button asks for
 * camera permission, then starts CaptureActivity with request code 101. onActivityResult turns the
 * scanned text into a ZiXingBean, from JSON or from a URL query, and passes it to the current
 * page's searchzixing.
 */
package com.ky.luancheng.activity.outdoor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ky.luancheng.R;
import com.ky.luancheng.adapter.FragmentTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.fragment.OutdoorModifyTabFragment;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 户外整改记录
 * */
public class OutdoorMendListActivity extends BaseActivity {
    private RadioGroup mTabRg;
    private ViewPager mPager;
    private OutdoorModifyTabFragment allTabFragment;
    private OutdoorModifyTabFragment modifiedTabFragment;
    private OutdoorModifyTabFragment toModifyTabFragment;
    private OutdoorModifyTabFragment toModifyBohuiTabFragment;
    /**
     * Holds the bean from the latest scan; it is replaced on every successful result.
     */
    private ZiXingBean ziXingBean;

    /**
     * List order fixes the page indexes: 0 all, 1 built with "2", 2 with "1", 3 with "3"; both the
     * radio listener and onPageSelected depend on it.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdoor_mend_list;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "户外整改记录");

        ImageView scanIv = findView(R.id.scan_code_iv);
        scanIv.setVisibility(View.VISIBLE);
        scanIv.setOnClickListener(v -> {
            AndPermissionUtils.getInstance().cameraPermission(this, () -> {
                doScan();
            });

        });

        findView(R.id.back_iv, v -> {
            finish();
        });

        mTabRg = (RadioGroup) findView(R.id.tab_rg);
        // mPager is assigned further down; this listener reads it only when a button is checked
        // after setup.
        mTabRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.all_tab_rb) {
                mPager.setCurrentItem(0, true);
            } else if (checkedId == R.id.tab_modified_rb) {
                mPager.setCurrentItem(1, true);
            } else if (checkedId == R.id.tab_to_modify_rb) {
                mPager.setCurrentItem(2, true);
            } else if (checkedId == R.id.tab_to_bohui_rb) {
                mPager.setCurrentItem(3, true);
            }
        });

        mPager = (ViewPager) findView(R.id.view_pager);

        allTabFragment = new OutdoorModifyTabFragment();
        modifiedTabFragment = new OutdoorModifyTabFragment("2");
        toModifyTabFragment = new OutdoorModifyTabFragment("1");
        toModifyBohuiTabFragment = new OutdoorModifyTabFragment("3");


        mFragmentList.add(allTabFragment);
        mFragmentList.add(modifiedTabFragment);
        mFragmentList.add(toModifyTabFragment);
        mFragmentList.add(toModifyBohuiTabFragment);

        mPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), mFragmentList));
        // Keeps one page on each side of the current one alive; the rest may have their views
        // destroyed.
        mPager.setOffscreenPageLimit(1);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override

            public void onPageSelected(int position) {
                // The RadioGroup's child at each index must be a RadioButton in the same order as
                // mFragmentList.
                RadioButton rb = (RadioButton) mTabRg.getChildAt(position);
                rb.setChecked(true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Request code 101 must match the check in onActivityResult, or the scan result is ignored.
     */
    private void doScan() {
        Intent intent1 = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent1, 101);
    }

    // 处理二维码扫描结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == 101) {
            // Returning from the scanner without a result gives null data, which is reported with
            // a toast.
            if (data == null) {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) return;

            // Only results flagged as successful are handled; any other result type is dropped
            // silently.
            if (bundle.getInt(CodeUtils.RESULT_TYPE) ==
                    CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                // Text without "http" is parsed as a ZiXingBean JSON object; text that fails to
                // parse gives the QR error toast.
                if (!result.contains("http")) {
                    ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                    if (ziXingBean == null) {
                        com.hjq.toast.ToastUtils.show("二维码错误");
                        return;
                    }

                    // Only the tab visible when the scan returns is asked to search.
                    Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
                    if (fragment instanceof OutdoorModifyTabFragment) {
                        ((OutdoorModifyTabFragment) fragment).searchzixing(ziXingBean);
                    }

                } else {
                    ziXingBean = new ZiXingBean();
                    try {
                        // Takes the query from "?" onward and reads values by position, not by
                        // name: "…?id=12&type=3" splits into "?id=12" and "type=3", giving id "12"
                        // and type "3". The first parameter must be the id and the second the
                        // type.
                        String canshu = result.substring(result.indexOf("?"));
                        String[] canshus = canshu.split("&");
                        String id = canshus[0].substring(canshus[0].indexOf("=") + 1);
                        String type = canshus[1].substring(canshus[1].indexOf("=") + 1);
                        ziXingBean.id = id;
                        ziXingBean.type = type;
                        Log.e("onActivityResult: ", id + ";" + type);

                        Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
                        if (fragment instanceof OutdoorModifyTabFragment) {
                            ((OutdoorModifyTabFragment) fragment).searchzixing(ziXingBean);
                        }
                    } catch (Exception e) {
                        // A missing "?" or fewer than two parameters throws inside the try, so the
                        // user sees the QR error toast and no search runs.
                        com.hjq.toast.ToastUtils.show("二维码错误");
                    }
                }
            }
        }
    }

}
