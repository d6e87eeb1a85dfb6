/*
 * Shared no-op callback for requests whose HttpResult can be dropped, such as pay logging.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.HttpResult

internal class IgnoreResultCallback : (HttpResult<*>) -> Unit {
    override operator fun invoke(it: HttpResult<*>) {
        // noop
    }

    companion object {
        val instance = IgnoreResultCallback()
    }
}
