/*
 * View model holding a lazily created station-box repository, a LiveData for letter items, and a
 * mutable page counter starting at 1.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mobile.kadian.base.viewmodel.BaseViewModel
import com.mobile.kadian.http.bean.StationLetterRespItem
import repository.StationBoxRepository

class StationBoxViewModel : BaseViewModel() {

    private val stationBoxRepository by lazy { StationBoxRepository() }

    val letterData : MutableLiveData<List<StationLetterRespItem>> = MutableLiveData()

    var page = 1


}
