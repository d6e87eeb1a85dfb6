/*
 * Runs lazyLoad once for each created view, at the first resume while the fragment is not hidden.
 * The flag is cleared in both onViewCreated and onDestroyView, so a view rebuilt later loads
 * again, while further resumes of the same view do not. A page that is hidden at resume skips
 * loading and tries again on its next resume.
 */
package com.mobile.kadian.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import aiface.Presenter;

/**
 * Lazy fragment for pagers that resume only the current page: lazyLoad runs once per view, at the
 * first onResume after the view is created (the page first shown).
 */
public abstract class BaseLazyNewFragment<P extends Presenter> extends BaseFragment<P> {
    private boolean isLoaded = false;

    /** Called once per view, when the page is first shown. */
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded && !isHidden()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }
}
