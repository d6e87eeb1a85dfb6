package com.mobile.kadian;

import com.mobile.kadian.ui.viewmodel.EventViewModel;

import xo.n_2;
import xo.o_2;

public abstract class EventViewModelProvider {
    // Shared event view model, resolved from the application on first access.
    private static final n_2 eventViewModelLazy = o_2.a(EventViewModelInitializer.INSTANCE);

    /**
     * Every call returns the single value held by eventViewModelLazy. The cast holds because the
     * initializer's invoke returns an EventViewModel.
     */
    public static final EventViewModel getEventViewModel() {
        return (EventViewModel) eventViewModelLazy.getValue();
    }
}
