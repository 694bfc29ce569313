/*
 * Shows a three-tab record screen (week, month, year) whose pages come from an adapter built with
 * the start time, end time, position, user id and name taken from the launching intent. initView
 * fills the tab labels and finds the pager and tab views, then initData reads the extras and
 * builds the pager, so the extras are set before the adapter gets them. Each tab gets an inflated
 * custom view. Selecting a tab grows it to 1.1 scale in the main color, and unselecting shrinks it
 * back to 1.0 in black30. The title field is shared and overwritten by every tab-view lookup.
 */
package com.ky.luancheng.activity.my.wangdiantongji;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.my.DatastatisticsWangdianGerenAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WanddianTongjiStatisticsActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    private TextView title;
    /**
     * Tab order follows this list, and an index into it is compared with postion to pick the first
     * tab.
     */
    private List<String> nameList=new ArrayList<>();
    private String startTime,endTime,userId,name;
    /**
     * Index of the tab to open on, read from the "postion" extra.
     */
    private int postion;

    @Override
    protected void initView() {
        findView(R.id.back_iv,v->{finish();
        });
        findTextView(R.id.page_title_tv,"记录");
        nameList.add("周");
        nameList.add("月");
        nameList.add("年");

        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);
    }

    @Override
    protected void initData() {
        startTime=getIntent().getStringExtra("startTime");
        endTime=getIntent().getStringExtra("endTime");
        // A missing extra gives 0, which opens on the week tab.
        postion=getIntent().getIntExtra("postion",0);
        userId=getIntent().getStringExtra("userId");
        name=getIntent().getStringExtra("name");
        Log.e("getconstruction: ",userId );
        // Must run after the fields above are set, because the adapter receives them when it is
        // built.
        getlayout();

    }
    /**
     * 根据nameList加载tablayout和对应页面，并选中传入的postion
     */
    private void getlayout(){
        DatastatisticsWangdianGerenAdapter adapter = new DatastatisticsWangdianGerenAdapter(getSupportFragmentManager(),nameList,
                startTime,endTime,postion,userId,name);
        viewPager.setAdapter(adapter);
        // With three names the limit is 3, so every page stays alive and switching tabs does not
        // rebuild the fragments.
        viewPager.setOffscreenPageLimit(nameList.size());
        // Creates one tab per adapter page and selects the current page, tab 0, before any
        // listener is attached.
        titleTabLayout.setupWithViewPager(viewPager);
        // Attached before the loop so that select() below runs the scale and color change. For
        // example, postion 2 selects tab 2 and unselects tab 0.
        titleTabLayout.addOnTabSelectedListener(talayout);

        LinearLayout linearLayout = (LinearLayout) titleTabLayout.getChildAt(0);

        for (int i = 0; i < titleTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = titleTabLayout.getTabAt(i);
            // The custom view is set before select() so the listener can find it. Tab 0 is already
            // set when a later tab is selected and tab 0 is unselected.
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i,nameList.get(i)));
            if(postion==i){
                tabAt.select();
            }
        }

    }

    /**
     * Tab selection listener added in getlayout; it pairs the scale animation with the text color
     * for each change.
     */
    private TabLayout.OnTabSelectedListener talayout=new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab,true);
            View   customView = tab.getCustomView();
            title = (TextView) customView.findViewById(R.id.text_view);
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

        // Reselecting the current tab changes nothing. This includes postion 0, whose tab is
        // already selected.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    /**
     * Tab 0 starts at 1.1 scale and in the main color because it is selected before the listener
     * exists, so no selection event styles it. The other tabs start at 1.0 in the layout's own
     * color.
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
     * Runs a 200 ms scale animation on the tab's custom view, from 1.1 down to 1.0 when unselected
     * or from 1.0 up to 1.1 when selected.
     */
    public void changeSelect(TabLayout.Tab tab, boolean isSelected) {
        final View customView = tab.getCustomView();
        if(!isSelected || customView == null){
            final ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(1.1f,1.0f);
            valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Runs between the two endpoints, and X and Y get the same value so the tab
                    // scales evenly.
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
