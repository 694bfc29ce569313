/*
 * Shows a data-statistics screen with week, month and year tabs over a ViewPager whose pages come
 * from an adapter given only the tab names. initView fills the names and finds the views, and
 * initData then builds the pager and tabs. Tab 0 starts selected, and its custom view is
 * pre-scaled to match. Later selections animate the chosen tab up to 1.1 scale in the main color
 * and the previous one back to 1.0 in black30. The title field is shared and overwritten by every
 * tab-view lookup.
 */
package com.ky.luancheng.activity.my.wangdiantongji;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.my.DatastatisticswangdianAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WangdianTongjiActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    private TextView title;
    /**
     * Tab labels in display order; the loop in getlayout indexes tabs by position in this list.
     */
    private List<String> nameList=new ArrayList<>();


    @Override
    protected void initView() {
        findView(R.id.back_iv,v->{finish();
        });
        findTextView(R.id.page_title_tv,"数据统计");
        nameList.add("周");
        nameList.add("月");
        nameList.add("年");

        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);
    }

    @Override
    protected void initData() {

        // Runs after initView, which has filled nameList and found the pager and tab layout.
        getlayout();
    }
    /**
     * 根据nameList加载tablayout和对应页面
     */
    private void getlayout(){
        DatastatisticswangdianAdapter adapter = new DatastatisticswangdianAdapter(getSupportFragmentManager(),nameList);
        viewPager.setAdapter(adapter);
        // Keeps all three pages alive so switching between them does not rebuild the fragments.
        viewPager.setOffscreenPageLimit(nameList.size());
        titleTabLayout.setupWithViewPager(viewPager);
        // Added after setupWithViewPager has selected tab 0, so that first selection fires no
        // event and addTabLayout styles tab 0 itself.
        titleTabLayout.addOnTabSelectedListener(talayout);

        LinearLayout linearLayout = (LinearLayout) titleTabLayout.getChildAt(0);

        // Takes one tab per name, so the adapter is expected to provide a page for each entry in
        // nameList.
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i,nameList.get(i)));
        }

    }

    /**
     * Tab selection listener; each event runs the scale animation and sets the text color.
     */
    private TabLayout.OnTabSelectedListener talayout=new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab,true);
            View   customView = tab.getCustomView();
            title = (TextView) customView.findViewById(R.id.text_view);
            // The main color marks the selected tab, the same color addTabLayout gives tab 0 at
            // start.
            if(customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab,false);
            View customView = tab.getCustomView();
            title = (TextView) customView.findViewById(R.id.text_view);
            if(customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.black30));
            }

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    /**
     * Inflates the tab view with the label. Tab 0 gets the selected look (1.1 scale, main color)
     * up front, the others start at 1.0.
     */
    private View addTabLayout(int position, String typeNames) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = inflate.findViewById(R.id.text_view);
        title.setText(typeNames);
        if (position == 0) {
            inflate.setScaleY(1.1f);
            inflate.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.main));
        } else {
            inflate.setScaleX(1.0f);
            inflate.setScaleY(1.0f);
        }
        return inflate;
    }
    /**
     * Animates the custom view's scale over 200 ms, growing 1.0 to 1.1 when selected and shrinking
     * 1.1 to 1.0 when not.
     */
    public void changeSelect(TabLayout.Tab tab, boolean isSelected) {
        final View customView = tab.getCustomView();
        if(!isSelected || customView == null){
            final ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(1.1f,1.0f);
            valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // X and Y receive the same value, so the tab scales evenly.
                    float currentValue = (float) animation.getAnimatedValue();
                    customView.setScaleX(currentValue);
                    customView.setScaleY(currentValue);
                }
            });
            valueAnimator2.setDuration(200);
            valueAnimator2.start();
        }else{
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentValue = (float) animation.getAnimatedValue();
                    customView.setScaleX(currentValue);
                    customView.setScaleY(currentValue);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wangdian_statistics;
    }
}
