/*
 * Swallows any user-info error: accept does nothing, so failures pass silently.
 */
package com.mobile.kadian.mvp.presenter

import io.reactivex.rxjava3.functions.Consumer

/**
 * 拉取用户信息 - 错误处理（空处理）
 */
internal object FetchUserInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}
