package com.mobile.kadian.base.viewmodel

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * View model base of the BaseVm* screens: loadingChange carries show-loading (with a message)
 * and hide-loading events to the screen, each delivered once.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        val showDialog by lazy { UnPeekLiveData<String>() }
        val dismissDialog by lazy { UnPeekLiveData<Boolean>() }

        fun showEvent(): UnPeekLiveData<String> = showDialog

        fun hideEvent(): UnPeekLiveData<Boolean> = dismissDialog
    }
}
