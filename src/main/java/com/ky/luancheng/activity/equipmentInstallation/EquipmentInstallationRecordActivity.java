/*
 * Shows installation records as a tabbed pager with four status pages, where nameList supplies
 * both the pages and the tab labels. initView fills nameList, finds the views, wires the back
 * button and posts search text through EventBus as a ShebeianzhuangEvent. initData then builds the
 * pager, so it needs those views and labels ready first. Tab selection animates the custom tab
 * view's scale and swaps its text colour between black and gray_slate.
 */
package com.ky.luancheng.activity.equipmentInstallation;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.event.ShebeianzhuangEvent;
import com.ky.luancheng.utils.TextUtils;
import com.ky.luancheng.utils.YjEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
安装记录
 */
public class EquipmentInstallationRecordActivity extends BaseActivity {


    /**
     * Tab labels; their order fixes each page index and each tab index.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Shared by addTabLayout and the tab listener; it always points at the text view of the tab
     * inflated or touched last.
     */
    private TextView title;
    private ViewPager viewPager;
    private TabLayout titleTabLayout;


    @Override
    protected void initView() {
        // Position 0 here is the tab that addTabLayout draws as already selected.
        nameList.add("待确认");
        nameList.add("已确认");
        nameList.add("需整改");
        nameList.add("已合格");
        viewPager = findView(R.id.view_pager);
        titleTabLayout = findView(R.id.title_tab_layout);
        //返回
        findView(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        YjEditText ed_sousuo = findView(R.id.ed_sousuo);
        // The text is trimmed before the check, so "  abc " posts "abc". Otherwise the helper
        // decides when an empty string is posted instead.
        findView(R.id.tv_sousuo, view -> {
            String editname = ed_sousuo.getText().toString().trim();
            EventBus.getDefault().post(new ShebeianzhuangEvent(TextUtils.isNullorEmpty(editname) ? "" : editname));

        });
    }

    @Override
    protected void initData() {
        getlayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anzhuangjilu_list;
    }


    private void getlayout() {
        //创建适配器管理类
        EquipmentInstallationRecordPagerAdapter pagerAdapter = new EquipmentInstallationRecordPagerAdapter(getSupportFragmentManager(), nameList);
        //绑定适配器
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page alive instead of recreating pages while
        // swiping.
        viewPager.setOffscreenPageLimit(nameList.size());
        //ViewPage+TabLayout切换联动
        titleTabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views can only be set
        // after it, in the loop below.
        titleTabLayout.addOnTabSelectedListener(talayout);

        //修改TAB
        for (int i = 0; i < nameList.size(); i++) {
            // Needs one tab per nameList entry, because getTabAt returns null for an index past
            // the tab count.
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    private View addTabLayout(int position, String tablayoText) {
        //自定义TAB
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = view.findViewById(R.id.text_view);
        title.setText(tablayoText);
        // The first tab starts at scale 1.1 with black text, matching the end state of the
        // selection animation. Other tabs keep the layout's text colour until they are first
        // unselected.
        if (position == 0) {
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
        return view;
    }

    //标签修改
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View tabView = tab.getCustomView();
            title = tabView.findViewById(R.id.text_view);
            if (tabView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.black));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View tabView = tab.getCustomView();
            title = tabView.findViewById(R.id.text_view);
            if (tabView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(), R.color.gray_slate));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    //缩放动画修改
    private void changeSelect(TabLayout.Tab view, boolean selected) {
        // The selected case animates from 1.0 to 1.1, and the other case from 1.1 to 1.0, each
        // over 200 ms. Each starts from a fixed value rather than the view's current scale.
        final View customView = view.getCustomView();
        if (selected && customView != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // An ofFloat animator yields Float values, so the cast holds.
                    Float valFloat = (Float) animation.getAnimatedValue();
                    customView.setScaleX(valFloat);
                    customView.setScaleY(valFloat);
                }
            });
            //设置动画时间
            valueAnimator.setDuration(200);
            valueAnimator.start();
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float valFloat = (Float) animation.getAnimatedValue();
                    customView.setScaleX(valFloat);
                    customView.setScaleY(valFloat);
                }
            });
            //设置动画时间
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }


}
