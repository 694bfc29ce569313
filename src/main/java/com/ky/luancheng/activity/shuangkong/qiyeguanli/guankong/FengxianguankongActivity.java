/*
 * Shows the risk-control screen: a four-page ViewPager tied to a TabLayout with custom tab views,
 * plus two counters for uncontrolled and controlled quantities loaded from the server. initView
 * fills nameList and looks up the views, then initData starts the count request and builds the
 * pager, which needs both the list and the views from initView. A GuankongEvent received on the
 * main thread re-runs only the count request. The tab listener, addTabLayout and changeSelect keep
 * one look in step: the selected tab is bold in the main colour at scale 1.1, and the others are
 * italic at scale 1.0. The title field is shared and is overwritten by each tab inflation and each
 * tab callback.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.guankong;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.shuangkong.qiyeguanli.fengxianguankong.GuankongPagerAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.event.GuankongEvent;
import com.ky.luancheng.model.shuangkong.RiskControlDataBean;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 风险管控
 */
public class FengxianguankongActivity extends BaseActivity {

    //tablayout的标题文本
    private TextView title;
    /**
     * Both counters are written only when getdata gets a response with code 200.
     */
    private TextView tvweiguankong;//未管控
    private TextView tvyiguankong;//已管控
    //tablayout滑动和指示器
    private ViewPager viewPager;
    private TabLayout titleTabLayout;

    //内容标题List
    private List<String> nameList = new ArrayList<>();

    //tablayout切换监听
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View view = tab.getCustomView();
            title = view.findViewById(R.id.text_view);
            if (view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View view = tab.getCustomView();
            title = view.findViewById(R.id.text_view);
            if (view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guankong_tablayout;
    }

    @Override
    protected void initView() {
        // The back icon closes the screen.
        findView(R.id.back_iv, view -> finish());
        findTextView(R.id.page_title_tv, "风险管控");

        // Index 0, "全部", is the tab styled as selected when the screen first appears.
        nameList.add("全部");
        nameList.add("未管控");
        nameList.add("部分管控");
        nameList.add("已管控");


        tvweiguankong = findView(R.id.tv_weiguankong);
        tvyiguankong = findView(R.id.tv_yiguankong);


        viewPager = findView(R.id.view_pager);
        titleTabLayout = findView(R.id.title_tab_layout);

    }

    /**
     * 通过eventbus接收更新通知，重新获取数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuankongEvent(GuankongEvent event) {
        Log.e("onActivityResult: ", "刷新2");
        // Only the counters are refreshed; the pager and its pages are not rebuilt.
        getdata();
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so getlayout runs at once and the counters are filled in
        // later when the response arrives.
        getdata();
        getlayout();
    }

    private void getdata() {
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/riskAssessment/riskControlData", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The loading dialog is hidden on both failure and success, so neither outcome
                // leaves it showing.
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("getemployeeReportsEquipmentMalfunction", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // If parsing gives null, or the code is anything other than 200, 401 or 502, the
                // screen stays as it is.
                RiskControlDataBean resp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, RiskControlDataBean.class);
                if (resp != null) {
                    if (resp.code == 200) {
                        tvweiguankong.setText(resp.data.uncontrolledQuantity);//未管控
                        tvyiguankong.setText(resp.data.controlQuantity);//已管控
                    } else if (resp.code == 401 || resp.code == 502) {
                        //401或502时自动登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    }
                }
            }
        });
    }

    private void getlayout() {
        GuankongPagerAdapter mAdapter = new GuankongPagerAdapter(getSupportFragmentManager(), nameList);
        //设置页面adapter
        viewPager.setAdapter(mAdapter);
        // The limit equals the page count, 4, so every page stays alive on both sides of the
        // current one and switching tabs does not recreate page content.
        viewPager.setOffscreenPageLimit(nameList.size());
        //设置关联ViewPager
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);
        for (int i = 0; i < nameList.size(); i++) {
            // getTabAt(i) relies on the adapter creating exactly one tab per nameList entry.
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    private View addTabLayout(int i, String s) {
        // The view is inflated with no parent; TabLayout attaches it when setCustomView is called.
        View item = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = item.findViewById(R.id.text_view);
        title.setText(s);
        // Only the first tab starts enlarged and bold. The rest stay at scale 1.0 in italic, using
        // the text colour from the layout until they are first unselected.
        if (i == 0) {
            item.setScaleY(1.1f);
            item.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.main));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            item.setScaleX(1.0f);
            item.setScaleY(1.0f);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }
        return item;
    }

    /**
     * Runs a 200 ms scale animation on the custom view: from 1.0 to 1.1 when isSelect is true,
     * otherwise from 1.1 back to 1.0. Each frame sets X and Y to the same animated value, so the
     * tab grows evenly.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();
        if (isSelect && customView != null) {
            //选中时放大，ValueAnimator 实现缩放动画
            ValueAnimator textAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float scale = (float) valueAnimator.getAnimatedValue();
                    customView.setScaleX(scale);
                    customView.setScaleY(scale);
                }
            });
            textAnimator.setDuration(200);
            textAnimator.start();
        } else {
            // This reverse animation also starts at 1.1, so it assumes the tab was enlarged by an
            // earlier selection or by addTabLayout for tab 0.
            ValueAnimator textAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float scale = (float) valueAnimator.getAnimatedValue();
                    customView.setScaleX(scale);
                    customView.setScaleY(scale);
                }
            });
            textAnimator.setDuration(200);
            textAnimator.start();
        }
    }

}
