/*
 * Fetches user info after a fixed delay and routes the result into a LiveData through the request
 * helper.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import state.UserInfoState
import com.mobile.kadian.base.viewmodel.BaseViewModel
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.UserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import helper.request
import app.network.ServiceHolder

class WebPayViewModel : BaseViewModel() {
    private val _userInfoState = MutableLiveData<UserInfoState>()
    private suspend fun getUserInfoDelay(): HttpResult<UserBean> {
        return withContext(Dispatchers.IO) {
            // Waits 3000 ms before the service call; delay suspends the coroutine rather than
            // blocking the IO thread.
            delay(3000)
            ServiceHolder.getDefaultService().getUserInfoSuspend() as HttpResult<UserBean>
        }
    }

    val userInfoState get() = _userInfoState
    fun userInfo() {
        // Each call starts a new delayed fetch whose result lands in _userInfoState, which
        // userInfoState returns directly.
        request({ getUserInfoDelay() }, _userInfoState, true)
    }

}
