/*
 * Executor that runs each Runnable by posting it to the supplied Handler's thread.
 */
package com.mobile.kadian.util

import android.os.Handler

import java.util.concurrent.Executor

open class ThreadExecutor(protected val handler: Handler) : Executor {
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
