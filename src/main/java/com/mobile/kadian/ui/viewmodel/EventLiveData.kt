package com.mobile.kadian.ui.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * UnPeekLiveData does not replay the last value to observers that attach later.
 */
class EventLiveData<T> : UnPeekLiveData<T>()
