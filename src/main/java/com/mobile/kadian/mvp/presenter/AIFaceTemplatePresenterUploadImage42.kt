/*
 * While the presenter is attached, it logs the received string and passes it with type and typeId
 * to realsCreate. When the presenter is detached, the string is dropped.
 */
package com.mobile.kadian.mvp.presenter

import com.orhanobut.logger.Logger

class AIFaceTemplatePresenterUploadImage42(private val presenter: AIArtRelationPresenter, private val type: Int, private val typeId: String) :
    Function1<String?, Unit> {
    override fun invoke(t: String?) {
        if (presenter.isAttach) {
            Logger.wtf(t!!)
            presenter.realsCreate(type, typeId, t)
        }
    }
}
