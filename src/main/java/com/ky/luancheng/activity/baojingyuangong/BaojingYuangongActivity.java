/*
 * Hosts the alarm work order screen: a ViewPager with a pending tab and a processed tab, each
 * backed by a BaojingYaungongFragment from BaojingYuangongPagerAdapter. initView sets up the
 * toolbar and fills the tab names. initData then builds the pager and tabs from those names, so
 * the names must be filled first. Each tab gets a custom view whose scale and text color change
 * with selection.
 */
package com.ky.luancheng.activity.baojingyuangong;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.databinding.ActivityBaojingYuangongBinding;

import java.util.ArrayList;
import java.util.List;

public class BaojingYuangongActivity extends BaseActivity {

    private ActivityBaojingYuangongBinding viewDataBinding;
    /**
     * Tab titles in page order; position 0 becomes status id "0" in the pager adapter and position
     * 1 becomes "1".
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Holds the last tab title view touched; addTabLayout and both listener callbacks reassign it.
     */
    private TextView title;
    @Override
    protected void initView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_baojing_yuangong);
        viewDataBinding.toolbar.backIv.setOnClickListener(v -> finish());
        viewDataBinding.toolbar.pageTitleTv.setText("报警工单");
        nameList.add("待处理");
        nameList.add("已处理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baojing_yuangong;
    }

    @Override
    protected void initData() {
        getlayout();
    }
    private void getlayout(){
        BaojingYuangongPagerAdapter adapter=new BaojingYuangongPagerAdapter(getSupportFragmentManager(),nameList);
        viewDataBinding.viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps both fragments instantiated while switching
        // between the two tabs.
        viewDataBinding.viewPager.setOffscreenPageLimit(nameList.size());
        viewDataBinding.titleTabLayout.setupWithViewPager(viewDataBinding.viewPager);
        viewDataBinding.titleTabLayout.addOnTabSelectedListener(talayout);
        // Custom views are set only after setupWithViewPager has created one tab per page title;
        // before that, getTabAt would find no tab.
        for (int i = 0; i < nameList.size(); i++) {
            viewDataBinding.titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i,nameList.get(i)));
        }
    }

    private View addTabLayout(int position, String title1) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view,null);
        title = view.findViewById(R.id.text_view);
        title.setText(title1);
            // The pager opens on page 0, so the first tab starts in the selected look, scaled to
            // 1.1 in the main color, matching what onTabSelected sets; the other tab starts at
            // normal size.
            if (position==0){
                view.setScaleY(1.1f);
                view.setScaleX(1.1f);
                title.setTextColor(ContextCompat.getColor(this,R.color.main));
            }else {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        return view;
    }

    /**
     * 选择动画
     */
    private void changeSelect(TabLayout.Tab tab, boolean isSelect) {
        // Animates both axes over 200 ms, from 1.0 to 1.1 when the tab is selected and from 1.1
        // back to 1.0 otherwise, so the selected tab appears slightly enlarged.
        final View customView = tab.getCustomView();
        if (isSelect&&customView!=null) {
            // 选中
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    customView.setScaleX(scale);
                    customView.setScaleY(scale);

                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }else {
            //取消选中
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    customView.setScaleX(scale);
                    customView.setScaleY(scale);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }

    /**
     * Pairs the scale animation with a color change: the main color for the selected tab and
     * gray_slate for the tab losing selection; reselecting does nothing.
     */
    private TabLayout.OnTabSelectedListener talayout=new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (customView != null) {
                if (title instanceof TextView) {
                    title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (customView != null) {
                if (title instanceof TextView) {
                    title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
