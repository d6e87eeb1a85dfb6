/*
 * Declares the contract between a screen and its presenter for the face effects: cartoon, gender
 * swap and age change. Each Presenter request takes an image string, and the View has a success
 * callback that gets a FaceAgeBean for each request.
 */
package com.mobile.kadian.mvp.contract

import androidx.fragment.app.FragmentActivity

import com.mobile.kadian.http.bean.FaceAgeBean
import com.mobile.kadian.mvp.presenter.BasePresenter
import com.mobile.kadian.mvp.view.BaseView

/**
 *
 * @description  AI超脸模式 的底部模板页面接口
 *
 */
class AiMagicFaceImgContract {
    interface View : BaseView<Any?> {
        /**
         * Nullable, so callers must cope with the view having no activity.
         */
        fun getViewContext(): FragmentActivity?
        fun cartoonSuc(data: FaceAgeBean)
        fun genderSuccess(data: FaceAgeBean)
        fun changeTimeSuccess(data: FaceAgeBean)
    }

    interface Presenter<T : BaseView<*>> : BasePresenter<T> {
        fun cartoon(image: String)
        fun gender(image: String, gender: String)
        /**
         * Takes age first and image second, which is the reverse of gender's order.
         */
        fun changeTime(age: String, image: String)
    }

}
