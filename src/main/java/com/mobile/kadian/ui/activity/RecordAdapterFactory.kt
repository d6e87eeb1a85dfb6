/*
 * Function object that creates a new AiDanceRecordAdapter for the activity's lazy adapter.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.ui.adapter.AiDanceRecordAdapter

object RecordAdapterFactory : () -> AiDanceRecordAdapter {
    override fun invoke(): AiDanceRecordAdapter {
        return AiDanceRecordAdapter()
    }
}
