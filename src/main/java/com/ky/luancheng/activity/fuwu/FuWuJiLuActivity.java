/*
 * Shows service records in three swipeable pages with matching tabs for repair, cleaning and
 * safety-inspection records. Each tab has a custom view. The selected tab's label is black and
 * grows to 1.1 times its size through a 200 ms animation. The others fall back to normal size and
 * a slate-gray label. The tab names are set up in initView, and initData builds the pager and tabs
 * from them.
 */
package com.ky.luancheng.activity.fuwu;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.fuwu.FuwuJiluPagerAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FuWuJiLuActivity extends BaseActivity {


    /**
     * Tab titles in page order; the adapter receives this same list, and the tab loop looks up
     * tabs by each index in it.
     */
    private List<String> nameList = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    private TextView title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuwu_jilu;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv,view -> finish());
        findTextView(R.id.page_title_tv,"服务记录");
        nameList.add("维修记录");
        nameList.add("清洗记录");
        nameList.add("安检记录");
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);
    }

    @Override
    protected void initData() {
        getlayout();

    }
    private void getlayout() {
        FuwuJiluPagerAdapter fuwuJiluPagerAdapter01 = new FuwuJiluPagerAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(fuwuJiluPagerAdapter01);
        //设置预加载的数量
        viewPager.setOffscreenPageLimit(nameList.size());
        // The tabs are created from the pager here, so custom views can only be set afterwards;
        // getTabAt(i) expects one tab for every name.
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));

        }
    }

    /**
     * Scale and color change only on selection changes; tapping the current tab again does
     * nothing.
     */
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            // The shared title field is reassigned to this tab's label before it is recolored.
            title = customView.findViewById(R.id.text_view);
            if (customView != null&&title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.black));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (customView != null&&title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private View addTabLayout(int tabIndex,String name) {
        View v = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
         title = v.findViewById(R.id.text_view);
        title.setText(name);
        // Tab 0 is given its selected look here, because it is already selected when the pager is
        // attached, and that selection does not reach the listener.
        if (tabIndex == 0) {
            v.setScaleY(1.1f);
            v.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            v.setScaleX(1F);
            v.setScaleY(1F);

        }
        return v;
    }
    /**
     * On select, the view scales from 1 to 1.1 over 200 ms; on any other call, it scales from 1.1
     * back to 1.
     */
    private void changeSelect(TabLayout.Tab tab, boolean select) {
        View customView = tab.getCustomView();
        if (select && customView != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    customView.setScaleX(cVal);
                    customView.setScaleY(cVal);
                }
            });
            animator.setDuration(200);
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(1.1f, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    customView.setScaleX(cVal);
                    customView.setScaleY(cVal);
                }
            });
            animator.setDuration(200);
            animator.start();
        }
    }



}
