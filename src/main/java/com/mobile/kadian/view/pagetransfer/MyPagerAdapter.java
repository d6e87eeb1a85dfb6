/*
 * Feeds a ViewPager one ImageView per page: instantiateItem creates the view and destroyItem
 * removes it. The view itself is returned as the page key, which isViewFromObject compares
 * against.
 */
package com.mobile.kadian.view.pagetransfer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Endless image pager: a very large page count over the given drawables, page i showing image
 * i modulo their number.
 */
public class MyPagerAdapter extends PagerAdapter {
    private final int[] imageRes;
    private final Context context;

    public MyPagerAdapter(int[] imageRes, Context context) {
        this.imageRes = imageRes;
        this.context = context;
    }

    @Override
    public int getCount() {
        // With zero or one image the real count is returned, so a single image does not loop and
        // an empty array never reaches the modulo.
        return imageRes.length <= 1 ? imageRes.length : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With three images, page 7 shows image 7 % 3 = 1.
        imageView.setImageResource(imageRes[position % imageRes.length]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
