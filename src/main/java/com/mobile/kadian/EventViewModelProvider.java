package com.mobile.kadian;

import com.mobile.kadian.ui.viewmodel.EventViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class EventViewModelProvider {
    // Shared event view model, resolved from the application on first access.
    private static final Lazy eventViewModelLazy = LazyKt.lazy(EventViewModelInitializer.INSTANCE);

    /**
     * Every call returns the single value held by eventViewModelLazy. The cast holds because the
     * initializer's invoke returns an EventViewModel.
     */
    public static final EventViewModel getEventViewModel() {
        return (EventViewModel) eventViewModelLazy.getValue();
    }
}
