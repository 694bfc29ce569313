/*
 * Shows a hazard-rectification screen: two counters filled from a server request above a ViewPager
 * of four tabbed pages whose tabs use inflated custom views. initData calls getdata and getlayout,
 * which use the views and nameList that initView sets up, so initView has to run first. A
 * GuankongEvent delivered on the main thread calls getdata again and refreshes only the counters.
 * Tab styling goes through the talayout listener, which calls changeSelect to animate scale and
 * then recolors the label.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanzhili;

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
import com.ky.luancheng.adapter.shuangkong.qiyeguanli.yinhuanzhili.YinhuanzhiliAdapter;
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

public class YinhuanzhiliActivity extends BaseActivity {
    private TextView tvweizhenggai;
    private TextView tvyizhenggai;
    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    private TextView title;
    /**
     * Tab labels in page order; its size sets the offscreen page limit and how many tabs get a
     * custom view in getlayout.
     */
    private List<String> nameList = new ArrayList<>();

    @Override
    protected void initView() {
        findView(R.id.back_iv, view -> finish());
        findTextView(R.id.page_title_tv, "隐患治理");
        // List order is tab order, and index 0 is the tab addTabLayout draws as already selected.
        nameList.add("全部");
        nameList.add("未整改");
        nameList.add("部分整改");
        nameList.add("已整改");
        ((TextView) findView(R.id.tv_wei)).setText("未整改");
        ((TextView) findView(R.id.tv_yi)).setText("已整改");
        // These two views only change in getdata's success handler, which writes the two counts
        // from the response into them.
        tvweizhenggai = (TextView) findView(R.id.tv_weiguankong);
        tvyizhenggai = (TextView) findView(R.id.tv_yiguankong);
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);
    }

    /**
     * Main-thread delivery lets getdata's callbacks touch views; the pager and its pages are left
     * as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuankongEvent(GuankongEvent event) {
        Log.e("onActivityResult: ", "刷新2");
        getdata();
    }

    @Override
    protected void initData() {
        getdata();
        getlayout();
    }

    private void getdata() {
        // On failure the loading dialog is hidden and a retry toast is shown; the counters keep
        // their previous text.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/hazardInspectionPlan/obtainHazardManagementData", new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().hideLoadingDialog();
                ToastUtils.show("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("getemployeeReportsEquipmentMalfunction", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                ZyUtils.getInstance().hideLoadingDialog();
                // If parsing yields null, nothing changes beyond hiding the dialog.
                RiskControlDataBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, RiskControlDataBean.class);
                if (bean != null) {
                    int code = bean.code;
                    if (code == 200) {
                        tvweizhenggai.setText(bean.data.numberOfUnresolvedIssues);
                        tvyizhenggai.setText(bean.data.numberOfRectifiedItems);
                    } else if (code == 401 || code == 502) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    }
                }
            }
        });
    }

    private void getlayout() {
        YinhuanzhiliAdapter adapter = new YinhuanzhiliAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(adapter);
        // With four pages and a limit of four, every page other than the current one stays
        // retained while tabs switch.
        viewPager.setOffscreenPageLimit(nameList.size());
        // setupWithViewPager builds the tabs from the adapter, so the custom views must be set
        // afterwards; the loop relies on the adapter producing one tab per nameList entry.
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }


    /**
     * Each selection change fires both callbacks: the old tab shrinks to 1.0 and turns gray
     * italic, the new one grows to 1.1 and turns bold in the main color.
     */
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            // title is the shared field, overwritten here and in addTabLayout, so it only ever
            // holds the label most recently touched.
            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Tab 0 starts at 1.1 scale, bold, in the main color, matching what onTabSelected gives a
     * selected tab, because it is already selected when the listener is added. Other tabs start at
     * 1.0 and italic, keeping the layout's text color.
     */
    private View addTabLayout(int index, String content) {
        //加载自定义tab布局
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = view.findViewById(R.id.text_view);
        title.setText(content);
        if (index == 0) {
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.main));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }
        return view;
    }

    /**
     * Each call runs a fresh 200 ms animation from a fixed start value (1.0 to 1.1, or 1.1 to
     * 1.0), whatever the view's current scale.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isSelect) {
        final View customView = tab.getCustomView();
        if (isSelect && customView != null) {//选中加大
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    customView.setScaleX(cVal);
                    customView.setScaleY(cVal);
                }
            });
            valueAnimator.setDuration(200).start();

        } else {//取消缩小
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    customView.setScaleX(cVal);
                    customView.setScaleY(cVal);
                }
            });
            valueAnimator.setDuration(200).start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guankong_tablayout;

    }

}
