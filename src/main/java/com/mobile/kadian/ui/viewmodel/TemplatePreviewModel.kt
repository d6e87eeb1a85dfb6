/*
 * Resolves a local face image path into a remote image URL for a template preview, and reports
 * progress, result and errors through three LiveData streams. uploadFaceImage runs in
 * viewModelScope and first syncs records through the shared view model. It then checks that the
 * image bytes can be downloaded. Finally it reuses a cached remote address from the local face
 * table or uploads the bytes to get a new one. After the null check, loading is set true, and it
 * is cleared on both success and failure.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import work.SharedViewModelHolder
import app.database2.FaceDatabase
import app.helper.probeImageUrl
import errors.ErrorConverter
import logging.Logger

class TemplatePreviewModel : BaseViewModel() {

    /**
     * Lazy, so the DAO is fetched only on first access.
     */
    private val localFaceDao by lazy {
        FaceDatabase.getDatabase().materialImageDao()
    }

    private val _loadingState = MutableLiveData<Boolean>()
    private val _imageUrlState = MutableLiveData<String>()
    private val _errorMessage = MutableLiveData<String>()

    val loadingState: LiveData<Boolean> = _loadingState
    val imageUrlState: LiveData<String> = _imageUrlState
    val errorMessage: LiveData<String> = _errorMessage

    fun uploadFaceImage(imageUrl: String?) {
        viewModelScope.launch {
            try {
                if (imageUrl == null) {
                    _errorMessage.postValue(App.context.getString(R.string.image_quality_detection))
                    return@launch
                }
                // This comes after the null check, so a null path posts an error without ever
                // changing the loading flag.
                _loadingState.postValue(true)
                SharedViewModelHolder.sharedViewModel.let {
                    it.syncRecords(localFaceDao)
                    // 获取图片字节数据,判断图片是否可访问
                    val bytes = it.downloadBytes(imageUrl)
                    // Null bytes mean the image could not be read. Throwing hands control to the
                    // catch block, which clears loading and posts the converted message.
                    if(bytes == null) {
                        throw RuntimeException(App.context.getString(R.string.image_quality_detection))
                    }
                    var remoteImageUrl:String? = null
                    // A cached row supplies urlTempPath as the candidate result, but reachability
                    // is probed on urlPath. If urlPath is unreachable, a fresh upload replaces the
                    // candidate.
                    localFaceDao.findByUrl(imageUrl)?.let { img ->
                        val remoteUrl = img.urlPath
                        remoteImageUrl = img.urlTempPath
                        if (!probeImageUrl(remoteUrl)) {
                            Logger.info("图片地址不可访问")
                            // 远程地址不可访问时候，重新缓存
                            remoteImageUrl = it.uploadFace(imageUrl, bytes, localFaceDao)
                        } else {
                            Logger.info("图片地址可访问")
                        }
                    }

                    // This covers both a missing row and a row whose urlTempPath is null.
                    if(remoteImageUrl == null) {
                        Logger.info("数据库中暂未插入图片")
                        remoteImageUrl = it.uploadFace(imageUrl, bytes, localFaceDao)
                    }
                    if(remoteImageUrl == null) {
                        throw RuntimeException(App.context.getString(R.string.image_quality_detection))
                    }
                    _loadingState.postValue(false)
                    _imageUrlState.postValue(remoteImageUrl)
                }
            } catch (e: Throwable) {
                _loadingState.postValue(false)
                _errorMessage.postValue(ErrorConverter.convert(e))
            }
        }
    }

}
