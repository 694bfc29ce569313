/*
 * Shows a statistics screen with three tabs labelled week, month and year, each backed by a page
 * from ServiceTongjiDatastatisticsAdapter in a ViewPager. initView fills nameList and finds the
 * views, and initData then calls getlayout, which needs both. getlayout builds the adapter, links
 * the TabLayout to the pager and gives each tab a custom inflated view. The tab listener animates
 * the custom view's scale and recolors its text, so the selected tab grows to 1.1 and turns the
 * main color while the tab being left shrinks back and turns gray.
 */
package com.ky.luancheng.activity.my.servicetongji;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.my.servicetongji.ServiceTongjiDatastatisticsAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceTongjiActivity extends BaseActivity {

    /**
     * Shared by addTabLayout and both listener callbacks; each of them overwrites it, so it only
     * holds the text view touched most recently.
     */
    private TextView title;
    private TabLayout titleTabLayout;
    private ViewPager viewPager;
    /**
     * Its size sets the page count passed to the adapter, the offscreen limit and the bound of the
     * custom-view loop.
     */
    private List<String> nameList = new ArrayList<String>();

    @Override
    protected void initView() {
        findView(R.id.back_iv, view -> finish());
        findTextView(R.id.page_title_tv, "服务统计");
        nameList.add("周");
        nameList.add("月");
        nameList.add("年");
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout)  findView(R.id.title_tab_layout);
    }

    @Override
    protected void initData() {
        getlayout();
    }

    private void getlayout() {
        ServiceTongjiDatastatisticsAdapter pagerAdapter = new ServiceTongjiDatastatisticsAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 3 and only 3 pages, every page stays alive once created, so switching
        // between week, month and year does not rebuild them.
        viewPager.setOffscreenPageLimit(nameList.size());
        //将TabLayout和ViewPager进行关联，让两者联动起来
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);
        // Custom views are set after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter and would drop views attached earlier.
        for(int i=0;i<nameList.size();i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab,true);
            View view = tab.getCustomView();
            title = (TextView)view.findViewById(R.id.text_view);
            if(view != null && title instanceof TextView) {
                // Selected tabs use the main color and unselected tabs use black30, which matches
                // the start state that addTabLayout gives the first tab and the others.
                title.setTextColor(ContextCompat.getColor(getCurActivity(),R.color.main));
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab,false);
            View view = tab.getCustomView();
            title = (TextView)view.findViewById(R.id.text_view);
            if(view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(),R.color.black30));
            }

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Inflates one tab view with no parent and sets its label. Position 0 starts at 1.1 scale with
     * the main color because the listener is added after the first tab is already selected, so no
     * callback styles that tab.
     */
    private View addTabLayout(int position, String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = (TextView) view.findViewById(R.id.text_view);
        title.setText(name);

        if (position == 0) {
            //默认第一个选中
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this,R.color.main));

        } else {
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
        return view;
    }

    /**
     * When flag is true and a custom view exists, scales it from 1.0 to 1.1 over 200 ms. Any other
     * case runs the reverse animation from 1.1 to 1.0, also over 200 ms.
     */
    public void changeSelect(TabLayout.Tab tab,boolean flag){
        final View customView = tab.getCustomView();
        if(flag && customView != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //获得改变后的值
                    float currentValue = (float) animation.getAnimatedValue();
                    customView.setScaleX(currentValue);
                    customView.setScaleY(currentValue);
                }
            });
            animator.setDuration(200);
            animator.start();
        }else {
            ValueAnimator animator = ValueAnimator.ofFloat(1.1f, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //获得改变后的值
                    float currentValue = (float) animation.getAnimatedValue();
                    customView.setScaleX(currentValue);
                    customView.setScaleY(currentValue);
                }
            });
            animator.setDuration(200);
            animator.start();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wangdian_statistics;
    }
}
