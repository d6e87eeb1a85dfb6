/*
 * Holds the home screen's observable state: one-shot page and guide load flags and the AppBar
 * state as EventLiveData, one independent MutableLiveData per template category, and a read-only
 * recommended-region stream. Only the recommended regions are guarded behind a private backing
 * field; the other fields are publicly writable by anything holding this ViewModel.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.http.bean.Region
import widget.AppBarStateListener

/**
 * 首页ViewModel
 * 负责管理首页相关的UI状态和数据
 */
class HomeViewModel : ViewModel() {
    val firstPageLoad = EventLiveData<Boolean>()
    val diyGuideLoad = EventLiveData<Boolean>()

    /** AppBar 状态 */
    val appBarState: EventLiveData<AppBarStateListener.AppBarState?> =
        EventLiveData<AppBarStateListener.AppBarState?>()

    // 各分类数据，各自独立 LiveData
    val singleCategory: MutableLiveData<MutableList<AiFaceTemplateType>?> =
        MutableLiveData<MutableList<AiFaceTemplateType>?>()
    /**
     * Each category list is published on its own, so updating one category notifies only that
     * category's observers.
     */
    val picCategory: MutableLiveData<MutableList<AiFaceTemplateType>?> =
        MutableLiveData<MutableList<AiFaceTemplateType>?>()
    val doubleCategory: MutableLiveData<MutableList<AiFaceTemplateType>?> =
        MutableLiveData<MutableList<AiFaceTemplateType>?>()


    // 推荐区域数据
    private val _recommendRegion = MutableLiveData<MutableList<Region>?>()
    val recommendRegion: LiveData<MutableList<Region>?> = _recommendRegion

    /**
     * This is the only writer of recommendRegion; it uses setValue, so it must be called on the
     * main thread.
     */
    fun setRecommendRegion(regions: MutableList<Region>) {
        _recommendRegion.value = regions
    }

}
