/*
 * Shows a service-order screen with four tabbed pages from FuwuPaidanPagerAdapter, each tab drawn
 * with a custom view whose scale and text colour follow the selection. initView collects the tab
 * names and finds the pager and tab strip. initData then builds the adapter, links the strip to
 * the pager and installs the custom views. A selected tab grows from 1.0 to 1.1 over 200 ms and
 * turns black. A deselected tab shrinks back and turns slate grey.
 */
package com.ky.luancheng.activity.fuwu.paidan;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.fuwu.FuwuPaidanPagerAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FuwuPaidanActivity extends BaseActivity{
    private TabLayout titleTabLayout;
    private ViewPager viewPager;
    private TextView title;
    /**
     * Tab titles in page order; their count also sets the offscreen page limit and the number of
     * custom tab views.
     */
    private List<String> nameList = new ArrayList<String>(); //页面title

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuwu_jilu;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv,"服务派单");

        nameList.add("待服务");
        nameList.add("待支付");
        nameList.add("待评价");
        nameList.add("已完成");


        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);


    }

    @Override
    protected void initData() {
        getlayout();


    }

    private void getlayout(){

        FuwuPaidanPagerAdapter adapter = new FuwuPaidanPagerAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count, 4 here, every page stays alive once created.
        viewPager.setOffscreenPageLimit(nameList.size());

        /**
         * 把ViewPager和TabLayout帮定到一起
         */
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);


        // Runs after setupWithViewPager because that call rebuilds the tabs and would discard
        // custom views set earlier; index i matches both the tab and its title.
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }

    }

    private View addTabLayout(int position, String tab) {
        //创建tab布局
        View scaleView = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = scaleView.findViewById(R.id.text_view);
        title.setText(tab);
        // Tab 0 starts in the selected look, at 1.1 scale with black text, because the pager's
        // initial selection happens before the listener is added.
        if (position == 0) {
            scaleView.setScaleY(1.1f);
            scaleView.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            scaleView.setScaleX(1.0f);
            scaleView.setScaleY(1.0f);
        }
        return scaleView;
    }

    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (null != customView && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.black));
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (null != customView && title instanceof TextView) {
                // Restores slate grey, undoing the black set on selection or in addTabLayout.
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));

            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * 选中和取消动画
     */
    private void changeSelect(TabLayout.Tab tab, boolean select) {
        final View customView = tab.getCustomView();
        ValueAnimator animator;
        // Selecting animates from 1.0 to 1.1, and any other call animates from 1.1 to 1.0; each
        // frame writes the same value to both axes so the view scales evenly.
        if (select && null != customView) {
            animator = ValueAnimator.ofFloat(1.0f, 1.1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    customView.setScaleX(value);
                    customView.setScaleY(value);
                }
            });
            animator.setDuration(200);
            animator.start();
        } else {
            animator = ValueAnimator.ofFloat(1.1f, 1.0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    customView.setScaleX(value);
                    customView.setScaleY(value);
                }
            });
            animator.setDuration(200);
            animator.start();
        }
    }


}
