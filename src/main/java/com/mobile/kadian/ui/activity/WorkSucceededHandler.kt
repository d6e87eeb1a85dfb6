/*
 * Handles a successful background save job inside a coroutine. It marks the stored task status,
 * reads the output path and record info from the WorkInfo output data, restyles the activity's
 * progress card, and points the activity and its record at the new file. It then calls commonSave
 * and posts a success event. delay suspends rather than blocks, so the card hides three seconds
 * later without freezing the UI.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.R
import android.view.View
import androidx.work.WorkInfo

import com.mobile.kadian.bean.event.DiyResultSuccessEvent

import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import logging.Logger

import app.storage.LocalDataStore

import app.files.ImageLoader

internal class WorkSucceededHandler(
    private val info: WorkInfo,
    private val activity: AiFaceResultActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handle()
    }

    suspend fun handle() {
        // The stored status is 1 while the result is handled and becomes -1 once saving and the
        // event are done.
        LocalDataStore.instance.setDiySaveTaskStatus(1)
        val fileOutputPath = info.getOutputData().getString("file_output_path")
        val diyTemplateRecordInfo = info.getOutputData().getString("diy_template_record_info")
        Logger.log("observeWorkStatus:SUCCEEDED，fileOutputPath：" + fileOutputPath)
        Logger.log("observeWorkStatus:SUCCEEDED，diyTemplateRecordInfo：" + diyTemplateRecordInfo)
        val savedVideo = LocalDataStore.instance.getDiySaveTaskVideo()
        // mVideoIcon and mIvBg must already be set, because !! throws when either is null.
        ImageLoader.loadImageSimple(savedVideo, this.activity.mVideoIcon!!)
        val placeholderRes = R.mipmap.icon_ai_art_loading
        ImageLoader.loadImageSimple(placeholderRes, this.activity.mIvBg!!)
        this.activity.mTvVideoContent?.setTextColor(androidx.core.content.ContextCompat.getColor(this.activity, R.color.text_211d33))
        this.activity.mTvVideoContent?.setText(this.activity.getString(2131952801))
        this.activity.mTvVideoContent?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        // The path must be on both the activity and the record before commonSave, which reads the
        // saved result from them.
        this.activity.mVideoPath = fileOutputPath
        this.activity.diyTemplateRecordBean?.result_local_path = fileOutputPath
        this.activity.commonSave()
        LiveEventBus.get(DiyResultSuccessEvent::class.java).post(DiyResultSuccessEvent())
        LocalDataStore.instance.setDiySaveTaskStatus(-1)
        // Keep the progress card shown briefly before hiding it
        delay(3000L)
        this.activity.cardSaveProgress?.setVisibility(View.GONE)
    }
}
