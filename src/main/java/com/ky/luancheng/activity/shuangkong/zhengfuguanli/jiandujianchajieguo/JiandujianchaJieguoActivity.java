/*
 * Shows four tabs (全部, 未整改, 部分整改, 已整改) over a ViewPager whose pages come from
 * JiandujianchaJieguoAdapter, built from the same name list. initView fills nameList and finds the
 * views; initData then binds the adapter, the tab layout and the custom tab views, so the list
 * must be filled first. The selected tab is drawn at scale 1.1, bold, in the main color;
 * unselected tabs are 1.0, italic and gray slate. Selecting or unselecting a tab animates its
 * scale over 200 ms. The title field is shared scratch that each tab view overwrites.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujianchajieguo;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.shuangkong.zhengwuguanli.jiandujiancha.JiandujianchaJieguoAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/*
 监督检查结果
 */

public class JiandujianchaJieguoActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    private TextView title;
    /**
     * Tab names in display order; the adapter and the custom tab views both index into this list.
     */
    private List<String> nameList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    protected void initView() {
        findView(R.id.back_iv, v -> finish());

        findTextView(R.id.page_title_tv, "监督检查结果");
        nameList.add("全部");
        nameList.add("未整改");
        nameList.add("部分整改");
        nameList.add("已整改");

        viewPager =findView(R.id.view_pager);

        titleTabLayout=findView(R.id.title_tab_layout);
        findView(R.id.tv_submit).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getlayout();
    }

    private void getlayout() {

        JiandujianchaJieguoAdapter madapter=new JiandujianchaJieguoAdapter(getSupportFragmentManager(),nameList);
        viewPager.setAdapter(madapter);
        // A limit equal to the tab count keeps every page alive; with 4 tabs all 4 fragments stay
        // in memory.
        viewPager.setOffscreenPageLimit(nameList.size());
        // Creates the tabs from the adapter, so the loop below relies on the adapter giving one
        // page per name for getTabAt(i) to return a tab.
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);
        for (int i = 0; i < nameList.size(); i++) {
            // Index 0 is pre-styled in addTabLayout to match the selected look, as the starting
            // tab.
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i,nameList.get(i)));
        }
    }

    /**
     * Restyles a tab on each selection change: scale through changeSelect, and text color and
     * typeface on the tab's text_view.
     */
    private TabLayout.OnTabSelectedListener talayout =new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab,true);
            View rootView = tab.getCustomView();
            title =rootView.findViewById(R.id.text_view);
            if (rootView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(),R.color.main));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab,false);
            View rootView = tab.getCustomView();
            title =rootView.findViewById(R.id.text_view);
            if (rootView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(),R.color.gray_slate));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Inflates a tab's custom view and gives it its starting look. Only index 0 gets the selected
     * scale and color; the others keep the layout's default text color until first unselected.
     */
    private View addTabLayout(int index, String name) {
        View tab_view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title =tab_view.findViewById(R.id.text_view);
        title.setText(name);
        if (index==0){
            tab_view.setScaleY(1.1f);
            tab_view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this,R.color.main));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            tab_view.setScaleX(1.0f);
            tab_view.setScaleY(1.0f);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }
        return tab_view;
    }

    /**
     * With select true the scale animates 1.0 to 1.1, otherwise 1.1 to 1.0. X and Y get the same
     * value on each frame, so the tab grows evenly.
     */
    private void changeSelect(TabLayout.Tab tab, boolean select) {
        final View customView= tab.getCustomView();
        if(select&&customView!=null){
            ValueAnimator animator=ValueAnimator.ofFloat(1.0f,1.1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (float) animation.getAnimatedValue();
                    customView.setScaleX(x);
                    customView.setScaleY(x);

                }
            });
            animator.setDuration(200);
            animator.start();
        }else {
            ValueAnimator animator=ValueAnimator.ofFloat(1.1f,1.0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (float) animation.getAnimatedValue();
                    customView.setScaleX(x);
                    customView.setScaleY(x);

                }
            });
            animator.setDuration(200);
            animator.start();
        }
    }
}
