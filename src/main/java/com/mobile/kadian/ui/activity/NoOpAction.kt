package com.mobile.kadian.ui.activity

/**
 * A shared action for places that need a () -> Unit but have nothing to do.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
