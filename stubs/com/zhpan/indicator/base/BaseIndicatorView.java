// Stand-in for ViewPagerIndicator (io.github.zhpanvip:viewpagerindicator), which no registry here
// serves: the base of the indicator views, which keeps the page count and the current page and
// redraws when they change.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public abstract class BaseIndicatorView extends View implements IIndicator {
    protected int pageSize;
    protected int currentPosition;

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (currentPosition >= pageSize) currentPosition = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Only the selected page is kept, with no scroll offset, so the indicator changes at once;
     * ViewPagerIndicator's base view also follows onPageScrolled to move the mark partway between
     * pages.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = pageSize > 0 ? position % pageSize : 0;
        invalidate();
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        if (viewPager.getAdapter() != null) setPageSize(viewPager.getAdapter().getItemCount());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() != pageSize) {
                    setPageSize(viewPager.getAdapter().getItemCount());
                }
                BaseIndicatorView.this.onPageSelected(position);
            }
        });
    }
}
