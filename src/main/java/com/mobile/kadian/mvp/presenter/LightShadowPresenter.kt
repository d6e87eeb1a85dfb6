package com.mobile.kadian.mvp.presenter

import app.ai.contract.PlainView
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.mvp.model.LightShadowModel

/**
 * Only binds LightShadowModel; the view type is the plain IView, so no view callbacks are typed.
 */
class LightShadowPresenter : BasePresenter<PlainView, IView>() {
    override fun createModel(): PlainView {
        return LightShadowModel()
    }
}
