/*
 * Presenter for the face-swap template preview screen: it loads template pages, reads gold and
 * free-use counts, fetches popups and banner details, records usage statistics, opens the gallery,
 * camera and pickers, and runs the face-swap job. The job encodes a local photo as Base64, creates
 * a server task, then polls for its result while a countdown runs. attachView must run before any
 * request method, because it sets api and the database observable that most methods dereference
 * with !!. swappingType selects which family of template endpoints is called. Results reach the
 * view through the contract interface, usually after an isAttach check, and each subscription is
 * registered with addDisposable.
 */
package com.mobile.kadian.mvp.presenter

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import cn.nt.lib.analytics.NTAnalytics

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.mobile.kadian.App
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import com.mobile.kadian.base.http.exception.ExceptionHandle
import com.mobile.kadian.base.rx.SchedulerUtils
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CollectBean
import com.mobile.kadian.bean.SelectConfig
import com.mobile.kadian.bean.enu.TargetType
import app.database2.FaceDatabase
import app.db.local.LocalDaoProvider
import data.entity.TemplateUnlockEntity
import com.mobile.kadian.http.Api
import com.mobile.kadian.http.HttpManager
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.mvp.contract.AIFaceSwappingTemplatePreviewContract
import com.mobile.kadian.ui.activity.ImageSelectUI
import com.mobile.kadian.ui.activity.SelectActivity
import com.mobile.kadian.ui.activity.VideoTrimmerActivity
import app.files.BitmapUtil
import com.mobile.kadian.util.FileUtil
import app.files.ImageEngine2
import com.mobile.kadian.util.KtUtil
import com.mobile.kadian.util.PermissionUtil2
import ki.AnalyticsEvent
import com.mobile.kadian.util.UMEventUtil
import com.mobile.kadian.util.sp.SPUtil
import com.mobile.kadian.view.bean.BgRectF
import com.yalantis.ucrop.UCrop

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit

class AIFaceSwappingTemplatePreviewPresenter : RxPresenter<AIFaceSwappingTemplatePreviewContract.View>(), AIFaceSwappingTemplatePreviewContract.Presenter<AIFaceSwappingTemplatePreviewContract.View> {
    companion object {
        /**
         * A decoded photo whose width or height is over 500 is rescaled within 500x500 before
         * upload. A photo of 400x300 is sent at its decoded size.
         */
        private const val IMAGE_MAX_WIDTH = 500
        /**
         * 200 * 1024 = 204800, passed as a long to compressToBase64 as the size limit for the
         * encoded upload.
         */
        private const val IMAGE_MAX_SIZE = 200 * 1024
        /**
         * FileProvider.getUriForFile looks this authority up among the app's declared providers
         * and throws IllegalArgumentException if it is not declared.
         */
        private const val FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider"
    }

    var choosePosition = -1
    /**
     * 1 selects the image endpoints and 2 the double endpoints; every other value, including the
     * default 0, selects the plain template endpoints. The statistics calls also send it to the
     * server.
     */
    private var swappingType = 0
    /**
     * Holds the polling subscription created in delayTask, so that the countdown from startTimer
     * can end the polling through stopAiFetcher.
     */
    private var aiDispose: Disposable? = null
    /**
     * Stays null until attachView runs. Every request uses api!!, so calling a request method
     * before attachView throws NullPointerException on the caller's thread.
     */
    private var api: Api? = null
    /**
     * The DAO is obtained on first access, which happens when attachView calls
     * fetchDataFromDatabase().
     */
    private val templateUnlockDao: LocalDaoProvider by lazy { FaceDatabase.getDatabase().templateUnlockDao() }
    /**
     * Set once in attachView and reused by each getReal* method, which zips it with a network
     * request; before attachView the !! in those methods throws.
     */
    private var fetchDataFromDatabase: Observable<List<TemplateUnlockEntity>>? = null
    private var timerDispose: Disposable? = null
    /**
     * Read in attachView with the defaults "Organic" and "" and sent with both checkIsWatchAd
     * requests, including the one inside mergeGoldAndFreeNum.
     */
    private var media_source: String? = null
    private var campaign: String? = null

    /**
     * Affects only the requests built after this call. countPreview takes its own swappingType
     * argument for event selection and does not change this field.
     */
    fun setSwappingType(swappingType: Int) {
        this.swappingType = swappingType
    }

    /**
     * A null response or a not-ok status becomes a CodedException. For a null response both the
     * code and the message are null.
     */
    private val activityPopupMapper = Function<BaseResponse<List<PopuBean>>?, ObservableSource<List<PopuBean>?>> { response: BaseResponse<List<PopuBean>>? ->
        if (response != null && response.isOk()) {
            // A null or empty result still counts as success here; activityPopup's consumer then
            // turns a null list into getPopupInfoFailed.
            return@Function RxPresenter.createObservable<List<PopuBean>?>(response.result)
        } else {
            return@Function Observable.error(CodedException(response?.status, response?.msg))
        }
    }

    /**
     * The "1" passed to popup is sent as given. A list goes to getPopupInfo. A null list, a failed
     * status or a network error all end in getPopupInfoFailed.
     */
    fun activityPopup() {
        addDisposable(api!!.popup("1")
            .flatMap(activityPopupMapper)
            .compose(commonObserableScheduler<List<PopuBean>?>())
            .subscribe(Consumer { list: List<PopuBean>? ->
                if (!isAttach()) return@Consumer
                // Only null is treated as failure; an empty list is passed on to getPopupInfo.
                if (null != list) {
                    getView()?.getPopupInfo(list)
                } else {
                    getView()?.getPopupInfoFailed()
                }
            }, Consumer { throwable: Throwable? ->
                if (!isAttach()) return@Consumer
                getView()?.getPopupInfoFailed()
            }, Action { isAttach() }))
    }

    /**
     * Runs three steps in order: check that art fonts are open, then skip the count for VIP users
     * or fetch the free template count, then report to the view. give_num, mid and tid are
     * forwarded to freeTemplateNum unchanged and default to 0.
     */
    fun getArtTask(give_num: Int = 0, mid: Int = 0, tid: Int = 0) {
        if (isAttach()) getView()?.showLoading("")
        // Only the isOk flag of the first response is kept. A false flag becomes a CodedException
        // with code "-1", which the error consumer checks to call artFontUnEnable instead of
        // showError.
        val complex = api!!.artFontGetTask().map { it.isOk }.concatMap { isOpen: Boolean ->
            if (!isOpen) {
                return@concatMap Observable.error<Boolean>(CodedException("-1", App.getInstance().getString(R.string.str_system_fonts_no)))
            } else {
                return@concatMap RxPresenter.createObservable(isOpen)
            }
        }.flatMap {
            // A VIP user never reaches freeTemplateNum. A local CheckWatchAdBean with ad_num -1000
            // is emitted instead, and the success consumer reads that value to call artFontEnable.
            if (LoginLogic.isVip()) {
                val value = CheckWatchAdBean()
                value.ad_num = -1000
                return@flatMap RxPresenter.createObservable(value)
            } else {
                return@flatMap api!!.freeTemplateNum(give_num, mid, tid).flatMap {
                    // A null or non-ok count response fails with the server's status and message;
                    // for a null response both are null.
                    if (it != null && it.isOk()) {
                        return@flatMap RxPresenter.createObservable(it.result)
                    } else {
                        return@flatMap Observable.error<CheckWatchAdBean?>(CodedException(it?.status, it?.msg))
                    }
                }
            }
        }

        // The success consumer does not hide the loading indicator; the completion Action does
        // this after the single item.
        addDisposable(complex.compose(commonObserableScheduler<CheckWatchAdBean>()).subscribe(Consumer {
            if (isAttach()) {
                // -1000 is the value set for VIP users above. Any other count goes to
                // freeTemplateNumSuccess.
                if (it.ad_num == -1000) {
                    getView()?.artFontEnable()
                } else {
                    getView()!!.freeTemplateNumSuccess(it)
                }
            }
        }, Consumer {
            if (isAttach()) {
                getView()?.loadingComplete()
                // Font-closed failures go to artFontUnEnable; every other failure shows the text
                // from getErrorMsg.
                if (it is CodedException && it.code == -1) {
                    getView()?.artFontUnEnable()
                } else
                    getView()?.showError(getErrorMsg(it))
            }
        }, Action {
            if (isAttach()) {
                getView()?.loadingComplete()
            }
        }))
    }

