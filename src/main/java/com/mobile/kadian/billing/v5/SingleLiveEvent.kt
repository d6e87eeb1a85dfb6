/*
 * Extends SafeMutableLiveData with an atomic pending flag that every setValue raises, including
 * call(), which emits null.
 */
package com.mobile.kadian.billing.v5

import androidx.annotation.MainThread

import com.mobile.kadian.util.SafeMutableLiveData

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : SafeMutableLiveData<T>() {

    // Marked whenever a new value is set.
    private val pending = AtomicBoolean(false)


    /**
     * Sets a null value.
     */
    @MainThread
    fun call() {
        value = null
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised before the base setValue runs, so it is already set when that value
        // is handled.
        pending.set(true)
        super.setValue(value)
    }

    companion object {

        private const val TAG = "SingleLiveEvent"
    }
}
