/*
 * Zero-argument Kotlin function whose invoke returns the application's shared EventViewModel, so
 * EventViewModelProvider can build its lazy value with it.
 */
package com.mobile.kadian;

import com.mobile.kadian.ui.viewmodel.EventViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EventViewModelInitializer extends Lambda implements Function0 {
    public static final EventViewModelInitializer INSTANCE = new EventViewModelInitializer();

    EventViewModelInitializer() {
        // Arity zero matches Function0.
        super(0);
    }

    @Override
    public final EventViewModel invoke() {
        return App.Companion.getEventViewModel();
    }
}
