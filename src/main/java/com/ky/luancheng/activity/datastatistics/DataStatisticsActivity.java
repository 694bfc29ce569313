/*
 * Shows a record screen with three swipeable pages labelled 周, 月 and 年, selected from a tab strip.
 * initView fills the tab names and finds the views, then initData reads the start time, end time,
 * initial page index and user id from the launching Intent and passes them to the pager adapter in
 * getlayout. getlayout gives every tab an inflated custom label, and the shared listener enlarges
 * and recolours whichever label becomes selected. The tab names must be filled before initData
 * runs, because the adapter and the label loop both read nameList.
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
import com.ky.luancheng.adapter.datastatistics.DatastatisticsAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DataStatisticsActivity extends BaseActivity {
    private TextView title;
    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    // 要显示的tablayout的标题
    private List<String> nameList = new ArrayList<>();
    private String startTime;
    private String endTime;
    /**
     * Index of the page to open first, read from the "postion" extra and defaulting to 0; it
     * drives both the initial label styling and the initial tab selection.
     */
    private int postion;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_statistics;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "记录");
        nameList.add("周");
        nameList.add("月");
        nameList.add("年");
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);
    }

    @Override
    protected void initData() {
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        postion = getIntent().getIntExtra("postion", 0);
        userId = getIntent().getStringExtra("userId");
        getlayout();
    }

    private void getlayout() {
        // The adapter receives the same time range, page index and user id for all pages, along
        // with the titles that the tabs are built from.
        DatastatisticsAdapter adapter = new DatastatisticsAdapter(getSupportFragmentManager(),nameList, startTime, endTime, postion, userId);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (3 here) keeps every page alive, so switching tabs does
        // not recreate a page's fragment.
        viewPager.setOffscreenPageLimit(nameList.size());
        titleTabLayout.setupWithViewPager(viewPager);
        // The listener is attached before the loop below calls select(), so selecting the
        // requested tab runs the same scale and colour change as a user tap.
        titleTabLayout.addOnTabSelectedListener(talayout);

        // The TabLayout's first child is the strip that holds the tab views, so the divider
        // settings put a vertical divider between neighbouring tabs, inset 30 pixels at each end.
        LinearLayout linearLayout = (LinearLayout) titleTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(30);
        // Assumes the tab count that setupWithViewPager created equals nameList's size, since
        // nameList.get(i) is read for each tab.
        for (int i = 0; i < titleTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = titleTabLayout.getTabAt(i);

            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));

            // When postion is 0 the first tab is already the pager's current page, so this
            // select() reaches only the empty reselect callback, and the styling set in
            // addTabLayout stays in place.
            if(postion == i){
                tab.select();
            }
        }
    }

    /**
     * Builds one tab label: by default it is full size in the main colour, while the tab at index
     * postion starts at 1.1 scale in white, matching what onTabSelected would give it.
     */
    private View addTabLayout(int position, String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title =view.findViewById(R.id.text_view);
        title.setText(name);
        title.setTextColor(ContextCompat.getColor(this, R.color.main));
        if(postion == position){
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
     * Keeps label colour and size in step with selection: the selected label turns white and
     * grows, the label being left returns to the main colour and shrinks.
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
     * Scales the tab's custom view over 200 ms, from 1.0 to 1.1 when it is selected and the view
     * exists, or from 1.1 back to 1.0 otherwise, so a label always ends at one of those two sizes.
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
