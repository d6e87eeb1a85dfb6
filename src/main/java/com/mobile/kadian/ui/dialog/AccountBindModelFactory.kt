/*
 * Creates a new AccountBindModel on every call and serves as a lazy initializer.
 */
package com.mobile.kadian.ui.dialog

import com.mobile.kadian.mvp.model.AccountBindModel

/**
 * 账户绑定模型的工厂类，负责创建AccountBindModel的实例。
 */
internal object AccountBindModelFactory : () -> AccountBindModel {
    override fun invoke(): AccountBindModel = AccountBindModel()
}
