/*
 * Holds the member-center gold configuration in one EventLiveData; setGoldConf replaces the whole
 * list, and observers of goldConf receive the new list.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.mobile.kadian.http.bean.GoldConfBean

/**
 * 会员中心ViewModel
 * 负责管理会员中心相关的UI状态和数据
 */
class MemberViewModel : ViewModel() {

    // 金币配置数据
    private val _goldConf = EventLiveData<MutableList<GoldConfBean>?>()
    val goldConf: EventLiveData<MutableList<GoldConfBean>?> = _goldConf

    fun setGoldConf(value: MutableList<GoldConfBean>) {
        _goldConf.value = value
    }

}
