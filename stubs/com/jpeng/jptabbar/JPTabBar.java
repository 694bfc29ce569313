/* Stand-in for the unserved JPTabBar library (com.jpeng:JPTabBar): a bottom tab bar. It builds one tab per entry of the
 * host Activity's int[] fields marked @Titles / @SeleIcons / @NorIcons, switches the bound ViewPager when a tab is tapped
 * (unless the listener interrupts), follows the pager when it is swiped, and shows text badges. Only the members this
 * app calls; no middle button, no drag-to-dismiss (tapping a badge dismisses it). */
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

public class JPTabBar extends LinearLayout {
    /**
     * These colours are fixed, and the attrs given to the constructor are only passed to
     * LinearLayout. JPTabBar itself reads its normal and selected colours and its icon and text
     * sizes from its own XML attributes.
     */
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECT_COLOR = 0xFF1E88E5;

    private int[] mTitles;
    private int[] mSeleIcons;
    private int[] mNorIcons;
    private ImageView[] mIcons;
    private TextView[] mTexts;
    private TextView[] mBadges;
    private int mSelectIndex = -1;
    private ViewPager mContainer;
    private boolean mPageAnimateEnable;
    private OnTabSelectListener mTabSelectLis;
    private BadgeDismissListener mDismissListener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        readAnnotations(context);
        buildTabs();
    }

    private void readAnnotations(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return;
        for (Field field : context.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                if (field.isAnnotationPresent(Titles.class)) {
                    mTitles = (int[]) field.get(context);
                } else if (field.isAnnotationPresent(SeleIcons.class)) {
                    mSeleIcons = (int[]) field.get(context);
                } else if (field.isAnnotationPresent(NorIcons.class)) {
                    mNorIcons = (int[]) field.get(context);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void buildTabs() {
        int count = mNorIcons != null ? mNorIcons.length : 0;
        mIcons = new ImageView[count];
        mTexts = new TextView[count];
        mBadges = new TextView[count];
        for (int i = 0; i < count; i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            mIcons[i] = new ImageView(getContext());
            column.addView(mIcons[i], new LayoutParams(dp(24), dp(24)));
            mTexts[i] = new TextView(getContext());
            mTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if (mTitles != null && i < mTitles.length) mTexts[i].setText(mTitles[i]);
            column.addView(mTexts[i]);
            tab.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(dp(8));
            badge.setBackground(bg);
            badge.setVisibility(GONE);
            badge.setOnClickListener(v -> {
                hideBadge(index);
                if (mDismissListener != null) mDismissListener.onDismiss(index);
            });
            FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            blp.leftMargin = dp(22);
            blp.topMargin = dp(2);
            tab.addView(badge, blp);
            mBadges[i] = badge;

            tab.setOnClickListener(v -> onTabClick(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            showState(i, false);
        }
    }

    private void onTabClick(int index) {
        if (mTabSelectLis != null && mTabSelectLis.onInterruptSelect(index)) return;
        if (mContainer != null && mContainer.getCurrentItem() != index) {
            // the pager's page change selects the tab
            mContainer.setCurrentItem(index, mPageAnimateEnable);
        } else {
            setSelectTab(index);
        }
    }

    private void showState(int i, boolean selected) {
        int[] icons = selected ? mSeleIcons : mNorIcons;
        if (icons != null && i < icons.length) mIcons[i].setImageResource(icons[i]);
        mTexts[i].setTextColor(selected ? SELECT_COLOR : NORMAL_COLOR);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Selects the tab at index and tells the listener. */
    public void setSelectTab(int index) {
        if (index < 0 || index >= mIcons.length) return;
        for (int i = 0; i < mIcons.length; i++) showState(i, i == index);
        mSelectIndex = index;
        if (mTabSelectLis != null) mTabSelectLis.onTabSelect(index);
    }

    /** Binds the tabs to the pager: a tab tap switches the page, a swipe selects the tab. */
    public void setContainer(ViewPager pager) {
        mContainer = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelectIndex) setSelectTab(position);
            }
        });
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabSelectLis = listener;
    }

    public void setDismissListener(BadgeDismissListener listener) {
        mDismissListener = listener;
    }

    /** Icons are swapped on selection; no colour blending is drawn. */
    public void setGradientEnable(boolean enable) {
    }

    /** Whether a tab tap scrolls the pager with its page animation. */
    public void setPageAnimateEnable(boolean enable) {
        mPageAnimateEnable = enable;
    }

    public void showBadge(int position, String text) {
        if (position < 0 || position >= mBadges.length) return;
        mBadges[position].setText(text);
        mBadges[position].setVisibility(VISIBLE);
    }

    public void hideBadge(int position) {
        if (position < 0 || position >= mBadges.length) return;
        mBadges[position].setVisibility(GONE);
    }

    /** No middle button is configured, so there is none. */
    public View getMiddleView() {
        return null;
    }
}
