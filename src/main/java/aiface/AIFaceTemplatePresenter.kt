package aiface

import android.text.TextUtils
import android.util.Log
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.http.bean.BaseResponse
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import app.ai.contract.ResultView
import app.db.local.LocalDaoProvider
import app.database2.FaceDatabase
import data.entity.TemplateUnlockEntity
import app.error.CodedException
import loading.LoadingCallback
import logging.Logger
import presenter.BasePresenter2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import app.files.CollectionUtils
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ImageUtils
import com.bytedance.sdk.open.tiktok.utils.Md5Utils
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity
import com.orhanobut.hawk.Hawk
import io.reactivex.rxjava3.core.ObservableEmitter
import com.mobile.kadian.LoginLogic
import app.files.BitmapUtil
import app.files.CosUploader
import app.files.NumberUtil
import app.files.PermissionHelper
import app.files.FileUtils2
import app.network.ApiManager
import app.network.FaceApi
import app.storage.LocalDataStore
import java.io.File

/**
 * Each subscription below is passed to addDisposable. Each callback checks isViewAttached before
 * touching the view, because a response can arrive after the screen has detached.
 */
class AIFaceTemplatePresenter : BasePresenter2<ResultView>() {


    // ==================== 状态字段 ====================
    private var api: FaceApi? = null
    /**
     * Stream of template unlock records from the local DAO, assigned in attachView.
     * loadCollectPage zips every collect page with it, so the collect flow cannot start before
     * attachView.
     */
    private var configSource: Observable<List<TemplateUnlockEntity>>? = null

    /**
     * A single counter shared by the templates, daily, search, banner and collect flows. A refresh
     * sets it to 1 and a next-page call increments it before the request. The error handlers
     * decrement it while it is above 1. The preview methods read it through getPageNo, so the
     * preview starts from the page the list had reached.
     */
    private var pageNo = 1

    /**
     * Read by the preview methods to put the current page into PageTemplateParam, and available to
     * the screen for its own paging logic.
     */
    fun getPageNo(): Int = pageNo

    /**
     * Lets the screen overwrite the shared counter. The next loadNext* call increments from
     * whatever value is set here.
     */
    fun setPageNo(pageNo: Int) {
        this.pageNo = pageNo
    }

    // 压缩后图片的临时路径
    private var photoPath: String? = null

    // 换脸类型，决定请求哪个模板接口
    private var swapType = 0

    /**
     * A value of 1 or 2 selects the image or double endpoints in requestTemplateList and
     * requestDailyTemplates. Any other value, including the default 0, uses the getTenface
     * endpoints. The value is also put into most preview bundles under "swap_type".
     */
    fun setSwapType(swapType: Int) {
        this.swapType = swapType
    }

    /**
     * Delays building the DAO until attachView first reads value. Later attachView calls reuse the
     * same provider and only ask it for a fresh source.
     */
    private val lazyService = lazy {
        unlockDaoProvider()
    }

    /**
     * Must equal the authority of a FileProvider declared by the app. Otherwise
     * FileProvider.getUriForFile throws IllegalArgumentException when launchCamera builds the
     * output URI.
     */
    private val fileProviderAuthority = "com.mobile.kadian.fileProvider"

    /**
     * Byte budget of 200 * 1024 = 204800 bytes. It is handed to bitmapToBase64 in detectImage and
     * to ImageUtils.compressByQuality in uploadAndCreateReals.
     */
    private val COMPRESS_LIMIT = 200 * 1024
    /**
     * Pixel bound on either side. A 1000×800 photo exceeds it and is handed to scaleBitmapFit with
     * a 500×500 box. A 480×320 photo is below it on both sides and is used unscaled.
     */
    private val MAX_IMAGE_SIZE = 500

    /**
     * Fills api and configSource. Every loader calls api!! and loadCollectPage calls
     * configSource!!, so any load before this call throws NullPointerException.
     */
    override fun attachView(view: LoadingCallback?) {
        super.attachView(view)
        api = ApiManager.getInstance().apiService
        configSource = lazyService.value.getSource()
    }

    override fun destroy() {
        super.destroy()
    }

