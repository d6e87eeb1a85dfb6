/*
 * Builds the upload-failure callback. While the presenter is attached, it ends loading and gives
 * the failed-upload text to the view twice, as realsCreateFail and as showError. It then logs
 * whichever COS client or service exception is not null.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.App
import com.mobile.kadian.R
import com.orhanobut.logger.Logger
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException

internal fun AIArtRelationPresenter.uploadFailure(): (CosXmlClientException?, CosXmlServiceException?) -> Unit =
    { cosXmlClientException, cosXmlServiceException ->
        if (isAttach) {
            // Using view!! here requires the view to be set whenever isAttach is true.
            view!!.loadingComplete()
            view?.realsCreateFail(App.instance.getString(R.string.str_file_upload_failed))
            view!!.showError(App.instance.getString(R.string.str_file_upload_failed))
            cosXmlClientException?.let {
                Logger.wtf(
                    it.toString()
                )
            }
            // A service exception with no message is logged as an empty string.
            cosXmlServiceException?.let {
                Logger.wtf(
                    it.message ?: ""
                )
            }
        }
    }
