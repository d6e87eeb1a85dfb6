/*
 * Builds a callback that passes non-null upload progress to the view while attached.
 */
package com.mobile.kadian.mvp.presenter

internal fun AIArtRelationPresenter.uploadProgress(): (Int?) -> Unit = {
    if (isAttach) {
        if (it != null) {
            view!!.uploadProgress(it)
        }
    }
}
