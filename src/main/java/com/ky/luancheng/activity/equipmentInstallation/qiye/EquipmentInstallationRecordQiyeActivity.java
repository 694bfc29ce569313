/*
 * Shows company installation records on four tabs (待确认, 已确认, 待整改, 已合格), each backed by a fragment
 * that receives the deviceCategoryId from the launching intent. initView fills the tab names and
 * binds the views; initData then builds the pager adapter, links the TabLayout and replaces each
 * tab with a custom view. Selecting a tab scales its view up to 1.1 and turns its text black, and
 * unselecting scales it back and turns the text gray. A search from the keyboard or the search
 * button is passed to the fragment on the page that is currently visible.
 */
package com.ky.luancheng.activity.equipmentInstallation.qiye;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业安装记录
 */
public class EquipmentInstallationRecordQiyeActivity extends BaseActivity {


    private ViewPager viewPager;
    private List<String> nameList = new ArrayList<>();
    private TabLayout titleTabLayout;
    private EditText searchEt;
    private TextView title;

    /**
     * Holds the last keyword sent on, starting as "", so an empty search before any other search
     * is ignored.
     */
    private String clientTel = "";
    private String deviceCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiye_anzhuangjilu;
    }

    @Override
    protected void initView() {
        deviceCategoryId = getIntent().getStringExtra("deviceCategoryId");
        findView(R.id.back_iv, v -> finish());
        searchEt = (EditText) findView(R.id.search_et);
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = searchEt.getText().toString().trim();
                searchBykeyword(keyword);
            }
            // Returning false lets the keyboard carry on with its default handling after the
            // search.
            return false;
        });
        findView(R.id.tv_sousuo, v -> {
            String keyword = searchEt.getText().toString().trim();
            searchBykeyword(keyword);
        });
        findTextView(R.id.page_title_tv, "记录");

        nameList.add("待确认");
        nameList.add("已确认");
        nameList.add("待整改");
        nameList.add("已合格");
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);
    }

    @Override
    protected void initData() {

       getlayout();

    }

    /**
     * 布局控制模块
     */
    private void getlayout() {
        EquipmentInstallationRecordPagerQiyeAdapter adapter = new EquipmentInstallationRecordPagerQiyeAdapter(getSupportFragmentManager(), nameList, deviceCategoryId);

        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page's fragment alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(nameList.size());
        titleTabLayout.setupWithViewPager(viewPager);

        //设置tablayout点击事件
        titleTabLayout.addOnTabSelectedListener(talayout);

        // This must run after setupWithViewPager, which creates one tab per page title; before
        // that, getTabAt would have no tabs to return.
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    //定义tab标题
    private View addTabLayout(int i, String s) {
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_view, null);
        title = (TextView) view.findViewById(R.id.text_view);
        title.setText(s);
        // The pager opens on page 0, so the first tab starts with the selected scale and black
        // text.
        if (i == 0) {//当i==0时为第一个
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);
            title.setTextColor(ContextCompat.getColor(this,R.color.black));
        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
        return view;
    }
    /**
     * The title field is overwritten here and in addTabLayout, so it always refers to the text
     * view handled most recently.
     */
    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            //获得tab文本TextView用于设置颜色
            View view = tab.getCustomView();
            title = (TextView) view.findViewById(R.id.text_view);
            if (view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(),R.color.black));
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            //获得tab文本TextView用于设置颜色
            View view = tab.getCustomView();
            title = (TextView) view.findViewById(R.id.text_view);
            if (view != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(getCurActivity(),R.color.gray_slate));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }


    };

    /**
     * Animates the tab's custom view over 200 ms, from 1.0 to 1.1 when selected and from 1.1 to
     * 1.0 otherwise, matching the static scales set in addTabLayout.
     */
    private void changeSelect(final TabLayout.Tab tab, final boolean isSelect) {
        final View customView = tab.getCustomView();
        if (isSelect && (customView != null)) {
            //选择了tab的逻辑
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
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.1f, 1.0f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float zoom = (float) animation.getAnimatedValue();
                    customView.setScaleX(zoom);
                    customView.setScaleY(zoom);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }
    }

    /**
     * 搜索关键字
     */
    private void searchBykeyword(String s) {

        // Repeating the same keyword, such as searching "138" twice, sends it only once.
        if (clientTel.equals(s)) {
            return;
        }

        // The keyword is recorded before the pager check, so if the pager is not ready it is still
        // stored, and repeating it later is ignored.
        clientTel = s;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // Finds the visible page's fragment by the pager's view id and current index; if nothing
        // matches or the fragment is another type, the search is dropped.
        Fragment fmt = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.view_pager + ":"
                        + viewPager.getCurrentItem());

        if (fmt instanceof EquipmentInstallationRecordQiyeFragment) {
            //在当前fragment中执行搜索
            ((EquipmentInstallationRecordQiyeFragment) fmt).onSearchKeyword(s);
        }

    }
}
