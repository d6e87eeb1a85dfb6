/*
 * Declares empty View, Presenter and Model roles; the Presenter is still typed on this View.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView

interface LightShadowContract {
    interface View: IView {}
    interface Presenter: IPresenter<View> {}
    interface Model: IModel {}
}
