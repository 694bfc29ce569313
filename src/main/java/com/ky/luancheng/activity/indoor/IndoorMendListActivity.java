/*
 * Hosts three SCLogFragment tabs (all, modified, to modify) in a ViewPager that is kept in step
 * with a radio group. The search button opens a separate search screen. A QR scan is parsed into a
 * ZiXingBean and handed to whichever tab is currently shown, through searchzixing. The fragments
 * do the loading, and this activity only routes input to the one matching mPager's current item.
 */
package com.ky.luancheng.activity.indoor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.SousuoActivity;
import com.ky.luancheng.adapter.FragmentTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.fragment.SCLogFragment;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class IndoorMendListActivity extends BaseActivity {

    private EditText searchEt;
    private RadioGroup mTabRg;
    private ViewPager mPager;
    /**
     * Index order matches the pager pages and the radio button order: all, modified, to modify.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private SCLogFragment allTabFragment, modifiedTabFragment, toModifyTabFragment;
    private ZiXingBean ziXingBean;

    private int mCurPageIndex = 1;
    private String mLastSearchWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indoor_mend_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        findView(R.id.search_rt, v -> {
            Intent mIntent = new Intent(this, SousuoActivity.class);
            // The search screen is told to use type "5" and is started with request code 100.
            mIntent.putExtra("type", "5");
            toActivity(mIntent, 100);
        });

        findView(R.id.back_iv, v -> {
            finish();
        });
        findView(R.id.msg_iv, v -> {
            AndPermissionUtils.getInstance().cameraPermission(this, () -> {
                doScan();
            });
        });

        mTabRg = (RadioGroup) findView(R.id.tab_rg);
        // mPager is assigned just below. This listener runs only after a user tap, by which time
        // mPager is set.
        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.all_tab_rb) {
                    mPager.setCurrentItem(0, true);
                } else if (checkedId == R.id.tab_modified_rb) {
                    mPager.setCurrentItem(1, true);
                } else if (checkedId == R.id.tab_to_modify_rb) {
                    mPager.setCurrentItem(2, true);
                }
            }
        });
        mPager = (ViewPager) findView(R.id.view_pager);
        // The constructor argument selects the status filter for the tab: empty for all, "2" for
        // modified, "1" for to modify.
        allTabFragment = new SCLogFragment("");
        modifiedTabFragment = new SCLogFragment("2");
        toModifyTabFragment = new SCLogFragment("1");
        // 所有 + 已整改 + 待整改
        mFragmentList.add(allTabFragment);
        mFragmentList.add(modifiedTabFragment);
        mFragmentList.add(toModifyTabFragment);
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), mFragmentList);
        mPager.setAdapter(tabAdapter);
        // Keeps one page on each side of the current page alive.
        mPager.setOffscreenPageLimit(1);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Assumes the radio buttons are the group's direct children, in page order, so a swipe
            // checks the matching tab.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mTabRg.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void doScan() {
        Intent intent = new Intent(IndoorMendListActivity.this, CaptureActivity.class);
        // Request code 101 is the value onActivityResult checks.
        startActivityForResult(intent, 101);
    }

    private void searchBykeyword(String searchStr) {
        // Only the visible tab receives the keyword.
        Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
        if (fragment instanceof SCLogFragment) {
            ((SCLogFragment) fragment).searchBykeyword(searchStr);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Same parsing as the scan list screen: JSON unless the text contains "http",
                // otherwise the values of the first two URL parameters.
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    if (!result.contains("http")) {
                        //普通二维码，内容按JSON解析
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.show("二维码错误");
                            return;
                        } else {
                            // The scan result goes only to the tab that is currently visible, and
                            // the other tabs keep their filters.
                            Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
                            if (fragment instanceof SCLogFragment) {
                                ((SCLogFragment) fragment).searchzixing(ziXingBean);
                            }
                        }
                    } else {
                        //网址二维码，从参数中取出id和type
                        ziXingBean = new ZiXingBean();
                       try {
                           // Missing "?" or a missing second parameter throws, and the catch below
                           // shows a bad QR code message.
                           String substring = result.substring(result.indexOf("?"));
                           String[] split = substring.split("&");
                           String id = split[0].substring(split[0].indexOf("=") + 1);
                           String type = split[1].substring(split[1].indexOf("=") + 1);

                           ziXingBean.id = id;
                           ziXingBean.type = type;
                           Fragment fragment = mFragmentList.get(mPager.getCurrentItem());
                           if (fragment instanceof SCLogFragment) {
                               ((SCLogFragment) fragment).searchzixing(ziXingBean);
                           }
                       }catch (Exception e){
                           ToastUtils.show("二维码错误");
                       }
                    }
                }
            } else {
                Toast.makeText(IndoorMendListActivity.this, "数据为空", Toast.LENGTH_LONG).show();
            }
        }
    }
}
