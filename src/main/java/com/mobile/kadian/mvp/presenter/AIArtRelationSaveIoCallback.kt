/*
 * Save callback with no emitter: the saved path and the error message are only logged at wtf
 * level.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.util.SaveUtils
import com.orhanobut.logger.Logger

class AIArtRelationSaveIoCallback internal constructor() : SaveUtils.SaveFileCallback {
    override fun getSavePath(path: String) {
        Logger.wtf("保存成功："+path)
    }

    override fun getSaveError(msg: String) {
        Logger.wtf("保存失败："+msg)
    }

}
