/*
 * Shows a four-tab pager for the rectification status lists, with tabs and pages both built from
 * the same label list. initView fills nameList and finds the views, and initData then calls
 * getlayout, which hands that list to CheckShebeiInfoZhenggaiPagerAdapter and attaches the
 * TabLayout. getlayout gives each tab an inflated custom view and picks the opening tab from the
 * "type" extra. A single selection listener animates each tab's scale and recolours its label,
 * using the shared title field as a scratch reference.
 */
package com.ky.luancheng.activity.equipmentInstallation.check.zhenggai;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.hechashebei.zhenggai.CheckShebeiInfoZhenggaiPagerAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备核查整改
 */
public class CheckShebeiInfoZhenggaiActivity extends BaseActivity {

    private TabLayout titleTabLayout;
    private ViewPager viewPager;
    /**
     * Tab labels in page order; this same list goes to the pager adapter, and its size sets the
     * tab count, the offscreen limit and the custom-view loop.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Comes from the "type" intent extra; getlayout opens the first tab for null or empty, the
     * second for "1", the third for "2", and leaves the default selection for any other value.
     */
    private String type = "";
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayot_pager;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "设备核查整改");
        nameList.add("需整改");
        nameList.add("不合格");
        nameList.add("已整改");
        nameList.add("已合格");
        viewPager = findView(R.id.view_pager);
        titleTabLayout = findView(R.id.title_tab_layout);
    }

    @Override
    protected void initData() {
        getlayout();

    }

    private void getlayout() {
        CheckShebeiInfoZhenggaiPagerAdapter pagerAdapter = new CheckShebeiInfoZhenggaiPagerAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the page count (4 here) keeps every page alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(nameList.size());
        // setupWithViewPager creates the tabs from the adapter, so the getTabAt calls in the loop
        // below only work after this line.
        titleTabLayout.setupWithViewPager(viewPager);
        // Because the listener is attached before the select() calls below, picking the opening
        // tab also runs the scale and colour changes.
        titleTabLayout.addOnTabSelectedListener(talayout);
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
        // Example: type "2" selects index 2, so tab 0 is unselected and shrinks from 1.1 back to
        // 1.0 while tab 2 grows.
        if (TextUtils.isNullorEmpty(type)) {
            titleTabLayout.getTabAt(0).select();
        } else if (type.equals("1")) {
            titleTabLayout.getTabAt(1).select();
        } else if (type.equals("2")) {
            titleTabLayout.getTabAt(2).select();
        }
    }

    /**
     * Tab 0 starts at scale 1.1 in the main colour because it is selected by default and
     * onTabSelected has not run for it; the other tabs start at 1.0, matching the start values of
     * the animations in changeSelect.
     */
    private View addTabLayout(int index, String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = view.findViewById(R.id.text_view);
        title.setText(content);
        if (index == 0) {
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
     * Each callback looks up the label inside the tab's custom view again and stores it in the
     * shared title field before recolouring it.
     */
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View view = tab.getCustomView();
            title = view.findViewById(R.id.text_view);
            if (view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View view = tab.getCustomView();
            title = view.findViewById(R.id.text_view);
            if (view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * A scratch reference overwritten by addTabLayout and by each listener callback, so it only
     * points to the label most recently touched.
     */
    private TextView title;

    /**
     * Runs a 200 ms scale animation on the tab's custom view: from 1.0 to 1.1 when selected and
     * from 1.1 back to 1.0 when unselected.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isChecked) {
        final View customView = tab.getCustomView();
        if (isChecked && customView != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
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
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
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

}
