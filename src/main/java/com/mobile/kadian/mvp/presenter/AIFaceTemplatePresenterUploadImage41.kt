/*
 * Passes non-null upload progress to the view while the presenter is attached, and otherwise
 * ignores it.
 */
package com.mobile.kadian.mvp.presenter

class AIFaceTemplatePresenterUploadImage41(private val presenter: AIArtRelationPresenter) :
    Function1<Int?, Unit> {
    override fun invoke(t: Int?) {
        if (presenter.isAttach && null != t) {
            presenter.view!!.uploadProgress(t)
        }
    }
}
