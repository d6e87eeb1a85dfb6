/*
 * Backs the AI art view with network, image and navigation work: most public methods build an
 * RxJava chain against Api, unwrap the response through a mapper that turns a non-ok status into
 * CodedException, and report to AIArtRelationContract.View, usually after checking isAttach().
 * attachView must run before any request, because it assigns the lateinit api clients, the
 * attribution values and the unlock-record observable. Paged lists share currentPage, or
 * mCurrentPage for anime templates: page-one methods reset it, next-page methods raise it first,
 * and error handlers lower it again. Task polling runs a 0–90% progress timer beside a retrying
 * poll, then a 90–100% ramp, and clearDisposable stops both timers.
 */
package com.mobile.kadian.mvp.presenter

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import cn.nt.lib.analytics.NTAnalytics
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.sdk.open.tiktok.utils.Md5Utils
import com.liulishuo.okdownload.DownloadTask
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.mobile.kadian.App
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent
import app.database2.FaceDatabase
import app.db.local.LocalDaoProvider
import data.entity.TemplateUnlockEntity
import com.mobile.kadian.http.Api
import com.mobile.kadian.http.HttpManager
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.http.bean.AiAnimeConfig
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.AiAvatar3DBean
import com.mobile.kadian.http.bean.AiAvatarModel
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CheckAlbumNumBean
import com.mobile.kadian.http.bean.CheckVideoAnimeBean
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.OssFormarBean
import com.mobile.kadian.http.bean.PhotoAlbumResult
import com.mobile.kadian.http.bean.PhotoAlbumSaveBean
import com.mobile.kadian.http.bean.PhotoAlbumStyleBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.http.bean.VideoAnimeInfoBean
import com.mobile.kadian.http.bean.VideoAnimeRecordBean
import app.error.CodedException
import com.mobile.kadian.http.oss.OssService
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.mvp.contract.AIArtRelationContract
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity
import com.mobile.kadian.ui.activity.ImageSelectUI
import app.files.BitmapUtil
import com.mobile.kadian.util.CosUtil
import com.mobile.kadian.util.FileUtil
import app.files.ImageEngine2
import app.files.NumberUtil
import com.mobile.kadian.util.PermissionUtil2
import com.mobile.kadian.util.SaveUtils
import com.mobile.kadian.util.ToastUtil
import com.mobile.kadian.util.Utils
import com.mobile.kadian.util.download.DownloadManager
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

/**
 * Chains built here are handed to addDisposable from RxPresenter. clearDisposable is overridden so
 * that it also stops the two countdown subscriptions kept in fields.
 */
