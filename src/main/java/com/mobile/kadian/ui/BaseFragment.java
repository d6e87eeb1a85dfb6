/*
 * Ties an optional presenter to a fragment's lifecycle and forwards analytics events. initInject,
 * an override of the superclass hook, runs inject() and then attaches this fragment to whatever
 * presenter was set. onResume starts the presenter, onPause stops it, and onDestroyView destroys
 * it.
 */
package com.mobile.kadian.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.files.Analytics;

import aiface.Presenter;

public abstract class BaseFragment<P extends Presenter> extends SimpleFragment {
    @Nullable
    protected P presenter;

    /**
     * Optional override that assigns presenter. If it is left empty, every presenter call here is
     * skipped by its null check.
     */
    protected void inject() {
    }

    @Nullable
    protected P getPresenter() {
        return this.presenter;
    }

    @Override
    protected void initInject() {
        inject();
        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Tied to the view, not the fragment instance: destroy runs each time the view is torn
        // down.
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (getPresenter() != null) {
            getPresenter().stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().start();
        }
    }

    @Override
    public void onStatis(String event) {
        Analytics.logEvent(event);
    }

    @Override
    public void onStatis(String event, String param) {
        Analytics.logEventParam(event, param);
    }

    @Override
    public void onStatis(String event, String paramKey, String paramValue) {
        Analytics.logEventParams(event, paramKey, paramValue);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
