/*
 * Hosts a three-tab pager for one village's household spot checks, with the tabs "全部", "未安检" and
 * "已安检". Each page comes from IndoorSpotCheckCunInfoListPagerAdapter, built with the id and
 * villageCode extras. initView reads the extras, fills nameList and finds the views; getlayout,
 * called from initData, then wires the adapter, links the TabLayout and replaces each tab with a
 * custom view. Changes in tab selection drive a 200 ms scale animation between 1.0 and 1.1 and
 * switch the label between black and gray_slate.
 */
package com.ky.luancheng.activity.indoorspotcheck;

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

/**
 * 户内抽检-村抽检列表，按安检状态分页
 */

public class IndoorSpotCheckCunInfoListActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    /**
     * Scratch reference reused by addTabLayout and both tab callbacks; it points at whichever tab
     * label was handled last.
     */
    private TextView title;
    /**
     * Tab titles in page order; the pager adapter, the offscreen limit and the custom-view loop
     * all read it.
     */
    private List<String> nameList = new ArrayList<>();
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

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        villageCode = getIntent().getStringExtra("villageCode");
        findView(R.id.back_iv, v ->
                finish()
        );
        findTextView(R.id.page_title_tv, "户内抽检");
        nameList.add("全部");
        nameList.add("未安检");
        nameList.add("已安检");
        viewPager = findView(R.id.view_pager);
        titleTabLayout = findView(R.id.title_tab_layout);
    }

    /**
     * Needs viewPager, titleTabLayout and nameList from initView, so it depends on initView having
     * run first.
     */
    private void getlayout() {
        IndoorSpotCheckCunInfoListPagerAdapter adapter =
                new IndoorSpotCheckCunInfoListPagerAdapter(getSupportFragmentManager(), nameList, id, villageCode);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(nameList.size());
        titleTabLayout.setupWithViewPager(viewPager);
        // Added after setupWithViewPager, so the first tab's initial selection does not reach this
        // listener; addTabLayout gives tab 0 its selected look directly.
        titleTabLayout.addOnTabSelectedListener(talayout);
        // Runs after setupWithViewPager has created one tab per adapter page, so getTabAt(i) finds
        // a tab for each title.
        for (int i = 0; i < nameList.size(); i++) {
            (titleTabLayout.getTabAt(i)).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            title = (TextView) customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.black));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View customView = tab.getCustomView();
            title = (TextView) customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Inflates the tab label. Position 0 starts at scale 1.1 with black text, matching the
     * selected end state that changeSelect produces; the other tabs start at 1.0 with the layout's
     * own text color.
     */
    private View addTabLayout(int postion, String name) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = itemView.findViewById(R.id.text_view);
        title.setText(name);
        if (postion == 0) {
            itemView.setScaleY(1.1f);
            itemView.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.black));

        } else {
            itemView.setScaleX(1.0f);
            itemView.setScaleY(1.0f);
        }
        return itemView;
    }

    /**
     * Animates the tab's custom view: selecting grows it from 1.0 to 1.1, and any other call
     * shrinks it from 1.1 to 1.0. Each animation runs over 200 ms and scales both axes together.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isChecked) {
        //获取标签的自定义视图
        View customView = tab.getCustomView();
        if (isChecked && customView != null) {
            ValueAnimator selectValueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            selectValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    customView.setScaleX(animatedValue);
                    customView.setScaleY(animatedValue);
                }
            });
            selectValueAnimator.setDuration(200);
            selectValueAnimator.start();
        } else {
            ValueAnimator normalValueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            normalValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float animatedValue = (float) animation.getAnimatedValue();
                    customView.setScaleX(animatedValue);
                    customView.setScaleY(animatedValue);
                }
            });
            normalValueAnimator.setDuration(200);
            normalValueAnimator.start();
        }
    }
}
