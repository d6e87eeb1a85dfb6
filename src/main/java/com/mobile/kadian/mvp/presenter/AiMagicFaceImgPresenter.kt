/*
 * Presenter bound to AiMagicFaceImgContract.View through RxPresenter, keeping an API handle,
 * paging state and optional permission helper; its class body declares no methods.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.Api
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.mvp.contract.AIFaceTemplateContract
import com.mobile.kadian.mvp.contract.AiMagicFaceImgContract
import com.tbruyelle.rxpermissions2.RxPermissions

class AiMagicFaceImgPresenter :
    RxPresenter<AiMagicFaceImgContract.View>(),
    AIFaceTemplateContract.Presenter<AiMagicFaceImgContract.View> {
    /**
     * Must be assigned before first use, or access throws.
     */
    private lateinit var api: Api
    private val pageCount = 10 //每页显示数量
    /**
     * Pages count from 1.
     */
    private var currentPage = 1
    protected var permissions: RxPermissions? = null

}
