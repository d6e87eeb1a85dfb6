package com.mobile.kadian.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign it on insert.
 */
@Entity(tableName = "template_unlock")
data class TemplateUnlockEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var mid: Int? = 0,
    @ColumnInfo(name = "template_id")
    var templateId: Int? = 0 //template id
)
