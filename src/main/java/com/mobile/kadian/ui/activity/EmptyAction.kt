/*
 * A Function0 whose invoke does nothing, used as a no-op callback.
 */
package com.mobile.kadian.ui.activity

import kotlin.jvm.functions.Function0

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {
    }
}
