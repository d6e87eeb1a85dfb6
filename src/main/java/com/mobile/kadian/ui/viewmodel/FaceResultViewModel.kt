/*
 * Exposes two screen actions on a task record, merging its segments and saving it, through the
 * shared view model. Each action goes through launch and reports its state in its own LiveData
 * field. Both actions use one lazily opened record DAO.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mobile.kadian.base.viewmodel.BaseViewModel
import com.mobile.kadian.http.bean.DiyTemplateRecordBean
import app.db.local.PhotoRecordDao
import app.database2.FaceDatabase
import helper.launch
import state.AIPhotoDataState
import work.SharedViewModelHolder

class FaceResultViewModel: BaseViewModel() {

    var downloadAndMergeResult = MutableLiveData<AIPhotoDataState<String>>()
    var updateDiyResult = MutableLiveData<AIPhotoDataState<DiyTemplateRecordBean>>()

    private val diyTemplateRecordDao: PhotoRecordDao by lazy { FaceDatabase.getDatabase().diyTemplateRecordDao() }

    fun downloadAndMergeVideos(
        diyTemplateRecordBean: DiyTemplateRecordBean,
        outputFileName: String
    ) {
        // The merge state is posted to downloadAndMergeResult, and this call passes false where
        // updateDiyResultRecord relies on launch's default.
        launch(block = {
            SharedViewModelHolder.getSharedViewModel().mergeVideoSegments(
                diyTemplateRecordBean,
                outputFileName,
                diyTemplateRecordDao
            )

        }, result = downloadAndMergeResult, false)
    }

    fun updateDiyResultRecord(diyTemplateRecordBean: DiyTemplateRecordBean){
        // saveTaskResult writes the given record through the same DAO and posts its state to
        // updateDiyResult.
        launch(block = {
            SharedViewModelHolder.getSharedViewModel().saveTaskResult(
                diyTemplateRecordBean,diyTemplateRecordDao
            )

        }, result = updateDiyResult)
    }


}
