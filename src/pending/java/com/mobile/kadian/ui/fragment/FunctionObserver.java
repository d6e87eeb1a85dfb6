package com.mobile.kadian.ui.fragment;

import androidx.lifecycle.Observer;

import mp.l_2;

import np.n_2;
import np.t;

import xo.h_2;

/**
 * Adapts a function object to a LiveData Observer; each onChanged value is passed straight to it.
 */
final class FunctionObserver implements Observer, n_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        t.f(function, "function");
        this.function = function;
    }

    @Override
    public final h_2 getFunctionDelegate() {
        return this.function;
    }

    /**
     * Two wrappers are equal when they wrap equal functions, and hashCode matches that rule.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof n_2)) {
            return t.a(getFunctionDelegate(), ((n_2) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
