/*
 * Full-screen image viewer. initView does nothing and initData does all the work: it reads the URL
 * list and start index from the intent, then gives the pager an adapter that builds one ImageView
 * per page on demand and removes it when the pager drops the page.
 */
package com.ky.luancheng.activity.zoom;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.window.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：显示 "dataBean"（图片地址列表）中的图片，左右滑动切换，从 "currentPosition" 开始，点击图片关闭
 */
public class ImageZoomActivity extends BaseActivity {
    /**
     * Stays empty when no list is passed, so the pager shows zero pages.
     */
    private List<String> mImageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // Unchecked cast: elements are assumed to be URL strings, and other types fail when a page
        // loads.
        List<String> list = (List<String>) getIntent().getSerializableExtra("dataBean");
        if (list != null) {
            mImageList = list;
        }
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);
        PhotoViewPager viewPager = findView(R.id.viewpage_img);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own ImageView, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageZoomActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageLoaderUtils.loadImage(ImageZoomActivity.this, mImageList.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the ImageView that instantiateItem added for this page.
                container.removeView((View) object);
            }
        });
        // An out-of-range start is ignored and the pager stays on page 0; for example
        // currentPosition 5 with 3 images opens the first image.
        if (currentPosition >= 0 && currentPosition < mImageList.size()) {
            viewPager.setCurrentItem(currentPosition);
        }
    }
}
