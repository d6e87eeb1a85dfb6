package com.mobile.kadian.ui.viewmodel

import app.database2.FaceDatabase
import app.db.local.LocalImageDao

/**
 * Supplies the material image DAO from the shared FaceDatabase instance.
 */
object MaterialImageDaoProvider: () -> LocalImageDao{
    override fun invoke() = FaceDatabase.getDatabase().materialImageDao()
}