    /**
     * Refreshes the stored login data. Only status "1" with a non-null result is saved, and the
     * analytics VIP flag is then set to 1 or 0 from the refreshed state. Failures are ignored and
     * leave the stored data unchanged.
     */
    fun fetchUserInfo() {
        addDisposable(api!!.getUserInfo()
            .compose(commonObserableScheduler())
            .subscribe(Consumer {
                if (isAttach()) {
                    if (it.status == "1" && it.result != null) {
                        LoginLogic.saveLoginData(it.result!!)
                        NTAnalytics.setVip(if (LoginLogic.isVip()) 1 else 0)
                    }
                }
            }, Consumer {}, Action {}))
    }

    /**
     * Zips the gold request (type goldType) with the free-count request (type 9). The view gets a
     * single MergedData only when both succeed; if either fails, the zip fails and the error is
     * shown through ExceptionHandle. click is passed through to the view.
     */
    fun mergeGoldAndFreeNum(goldType: Int, click: Boolean) {
        // 获取金币的Observable
        val goldResult = api!!.gold(goldType.toString()).flatMap {
            if (it != null && it.isOk()) {
                return@flatMap RxPresenter.createObservable(it.result)
            } else {
                return@flatMap Observable.error<CurrentGoldBean>(
                        CodedException(
                                it?.status,
                                it?.msg
                        )
                )
            }
        }
        // 获取免费次数的Observable
        var freeNumResult: Observable<CheckWatchAdBean> =
                api!!.checkIsWatchAd(
                        9,
                        media_source,
                        campaign
                ).flatMap {
                    if (it != null && it.isOk()) {
                        return@flatMap RxPresenter.createObservable(it.result)
                    } else {
                        return@flatMap Observable.error<CheckWatchAdBean>(
                                CodedException(
                                        it?.status,
                                        it?.msg
                                )
                        )
                    }
                }


        // zip pairs the first item of each source, so a result needs both responses. The order in
        // which the responses arrive does not matter.
        val mergedResult = Observable.zip(
                goldResult, freeNumResult,
                BiFunction<CurrentGoldBean, CheckWatchAdBean, MergedData> { goldResult, freeResult ->
                    MergedData(goldResult, freeResult)
                }
        )
        // Unlike most methods here, loading is shown without an isAttach check.
        getView()?.showLoading("")

        // Uses SchedulerUtils.ioToMain instead of commonObserableScheduler, and the consumers do
        // not check isAttach.
        addDisposable(mergedResult.compose(SchedulerUtils.ioToMain())
                .subscribe(Consumer { mergedData ->
                    getView()?.mergeGoldAndFreeNum(mergedData, click)
                }, Consumer {
                    getView()?.loadingComplete()
                    getView()?.showError(ExceptionHandle.handleException(it))
                }, Action {
                    // With click true, completion leaves the loading indicator showing; only the
                    // error path hides it. With click false, completion hides it.
                    if (!click) getView()?.loadingComplete()
                }))
    }

    /**
     * 获取积分
     * */
    fun getGoldNumCreate(type: Int) {
        // Success does not hide loading here; the completion Action is empty, so only the error
        // path calls loadingComplete.
        if (isAttach()) {
            getView()!!.showLoading("")
        }
        addDisposable(api!!.gold(type.toString()).flatMap {
            if (it != null && it.isOk()) {
                return@flatMap RxPresenter.createObservable(it.result)
            } else {
                return@flatMap Observable.error<CurrentGoldBean>(CodedException(it?.status, it?.msg))
            }
        }.compose(commonObserableScheduler<CurrentGoldBean>()).subscribe(Consumer { t: CurrentGoldBean ->
            if (!isAttach()) return@Consumer
            // The second argument is fixed to true. getGoldNum passes its caller's isClickMake
            // instead.
            getView()!!.getGoldNum(t, true)
        }, Consumer { throwable: Throwable ->
            if (!isAttach()) return@Consumer
            getView()!!.loadingComplete()
            getView()!!.showError(
                    getErrorMsg(
                            throwable
                    )
            )
        }, Action {}))
    }

    /**
     * 获取积分
     * */
    fun getGoldCreate(type: Int) {
        // Same request and handling as getGoldNumCreate: success reports with true, and loading is
        // cleared only on error.
        if (isAttach()) {
            getView()!!.showLoading("")
        }
        addDisposable(api!!.gold(type.toString()).flatMap {
            if (it != null && it.isOk()) {
                return@flatMap RxPresenter.createObservable(it.result)
            } else {
                return@flatMap Observable.error<CurrentGoldBean>(CodedException(it?.status, it?.msg))
            }
        }.compose(commonObserableScheduler<CurrentGoldBean>()).subscribe(Consumer { t: CurrentGoldBean ->
            if (!isAttach()) return@Consumer
            getView()!!.getGoldNum(t, true)
        }, Consumer { throwable: Throwable ->
            if (!isAttach()) return@Consumer
            getView()!!.loadingComplete()
            getView()!!.showError(
                    getErrorMsg(
                            throwable
                    )
            )
        }, Action {}))
    }


    /**
     * 获取积分
     * */
    fun getGoldNum(type: Int, isClickMake: Boolean) {
        if (isAttach()) {
            getView()!!.showLoading("")
        }
        addDisposable(api!!.gold(type.toString()).flatMap {
            if (it != null && it.isOk()) {
                return@flatMap RxPresenter.createObservable(it.result)
            } else {
                return@flatMap Observable.error<CurrentGoldBean>(CodedException(it?.status, it?.msg))
            }
        }.compose(commonObserableScheduler<CurrentGoldBean>()).subscribe(Consumer { t: CurrentGoldBean ->
            if (!isAttach()) return@Consumer
            getView()!!.getGoldNum(t, isClickMake)
        }, Consumer { throwable: Throwable ->
            if (!isAttach()) return@Consumer
            getView()!!.loadingComplete()
            getView()!!.showError(
                    getErrorMsg(
                            throwable
                    )
            )
        }, Action {
            if (isAttach()) getView()!!.loadingComplete()
        }))
    }

    /**
     * A null response is not turned into an error here, unlike freeTemplateNumMapper; it is handed to
     * createObservable as null. A response that is present but not ok fails with the server status
     * and message.
     */
    private val checkIsWatchAdMapper = Function<BaseResponse<CheckWatchAdBean>?, ObservableSource<CheckWatchAdBean?>> { response: BaseResponse<CheckWatchAdBean>? ->
        if (null != response) {
            // A null response reaches the line after this block and is emitted as a null bean
            // instead of failing.
            if (response.isOk()) {
                return@Function RxPresenter.createObservable(response.result)
            }
            return@Function Observable.error<CheckWatchAdBean?>(
                    CodedException(
                            response.status,
                            response.msg
                    )
            )
        }
        return@Function RxPresenter.createObservable(null)
    }

    /**
     * type, media_source and campaign go to the server. Any failure calls checkWatchAdFail without
     * a message.
     */
    fun checkIsWatchAd(type: Int) {
        if (isAttach()) {
            getView()!!.showLoading("")
        }
        addDisposable(api!!.checkIsWatchAd(type, media_source, campaign)
            .flatMap(checkIsWatchAdMapper)
            .compose(commonObserableScheduler<CheckWatchAdBean?>())
            .subscribe(Consumer { entity: CheckWatchAdBean? ->
                if (!isAttach()) return@Consumer
                // entity can be null when checkIsWatchAdMapper received a null response.
                getView()!!.checkWatchAdSuccess(entity)
            }, Consumer { throwable: Throwable ->
                if (!isAttach()) return@Consumer
                getView()!!.loadingComplete()
                getView()!!.checkWatchAdFail()
            }, Action {
                if (isAttach()) getView()!!.loadingComplete()
            }))
    }

