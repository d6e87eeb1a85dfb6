package com.mobile.kadian.ui.activity

import app.files.FileUtils2

/**
 * Copies the photos from the AI face path to the new AI face path.
 */
internal class CopyAiFacePathAction(
    private val ui: HomeUI
) : () -> Unit {
    override fun invoke() {
        // The completion callback is empty, so nothing runs after the copy.
        ui.copyPhotoFile(FileUtils2.getAiFacePath(), FileUtils2.getNewAiFacePath()) {}
    }
}
