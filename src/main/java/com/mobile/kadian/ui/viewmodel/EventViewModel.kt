/*
 * Holds three lifecycle-aware event channels that screens sharing one instance can post to and
 * observe.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.mobile.kadian.http.bean.UserBean

class EventViewModel : ViewModel() {
    val vipStateEvent: EventLiveData<UserBean> = EventLiveData<UserBean>()
    val shareArticleEvent: EventLiveData<Boolean> = EventLiveData<Boolean>()
    val maxInitEvent: EventLiveData<Boolean> = EventLiveData<Boolean>()
}
