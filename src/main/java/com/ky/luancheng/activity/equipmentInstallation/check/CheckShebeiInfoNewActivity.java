/*
 * Hosts a ViewPager with four pages and a TabLayout whose labels come from nameList. initView
 * fills that list before initData builds the pager adapter from it. Each tab gets a custom
 * inflated view, and the selection listener animates that view's scale between 1.0 and 1.1 and
 * switches its text color. The first tab is styled as selected when it is inflated, because the
 * listener is attached only after the initial selection.
 */
package com.ky.luancheng.activity.equipmentInstallation.check;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.hechashebei.CheckShebeiInfoNewPagerAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckShebeiInfoNewActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout titleTabLayout;

    /**
     * The order of this list fixes both the tab labels and the page order, because the adapter
     * receives the same list.
     */
    private List<String> nameList = new ArrayList<>();
    private TextView title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayot_pager;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, (v) -> finish());
        findTextView(R.id.page_title_tv, "记录");
        nameList.add("需整改");
        nameList.add("不合格");
        nameList.add("已整改");
        nameList.add("已合格");

        viewPager = findView(R.id.view_pager);
        titleTabLayout = findView(R.id.title_tab_layout);

    }

    @Override
    protected void initData() {
        // Runs after initView has filled nameList and found the pager views.
        getlayout();

    }

    private void getlayout() {
        CheckShebeiInfoNewPagerAdapter adapter = new CheckShebeiInfoNewPagerAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all four pages stay loaded and switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(nameList.size());
        titleTabLayout.setupWithViewPager(viewPager);
        // Attached after setupWithViewPager, so it does not fire for the initial selection of tab
        // 0.
        titleTabLayout.addOnTabSelectedListener(talayout);
        // Custom views are set only after setupWithViewPager has created one tab per page, so
        // getTabAt(i) finds a tab for each label.
        for (int i = 0; i < nameList.size(); i++) {
            TabLayout.Tab tabAt = titleTabLayout.getTabAt(i);
            View view = addTabLayout(i, nameList.get(i));
            tabAt.setCustomView(view);
        }
    }


    /**
     * Pairs the scale animation with a color change: main for the selected tab and gray_slate for
     * the one being left.
     */
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);

            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

    };

    /**
     * Inflates one tab view with its label. Position 0 starts at scale 1.1 with the main color to
     * match the tab that is selected without a callback. Other tabs keep their layout's text color
     * at scale 1.0.
     */
    private View addTabLayout(int position, String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = view.findViewById(R.id.text_view);
        title.setText(content);

        if (position == 0) {
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.main));
        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
        return view;
    }

    /**
     * Selecting animates from 1.0 to 1.10 and unselecting from 1.10 to 1.0, each over 200 ms. The
     * start value is fixed rather than read from the view, so a tab switched mid-animation jumps
     * to the start value.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();
        if (isSelect && customView != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.10f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    customView.setScaleX(animatedValue);
                    customView.setScaleY(animatedValue);
                }
            });
            animator.setDuration(200);
            animator.start();

        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(1.10f, 1.0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    customView.setScaleX(animatedValue);
                    customView.setScaleY(animatedValue);
                }
            });
            animator.setDuration(200);
            animator.start();
        }

    }


}
