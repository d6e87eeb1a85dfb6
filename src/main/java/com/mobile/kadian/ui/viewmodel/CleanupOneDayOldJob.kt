/*
 * Computes a cutoff one day before the current clock time and passes it to the DAO's
 * deleteOlderThan, logging the cutoff first.
 */
package com.mobile.kadian.ui.viewmodel

import app.db.local.LocalImageDao
import logging.Logger

class CleanupOneDayOldJob(
    private val localImageDao: LocalImageDao
) {
    suspend operator fun invoke() {
        // 当前时间减去 24 小时的毫秒数
        val oneDayAgoTimestamp = System.currentTimeMillis() - 24 * 60 * 60 * 1000
        Logger.info("oneDayAgoTimestamp:$oneDayAgoTimestamp")
        localImageDao.deleteOlderThan(oneDayAgoTimestamp)
    }
}
