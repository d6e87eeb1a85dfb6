/*
 * Function value that posts a new DiyResultSuccessEvent on LiveEventBus and ignores the String it
 * receives.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.bean.event.DiyResultSuccessEvent

import com.jeremyliao.liveeventbus.LiveEventBus

internal object ResultSuccessPoster : (String) -> Unit {
    fun postEvent(it: String) {
        LiveEventBus.get(DiyResultSuccessEvent::class.java).post(DiyResultSuccessEvent())
    }

    override fun invoke(it: String) {
        postEvent(it)
    }
}
