/*
 * Screens observe loadingChange.showDialog for show-loading events that carry a message, and
 * dismissDialog for hide events.
 */
package com.mobile.kadian.base.viewmodel

import androidx.lifecycle.ViewModel
import com.mobile.kadian.ui.viewmodel.EventLiveData

/**
 * View model base of the BaseVm* screens: loadingChange carries show-loading (with a message)
 * and hide-loading events to the screen, each delivered once.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        val showDialog by lazy { EventLiveData<String>() }
        val dismissDialog by lazy { EventLiveData<Boolean>() }

        /**
         * Both event holders are created lazily on first access; these functions return the same
         * instances as the properties.
         */
        fun showEvent(): EventLiveData<String> = showDialog

        fun hideEvent(): EventLiveData<Boolean> = dismissDialog
    }
}
