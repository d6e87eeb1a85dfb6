/*
 * Wraps a one-argument Kotlin function as a LiveData Observer whose onChanged calls it with the
 * new value, in the same shape as FunctionObserver. Equality is by wrapped function, so an
 * instance equals a FunctionObserver built around the same function.
 */
package com.mobile.kadian.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserverCompat implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserverCompat(Function1 function) {
        // A null function is rejected here, so hashCode never sees a null delegate.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
	public final boolean equals(Object obj) {
        if (!(obj instanceof Observer && obj instanceof FunctionAdapter)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
	public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
	public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