class AIArtRelationPresenter : RxPresenter<AIArtRelationContract.View>(),
    AIArtRelationContract.Presenter<AIArtRelationContract.View> {
    /**
     * Subscription of the task poll started in delayTask. startTimer's completion passes it to
     * removeDisposable when the countdown runs out before the poll finishes.
     */
    private var aiDispose: Disposable? = null
    /**
     * Subscription of the 0–90% progress countdown from startTimer. stopTimer sets it back to
     * null, and startTimer calls stopTimer first, so only one countdown is tracked at a time.
     */
    private var timerDispose: Disposable? = null
    /**
     * Subscription of the 90–100% ramp from postAfterEvent, cleared by stopAfterEvent.
     */
    private var postAfterDispose: Disposable? = null
    /**
     * Page size sent with the template, album and record list requests. getMyAlbumSaveList sends
     * 50 instead.
     */
    private val pageCount = 10
    /**
     * Shared page counter for the album, album-save, video-anime record and task lists. It is also
     * copied into PageTemplateParam when a preview is opened, so the preview receives whatever
     * page the last list request left here.
     */
    var currentPage: Int = 1
    /**
     * Separate counter raised by pageOneAnime and nextAnimePage. Both getRealAiAnimTemplate and
     * getAiAnimTemplate lower it when a request fails.
     */
    var mCurrentPage: Int = 1
    /**
     * Assigned in attachView. Calling any request method before attachView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: Api
    /**
     * Second client from provideOldPictureApi, used only by downloadImages.
     */
    private lateinit var apiPic: Api
    /**
     * Path of the last JPEG written by getTempPath(). uploadImage reads this field, not the
     * emitted value, when it starts the upload, and passes "" if the field is still null.
     */
    private var dstPath: String? = null

    /**
     * Attribution value loaded once in attachView with the default "Organic", and sent with combos
     * and checkIsWatchAd.
     */
    private var media_source: String? = null
    /**
     * Loaded in attachView with the default "", and sent together with media_source on the same
     * requests.
     */
    private var campaign: String? = null
    /**
     * Shapes both progress curves. With factor 2.0 the output is 1 - (1 - x)^4, so half the time
     * elapsed already gives 0.9375 of the range; in startTimer that is 84 of 90.
     */
    internal val interpolator = DecelerateInterpolator(2.0f)

    companion object {
        // Must match the authority of a FileProvider declared for this app. getUriForFile throws
        // IllegalArgumentException for an authority it cannot find.
        private const val FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider"

        // 图片最大大小
        private const val IMAGE_MAX_SIZE = 200 * 1024

        // 图片最大宽度
        private const val IMAGE_MAX_WIDTH = 500
    }

    /**
     * Calls super.attachView first, then prepares each piece of state that later requests read.
     */
    override fun attachView(view: AIArtRelationContract.View) {
        super.attachView(view)
        // Both clients come from the HttpManager singleton. api serves most requests, and apiPic
        // serves only the image downloads.
        api = HttpManager.getInstance().provideApi()
        apiPic = HttpManager.getInstance().provideOldPictureApi()
        // SPUtils returns the given default when nothing was stored, so on a fresh install
        // media_source is "Organic" and campaign is "".
        media_source = SPUtils.getInstance().getString("media_source", "Organic")
        campaign = SPUtils.getInstance().getString("campaign", "")
        // Assigns the lateinit property from the function of the same name; the call with
        // parentheses resolves to the function. The resulting observable is kept and zipped on
        // every getRealAiAnimTemplate call.
        fetchDataFromDatabase = fetchDataFromDatabase()
    }

    /**
     * Only defers to super. Chains that are already running are not disposed here, which is why
     * their handlers check isAttach() before using the view.
     */
    override fun dettachView() {
        super.dettachView()
    }

    /**
     * Decodes the image with orientation correction and scales it down when either side exceeds
     * 500. It encodes to base64 within IMAGE_MAX_SIZE (200 × 1024 = 204,800 bytes) and sends it as
     * "image" to detectFace. A missing bitmap or empty base64 becomes CodedException "-1", shown
     * through detectFail.
     */
    fun faceDetect(imgPath: String?) {
        view.showLoading(App.getInstance().getString(R.string.str_loading))
        // The create block decodes, scales and compresses, so this work runs on the scheduler set
        // by commonObserableScheduler and not inside the caller.
        addDisposable(Observable.create(ObservableOnSubscribe<String> { emitter ->
            val bitmap = BitmapUtil.decodeBitmapCorrectOri(imgPath)
            if (!BitmapUtil.isBitmapEnable(bitmap)) {
                // The return after onError matters: without it the block would go on to read the
                // width of an unusable bitmap.
                emitter.onError(CodedException("-1", view.viewContext.resources.getString(R.string.image_no_exist)))
                return@ObservableOnSubscribe
            }
            // 大图下将图片压缩到指定大小, 防止OOM
            val bmp = if (bitmap.width > IMAGE_MAX_WIDTH || bitmap.height > IMAGE_MAX_WIDTH) {
                BitmapUtil.decodeAbsSizeBitmap(
                    bitmap,
                    IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH,
                    true
                )
            } else {
                bitmap
            }
            var base64 = BitmapUtil.compressToBase64(bmp, IMAGE_MAX_SIZE.toLong(), true)
            if (!TextUtils.isEmpty(base64)) {
                emitter.onNext(base64)
                emitter.onComplete()
            } else {
                emitter.onError(
                    CodedException(
                        "-1",
                        view.viewContext.resources.getString(R.string.image_deal_with_fail)
                    )
                )
            }
        }).concatMap { obj ->
            val map = HashMap<String, String>()
            // concatMap sees exactly one emission, so each faceDetect call makes exactly one
            // detectFace request.
            map.put("image", obj)
            api.detectFace(map)
        }.compose(RxPresenter.commonObserableScheduler()).subscribe({ result ->
            if (isAttach()) {
                // No mapper sits in this chain, so a non-ok response arrives here and reaches
                // detectFail with the server message instead of going through the error handler.
                // On success, loadingComplete runs here and again in the completion handler.
                view.loadingComplete()
                if (result.isOk) {
                    view.detectSuccess(imgPath)
                } else {
                    view.detectFail(result.msg)
                }

            }
        }, { throwable ->
            if (isAttach()) {
                view.loadingComplete()
                // Covers the CodedException from the create block as well as network failures. The
                // exception message is what the view shows.
                view.detectFail(throwable.message)
            }
        }, {
            if (isAttach()) {
                view.loadingComplete()
            }
        }))
    }

    /**
     * Unwraps an ok response to its result; otherwise fails with the response status and message.
     * goldNumMapper and the other single-value mappers below follow the same rule.
     */
    private val goldNumCreateMapper: Function<BaseResponse<CurrentGoldBean>, ObservableSource<CurrentGoldBean>> =
        object : Function<BaseResponse<CurrentGoldBean>, ObservableSource<CurrentGoldBean>> {
            override fun apply(result: BaseResponse<CurrentGoldBean>): ObservableSource<CurrentGoldBean> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * Same unwrapping as goldNumCreateMapper, used by getGoldNum.
     */
    private val goldNumMapper: Function<BaseResponse<CurrentGoldBean>, ObservableSource<CurrentGoldBean>> =
        object : Function<BaseResponse<CurrentGoldBean>, ObservableSource<CurrentGoldBean>> {
            override fun apply(result: BaseResponse<CurrentGoldBean>): ObservableSource<CurrentGoldBean> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * Calls the view's getGoldNum with true for the flag. The completion handler is empty, so
     * after success this method leaves the loading state to the view; only the error path calls
     * loadingComplete.
     */
    fun getGoldNumCreate(type: String) {
        if (isAttach()) {
            view.showLoading("")
        }
        addDisposable(
            api.gold(type.toString())
                .flatMap(goldNumCreateMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ result ->
                    if (isAttach()) {
                        view.getGoldNum(result, true)
                    }
                }, { e ->
                    if (isAttach()) {
                        view.loadingComplete()
                        view.showError(getErrorMsg(e))
                    }
                }, {
                })
        )
    }

    /**
     * Like getGoldNumCreate, but it forwards isClickMake and dismisses loading on completion.
     */
    fun getGoldNum(type: String, isClickMake: Boolean) {
        if (isAttach()) {
            view.showLoading("")
        }
        addDisposable(
            api.gold(type.toString())
                .flatMap(goldNumMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ result ->
                    if (isAttach()) {
                        view.getGoldNum(result, isClickMake)
                    }
                }, { e ->
                    if (isAttach()) {
                        view.loadingComplete()
                        view.showError(getErrorMsg(e))
                    }
                }, {
                    if (isAttach()) {
                        view.loadingComplete()
                    }
                })
        )
    }

    /**
     * Unlike the other mappers, this one also requires a non-empty combos list and always pairs it
     * with index 0. An ok response with an empty list therefore fails with its own status and
     * message. A null result throws NullPointerException at the !!, and RxJava passes that to the
     * error handler.
     */
    private val photoAlbumCombosMapper: Function<BaseResponse<ComboBeans>, ObservableSource<MemberPresenter.MemberConcatBean>> =
        Function<BaseResponse<ComboBeans>, ObservableSource<MemberPresenter.MemberConcatBean>> { comboBeansBaseResponse ->
            if (comboBeansBaseResponse.isOk && !Utils.isEmptyList(
                    comboBeansBaseResponse.result!!.combos
                )
            ) {
                return@Function RxPresenter.createObservable(
                    MemberPresenter.MemberConcatBean(
                        comboBeansBaseResponse.result!!.combos,
                        0
                    )
                )
            } else {
                return@Function Observable.error(
                    CodedException(
                        comboBeansBaseResponse.status,
                        comboBeansBaseResponse.msg
                    )
                )
            }
        }

    fun getPhotoAlbumCombos(currency: String?) {
        // The local copy shadows the parameter. TextUtils.isEmpty treats both null and "" as
        // empty, so either one becomes "USD".
        var currency = currency
        if (TextUtils.isEmpty(currency)) {
            currency = "USD"
        }
        // Null attribution values are sent as "" through orEmpty(), and the last argument is a
        // fixed "4".
        addDisposable(
            api.combos(currency!!, media_source.orEmpty(), campaign.orEmpty(), "4")
                .concatMap(photoAlbumCombosMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ comboBeansBaseResponse ->
                    if (isAttach()) {
                        // The view receives the combos together with the index 0 set by
                        // photoAlbumCombosMapper.
                        view.loadSuccess(
                            comboBeansBaseResponse.comboBeans,
                            comboBeansBaseResponse.index
                        )
                    }
                }, { e ->
                    if (isAttach()) {
                        view.showError(getErrorMsg(e))
                        view.loadingComplete()
                    }
                }, {
                    if (isAttach()) {
                        view.loadingComplete()
                    }
                })
        )
    }

    /**
     * Loading is shown only for a normal purchase; a recovery call with isRecover true runs
     * without it. The test-user flag is sent as 1 or 0, and null strings are sent as "".
     */
    fun verifyPurchase(
        isRecover: Boolean,
        originalJson: String?,
        payment_module_tag: String?,
        id: String?,
        order_code: String?
    ) {
        if (isAttach() && !isRecover) {
            view.showLoading(view.viewContext.getString(R.string.str_loading))
        }
        addDisposable(
            api.verifyPurchase(
                originalJson.orEmpty(),
                payment_module_tag.orEmpty(),
                id.orEmpty(),
                order_code.orEmpty(),
                if (LoginLogic.isTestUser()) 1 else 0
            )
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ response: BaseResponse<Any> ->
                    if (!TextUtils.isEmpty(response.status)) {
                        // Status handling: "1" shows the success toast and calls payRealSuccess
                        // without dismissing loading. "-1" and "-2" only dismiss loading. Any
                        // other non-empty status toasts the server message, and an empty status
                        // only dismisses loading.
                        if ("1" == response.status) {
                            if (isAttach()) {
                                view.showToast(App.getInstance().getString(R.string.str_pay_suc))
                                view.payRealSuccess()
                            }
                        } else if ("-2" == response.status || "-1" == response.status) {
                            if (isAttach()) {
                                view.loadingComplete()
                            }
                        } else {
                            if (isAttach()) {
                                ToastUtil.showText(response.msg)
                                view.loadingComplete()
                            }
                        }
                    } else {
                        view.loadingComplete()
                    }
                }) { e: Throwable? ->
                    if (isAttach()) {
                        // A network failure only dismisses loading. No message is shown and
                        // payRealSuccess is not called.
                        view.loadingComplete()
                    }
                })
    }

    /**
     * Waits two seconds before asking for user info. concatMap ignores the value 3 from
     * Observable.just.
     */
    fun fetchUserInfo() {
        addDisposable(
            Observable.just(3)
                .delay(
                    2,
                    TimeUnit.SECONDS
                )
                .concatMap { ignored: Int? -> api.getUserInfo() }
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ userBeanBaseResponse: BaseResponse<UserBean> ->
                    if (isAttach() && "1" == userBeanBaseResponse.status && userBeanBaseResponse.result != null) {
                        // Only status "1" with a result saves the login data and reports the VIP
                        // flag to analytics. Any other response reaches neither showBindDialog nor
                        // onMarketDone, and completion just dismisses loading.
                        LoginLogic.saveLoginData(userBeanBaseResponse.result)
                        NTAnalytics.setVip(if (LoginLogic.isVip()) 1 else 0)
                        if (!LoginLogic.isAccountBind()) {//未绑定账号，弹窗提示
                            view.showBindDialog()
                        } else {
                            view.onMarketDone()
                        }
                    }
                }, { throwable: Throwable? ->
                    if (isAttach()) {
                        view.loadingComplete()
                        // A failed request still calls onMarketDone, so the caller's flow
                        // continues even without fresh user data.
                        view.onMarketDone()
                    }
                }) {
                    if (isAttach()) {
                        view.loadingComplete()
                    }
                }
        )
    }

    /**
     * Passes the whole response through unchanged, so videoAnimeInfo inspects the status itself
     * instead of failing on a non-ok status.
     */
    private val videoAnimeInfoMapper: Function<BaseResponse<VideoAnimeInfoBean>, ObservableSource<BaseResponse<VideoAnimeInfoBean>>> =
        object : Function<BaseResponse<VideoAnimeInfoBean>, ObservableSource<BaseResponse<VideoAnimeInfoBean>>> {
            override fun apply(result: BaseResponse<VideoAnimeInfoBean>): ObservableSource<BaseResponse<VideoAnimeInfoBean>> {
                return RxPresenter.createObservable(result)
            }
        }

    /**
     * There are three outcomes. An ok response with a non-empty url gives videoAnimeInfo, status
     * "0" gives videoAnimeInfoMaking, and everything else, including network errors, gives
     * videoAnimeInfoFail.
     */
    fun videoAnimeInfo(jobId: String) {
        addDisposable(api.videoAnimeInfo(jobId)
            .flatMap(videoAnimeInfoMapper)
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe({ result ->
                if (result.isOk && !TextUtils.isEmpty(result.result.url)) {
                    view.videoAnimeInfo(result.result)
                } else if (result.status == "0") {
                    view.videoAnimeInfoMaking()
                } else {
                    view.videoAnimeInfoFail()
                }
            }, { throwAble ->
                view.videoAnimeInfoFail()
            }, {

            }))
    }

    /**
     * Success consumer for recordPayLog; it discards the response.
     */
    private val ignorePayLogResult: Consumer<BaseResponse<Any>> =
        Consumer { t -> }

    /**
     * All three arguments must be non-null; a null one throws NullPointerException before any
     * request. Success results are dropped by ignorePayLogResult.
     */
    fun recordPayLog(order_code: String?, err_code: String?, err_msg: String?) {
        // The error handler and the completion handler only dismiss loading, so nothing is
        // reported to the user in either case.
        addDisposable(
            api.recordPayLog(order_code!!, err_code!!, err_msg!!)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe(ignorePayLogResult, { e ->
                    if (isAttach()) {
                        view.loadingComplete()
                    }
                }, {
                    if (isAttach()) {
                        view.loadingComplete()
                    }
                })
        )
    }

    /**
     * combo_id is sent as text through string concatenation, so 12 becomes "12".
     * payment_module_tag must not be null: the !! throws on the calling thread before any request,
     * after loading has already been shown.
     */
    fun applyOrder(combo_id: Int, payment_module_tag: String?, currency: String?) {
        if (isAttach()) {
            view.showLoading("")
        }
        // Shadowing copy. As in getPhotoAlbumCombos, null or "" falls back to "USD".
        var currency = currency
        if (TextUtils.isEmpty(currency)) {
            currency = "USD"
        }
        addDisposable(api.createOrder(
            "" + combo_id,
            payment_module_tag!!,
            "google",
            currency!!,
            if (LoginLogic.isTestUser()) 1 else 0
        )
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe({ order ->
                if (isAttach()) {
                    // An ok response without a result is treated like a failure and shows the
                    // server message. Loading is dismissed on completion in both cases.
                    if (order.isOk && order.result != null) {
                        view.getOrderInfo(order.result)
                    } else {
                        view.showError(order.msg)
                    }
                }
            }, { e ->
                if (isAttach()) {
                    view.loadingComplete()
                    view.showError(getErrorMsg(e))
                }
            }, {
                if (isAttach()) {
                    view.loadingComplete()
                }
            })
        )
    }

    /**
     * Opens the gallery for a single video and routes it by file size. maxCutTime is multiplied by
     * 1024 × 1024 and compared with the file length in bytes. With maxCutTime 50, a file of
     * 52,428,800 bytes or more goes to videoCutting, and a smaller one goes to playSelectedVideo
     * with type and style.
     */
    fun selectVideo(
        maxCutTime: Long,
        type: String = "1",
        style: String? = "anime"
    ) {
        PictureSelector.create(view.viewContext)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(ImageEngine2.createGlideEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result and onCancel both do nothing, so the view gets no callback
                    // when the user backs out.
                    if (!Utils.isEmptyList(result)) {
                        val videoPath = result[0].path
                        // File.length() returns 0 for a path that does not exist. Such a path
                        // therefore goes to playSelectedVideo unless maxCutTime is 0 or below.
                        val file = File(videoPath)
                        if (file.length() >= maxCutTime * 1024 * 1024) {
                            view.videoCutting(style)
                        } else {
                            view.playSelectedVideo(videoPath, type, style)
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Same unwrapping rule as the female mapper below.
     */
    private val realsTypeListMaleMapper: Function<BaseResponse<List<PhotoAlbumStyleBean>>, ObservableSource<List<PhotoAlbumStyleBean>>> =
        object : Function<BaseResponse<List<PhotoAlbumStyleBean>>, ObservableSource<List<PhotoAlbumStyleBean>>> {
            override fun apply(result: BaseResponse<List<PhotoAlbumStyleBean>>): ObservableSource<List<PhotoAlbumStyleBean>> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * Defaults to gender 1 and delivers the list to realsTypeListMale. Errors go to
     * realsTypeListErr, which both genders share.
     */
    fun realsTypeListMale(gender: Int = 1) {
        view?.showPageLoading()
        addDisposable(
            api.realsTypeList(gender)
                .flatMap(realsTypeListMaleMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ config ->
                    if (isAttach()) {
                        view?.realsTypeListMale(config)
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.realsTypeListErr(getErrorMsg(e))
                        view?.loadingComplete()
                    }
                }, {
                    if (isAttach()) {
                        view?.loadingComplete()
                    }
                })
        )
    }

    /**
     * Same unwrapping rule as realsTypeListMaleMapper.
     */
    private val realsTypeListFemaleMapper: Function<BaseResponse<List<PhotoAlbumStyleBean>>, ObservableSource<List<PhotoAlbumStyleBean>>> =
        object : Function<BaseResponse<List<PhotoAlbumStyleBean>>, ObservableSource<List<PhotoAlbumStyleBean>>> {
            override fun apply(result: BaseResponse<List<PhotoAlbumStyleBean>>): ObservableSource<List<PhotoAlbumStyleBean>> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * Mirror of realsTypeListMale with gender 0 and the realsTypeListFemale callback; here
     * showPageLoading is guarded by isAttach().
     */
    fun realsTypeListFemale(gender: Int = 0) {
        if (isAttach()) {
            view?.showPageLoading()
        }
        addDisposable(
            api.realsTypeList(gender)
                .flatMap(realsTypeListFemaleMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ config ->
                    if (isAttach()) {
                        view?.realsTypeListFemale(config)
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.realsTypeListErr(getErrorMsg(e))
                        view?.loadingComplete()
                    }
                }, {
                    if (isAttach()) {
                        view?.loadingComplete()
                    }
                })
        )
    }

    /**
     * Builds a file name from the current time in milliseconds under the album face folder and
     * stores it in dstPath. Two calls within the same millisecond return the same path.
     */
    private fun getTempPath(): String {
        dstPath = FileUtil.getAlbumFacePath() + System.currentTimeMillis() + ".jpg"
        return dstPath!!
    }

    /**
     * 上传头像
     *
     * @param type 类型
     */
    fun uploadImage(type: Int, type_id: String?, head_img: String?) {
        // Flow: decode and downscale as in faceDetect, compress into the byte budget, write a JPEG
        // to a fresh temp path, fetch temporary credentials with getCosTemporary, upload the file,
        // and finally call realsCreate with the uploaded url.
        if (isAttach()) {
            view.showLoading(App.getInstance().getString(R.string.str_loading))
        }

        addDisposable(
            Observable.create(ObservableOnSubscribe<String> { emitter ->
                val bitmap =
                    BitmapUtil.decodeBitmapCorrectOri(head_img)
                if (!BitmapUtil.isBitmapEnable(bitmap)) {
                    emitter.onError(
                        CodedException(
                            "-1",
                            App.getInstance().resources.getString(R.string.image_no_exist)
                        )
                    )
                    return@ObservableOnSubscribe
                }
                // 大图下将图片压缩到指定大小, 防止OOM
                val bmp = if (bitmap.width > IMAGE_MAX_WIDTH || bitmap.height > IMAGE_MAX_WIDTH) {
                    BitmapUtil.decodeAbsSizeBitmap(bitmap, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true)
                } else {
                    bitmap
                }
                // The bytes from compressByQuality are decoded back into a bitmap because
                // ImageUtils.save takes a bitmap. save then encodes it as JPEG again.
                val bytes = ImageUtils.compressByQuality(bmp, IMAGE_MAX_SIZE.toLong(), true)
                val compressedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // Also updates the dstPath field, which the subscriber below reads. Inside the
                // block, this local shadows the field.
                val dstPath = getTempPath()
                if (ImageUtils.save(compressedBitmap, dstPath, Bitmap.CompressFormat.JPEG)) {
                    emitter.onNext(dstPath)
                    emitter.onComplete()
                } else {
                    emitter.onError(
                        CodedException(
                            "-1",
                            App.getInstance().resources.getString(R.string.image_deal_with_fail)
                        )
                    )
                }
            }).concatMap { obj: String? -> api.getCosTemporary() }
                .flatMap(object : Function<BaseResponse<CosTemporaryBean>, ObservableSource<CosTemporaryBean>> {
                    // The concatMap above drops the emitted path, so only the credentials travel
                    // on and the path is taken from dstPath later. A non-ok status fails the chain
                    // with its status and message.
                    override fun apply(stringBaseResponse: BaseResponse<CosTemporaryBean>): ObservableSource<CosTemporaryBean> {
                        if (stringBaseResponse.isOk) {
                            return RxPresenter.createObservable(stringBaseResponse.result)
                        } else {
                            return Observable.error(
                                CodedException(
                                    stringBaseResponse.status,
                                    stringBaseResponse.msg
                                )
                            )
                        }
                    }

                })
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ bean: CosTemporaryBean ->
                    if (isAttach()) {
                        // The upload runs through CosUtil callbacks outside the Rx chain. The
                        // remote name is an MD5 hex digest of the current time plus ".jpg", not
                        // the local file name. On success the url goes to realsCreate; on failure
                        // the message goes to showError and realsCreateFail.
                        CosUtil.uploadFileTemporary(
                            view.viewContext,
                            bean,
                            dstPath ?: "",
                            Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".jpg",
                            { },
                            { url ->
                                realsCreate(type, type_id, url)
                            },
                            { _, message ->
                                if (isAttach()) {
                                    view.showError(message?.message)
                                    view.realsCreateFail(message?.message)
                                    view.loadingComplete()
                                }
                            })
                    }
                }) { e: Throwable? ->
                    if (isAttach()) {
                        // Covers failures before the upload starts: decoding or saving the image,
                        // or the credential request.
                        view.showError(getErrorMsg(e))
                        view?.realsCreateFail(getErrorMsg(e))
                        view.loadingComplete()
                    }
                })
    }

    /**
     * Same unwrapping rule. realsCreate does not use the unwrapped value.
     */
    private val realsCreateMapper: Function<BaseResponse<Any>, ObservableSource<Any>> =
        object : Function<BaseResponse<Any>, ObservableSource<Any>> {
            override fun apply(result: BaseResponse<Any>): ObservableSource<Any> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * Registers the uploaded head image under type and type_id. uploadImage calls it after a
     * successful upload, and it is also public for direct use.
     */
    fun realsCreate(type: Int, type_id: String?, head_img: String?) {
        if (isAttach()) {
            view?.showLoading(App.getInstance().getString(R.string.str_loading))
        }
        addDisposable(
            api.realsCreate(type, type_id, head_img)
                .flatMap(realsCreateMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ config ->
                    if (isAttach()) {
                        // The view callback takes no data; the call itself is the only success
                        // signal.
                        view?.realsCreate()
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.showError(getErrorMsg(e))
                        view?.realsCreateFail(getErrorMsg(e))
                        view?.loadingComplete()
                    }
                }, {
                    if (isAttach()) {
                        view?.loadingComplete()
                    }
                })
        )
    }

    /**
     * Same unwrapping rule as realsCreateMapper.
     */
    private val realFacefusioUseMapper: Function<BaseResponse<Any>, ObservableSource<Any>> =
        object : Function<BaseResponse<Any>, ObservableSource<Any>> {
            override fun apply(result: BaseResponse<Any>): ObservableSource<Any> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * 使用真人模版
     */
    fun realFacefusioUse(real_task_id: Int) {
        // Loading is shown with an empty message. Unlike realsCreate, a failure shows the error
        // but has no dedicated fail callback.
        if (isAttach()) {
            view?.showLoading("")
        }
        addDisposable(
            api.realFacefusioUse(real_task_id)
                .flatMap(realFacefusioUseMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ config ->
                    if (isAttach()) {
                        view?.realFacefusioUse()
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.showError(getErrorMsg(e))
                        view?.loadingComplete()
                    }
                }, {
                    if (isAttach()) {
                        view?.loadingComplete()
                    }
                })
        )
    }

    /**
     * Same unwrapping rule, for the list returned by aiConfig.
     */
    private val aiVideoAnimeConfigMapper: Function<BaseResponse<List<AiAvatar3DBean>>, ObservableSource<List<AiAvatar3DBean>>> =
        object : Function<BaseResponse<List<AiAvatar3DBean>>, ObservableSource<List<AiAvatar3DBean>>> {
            override fun apply(result: BaseResponse<List<AiAvatar3DBean>>): ObservableSource<List<AiAvatar3DBean>> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * Requests the config with the fixed argument "4" and hands the list to animeVideoConfig.
     */
    fun getAiVideoAnimeConfig() {
        if (isAttach()) {
            view?.showLoading("")
        }
        addDisposable(
            api.aiConfig("4")
                .flatMap(aiVideoAnimeConfigMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ config ->
                    if (isAttach()) {
                        view?.animeVideoConfig(config)
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.showError(getErrorMsg(e))
                        view?.loadingComplete()
                    }
                }, {
                    if (isAttach()) {
                        view?.loadingComplete()
                    }
                })
        )
    }

    /**
     * Same unwrapping rule, for popup entries.
     */
    private val activityPopupMapper: Function<BaseResponse<List<PopuBean>>, ObservableSource<List<PopuBean>>> =
        object : Function<BaseResponse<List<PopuBean>>, ObservableSource<List<PopuBean>>> {
            override fun apply(result: BaseResponse<List<PopuBean>>): ObservableSource<List<PopuBean>> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }

        }

    /**
     * Same unwrapping rule, used by getAiAvatarConfig further down.
     */
    private val aiAvatarConfigMapper: Function<BaseResponse<List<AiAvatarModel>>, ObservableSource<List<AiAvatarModel>>> =
        object : Function<BaseResponse<List<AiAvatarModel>>, ObservableSource<List<AiAvatarModel>>> {
            override fun apply(result: BaseResponse<List<AiAvatarModel>>): ObservableSource<List<AiAvatarModel>> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * Runs without any loading state. Every failure, whether a non-ok status or a network error,
     * ends in getPopupInfoFailed, and no error text is shown.
     */
    fun activityPopup() {
        addDisposable(api.popup("1")
            .flatMap(activityPopupMapper)
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe({ result ->
                if (isAttach()) {
                    if (result != null) {
                        view?.getPopupInfo(result)
                    } else {
                        view?.getPopupInfoFailed()
                    }
                }
            }, { e ->
                if (isAttach()) {
                    view?.getPopupInfoFailed()
                }
            }, {

            })
        )
    }

    fun pageOneMyAlbum(isRefresh: Boolean) {
        // Resets currentPage before the request so that getMyAlbum's page-one branches apply.
        currentPage = 1
        getMyAlbum(1, isRefresh)
    }

    fun nextPageMyAlbum() {
        // Raises currentPage before the request, and getMyAlbum lowers it again on failure. With
        // currentPage 3, a failed call leaves it at 3 again, and the next call requests page 4
        // once more.
        currentPage++
        getMyAlbum(currentPage, false)
    }

    fun pageOneVideoAnime(isRefresh: Boolean) {
        // Shares currentPage with the album lists, so a next-page call continues from whatever the
        // last list request left there.
        currentPage = 1
        getVideoAnimeRecord(1, isRefresh)
    }

    fun nextPageVideoAnime() {
        // Same raise-then-undo pattern; getVideoAnimeRecord's error handler lowers the counter
        // again.
        currentPage++
        getVideoAnimeRecord(currentPage, false)
    }

    fun pageOneAlbumSave(reals_id: Int, isRefresh: Boolean) {
        // reals_id is not stored here, so nextPageAlbumSave needs it passed again.
        currentPage = 1
        getMyAlbumSaveList(reals_id, 1, isRefresh)
    }

    fun nextPageAlbumSave(reals_id: Int, isRefresh: Boolean) {
        // Raises currentPage, which getMyAlbumSaveList both sends and uses for its branches.
        currentPage++
        getMyAlbumSaveList(reals_id, currentPage, false)
    }

    /**
     * An ok response with a null or empty list becomes CodedException "-1" carrying the
     * empty-list text. An empty page therefore reaches the subscriber as an error, not as an empty
     * list.
     */
    private val myAlbumSaveListMapper: Function<BaseResponse<List<PhotoAlbumSaveBean>>, ObservableSource<List<PhotoAlbumSaveBean>>> =
        object :
            Function<BaseResponse<List<PhotoAlbumSaveBean>>,
                    ObservableSource<List<PhotoAlbumSaveBean>>> {
            override fun apply(result: BaseResponse<List<PhotoAlbumSaveBean>>): ObservableSource<List<PhotoAlbumSaveBean>> {
                if (result.isOk) {
                    if (result.result != null && !result.result.isEmpty()) {
                        return RxPresenter.createObservable(result.result)
                    } else {
                        return Observable.error(
                            CodedException(
                                "-1",
                                App.getInstance().resources.getString(R.string.commom_empty)
                            )
                        )
                    }
                } else {
                    return Observable.error(
                        CodedException(
                            result.status,
                            result.msg
                        )
                    )
                }
            }
        }

    /**
     * 获取我的相册列表
     */
    fun getMyAlbumSaveList(reals_id: Int, page: Int, isRefresh: Boolean) {
        // The branches test the shared currentPage, not page. Called through pageOneAlbumSave or
        // nextPageAlbumSave they agree, since both set currentPage before the call. Each request
        // asks for 50 items.
        if (currentPage == 1 && !isRefresh && isAttach()) {
            view?.showPageLoading()
        }
        addDisposable(
            api.showRealInfo(page, 50, reals_id)
                .concatMap(myAlbumSaveListMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ templateList ->
                    if (isAttach()) {
                        if (templateList.isEmpty()) {
                            if (currentPage > 1) {
                                view?.showMoreEnd()
                            } else {
                                view?.pageError(App.getInstance().resources.getString(R.string.commom_empty))
                            }
                        } else {
                            if (currentPage > 1) {
                                view?.showMorePhotoAlbumComplete(templateList)
                            } else {
                                view?.showResultPhotoAlbum(templateList)
                            }
                        }
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        // A CodedException whose code equals NumberUtil.strToInt("-1", 0) is how
                        // the mapper's "-1" for an empty page arrives here; on a later page it
                        // means the end of the list. Example: page 3 comes back empty, showMoreEnd
                        // runs, and currentPage drops back to 2.
                        if (e is CodedException && e.code == NumberUtil.strToInt(
                                "-1", 0
                            ) && currentPage > 1
                        ) {
                            view?.showMoreEnd()
                        } else {
                            if (currentPage > 1) {
                                view?.showMoreError(getErrorMsg(e))
                            } else {
                                view?.pageError(getErrorMsg(e))
                            }
                        }
                        // Runs on every handled failure, including page one, where it leaves
                        // currentPage at 0; the next nextPageAlbumSave then requests page 1 again.
                        currentPage--
                    }
                }) { })
    }

    /**
     * Requires a non-null, non-empty list inside PhotoAlbumResult but passes the whole result on,
     * so the view receives the wrapper, not just the list. An empty list becomes CodedException
     * "-1" with the empty text.
     */
    private val myAlbumMapper: Function<BaseResponse<PhotoAlbumResult>, ObservableSource<PhotoAlbumResult>> =
        object : Function<BaseResponse<PhotoAlbumResult>, ObservableSource<PhotoAlbumResult>> {
            override fun apply(result: BaseResponse<PhotoAlbumResult>): ObservableSource<PhotoAlbumResult> {
                if (result.isOk) {
                    if (result.result?.list != null && !result.result.list.isEmpty()) {
                        return RxPresenter.createObservable(result.result)
                    } else {
                        return Observable.error(
                            CodedException(
                                "-1",
                                App.getInstance().resources.getString(R.string.commom_empty)
                            )
                        )
                    }
                } else {
                    return Observable.error(
                        CodedException(
                            result.status,
                            result.msg
                        )
                    )
                }
            }
        }

    /**
     * 获取我的相册列表
     */
    private fun getMyAlbum(page: Int, isRefresh: Boolean) {
        // Uses the page argument for every branch, unlike getMyAlbumSaveList. showPageLoading is
        // skipped when isRefresh is true.
        if (page == 1 && !isRefresh && isAttach()) {
            view?.showPageLoading()
        }
        addDisposable(
            api.showRealList(page, pageCount)
                .concatMap(myAlbumMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ templateList ->
                    if (isAttach()) {
                        if (templateList.list.isEmpty()) {
                            if (page > 1) {
                                view?.showMoreEnd()
                            } else {
                                view?.pageError(App.getInstance().resources.getString(R.string.commom_empty))
                            }
                        } else {
                            if (page > 1) {
                                view?.showMorePhotoAlbumRecordComplete(templateList)
                            } else {
                                view?.showResultPhotoAlbumRecord(templateList)
                            }
                        }
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        // Same empty-page rule: code "-1" on page 2 or later ends paging with
                        // showMoreEnd, while on page one the error text goes to pageError.
                        if (e is CodedException && e.code == NumberUtil.strToInt(
                                "-1", 0
                            ) && page > 1
                        ) {
                            view?.showMoreEnd()
                        } else {
                            if (page > 1) {
                                view?.showMoreError(getErrorMsg(e))
                            } else {
                                view?.pageError(getErrorMsg(e))
                            }
                        }
                        // Undoes the increment made by nextPageMyAlbum. After a failed page one it
                        // leaves currentPage at 0.
                        currentPage--
                    }
                }) { })
    }

    /**
     * Same empty-as-error rule as myAlbumMapper, applied to video anime records.
     */
    private val videoAnimeRecordMapper: Function<BaseResponse<List<VideoAnimeRecordBean>>, ObservableSource<List<VideoAnimeRecordBean>>> =
        object : Function<BaseResponse<List<VideoAnimeRecordBean>>, ObservableSource<List<VideoAnimeRecordBean>>> {
            override fun apply(result: BaseResponse<List<VideoAnimeRecordBean>>): ObservableSource<List<VideoAnimeRecordBean>> {
                if (result.isOk) {
                    if (result.result != null && !result.result.isEmpty()) {
                        return RxPresenter.createObservable(result.result)
                    } else {
                        return Observable.error(
                            CodedException(
                                "-1",
                                App.getInstance().resources.getString(R.string.commom_empty)
                            )
                        )
                    }
                } else {
                    return Observable.error(
                        CodedException(
                            result.status,
                            result.msg
                        )
                    )
                }
            }
        }

    /**
     * Requests pageCount (10) records per page and delivers them to the AiVideoAnime callbacks.
     */
    private fun getVideoAnimeRecord(page: Int, isRefresh: Boolean) {
        if (page == 1 && !isRefresh && isAttach()) {
            view?.showPageLoading()
        }
        addDisposable(
            api.showVideoAnimeRecord(page, pageCount)
                .concatMap(videoAnimeRecordMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ templateList ->
                    if (isAttach()) {
                        if (templateList.isEmpty()) {
                            if (page > 1) {
                                view?.showMoreEnd()
                            } else {
                                view?.pageError(App.getInstance().resources.getString(R.string.commom_empty))
                            }
                        } else {
                            if (page > 1) {
                                view?.showMoreAiVideoAnimeComplete(templateList)
                            } else {
                                view?.showResultAiVideoAnime(templateList)
                            }
                        }
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        // An empty later page ends paging. Other failures go to showMoreError or
                        // pageError, depending on the page.
                        if (e is CodedException && e.code == NumberUtil.strToInt(
                                "-1",
                                0
                            ) && page > 1
                        ) {
                            view?.showMoreEnd()
                        } else {
                            if (page > 1) {
                                view?.showMoreError(getErrorMsg(e))
                            } else {
                                view?.pageError(getErrorMsg(e))
                            }
                        }
                        // Lowers the shared currentPage, undoing nextPageVideoAnime.
                        currentPage--
                    }
                }) { })
    }

    fun pageOne(type: Int, isRefresh: Boolean) {
        // Resets currentPage and loads page one of the task list through getAiTemplate.
        currentPage = 1
        getAiTemplate(type, 1, isRefresh)
    }

    fun nextPage(type: Int, date: String?) {
        // Advances currentPage; getAiTemplate's error handler lowers it again.
        currentPage++
        getAiTemplate(type, currentPage, false)
    }

    fun pageOneAnime(isRefresh: Boolean) {
        // Uses mCurrentPage, so anime template paging advances independently of currentPage.
        mCurrentPage = 1
        getRealAiAnimTemplate(1, isRefresh)
    }

    fun nextAnimePage() {
        // getRealAiAnimTemplate lowers mCurrentPage on failure, so the next call requests the same
        // page again.
        mCurrentPage++
        getRealAiAnimTemplate(mCurrentPage, false)
    }

    /**
     * Success needs an ok status and a non-null result, and loading is dismissed on completion.
     * Any failure dismisses loading and then calls checkVideoAnimeFail.
     */
    fun checkVideoAnime() {
        if (isAttach()) {
            view.showLoading("")
        }
        addDisposable(api.checkVideoAnime()
            .flatMap(object : io.reactivex.rxjava3.functions.Function<BaseResponse<CheckVideoAnimeBean>, ObservableSource<CheckVideoAnimeBean>> {
                @Throws(Throwable::class)
                override fun apply(checkWatchAdBeanBaseResponse: BaseResponse<CheckVideoAnimeBean>): ObservableSource<CheckVideoAnimeBean> {
                    return if (checkWatchAdBeanBaseResponse.isOk && checkWatchAdBeanBaseResponse.result != null) {
                        RxPresenter.createObservable(checkWatchAdBeanBaseResponse.result)
                    } else Observable.error(
                        CodedException(
                            checkWatchAdBeanBaseResponse.status,
                            checkWatchAdBeanBaseResponse.msg
                        )
                    )
                }
            })
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe(object : io.reactivex.rxjava3.functions.Consumer<CheckVideoAnimeBean?> {
                @Throws(Throwable::class)
                override fun accept(checkVideoAnimeBean: CheckVideoAnimeBean?) {
                    if (isAttach()) {
                        view.checkVideoAnimeSuccess(checkVideoAnimeBean)
                    }
                }
            }, io.reactivex.rxjava3.functions.Consumer<Throwable?> {
                if (isAttach()) {
                    view.loadingComplete()
                    view.checkVideoAnimeFail()
                }
            }
            ) {
                if (isAttach()) {
                    view.loadingComplete()
                }
            })
    }

    /**
     * showLoading also controls failure reporting. When it is false, errors reach neither
     * loadingComplete nor checkAlbumNumFail, so a failed check goes unreported. Success goes to
     * checkAlbumNumSuccess either way.
     */
    fun checkReals(showLoading: Boolean = false) {
        if (isAttach() && showLoading) {
            view.showLoading("")
        }
        addDisposable(api.checkReals()
            .flatMap(object : io.reactivex.rxjava3.functions.Function<BaseResponse<CheckAlbumNumBean>, ObservableSource<CheckAlbumNumBean>> {
                @Throws(Throwable::class)
                override fun apply(checkWatchAdBeanBaseResponse: BaseResponse<CheckAlbumNumBean>): ObservableSource<CheckAlbumNumBean> {
                    return if (checkWatchAdBeanBaseResponse.isOk && checkWatchAdBeanBaseResponse.result != null) {
                        RxPresenter.createObservable(checkWatchAdBeanBaseResponse.result)
                    } else Observable.error(
                        CodedException(
                            checkWatchAdBeanBaseResponse.status,
                            checkWatchAdBeanBaseResponse.msg
                        )
                    )
                }
            })
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe(io.reactivex.rxjava3.functions.Consumer<CheckAlbumNumBean?> { checkAlbumNumBean ->
                if (isAttach()) {
                    view.checkAlbumNumSuccess(checkAlbumNumBean)
                }
            }, io.reactivex.rxjava3.functions.Consumer<Throwable?> {
                if (isAttach() && showLoading) {
                    view.loadingComplete()
                    view.checkAlbumNumFail()
                }
            }
            ) {
                if (isAttach() && showLoading) {
                    view.loadingComplete()
                }
            })
    }

    /**
     * Sends type with the attribution values from attachView. An ok response without a result
     * counts as a failure and calls checkWatchAdFail.
     */
    fun checkIsWatchAd(type: Int) {
        if (isAttach()) {
            view.showLoading("")
        }
        addDisposable(api.checkIsWatchAd(type, media_source, campaign)
            .flatMap(object : io.reactivex.rxjava3.functions.Function<BaseResponse<CheckWatchAdBean>, ObservableSource<CheckWatchAdBean>> {
                @Throws(Throwable::class)
                override fun apply(checkWatchAdBeanBaseResponse: BaseResponse<CheckWatchAdBean>): ObservableSource<CheckWatchAdBean> {
                    return if (checkWatchAdBeanBaseResponse.isOk && checkWatchAdBeanBaseResponse.result != null) {
                        RxPresenter.createObservable(checkWatchAdBeanBaseResponse.result)
                    } else Observable.error(
                        CodedException(
                            checkWatchAdBeanBaseResponse.status,
                            checkWatchAdBeanBaseResponse.msg
                        )
                    )
                }
            })
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe(io.reactivex.rxjava3.functions.Consumer<CheckWatchAdBean?> { bean ->
                if (isAttach()) {
                    view.checkWatchAdSuccess(bean)
                }
            }, io.reactivex.rxjava3.functions.Consumer<Throwable?> {
                if (isAttach()) {
                    view.loadingComplete()
                    view.checkWatchAdFail()
                }
            }
            ) {
                if (isAttach()) {
                    view.loadingComplete()
                }
            })
    }

    /**
     * Fire-and-forget: no loading is shown, and the result, error and completion handlers are all
     * empty, so the view never learns about a failed request.
     */
    fun useAdNum(type: Int) {
        addDisposable(api.useAdNum(type)
            .flatMap { response ->
                if (response.isOk) {
                    return@flatMap RxPresenter.createObservable(response.result)
                } else {
                    return@flatMap Observable.error(
                        CodedException(
                            response.status,
                            response.msg
                        )
                    )
                }
            }
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe({ r: Any? -> }, {}) {})
    }

    /**
     * Requests an upload key with file_size and the fixed value "1" for both upload and type, then
     * uploads filePath with it. Loading stays visible until uploadAli reports back.
     */
    fun getOssKey(fileSize: Long, filePath: List<String>) {
        if (isAttach()) {
            view.showLoading(App.getInstance().getString(R.string.str_loading))
        }
        val maps: MutableMap<String, String> =
            HashMap()
        maps["file_size"] = fileSize.toString()
        maps["upload"] = "1"
        maps["type"] = "1"
        addDisposable(api.getOssKey2(maps)
            .flatMap(ossKeyMapper)
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe({ bean: OssFormarBean ->
                uploadAli(
                    filePath,
                    bean
                )
            }, { e ->
                if (isAttach()) {
                    view.loadingComplete()
                    view.showError(getErrorMsg(e))
                }
            }, {})
        )
    }

    /**
     * Same unwrapping rule, for the key bean handed to OssService.
     */
    private val ossKeyMapper: Function<BaseResponse<OssFormarBean>, ObservableSource<OssFormarBean>> =
        object : Function<BaseResponse<OssFormarBean>, ObservableSource<OssFormarBean>> {
            override fun apply(ossBeanBaseResponse: BaseResponse<OssFormarBean>): ObservableSource<OssFormarBean> {
                if (ossBeanBaseResponse.isOk) {
                    return RxPresenter.createObservable(ossBeanBaseResponse.result)
                } else {
                    return Observable.error(
                        CodedException(
                            ossBeanBaseResponse.status,
                            ossBeanBaseResponse.msg
                        )
                    )
                }
            }
        }

    /**
     * Creates an OssService for this key and runs the upload; the start and progress callbacks are
     * ignored. On success the target names are joined with commas and sent to imageUpload, which
     * is left to dismiss loading.
     */
    private fun uploadAli(filePath: List<String>, ossBeanBaseResponse: OssFormarBean) {
        val ossService =
            OssService(view.viewContext, ossBeanBaseResponse)
        ossService.setProgressCallback(object : OssService.ProgressCallback {
            override fun onStart() {}
            override fun onProgressCallback(progress: Double) {}
            override fun onSuccess(resource: List<String>, target: List<String>) {
                if (isAttach()) {
                    if (target.size > 0) {
                        val sb = StringBuilder()
                        for (i in target.indices) {
                            sb.append(target[i]).append(",")
                        }
                        // substring drops the trailing comma: targets "a.jpg" and "b.jpg" give
                        // "a.jpg,b.jpg," in the builder and "a.jpg,b.jpg" here. The size check
                        // above keeps the builder from being empty, where the end index would be
                        // -1.
                        view.imageUpload(sb.substring(0, sb.length - 1))
                    } else {
                        // An empty target list counts as a failed upload.
                        view.loadingComplete()
                        view.showError(App.getInstance().getString(R.string.str_fail_upload))
                    }
                }
            }

            override fun onFailed(msg: String) {
                if (isAttach()) {
                    view.loadingComplete()
                    view.showError(App.getInstance().getString(R.string.str_fail_upload))
                }
            }
        })
        // Starts the upload of the given paths. Results come back only through the callback set
        // above.
        ossService.execute(filePath)
    }

    /**
     * Same unwrapping rule. The creation response carries nothing that the view uses.
     */
    private val aiAnimeCreateMapper: Function<BaseResponse<Any>, ObservableSource<Any>> =
        object : Function<BaseResponse<Any>, ObservableSource<Any>> {
            override fun apply(result: BaseResponse<Any>): ObservableSource<Any> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * Same decode, downscale and base64 steps as faceDetect, followed by a single aiPaintingCreate
     * request with the prompt (null sent as ""), init_strength, model and a fixed 1. On success
     * the view only gets aiPaintingCreate.
     */
    fun aiAnimeCreate(imgPath: String?, prompt: String?, init_strength: Int = 0, model: Int? = 0) {
        if (isAttach()) {
            view?.showLoading("")
        }
        addDisposable(
            Observable.create(ObservableOnSubscribe<String> { emitter ->
                val bitmap = BitmapUtil.decodeBitmapCorrectOri(imgPath)
                if (!BitmapUtil.isBitmapEnable(bitmap)) {
                    emitter.onError(
                        CodedException(
                            "-1",
                            view.viewContext.resources.getString(R.string.image_no_exist)
                        )
                    )
                    // Stops the block after the error so that nothing further touches the bitmap.
                    return@ObservableOnSubscribe
                }
                // 大图下将图片压缩到指定大小, 防止OOM
                val bmp =
                    if (bitmap.width > IMAGE_MAX_WIDTH || bitmap.height > IMAGE_MAX_WIDTH) {
                        BitmapUtil.decodeAbsSizeBitmap(
                            bitmap,
                            IMAGE_MAX_WIDTH,
                            IMAGE_MAX_WIDTH,
                            true
                        )
                    } else {
                        bitmap
                    }
                val base64 = BitmapUtil.compressToBase64(bmp, IMAGE_MAX_SIZE.toLong(), true)
                if (!TextUtils.isEmpty(base64)) {
                    emitter.onNext(base64)
                    emitter.onComplete()
                } else {
                    emitter.onError(
                        CodedException(
                            "-1",
                            view.viewContext.resources.getString(R.string.image_deal_with_fail)
                        )
                    )
                }
            }).concatMap { obj -> api.aiPaintingCreate(obj, prompt ?: "", init_strength, model, 1) }
                .flatMap(aiAnimeCreateMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({
                    if (isAttach()) {
                        view?.aiPaintingCreate()
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.showError(getErrorMsg(e))
                        view?.loadingComplete()
                    }
                }, {
                    if (isAttach()) {
                        view?.loadingComplete()
                    }
                })
        )
    }

    /**
     * Same unwrapping rule, for the painting config.
     */
    private val aiAnimeConfigMapper: Function<BaseResponse<AiAnimeConfig>, ObservableSource<AiAnimeConfig>> =
        object : Function<BaseResponse<AiAnimeConfig>, ObservableSource<AiAnimeConfig>> {
            override fun apply(result: BaseResponse<AiAnimeConfig>): ObservableSource<AiAnimeConfig> {
                if (result.isOk) {
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * Shows no loading state, and a failure only shows the error text.
     */
    fun getAiAnimeConfig() {
        addDisposable(
            api.aiPaintingConfig()
                .flatMap(aiAnimeConfigMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ config ->
                    if (isAttach()) {
                        view?.animeConfig(config)
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.showError(getErrorMsg(e))
                    }
                }, {

                })
        )
    }

    /**
     * Loads avatar models through aiAvatarConfigMapper. Like getAiAnimeConfig, it shows no loading
     * state.
     */
    fun getAiAvatarConfig() {
        addDisposable(
            api.aiAvatarConfig()
                .flatMap(aiAvatarConfigMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ config ->
                    if (isAttach()) {
                        view?.aiAvatarConfig(config)
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.showError(getErrorMsg(e))
                    }
                }, {

                })
        )
    }

    /**
     * Opened lazily on first access, which is the fetchDataFromDatabase() call in attachView.
     */
    private val templateUnlockDao: LocalDaoProvider by lazy { FaceDatabase.getDatabase().templateUnlockDao() }
    /**
     * Holds the observable from fetchDataFromDatabase(). getRealAiAnimTemplate reads it without
     * parentheses, so the same instance is zipped with every page.
     */
    private lateinit var fetchDataFromDatabase: Observable<List<TemplateUnlockEntity>>
    private fun fetchDataFromDatabase(): Observable<List<TemplateUnlockEntity>> {
        return templateUnlockDao.queryAllUnlockTemplate()
    }

    /**
     * An ok response with no templates becomes an empty list, not an error, so
     * getRealAiAnimTemplate reaches its isEmpty branch for an empty page. A non-ok status fails
     * with CodedException.
     */
    private val networkTemplateMapper: Function<HttpResult<List<AIFaceTemplateBean>>, ObservableSource<List<VideoTemplateConcat>>> =
        object :
            Function<HttpResult<List<AIFaceTemplateBean>>, ObservableSource<List<VideoTemplateConcat>>> {
            override fun apply(result: HttpResult<List<AIFaceTemplateBean>>): ObservableSource<List<VideoTemplateConcat>> {
                if (result.isOk) {
                    if (result.result == null || result.result.isEmpty()) {
                        return RxPresenter.createObservable<List<VideoTemplateConcat>>(ArrayList())
                    }
                    // Each template goes to the screen wrapped in a VideoTemplateConcat.
                    return RxPresenter.createObservable(result.result.map { VideoTemplateConcat().apply { item = it } })
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * The parameter shadows the currentPage property, so the page sent is the one passed in,
     * together with pageCount 10 and a fixed 104.
     */
    private fun fetchDataFromNetwork(currentPage: Int): Observable<List<VideoTemplateConcat>> {
        return api.getAIFaceTemplatesForImage(currentPage, pageCount, 104)
            .concatMap(networkTemplateMapper)
    }

    /**
     * Clears the VIP mark in place on each template whose id appears among the unlock records, and
     * returns the same list. Example: unlock records for ids 7 and 9 and a page with ids 5 and 7
     * leave 5 unchanged and set is_vip to 0 on 7.
     */
    private val realAiAnimUnlockMerger: BiFunction<List<VideoTemplateConcat>, List<TemplateUnlockEntity>, List<VideoTemplateConcat>> =
        object :
            BiFunction<List<VideoTemplateConcat>, List<TemplateUnlockEntity>, List<VideoTemplateConcat>> {
            override fun apply(
                list: List<VideoTemplateConcat>,
                unlockList: List<TemplateUnlockEntity>
            ): List<VideoTemplateConcat> {
                // 已解锁的模版取消会员标记
                for (unlock in unlockList) {
                    for (item in list) {
                        if (unlock.templateId == item.item.id) {
                            item.item.is_vip = 0
                        }
                    }
                }
                return list
            }
        }

    /**
     * Zips one network page with the unlock records. zip waits for both sources, so no result
     * arrives until the database observable emits. If either source fails, the error handler runs
     * and mCurrentPage is lowered.
     */
    private fun getRealAiAnimTemplate(pageNo: Int, isRefresh: Boolean) {
        if (pageNo == 1 && !isRefresh && isAttach()) {
            view?.showPageLoading()
        }
        addDisposable(
            Observable.zip(
                fetchDataFromNetwork(pageNo),
                fetchDataFromDatabase,
                realAiAnimUnlockMerger
            )
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ templateList ->
                    if (isAttach()) {
                        if (templateList.isEmpty()) {
                            if (pageNo > 1) {
                                view?.showMoreEnd()
                            } else {
                                view?.pageError(App.getInstance().resources.getString(R.string.commom_empty))
                            }
                        } else {
                            if (pageNo > 1) {
                                view?.showMoreAiAnimeComplete(templateList)
                            } else {
                                view?.showResultAiAnime(templateList)
                            }
                        }
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        // Code "-1" on a later page ends paging. Other failures show an error for
                        // the next page or for the whole page.
                        if (e is CodedException && e.code == NumberUtil.strToInt(
                                "-1", 0
                            ) && pageNo > 1
                        ) {
                            view?.showMoreEnd()
                        } else {
                            if (pageNo > 1) {
                                view?.showMoreError(getErrorMsg(e))
                            } else {
                                view?.pageError(getErrorMsg(e))
                            }
                        }
                        // Undoes the increment from nextAnimePage.
                        mCurrentPage--
                    }
                }) { }
        )
    }

    /**
     * Same as networkTemplateMapper: an empty page becomes an empty list.
     */
    private val aiAnimTemplateMapper: Function<HttpResult<List<AIFaceTemplateBean>>, ObservableSource<List<VideoTemplateConcat>>> =
        object :
            Function<HttpResult<List<AIFaceTemplateBean>>, ObservableSource<List<VideoTemplateConcat>>> {
            override fun apply(result: HttpResult<List<AIFaceTemplateBean>>): ObservableSource<List<VideoTemplateConcat>> {
                if (result.isOk) {
                    if (result.result == null || result.result.isEmpty()) {
                        return RxPresenter.createObservable<List<VideoTemplateConcat>>(ArrayList())
                    }
                    // Each template goes to the screen wrapped in a VideoTemplateConcat.
                    return RxPresenter.createObservable(result.result.map { VideoTemplateConcat().apply { item = it } })
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * Loads the same template endpoint without the unlock merge, so is_vip stays as the server
     * sent it. Its error handler lowers mCurrentPage.
     */
    private fun getAiAnimTemplate(pageNo: Int, isRefresh: Boolean) {
        if (pageNo == 1 && !isRefresh && isAttach()) {
            view?.showPageLoading()
        }
        addDisposable(
            api.getAIFaceTemplatesForImage(pageNo, pageCount, 104)
                .concatMap(aiAnimTemplateMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ templateList ->
                    if (isAttach()) {
                        // Null and empty lists are treated alike: showMoreEnd after page one, and
                        // the empty text on page one.
                        if (templateList == null || templateList.isEmpty()) {
                            if (pageNo > 1) {
                                view?.showMoreEnd()
                            } else {
                                view?.pageError(App.getInstance().resources.getString(R.string.commom_empty))
                            }
                        } else {
                            if (pageNo > 1) {
                                view?.showMoreAiAnimeComplete(templateList)
                            } else {
                                view?.showResultAiAnime(templateList)
                            }
                        }
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        if (e is CodedException && e.code == NumberUtil.strToInt(
                                "-1", 0
                            ) && pageNo > 1
                        ) {
                            view?.showMoreEnd()
                        } else {
                            if (pageNo > 1) {
                                view?.showMoreError(getErrorMsg(e))
                            } else {
                                view?.pageError(getErrorMsg(e))
                            }
                        }
                        mCurrentPage--
                    }
                }) { })
    }

    /**
     * Maps a null or empty task list to an empty list rather than an error.
     */
    private val aiTemplateMapper: Function<BaseResponse<List<AiArtTaskResult>>, ObservableSource<List<AiArtTaskResult>>> =
        object : Function<BaseResponse<List<AiArtTaskResult>>, ObservableSource<List<AiArtTaskResult>>> {
            override fun apply(result: BaseResponse<List<AiArtTaskResult>>): ObservableSource<List<AiArtTaskResult>> {
                if (result.isOk) {
                    if (result.result == null || result.result.isEmpty()) {
                        return RxPresenter.createObservable<List<AiArtTaskResult>>(ArrayList())
                    }
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    private fun getAiTemplate(
        type: Int,
        pageNo: Int,
        isRefresh: Boolean
    ) {
        // showPageLoading is skipped when isRefresh is true or when pageNo is above one.
        if (pageNo == 1 && !isRefresh && isAttach()) {
            view?.showPageLoading()
        }
        addDisposable(
            api.showTask(pageNo, pageCount)
                .concatMap(aiTemplateMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ templateList ->
                    if (isAttach()) {
                        // aiTemplateMapper maps a null list to an empty one, so an empty page is
                        // handled here and not through the "-1" error branch.
                        if (templateList.isEmpty()) {
                            if (pageNo > 1) {
                                view?.showMoreEnd()
                            } else {
                                view?.pageError(App.getInstance().resources.getString(R.string.commom_empty))
                            }
                        } else {
                            if (pageNo > 1) {
                                view?.showMoreComplete(templateList)
                            } else {
                                view?.showResult(templateList)
                            }
                        }
                    }
                }, { e ->
                    if (isAttach()) {
                        view.loadingComplete()
                        if (e is CodedException && e.code == NumberUtil.strToInt(
                                "-1", 0
                            ) && pageNo > 1
                        ) {
                            view.showMoreEnd()
                        } else {
                            if (pageNo > 1) {
                                view.showMoreError(getErrorMsg(e))
                            } else {
                                view.pageError(getErrorMsg(e))
                            }
                        }
                        // Lowers currentPage to undo the increment from nextPage.
                        currentPage--
                    }
                }) { })
    }

    /**
     * An ok response without a task is still an error: the server status is kept, but the message
     * is replaced by the task-not-found text.
     */
    private val aiTemplateLatestMapper: Function<BaseResponse<AiArtTaskResult>, ObservableSource<AiArtTaskResult>> =
        object :
            Function<BaseResponse<AiArtTaskResult>, ObservableSource<AiArtTaskResult>> {
            override fun apply(result: BaseResponse<AiArtTaskResult>): ObservableSource<AiArtTaskResult> {
                if (result.isOk) {
                    if (result.result == null) {
                        return Observable.error(
                            CodedException(
                                result.status,
                                App.getInstance()
                                    .getString(R.string.str_tip_facing_task_no_exist)
                            )
                        )
                    }
                    return RxPresenter.createObservable(result.result)
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }

    /**
     * 上次换脸记录
     */
    fun getAiTemplateLatest() {
        // Shows no loading state itself. A found task starts delayTask, which polls until the task
        // finishes, fails or times out.
        addDisposable(
            api.showTaskLatest()
                .concatMap(aiTemplateLatestMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ result ->
                    if (isAttach()) {
                        delayTask(result)
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        view?.showError(getErrorMsg(e))
                    }
                }) { })
    }

    /**
     * The list is copied into a new ArrayList to match the declared output type.
     */
    private val aiAvatarListMapper: Function<BaseResponse<List<AiArtTaskResult>>, ObservableSource<ArrayList<AiArtTaskResult>>> =
        object :
            Function<BaseResponse<List<AiArtTaskResult>>, ObservableSource<ArrayList<AiArtTaskResult>>> {
            override fun apply(result: BaseResponse<List<AiArtTaskResult>>): ObservableSource<ArrayList<AiArtTaskResult>> {
                // This mapper checks status "1" directly instead of isOk. A null or empty list
                // becomes CodedException "-1" with an empty message.
                if (result.status == "1") {
                    if (result.result == null || result.result.isEmpty()) {
                        return Observable.error(CodedException("-1", ""))
                    }
                    return RxPresenter.createObservable(ArrayList(result.result))
                } else {
                    return Observable.error(CodedException(result.status, result.msg))
                }
            }
        }


    /**
     * 获取修图任务数据
     */
    fun getAiAvatarList() {
        // Loading is dismissed either on completion or in the error handler.
        if (isAttach()) {
            view?.showLoading("")
        }
        addDisposable(
            api.showTaskBatch()
                .concatMap(aiAvatarListMapper)
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ templateList ->
                    if (isAttach()) {
                        view?.showAiAvatarResult(templateList)
                    }
                }, { e ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        // Only CodedException codes are routed: -1 goes to aiAvatarNoData and
                        // 2023 to aiAvatarMaking. Anything else shows the error text.
                        if (e is CodedException && e.code == NumberUtil.strToInt(
                                "-1", 0
                            )
                        ) {
                            view?.aiAvatarNoData()
                        } else if (e is CodedException && e.code == NumberUtil.strToInt(
                                "2023", 0
                            )
                        ) {
                            view?.aiAvatarMaking()
                        } else {
                            view?.showError(getErrorMsg(e))
                        }
                    }
                }) {
                if (isAttach()) {
                    view?.loadingComplete()
                }
            })
    }

    /**
     * Result consumer for countSave; it discards the response.
     */
    private val ignoreCountSaveResult: Consumer<HttpResult<AICountResultBean>> = Consumer { }

    private val ignoreCountSaveError: Consumer<Throwable> = Consumer { }

    /**
     * 统计换脸作品只存数
     */
    fun countSave(tid: Int) {
        // Same fire-and-forget pattern: both ignore consumers drop the result and any error.
        addDisposable(api.aiFaceStatistics(tid, 2, 1)
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe(ignoreCountSaveResult, ignoreCountSaveError))
    }

    /**
     * 获取旧的保存路径
     */
    internal fun getOldSavePath(path: String): String {
        // Keeps only the segment after the last "/": "a/b/pic.jpg" becomes the gallery folder plus
        // "/aiFace_pic.jpg". A path with no "/" gives lastIndexOf -1, so the whole string is kept.
        return FileUtil.getGallaryPath() + File.separator + "aiFace_" + path.substring(
            path.lastIndexOf("/") + 1
        )
    }

    /**
     * Same naming as getOldSavePath, but under the picture cache folder. onDownloadImage builds
     * the download file name the same way, so an earlier download is found here.
     */
    private fun getTempPath(path: String): String {
        return FileUtil.getPicCachePath() + File.separator + "aiFace_" + path.substring(
            path.lastIndexOf(
                "/"
            ) + 1
        )
    }

    fun onDownloadImage(path: String) {
        try {
            Logger.e(getTempPath(path))
            if (isAttach()) {
                view?.showLoading(App.getInstance().getString(R.string.str_tip_downloading_image))

            }
            // A file already in the cache skips the download and goes straight to savePic.
            if (FileUtil.isFileExists(getTempPath(path))) {
                savePic(getTempPath(path))
            } else {
                // Must match the name getTempPath(path) produces, or a finished download would not
                // be found on the next call.
                val fileName: String = "aiFace_" + path.substring(path.lastIndexOf("/") + 1)
                DownloadManager.getInstance().startDownload(path,
                    FileUtil.getPicCachePath(), fileName,
                    object : DownloadManager.DownloadListener {
                        override fun taskStart(task: DownloadTask?) {
                        }

                        override fun progress(
                            task: DownloadTask?,
                            currentOffset: Long,
                            totalLength: Long
                        ) {
                            // Maps download progress into the range 50–100: 30 of 60 bytes gives
                            // 0.5 × 50 + 50 = 75.
                            val i = (currentOffset * 1.0f / totalLength * 50f).toInt() + 50
                            if (isAttach()) {
                                view?.uploadProgress(i)
                            }
                        }

                        override fun completed(task: DownloadTask?) {
                            if (isAttach()) {
                                // savePic shows its own saving state and dismisses loading when it
                                // ends.
                                savePic(FileUtil.getPicCachePath() + File.separator + fileName)
                            }
                        }

                        override fun error(task: DownloadTask?, e: Exception?) {
                            if (isAttach()) {
                                view?.showError(e?.message)
                                view?.loadingComplete()
                            }
                        }
                    })
            }
        } catch (e: java.lang.Exception) {
            // Only exceptions thrown while starting land here, such as those from building the
            // paths or from startDownload. Download failures arrive through error() above.
            e.printStackTrace()
            if (isAttach()) {
                view?.loadingComplete()
            }
        }
    }

    /**
     * Copies filePath into the album through SaveUtils and reports the gallery path. A save error
     * becomes PermissionException, and the result is delivered on the main thread 500 ms later.
     */
    fun savePic(filePath: String?) {
        if (isAttach()) {
            view?.showLoading(view.viewContext.resources.getString(R.string.commom_saving))
        }
        addDisposable(Observable.create(ObservableOnSubscribe<String> { emitter ->
            if (FileUtil.isFileExists(filePath)) {
                SaveUtils.saveImgFileToAlbum(
                    view.viewContext, filePath,
                    object : SaveUtils.SaveFileCallback {
                        override fun getSaveError(errorMsg: String) {
                            emitter.onError(
                                PermissionException()
                            )
                        }

                        override fun getSavePath(path: String) {
                            // The reported gallery path is rebuilt from filePath, starting at its
                            // last "aiFace_", rather than taken from the callback's path. filePath
                            // must therefore contain "aiFace_", as names from getTempPath(path)
                            // do.
                            val i = filePath!!.lastIndexOf("aiFace_")
                            emitter.onNext(
                                FileUtil.getGallaryPath()
                                        + File.separator
                                        + filePath.substring(i)
                            )
                            emitter.onComplete()
                        }
                    })
            } else {
                // A file that does not exist fails with CodedException "-1".
                emitter.onError(CodedException("-1", "filepath is null"))
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({ s ->
                if (isAttach()) {
                    // The rebuilt path is checked again, so success is reported only if a file
                    // really exists there.
                    if (FileUtil.isFileExists(s)) {
                        view?.saveSuccess(s)
                    } else {
                        view?.showError(App.getInstance().getString(R.string.str_error_no_exsit))
                    }
                }
            }, { e ->
                if (isAttach()) {
                    view?.loadingComplete()
                    view?.showError(getErrorMsg(e))
                }
            }, {
                if (isAttach()) {
                    view?.loadingComplete()
                }
            })
        )
    }


    /**
     * Same save flow as savePic, but the gallery path is rebuilt from the last "save" in filePath
     * and success carries index. The completion handler is empty, so after success the loading
     * state is left to saveAvatarSuccess.
     */
    fun saveAvatarPic(filePath: String?, index: Int) {
        if (isAttach()) {
            view?.showLoading(view.viewContext.resources.getString(R.string.commom_saving))
        }
        addDisposable(Observable.create(ObservableOnSubscribe<String> { emitter ->
            if (FileUtil.isFileExists(filePath)) {
                SaveUtils.saveImgFileToAlbum(
                    view.viewContext, filePath,
                    object : SaveUtils.SaveFileCallback {
                        override fun getSaveError(errorMsg: String) {
                            emitter.onError(
                                PermissionException()
                            )
                        }

                        override fun getSavePath(path: String) {
                            // filePath must contain "save"; the text from its last occurrence
                            // onward is appended to the gallery folder.
                            val i = filePath!!.lastIndexOf("save")
                            emitter.onNext(
                                FileUtil.getGallaryPath()
                                        + File.separator
                                        + filePath.substring(i)
                            )
                            emitter.onComplete()
                        }
                    })
            } else {
                emitter.onError(CodedException("-1", "filepath is null"))
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({ s ->
                if (isAttach()) {
                    if (FileUtil.isFileExists(s)) {
                        view?.saveAvatarSuccess(s, index)
                    } else {
                        view?.showError(App.getInstance().getString(R.string.str_error_no_exsit))
                    }
                }
            }, { e ->
                if (isAttach()) {
                    // Errors dismiss loading and show their text, as in savePic.
                    view?.loadingComplete()
                    view?.showError(getErrorMsg(e))
                }
            }) {}
        )
    }

    /**
     * Downloads every url concurrently on the io scheduler through merge and saves each image to
     * the album. An empty list does nothing, not even show a loading state.
     */
    fun downloadImages(urls: List<String>) {
        if (urls.isNotEmpty()) {
            if (isAttach()) {
                view?.showLoading(App.getInstance().getString(R.string.str_tip_downloading_image))

            }
            val observableList = ArrayList<Observable<Boolean>>()
            val success = AtomicInteger()

            for (url in urls) {
                val observable: Observable<Boolean> =
                    apiPic.download(url)
                        .subscribeOn(Schedulers.io())
                        .map { t: ResponseBody ->
                            saveIo(t.byteStream())
                            // saveIo catches its own exceptions, so true is emitted once the body
                            // has been handled, whether or not the save worked.
                            true
                        }
                observableList.add(observable)
            }
            // Any error ends the merge, disposes the other downloads and shows one error.
            // Completion therefore means every download finished, and the counter then equals
            // urls.size unless the view was detached during some emissions, since increments
            // happen only while attached.
            addDisposable(Observable.merge(observableList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (isAttach()) {
                        success.incrementAndGet()
                    }
                }, Consumer { throwable: Throwable ->
                    if (isAttach()) {
                        Logger.wtf(throwable.message ?: "")
                        view?.loadingComplete()
                        view?.showError(getErrorMsg(throwable))
                    }
                }, Action {
                    if (isAttach()) {
                        view?.loadingComplete()
                        if (urls.size == success.get()) {
                            view?.saveAvatarSuccess(",", 0)
                        } else if (success.get() == 0) {
                            view?.showError(view.viewContext.getString(R.string.str_error_copy))
                        }
                    }
                }))
        }
    }

    /**
     * Decodes the stream into a bitmap and passes it to SaveUtils with empty callbacks. It runs on
     * the io thread inside the map step of downloadImages, and any exception is printed and
     * swallowed.
     */
    private fun saveIo(byteStream: InputStream) {
        try {
            val bitmap = ImageUtils.getBitmap(byteStream)
            SaveUtils.saveBitmapToAlbum(
                view.viewContext,
                bitmap,
                object : SaveUtils.SaveFileCallback {
                    override fun getSaveError(errorMsg: String) {
                    }

                    override fun getSavePath(path: String) {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The Boolean input is ignored; it only starts the chain. Entries whose item is not an
     * AIFaceTemplateBean are dropped.
     */
    private fun previewCommonMapper(data: List<VideoTemplateConcat>): Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> =
        object : Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> {
            override fun apply(successful: Boolean): ObservableSource<List<AIFaceTemplateBean>> {
                val dataList: MutableList<AIFaceTemplateBean> = ArrayList()
                for (bean in data) {
                    val template = bean.item
                    if (template is AIFaceTemplateBean) {
                        dataList.add(template)
                    }
                }
                return RxPresenter.createObservable<List<AIFaceTemplateBean>>(dataList)
            }
        }

    /**
     * Keeps the AIFaceTemplateBean each entry holds and finds item by id, using position 0 if it is
     * absent. The list is posted as a sticky event before the jump, so EventBus already holds it
     * when the preview activity starts.
     */
    fun toPreviewCommon(
        data: List<VideoTemplateConcat>,
        item: AIFaceTemplateBean,
        index: Int,
        type: Int
    ) {
        // The create block emits once and never completes, so the completion handler below does
        // not run. flatMap turns that single emission into the filtered list.
        addDisposable(
            Observable.create(ObservableOnSubscribe<Boolean> { emitter -> emitter.onNext(true) })
                .flatMap(previewCommonMapper(data))
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ dataList ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        // Falls back to position 0 when item is not in the filtered list.
                        var dataPosition = 0
                        for (i in dataList.indices) {
                            val bean = dataList[i]
                            if (bean.id == item.id) {
                                dataPosition = i
                                break
                            }
                        }
                        // PageTemplateParam gets the shared currentPage, whichever list was paged
                        // last.
                        val param = AIFaceCommonTemplatePreviewActivity.PageTemplateParam(currentPage, type)
                        val bundle = Bundle()
                        bundle.putSerializable("page_index", param)
                        bundle.putBoolean("search_into", false)
                        bundle.putInt("swap_type", 1)
                        EventBus.getDefault().postSticky(
                            AIFaceTemplatePreviewEvent(
                                dataList,
                                dataPosition, false
                            )
                        )
                        LoginLogic.jump(
                            view.viewContext as Activity,
                            AIFaceCommonTemplatePreviewActivity::class.java,
                            bundle, true
                        )
                    }
                }, { throwable ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        // A PermissionException gets a dialog whose button opens the app's
                        // settings screen; any other error shows its text.
                        if (throwable is PermissionException) {
                            AlertDialog.Builder(view.viewContext)
                                .setTitle(App.getInstance().getString(R.string.str_tip))
                                .setMessage(App.getInstance().getString(R.string.str_permission_storage))
                                .setPositiveButton(App.getInstance().getString(R.string.commom_sure)) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                    AppUtils.launchAppDetailsSettings()
                                }
                                .show()
                        } else {
                            view?.showError(getErrorMsg(throwable))
                        }
                    }
                    throwable.printStackTrace()
                    throwable.message
                }) {
                    if (isAttach()) {
                        view?.loadingComplete()
                    }
                })
    }

    /**
     * Same filtering as previewCommonMapper.
     */
    private fun previewRandomMapper(data: List<VideoTemplateConcat>): Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> =
        object : Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> {
            override fun apply(successful: Boolean): ObservableSource<List<AIFaceTemplateBean>> {
                val dataList: MutableList<AIFaceTemplateBean> =
                    ArrayList()
                for (bean in data) {
                    val template = bean.item
                    if (template is AIFaceTemplateBean) {
                        dataList.add(template)
                    }
                }
                return RxPresenter.createObservable<List<AIFaceTemplateBean>>(dataList)
            }
        }

    /**
     * Opens the preview at a random template from the filtered list. If no entry holds an
     * AIFaceTemplateBean, random() throws NoSuchElementException inside the success handler, and
     * RxJava routes it to the error handler.
     */
    fun toPreviewRandom(data: List<VideoTemplateConcat>, type: Int) {
        addDisposable(
            Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                emitter.onNext(true)
            })
                .flatMap(previewRandomMapper(data))
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ dataList ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        val t = dataList.random()
                        // indexOf returns the first equal element, so with equal duplicates the
                        // position points at the earliest copy.
                        val dataPosition = dataList.indexOf(t)
                        val param = AIFaceCommonTemplatePreviewActivity.PageTemplateParam(currentPage, type)
                        val bundle = Bundle()
                        bundle.putSerializable("page_index", param)
                        // Unlike toPreviewCommon, this bundle carries no swap_type.
                        bundle.putBoolean("search_into", false)
                        EventBus.getDefault().postSticky(
                            AIFaceTemplatePreviewEvent(
                                dataList,
                                dataPosition, false
                            )
                        )
                        LoginLogic.jump(
                            view.viewContext as Activity,
                            AIFaceCommonTemplatePreviewActivity::class.java,
                            bundle, true
                        )
                    }
                }, { throwable ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        if (throwable is PermissionException) {
                            AlertDialog.Builder(view.viewContext)
                                .setTitle(App.getInstance().getString(R.string.str_tip))
                                .setMessage(App.getInstance().getString(R.string.str_permission_storage))
                                .setPositiveButton(App.getInstance().getString(R.string.commom_sure)) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                    AppUtils.launchAppDetailsSettings()
                                }
                                .show()
                        } else {
                            view?.showError(getErrorMsg(throwable))
                        }
                    }
                    throwable.printStackTrace()
                    throwable.message
                }) {
                    if (isAttach()) {
                        view?.loadingComplete()
                    }
                })
    }

    /**
     * Filters the raw list itself, not VideoTemplateConcat wrappers, and keeps only
     * AIFaceTemplateBean entries.
     */
    private fun previewDailyRandomMapper(data: List<Any>): Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> =
        object : Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> {
            override fun apply(successful: Boolean): ObservableSource<List<AIFaceTemplateBean>> {
                val dataList: MutableList<AIFaceTemplateBean> =
                    ArrayList()
                for (bean in data) {
                    if (bean is AIFaceTemplateBean) {
                        dataList.add(bean)
                    }
                }
                return RxPresenter.createObservable<List<AIFaceTemplateBean>>(dataList)
            }
        }

    /**
     * A random pick like toPreviewRandom, flagged with daily_key and carrying recentlyTime under
     * current_time_key. An empty filtered list again ends in the error handler.
     */
    fun toPreviewDailyRandom(data: List<Any>, type: Int, recentlyTime: String?) {
        addDisposable(
            Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
                emitter.onNext(true)
            })
                .flatMap(previewDailyRandomMapper(data))
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ dataList ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        val t = dataList.random()
                        val dataPosition = dataList.indexOf(t)
                        val param = AIFaceCommonTemplatePreviewActivity.PageTemplateParam(currentPage, type)
                        val bundle = Bundle()
                        bundle.putSerializable("page_index", param)
                        bundle.putBoolean("daily_key", true)
                        bundle.putString("current_time_key", recentlyTime)
                        EventBus.getDefault().postSticky(
                            AIFaceTemplatePreviewEvent(
                                dataList,
                                dataPosition, false
                            )
                        )
                        LoginLogic.jump(
                            view.viewContext as Activity,
                            AIFaceCommonTemplatePreviewActivity::class.java,
                            bundle, true
                        )
                    }
                }, { throwable ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        if (throwable is PermissionException) {
                            AlertDialog.Builder(view.viewContext)
                                .setTitle(App.getInstance().getString(R.string.str_tip))
                                .setMessage(App.getInstance().getString(R.string.str_permission_storage))
                                .setPositiveButton(App.getInstance().getString(R.string.commom_sure)) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                    AppUtils.launchAppDetailsSettings()
                                }
                                .show()
                        } else {
                            view?.showError(getErrorMsg(throwable))
                        }
                    }
                    throwable.printStackTrace()
                    throwable.message
                }) {
                    if (isAttach()) {
                        view?.loadingComplete()
                    }
                })
    }

    /**
     * Same filtering as previewDailyRandomMapper.
     */
    private fun previewDailyCommonMapper(data: List<Any>): Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> =
        object : Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> {
            override fun apply(successful: Boolean): ObservableSource<List<AIFaceTemplateBean>> {
                val dataList: MutableList<AIFaceTemplateBean> =
                    ArrayList()
                for (bean in data) {
                    if (bean is AIFaceTemplateBean) {
                        dataList.add(bean)
                    }
                }
                return RxPresenter.createObservable<List<AIFaceTemplateBean>>(dataList)
            }
        }

    /**
     * Finds item by id like toPreviewCommon, falling back to position 0, and adds the daily flag
     * and recentlyTime to the bundle.
     */
    fun toPreviewDailyCommon(
        data: List<Any>,
        item: AIFaceTemplateBean,
        type: Int,
        recentlyTime: String?
    ) {
        addDisposable(
            Observable.create(ObservableOnSubscribe<Boolean> { emitter -> emitter.onNext(true) })
                .flatMap(previewDailyCommonMapper(data))
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe({ dataList ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        var dataPosition = 0
                        for (i in dataList.indices) {
                            val bean = dataList[i]
                            if (bean.id == item.id) {
                                dataPosition = i
                                break
                            }
                        }
                        val param = AIFaceCommonTemplatePreviewActivity.PageTemplateParam(currentPage, type)
                        val bundle = Bundle()
                        bundle.putSerializable("page_index", param)
                        bundle.putBoolean("daily_key", true)
                        bundle.putString("current_time_key", recentlyTime)
                        EventBus.getDefault().postSticky(
                            AIFaceTemplatePreviewEvent(
                                dataList,
                                dataPosition, false
                            )
                        )
                        LoginLogic.jump(
                            view.viewContext as Activity,
                            AIFaceCommonTemplatePreviewActivity::class.java,
                            bundle, true
                        )
                    }
                }, { throwable ->
                    if (isAttach()) {
                        view?.loadingComplete()
                        if (throwable is PermissionException) {
                            AlertDialog.Builder(view.viewContext)
                                .setTitle(App.getInstance().getString(R.string.str_tip))
                                .setMessage(App.getInstance().getString(R.string.str_permission_storage))
                                .setPositiveButton(App.getInstance().getString(R.string.commom_sure)) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                    AppUtils.launchAppDetailsSettings()
                                }
                                .show()
                        } else {
                            view?.showError(getErrorMsg(throwable))
                        }
                    }
                    throwable.printStackTrace()
                    throwable.message
                }) {
                    if (isAttach()) {
                        view?.loadingComplete()
                    }
                })
    }

    /**
     * 启动相机
     *
     * @param requestCode 请求码
     */
    fun takePicture(file: File?, requestCode: Int) {
        // A denied camera permission does nothing; toTakePicture runs only when the check reports
        // true.
        PermissionUtil2.checkPermission(
            view.viewContext,
            Manifest.permission.CAMERA
        ) { result: Boolean ->
            if (result) {
                toTakePicture(file, requestCode)
            }
        }
    }

    /**
     * 启动相机
     *
     * @param requestCode 请求码
     */
    private fun toTakePicture(file: File?, requestCode: Int) {
        // Both extras ask camera apps for the front camera, and apps that do not read them ignore
        // them.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        // resolveActivity returns null when no app handles the capture intent, and then the
        // install-camera message is shown.
        if (takePictureIntent.resolveActivity(view.viewContext.packageManager) != null) {
            var photoURI: Uri? = null
            if (file != null) {
                // The FileProvider uri lets the camera app write the photo into file. Without a
                // file the intent is not started and an error is shown.
                photoURI = FileProvider.getUriForFile(
                    view.viewContext,
                    FILE_PROVIDER_AUTHORITY,
                    file
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The result returns to viewContext's onActivityResult with requestCode. The photo
                // is written to file, not carried in the returned intent.
                view.viewContext.startActivityForResult(takePictureIntent, requestCode)
            } else {
                view.showError(App.getInstance().getString(R.string.str_fail_open_camera))
            }
        } else {
            view.showError(App.getInstance().getString(R.string.str_tip_install_camera))
        }
    }

    /**
     * Opens ImageSelectUI for a result once image read permission is granted. Cropping is
     * turned off, and needFace is passed as "need_has_face".
     */
    fun onSelectImage(requestCode: Int, needFace: Boolean = false) {
        PermissionUtil2.checkPermission(
            view.viewContext,
            PermissionUtil2.PermissionResult { result ->
                if (result) {
                    val bundle = Bundle()
                    bundle.putBoolean("need_crop", false)
                    bundle.putBoolean("need_has_face", needFace)
                    LoginLogic.jump(
                        view.viewContext as Activity,
                        ImageSelectUI::class.java,
                        bundle,
                        true,
                        requestCode
                    )
                }
            },
            *PermissionConfig.getReadPermissionArray(view.viewContext, SelectMimeType.ofImage())
        )
    }

    /**
     * Marker thrown by savePic and saveAvatarPic when SaveUtils reports a save error. The preview
     * handlers open a settings dialog for it.
     */
    class PermissionException : RuntimeException()

    /**
     * 开始获取换脸任务进度
     */
    private fun delayTask(
        job: AiArtTaskResult?
    ) {
        /**
         * maxSecond is 8, so the countdown starts with 38 seconds and the first poll waits 8
         * seconds.
         */
        if (job != null) {
            val maxSecond = max(8, 0)
            startTimer(maxSecond + 30)
            // retryWhen resubscribes this whole chain, including the 8-second delay, and adds 1
            // second before each retry. While the task is still running, polls therefore go out at
            // about 8, 17, 26 and 35 seconds, until startTimer's timeout at about 39 seconds
            // cancels polling.
            aiDispose = Observable.just(maxSecond)
                .delay(maxSecond.toLong(), TimeUnit.SECONDS)
                .concatMap {
                    api.showTaskLatest()
                }
                .concatMap(object : io.reactivex.rxjava3.functions.Function<BaseResponse<AiArtTaskResult>, ObservableSource<AiArtTaskResult>> {
                    override fun apply(result: BaseResponse<AiArtTaskResult>): ObservableSource<AiArtTaskResult> {
                        if (result.isOk) {
                            if (result.result == null) {
                                return Observable.error(
                                    CodedException(
                                        result.status,
                                        App.getInstance()
                                            .getString(R.string.str_tip_facing_task_no_exist)
                                    )
                                )
                            }
                            return RxPresenter.createObservable(result.result)
                        } else {
                            // A non-ok status becomes AIFaceRunningException, the only error the
                            // retry handler keeps polling on. An ok response with a null result
                            // becomes a CodedException instead, which ends polling.
                            return Observable.error(
                                AIFaceSwappingTemplatePreviewPresenter.AIFaceRunningException(
                                    result.msg
                                )
                            )
                        }
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable ->
                    if (throwable !is AIFaceSwappingTemplatePreviewPresenter.AIFaceRunningException) {
                        // doOnError sits before retryWhen, so it sees every error. It ignores
                        // running-task errors and handles the others here, because those errors
                        // never reach the subscriber's error handler.
                        stopTimer()
                        if (isAttach()) {
                            view?.loadingComplete()
                            view?.showError(getErrorMsg(throwable))
                        }
                    }
                }
                .retryWhen(object : io.reactivex.rxjava3.functions.Function<Observable<Throwable>, ObservableSource<*>> {
                    // Each running-task error is passed on after 1 second and triggers a
                    // resubscription. At the first other error takeWhile completes, which makes
                    // retryWhen complete the chain instead of failing it.
                    override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
                        return errors.takeWhile { throwable: Throwable? ->
                            throwable is AIFaceSwappingTemplatePreviewPresenter.AIFaceRunningException
                        }.delay(1, TimeUnit.SECONDS)
                    }

                })
                .subscribe({ result ->
                    stopTimer()
                    // Success stops the countdown, dismisses loading and starts the 3-second ramp
                    // to 100%, which ends in makeLatestAiSuccess.
                    if (isAttach() && view != null) {
                        view.loadingComplete()
                    }

                    postAfterEvent(3, result)
                }, { e ->
                    stopTimer()
                    if (isAttach()) {
                        view?.loadingComplete()
                        view?.showError(getErrorMsg(e))
                    }
                }) {}
            // Registered with addDisposable; startTimer's timeout passes it to removeDisposable
            // again.
            aiDispose?.let { addDisposable(it) }
        } else {
            // A null job shows the task-not-found text without starting any timer.
            if (isAttach()) {
                view?.loadingComplete()
                view?.showError(App.getInstance().getString(R.string.str_tip_facing_task_no_exist))
            }
        }
    }

    private fun startTimer(maxSecond: Int) {
        // Stops any earlier countdown first. intervalRange emits 0 to maxSecond + 1, one value per
        // second starting at once; with 38 that is 40 ticks ending at about 39 seconds.
        stopTimer()
        timerDispose = Observable.intervalRange(
            0, maxSecond.toLong() + 2,
            0, 1000, TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ aLong ->
                if (isAttach()) {
                    // 任务进行中, 进度推进至90%
                    val value = min(aLong.toFloat() * 1.0f / maxSecond, 1.0f)
                    // Progress runs from 0 to 90 along the decelerating curve and holds at 90 once
                    // the tick passes maxSecond. Tick 19 of 38 gives 0.5, the curve gives 0.9375,
                    // and 84 is shown.
                    view?.changeProgress((interpolator.getInterpolation(value) * 90).toInt())
                }
            }, { e ->
                stopTimer()
                if (isAttach()) {
                    view?.showError(getErrorMsg(e))
                }
            }) {
                // Reaching the end means success never stopped the countdown. Polling is cancelled
                // through removeDisposable and the time-out text is shown.
                stopTimer()
                removeDisposable(aiDispose)
                if (isAttach()) {
                    view?.showError(App.getInstance().getString(R.string.str_task_time_out))
                }
            }
        timerDispose?.let { addDisposable(it) }
    }

    /**
     * Only a live subscription is removed and its field cleared; an already disposed one stays
     * referenced until the next startTimer replaces it.
     */
    private fun stopTimer() {
        if (timerDispose != null) {
            if (!timerDispose!!.isDisposed) {
                removeDisposable(timerDispose)
                timerDispose = null
            }
        }
    }

    /**
     * Ramp from 90 to 100 before success is reported. With maxSecond 3 it emits ticks 0 to 4,
     * giving progress 90, 98, 99, 100 and 100, then makeLatestAiSuccess after about 4 seconds.
     */
    private fun postAfterEvent(maxSecond: Int, result: AiArtTaskResult) {
        stopAfterEvent()
        postAfterDispose =
            Observable.intervalRange(
                0,
                maxSecond.toLong() + 2,
                0,
                1000,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aLong ->
                    if (isAttach()) {
                        val value = min(aLong!!.toFloat() * 1.0f / maxSecond, 1.0f)
                        val progress = (interpolator.getInterpolation(value) * 10).toInt() + 90
                        view?.changeProgress(progress)
                    }
                }, { e -> stopAfterEvent() }) {
                    // Completion is the only path to makeLatestAiSuccess. An error in the ramp
                    // just stops it and reports nothing.
                    stopAfterEvent()
                    if (isAttach()) {
                        // 处理成功
                        view.makeLatestAiSuccess(result)
                    }
                }
        postAfterDispose?.let { addDisposable(it) }
    }

    /**
     * Same rule as stopTimer, for the ramp subscription.
     */
    private fun stopAfterEvent() {
        if (postAfterDispose != null) {
            if (!postAfterDispose!!.isDisposed) {
                removeDisposable(postAfterDispose)
                postAfterDispose = null
            }
        }
    }

    /**
     * Lets the base class clear its disposables first, then runs stopTimer and stopAfterEvent so
     * the two countdown fields are handled as well.
     */
    override fun clearDisposable() {
        super.clearDisposable()
        stopTimer()
        stopAfterEvent()
    }

}
