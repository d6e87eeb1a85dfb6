/*
 * A shared no-op callback that accepts any HttpResult and discards it.
 */
package com.mobile.kadian.ui.viewmodel

import com.mobile.kadian.bean.HttpResult

/**
 * 忽略结果回调
 * 适用于不需要处理回调结果的场景
 */
object IgnoreResultCallback : (HttpResult<*>) -> Unit {
    override fun invoke(result: HttpResult<*>) = Unit
}
