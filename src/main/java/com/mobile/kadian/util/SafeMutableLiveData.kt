/*
 * Lets a LiveData value be set from any thread, choosing by the caller's looper between setting it
 * at once and posting it.
 */
package com.mobile.kadian.util

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that may be set from any thread: off the main thread the value is posted.
 */
open class SafeMutableLiveData<T> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            // A posted value arrives later on the main thread, and several posts made before then
            // keep only the last.
            postValue(value)
        }
    }

    /** Like observe, but null values never reach [action]. */
    fun safeObserve(owner: LifecycleOwner, action: (T & Any) -> Unit) = observe(owner) { if (it != null) action(it) }
}
