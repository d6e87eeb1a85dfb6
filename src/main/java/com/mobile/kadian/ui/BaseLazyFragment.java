/*
 * Defers a subclass's lazyLoad until the fragment is created, has its view, and is marked visible
 * through setUserVisibleHint. setUserVisibleHint and onActivityCreated both call prepareToLoad,
 * which loads once all three flags hold and otherwise reports visibility through onUserVisible.
 * onResume adds a delayed second path. mIsFirst and isFirstLoad together keep lazyLoad to one run
 * per created view.
 */
package com.mobile.kadian.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import aiface.Presenter;

public abstract class BaseLazyFragment<P extends Presenter> extends BaseFragment<P> {
    protected boolean mIsCreated = false;
    protected boolean mIsFirst = true;
    protected boolean mIsVisibleToUser = false;
    protected boolean mViewCreated = false;

    protected Handler handler = new Handler(Looper.getMainLooper());

    protected abstract void lazyLoad();

    private boolean isFirstLoad = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewCreated = true;
        prepareToLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the lifecycle is STARTED and the page is marked visible. If a
        // prepareToLoad call loads during the 50 ms delay, the runnable finds the flags cleared
        // and returns.
        if (getLifecycle().getCurrentState() == Lifecycle.State.STARTED && isFirstLoad && getUserVisibleHint()) {
            handler.postDelayed(() -> {
                if (!isFirstLoad || !mIsFirst) {
                    return;
                }
                lazyLoad();
                isFirstLoad = false;
                mIsFirst = false;
            }, 50);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so a recreated view loads again.
        mIsCreated = true;
        mIsFirst = true;
        isFirstLoad = true;
    }

    protected synchronized void prepareToLoad() {
        // Example: a hint of true that arrives before the view exists fails mViewCreated, so only
        // onUserVisible(true) runs. The later onActivityCreated call then finds all flags set and
        // loads.
        if (!mViewCreated || !mIsVisibleToUser || !mIsCreated) {
            onUserVisible(mIsVisibleToUser);
            return;
        }

        if (mIsFirst) {
            lazyLoad();
            mIsFirst = false;
            isFirstLoad = false;
        } else {
            onUserVisible(mIsVisibleToUser);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        prepareToLoad();
    }

    protected void onUserVisible(boolean visible) {
    }
}
