/*
 * Builds an upload-success callback that passes the URL, type and typeId to realsCreate while the
 * presenter is attached.
 */
package com.mobile.kadian.mvp.presenter

import com.orhanobut.logger.Logger

internal fun AIArtRelationPresenter.uploadCreate(
    type: Int,
    typeId: String
): (String?) -> Unit = { url ->
    if (isAttach) {
        //上传成功开始请求服务器
        Logger.wtf(url!!)
        realsCreate(type, typeId, url)
    }
}
