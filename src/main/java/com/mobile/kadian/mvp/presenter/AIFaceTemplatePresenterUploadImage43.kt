/*
 * Handles an upload failure reported as a client exception, a service exception, or both. While
 * the presenter is attached, it ends the loading state and reports the same localized
 * upload-failed text through both realsCreateFail and showError. It then logs whichever exceptions
 * are non-null.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.App
import com.mobile.kadian.R
import com.orhanobut.logger.Logger
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException

class AIFaceTemplatePresenterUploadImage43(private val presenter: AIArtRelationPresenter) :
    Function2<CosXmlClientException?, CosXmlServiceException?, Unit> {
    override fun invoke(
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {
        // When the presenter is detached, nothing runs, not even the logging.
        if (presenter.isAttach) {
            presenter.view!!.loadingComplete()
            presenter.view!!.realsCreateFail(App.instance.getString(R.string.str_file_upload_failed))
            presenter.view!!.showError(App.instance.getString(R.string.str_file_upload_failed))
            if (null != clientException) {
                Logger.wtf("$clientException")
            }
            if (null != serviceException) {
                // A service exception with no message is logged as an empty string.
                Logger.wtf(serviceException.message ?: "")
            }
        }
    }
}
