/*
 * Stores a ready video path on the activity and its record, then logs it.
 */
package com.mobile.kadian.ui.activity

import logging.Logger

internal class VideoPathObserver(
    private val activity: AiFaceResultActivity
) : (String) -> Unit {
    fun onVideoPathReady(it: String) {
        this.activity.mVideoPath = it
        this.activity.diyTemplateRecordBean?.result_local_path = it
        Logger.log("observeState:" + this.activity.mVideoPath)
        // A pending long-video save runs now, and the flag is cleared so a later path does not
        // save again.
        if (this.activity.isSavingLongVideo) {
            this.activity.commonSave()
            this.activity.isSavingLongVideo = false
        }
    }

    override fun invoke(it: String) {
        onVideoPathReady(it)
    }
}
