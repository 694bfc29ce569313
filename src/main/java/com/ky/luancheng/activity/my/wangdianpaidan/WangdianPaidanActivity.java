/*
 * Shows four order-state tabs over a ViewPager whose pages come from WangdianPaidanPagerAdapter.
 * initView fills nameList and finds both views, and initData then builds the pager and tabs from
 * them, so getlayout needs that state to be ready first. Each tab gets a custom view from
 * addTabLayout. The selection listener animates that view's scale between 1.0 and 1.1 and switches
 * its text colour between main and black30. The shared title field is overwritten on each inflate
 * and each callback, so it only ever holds the last TextView touched.
 */
package com.ky.luancheng.activity.my.wangdianpaidan;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.fuwu.WangdianPaidanPagerAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点派单
 */
public class WangdianPaidanActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    /**
     * The tab labels in display order. The list is handed to the pager adapter, and its size and
     * order drive the custom-view loop in getlayout.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Holds whichever tab TextView was inflated or handled last; no method reads it across calls.
     */
    private TextView title;

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "网点派单");
        nameList.add("待派单");
        nameList.add("待服务");
        nameList.add("待支付");
        nameList.add("已完成");
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuwu_jilu;
    }

    @Override
    protected void initData() {
        getlayout();
    }

    private void getlayout() {
        WangdianPaidanPagerAdapter adapter = new WangdianPaidanPagerAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(adapter);
        // Uses the label count as the offscreen limit, so with four labels every page is kept
        // alive while switching tabs.
        viewPager.setOffscreenPageLimit(nameList.size());
        // setupWithViewPager builds the tabs from the adapter. The custom views must therefore be
        // set after this call, and getTabAt(a) must find a tab for every label in nameList.
        titleTabLayout.setupWithViewPager(viewPager);
        //监听TabLayout的切换
        titleTabLayout.addOnTabSelectedListener(talayout);
        for (int a = 0; a < nameList.size(); a++) {
            titleTabLayout.getTabAt(a).setCustomView(addTabLayout(a, nameList.get(a)));
        }
    }

    /**
     * Builds one tab's view. Position 0 starts out enlarged and coloured as selected, because the
     * first tab is already selected before the listener sees any change.
     */
    private View addTabLayout(int position, String tabName) {
        // The view is inflated with no parent, so the root's layout params from the XML are not
        // applied; the tab supplies its own.
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, (ViewGroup) null);
        title = (TextView) view.findViewById(R.id.text_view);
        title.setText(tabName);
        if (position == 0) {
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.main));
        } else {
            // Unselected tabs keep the text colour from the layout until the listener recolours
            // them.
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
        return view;
    }


    //tablayout的事件监听
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Scales the tab up first, then recolours its label to the main colour;
            // onTabUnselected mirrors this with a shrink and black30.
            changeSelect(tab, true);
            View v = tab.getCustomView();
            title = (TextView) v.findViewById(R.id.text_view);
            if (v != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View v = tab.getCustomView();
            title = (TextView) v.findViewById(R.id.text_view);
            if (v != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.black30));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * When haveToMaxSize is true and the tab has a custom view, this grows the view from 1.0 to
     * 1.1; every other call shrinks it from 1.1 to 1.0. Each animation lasts 200 ms.
     */
    public void changeSelect(TabLayout.Tab tab, boolean haveToMaxSize) {
        final View v = tab.getCustomView();
        if (haveToMaxSize && v != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame applies the same animated value to both axes, so the tab scales
                    // evenly.
                    float value = (Float) animation.getAnimatedValue();
                    v.setScaleX(value);
                    v.setScaleY(value);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    v.setScaleX(value);
                    v.setScaleY(value);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }
}
