/*
 * Forwards a PermissionUtils result to an Rx emitter, sending true when permission is granted and
 * false when it is denied.
 */
package com.mobile.kadian.mvp.presenter

import com.blankj.utilcode.util.PermissionUtils

import io.reactivex.rxjava3.core.ObservableEmitter

class PermissionGrantCallback (private val emitter: ObservableEmitter<Boolean>): // 权限申请回调
    PermissionUtils.SimpleCallback {
    override fun onGranted() {
        emitter.onNext(true)
    }
    override fun onDenied() {
        emitter.onNext(false)
    }
}