    /**
     * Parameters default to 0 and are sent as given. Every failure, including a null response
     * turned into an error by freeTemplateNumMapper, ends in freeTemplateNumFail.
     */
    fun freeTemplateNum(give_num:Int = 0, mid:Int=0, tid:Int=0) {
        if (isAttach()) {
            getView()!!.showLoading("")
        }
        addDisposable(api!!.freeTemplateNum(give_num, mid, tid)
            .flatMap(freeTemplateNumMapper)
            .compose(commonObserableScheduler<CheckWatchAdBean?>())
            .subscribe(Consumer { entity: CheckWatchAdBean? ->
                if (!isAttach()) return@Consumer
                getView()!!.freeTemplateNumSuccess(entity)
            }, Consumer { throwable: Throwable ->
                if (!isAttach()) return@Consumer
                getView()!!.loadingComplete()
                getView()!!.freeTemplateNumFail()
            }, Action {
                if (isAttach()) getView()!!.loadingComplete()
            }))
    }

    /**
     * This property is initialised during construction, so it is ready before freeTemplateNum can
     * be called, even though it is declared after that method. A null response fails with null
     * code and message.
     */
    private val freeTemplateNumMapper = Function<BaseResponse<CheckWatchAdBean>?, ObservableSource<CheckWatchAdBean?>?> { response: BaseResponse<CheckWatchAdBean>? ->
        if (null != response && response.isOk()) {
            return@Function RxPresenter.createObservable(response.result)
        } else {
            return@Function Observable.error<CheckWatchAdBean?>(
                    CodedException(
                            response?.status,
                            response?.msg
                    )
            )
        }
    }

    /**
     * 增加观看广告次数
     *
     * @param type 类型
     */
    fun useAdNum(type: Int) {
        addDisposable(api!!.useAdNum(type).flatMap {
            if (it.isOk()) RxPresenter.createObservable<Any>(it.result) else Observable.error<Any>(
                    CodedException(
                            it.status, it.msg
                    )
            )
        }.compose(commonObserableScheduler()).subscribe(Consumer {}, Consumer {}, Action {}))
    }


    /**
     * bannerId!! throws NullPointerException at call time for a null id, before any request is
     * made and after loading may already be showing.
     */
    fun getBannerDetail(bannerId: String?) {
        if (isAttach()) {
            getView()!!.showLoading(getView()!!.getViewContext().resources.getString(R.string.str_loading))
        }
        // A non-ok response fails with the server status and message, which the error consumer
        // shows.
        addDisposable(api!!.getBannerDetail(bannerId!!).flatMap {
            if (it.isOk()) {
                return@flatMap RxPresenter.createObservable<BannerInfoBean>(it.result)
            } else {
                return@flatMap Observable.error<BannerInfoBean>(CodedException(it.status, it.msg))
            }
        }.compose(commonObserableScheduler<BannerInfoBean>()).subscribe(Consumer {
            if (!isAttach()) return@Consumer
            getView()!!.loadingComplete()
            getView()!!.showBannerDetail(it)
        }, Consumer {
            if (!isAttach()) return@Consumer
            getView()!!.loadingComplete()
            getView()!!.showError(getErrorMsg(it))
        }, Action {}
        ))
    }

    /**
     * Builds the request without subscribing; getRealAiTemplate zips it with the database
     * observable. The plain endpoint gets "" as its fourth argument.
     */
    private fun fetchDataFromNetwork(currentPage:Int, pageCount:Int, type:Int): Observable<List<AIFaceTemplateBean>> {
        val complex = when (swappingType) {
            1 -> {
                api!!.getAIFaceTemplatesForImage(currentPage, pageCount, type)
            }

            2 -> {
                api!!.getAIFaceTemplatesForDouble(currentPage, pageCount, type)
            }

            else -> {
                api!!.getAIFaceTemplates(currentPage, pageCount, type, "")
            }
        }.concatMap {
            if (it.isOk()) {
                return@concatMap RxPresenter.createObservable<List<AIFaceTemplateBean>>(it.result)
            } else {
                return@concatMap Observable.error<List<AIFaceTemplateBean>>(CodedException(it.status, it.msg))
            }
        }
        return complex
    }

    /**
     * Note the parameter order: type comes first here, while the public callers take currentPage,
     * pageCount, type. pageCount defaults to 10 and date to null, which is forwarded as null.
     */
    private fun fetchDataFromNetworkDaily(type:Int, currentPage:Int, pageCount:Int = 10, date:String? = null): Observable<DailyNewTemplateBean> {
        val complex = when (swappingType) {
            1 -> {
                api!!.getAIFaceTemplatesForImageDaily(currentPage, pageCount, type, date)
            }

            2 -> {
                api!!.getAIFaceTemplatesForDoubleDaily(currentPage, pageCount, type, date)
            }

            else -> {
                api!!.getAIFaceTemplatesDaily(currentPage, pageCount, type, date)
            }
        }.concatMap {
            if (it.isOk()) {
                return@concatMap RxPresenter.createObservable<DailyNewTemplateBean>(it.result)
            } else {
                return@concatMap Observable.error<DailyNewTemplateBean>(CodedException(it.status, it.msg))
            }
        }
        return complex
    }

    private fun fetchDataFromNetworkSearch(currentPage:Int, pageCount:Int, search:String?): Observable<List<AIFaceTemplateBean>> {
        // search!! throws NullPointerException while the observable is being built, so a null
        // search fails in the caller, not in the stream.
        val complex = api!!.templateSearch(currentPage, pageCount, search!!).concatMap {
            if (it.isOk()) {
                return@concatMap RxPresenter.createObservable<List<AIFaceTemplateBean>>(it.result)
            } else {
                return@concatMap Observable.error<List<AIFaceTemplateBean>>(CodedException(it.status, it.msg))
            }
        }
        return complex
    }

    private fun fetchDataFromNetworkCollect(currentPage:Int, pageCount:Int): Observable<List<AIFaceTemplateBean>> {
        val complex = api!!.faceCollectList(currentPage, pageCount).concatMap {
            if (it.isOk()) {
                return@concatMap RxPresenter.createObservable<List<AIFaceTemplateBean>>(it.result)
            } else {
                return@concatMap Observable.error<List<AIFaceTemplateBean>>(CodedException(it.status, it.msg))
            }
        }
        return complex
    }

    private fun fetchDataFromNetworkBanner(currentPage:Int, pageCount:Int, bid:Int): Observable<List<AIFaceTemplateBean>> {
        val complex = api!!.getBannerList(currentPage, pageCount, bid).concatMap {
            if (it.isOk()) {
                return@concatMap RxPresenter.createObservable<List<AIFaceTemplateBean>>(it.result)
            } else {
                return@concatMap Observable.error<List<AIFaceTemplateBean>>(CodedException(it.status, it.msg))
            }
        }
        return complex
    }


     /**
      * Shares its name with the property above. Calls with parentheses reach this function; bare
      * uses reach the property that attachView fills with its result.
      */
     private fun fetchDataFromDatabase(): Observable<List<TemplateUnlockEntity>> {
        return templateUnlockDao.queryAllUnlockTemplate()
    }

