/*
 * A risk-assessment screen that shows four level tabs over a ViewPager and styles the selected tab
 * with a larger scale, the main colour and bold text. initView fills nameList and finds the views,
 * and getlayout, called from initData, relies on them already being set. A submit button opens
 * AddFengxianActivity for a result. When that returns OK, a FengxianEvent is posted on the default
 * EventBus for any subscribers to react to.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.fengtxian;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.shuangkong.qiyeguanli.fengxianpinggu.FengxianPingguPagerAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.event.FengxianEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 :风险评估代码
 */
public class FengxianPingguActivity extends BaseActivity {

    private TabLayout titleTabLayout;
    private ViewPager viewPager;
    private List<String> nameList = new ArrayList<>();
    /**
     * Overwritten on every tab inflate and selection change, so it only ever points at the most
     * recently touched tab title.
     */
    private TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv,v->{
            finish();
        });
        findTextView(R.id.page_title_tv,"风险评估");

        // The order here sets both the tab order and the page list given to the pager adapter.
        nameList.add("较低");
        nameList.add("一般");
        nameList.add("较大");
        nameList.add("重大");

        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);

        findView(R.id.tv_submit,v->{
            Intent intent = new Intent(this, AddFengxianActivity.class);
            startActivityForResult(intent, 100);
        });
    }

    @Override
    protected void initData() {
        getlayout();
    }

    private void getlayout() {
        FengxianPingguPagerAdapter pagerAdapter = new FengxianPingguPagerAdapter(getSupportFragmentManager(),nameList);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count (4), so every page is kept alive instead of being
        // recreated on swipes.
        viewPager.setOffscreenPageLimit(nameList.size());
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);

        // Custom views are attached after setupWithViewPager, because that call builds the tabs
        // from the adapter; getTabAt(i) assumes the adapter has as many pages as nameList.
        for (int i = 0; i < nameList.size(); i++) {
            TabLayout.Tab tab = titleTabLayout.getTabAt(i);
            tab.setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    /**
     * 创建标签页的自定义视图
     *
     * @param i
     * @param name
     */
    private View addTabLayout(final int i, final String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = view.findViewById(R.id.text_view);
        title.setText(name);
        // Tab 0 starts in the selected look at scale 1.1, the end value of changeSelect's grow
        // animation. The other tabs start at 1.0 in italics, and the gray_slate colour is only
        // applied later by onTabUnselected.
        if (i == 0) {
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.main));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
        } else {
            view.setScaleX(1f);
            view.setScaleY(1f);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));//斜体
        }
        return view;
    }

    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View customView = tab.getCustomView();

            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));//斜体
            }

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Scales the tab's custom view over 200 ms, from 1 to 1.1 when selected and from 1.1 back to 1
     * otherwise, so it matches the scales set in addTabLayout.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isSelect) {
        final View customView = tab.getCustomView();
        if (isSelect && customView != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    customView.setScaleX(value);
                    customView.setScaleY(value);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    customView.setScaleX(value);
                    customView.setScaleY(value);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code the submit button uses; a cancelled or failed add posts no
        // event.
        if (requestCode == 100 && resultCode == RESULT_OK){
            EventBus.getDefault().post(new FengxianEvent());
       }
    }
}
