/*
 * Wraps a delete result: on success it runs onDeleted and then logs; on failure it only logs, and
 * onDeleted never runs.
 */
package com.mobile.kadian.ui.activity

import logging.Logger

internal class DeleteResultCallback(
    private val onDeleted: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            onDeleted()
            Logger.info("Source folder deleted successfully.")
        } else {
            Logger.info("Failed to delete source folder.")
        }
    }
}
