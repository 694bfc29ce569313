/*
 * Shows the household spot-check records for one village in three swipeable tabs: all, not yet
 * checked and checked. initView reads id and villageCode from the Intent, fills the tab names and
 * finds the views, and getlayout depends on all of these, since it hands them to the pager adapter
 * and uses them to build the tabs. Each tab gets a custom view. The selected tab is scaled to 1.1
 * with black text, and the others return to 1.0 with gray text through a 200 ms animation.
 */
package com.ky.luancheng.activity.indoor.indoorspotcheck;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.indoorspotcheck.IndoorSpotCheckCunInfoListPagerAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IndoorSpotCheckCunInfoListActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    /**
     * The tab titles are filled in initView, and their count sets how many pages stay loaded and
     * how many custom tab views are made.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Shared scratch reference that addTabLayout and the listener both reassign to whichever tab
     * label they are currently changing.
     */
    private TextView title;
    private String id;
    private String villageCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuwu_jilu;
    }

    @Override
    protected void initData() {
        getlayout();
    }

    private void getlayout() {
        IndoorSpotCheckCunInfoListPagerAdapter adapter = new IndoorSpotCheckCunInfoListPagerAdapter(getSupportFragmentManager(), nameList, id, villageCode);
        viewPager.setAdapter(adapter);
        // A limit equal to the number of tabs keeps every page in memory, so switching between the
        // three tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(nameList.size());
        // setupWithViewPager creates the tabs from the pager, so the loop below can only replace
        // their views after this call.
        titleTabLayout.setupWithViewPager(viewPager);
        // Registered before the custom views are set, so the first tab's selected look comes from
        // addTabLayout instead of a selection callback.
        titleTabLayout.addOnTabSelectedListener(talayout);

        for (int i = 0; i < nameList.size(); i++) {
            TabLayout.Tab tab = titleTabLayout.getTabAt(i);
            View tabLayout = addTabLayout(i, nameList.get(i));
            tab.setCustomView(tabLayout);
        }
    }

    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Animates the tab up to 1.1 and then turns its label black.
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.black));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Scales the tab back to 1.0 and turns its label gray, the reverse of onTabSelected.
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

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        villageCode = getIntent().getStringExtra("villageCode");
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "户内抽检");

        nameList.add("全部");
        nameList.add("未安检");
        nameList.add("已安检");

        viewPager = findView(R.id.view_pager);
        titleTabLayout = findView(R.id.title_tab_layout);

    }

    /**
     * Builds one tab view from tablayout_view. Position 0 is styled as already selected (scale 1.1
     * and black text), because the first tab is the one selected when the pager opens.
     */
    private View addTabLayout(int position, String name) {
        View selectview = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = selectview.findViewById(R.id.text_view);

        title.setText(name);

        if (position == 0) {
            selectview.setScaleY(1.1f);
            selectview.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.black));

        } else {
            selectview.setScaleX(1.0f);
            selectview.setScaleY(1.0f);
        }

        return selectview;
    }

    /**
     * Animates the tab's custom view between scale 1.0 and 1.1 over 200 ms in both directions, so
     * it ends at the same sizes addTabLayout sets at the start.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isChecked) {
        //获取自定义布局，即tab对象的custom_view
        final View customView = tab.getCustomView();

        if (isChecked && customView != null) {

            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame applies the same value to X and Y, so the tab grows evenly from
                    // 1.0 to 1.1.
                    float cVal = (Float) animation.getAnimatedValue();
                    customView.setScaleX(cVal);
                    customView.setScaleY(cVal);
                }
            });
            animator.setDuration(200);
            animator.start();
        } else {
            // Running from 1.1 to 1.0 undoes the enlargement that a selection applied.
            ValueAnimator animator = ValueAnimator.ofFloat(1.1f, 1.0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (Float) animation.getAnimatedValue();
                    customView.setScaleX(cVal);
                    customView.setScaleY(cVal);
                }
            });
            animator.setDuration(200);
            animator.start();

        }

    }

}
