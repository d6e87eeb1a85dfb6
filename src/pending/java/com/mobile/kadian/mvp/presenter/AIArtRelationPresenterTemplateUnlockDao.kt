package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.db.room.DbManager
import com.mobile.kadian.db.room.dao.TemplateUnlockDao

/**
 * Fetched from DbManager.db on every read; nothing is held here.
 */
internal val AIArtRelationPresenter.templateUnlockDao: TemplateUnlockDao
    get() = DbManager.db.templateUnlockDao()
