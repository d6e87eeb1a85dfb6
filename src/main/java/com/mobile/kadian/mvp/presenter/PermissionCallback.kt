/*
 * Bridges a PermissionUtils callback to an Rx emitter, emitting true on grant and false on denial.
 */
package com.mobile.kadian.mvp.presenter

import com.blankj.utilcode.util.PermissionUtils
import io.reactivex.rxjava3.core.ObservableEmitter

class PermissionCallback(private val emitter: ObservableEmitter<Boolean>):PermissionUtils.SimpleCallback{
    override fun onGranted() {
        emitter.onNext(true)
    }

    override fun onDenied() {
        emitter.onNext(false)
    }
}
