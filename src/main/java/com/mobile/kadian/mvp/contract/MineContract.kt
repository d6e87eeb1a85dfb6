/*
 * Declares the profile screen's roles: Presenter requests for user info, gold balance, local
 * faces, collections, message count, feedback, logout and cache clearing, with results reported
 * through View callbacks. Most Model calls return an Observable of HttpResult, but deleteMaterial
 * yields the remaining list directly, without that wrapper.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.CollectNumBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.OssFormarBean
import com.mobile.kadian.http.bean.UserBean
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

interface MineContract {
    interface View: IView {
        fun getUserInfo(userBean: UserBean)
        fun getGoldNum(bean: CurrentGoldBean)
        /**
         * The out projection lets a list of any CameraFaceBean subtype be passed.
         */
        fun getLocalCameraFace(result: List<out CameraFaceBean>)
        fun onDeleteComplete(result: List<out CameraFaceBean>)
        fun getCollectNum(bean: CollectNumBean)
        fun msgCount(result: Int)
        fun feedbackSuccess()
        fun logOut()
        fun clearCacheSuccess()
    }

    interface Presenter: IPresenter<View> {
        fun getUserInfo()
        fun getGoldNum()
        fun getLocalCameraFace()
        fun deleteMaterial(result: List<out CameraFaceBean>)
        fun getCollectNum()
        fun msgCount()
        /**
         * Only getOssKey2, which takes a HashMap, and sendAsk exist on the Model. bugReport takes
         * images before ask, while sendAsk takes ask before images, so arguments must be matched
         * by name.
         */
        fun getOssKey(paths: List<String>, ask: String)
        fun bugReport(images: String, ask: String)
        /**
         * logOut, clearCache and getLocalCameraFace have no Model method in this contract.
         */
        fun logOut()
        fun clearCache()
    }

    interface Model: IModel {
        fun getUserInfo(): Observable<HttpResult<UserBean>>
        fun getGoldNum(): Observable<HttpResult<CurrentGoldBean>>
        fun deleteMaterial(result: List<out CameraFaceBean>): Observable<List<CameraFaceBean>>
        fun getCollectNum(): Observable<HttpResult<CollectNumBean>>
        fun msgCount(): Observable<HttpResult<Int>>
        fun getOssKey2(param: HashMap<String, String>): Observable<HttpResult<OssFormarBean>>
        fun sendAsk(ask: String, images: String): Observable<HttpResult<String>>
    }
}
