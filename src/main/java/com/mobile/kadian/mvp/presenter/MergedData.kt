/*
 * Pairs a current gold balance with a watch-ad check result.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CurrentGoldBean

data class MergedData(
    val goldResult: CurrentGoldBean,
    val freeResult: CheckWatchAdBean
)
