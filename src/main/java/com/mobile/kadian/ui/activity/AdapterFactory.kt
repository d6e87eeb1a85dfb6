/*
 * Function object that returns a new AiDanceRecordAdapter on each invoke, used as a lazy
 * initializer.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.ui.adapter.AiDanceRecordAdapter

internal object AdapterFactory : () -> AiDanceRecordAdapter {
    override fun invoke(): AiDanceRecordAdapter {
        return AiDanceRecordAdapter()
    }

}
