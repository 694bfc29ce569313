/*
 * Hosts a tabbed ViewPager with one page per plan period, using custom tab views whose scale,
 * colour and typeface mark the selected tab. initView fills nameList and finds the views; initData
 * then builds the pager adapter from that list, so the list has to be filled first. The selection
 * listener animates a tab between scale 1.0 and 1.1 and restyles its text, matching the starting
 * style addTabLayout gives tab 0. An OK result with request code 100 is passed on as a
 * FengxianEvent on the default EventBus.
 */
package com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanpaicha;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.shuangkong.qiyeguanli.yinhuanpaicha.YinhuanpaichaPagerAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.event.FengxianEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YinhuanpaichaListActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    /**
     * Holder for whichever tab TextView was styled last; addTabLayout and both listener callbacks
     * overwrite it.
     */
    private TextView title;
    /**
     * Tab titles; its size sets the adapter's pages, the offscreen limit and the custom-tab loop.
     */
    private List<String> nameList = new ArrayList<>();

    @Override
    protected void initView() {
        findView(R.id.back_iv,v->{
            finish();
        });
        findTextView(R.id.page_title_tv,"隐患排查任务");
        nameList.add("日计划");
        nameList.add("周计划");
        nameList.add("月计划");
        nameList.add("季度计划");
        viewPager=(ViewPager)findView(R.id.view_pager);
        titleTabLayout=(TabLayout) findView(R.id.title_tab_layout);
        // The shared layout's submit button is hidden on this screen.
        findView(R.id.tv_submit).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        getlayout();
    }

    private void getlayout(){
        /**
         * 设置适配器展示数据
         */
        YinhuanpaichaPagerAdapter pagerAdapter = new YinhuanpaichaPagerAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(pagerAdapter);
        /**
         * 预加载个数
         */
        viewPager.setOffscreenPageLimit(nameList.size());
        // setupWithViewPager creates the tabs from the adapter, so getTabAt in the loop below only
        // works after it.
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);
        /**
         自定义Tab样式
         */
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i,nameList.get(i)));
        }
    }

    private View addTabLayout(int paosition, String nametxt) {
        View v = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = v.findViewById(R.id.text_view);
        title.setText(nametxt);
        // Tab 0 starts selected, so it gets the same 1.1 scale, main colour and bold that
        // onTabSelected applies; the other tabs start at 1.0 and italic.
        if (paosition == 0) {
            v.setScaleY(1.1f);
            v.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.main));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }

        return v;
    }

    private TabLayout.OnTabSelectedListener talayout=new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // changeSelect animates the scale, and the text restyling follows.
            changeSelect(tab, true);
            View v = tab.getCustomView();

            title = v.findViewById(R.id.text_view);
            if (v != null) {
                if (title instanceof TextView) {
                    title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // The tab being left goes back to the gray colour and italic.
            changeSelect(tab, false);
            View v = tab.getCustomView();
            title = v.findViewById(R.id.text_view);
            if (v != null) {
                if (title instanceof TextView) {
                    title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Runs a 200 ms scale animation on the tab's custom view, from 1.0 to 1.1 when selected and
     * from 1.1 back to 1.0 otherwise, always starting from those fixed values.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isSeleect) {
        View view = tab.getCustomView();
        if (isSeleect && view != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
            });
            valueAnimator.setDuration(200).start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    view.setScaleX(scale);
                    view.setScaleY(scale);

                }
            });
            valueAnimator.setDuration(200).start();

        }
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 with RESULT_OK posts an empty FengxianEvent so EventBus subscribers can react;
        // the returned data Intent is not read.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK) {
            FengxianEvent msgEvent = new FengxianEvent();
            EventBus.getDefault().post(msgEvent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayout;
    }
}
