/*
 * Shows a record screen with four swipeable pages labelled 日, 周, 月 and 年, chosen from a tab strip
 * above the pager. initView fills the tab names and finds the views, and initData then builds the
 * pager adapter from those names alone, with nothing read from the Intent. Each tab gets an
 * inflated custom label. The first label starts enlarged and white to match the pager's starting
 * page, and a shared listener moves that styling to whichever tab is selected afterwards.
 */
package com.ky.luancheng.activity.datastatistics;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.datastatistics.DatastatisticsyuangongAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DataStatisticsyuangongActivity extends BaseActivity {
    /**
     * Reassigned on every label inflation and every tab event, so it holds only the most recently
     * touched label.
     */
    private TextView title;
    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    // 要显示的tablayout的标题
    private List<String> nameList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_statistics;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "记录");
        nameList.add("日");
        nameList.add("周");
        nameList.add("月");
        nameList.add("年");
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);
    }

    @Override
    protected void initData() {
        getlayout();
    }

    private void getlayout() {
        DatastatisticsyuangongAdapter adapter = new DatastatisticsyuangongAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(adapter);
        // With a limit of 4, every page stays attached after the first layout, and switching tabs
        // does not rebuild any page.
        viewPager.setOffscreenPageLimit(nameList.size());
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);

        // The strip inside the TabLayout holds the tab views, so the divider drawable appears
        // between adjacent tabs, inset 30 pixels top and bottom.
        LinearLayout linearLayout = (LinearLayout) titleTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(30);
        // Iterates over nameList rather than the tab count, on the assumption that
        // setupWithViewPager produced exactly one tab per name.
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    private View addTabLayout(int position, String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title =view.findViewById(R.id.text_view);
        title.setText(name);
        title.setTextColor(ContextCompat.getColor(this, R.color.main));
        // Position 0 is highlighted because the pager starts on its first page and no other
        // starting page is requested.
        if(position ==0){
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.white));
        }else{
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
        return view;
    }
    /**
     * On selection the label animates up to 1.1 and turns white; on unselection it animates back
     * to 1.0 in the main colour. Reselecting a tab changes nothing.
     */
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View view = tab.getCustomView();
            title =view.findViewById(R.id.text_view);

            //设置tab文字颜色
            if (view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(),R.color.white));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View view = tab.getCustomView();
            title =view.findViewById(R.id.text_view);
            if (view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(),R.color.main));
            }

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Animates both scale axes together over 200 ms. A missing custom view on the selected path
     * falls through to the shrink branch.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isSelected) {
        final View customView = tab.getCustomView();
        if (isSelected && customView != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentScale = (float) animation.getAnimatedValue();
                    customView.setScaleX(currentScale);
                    customView.setScaleY(currentScale);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentScale = (float) animation.getAnimatedValue();
                    customView.setScaleX(currentScale);
                    customView.setScaleY(currentScale);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }
}
