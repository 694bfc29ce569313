/*
 * Shows a risk-control supervision screen made only of a ViewPager with four tabbed pages, with no
 * network request. initData calls getlayout, which needs the pager, the tab layout and nameList
 * filled by initView. Selection changes pass through talayout, which calls changeSelect to animate
 * the tab's scale between 1.0 and 1.1 and then sets the label's color and typeface.
 */
package com.ky.luancheng.activity.shuangkong.zhengfuguanli.fengxianguankong;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.shuangkong.zhengwuguanli.fengxianguanli.FengxianGuanliPagerAdapter;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FengxianGuankongActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    private TextView title;
    /**
     * Tab labels in order; its size is used for the offscreen limit and for the custom-view loop.
     */
    private List<String> nameList = new ArrayList<>();

    @Override
    protected void initView() {
        findView(R.id.back_iv, view -> finish());
        findTextView(R.id.page_title_tv, "风险管控监督");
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
        FengxianGuanliPagerAdapter adapter = new FengxianGuanliPagerAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so no page is dropped when the user moves between tabs.
        viewPager.setOffscreenPageLimit(nameList.size());
        // Tabs are created here from the adapter, and only after that can getTabAt(i) receive a
        // custom view; each of the four labels needs a matching tab.
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    /**
     * Unselecting sets gray italic at scale 1.0, selecting sets bold main color at 1.1, and
     * reselecting changes nothing.
     */
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            // The looked-up label is stored in the shared title field, which addTabLayout also
            // writes.
            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.main));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
                title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Index 0 is drawn in the selected style because that tab is already selected before the
     * listener exists, so no callback styles it.
     */
    private View addTabLayout(int index, String content) {
        //加载自定义tab布局
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = view.findViewById(R.id.text_view);
        title.setText(content);
        if (index == 0) {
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
     * Scale runs over 200 ms from a fixed start, 1.0 to 1.1 on select or 1.1 to 1.0 otherwise, and
     * the update listener writes each value to X and Y.
     */
    private void changeSelect(TabLayout.Tab tab, boolean isSelect) {
        final View customView = tab.getCustomView();
        if (isSelect && customView != null) {//选中加大
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    customView.setScaleX(cVal);
                    customView.setScaleY(cVal);
                }
            });
            valueAnimator.setDuration(200).start();

        } else {//取消缩小
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    customView.setScaleX(cVal);
                    customView.setScaleY(cVal);
                }
            });
            valueAnimator.setDuration(200).start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayout;
    }
}