    /** The base class's scheduler transformer, typed for the stream it is composed into. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("typedSchedulerTransformer")
    private fun <T : Any> schedulerTransformer(): ObservableTransformer<T, T> =
        BasePresenter2.schedulerTransformer() as ObservableTransformer<T, T>

    /**
     * The loading dialog is shown only when showLoading is true. The same flag is passed on to
     * templateInfoSuccess, so the view knows whether this call opened the dialog.
     */
    fun loadTemplateInfo(showLoading: Boolean) {
        if (isViewAttached && showLoading) {
            getView()!!.showLoading(App.getInstance().getString(R.string.loading_tip))
        }
        // unwrapListResponse turns a failed status or a null result into an error. The success
        // branch therefore always receives a non-null info object.
        addDisposable(
            api!!.userTemplateInfo()
                .flatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { info ->
                        if (isViewAttached) {
                            // This branch does not close the loading dialog. The completion
                            // callback below does that once the single emission has been
                            // delivered.
                            getView()!!.templateInfoSuccess(info, showLoading)
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            // On failure the message is shown before loadingComplete. The
                            // completion callback is not called after an error, so this is the
                            // only place the dialog closes on that path.
                            getView()!!.showError(getErrorMessage(throwable))
                            getView()!!.loadingComplete()
                        }
                    },
                    {
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                        }
                    }
                )
        )
    }

    /**
     * Always opens a loading dialog with empty text and always passes true to getGoldNum. Its
     * completion callback is empty, so this method itself calls loadingComplete only on the error
     * path.
     */
    fun loadGoldByType(type: String) {
        if (isViewAttached) {
            getView()!!.showLoading("")
        }
        addDisposable(
            api!!.getGoldBalance(type)
                .flatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { goldBean ->
                        if (isViewAttached) {
                            // The hard-coded true tells getGoldNum that this request opened a
                            // loading dialog.
                            getView()!!.getGoldNum(goldBean, true)
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            getView()!!.showError(getErrorMessage(throwable))
                        }
                    },
                    { }
                )
        )
    }

    /**
     * Same endpoint as loadGoldByType, but the loading dialog is optional and the flag is
     * forwarded to getGoldNum. This method closes the dialog itself when the stream completes.
     */
    fun loadCurrentGold(type: String, showLoading: Boolean) {
        if (isViewAttached && showLoading) {
            getView()!!.showLoading("")
        }
        addDisposable(
            api!!.getGoldBalance(type)
                .flatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { goldBean: CurrentGoldBean ->
                        if (isViewAttached) {
                            getView()!!.getGoldNum(goldBean, showLoading)
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            getView()!!.showError(getErrorMessage(throwable))
                        }
                    },
                    {
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                        }
                    }
                )
        )
    }

    /**
     * Loads the AI avatar models. Two CodedException codes are routed to their own view callbacks
     * instead of a generic error message.
     */
    fun getAiAvatarList() {
        if (isViewAttached) {
            getView()!!.showLoading("")
        }
        addDisposable(
            api!!.getAiAvatarModels()
                .concatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { list -> if (isViewAttached) getView()!!.showAiAvatarResult(ArrayList(list)) },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // Compared against the code parsed from "-1", the same text
                            // unwrapListResponse puts into its CodedException when an OK response
                            // has a null result. This branch therefore also catches an empty
                            // avatar response.
                            if (throwable is CodedException && throwable.code == NumberUtil.parseIntOrDefault("-1", 0)) {
                                getView()!!.aiAvatarNoData()
                            } else if (throwable is CodedException && throwable.code == NumberUtil.parseIntOrDefault(
                                    "2023",
                                    0
                                )
                            ) {
                                // Reached when the code parsed from "2023" matches. Any other
                                // failure, including network errors, falls through to showError.
                                getView()!!.aiAvatarMaking()
                            } else {
                                getView()!!.showError(getErrorMessage(throwable))
                            }
                        }
                    },
                    { if (isViewAttached) getView()!!.loadingComplete() }
                )
        )
    }

    /**
     * Does not use unwrapListResponse. It compares status with "1" itself and casts result to
     * UserBean. No loading dialog is shown, and the error callback is empty, so transport failures
     * are dropped silently.
     */
    fun loadUserInfo() {
        addDisposable(
            api!!.getUserInfo()
                .compose(schedulerTransformer())
                .subscribe({ stringBaseResponse ->
                    if ("1" == stringBaseResponse!!.status) {
                        if (isViewAttached) getView()!!.updateUserInfo(
                            stringBaseResponse.result as UserBean?
                        )
                    } else {
                        // A non-"1" status shows the server's msg text as the error.
                        if (isViewAttached) getView()!!.showError(stringBaseResponse.msg)
                    }
                }, { }, { isViewAttached })
        )
    }

    /** The search screen's name for loadHotList: the hot keywords go to showHotResult. */
    fun loadHotSearches() = loadHotList()

    /** Loads the template a list item points at; the result goes to singleTemplateComplete. */
    fun loadTemplateDetail(templateId: Int) = loadSingleTemplate(templateId)

    /** Loads the template a deep link names, so the list screen can open it. */
    fun loadLinkedTemplate(templateId: Int) = loadSingleTemplate(templateId)

    /** Opens the collection an item belongs to, as the banner detail. */
    fun loadCollection(collectionId: String?) = loadBannerDetail(collectionId)

    /** Opens the preview of a search result, starting at the tapped template. */
    fun openTemplate(
        bean: MutableList<VideoTemplateConcat>,
        template: AIFaceTemplateBean,
        key: String?,
        position: Int,
        sourceId: Int
    ) = previewSearchTemplate(bean, template, key, position, sourceId)

    /**
     * Loads the hot search keywords without any loading indicator. Failures are ignored, so the
     * hot list simply stays as it was.
     */
    fun loadHotList() {
        addDisposable(
            api!!.getKeywords()
                .flatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { models -> if (isViewAttached) getView()?.showHotResult(models) },
                    { isViewAttached },
                    { isViewAttached }
                )
        )
    }

    /**
     * The full-page loading state is shown only when showLoading is false, the same convention the
     * paged loaders use for their first page. Errors go to pageError, not to a toast.
     */
    fun loadPlayList(showLoading: Boolean) {
        if (isViewAttached && !showLoading) {
            getView()!!.showPageLoading()
        }
        addDisposable(
            api!!.getPlayList()
                .flatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { result -> if (isViewAttached) getView()!!.showPlayList(result) },
                    { throwable -> if (isViewAttached) getView()!!.pageError(getErrorMessage(throwable)) },
                    { }
                )
        )
    }

    // ==================== 搜索历史 ====================

    fun getSearchHistory(): List<String?> {
        // Hawk.get requires an initialised store, so it is built here on demand.
        // clearSearchHistory and addSearchHistory do not build it; they wrap their calls in
        // try/catch and print any exception instead.
        if (!Hawk.isBuilt()) {
            Hawk.init(App.getInstance()).build()
        }
        // When the key is absent, an empty list is returned, so callers never receive null.
        return Hawk.get<ArrayList<String>>("videoSearchHistory", ArrayList<String>())
    }

    fun clearSearchHistory() {
        try {
            Hawk.delete("videoSearchHistory")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the most recent searches, newest first, with no repeats and at most ten entries.
     */
    fun addSearchHistory(searchKey: String) {
        try {
            val list = Hawk.get<ArrayList<String>>("videoSearchHistory", ArrayList<String>())
            // Worked example: with a stored history of [b, a, c], adding "a" first gives [a, b, a,
            // c].
            list.add(0, searchKey)
            // LinkedHashSet keeps the first occurrence of each value in insertion order. [a, b, a,
            // c] becomes [a, b, c], so a repeated search moves to the front instead of being
            // listed twice.
            val set = LinkedHashSet(list)
            list.clear()
            list.addAll(set)
            // Each call adds at most one entry, so one removal from the tail brings a list of
            // eleven back to ten, as long as the stored list held ten or fewer before.
            if (list.size > 10) {
                list.removeAt(list.size - 1)
            }
            Hawk.put("videoSearchHistory", list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Loads one template by its id (tid); mid narrows it to one material and defaults to 0. */
    fun loadSingleTemplate(tid: Int, mid: Int = 0) {
        // Opens a loading dialog. On success the dialog is closed before singleTemplateComplete is
        // called, so the view can start a screen without the dialog still on top.
        if (isViewAttached) {
            getView()!!.showLoading(App.getInstance().getString(R.string.loading_tip))
        }
        addDisposable(
            api!!.getTemplateInfo(tid, mid)
                .flatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { bean ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            getView()!!.singleTemplateComplete(bean)
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            getView()!!.showError(getErrorMessage(throwable))
                        }
                    },
                    { }
                )
        )
    }

    /**
     * Fire-and-forget counter request. The third argument is fixed at 0 and id defaults to 0. Both
     * callbacks are empty, so the response is discarded, and supplying an error callback stops Rx
     * from reporting an unhandled error.
     */
    fun requestCount(source: Int, id: Int = 0) {
        addDisposable(
            api!!.getAICount(source, id, 0)
                .compose(schedulerTransformer())
                .subscribe({ }, { })
        )
    }

    // ==================== 内部辅助方法 ====================

    /**
     * 校验响应并取出结果，结果为空时按无数据处理
     */
    private fun <T> unwrapListResponse(listResponse: BaseResponse<T>): Observable<T> {
        // Three outcomes. An OK response with a non-null result emits that result once. An OK
        // response with a null result fails with CodedException("-1", empty_tip). A failed status
        // fails with the server's own status and msg. The paged loaders treat the "-1" case on
        // later pages as the end of the list.
        return if (listResponse.isOk) {
            if (listResponse.result != null) {
                createObservable(listResponse.result)
            } else {
                Observable.error(
                    CodedException(
                        "-1",
                        App.getInstance().getString(R.string.empty_tip)
                    )
                )
            }
        } else {
            Observable.error(
                CodedException(listResponse.status, listResponse.msg)
            )
        }
    }

    // ==================== 测脸 ====================

    fun detectImage(path: String?) {
        // Opens a loading dialog. The photo is then decoded, shrunk and encoded inside
        // Observable.create, so that work runs wherever the composed scheduler transformer
        // subscribes.
        if (isViewAttached) {
            getView()!!.showLoading(App.getInstance().getString(R.string.loading_tip))
        }
        addDisposable(
            Observable.create { emitter: ObservableEmitter<String?>? ->
                val bitmap = BitmapUtil.decodeFileRotated(path)
                if (!BitmapUtil.isValid(bitmap)) {
                    // The message text is read from the attached view's resources, so this branch
                    // dereferences getView() from inside the emitter.
                    val errorMsg = getView()!!.viewContext.resources.getString(R.string.toast_compress_failed)
                    emitter!!.onError(CodedException("-1", errorMsg))
                } else {
                    // 若原图像素超出最大值进行缩小
                    val origin = if (bitmap!!.width > MAX_IMAGE_SIZE || bitmap.height > MAX_IMAGE_SIZE) {
                        // Scaled only when a side exceeds MAX_IMAGE_SIZE. The true argument is
                        // passed on to scaleBitmapFit unchanged.
                        BitmapUtil.scaleBitmapFit(bitmap, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE, true)
                    } else {
                        bitmap
                    }
                    // Encodes the (possibly scaled) bitmap with COMPRESS_LIMIT as its byte budget.
                    // An empty string is treated as a failed compression and fails the stream with
                    // compress_failed.
                    val base64 = BitmapUtil.bitmapToBase64(origin, COMPRESS_LIMIT.toLong(), true)
                    if (!TextUtils.isEmpty(base64)) {
                        // Emits once and completes, so the concatMap below sends exactly one
                        // detectFace request, with the Base64 text under the "image" key.
                        emitter!!.onNext(base64)
                        emitter.onComplete()
                    } else {
                        val errorMsg = getView()!!.viewContext.resources.getString(R.string.compress_failed)
                        emitter!!.onError(CodedException("-1", errorMsg))
                    }
                }
            }
                .concatMap { realBase64 ->
                    api!!.detectFace(
                        hashMapOf<String, String>().apply { put("image", realBase64!!) }
                    )
                }
                .compose(schedulerTransformer())
                .subscribe(
                    { result ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // A response with a non-OK status reaches the success callback and is
                            // reported through detectFail with the server message. Transport
                            // failures and local compression errors arrive in the error callback
                            // and also go to detectFail. On success the original file path is
                            // passed back, not the compressed data.
                            if (result.isOk) {
                                getView()!!.detectSuccess(path)
                            } else {
                                getView()!!.detectFail(result.msg)
                            }
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            getView()!!.detectFail(throwable.message)
                        }
                    },
                    {
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                        }
                    }
                )
        )
    }

    /**
     * count receives the tab value that refreshTemplates and loadNextPage pass through. A null
     * filter sends null country, region and gender, so the request is made without those filters.
     */
    private fun requestTemplateList(
        count: Int,
        page: Int,
        filter: TemplateFilter?
    ): Observable<List<AIFaceTemplateBean>> {
        // Endpoint chosen by swapType: 1 for image templates, 2 for the double variant, anything
        // else for the default face templates.
        val call = if (swapType == 1) {
            api!!.getImageTemplates(
                page, PAGE_SIZE, count,
                filter?.country, filter?.region, filter?.gender
            )
        } else if (swapType == 2) {
            api!!.getTenfaceDouble(
                page, PAGE_SIZE, count,
                filter?.country, filter?.region, filter?.gender
            )
        } else {
            api!!.getTenfaceTemplates(
                page, PAGE_SIZE, count,
                filter?.country, filter?.region, filter?.gender
            )
        }
        // concatMap unwraps the single response into its list, so an empty server result becomes a
        // CodedException before it reaches the page loader.
        return call.concatMap { response -> unwrapListResponse(response) }
    }

    /**
     * Banner pages use the shared PAGE_SIZE of 10. The banner id selects whose templates are
     * returned.
     */
    private fun requestBannerList(bannerId: Int, pageNum: Int): Observable<List<AIFaceTemplateBean>> {
        return api!!.getBannerFaceTemplates(
            pageNum, PAGE_SIZE, bannerId
        ).concatMap { response -> unwrapListResponse(response) }
    }

    /**
     * The collect list has no filter or swapType choice. Its VIP flags are adjusted later in
     * loadCollectPage.
     */
    private fun requestFaceCollectList(page: Int): Observable<List<AIFaceTemplateBean>> {
        return api!!.getFaceCollectList(page, PAGE_SIZE).concatMap { response -> unwrapListResponse(response) }
    }

    /**
     * Returns a DailyNewTemplateBean instead of a plain list. date is null on refresh and is the
     * caller's current key on later pages.
     */
    private fun requestDailyTemplates(
        count: Int,
        page: Int,
        date: String?,
        filter: TemplateFilter?
    ): Observable<DailyNewTemplateBean> {
        // Same swapType choice as requestTemplateList, applied to the daily endpoints.
        val call = if (swapType == 1) {
            api!!.getImageTemplatesDaily(
                page, PAGE_SIZE, count, date,
                filter?.country, filter?.region, filter?.gender
            )
        } else if (swapType == 2) {
            api!!.getTenfaceDoubleDaily(
                page, PAGE_SIZE, count, date,
                filter?.country, filter?.region, filter?.gender
            )
        } else {
            api!!.getTenfaceTemplatesDaily(
                page, PAGE_SIZE, count, date,
                filter?.country, filter?.region, filter?.gender
            )
        }
        return call.concatMap { response -> unwrapListResponse(response) }
    }

    private fun requestTemplateSearch(
        page: Int,
        key: String?,
        filter: TemplateFilter?
    ): Observable<List<AIFaceTemplateBean>> {
        // A null key is sent as an empty string, because searchTemplates receives a non-null key.
        return api!!.searchTemplates(
            page, PAGE_SIZE, key ?: "",
            filter?.country, filter?.region, filter?.gender
        ).concatMap { response -> unwrapListResponse(response) }
    }

    // ==================== Tab 页面加载 ====================

    private fun loadTemplatesPage(
        count: Int,
        page: Int,
        showLoading: Boolean,
        filter: TemplateFilter?
    ) {
        // The full-page loading state is shown only for page 1 when showLoading is false. Later
        // pages rely on the list's own load-more footer.
        if (page == 1 && !showLoading) {
            if (isViewAttached) {
                getView()!!.showPageLoading()
            }
        }
        addDisposable(
            requestTemplateList(count, page, filter)
                .compose(schedulerTransformer())
                .subscribe(
                    { templates ->
                        if (isViewAttached) {
                            // An empty list on page 1 shows empty_tip as a page error. On a later
                            // page it only marks the end of the list, so already loaded items stay
                            // visible.
                            if (templates.isEmpty()) {
                                if (page > 1) {
                                    getView()!!.showMoreEnd()
                                } else {
                                    getView()!!.pageError(
                                        App.getInstance().getResources().getString(R.string.empty_tip)
                                    )
                                }
                            } else {
                                // Page 1 replaces the list through showResult. Any later page is
                                // appended through showMoreComplete.
                                if (page > 1) {
                                    getView()!!.showMoreComplete(templates)
                                } else {
                                    getView()!!.showResult(templates)
                                }
                            }
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // Example: page 3 fails with the "-1" no-data code, so showMoreEnd is
                            // called and pageNo drops from 3 to 2. A network error on page 3 calls
                            // showMoreError instead. Any error on page 1 calls pageError and
                            // pageErrorEvent, and pageNo stays at 1.
                            if (throwable is CodedException && throwable.code == NumberUtil.parseIntOrDefault("-1", 0) && page > 1) {
                                getView()!!.showMoreEnd()
                            } else if (page > 1) {
                                getView()!!.showMoreError(getErrorMessage(throwable))
                            } else {
                                getView()!!.pageError(getErrorMessage(throwable))
                                getView()?.pageErrorEvent(getErrorMessage(throwable))
                            }
                            // Rolls back the increment made by loadNextPage, so the next scroll
                            // asks for the same page again. A failed first page leaves it at 1.
                            if (pageNo > 1) pageNo--
                        }
                    },
                    { }
                )
        )
    }

    /**
     * Same page 1, empty, append and error handling as loadTemplatesPage, applied to a banner's
     * template list.
     */
    private fun loadBannerPage(bannerId: Int, page: Int, showLoading: Boolean) {
        if (page == 1 && !showLoading) {
            if (isViewAttached) {
                getView()!!.showPageLoading()
            }
        }
        addDisposable(
            requestBannerList(bannerId, page)
                .compose(schedulerTransformer())
                .subscribe(
                    { templates ->
                        if (isViewAttached) {
                            // Empty-list handling mirrors loadTemplatesPage: an end marker on
                            // later pages, a page error on the first.
                            if (templates.isEmpty()) {
                                if (page > 1) {
                                    getView()!!.showMoreEnd()
                                } else {
                                    getView()!!.pageError(
                                        App.getInstance().getResources().getString(R.string.empty_tip)
                                    )
                                }
                            } else {
                                if (page > 1) {
                                    getView()!!.showMoreComplete(templates)
                                } else {
                                    getView()!!.showResult(templates)
                                }
                            }
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // Banner errors follow the same split: no data on a later page ends
                            // the list, other later-page errors can be retried, and first-page
                            // errors show the error page.
                            if (throwable is CodedException && throwable.code == NumberUtil.parseIntOrDefault("-1", 0) && page > 1) {
                                getView()!!.showMoreEnd()
                            } else if (page > 1) {
                                getView()!!.showMoreError(getErrorMessage(throwable))
                            } else {
                                getView()!!.pageError(getErrorMessage(throwable))
                                getView()?.pageErrorEvent(getErrorMessage(throwable))
                            }
                            // Undoes the increment made by loadNextBannerPage when this page
                            // fails. A failed first page leaves the counter at 1.
                            if (pageNo > 1) pageNo--
                        }
                    },
                    { }
                )
        )
    }

    /**
     * Loads one page of collected templates and clears the VIP flag on the ones the user has
     * unlocked before the view sees them.
     */
    private fun loadCollectPage(page: Int, showLoading: Boolean) {
        if (page == 1 && !showLoading) {
            if (isViewAttached) {
                getView()!!.showPageLoading()
            }
        }
        // zip waits for both the page and the unlock records. An error from either source fails
        // the page. If configSource emits nothing, this subscriber receives nothing either.
        addDisposable(
            Observable.zip(
                requestFaceCollectList(page),
                configSource!!,
                BiFunction<List<AIFaceTemplateBean>, List<TemplateUnlockEntity>, List<AIFaceTemplateBean>> { requestData, remoteConfig ->
                    // 按远端配置同步收藏模板的 VIP 状态
                    for (data in requestData) {
                        // A collected template the user has unlocked loses its VIP flag. All
                        // other templates keep the flag the server sent.
                        for (bean in remoteConfig) {
                            // Only the template id is compared; mid is not checked, unlike
                            // vipFlagMerger. Example: an unlock record with templateId 42 clears
                            // is_vip on the collected template with id 42. A record with a null
                            // templateId never matches.
                            if (bean.templateId != null && data.id == bean.templateId) {
                                data.is_vip = 0
                                break
                            }
                        }
                    }
                    // The beans are changed in place, and the same list instance is passed
                    // downstream.
                    requestData
                }
            )
                .compose(schedulerTransformer())
                .subscribe(
                    { templates ->
                        if (isViewAttached) {
                            // The same empty-list split as the other loaders: showMoreEnd on later
                            // pages, pageError with empty_tip on page 1.
                            if (templates.isEmpty()) {
                                if (page > 1) {
                                    getView()!!.showMoreEnd()
                                } else {
                                    getView()!!.pageError(
                                        App.getInstance().getResources().getString(R.string.empty_tip)
                                    )
                                }
                            } else {
                                if (page > 1) {
                                    getView()!!.showMoreComplete(templates)
                                } else {
                                    getView()!!.showResult(templates)
                                }
                            }
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // The collect flow uses the same error split, so a failure in the
                            // local unlock source is reported like a network error for the page.
                            if (throwable is CodedException && throwable.code == NumberUtil.parseIntOrDefault("-1", 0) && page > 1) {
                                getView()!!.showMoreEnd()
                            } else if (page > 1) {
                                getView()!!.showMoreError(getErrorMessage(throwable))
                            } else {
                                getView()!!.pageError(getErrorMessage(throwable))
                                getView()?.pageErrorEvent(getErrorMessage(throwable))
                            }
                            // Undoes the increment made by loadNextCollectPage when this page
                            // fails.
                            if (pageNo > 1) pageNo--
                        }
                    },
                    { }
                )
        )
    }

    private fun loadDailyPage(
        count: Int,
        page: Int,
        showLoading: Boolean,
        date: String? = null,
        filter: TemplateFilter?
    ) {
        // The daily flow shows the full-page loading state under the same page 1 rule. date
        // defaults to null for callers that do not pass a key.
        if (page == 1 && !showLoading) {
            if (isViewAttached) {
                getView()!!.showPageLoading()
            }
        }
        addDisposable(
            requestDailyTemplates(count, page, date, filter)
                .compose(schedulerTransformer())
                .subscribe(
                    { dailyData ->
                        if (isViewAttached) {
                            // && binds tighter than ||, so the data counts as empty when the bean
                            // is null, or when its list is non-null and empty. A bean with a null
                            // list is treated as non-empty and passed to showResultDaily or
                            // showMoreCompleteDaily.
                            if (dailyData == null || dailyData.list != null && dailyData.list!!.isEmpty()) {
                                if (page > 1) {
                                    getView()!!.showMoreEnd()
                                } else {
                                    getView()!!.pageError(
                                        App.getInstance().getResources().getString(R.string.empty_tip)
                                    )
                                }
                            } else {
                                if (page > 1) {
                                    // Later daily pages are appended through the daily-specific
                                    // callback, because the view receives the whole
                                    // DailyNewTemplateBean and not just a list.
                                    getView()!!.showMoreCompleteDaily(dailyData)
                                } else {
                                    getView()!!.showResultDaily(dailyData)
                                }
                            }
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // Same error split as the other loaders, except that a first-page
                            // failure calls only pageError, with no pageErrorEvent.
                            if (throwable is CodedException && throwable.code == NumberUtil.parseIntOrDefault("-1", 0) && page > 1) {
                                getView()!!.showMoreEnd()
                            } else if (page > 1) {
                                getView()!!.showMoreError(getErrorMessage(throwable))
                            } else {
                                getView()!!.pageError(getErrorMessage(throwable))
                            }
                            // Undoes the increment made by loadNextPage for the daily tab when
                            // this page fails.
                            if (pageNo > 1) pageNo--
                        }
                    },
                    { }
                )
        )
    }

    private fun loadSearchPage(
        key: String?,
        page: Int,
        showLoading: Boolean,
        filter: TemplateFilter?
    ) {
        // Search pages use the same page 1 loading rule, so a refresh with showLoading true shows
        // no page-level indicator from here.
        if (page == 1 && !showLoading) {
            if (isViewAttached) {
                getView()!!.showPageLoading()
            }
        }
        addDisposable(
            requestTemplateSearch(page, key, filter)
                .compose(schedulerTransformer())
                .subscribe(
                    { templates ->
                        if (isViewAttached) {
                            // An empty first search page shows empty_tip as a page error. An empty
                            // later page ends the list.
                            if (templates.isEmpty()) {
                                if (page > 1) {
                                    getView()!!.showMoreEnd()
                                } else {
                                    getView()!!.pageError(
                                        App.getInstance().getResources().getString(R.string.empty_tip)
                                    )
                                }
                            } else {
                                if (page > 1) {
                                    getView()!!.showMoreComplete(templates)
                                } else {
                                    getView()!!.showResult(templates)
                                }
                            }
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // The search error split matches loadTemplatesPage, including
                            // pageErrorEvent on a failed first page.
                            if (throwable is CodedException && throwable.code == NumberUtil.parseIntOrDefault("-1", 0) && page > 1) {
                                getView()!!.showMoreEnd()
                            } else if (page > 1) {
                                getView()!!.showMoreError(getErrorMessage(throwable))
                            } else {
                                getView()!!.pageError(getErrorMessage(throwable))
                                getView()?.pageErrorEvent(getErrorMessage(throwable))
                            }
                            // Undoes the increment made by loadNextSearchPage when this page
                            // fails.
                            if (pageNo > 1) pageNo--
                        }
                    },
                    { }
                )
        )
    }

    // ==================== 模板预览 ====================

    fun previewNormalTemplate(
        bean: MutableList<VideoTemplateConcat>,
        template: AIFaceTemplateBean,
        position: Int,
        source: Int
    ) {
        // Emits a single true and never calls onComplete, so the completion callback below is not
        // reached. loadingComplete is therefore also called in the success branch.
        val logic = Observable.create { emitter: ObservableEmitter<Boolean>? ->
            emitter!!.onNext(true)
        }
        // ConcatTemplateFilter unwraps the concat items and drops banners, feed-index slots, blind
        // boxes, jump links, AI animation and AI dance entries. The preview pages only through
        // plain templates.
        addDisposable(
            logic.flatMap(ConcatTemplateFilter(bean))
                .compose(schedulerTransformer())
                .subscribe(
                    { result ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // Finds where the tapped template sits in the filtered list, falling
                            // back to 0 if it is absent. Example: [banner, A, B] filters to [A,
                            // B], so tapping B gives index 1.
                            var selectPosition = 0
                            for (i in result.indices) {
                                val model = result[i]
                                if (model!!.id == template.id) {
                                    selectPosition = i
                                    break
                                }
                            }
                            // Carries the current page and the source, so the preview can keep
                            // paging from where the list stopped.
                            val param = AIFaceCommonTemplatePreviewActivity.PageTemplateParam(
                                getPageNo(), source
                            )
                            val bundle = Bundle()
                            bundle.putSerializable("page_index", param)
                            bundle.putBoolean("search_into", false)
                            bundle.putInt("swap_type", swapType)
                            // Posted as sticky before the activity starts, so the preview activity
                            // can still receive the list and selected index after it registers
                            // with EventBus.
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(
                                AIFaceTemplatePreviewEvent(result, selectPosition, false)
                            )
                            LoginLogic.startActivity(
                                getView()!!.viewContext,
                                AIFaceCommonTemplatePreviewActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // ResponseException is handled with a dialog whose positive button
                            // dismisses it and opens this app's system settings page. Every other
                            // error becomes a plain message.
                            if (throwable is ResponseException) {
                                val builder = AlertDialog.Builder(getView()!!.viewContext)
                                builder.setTitle(App.getInstance().getString(R.string.tip_nogold))
                                    .setMessage(App.getInstance().getString(R.string.tip_nogold2))
                                    .setPositiveButton(
                                        App.getInstance().getString(R.string.toast_no)
                                    ) { dialog, which ->
                                        dialog.dismiss()
                                        com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings()
                                    }
                                    .show()
                            } else {
                                getView()!!.showError(getErrorMessage(throwable))
                            }
                        }
                        // Logged whether or not the view is still attached. The message value is
                        // read and not used.
                        throwable.printStackTrace()
                        throwable.message
                    },
                    {
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                        }
                    }
                )
        )
    }

    fun previewBannerTemplate(
        bean: MutableList<VideoTemplateConcat>,
        template: AIFaceTemplateBean,
        source: Int,
        bannerId: Int
    ) {
        // Same single, never-completing true emission as previewNormalTemplate, fed here into
        // TemplateItemFilter.
        val logic = Observable.create { emitter: ObservableEmitter<Boolean>? ->
            emitter!!.onNext(true)
        }
        addDisposable(
            logic.flatMap(TemplateItemFilter(bean))
                .compose(schedulerTransformer())
                .subscribe(
                    { result ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            var selectPosition = 0
                            for (i in result.indices) {
                                val model = result[i]
                                if (model!!.id == template.id) {
                                    selectPosition = i
                                    break
                                }
                            }
                            // The banner id takes the place of source in PageTemplateParam, and is
                            // also passed under banner_id_key.
                            val param = AIFaceCommonTemplatePreviewActivity.PageTemplateParam(
                                getPageNo(), bannerId
                            )
                            val bundle = Bundle()
                            bundle.putSerializable("page_index", param)
                            // These flags tell the preview that it came from a banner list, not
                            // from search or the collection.
                            bundle.putBoolean("banner_key", true)
                            bundle.putBoolean("search_into", false)
                            bundle.putBoolean("collect_key", false)
                            bundle.putInt("banner_id_key", bannerId)
                            bundle.putInt("swap_type", swapType)
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(
                                AIFaceTemplatePreviewEvent(result, selectPosition, false)
                            )
                            LoginLogic.startActivity(
                                getView()!!.viewContext,
                                AIFaceCommonTemplatePreviewActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // Same no-gold dialog handling for ResponseException as the other
                            // preview methods. Everything else becomes showError.
                            if (throwable is ResponseException) {
                                val builder = AlertDialog.Builder(getView()!!.viewContext)
                                builder.setTitle(App.getInstance().getString(R.string.tip_nogold))
                                    .setMessage(App.getInstance().getString(R.string.tip_nogold2))
                                    .setPositiveButton(
                                        App.getInstance().getString(R.string.toast_no)
                                    ) { dialog, which ->
                                        dialog.dismiss()
                                        com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings()
                                    }
                                    .show()
                            } else {
                                getView()!!.showError(getErrorMessage(throwable))
                            }
                        }
                        throwable.printStackTrace()
                        throwable.message
                    },
                    {
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                        }
                    }
                )
        )
    }

    fun previewDailyTemplate(
        bean: MutableList<AIFaceTemplateBean>,
        template: AIFaceTemplateBean,
        source: Int,
        currentKey: String?
    ) {
        // The daily list already holds AIFaceTemplateBean items, so TemplateListFilter is used
        // instead of a concat filter.
        val logic = Observable.create { emitter: ObservableEmitter<Boolean>? ->
            emitter!!.onNext(true)
        }
        addDisposable(
            logic.flatMap(TemplateListFilter(bean))
                .compose(schedulerTransformer())
                .subscribe(
                    { result ->
                        if (isViewAttached) {
                            // Unlike the other preview methods, the success branch does not call
                            // loadingComplete before starting the activity.
                            var selectPosition = 0
                            for (i in result.indices) {
                                val model = result[i]
                                if (model!!.id == template.id) {
                                    selectPosition = i
                                    break
                                }
                            }
                            val param = AIFaceCommonTemplatePreviewActivity.PageTemplateParam(
                                getPageNo(), source
                            )
                            val bundle = Bundle()
                            bundle.putSerializable("page_index", param)
                            // daily_key and the current date key let the preview request further
                            // daily pages with the same date.
                            bundle.putBoolean("daily_key", true)
                            bundle.putString("current_time_key", currentKey)
                            bundle.putInt("swap_type", swapType)
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(
                                AIFaceTemplatePreviewEvent(result, selectPosition, false)
                            )
                            LoginLogic.startActivity(
                                getView()!!.viewContext,
                                AIFaceCommonTemplatePreviewActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // Same ResponseException dialog as the other previews.
                            if (throwable is ResponseException) {
                                val builder = AlertDialog.Builder(getView()!!.viewContext)
                                builder.setTitle(
                                    App.getInstance().getString(R.string.tip_nogold)
                                )
                                    .setMessage(App.getInstance().getString(R.string.tip_nogold2))
                                    .setPositiveButton(
                                        App.getInstance().getString(R.string.toast_no)
                                    ) { dialog, which ->
                                        dialog.dismiss()
                                        com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings()
                                    }
                                    .show()
                            } else {
                                getView()!!.showError(getErrorMessage(throwable))
                            }
                        }
                        throwable.printStackTrace()
                        throwable.message
                    },
                    {
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                        }
                    }
                )
        )
    }

    fun previewSearchTemplate(
        bean: MutableList<VideoTemplateConcat>,
        template: AIFaceTemplateBean,
        key: String?,
        position: Int,
        sourceId: Int
    ) {
        // Search previews use ConcatTemplateFilterAlt, whose conditions match
        // ConcatTemplateFilter.
        val logic = Observable.create { emitter: ObservableEmitter<Boolean>? ->
            emitter!!.onNext(true)
        }
        addDisposable(
            logic.flatMap(ConcatTemplateFilterAlt(bean))
                .compose(schedulerTransformer())
                .subscribe(
                    { result ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            var selectPosition = 0
                            for (i in result.indices) {
                                val model = result[i]
                                if (model!!.id == template.id) {
                                    selectPosition = i
                                    break
                                }
                            }
                            // sourceId fills the source slot of PageTemplateParam for search
                            // results.
                            val param = AIFaceCommonTemplatePreviewActivity.PageTemplateParam(
                                getPageNo(), sourceId
                            )
                            val bundle = Bundle()
                            bundle.putSerializable("page_index", param)
                            // Marks the preview as coming from search and passes the query, so the
                            // preview can page through the same search. No swap_type is added for
                            // this entry point.
                            bundle.putBoolean("search_into", true)
                            bundle.putString("search_key", key)
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(
                                AIFaceTemplatePreviewEvent(result, selectPosition, false)
                            )
                            LoginLogic.startActivity(
                                getView()!!.viewContext,
                                AIFaceCommonTemplatePreviewActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            // Same ResponseException dialog as the other previews.
                            if (throwable is ResponseException) {
                                val builder = AlertDialog.Builder(getView()!!.viewContext)
                                builder.setTitle(App.getInstance().getString(R.string.tip_nogold))
                                    .setMessage(App.getInstance().getString(R.string.tip_nogold2))
                                    .setPositiveButton(
                                        App.getInstance().getString(R.string.toast_no)
                                    ) { dialog, which ->
                                        dialog.dismiss()
                                        com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings()
                                    }
                                    .show()
                            } else {
                                getView()!!.showError(getErrorMessage(throwable))
                            }
                        }
                        throwable.printStackTrace()
                        throwable.message
                    },
                    {
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                        }
                    }
                )
        )
    }

    // ==================== 分页入口 ====================

    fun refreshTemplates(tab: Int, showLoading: Boolean) {
        // Resets the shared counter before the request, so a refresh always asks for page 1. The
        // filter is read from LocalDataStore on every call, so a changed filter takes effect on
        // the next load.
        pageNo = 1
        // Tab 100 is routed to the daily loader with a null date. Every other tab goes to the
        // plain template list, with the tab value passed as count.
        if (tab == 100) {
            loadDailyPage(
                tab,
                pageNo,
                showLoading,
                null,
                LocalDataStore.instance.getSelectTemplateFilter()
            )
        } else {
            loadTemplatesPage(
                tab,
                pageNo,
                showLoading,
                LocalDataStore.instance.getSelectTemplateFilter()
            )
        }
    }

    fun loadNextPage(tab: Int, currentKey: String?) {
        // Incremented before the request. Example: pageNo 2 becomes 3 and page 3 is requested. If
        // it fails, the loader's error handler returns pageNo to 2, and the next scroll asks for
        // page 3 again.
        pageNo++
        if (tab == 100) {
            // For the daily tab, currentKey is sent as the date of the page, unlike the refresh,
            // which sends null.
            loadDailyPage(
                tab,
                pageNo,
                false,
                currentKey,
                LocalDataStore.instance.getSelectTemplateFilter()
            )
        } else {
            loadTemplatesPage(
                tab,
                pageNo,
                false,
                LocalDataStore.instance.getSelectTemplateFilter()
            )
        }
    }

    fun refreshSearch(key: String, showLoading: Boolean, filter: TemplateFilter?) {
        // Resets the shared counter to 1 before loading the first page of results for key.
        pageNo = 1
        loadSearchPage(key, pageNo, showLoading, filter)
    }

    fun loadNextSearchPage(key: String, filter: TemplateFilter?) {
        // The key and filter must be the same ones passed to refreshSearch. Nothing is stored
        // between calls, so a different key here pages a different query.
        pageNo++
        loadSearchPage(key, pageNo, false, filter)
    }

    fun refreshBannerPage(bannerId: Int, showLoading: Boolean) {
        // Resets the shared counter to 1 before loading the first page of the banner's templates.
        pageNo = 1
        loadBannerPage(bannerId, pageNo, showLoading)
    }

    fun loadNextBannerPage(bannerId: Int) {
        // On failure, loadBannerPage undoes this increment.
        pageNo++
        loadBannerPage(bannerId, pageNo, false)
    }

    fun refreshCollectPage(showLoading: Boolean) {
        // Resets the shared counter to 1 before loading the first collect page.
        pageNo = 1
        loadCollectPage(pageNo, showLoading)
    }

    fun loadNextCollectPage() {
        // On failure, loadCollectPage undoes this increment.
        pageNo++
        loadCollectPage(pageNo, false)
    }

    // ==================== Banner 详情 ====================

    fun loadBannerDetail(bannerId: String?) {
        // bannerId!! throws at once on a null id, before any request is made. The loading text is
        // read from the view's context, not from App.
        if (isViewAttached) {
            getView()!!.showLoading(
                getView()!!.viewContext.resources.getString(R.string.loading_tip)
            )
        }
        addDisposable(
            api!!.getBannerDetail(bannerId!!)
                .flatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { info ->
                        if (isViewAttached) {
                            // The dialog is closed before showBannerDetail, and once more on
                            // completion. Both calls go through isViewAttached.
                            getView()!!.loadingComplete()
                            getView()!!.showBannerDetail(info)
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            getView()!!.showError(getErrorMessage(throwable))
                        }
                    },
                    {
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                        }
                    }
                )
        )
    }

    /**
     * Same request and error handling as loadBannerDetail. Only the success callback differs: it
     * goes to showBannerDetailJump.
     */
    fun loadBannerDetailJump(bannerId: String?) {
        if (isViewAttached) {
            getView()!!.showLoading(
                getView()!!.viewContext.resources.getString(R.string.loading_tip)
            )
        }
        addDisposable(
            api!!.getBannerDetail(bannerId!!)
                .flatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { info ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            getView()!!.showBannerDetailJump(info)
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                            getView()!!.showError(getErrorMessage(throwable))
                        }
                    },
                    {
                        if (isViewAttached) {
                            getView()!!.loadingComplete()
                        }
                    }
                )
        )
    }

    // ==================== 制作 ====================

    private fun requestRealsCreate(id: Int, filePath: String?, fileUrl: String?) {
        // Uses safe calls on the view throughout, because it is started from an upload callback
        // that runs after the original view check. The album is created from id and the two URLs,
        // and the server's result value is ignored.
        if (isViewAttached) {
            getView()?.showLoading(App.getInstance().getString(R.string.loading_tip))
        }
        addDisposable(
            api!!.createPhotoAlbum(id, filePath, fileUrl)
                .flatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { s ->
                        if (isViewAttached) {
                            getView()?.realsCreate()
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            // A failure is reported twice, as a message and through
                            // realsCreateFail, and then the dialog is closed.
                            getView()?.showError(getErrorMessage(throwable))
                            getView()?.realsCreateFail(getErrorMessage(throwable))
                            getView()?.loadingComplete()
                        }
                    },
                    {
                        if (isViewAttached) {
                            getView()?.loadingComplete()
                        }
                    }
                )
        )
    }

    // ==================== 相机 ====================

    fun openCamera(tmpFile: File?, requestCode: Int) {
        // The camera opens only after the CAMERA permission is granted. A denial ends the flow
        // here without any message.
        PermissionHelper.requestPermissions(
            getView()?.viewContext, "android.permission.CAMERA"
        ) { isGranted: Boolean? ->
            if (isGranted!!) {
                launchCamera(tmpFile, requestCode)
            }
        }
    }

    private fun launchCamera(tmpFile: File?, requestCode: Int) {
        // EXTRA_OUTPUT below makes the camera app write the full-size photo into tmpFile instead
        // of returning a thumbnail.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // These two extras ask the camera app for the front camera. They are not part of the
        // MediaStore contract, so the camera app decides whether to use them.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE, which
        // is reported as photo_open_failed.
        if (intent.resolveActivity(getView()!!.viewContext.packageManager) != null) {
            if (tmpFile != null) {
                // A content URI from the FileProvider is passed instead of a file path, so the
                // camera app can write into this app's file.
                val photoUri =
                    FileProvider.getUriForFile(getView()!!.viewContext, fileProviderAuthority, tmpFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                // The photo is reported back to the view's onActivityResult under requestCode. A
                // null tmpFile is reported as photo_invalid instead.
                getView()!!.viewContext.startActivityForResult(intent, requestCode)
            } else {
                getView()!!.showError(App.getInstance().getString(R.string.photo_invalid))
            }
        } else {
            getView()!!.showError(App.getInstance().getString(R.string.photo_open_failed))
        }
    }

    private fun createTempImagePath(): String {
        // Stores the path in photoPath as well as returning it, because the upload subscriber
        // later reads the field, not the emitted value. The name comes from the current time in
        // milliseconds.
        photoPath = FileUtils2.getCachePath() + System.currentTimeMillis() + ".jpg"
        return photoPath!!
    }

    /**
     * Photo to album pipeline: decode fileUrl, shrink it, compress it to at most COMPRESS_LIMIT
     * bytes, save it as a JPEG temp file, fetch a temporary storage credential, upload the file,
     * then call requestRealsCreate with faceUrl and the uploaded URL. The loading dialog stays
     * open across all stages.
     */
    fun uploadAndCreateReals(id: Int, faceUrl: String?, fileUrl: String?) {
        if (isViewAttached) {
            getView()!!.showLoading(App.getInstance().getString(R.string.loading_tip))
        }
        addDisposable(
            Observable.create { emitter: ObservableEmitter<String?>? ->
                val bitmap = BitmapUtil.decodeFileRotated(fileUrl)
                // An unreadable source image fails with toast_compress_failed before any network
                // call is made.
                if (!BitmapUtil.isValid(bitmap)) {
                    emitter!!.onError(
                        CodedException(
                            "-1",
                            App.getInstance().getResources().getString(R.string.toast_compress_failed)
                        )
                    )
                } else {
                    // 若原图像素超出最大值进行缩小
                    val compressedBitmap = if (bitmap!!.width > MAX_IMAGE_SIZE || bitmap.height > MAX_IMAGE_SIZE) {
                        // Scaled only when a side exceeds MAX_IMAGE_SIZE, the same rule
                        // detectImage uses.
                        BitmapUtil.scaleBitmapFit(bitmap, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE, true)
                    } else {
                        bitmap
                    }
                    // compressByQuality returns JPEG bytes within the byte budget. They are
                    // decoded back into a bitmap because ImageUtils.save takes a bitmap.
                    val snapshot = ImageUtils.compressByQuality(compressedBitmap, COMPRESS_LIMIT.toLong(), true)
                    val fileBitmap = BitmapFactory.decodeByteArray(snapshot, 0, snapshot.size)
                    val filePath = createTempImagePath()
                    // A failed save is reported as compress_failed. On success, the new temp path
                    // is emitted and the stream completes.
                    if (ImageUtils.save(fileBitmap, filePath, Bitmap.CompressFormat.JPEG)) {
                        emitter!!.onNext(filePath)
                        emitter.onComplete()
                    } else {
                        emitter!!.onError(
                            CodedException(
                                "-1",
                                App.getInstance().getResources().getString(R.string.compress_failed)
                            )
                        )
                    }
                }
            }
                .concatMap { filePath: String? -> api!!.getCosTemporaryCredential() }
                .flatMap { response -> unwrapListResponse(response) }
                .compose(schedulerTransformer())
                .subscribe(
                    { bean ->
                        if (isViewAttached) {
                            // The upload reads photoPath, the file most recently stored by
                            // createTempImagePath, and sends the upload events back through three
                            // callbacks. Progress goes to uploadProgress. The storage URL goes to
                            // requestRealsCreate. An upload error closes the dialog and calls
                            // realsCreateFail with an empty message.
                            CosUploader.instance.uploadMedia(
                                getView()!!.viewContext, bean!!,
                                photoPath ?: "", Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".jpg",
                                { progress -> getView()?.uploadProgress(progress) },
                                { cosUrl -> requestRealsCreate(id, faceUrl, cosUrl); Unit },
                                { error, _ ->
                                    getView()?.loadingComplete()
                                    getView()?.realsCreateFail("")
                                },
                                false
                            )
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            // Errors from decoding, saving or the credential request are reported
                            // both as a message and through realsCreateFail.
                            getView()!!.showError(getErrorMessage(throwable))
                            getView()!!.realsCreateFail(getErrorMessage(throwable))
                            getView()!!.loadingComplete()
                        }
                    },
                    { isViewAttached }
                )
        )
    }

    /**
     * Raised by the filter classes when they receive false. The preview error handlers treat it as
     * the no-gold case and show their settings dialog.
     */
    class ResponseException : RuntimeException()

    private fun startRealsCreate(itemType: Int, itemId: String, url: String) {
    }

    /** Keeps plain templates, dropping banners, blind boxes, jump links and headers. */
    private class TemplateListFilter(private val templates: List<Any?>) :
        Function<Boolean, ObservableSource<out List<AIFaceTemplateBean>>> {
        /**
         * Keeps only AIFaceTemplateBean elements. Any other element type is skipped without an
         * error.
         */
        override fun apply(filter: Boolean): ObservableSource<out List<AIFaceTemplateBean>> {
            if (filter) {
                val list: MutableList<AIFaceTemplateBean> =
                    ArrayList<AIFaceTemplateBean>()
                for (i in 0 until templates.size) {
                    val template = templates[i]
                    // Example: [header, A, banner, B] yields [A, B], in their original order.
                    if (template is AIFaceTemplateBean) {
                        if (!template.isBanner
                            && !template.isBlind
                            && !template.isJumpUrl
                            && !template.isHeader
                        ) {
                            list.add(template)
                        }
                    }
                }
                return BasePresenter2.createObservable(list)
            }
            return Observable.error(ResponseException())
        }
    }

    /** Unwraps the templates of a concat list, dropping ads, banners and special template kinds. */
    private class ConcatTemplateFilter(private val templates: List<Any?>) :
        Function<Boolean, ObservableSource<out List<AIFaceTemplateBean>>> {
        /**
         * Each element is cast to VideoTemplateConcat. An element of another type throws
         * ClassCastException inside flatMap, and that reaches the preview's error handler as an
         * ordinary error.
         */
        override fun apply(filter: Boolean): ObservableSource<out List<AIFaceTemplateBean>> {
            if (filter) {
                val list: MutableList<AIFaceTemplateBean> =
                    ArrayList<AIFaceTemplateBean>()
                for (i in 0 until templates.size) {
                    // isFeedIndex is read from the wrapper. The other five flags are read from its
                    // item. An item is kept only if all six are false.
                    if (!(templates[i] as VideoTemplateConcat).item.isBanner
                        && !(templates[i] as VideoTemplateConcat).isFeedIndex
                        && !(templates[i] as VideoTemplateConcat).item.isBlind
                        && !(templates[i] as VideoTemplateConcat).item.isJumpUrl
                        && !(templates[i] as VideoTemplateConcat).item.isAiAnim
                        && !(templates[i] as VideoTemplateConcat).item.isAiDance
                    ) {
                        val item: AIFaceTemplateBean = (templates[i] as VideoTemplateConcat).item
                        list.add(item)
                    }
                }
                return BasePresenter2.createObservable(list)
            }
            return Observable.error(ResponseException())
        }
    }

    /**
     * Applies exactly the same six checks as ConcatTemplateFilter. It is used for search previews.
     */
    private class ConcatTemplateFilterAlt(private val templates: List<Any?>) :
        Function<Boolean, ObservableSource<out List<AIFaceTemplateBean>>> {
        override fun apply(filter: Boolean): ObservableSource<out List<AIFaceTemplateBean>> {
            if (filter) {
                val list: MutableList<AIFaceTemplateBean> =
                    ArrayList<AIFaceTemplateBean>()
                for (i in 0 until templates.size) {
                    // Example: [A, feed index slot, B with isAiDance] yields [A].
                    if (!(templates[i] as VideoTemplateConcat).item.isBanner
                        && !(templates[i] as VideoTemplateConcat).isFeedIndex
                        && !(templates[i] as VideoTemplateConcat).item.isBlind
                        && !(templates[i] as VideoTemplateConcat).item.isJumpUrl
                        && !(templates[i] as VideoTemplateConcat).item.isAiAnim
                        && !(templates[i] as VideoTemplateConcat).item.isAiDance
                    ) {
                        val item: AIFaceTemplateBean = (templates[i] as VideoTemplateConcat).item
                        list.add(item)
                    }
                }
                return BasePresenter2.createObservable(list)
            }
            return Observable.error(ResponseException())
        }
    }

    /**
     * Forwards upload progress to the view. Null progress values and progress after the view
     * detaches are dropped.
     */
    class UploadProgressCallback(private val presenter: AIFaceTemplatePresenter) :
        Function1<Int?, Unit> {
        override fun invoke(progress: Int?) {
            if ((presenter.isViewAttached() && progress != null)) {
                (presenter.getView() as LoadingCallback).uploadProgress(progress)
            }
        }
    }

    /**
     * Holds the item type and id, so the upload URL can be handed to startRealsCreate together
     * with them.
     */
    class UploadSuccessCallback(
        private val presenter: AIFaceTemplatePresenter,
        private val itemType: Int,
        private val itemId: String,
    ) : Function1<String?, Unit> {
        override fun invoke(url: String?) {
            // The URL is logged and passed on only while the view is attached.
            if ((presenter.isViewAttached())) {
                Logger.log(url!!)
                presenter.startRealsCreate(itemType, itemId, url)
            }
        }
    }

    /**
     * Ends the loading state and reports file_analysis_error both through realsCreateFail and as a
     * message, whichever exception is present.
     */
    class UploadErrorCallback(private val presenter: AIFaceTemplatePresenter) :
        Function2<CosXmlClientException?, CosXmlServiceException?, Unit> {
        override fun invoke(clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
            if ((presenter.isViewAttached())) {
                (presenter.getView() as LoadingCallback).loadingComplete()
                (presenter.getView() as ResultView).realsCreateFail(
                    App.getInstance().getString(R.string.file_analysis_error)
                )
                (presenter.getView() as LoadingCallback).showError(
                    App.getInstance().getString(R.string.file_analysis_error)
                )
                // Either exception may be null. Each one that is present is logged, the client one
                // as toString and the service one as its message.
                if (clientException != null) {
                    Logger.log(clientException.toString())
                }
                if (serviceException != null) {
                    Logger.log(serviceException.message ?: "")
                }
            }
        }
    }

    /**
     * Shared Rx mappers, combiners and loggers, plus the page size every list request sends.
     */
    companion object CREATOR {
        /**
         * Sent with every list, banner, collect, daily and search request.
         */
        private const val PAGE_SIZE = 10
        /** Wraps every template of a successful response into a [VideoTemplateConcat]. */
        val templateConcatMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    // Example: status "1" with three beans gives three VideoTemplateConcat
                    // wrappers, in order. A null or empty result fails with CodedException("-1",
                    // no_templates). Any status other than "1" fails with the server's status and
                    // msg.
                    if (!CollectionUtils.isEmpty(it.result as List<*>?)) {
                        val list: MutableList<VideoTemplateConcat> = ArrayList()
                        for (i in 0 until (it.result as List<*>).size) {
                            val videoTemplateConcat = VideoTemplateConcat()
                            videoTemplateConcat.item = (it.result as List<*>)[i] as AIFaceTemplateBean
                            list.add(videoTemplateConcat)
                        }
                        // The wrapper list has one entry per result element, so here it is never
                        // smaller than the result.
                        return@Function if (!CollectionUtils.isEmpty(list)) {
                            BasePresenter2.createObservable(list)
                        } else {
                            Observable.error<Any>(
                                CodedException(
                                    "-1",
                                    App.getInstance().getString(R.string.no_templates)
                                )
                            )
                        }
                    }
                    return@Function Observable.error<Any>(
                        CodedException(
                            "-1",
                            App.getInstance().getString(R.string.no_templates)
                        )
                    )
                } else {
                    return@Function Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Its logic is identical to templateConcatMapper.
         */
        val templateConcatMapperAlt: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    if (!CollectionUtils.isEmpty(it.result as List<*>?)) {
                        val list: MutableList<VideoTemplateConcat> = ArrayList()
                        for (i in 0 until (it.result as List<*>).size) {
                            val videoTemplateConcat = VideoTemplateConcat()
                            videoTemplateConcat.item = (it.result as List<*>)[i] as AIFaceTemplateBean
                            list.add(videoTemplateConcat)
                        }
                        return@Function if (!CollectionUtils.isEmpty(list)) {
                            BasePresenter2.createObservable(list)
                        } else {
                            Observable.error<Any>(
                                CodedException(
                                    "-1",
                                    App.getInstance().getString(R.string.no_templates)
                                )
                            )
                        }
                    }
                    return@Function Observable.error<Any>(
                        CodedException(
                            "-1",
                            App.getInstance().getString(R.string.no_templates)
                        )
                    )
                } else {
                    return@Function Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /** Clears the VIP flag of every template the user has already unlocked. */
        val vipFlagMerger =
            BiFunction { templates: List<VideoTemplateConcat>, unlocks: List<TemplateUnlockEntity> ->
                for (unlock in unlocks) {
                    // An unlock clears the flag only when both the template id and mid match.
                    // Example: an unlock with templateId 7 and mid 3 clears id 7 with mid 3, but
                    // not id 7 with mid 4. An unlock with a null templateId or null mid clears
                    // nothing.
                    for (video in templates) {
                        val id = video.item.id
                        val templateId = unlock.templateId
                        if (templateId == null || id != templateId) {
                            continue
                        }
                        val mid = video.item.mid
                        val unlockMid = unlock.mid
                        if (unlockMid == null || mid != unlockMid) {
                            continue
                        }
                        // Mutates the wrapped item in place. The same templates list is then
                        // returned as the combined value.
                        video.item.is_vip = 0
                    }
                }
                templates
            }
        /**
         * Supplies the unlock DAO from FaceDatabase. lazyService invokes it once, on first use.
         */
        val unlockDaoProvider: () -> LocalDaoProvider =
            { FaceDatabase.getDatabase().templateUnlockDao() }
        /**
         * Accepts an error and does nothing with it.
         */
        val responseErrorLogger: Consumer<Throwable?> = Consumer { }
        /**
         * Logs a preview failure at error level under the "templog" tag.
         */
        val previewErrorLogger: Consumer<Throwable> = Consumer { throwable: Throwable ->
            Log.e("templog", "AI模板统计=预览失败:" + throwable.message)
        }
        /**
         * Its logic is identical to templateConcatMapper.
         */
        val templateConcatMapperSecond: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    if (!CollectionUtils.isEmpty(it.result as List<*>?)) {
                        val list: MutableList<VideoTemplateConcat> = ArrayList()
                        for (i in 0 until (it.result as List<*>).size) {
                            val videoTemplateConcat = VideoTemplateConcat()
                            videoTemplateConcat.item = (it.result as List<*>)[i] as AIFaceTemplateBean
                            list.add(videoTemplateConcat)
                        }
                        return@Function if (!CollectionUtils.isEmpty(list)) {
                            BasePresenter2.createObservable(list)
                        } else {
                            Observable.error<Any>(
                                CodedException(
                                    "-1",
                                    App.getInstance().getString(R.string.no_templates)
                                )
                            )
                        }
                    }
                    return@Function Observable.error<Any>(
                        CodedException(
                            "-1",
                            App.getInstance().getString(R.string.no_templates)
                        )
                    )
                } else {
                    return@Function Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Its logic is identical to templateConcatMapper.
         */
        val templateConcatMapperThird: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    if (!CollectionUtils.isEmpty(it.result as List<*>?)) {
                        val list: MutableList<VideoTemplateConcat> = ArrayList()
                        for (i in 0 until (it.result as List<*>).size) {
                            val videoTemplateConcat = VideoTemplateConcat()
                            videoTemplateConcat.item = (it.result as List<*>)[i] as AIFaceTemplateBean
                            list.add(videoTemplateConcat)
                        }
                        return@Function if (!CollectionUtils.isEmpty(list)) {
                            BasePresenter2.createObservable(list)
                        } else {
                            Observable.error<Any>(
                                CodedException(
                                    "-1",
                                    App.getInstance().getString(R.string.no_templates)
                                )
                            )
                        }
                    }
                    return@Function Observable.error<Any>(
                        CodedException(
                            "-1",
                            App.getInstance().getString(R.string.no_templates)
                        )
                    )
                } else {
                    return@Function Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Uses isOk instead of comparing status with "1", and has no null or empty check, so an OK
         * response's result is passed to createObservable as it is.
         */
        val itemResponseMapperAlt: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (it.isOk()) {
                    return@Function BasePresenter2.createObservable(it.result)
                } else {
                    return@Function Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Logs the whole response object at error level under the "templog" tag.
         */
        val responseLogger: Consumer<BaseResponse<*>?> = Consumer { response: BaseResponse<*>? ->
            Log.e("templog", "AI模板统计=预览:$response")
        }
        /**
         * Same isOk check and unchecked result as itemResponseMapperAlt.
         */
        val bannerResponseMapperAlt: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { bannerInfoBeanBaseResponse: BaseResponse<*> ->
                if (bannerInfoBeanBaseResponse.isOk()) {
                    BasePresenter2.createObservable(bannerInfoBeanBaseResponse.result)
                } else {
                    Observable.error<Any>(
                        CodedException(
                            bannerInfoBeanBaseResponse.status,
                            bannerInfoBeanBaseResponse.msg
                        )
                    )
                }
            }
        /**
         * Same mapping as itemResponseMapperAlt, with the error observable held in a local before
         * it is returned.
         */
        val resultMapperAlt: Function<BaseResponse<*>, ObservableSource<*>> = Function {
            it: BaseResponse<*> ->
            if (it.isOk()) {
                return@Function BasePresenter2.createObservable(it.result)
            } else {
                val observable =
                    Observable.error<Any>(CodedException(it.status, it.msg))
                return@Function observable
            }
        }
        /**
         * isOk passes result through, and anything else becomes CodedException(status, msg).
         */
        val resultMapper: Function<BaseResponse<*>, ObservableSource<*>> = Function { t: BaseResponse<*> ->
            if (t.isOk()) {
                BasePresenter2.createObservable(t.result)
            } else {
                Observable.error<Any>(CodedException(t.status, t.msg))
            }
        }
        /**
         * Same mapping as resultMapper.
         */
        val stringResponseMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { stringBaseResponse: BaseResponse<*> ->
                if (stringBaseResponse.isOk()) {
                    BasePresenter2.createObservable(stringBaseResponse.result)
                } else {
                    Observable.error<Any>(
                        CodedException(
                            stringBaseResponse.status,
                            stringBaseResponse.msg
                        )
                    )
                }
            }
        /**
         * Compares status with "1" using TextUtils.equals, which returns false for a null status,
         * so such a response becomes an error.
         */
        val statusResultMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    BasePresenter2.createObservable(it.result)
                } else {
                    Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Like statusResultMapper, but a null or empty list in an OK response fails with
         * CodedException("-1", no_templates).
         */
        val statusListResultMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    if (!CollectionUtils.isEmpty(it.result as List<*>?)) {
                        BasePresenter2.createObservable(it.result)
                    } else {
                        Observable.error<Any>(
                            CodedException(
                                "-1",
                                App.getInstance().getString(R.string.no_templates)
                            )
                        )
                    }
                } else {
                    Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Uses isOk with the same empty-list rule as statusListResultMapper, failing with "-1" and
         * no_templates.
         */
        val bannerResponseMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { bannerInfoBeanBaseResponse: BaseResponse<*> ->
                if (bannerInfoBeanBaseResponse.isOk()) {
                    val result = bannerInfoBeanBaseResponse.result as List<*>?
                    if (result != null && !result.isEmpty()) {
                        BasePresenter2.createObservable(bannerInfoBeanBaseResponse.result)
                    } else {
                        Observable.error<Any>(
                            CodedException(
                                "-1",
                                App.getInstance().getString(R.string.no_templates)
                            )
                        )
                    }
                } else {
                    Observable.error<Any>(
                        CodedException(
                            bannerInfoBeanBaseResponse.status,
                            bannerInfoBeanBaseResponse.msg
                        )
                    )
                }
            }
        /**
         * Same mapping as resultMapper.
         */
        val responseMapperAlt: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (it.isOk()) {
                    return@Function BasePresenter2.createObservable(it.result)
                } else {
                    return@Function Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Same mapping as resultMapper.
         */
        val responseMapperSecond: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { t: BaseResponse<*> ->
                if (t.isOk()) {
                    BasePresenter2.createObservable(t.result)
                } else {
                    Observable.error<Any>(CodedException(t.status, t.msg))
                }
            }
        /**
         * Same mapping as resultMapper.
         */
        val responseMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { t: BaseResponse<*> ->
                if (t.isOk()) {
                    BasePresenter2.createObservable(t.result)
                } else {
                    Observable.error<Any>(CodedException(t.status, t.msg))
                }
            }
    }
}
