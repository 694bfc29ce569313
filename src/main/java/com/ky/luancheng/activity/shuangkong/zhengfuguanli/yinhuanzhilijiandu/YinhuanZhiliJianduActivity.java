/*
 * Builds a tabbed screen: a pager holds one page per label in nameList, and a TabLayout above it
 * shows those labels in custom tab views. initView fills nameList and looks up the pager and tab
 * layout, then initData wires the adapter, links the tabs and swaps in the custom views. nameList
 * must be filled before getlayout runs, because the adapter, the offscreen limit and the
 * custom-view loop all read it. After that, the listener restyles tabs as the selection changes,
 * and changeSelect animates their scale.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.yinhuanzhilijiandu;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.shuangkong.zhengwuguanli.yinhuanzhili.YinhuanZhiliJianduPagerAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class YinhuanZhiliJianduActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout titleTabLayout;

    /**
     * Tab labels in display order. Index i here is tab i and the page the adapter builds for
     * position i.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Shared by addTabLayout and both listener callbacks, and overwritten on every inflation and
     * selection change. It only holds the TextView touched most recently.
     */
    private TextView title;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "隐患治理监督");
        // These four adds fix tab positions 0 to 3. Position 0 is the one addTabLayout styles as
        // selected.
        nameList.add("全部");
        nameList.add("待审核");
        nameList.add("通过");
        nameList.add("驳回");
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);
    }

    @Override
    protected void initData() {
        getlayout();
    }

    private void getlayout() {
        YinhuanZhiliJianduPagerAdapter YinhuanZhiliJianduPagerAdapter = new YinhuanZhiliJianduPagerAdapter(getSupportFragmentManager(),nameList);
        viewPager.setAdapter(YinhuanZhiliJianduPagerAdapter);
        // The limit equals the tab count (4), which covers all 3 neighbours of any page, so no
        // page is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(nameList.size());

        // Tabs are created from the adapter here, so this must come before the getTabAt loop
        // below.
        titleTabLayout.setupWithViewPager(viewPager);
        // The listener only hears later selection changes. That is why addTabLayout styles
        // position 0 by hand to match the tab selected at setup.
        titleTabLayout.addOnTabSelectedListener(talayout);

        // Replaces each tab's default view with an inflated one carrying the same label.
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }

    }



    /**
     * A tab gaining selection scales up to 1.1 and turns bold in the main colour. A tab losing it
     * scales back to 1.0 and turns italic in gray_slate.
     */
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View view = tab.getCustomView();
            title = (TextView) view.findViewById(R.id.text_view);
            if (view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View view = tab.getCustomView();
            title = (TextView) view.findViewById(R.id.text_view);
            if (view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Inflated without a parent, so TabLayout attaches it when it is set as the custom view.
     * Position 0 starts at scale 1.1, bold and main-coloured; every other tab starts at 1.0 and
     * italic, keeping the layout's own text colour until first unselected.
     */
    private View addTabLayout(int postion, String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = (TextView) view.findViewById(R.id.text_view);

        title.setText(name);

        if (postion == 0) {
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.main));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }
        return view;
    }

    /**
     * Each run animates over 200 ms from a fixed start (1.0 or 1.1), not from the view's current
     * scale. A fast reselect therefore jumps to the start value before animating. Selection with a
     * custom view scales up; every other call takes the scale-down branch.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isSelect) {
        View view = tab.getCustomView();
        if (isSelect && view != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
            });
            animator.setDuration(200);
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(1.1f, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float scale = (float) valueAnimator.getAnimatedValue();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
            });
            animator.setDuration(200);
            animator.start();

        }
    }
}
