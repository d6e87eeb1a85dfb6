/*
 * Adapts a one-argument Kotlin function into a LiveData Observer whose onChanged passes each value
 * straight to the function. Equality and hash code follow the wrapped function, so two wrappers
 * around the same function count as one observer.
 */
package com.mobile.kadian.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    /**
     * Matches any object that is both an Observer and a FunctionAdapter, whatever its class, by
     * comparing the wrapped functions.
     */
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
