package com.mobile.kadian.mvp.presenter

import app.database2.FaceDatabase
import app.db.local.LocalDaoProvider

/**
 * Fetched from FaceDatabase.getDatabase() on every read; nothing is held here.
 */
internal val AIArtRelationPresenter.templateUnlockDao: LocalDaoProvider
    get() = FaceDatabase.getDatabase().templateUnlockDao()
