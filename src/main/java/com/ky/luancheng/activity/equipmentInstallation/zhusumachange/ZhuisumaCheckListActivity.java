/*
 * Hosts a three-tab pager of check records, with one list page per review state and labels "已确认",
 * "需整改" and "已合格". initView fills nameList and finds the pager and tab views. initData then calls
 * getlayout, which relies on those fields already being set. getlayout binds the pager adapter,
 * replaces each tab with a custom label view and attaches the selection listener. The listener
 * animates the selected tab's scale from 1.0 to 1.1 over 200 ms, colours its text black, and
 * shrinks unselected tabs back to 1.0 with slate-grey text.
 */
package com.ky.luancheng.activity.equipmentInstallation.zhusumachange;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ZhuisumaCheckListActivity extends BaseActivity {
    // 数据类型，要展示的内容
    private List<String> nameList = new ArrayList<>();
    /**
     * Shared by addTabLayout and both listener callbacks; it holds whichever tab label was touched
     * last and carries no state between calls.
     */
    private TextView title;
    private TabLayout titleTabLayout;
    private ViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayot_pager;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv, "记录");
        nameList.add("已确认");
        nameList.add("需整改");
        nameList.add("已合格");
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);

        findView(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        getlayout();
    }

    private void getlayout() {
        // 绑定TabLayout和ViewPager。
        ZhuisumaCheckListPagerAdapter adapter = new ZhuisumaCheckListPagerAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(adapter);
        // The limit equals the tab count, 3, so every page stays alive and switching tabs never
        // recreates a fragment or refetches its list.
        viewPager.setOffscreenPageLimit(nameList.size());
        // setupWithViewPager builds the tabs from the adapter's page titles, so custom views can
        // only be attached afterwards. getTabAt(i) is non-null because the tab count equals
        // nameList.size().
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);

        for (int i = 0; i < nameList.size(); i++) {
            TabLayout.Tab mTab = titleTabLayout.getTabAt(i);
            View mCustomTab = addTabLayout(i, nameList.get(i));
            mTab.setCustomView(mCustomTab);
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
     * Tab 0 is built enlarged and in black so that it matches the tab that starts selected. The
     * other tabs keep the layout's default text colour until they are selected and then
     * unselected.
     */
    private View addTabLayout(int postition, String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);

        title = (TextView) view.findViewById(R.id.text_view);  // 通过TextView显示Tabitem的不同状态
        title.setText(name);
        if (postition == 0) {
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
        return view;
    }

    /**
     * Each call starts the animation from a fixed value, 1.0 when selecting and 1.1 otherwise,
     * rather than from the view's current scale. Views without a custom view are skipped only on
     * the select path.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();
        if (isSelect && customView != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (Float) animation.getAnimatedValue();
                    customView.setScaleX(fraction);
                    customView.setScaleY(fraction);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (Float) animation.getAnimatedValue();
                    customView.setScaleX(fraction);
                    customView.setScaleY(fraction);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }
}
