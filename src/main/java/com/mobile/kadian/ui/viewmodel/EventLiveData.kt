package com.mobile.kadian.ui.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * UnPeekLiveData does not replay the last value to observers that attach later.
 */
class EventLiveData<T> : UnPeekLiveData<T>() {

    /** Observes for as long as the activity lives. */
    fun observeInActivity(activity: AppCompatActivity, action: Observer<in T>) {
        observe(activity, action)
    }

    /** Observes for as long as the fragment's view lives (the fragment itself before it has one). */
    fun observeInFragment(fragment: Fragment, action: Observer<in T>) {
        observe(if (fragment.view != null) fragment.viewLifecycleOwner else fragment, action)
    }
}