    /**
     * zip waits for the first template page and the first database emission, then keeps only the
     * page; the unlock entities are dropped. Empty or null pages go to loadEmpty and errors to
     * loadError, unlike getAIFaceTemplate, which uses showError for both.
     */
    fun getRealAiTemplate(currentPage:Int, pageCount:Int, type:Int) {
        val complex = fetchDataFromNetwork(currentPage, pageCount, type)
        // Throws NullPointerException if attachView has not yet stored the database observable.
        val first = fetchDataFromDatabase!!
        addDisposable(Observable.zip(complex, first,
                BiFunction<List<AIFaceTemplateBean>, List<TemplateUnlockEntity>, List<AIFaceTemplateBean>> { list, _ -> list })
                .compose(commonObserableScheduler())
                .subscribe(Consumer {
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                        if(null == it || it.isEmpty()) {
                            getView()!!.loadEmpty(App.getInstance().getString(R.string.str_data_no_more))
                        } else {
                            getView()!!.loadMoreEnd(it)
                        }
                    }
                }, Consumer {
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                        getView()!!.loadError(getErrorMsg(it))
                    }
                }, Action {}))
    }

    /**
     * The same swappingType routing as fetchDataFromNetwork, without the database zip. An empty or
     * null page shows str_data_no_more through showError.
     */
    fun getAIFaceTemplate(currentPage:Int, pageCount:Int, type:Int) {
        val complex = when (swappingType) {
            1 -> {
                api!!.getAIFaceTemplatesForImage(currentPage, pageCount, type)
            }

            2 -> {
                api!!.getAIFaceTemplatesForDouble(currentPage, pageCount, type)
            }

            else -> {
                api!!.getAIFaceTemplates(currentPage, pageCount, type, "")
            }
        }
        addDisposable(complex.flatMap {
            // A null response fails with null code and message, as in the mappers above.
            if (it != null && it.isOk()) {
                return@flatMap RxPresenter.createObservable<List<AIFaceTemplateBean>>(it.result)
            } else {
                return@flatMap Observable.error<List<AIFaceTemplateBean>>(CodedException(it?.status, it?.msg))
            }
        }.compose(commonObserableScheduler())
            .subscribe(Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    if(null == it || it.isEmpty()) {
                        getView()!!.showError(App.getInstance().getString(R.string.str_data_no_more))
                    } else {
                        getView()!!.loadMoreEnd(it)
                    }
                }
            }, Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    getView()!!.showError(getErrorMsg(it))
                }
            }))
    }

    /**
     * The search text goes to fetchDataFromNetworkSearch, which throws on null. The result then
     * follows the same zip and loadEmpty or loadError handling as getRealAiTemplate.
     */
    fun getRealAiTemplateSearch(currentPage:Int, pageCount:Int, type:Int, search:String?) {
        val complex = fetchDataFromNetworkSearch(currentPage, pageCount, search)
        val first = fetchDataFromDatabase!!
        addDisposable(Observable.zip(complex, first,
                BiFunction<List<AIFaceTemplateBean>, List<TemplateUnlockEntity>, List<AIFaceTemplateBean>> { list, _ -> list })
            .compose(commonObserableScheduler())
            .subscribe(Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    if(null == it || it.isEmpty()) {
                        getView()!!.loadEmpty(App.getInstance().getString(R.string.str_data_no_more))
                    } else {
                        getView()!!.loadMoreEnd(it)
                    }
                }
            }, Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    getView()!!.loadError(getErrorMsg(it))
                }
            }, Action {}))
    }

    /**
     * The search variant without the database zip. A null or empty result passes through and ends
     * in showError with str_data_no_more.
     */
    fun getAIFaceTemplate(currentPage:Int, pageCount:Int, type:Int, search:String?) {
        addDisposable(api!!.templateSearch(currentPage, pageCount, search!!).flatMap {
            if (it.isOk()) {
                if (it.result != null && it.result!!.isNotEmpty()) {
                    return@flatMap RxPresenter.createObservable<List<AIFaceTemplateBean>>(it.result!!.filter { true })
                } else {
                    return@flatMap RxPresenter.createObservable<List<AIFaceTemplateBean>>(it.result)
                }
            } else {
                return@flatMap Observable.error<List<AIFaceTemplateBean>>(
                        CodedException(
                                it.status,
                                it.msg
                        )
                )
            }
        }.compose(commonObserableScheduler()).subscribe(
                Consumer {
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                        if (null == it || it.isEmpty()) {
                            getView()!!.showError(App.getInstance().getString(R.string.str_data_no_more))
                        } else {
                            getView()!!.loadMoreEnd(it)
                        }
                    }
                }, Consumer {
            if (isAttach()) {
                getView()!!.loadingComplete()
                getView()!!.showError(getErrorMsg(it))
            }
        }, Action {})
        )
    }

    /**
     * Loads the user's collected templates. The zip with the unlock table only delays delivery
     * until both have emitted; the entities are not used.
     */
    fun getRealAIFaceCollectTemplate(currentPage:Int, pageCount:Int) {
        val complex = fetchDataFromNetworkCollect(currentPage, pageCount)
        val first = fetchDataFromDatabase!!
        addDisposable(Observable.zip(complex, first,
                BiFunction<List<AIFaceTemplateBean>, List<TemplateUnlockEntity>, List<AIFaceTemplateBean>> { list, _ -> list })
            .compose(commonObserableScheduler())
            .subscribe(Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    if(null == it || it.isEmpty()) {
                        getView()!!.loadEmpty(App.getInstance().getString(R.string.str_data_no_more))
                    } else {
                        getView()!!.loadMoreEnd(it)
                    }
                }
            }, Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    getView()!!.loadError(getErrorMsg(it))
                }
            }, Action {}))
    }

    /**
     * Collection list without the database zip; empty results and errors are both reported through
     * showError.
     */
    fun getAIFaceCollectTemplate(currentPage:Int, pageCount:Int) {
        addDisposable(api!!.faceCollectList(currentPage, pageCount).flatMap {
            if (it.isOk()) {
                return@flatMap RxPresenter.createObservable<List<AIFaceTemplateBean>>(it.result)
            } else {
                return@flatMap Observable.error<List<AIFaceTemplateBean>>(
                    CodedException(
                        it.status,
                        it.msg
                    )
                )
            }
        }.compose(commonObserableScheduler()).subscribe(
            Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    if (null == it || it.isEmpty()) {
                        getView()!!.showError(App.getInstance().getString(R.string.str_data_no_more))
                    } else {
                        getView()!!.loadMoreEnd(it)
                    }
                }
            }, Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    getView()!!.showError(getErrorMsg(it))
                }
            }, Action {})
        )
    }

    /**
     * Templates of banner bid, zipped with the unlock table; the rest follows getRealAiTemplate.
     */
    fun getRealAIFaceBannerTemplate(currentPage:Int, pageCount:Int, bid:Int) {
        val complex = fetchDataFromNetworkBanner(currentPage, pageCount, bid)
        val first = fetchDataFromDatabase!!
        addDisposable(Observable.zip(complex, first,
                BiFunction<List<AIFaceTemplateBean>, List<TemplateUnlockEntity>, List<AIFaceTemplateBean>> { list, _ -> list })
            .compose(commonObserableScheduler())
            .subscribe(Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    if(null == it || it.isEmpty()) {
                        getView()!!.loadEmpty(App.getInstance().getString(R.string.str_data_no_more))
                    } else {
                        getView()!!.loadMoreEnd(it)
                    }
                }
            }, Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    getView()!!.loadError(getErrorMsg(it))
                }
            }, Action {}))
    }

    /**
     * Banner templates without the database zip; empty results and errors go to showError.
     */
    fun getAIFaceBannerTemplate(currentPage:Int, pageCount:Int, bid:Int) {
        addDisposable(api!!.getBannerList(currentPage, pageCount, bid).flatMap {
            if (it.isOk()) {
                return@flatMap RxPresenter.createObservable<List<AIFaceTemplateBean>>(it.result)
            } else {
                return@flatMap Observable.error<List<AIFaceTemplateBean>>(
                    CodedException(
                        it.status,
                        it.msg
                    )
                )
            }
        }.compose(commonObserableScheduler()).subscribe(
            Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    if (null == it || it.isEmpty()) {
                        getView()!!.showError(App.getInstance().getString(R.string.str_data_no_more))
                    } else {
                        getView()!!.loadMoreEnd(it)
                    }
                }
            }, Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    getView()!!.showError(getErrorMsg(it))
                }
            }, Action {})
        )
    }

    /**
     * Daily variant: zips one DailyNewTemplateBean with the unlock table and keeps the bean. date
     * is forwarded as given, null by default.
     */
    fun getRealAiTemplateDaily(currentPage:Int, pageCount:Int, type:Int, date:String? = null) {
        val complex = fetchDataFromNetworkDaily(type, currentPage, pageCount, date)
        val first = fetchDataFromDatabase!!
        addDisposable(Observable.zip(complex, first,
                BiFunction<DailyNewTemplateBean, List<TemplateUnlockEntity>, DailyNewTemplateBean> { bean, _ -> bean })
            .compose(commonObserableScheduler())
            .subscribe(Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    // A bean whose list is null does not count as empty: null?.isEmpty() == true
                    // is false, so it reaches loadMoreDailyEnd. Only a null bean or an empty list
                    // reaches loadEmpty.
                    if(null == it || it.list?.isEmpty() == true) {
                        getView()!!.loadEmpty(App.getInstance().getString(R.string.str_data_no_more))
                    } else {
                        getView()!!.loadMoreDailyEnd(it)
                    }
                }
            }, Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    getView()!!.loadError(getErrorMsg(it))
                }
            }, Action {}))
    }

    /**
     * Repeats the daily routing of fetchDataFromNetworkDaily inline, without the database zip.
     * Empty results and errors go to showError.
     */
    fun getAiTemplateDaily(currentPage:Int, pageCount:Int, type:Int, date:String? = null) {
        val observable = when (swappingType) {
            1 -> {
                api!!.getAIFaceTemplatesForImageDaily(currentPage, pageCount, type, date)
            }

            2 -> {
                api!!.getAIFaceTemplatesForDoubleDaily(currentPage, pageCount, type, date)
            }

            else -> {
                api!!.getAIFaceTemplatesDaily(currentPage, pageCount, type, date)
            }
        }.concatMap {
            if (it.isOk()) {
                return@concatMap RxPresenter.createObservable<DailyNewTemplateBean>(it.result)
            } else {
                return@concatMap Observable.error<DailyNewTemplateBean>(CodedException(it.status, it.msg))
            }
        }
        addDisposable(observable.compose(commonObserableScheduler())
            .subscribe(Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    // The same null-list rule as in getRealAiTemplateDaily: a bean with a null
                    // list goes to loadMoreDailyEnd.
                    if (null == it || it.list?.isEmpty() == true) {
                        getView()!!.showError(App.getInstance().getString(R.string.str_data_no_more))
                    } else {
                        getView()!!.loadMoreDailyEnd(it)
                    }
                }
            }, Consumer {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    getView()!!.showError(getErrorMsg(it))
                }
            }, Action {}))
    }

    /**
     * Signal used while polling: delayTask emits it for server status "0", its doOnError skips it,
     * and retryWhen receives it to decide whether to subscribe again.
     */
    class AIFaceRunningException @JvmOverloads constructor(message: String? = null) : Exception(message)

    /**
     * Opens the gallery for a single video. The first result's available path, the cut limit
     * (default 10 * 1000), type, style and template go in a bundle to VideoTrimmerActivity with
     * request code 1000.
     */
    fun selectVideo(maxCutTime:Long = 10 * 1000, type: String = "4", style: String? = "anime", templateBean: AIFaceTemplateBean?) {
        /**
         * With no view or context, nothing is opened and the call returns silently.
         */
        getView()?.getViewContext()?.let {
            PictureSelector.create(it)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(ImageEngine2.createGlideEngine())
                .setMaxSelectNum(1) // 最大选择数量
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // A cancelled picker, an empty result or an empty path opens nothing.
                        if (!result.isNullOrEmpty()) {
                            val path = result[0].availablePath
                            if (!path.isNullOrEmpty()) {
                                val bundle = Bundle()
                                bundle.putString("path", path)
                                bundle.putLong("max_cut_time", maxCutTime)
                                bundle.putString("type", type)
                                bundle.putString("style", style)
                                // A template that is not Serializable is stored as null instead of
                                // throwing.
                                bundle.putSerializable("template", templateBean as? Serializable)
                                LoginLogic.jump(it, VideoTrimmerActivity::class.java, bundle, true, 1000)
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        }
    }

    /**
     * The permission callback emits a single onNext and never completes. The granted result opens
     * ImageSelectUI with request code type, without crop or face check. A denial offers a
     * dialog that leads to the app's settings page.
     */
    fun onSelectImage(type: Int) {
        addDisposable(Observable.create<Boolean> { emitter ->
            PermissionUtils.permission(
                *PermissionConfig.getReadPermissionArray(getView()!!.getViewContext(), SelectMimeType.ofImage()
                )
            ).callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    emitter.onNext(true)
                }

                override fun onDenied() {
                    emitter.onNext(false)
                }
            }).request()
        }.subscribe(Consumer { isAllGranted: Boolean ->
            if (isAttach()) {
                if (isAllGranted) {
                    val bundle = Bundle()
                    bundle.putBoolean("need_crop", false)
                    bundle.putBoolean("need_has_face", false)
                    // The cast requires the view's context to be an Activity; otherwise
                    // ClassCastException is thrown here. type becomes the request code for the
                    // result.
                    LoginLogic.jump(getView()!!.getViewContext() as Activity, ImageSelectUI::class.java, bundle, true, type)
                } else {
                    // Tapping the button closes the dialog and opens the app's details settings
                    // page, where the storage permission can be granted.
                    AlertDialog.Builder(getView()!!.getViewContext()).setTitle(App.getInstance().getString(R.string.str_tip)).setMessage(App.getInstance().getString(R.string.str_permission_storage)).setPositiveButton(App.getInstance().getString(R.string.commom_sure)) { dialog: DialogInterface, which: Int -> dialog.dismiss()
                        AppUtils.launchAppDetailsSettings() }.show()
                }
            }
        }, Consumer { }))
    }

    /**
     * Asks for the CAMERA permission first. Only a grant reaches toTakePicture; a denial ends
     * without any message.
     */
    fun takePicture(file: File?, type: Int) {
        PermissionUtil2.checkPermission(getView()?.getViewContext(), "android.permission.CAMERA") {
            isAllGranted: Boolean ->
            if (isAllGranted) {
                toTakePicture(file, type)
            }
        }
    }

    /**
     * The argument picks the analytics event: 1, 2 and 0 each map to one event, and other values
     * send none. The server statistic uses the field this.swappingType instead, with action code
     * 0.
     */
    fun countPreview(templateBean: AIFaceTemplateBean?, swappingType: Int) {
        templateBean?.let {
            if(1 == swappingType) {
                UMEventUtil.single(getView()!!.getViewContext(), AnalyticsEvent.home_2_preview)
            } else if(2 == swappingType) {
                UMEventUtil.single(getView()!!.getViewContext(), AnalyticsEvent.home_4_preview)
            } else if(0 == swappingType) {
                UMEventUtil.single(getView()!!.getViewContext(), AnalyticsEvent.home_1_preview)
            }
            // The three arguments and the empty callback are passed to KtUtil.onStatisEveryDay
            // unchanged.
            KtUtil.onStatisEveryDay(
                    "frequency_watch_third", "last_day_watch_third", 3
            ) {}
            // Statistics calls ignore both success and failure. Only a non-null templateBean sends
            // one.
            addDisposable(api!!.aiFaceStatistics(
                it.id,
                0,
                this.swappingType
            ).compose(commonObserableScheduler()).subscribe(Consumer {}, Consumer {}))
        }
    }

    /**
     * Same statistic call as countPreview with action code 1 and the field swappingType.
     */
    fun countUse(templateBean: AIFaceTemplateBean?) {
        templateBean?.let {
            addDisposable(api!!.aiFaceStatistics(
                    it.id,
                    1,
                    swappingType
            ).compose(commonObserableScheduler()).subscribe(Consumer {}, Consumer {}))
        }
    }

    /**
     * Same statistic call with action code 3.
     */
    fun countMade(templateBean: AIFaceTemplateBean?) {
        templateBean?.let {
            addDisposable(api!!.aiFaceStatistics(
                    it.id,
                    3,
                    swappingType
            ).compose(commonObserableScheduler()).subscribe(Consumer {}, Consumer {}))
        }
    }

    /**
     * Null ids are sent as "". The result and a non-ok status are not reported to the view.
     */
    fun templateMakeLog(mid: String?, tid: String?) {
        addDisposable(api!!.templateMakeLog(
                mid.orEmpty(),
                tid.orEmpty()
        ).concatMap {
            if (it.isOk()) {
                return@concatMap RxPresenter.createObservable<Any>(it.result)
            } else {
                return@concatMap Observable.error<Any>(CodedException(it.status, it.msg))
            }
        }.compose(commonObserableScheduler()).subscribe(Consumer {}))
    }

    /**
     * Opens the system camera and writes the photo into file through a FileProvider URI; the
     * result comes back to the view's context with request code type.
     */
    private fun toTakePicture(file: File?, type: Int) {
        // 指定开启系统相机的Action
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // 0后置 1前置
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        // These extras ask for the front camera; only camera apps that read them honour them.
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        // With no activity able to handle ACTION_IMAGE_CAPTURE, the view shows
        // str_tip_install_camera instead.
        if (intent.resolveActivity(getView()!!.getViewContext().packageManager) != null) {
            val uri: Uri?
            if (file != null) {
                uri = FileProvider.getUriForFile(getView()!!.getViewContext(), FILE_PROVIDER_AUTHORITY, file)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                // Needs a non-null file. Without one there is no output URI, and
                // str_fail_open_camera is shown instead.
                getView()!!.getViewContext().startActivityForResult(intent, type)
            } else {
                getView()!!.showError(App.getInstance().getString(R.string.str_fail_open_camera))
            }
        } else {
            getView()!!.showError(App.getInstance().getString(R.string.str_tip_install_camera))
        }
    }

    /**
     * Countdown shown during polling. intervalRange emits maxSecond + 2 ticks, one per second,
     * starting at once. For maxSecond 50 it emits ticks 0 to 51, shown as 50s down to 0s and then
     * 0s once more. After the last tick it completes, stops the timer and the poll, and hides
     * loading.
     */
    private fun startTimer(maxSecond: Int) {
        // Clearing any earlier countdown first means only one timer updates the view at a time.
        stopTimer()
        timerDispose = Observable.intervalRange(0, (maxSecond + 2).toLong(), 0, 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (isAttach()) {
                        // max(..., 0) keeps the last tick, where it is maxSecond + 1, from showing
                        // -1s.
                        getView()!!.showLoadingAPNG(App.getInstance().getString(R.string.str_tip_facing) + "  " + Math.max(maxSecond - it, 0L) + "s")
                    }
                }, Consumer {
                    // A timer error ends the poll as well, so a task is never polled with no
                    // countdown shown.
                    stopTimer()
                    stopAiFetcher()
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                    }
                }, Action {
                    // Completion here means the estimate plus 30 s has passed without a result.
                    // The poll is cancelled and loading hidden, and no error message is shown.
                    stopTimer()
                    stopAiFetcher()
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                    }
                })
        addDisposable(timerDispose!!)
    }

    /**
     * Hands a live timer to removeDisposable and clears the reference so that startTimer can
     * create a new one.
     */
    private fun stopTimer() {
        if (null != timerDispose) {
            if (!timerDispose!!.isDisposed) {
                removeDisposable(timerDispose!!)
                timerDispose = null
            }
        }
    }

    /**
     * Cancels the poll in the same way; stopAiFetcher is called only from the timer's terminal
     * callbacks.
     */
    private fun stopAiFetcher() {
        if (null != aiDispose) {
            if (!aiDispose!!.isDisposed) {
                removeDisposable(aiDispose!!)
                aiDispose = null
            }
        }
    }


    /**
     * Each read of this property starts a new scan of the face folder on the io scheduler; the
     * result goes to onLocalCameraFaceSuccess on the main thread, and any error sends an empty
     * list.
     */
    val localCameraFace: Unit
        get() {
            addDisposable(Observable.create<List<CameraFaceBean>> { emitter ->
                val path: File =
                    File(FileUtil.getAiFacePath())
                val faceList: MutableList<CameraFaceBean> = mutableListOf()
                // A missing folder or an empty listing emits an empty list.
                if (path.isDirectory) {
                    val files = path.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        val localMediaFolderList = files.toMutableList()
                        // Negating the comparison sorts newest first. Files modified at 100 and
                        // 200 come out as 200, then 100.
                        localMediaFolderList.sortWith { t1: File, t2: File -> -java.lang.Long.compare(t1.lastModified(), t2.lastModified()) }
                        val aiFaceImage =
                            SPUtil.getInstance().appPreferences.getString("ai_face_select_image", "")
                        var hasSelected = false
                        localMediaFolderList.forEach {
                            if (it.isFile && it.exists()) {
                                // With no saved choice under "ai_face_select_image", every entry
                                // is added with the constructor's default selection.
                                if (!aiFaceImage.isNullOrEmpty()) {
                                    if (!hasSelected && aiFaceImage == it.path) {
                                        hasSelected = true
                                    }
                                    // Only the file whose path equals the saved choice is marked
                                    // selected.
                                    faceList.add(CameraFaceBean(it.path, aiFaceImage == it.path))
                                } else {
                                    faceList.add(CameraFaceBean(it.path))
                                }
                            }
                        }
                        // If the saved path is missing or matches no file, the newest file becomes
                        // selected, so a non-empty list always has one selected entry. Example:
                        // the saved file was deleted, so faceList[0] is marked.
                        if (!hasSelected && faceList.isNotEmpty()) {
                            faceList[0].isSelected = true
                        }
                    }
                }
                emitter.onNext(faceList)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { localMediaFolderList: List<CameraFaceBean> ->
                if (isAttach()) {
                    getView()!!.onLocalCameraFaceSuccess(localMediaFolderList)
                }
            }, Consumer { throwable ->
                if (isAttach()) {
                    getView()!!.onLocalCameraFaceSuccess(
                        ArrayList()
                    )
                }
            }))
        }

    /**
     * Scans the same folder as localCameraFace but keeps only files that FileUtil.isImgDocument
     * accepts, reads the choice from "ai_face_select_image_a", and reports to
     * onLocalCameraFaceMaterialASuccess. No fallback is selected, so the list can have no selected
     * entry.
     */
    val localCameraAFace: Unit
        get() {
            addDisposable(Observable.create<List<CameraFaceBean>> { emitter ->
                val path: File =
                    File(FileUtil.getAiFacePath())
                val faceList: MutableList<CameraFaceBean> = mutableListOf()
                if (path.isDirectory) {
                    val files = path.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        val localMediaFolderList = files.toMutableList()
                        // Newest first, as in localCameraFace.
                        localMediaFolderList.sortWith { t1: File, t2: File -> -java.lang.Long.compare(t1.lastModified(), t2.lastModified()) }
                        val aiFaceImage =
                            SPUtil.getInstance().appPreferences.getString("ai_face_select_image_a", "")
                        localMediaFolderList.forEach {
                            if (it != null && it.isFile && it.exists() && FileUtil.isImgDocument(it.path)) { // 有些是PNG文件，有些是JPG文件，需要剔除掉其它类型的，比如ZIP
                                if (!aiFaceImage.isNullOrEmpty()) {
                                    faceList.add(CameraFaceBean(it.path, aiFaceImage == it.path))
                                } else {
                                    faceList.add(CameraFaceBean(it.path))
                                }
                            }
                        }
                    }
                }
                emitter.onNext(faceList)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { localMediaFolderList: List<CameraFaceBean> ->
                if (isAttach()) {
                    getView()!!.onLocalCameraFaceMaterialASuccess(localMediaFolderList)
                }
            }, Consumer { throwable ->
                if (isAttach()) {
                    getView()!!.onLocalCameraFaceMaterialASuccess(
                        ArrayList()
                    )
                }
            }))
        }

    /**
     * The B slot: the same scan and image filter as localCameraAFace, with the choice read from
     * "ai_face_select_image_b" and the result sent to onLocalCameraFaceMaterialBSuccess.
     */
    val localCameraBFace: Unit
        get() {
            addDisposable(Observable.create<List<CameraFaceBean>> { emitter ->
                val path: File =
                    File(FileUtil.getAiFacePath())
                val faceList: MutableList<CameraFaceBean> = mutableListOf()
                if (path.isDirectory) {
                    val files = path.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        val localMediaFolderList = files.toMutableList()
                        // Newest first, as in localCameraFace.
                        localMediaFolderList.sortWith { t1: File, t2: File -> -java.lang.Long.compare(t1.lastModified(), t2.lastModified()) }
                        val aiFaceImage =
                            SPUtil.getInstance().appPreferences.getString("ai_face_select_image_b", "")
                        localMediaFolderList.forEach {
                            if (it != null && it.isFile && it.exists() && FileUtil.isImgDocument(it.path)) { // 有些是PNG文件，有些是JPG文件，需要剔除掉其它类型的，比如ZIP
                                if (!aiFaceImage.isNullOrEmpty()) {
                                    // An entry is selected only when its path equals the saved B
                                    // path; no entry is selected otherwise.
                                    faceList.add(CameraFaceBean(it.path, aiFaceImage == it.path))
                                } else {
                                    faceList.add(CameraFaceBean(it.path))
                                }
                            }
                        }
                    }
                }
                emitter.onNext(faceList)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { localMediaFolderList: List<CameraFaceBean> ->
                if (isAttach()) {
                    getView()!!.onLocalCameraFaceMaterialBSuccess(localMediaFolderList)
                }
            }, Consumer { throwable ->
                if (isAttach()) {
                    getView()!!.onLocalCameraFaceMaterialBSuccess(
                        ArrayList()
                    )
                }
            }))
        }

    fun onCropImage(imagePath: String?, mBgRect: BgRectF, resultPath: String?) {
        val width = mBgRect.width()
        val height = mBgRect.height()
        val max = if (width > IMAGE_MAX_WIDTH || height > IMAGE_MAX_WIDTH) {
            Math.max(width, height).toInt()
        } else {
            IMAGE_MAX_WIDTH
        }
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        options.setStatusBarColor(getView()!!.getViewContext().resources.getColor(R.color.colorPrimary))
        options.setCropFrameColor(Color.parseColor("#FF5D5D"))
        options.setToolbarColor(getView()!!.getViewContext().resources.getColor(R.color.colorPrimary))
        options.setCropGridColor(Color.parseColor("#FF5D5D"))
        options.setToolbarCancelDrawable(R.mipmap.icon_home_back)
        options.setToolbarCropDrawable(R.mipmap.icon_home_done)
        options.setToolbarWidgetColor(Color.GRAY)
        options.setHideBottomControls(true)
    }

    /**
     * Fetches one template by id and type and hands it to onAutoFetchTemplateComplete. Loading is
     * hidden on both success and error.
     */
    fun autoFetchVideoTemplate(type: Int, id: Int) {
        if (isAttach()) {
            getView()!!.showLoading(App.getInstance().getString(R.string.str_loading))
        }
        addDisposable(api!!.tenfaceInfo(id, type).flatMap {
            if (it.isOk()) {
                // An ok response with no template is turned into a CodedException "-1" carrying
                // the str_common_empty text; the user sees that text through showError.
                if (it.result == null) {
                    return@flatMap Observable.error<AIFaceTemplateBean>(
                            CodedException(
                                    "-1",
                                    App.getInstance().getString(R.string.commom_empty)
                            )
                    )
                } else {
                    return@flatMap RxPresenter.createObservable<AIFaceTemplateBean>(it.result)
                }
            } else {
                return@flatMap Observable.error<AIFaceTemplateBean>(CodedException(it.status, it.msg))
            }
        }.compose(commonObserableScheduler()).subscribe(Consumer {
            if (isAttach()) {
                getView()!!.loadingComplete()
                getView()!!.onAutoFetchTemplateComplete(it)
            }
        }, Consumer {
            if (isAttach()) {
                getView()!!.loadingComplete()
                getView()!!.showError(getErrorMsg(it))
            }
        }, Action {}))
    }

    /**
     * Order matters: the base class stores the view first, then the API, the attribution values
     * and the database query are prepared for later requests. Re-attaching replaces the database
     * observable with a fresh query.
     */
    override fun attachView(view: AIFaceSwappingTemplatePreviewContract.View) {
        super.attachView(view)
        api = HttpManager.getInstance().provideApi()
        media_source = SPUtils.getInstance().getString("media_source", "Organic")
        campaign = SPUtils.getInstance().getString("campaign", "")
        fetchDataFromDatabase = fetchDataFromDatabase()
    }

    override fun dettachView() {
        super.dettachView()
    }

    /**
     * Toggles the collect state of template tid. handleCollect receives true only when is_collect
     * is 1, so a null result counts as not collected. A failure only hides loading and shows no
     * message.
     */
    fun faceCollect(tid:Int, mid:Int, bid:Int) {
        // Called without an isAttach check, so a call with no view attached throws here.
        getView()!!.showLoading("")
        addDisposable(api!!.faceCollect(tid, mid, bid).flatMap {
            if (it.isOk()) {
                return@flatMap RxPresenter.createObservable<CollectBean>(it.result)
            } else {
                return@flatMap Observable.error<CollectBean>(CodedException(it.status, it.msg))
            }
        }.compose(commonObserableScheduler<CollectBean>()).subscribe(Consumer {
            if (!isAttach()) return@Consumer
            getView()!!.loadingComplete()
            getView()!!.handleCollect(it != null && 1 == it.is_collect, true)
        }, Consumer {
            if (!isAttach()) return@Consumer
            getView()!!.loadingComplete()
        }, object : Action {
            override fun run() {}
        }))
    }


    /**
     * 再次上传
     */
    fun uploadAgain() {
        // After permission for all media types is granted, opens SelectActivity for one item (mode
        // 3, no GIF, video cut target) with request code 1000. A denial does nothing.
        PermissionUtil2.checkPermission(getView()?.getViewContext(), PermissionUtil2.PermissionResult { isAllGranted: Boolean ->
            if (isAllGranted) {
                val config = SelectConfig.Builder()
                    .mode(3)
                    .maxCount(1)
                    .hasGif(false)
                    .fromType(TargetType.TARGET_VIDEP_CUT.value)
                    .jumpDirect(true)
                    .build()
                val bundle = Bundle()
                bundle.putSerializable("EXTRA_KEY_CONFIG", config)
                LoginLogic.jump(getView()!!.getViewContext() as Activity, SelectActivity::class.java, bundle, true, 1000)
            }
        }, *PermissionConfig.getReadPermissionArray(getView()?.getViewContext(), SelectMimeType.ofAll()))
    }

    /**
     * 删除自定义
     */
    private val deleteResultMapper = Function<Boolean?, ObservableSource<Boolean?>> { deleted: Boolean? ->
        if (null != deleted) {
            if (deleted) {
                return@Function RxPresenter.createObservable(deleted)
            }
            return@Function Observable.error<Boolean?>(CodedException("", App.getInstance().getString(R.string.str_fail_delete_custom_stencil)))
        }
        // As the last expression of the lambda this is its value, so a null flag also fails.
        Observable.error<Boolean?>(CodedException("", App.getInstance().getString(R.string.str_fail_delete_custom_stencil)))
    }

    /**
     * The server's message is dropped by map { it.isOk }, so every failed delete shows the generic
     * text from deleteResultMapper. On success the view gets the caller's type back.
     */
    fun deleteUserTemplateInfo(id: String, type: Int) {
        if (isAttach()) {
            getView()!!.showLoading(App.getInstance().getString(R.string.str_loading))
        }
        addDisposable(api!!.delUserTemplate(id)
                .map { it.isOk }
                .flatMap(deleteResultMapper)
                .compose(commonObserableScheduler<Boolean?>())
                .subscribe(Consumer { aBoolean: Boolean? ->
                    if (!isAttach()) return@Consumer
                    getView()!!.deleteUserTemplate(type)
                }, Consumer { throwable: Throwable ->
                    if (!isAttach()) return@Consumer
                    getView()!!.showError(getErrorMsg(throwable))
                    getView()!!.loadingComplete()
                }, Action {
                    if (isAttach()) getView()!!.loadingComplete()
                }))
    }

    /**
     * 自定义详情
     */
    private val userTemplateInfoMapper = Function<BaseResponse<TemplateUploadBean>?, ObservableSource<TemplateUploadBean?>> { templateUploadBeanBaseResponse: BaseResponse<TemplateUploadBean>? ->
        if (null != templateUploadBeanBaseResponse) {
            if (templateUploadBeanBaseResponse.isOk()) {
                return@Function RxPresenter.createObservable(templateUploadBeanBaseResponse.result)
            }
            return@Function Observable.error<TemplateUploadBean?>(CodedException(templateUploadBeanBaseResponse.status, templateUploadBeanBaseResponse.msg))
        }
        Observable.error<TemplateUploadBean?>(CodedException("", App.getInstance().getString(R.string.str_data_error)))
    }

    /**
     * Success passes the bean, which may be null, to customTemplateInfo without hiding loading;
     * only the error path calls loadingComplete.
     */
    fun userTemplateInfo() {
        if (isAttach()) {
            getView()!!.showLoading("")
        }
        addDisposable(api!!.userTemplateInfo().flatMap(userTemplateInfoMapper).compose(commonObserableScheduler<TemplateUploadBean?>()).subscribe(Consumer { templateUploadBean: TemplateUploadBean? ->
            if (isAttach()) {
                getView()!!.customTemplateInfo(templateUploadBean)
            }
        }, Consumer { t: Throwable ->
            if (isAttach()) {
                getView()!!.showError(getErrorMsg(t))
                getView()!!.loadingComplete()
            }
        }, Action {}))
    }

    /**
     * Swaps the face at facePath into the template: the photo goes up as Base64 (scaled to
     * IMAGE_MAX_WIDTH and compressed to IMAGE_MAX_SIZE, as in onAiArtFaceSwapping), the face task
     * is created, and its result is polled until the video URL is ready; the view then gets
     * toSwappingResultAct. is_give keeps the API's default, so the server decides the charge.
     */
    fun onAiFaceSwapping(facePath: String?, projectId: String?, modelId: String?) {
        if (isAttach()) {
            // The normal loader is hidden before the APNG loader is shown, so only one indicator
            // is visible.
            getView()?.loadingComplete()
            getView()?.showLoadingAPNGHideBottom(App.getInstance().getString(R.string.ai_face_swapping))
        }
        addDisposable(Observable.create<String> { emitter ->
            val bitmap: Bitmap? = BitmapUtil.decodeBitmapCorrectOri(facePath)
            // An unreadable or missing image fails at once with image_no_exist, before any request
            // is made.
            if (!BitmapUtil.isBitmapEnable(bitmap)) {
                emitter.onError(CodedException("-1", App.getInstance().resources.getString(R.string.image_no_exist)))
            } else {
                // A 1000x800 photo is over 500 on both sides and is rescaled by
                // decodeAbsSizeBitmap; a 500x500 photo is not over the limit and is kept as
                // decoded.
                val compress =
                    if (bitmap!!.width > IMAGE_MAX_WIDTH || bitmap.height > IMAGE_MAX_WIDTH) {
                        BitmapUtil.decodeAbsSizeBitmap(bitmap, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true)
                    } else {
                        bitmap
                    }
                val base64 = BitmapUtil.compressToBase64(compress, IMAGE_MAX_SIZE.toLong(), true)
                // An empty Base64 result fails with image_deal_with_fail instead of sending an
                // empty image.
                if (!TextUtils.isEmpty(base64)) {
                    emitter.onNext(base64)
                    emitter.onComplete()
                } else {
                    emitter.onError(CodedException("-1", App.getInstance().resources.getString(R.string.image_deal_with_fail)))
                }
            }
        }.concatMap { api!!.createFaceTask(it, projectId.orEmpty(), modelId.orEmpty()) }
            .concatMap {
                // The result poll is keyed on the job id, so a task without one counts as failed.
                if (it.isOk() && it.result != null && !TextUtils.isEmpty(it.result.jobId)) {
                    RxPresenter.createObservable<AIFaceTaskBean>(it.result)
                } else {
                    Observable.error<AIFaceTaskBean>(CodedException(it.status, it.msg))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { task -> delayTask(task) }, Consumer {
                if (isAttach()) {
                    getView()?.loadingComplete()
                    getView()?.showError(getErrorMsg(it))
                }
            }, Action { }))
    }

    /**
     * Waits the server's estimate, then polls resultFace every 3 s while the task is still
     * running. The countdown allows 30 s past the estimate before it stops the polling.
     */
    private fun delayTask(task: AIFaceTaskBean) {
        if (isAttach()) {
            getView()?.showLoadingAPNG(App.getInstance().getString(R.string.str_tip_facing))
        }
        // A negative estimate is clamped to 0, so polling starts at once and the countdown runs 30
        // s.
        val waitSeconds = Math.max(task.estimatedProcessTime, 0)
        // For an estimate of 20 s the countdown gets 50, so the poll ends after about 51 s if no
        // URL arrives.
        startTimer(waitSeconds + 30)
        // cache() keeps the finished timer. When retryWhen subscribes again, delaySubscription
        // sees the cached completion at once, so only the first request waits the estimate.
        val firstWait = Observable.timer(waitSeconds.toLong(), TimeUnit.SECONDS).cache()
        // The subscription is kept in aiDispose so that the countdown's end can cancel it through
        // stopAiFetcher.
        aiDispose = Observable.just(waitSeconds)
            .delaySubscription(firstWait)
            .concatMap { api!!.resultFace(task.jobId) }
            .concatMap {
                // Success needs an ok status, a result and a non-empty URL. An ok response without
                // a URL whose status is not "0" fails with the server's status and message.
                if (it.isOk() && it.result != null && !TextUtils.isEmpty(it.result.url)) {
                    RxPresenter.createObservable(it.result)
                } else if (TextUtils.equals(it.status, "0")) {
                    // Status "0" means the task is still running: poll again.
                    Observable.error(AIFaceRunningException())
                } else {
                    Observable.error(CodedException(it.status, it.msg))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // A running task is retried below; any other error ends the polling here.
                if (it !is AIFaceRunningException) {
                    // On a real failure the countdown is stopped first, so its completion cannot
                    // hide loading a second time.
                    stopTimer()
                    if (isAttach()) {
                        getView()?.loadingComplete()
                        getView()?.showError(getErrorMsg(it))
                    }
                }
            }
            .retryWhen(RetryOnRunningTransformer)
            .subscribe(Consumer { result ->
                stopTimer()
                if (isAttach()) {
                    getView()?.loadingComplete()
                    getView()?.toSwappingResultAct(result.url, task.jobId)
                }
            }, Consumer {
                stopTimer()
                if (isAttach()) {
                    getView()?.loadingComplete()
                    getView()?.showError(getErrorMsg(it))
                }
            }, Action { })
        addDisposable(aiDispose!!)
    }

    /**
     * Submits an art face-swap task for imgPath with the template's ids. Unlike onAiFaceSwapping
     * it does not poll; success only calls aiArtTaskSuccess. A null template returns without
     * showing loading.
     */
    fun onAiArtFaceSwapping(imgPath:String?, mCurTemplate: AIFaceTemplateBean?) {
        if (mCurTemplate == null) {
            return
        }

        if (isAttach()) {
            getView()?.showLoading("")
        }
        val tId = mCurTemplate.projectId
        val mId = mCurTemplate.modelId
        val templateVip = mCurTemplate.is_vip
        // These three image arguments and the two literals below are sent as empty strings.
        val imgAUrl = ""
        val negImgAUrl = ""
        val imgBUrl = ""
        addDisposable(Observable.create<String> { emitter ->
            val bitmap: Bitmap? = BitmapUtil.decodeBitmapCorrectOri(imgPath)
            // Same decode, 500-pixel rescale and Base64 steps as onAiFaceSwapping, with the same
            // error texts.
            if (!BitmapUtil.isBitmapEnable(bitmap)) {
                emitter.onError(CodedException("-1", App.getInstance().resources.getString(R.string.image_no_exist)))
            } else {
                val compress =
                    if (bitmap!!.width > IMAGE_MAX_WIDTH || bitmap.height > IMAGE_MAX_WIDTH) {
                        BitmapUtil.decodeAbsSizeBitmap(bitmap, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true)
                    } else {
                        bitmap
                    }
                val base64 = BitmapUtil.compressToBase64(compress, IMAGE_MAX_SIZE.toLong(), true)
                if (!TextUtils.isEmpty(base64)) {
                    emitter.onNext(base64)
                    emitter.onComplete()
                } else {
                    emitter.onError(CodedException("-1", App.getInstance().resources.getString(R.string.image_deal_with_fail)))
                }
            }
        }.concatMap {
            // 非会员且模板收费时按收费任务提交
            val is_face = if (!LoginLogic.isVip() && (templateVip == null || templateVip != 0)) {
                // Worked cases: a non-VIP user with is_vip 1 or null sends 1; a non-VIP user with
                // is_vip 0 sends 0; a VIP user always sends 0.
                1
            } else {
                0
            }
            api!!.createFaceTaskForImage(
                    it,
                    imgAUrl,
                    negImgAUrl,
                    imgBUrl,
                    "",
                    "",
                    tId,
                    mId,
                    is_face
            )
        }
                .concatMap {
                    // A non-ok response fails with the server's status and message. The task bean
                    // is not used further.
                    if (it.isOk()) {
                        RxPresenter.createObservable<AIFaceTaskBean>(it.result)
                    } else {
                        Observable.error<AIFaceTaskBean>(CodedException(it.status, it.msg))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (isAttach()) {
                        getView()?.aiArtTaskSuccess()
                    }
                }, Consumer {
                    if (isAttach()) {
                        getView()?.loadingComplete()
                        getView()?.showError(getErrorMsg(it))
                    }
                }, Action {
                    // Completion after the single task hides the loading indicator; success itself
                    // does not.
                    if (isAttach()) {
                        getView()?.loadingComplete()
                    }
                }))
    }
}
