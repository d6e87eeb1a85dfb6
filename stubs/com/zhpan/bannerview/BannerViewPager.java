// Stand-in for BannerViewPager (io.github.zhpanvip:bannerviewpager), which no registry here serves:
// a ViewPager2 of the adapter's pages with a page indicator at the bottom (the one set, or a dot
// IndicatorView made from the indicator settings), page margin, revealed side pages (page style 8
// scales the side pages down) and auto play every interval while the lifecycle is resumed.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {
    private static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;
    private final ViewPager2 viewPager;
    private final FrameLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loop = this::nextPage;
    private BaseBannerAdapter<T> adapter;
    private IIndicator indicator;
    private OnPageClickListener pageClickListener;
    private int indicatorStyle, indicatorSlideMode;
    private int indicatorNormalColor = 0xFFCCCCCC, indicatorCheckedColor = 0xFFFFFFFF;
    private int indicatorGap = -1, indicatorNormalWidth = -1, indicatorCheckedWidth = -1, indicatorHeight = -1;
    private int indicatorVisibility = VISIBLE;
    private int interval = 3000;
    private boolean autoPlay;
    private boolean looping;
    private int scrollDuration;
    private int revealLeft, revealRight;
    private int pageStyle;
    private int pageMargin;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new FrameLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicatorLayout, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) adapter.setPageClickListener(listener);
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        this.indicatorStyle = style;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        this.indicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.indicatorNormalColor = normalColor;
        this.indicatorCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        this.indicatorGap = gap;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.indicatorNormalWidth = normalWidth;
        this.indicatorCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        indicatorLayout.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_START);
        lp.removeRule(ALIGN_PARENT_END);
        lp.addRule(gravity == Gravity.START || gravity == Gravity.LEFT ? ALIGN_PARENT_START
                : gravity == Gravity.END || gravity == Gravity.RIGHT ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) startLoop(); else stopLoop();
        return this;
    }

    /** Kept for the caller; ViewPager2 scrolls pages at its own fixed speed. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int left, int right) {
        this.revealLeft = left;
        this.revealRight = right;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public void create(List<? extends T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        adapter.setData(data);
        adapter.setPageClickListener(pageClickListener);
        applyPageStyle();
        viewPager.setAdapter(adapter);
        setupIndicator();
        stopLoop();
        if (autoPlay) startLoop();
    }

    public List<T> getData() {
        return adapter != null ? adapter.getData() : java.util.Collections.emptyList();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public void startLoopNow() {
        stopLoop();
        looping = true;
        handler.postDelayed(loop, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loop);
    }

    private void startLoop() {
        if (!looping && adapter != null && adapter.getItemCount() > 1) startLoopNow();
    }

    private void nextPage() {
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (!looping || count < 2) return;
        // From the last page this smooth-scrolls back to page 0 across every page, because this
        // stub has no endless loop, unlike BannerViewPager, whose adapter repeats the pages by
        // default so auto play keeps moving forward.
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
        handler.postDelayed(loop, interval);
    }

    private void applyPageStyle() {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE || revealLeft > 0 || revealRight > 0) {
            recyclerView.setPadding(revealLeft + pageMargin, 0, revealRight + pageMargin, 0);
            recyclerView.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
        }
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
            transformer.addTransformer((page, position) -> {
                float scale = 0.85f + (1 - Math.min(1f, Math.abs(position))) * 0.15f;
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
    }

    private void setupIndicator() {
        if (indicator == null) {
            IndicatorView view = new IndicatorView(getContext());
            view.setIndicatorStyle(indicatorStyle);
            view.setSlideMode(indicatorSlideMode);
            view.setSliderColor(indicatorNormalColor, indicatorCheckedColor);
            if (indicatorNormalWidth >= 0) view.setSliderWidth(indicatorNormalWidth, indicatorCheckedWidth);
            if (indicatorHeight >= 0) view.setSliderHeight(indicatorHeight);
            if (indicatorGap >= 0) view.setSliderGap(indicatorGap);
            indicator = view;
        }
        View view = (View) indicator;
        if (view.getParent() == null) {
            indicatorLayout.removeAllViews();
            indicatorLayout.addView(view);
        }
        indicatorLayout.setVisibility(adapter.getItemCount() > 1 ? indicatorVisibility : GONE);
        indicator.setPageSize(adapter.getItemCount());
        indicator.onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (autoPlay) startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
    }
}
