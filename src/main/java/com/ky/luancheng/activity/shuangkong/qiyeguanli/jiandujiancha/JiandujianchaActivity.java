/*
 * Shows supervision-inspection results as a four-page ViewPager tied to a TabLayout: all, not
 * rectified, partially rectified and rectified. The tab styling works the same way as the
 * risk-control screen. The selected tab is bold in the main colour and animated to scale 1.1, and
 * unselected tabs are italic and shrink back to 1.0. initView fills nameList and finds the views,
 * then initData builds the pager from that list. No network request is made here; page content
 * comes from JiandujianchaAdapter.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.jiandujiancha;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.shuangkong.qiyeguanli.jiandujiancha.JiandujianchaAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class JiandujianchaActivity extends BaseActivity {

    //tablayout的标题文本
    private TextView title;

    //tablayout滑动和指示器
    private ViewPager viewPager;
    /**
     * Both pager views are looked up in initView and must be set before getlayout runs.
     */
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
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView() {
        // The back icon closes the screen.
        findView(R.id.back_iv, view -> finish());
        findTextView(R.id.page_title_tv, "监督检查结果");

        nameList.add("全部");
        nameList.add("未整改");
        nameList.add("部分整改");
        nameList.add("已整改");


        viewPager = findView(R.id.view_pager);
        titleTabLayout = findView(R.id.title_tab_layout);
        // The shared layout has a submit button; this screen hides it, and GONE also removes the
        // space it would take.
        findView(R.id.tv_submit).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Building the pager is the only data step, since the tabs need no server values.
        getlayout();
    }
    private void getlayout() {
        JiandujianchaAdapter mAdapter = new JiandujianchaAdapter(getSupportFragmentManager(), nameList);
        //设置页面adapter
        viewPager.setAdapter(mAdapter);
        // With 4 pages and a limit of 4, every page is kept alive, so switching tabs does not
        // rebuild page content.
        viewPager.setOffscreenPageLimit(nameList.size());
        //设置关联ViewPager
        titleTabLayout.setupWithViewPager(viewPager);
        // The listener is added after setupWithViewPager because that call replaces the tabs.
        titleTabLayout.addOnTabSelectedListener(talayout);
        for (int i = 0; i < nameList.size(); i++) {
            // Custom views are set after the tabs exist; one is built per nameList index.
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    private View addTabLayout(int i, String s) {
        View item = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = item.findViewById(R.id.text_view);
        title.setText(s);
        // Tab 0 starts enlarged and bold to match the page the ViewPager opens on. The other tabs
        // start italic at normal size.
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
     * Animates the tab's custom view over 200 ms, up from 1.0 to 1.1 on selection and back down
     * from 1.1 to 1.0 otherwise. Each frame applies the same value to both axes.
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
