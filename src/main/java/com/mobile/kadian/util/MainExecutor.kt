/*
 * Runs each submitted Runnable on the Android main thread by posting it to a main-looper Handler.
 */
package com.mobile.kadian.util

import android.os.Handler
import android.os.Looper

class MainExecutor : ThreadExecutor(Handler(Looper.getMainLooper())) {
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
