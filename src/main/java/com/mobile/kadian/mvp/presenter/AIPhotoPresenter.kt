/*
 * Drives the AI photo screens: it pages template materials and generation records, loads models,
 * combos, gold counts and user info, and submits portrait and face-swap tasks, passing most
 * results or errors to the view. Portrait creation with images chains Rx steps: zip the local
 * images, fetch temporary COS credentials, upload the zip, then call createPortrait with the
 * returned URL. Face-swap creation first looks up an already uploaded URL for the local path in
 * FaceDatabase; if none is found it shrinks the image to a temp JPEG, uploads it, records the row
 * and then creates the task. Both paged lists share pageNo, getTempPath sets dstPath for
 * uploadTxImage to read, and each subscription is registered through addDisposable.
 */
package com.mobile.kadian.mvp.presenter

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.bytedance.sdk.open.tiktok.utils.Md5Utils
import com.mobile.kadian.util.KtUtil
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.Banner
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.mvp.model.AIPhotoModel
import app.ai.contract.PhotoApi
import app.ai.contract.PhotoView2
import app.ai.contract.PortraitView
import app.database.ImageCheckDao
import data.entity.MaterialImageEntity
import errors.ErrorConverter
import app.error.CodedException
import app.helper.ApiRequests
import app.helper.just
import app.helper.subscribeWithLoading
import app.helper.subscribeWithPageLoading
import app.network.OverseasApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import app.network.ApiManager
import app.network.ApiService
import prefs.PreferenceStore
import aiface.MergedGoldData
import presenter.BasePresenter2
import com.mobile.kadian.base.bean.AiPhotoListState
import app.database2.FaceDatabase
import task.factory.TaskFactory
import app.files.BitmapUtil
import app.files.CosUploader
import app.files.FileUtils2
import app.files.MediaSaver
import utils.ZipHelper
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Acts as the presenter for a PortraitView and also implements PhotoView2, so the view calls these
 * methods directly and receives each outcome through mView.
 */
class AIPhotoPresenter : BasePresenter<PhotoApi, PortraitView>(), PhotoView2 {

    /**
     * Next page to request, starting at 1. Refresh or load-more resets it to 1, and each
     * successful page adds 1. One counter serves both aiPhotoMaterial and getAiPhotoRecordList.
     */
    private var pageNo = 1

    /**
     * Path of the last compressed JPEG written by getTempPath. When it is set, uploadTxImage
     * uploads it instead of the original male path.
     */
    private var dstPath: String? = null

    /**
     * Only ever closed and cleared, through detachDb when the view detaches.
     */
    private var dbManager: ImageCheckDao? = null

    /**
     * Service that downloadImages uses to fetch each file body.
     */
    private val apiPic = ApiManager.getInstance().getVideoApiService()

    /**
     * Attribution values read in createModel, defaulting to "Organic" and "", and sent with every
     * combos request. They keep the values from when the model was created.
     */
    private var mediaSource: String? = null
    private var campaign: String? = null

    /**
     * Reads the attribution prefs before returning the model, so combos has them once the model
     * exists.
     */
    override fun createModel(): PhotoApi {
        mediaSource = PreferenceStore.get().getString("media_source", "Organic")
        campaign = PreferenceStore.get().getString("campaign", "")
        return AIPhotoModel()
    }

    /**
     * Either flag restarts paging at 1; otherwise the current pageNo is requested. The three
     * callbacks cover a successful page, a response the server marked as failed, and a thrown
     * error. Each one builds an AiPhotoListState for the view.
     */
    override fun aiPhotoMaterial(pageSize: Int, isRefresh: Boolean, isLoadMore: Boolean, filter: TemplateFilter?) {
        if (isRefresh || isLoadMore) {
            pageNo = 1
        }
        mModel?.run {
            aiPhotoMaterial(pageNo, pageSize, filter)?.apply {
                subscribeWithPageLoading(this@run, mView, isLoadMore,
                    { data ->
                        pageNo++
                        val state = AiPhotoListState(
                            isSuccess = true,
                            isRefresh = isRefresh || isLoadMore,
                            isEmpty = data.result.list.isEmpty(),
                            isLoadMoreEnd = pageNo > 1 && data.result.list.isNotEmpty(),
                            data = data.result.list,
                            isEmptyError = (isRefresh || isLoadMore) && data.result.list.isEmpty()
                        )
                        // isLoadMoreEnd is computed after the increment, so pageNo > 1 always
                        // holds and the flag just mirrors a non-empty page. For example, page 1
                        // with 10 items leaves pageNo at 2 and isLoadMoreEnd true. Banners are
                        // passed only on success.
                        mView?.aiPhotoMaterial(state, data.result.banner)
                    },
                    { data ->
                        val state = AiPhotoListState(
                            isSuccess = false,
                            errMsg = data.msg,
                            isRefresh = isRefresh || isLoadMore,
                            data = ArrayList<ImageItem>(),
                            isEmptyError = isRefresh || isLoadMore
                        )
                        // Server-reported failure: the list is empty, the server message is kept,
                        // and the empty-error state is set only for refresh or load-more calls.
                        mView?.aiPhotoMaterial(state, null)
                    },
                    { throwable ->
                        val state = AiPhotoListState(
                            isSuccess = false,
                            errMsg = ErrorConverter.convert(throwable),
                            isRefresh = pageNo == 1,
                            data = ArrayList<ImageItem>(),
                            isEmptyError = pageNo == 1
                        )
                        // Thrown error: pageNo was not advanced, so pageNo == 1 marks a failure on
                        // the first page, which is then treated as a refresh with an empty-error
                        // state.
                        mView?.aiPhotoMaterial(state, null)
                    })
            }
        }
    }

    /**
     * Passes the model list result to the view together with the caller's isVip flag unchanged.
     */
    override fun aiPhotoModelList(isVip: Boolean) {
        mModel?.run {
            aiPhotoModelList()?.apply {
                subscribeWithLoading(this@run, mView, true,
                    {
                        mView?.aiPhotoModelList(it.result, isVip)
                    })
            }
        }
    }

    /**
     * Fetches the model list only to read the remaining counts, then picks num_type and the
     * creation path. A response not marked OK becomes a CodedException, so it reaches the error
     * callback with the other failures. Loading is shown here first.
     */
    override fun buyAiPhotoAndMakeRightNow(req: CreatePortraitReq) {
        mView?.showLoading()
        addDisposable(
            mModel?.aiPhotoModelList()
                ?.concatMap {
                    if (it.isOk) {
                        just(it.result)
                    } else {
                        Observable.error(CodedException(it.status, it.msg))
                    }
                }
                ?.compose(TaskFactory.INSTANCE.create())
                ?.subscribe({
                    val num = it.num
                    // The user count wins over the bought count. For example, vipUserNum 2 and
                    // vipBuyNum 5 give "6"; vipUserNum 0 and vipBuyNum 5 give "5". With no image
                    // files the request goes straight to createPortrait; otherwise the images are
                    // zipped and uploaded first.
                    if (num.vipUserNum > 0) {
                        req.num_type = "6"
                        if (req.imageFiles.isEmpty()) {
                            createPortrait(req)
                        } else {
                            createPortraitImageZip(req)
                        }
                    } else if (num.vipBuyNum > 0) {
                        req.num_type = "5"
                        if (req.imageFiles.isEmpty()) {
                            createPortrait(req)
                        } else {
                            createPortraitImageZip(req)
                        }
                    } else {
                        // Neither count is positive, so no task is created and a generic
                        // production failure is shown.
                        mView?.hideLoading()
                        mView?.showError(App.appInstance().getString(R.string.str_production_failed))
                    }
                },
                    {
                        mView?.hideLoading()
                        mView?.showError(ErrorConverter.convert(it))
                    })
        )
    }

    /**
     * Requests combos with type "5" plus the cached attribution values, then hands the combo list
     * to the view.
     */
    fun combos(currency: String) {
        mModel?.run {
            combos(currency, mediaSource, campaign, "5")?.apply {
                subscribeWithLoading(this@run, mView, true,
                    {
                        val body = it.result.combos
                        mView?.loadCombs(body)
                    })
            }
        }
    }

    /** The AI photo combos priced in the currency of the device's locale (USD when it has none). */
    override fun loadCombsByType() {
        combos(KtUtil.getCurrency().ifEmpty { "USD" })
    }

    /**
     * Fire-and-forget: success is ignored and a failure is only logged, so the view never hears
     * about it.
     */
    override fun countPreview(templateId: Int, type: Int) {
        addDisposable(mModel?.countPreview(templateId, type)?.subscribe({ }, { e -> Logger.log(e.message.orEmpty()) }))
    }

    /**
     * Sends the request as it is. It is used directly when there are no image files, or its fields
     * are already complete.
     */
    override fun createPortrait(req: CreatePortraitReq) {
        mModel?.run {
            createPortrait(req)?.apply {
                subscribeWithLoading(this@run, mView, true,
                    {
                        mView?.createPortraitTask()
                    })
            }
        }
    }

    /**
     * Zips req.imageFiles into req.zipFileName and then fetches temporary COS credentials. A
     * failed credential response becomes a CodedException, and the result is cast to
     * CosTemporaryBean for the upload step. Loading is hidden here only on error; on success it
     * stays up until createPortraitTask finishes.
     */
    fun createPortraitImageZip(req: CreatePortraitReq) {
        mView?.showLoading()
        addDisposable(
            Observable.create<Boolean> { emitter ->
                ZipHelper.zipFiles(req.imageFiles, req.zipFileName,
                    {
                        // Emits once and never completes; concatMap moves on to the credential
                        // request from this single item.
                        emitter.onNext(true)
                    },
                    { e ->
                        emitter.onError(e)
                    })
            }
                .concatMap {
                    // A null response body fails at the non-null assertion and ends in the error
                    // callback.
                    OverseasApi.getService2().getCosTemporary().map { it!! }
                }
                .flatMap {
                    if (it.isOk) {
                        BasePresenter2.createObservable(it.result)
                    } else {
                        Observable.error(CodedException(it.status, it.msg))
                    }
                }
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe({ result ->
                    createPortraitTask(req, result as CosTemporaryBean)
                }, { throwable ->
                    mView?.hideLoading()
                    mView?.showError(ErrorConverter.convert(throwable))
                })
        )
    }

    // Uploads the zipped images to COS, then submits the portrait task with the uploaded key
    private fun createPortraitTask(req: CreatePortraitReq, bean: CosTemporaryBean) {
        // The object name comes from an MD5 of the current millis plus ".zip". On an upload
        // failure the upload-failed message is shown here, and onError is then sent for each
        // exception that is not null. The subscriber's error callback also shows the converted
        // error.
        addDisposable(
            Observable.create<CreatePortraitReq> { emitter ->
                CosUploader.instance.uploadMedia(
                    App.appInstance(),
                    bean,
                    req.zipFileName,
                    Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".zip",
                    { progress ->
                        if (progress != null) {
                            mView?.uploadProgress(progress)
                        }
                    },
                    { url ->
                        Logger.log(url!!)
                        // Writes the uploaded URL into the caller's request object before it is
                        // sent, so later reads of req.images see the URL.
                        req.images = url
                        emitter.onNext(req)
                    },
                    { clientException, serviceException ->
                        mView?.hideLoading()
                        mView?.showError(App.appInstance().getString(R.string.str_file_upload_failed))
                        if (clientException != null) {
                            emitter.onError(clientException)
                            Logger.log(clientException.toString())
                        }
                        if (serviceException != null) {
                            emitter.onError(serviceException)
                            Logger.log(serviceException.message.orEmpty())
                        }
                    }, false)
            }
                .concatMap {
                    // Every portrait field is sent from req, including num_type chosen by
                    // buyAiPhotoAndMakeRightNow and images set just above.
                    OverseasApi.getService2().createPortrait(
                        req.type, req.cover, req.images, req.model_id, req.model_cover,
                        req.style, req.gender, req.task_id, req.num_type, req.tid
                    ).map { it!! }
                }
                .flatMap {
                    if (it.isOk) {
                        BasePresenter2.createObservable(it.result)
                    } else {
                        Observable.error(CodedException(it.status, it.msg))
                    }
                }
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe({
                    // Hides the loading shown by createPortraitImageZip and tells the view the
                    // task exists.
                    mView?.hideLoading()
                    mView?.createPortraitTask()
                }, { throwable ->
                    mView?.hideLoading()
                    mView?.showError(ErrorConverter.convert(throwable))
                })
        )
    }

    private fun insertImageBean(data: CosTemporaryBean, fileName: String?, tempFile: String?): MaterialImageEntity {
        // 构建可访问的对象 URL
        val urlTempPath = "https://${data.bucket}.cos.${data.region}.myqcloud.com/$fileName"
        val entity = MaterialImageEntity(
            0, System.currentTimeMillis(),
            tempFile.orEmpty(),
            fileName.orEmpty(),
            urlTempPath
        )
        // Replaces the row kept without an upload when the face was chosen.
        FaceDatabase.getDatabase().materialImageDao().deleteByLocalPath(tempFile.orEmpty())
        // Because the row for the path is deleted first, this method leaves a single row for that
        // local path. createTxReals later finds it with findByLocalPath.
        FaceDatabase.getDatabase().materialImageDao().insert(entity)
        return entity
    }

    /**
     * When imgPath is given, the request is sent directly. Otherwise male must be a local path: a
     * null male throws inside concatMap and ends in the error callback.
     */
    override fun createTxReals(male: String?, female: String?, imgPath: String?) {
        if (imgPath != null) {
            mModel?.run {
                createTxReals(male, female, imgPath)?.apply {
                    subscribeWithLoading(this@run, mView, true,
                        {
                            mView?.createTxReals()
                        })
                }
            }
        } else {
            // Loading stays up through the lookup, the upload and the task creation that follow.
            mView?.showLoading()
            addDisposable(
                Observable.just(1)
                    .concatMap {
                        // Reuse an image already uploaded for this local path; id -100 marks "not found"
                        val entity = FaceDatabase.getDatabase().materialImageDao().findByLocalPath(male!!)
                        // A row kept when the face was chosen (NetworkUtils.keepFile) has no upload yet.
                        if (entity != null && entity.urlPath.isNotEmpty()) {
                            Logger.log("图片审核-从本地数据库获取")
                            just(entity)
                        } else {
                            just(MaterialImageEntity(-100, 0L, "", "", ""))
                        }
                    }
                    .compose(TaskFactory.INSTANCE.create())
                    .subscribe(
                        {
                            // The -100 marker sends the image through compression and upload; a
                            // cached entity goes straight to task creation with its stored URL.
                            if (it.id == -100) {
                                uploadTencentPortraitTask(male, female)
                            } else {
                                createTencentPortraitTask(it.urlPath, female)
                            }
                        },
                        {
                            mView?.hideLoading()
                            mView?.showError(ErrorConverter.convert(it))
                        })
            )
        }
    }

    /**
     * Deletes the model on the server and tells the view only on success.
     */
    fun delModel(modelId: Int) {
        mModel?.run {
            delModel(modelId)?.apply {
                subscribeWithLoading(this@run, mView, true,
                    {
                        mView?.delModel()
                    })
            }
        }
    }

    /**
     * Builds album dir + current millis + ".jpg" and stores it in dstPath, so two calls in the
     * same millisecond return the same path.
     */
    private fun getTempPath(): String {
        dstPath = FileUtils2.getAlbumDir() + System.currentTimeMillis() + ".jpg"
        return dstPath!!
    }

    /**
     * Decodes the male image with rotation, bounded by 500×500. If it is still larger, it is
     * scaled to fit, then compressed toward 200 KiB and saved as a quality-90 JPEG. After that,
     * temporary COS credentials are fetched and uploadTxImage runs. femalePath is only passed
     * through.
     */
    private fun uploadTencentPortraitTask(malePath: String?, femalePath: String?) {
        addDisposable(
            Observable.create<String> { emitter ->
                val pair = BitmapUtil.decodeFileRotatedScaled(
                    malePath,
                    IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH
                )
                // An invalid decode fails with the "failed to get image" message before any
                // network call is made.
                if (BitmapUtil.isValid(pair)) {
                    val width = pair.width
                    val height = pair.height
                    // For example, a decoded 640×480 bitmap has a width over 500 and is scaled to
                    // fit, while 480×360 is used as it is.
                    val sample = if ((width > IMAGE_MAX_WIDTH || height > IMAGE_MAX_WIDTH)) {
                        BitmapUtil.scaleBitmapFit(pair, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true)
                    } else {
                        pair
                    }
                    val image = BitmapUtil.compressToSize(sample, IMAGE_MAX_SIZE.toLong())
                    // Sets dstPath, which uploadTxImage reads, before the upload starts.
                    val imagePath = getTempPath()
                    val savedImage =
                        ImageUtils.save(image, imagePath, Bitmap.CompressFormat.JPEG, 90)
                    if (savedImage) {
                        emitter.onNext(imagePath)
                        emitter.onComplete()
                    } else {
                        // A failed save is reported with the decode-failure message.
                        emitter.onError(CodedException("-1", App.appInstance().resources.getString(R.string.decode_image_failure)))
                    }
                } else {
                    emitter.onError(CodedException("-1", App.appInstance().resources.getString(R.string.str_failed_get_image)))
                }
            }
                .concatMap {
                    OverseasApi.getService2().getCosTemporary().map { it!! }
                }
                .flatMap {
                    if (it.isOk) {
                        // A failed credential response becomes a CodedException and reaches the
                        // error callback.
                        just(it.result!!)
                    } else {
                        Observable.error(CodedException(it.status, it.msg))
                    }
                }
                .compose(TaskFactory.INSTANCE.create())
                .subscribe({ t ->
                    uploadTxImage(malePath, femalePath, t)
                }, { throwable ->
                    mView?.hideLoading()
                    mView?.showError(ErrorConverter.convert(throwable))
                })
        )
    }

    /**
     * Calls createTxReals with a null imgPath. malePath here is already a remote URL, either from
     * the cache or from a fresh upload.
     */
    private fun createTencentPortraitTask(malePath: String?, femalePath: String?) {
        mModel?.run {
            createTxReals(malePath, femalePath, null)?.apply {
                subscribeWithLoading(this@run, mView, true,
                    {
                        mView?.createTxReals()
                    })
            }
        }
    }

    /**
     * Uploads dstPath, or malePath if no temp file exists, under an MD5-of-millis ".jpg" name. On
     * success it records the URL against the original local path, so the next createTxReals call
     * for that path skips the upload, then creates the task. On failure only the generic message
     * is shown and both exceptions are dropped.
     */
    private fun uploadTxImage(malePath: String?, femalePath: String?, it: CosTemporaryBean) {
        CosUploader.instance.uploadMedia(
            App.appInstance(),
            it,
            dstPath ?: malePath.orEmpty(),
            Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".jpg",
            { progress ->
                if (progress != null) {
                    mView?.uploadProgress(progress)
                }
            },
            { url ->
                Logger.log(url!!)
                insertImageBean(it, url, malePath)
                createTencentPortraitTask(url, femalePath)
            },
            { e, e2 ->
                mView?.hideLoading()
                mView?.showError(App.appInstance().getString(R.string.str_file_upload_failed))
            }, false)
    }

    /**
     * Closes any open dbManager and nulls it, so a second call does nothing.
     */
    private fun detachDb() {
        dbManager?.closeDatabase()
        dbManager = null
    }

    /**
     * The base presenter detaches first, then the database handle is released.
     */
    override fun detachView() {
        super.detachView()
        detachDb()
    }

    /**
     * An exception from checkViewAttached is only printed, so the method goes on even without a
     * view; every mView call is null-safe. Each element is cast to String while the list is built,
     * and all downloads run on io and merge. The first failed download ends the whole merge with
     * an error.
     */
    override fun downloadImages(urls: List<*>) {
        try {
            checkViewAttached()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (urls.isNotEmpty()) {
            mView?.showLoading(App.appInstance().getString(R.string.str_loading))
            val listObservables = mutableListOf<Observable<Boolean>>()
            val count = AtomicInteger()
            urls.forEach { video ->
                listObservables.add(apiPic.downloadFile(video as String)
                    .subscribeOn(Schedulers.io())
                    .map { responseBody ->
                        saveIo(responseBody.byteStream())
                        // saveIo swallows its own failures, so each finished download counts as a
                        // success even if the image was not saved.
                        return@map true
                    }
                )
            }
            addDisposable(
                Observable.merge(listObservables)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            if (result) {
                                // The count is updated on the main thread and compared on
                                // completion.
                                count.addAndGet(1)
                            }
                        },
                        { throwable ->
                            Logger.log(throwable.message.orEmpty())
                            mView?.hideLoading()
                            mView?.showError(ErrorConverter.convert(throwable))
                        },
                        {
                            mView?.hideLoading()
                            // For example, with 3 urls: 3 counted shows saveSuccess, 0 counted
                            // shows the copy error, and 2 counted only hides loading.
                            if (urls.size == count.get()) {
                                mView?.saveSuccess()
                            } else if (count.get() == 0) {
                                mView?.showError(App.appInstance().getString(R.string.str_error_copy))
                            }
                        })
            )
        }
    }

    /**
     * Decodes the stream to a bitmap and hands it to MediaSaver. The save result is only logged,
     * and any exception is printed and not rethrown. It runs on the io thread of the download.
     */
    private fun saveIo(inputStream: InputStream) {
        try {
            val bitmap = ImageUtils.getBitmap(inputStream)
            MediaSaver.saveImage(
                App.appInstance(),
                bitmap,
                object : MediaSaver.SaveCallback {
                    override fun onSaved(path: String) {
                        Logger.log("保存成功：$path")
                    }

                    override fun onError(error: String) {
                        Logger.log("保存失败：$error")
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same paging rules as aiPhotoMaterial, including the shared pageNo, but the result is the
     * record list itself and there are no banners.
     */
    override fun getAiPhotoRecordList(pageSize: Int, isRefresh: Boolean, isLoadMore: Boolean) {
        if (isRefresh || isLoadMore) {
            pageNo = 1
        }
        mModel?.run {
            getAiPhotoRecordList(pageNo, pageSize)?.apply {
                subscribeWithPageLoading(this@run, mView, isLoadMore,
                    {
                        pageNo++
                        val state = AiPhotoListState(
                            isSuccess = true,
                            isRefresh = isRefresh || isLoadMore,
                            isEmpty = it.result.isEmpty(),
                            isLoadMoreEnd = pageNo > 1 && it.result.isNotEmpty(),
                            data = it.result,
                            isEmptyError = (isRefresh || isLoadMore) && it.result.isEmpty()
                        )
                        // As in aiPhotoMaterial, isLoadMoreEnd is true for any non-empty page
                        // because pageNo has already been increased.
                        mView?.getAiPhotoRecordList(state)
                    },
                    {
                        val state = AiPhotoListState(
                            isSuccess = false,
                            errMsg = it.msg,
                            isRefresh = isRefresh || isLoadMore,
                            data = ArrayList<AiResult>(),
                            isEmptyError = isRefresh || isLoadMore
                        )
                        mView?.getAiPhotoRecordList(state)

                    },
                    {
                        // A thrown error keeps pageNo, so pageNo == 1 flags a failed first page.
                        val state = AiPhotoListState(
                            isSuccess = false,
                            errMsg = ErrorConverter.convert(it),
                            isRefresh = pageNo == 1,
                            data = ArrayList<AiResult>(),
                            isEmptyError = pageNo == 1
                        )
                        mView?.getAiPhotoRecordList(state)

                    })
            }
        }
    }

    /**
     * Passes the gold result and the caller's isSelect to the view.
     */
    fun getGoldNum(templateId: Int, isSelect: Boolean) {
        mModel?.run {
            getGoldNum(templateId)?.apply {
                subscribeWithLoading(this@run, mView, true,
                    {
                        mView?.getGoldNum(it.result, isSelect)
                    })
            }
        }
    }

    /**
     * Unwraps the gold response, turning a failed one into a CodedException. It always reports
     * with isSelect true, and loading is hidden here only on error.
     */
    fun getGoldNumCreate(templateId: Int) {
        val observable = mModel?.run {
            getGoldNum(templateId)?.run {
                flatMap { response ->
                    if (response.isOk) {
                        just(response.result)
                    } else {
                        Observable.error(CodedException(response.status, response.msg))
                    }
                }

            }
        }
        mView?.showLoading()
        addDisposable(
            observable?.compose(TaskFactory.INSTANCE.create())
                ?.subscribe(
                    {
                        mView?.getGoldNum(it, true)
                    },
                    {
                        mView?.hideLoading()
                        mView?.showError(ErrorConverter.convert(it))
                    }
                )
        )
    }

    /**
     * Lists the default output directory, sorts the entries by last-modified time, and wraps each
     * regular file in a CameraFaceBean. A missing directory or an empty one gives an empty list,
     * not an error.
     */
    override fun getLocalCameraFace() {
        addDisposable(Observable.create<List<CameraFaceBean>> { emitter ->
            val dir = File(FileUtils2.getDefaultOutputDir())
            val fileBeans = mutableListOf<CameraFaceBean>()
            if (dir.isDirectory) {
                val files = dir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    val fileList = files.toMutableList()
                    // Newest files first
                    fileList.sortWith { o1, o2 ->
                        val o2Modified = o2.lastModified()
                        val o1Modified = o1.lastModified()
                        // Comparing o2 to o1 gives descending order by time.
                        o2Modified.compareTo(o1Modified)
                    }
                    // Subdirectories are skipped, and only their parent's direct files are used.
                    fileList.forEach { file ->
                        if (file.isFile && file.exists()) {
                            val cameraFaceBean = CameraFaceBean(file.path)
                            fileBeans.add(cameraFaceBean)
                        }
                    }
                }
            }
            // Emits even when nothing was found, so the view always gets a list on success.
            emitter.onNext(fileBeans)
            emitter.onComplete()
        }
            .compose(TaskFactory.INSTANCE.create())
            .subscribe({ t ->
                mView?.getLocalCameraFace(t)
            }, { throwable ->
                mView?.showDefaultMsg(ErrorConverter.convert(throwable))
            }))

    }

    /**
     * Passes false to subscribeWithLoading, unlike the other simple requests here, and hands the
     * user info to the view.
     */
    override fun getUserInfo() {
        mModel?.run {
            getUserInfo()?.apply {
                subscribeWithLoading(this@run, mView, false,
                    {
                        mView?.getUserInfo(it.result)
                    })
            }
        }
    }

    /**
     * giveNum and type come from the banner first, then from the image item, else 0. For example,
     * item null and imageItem with give_num 2 and id 7 request freeTemplateNum(2, 3, 7).
     */
    override fun mergeGoldAndFreeNum(templateId: Int, isCreate: Boolean, item: Banner?, imageItem: ImageItem?) {
        val giveNum = item?.give_num ?: imageItem?.give_num ?: 0
        val type = item?.id ?: imageItem?.id ?: 0
        val goldObservable = mModel?.run {
            getGoldNum(templateId)?.run {
                flatMap { response ->
                    if (response.isOk) {
                        just(response.result)
                    } else {
                        Observable.error(CodedException(response.status, response.msg))
                    }
                }
            }
        }
        val freeNumObservable = mModel?.run {
            freeTemplateNum(giveNum, 3, type)?.run {
                flatMap { response ->
                    if (response.isOk) {
                        just(response.result)
                    } else {
                        Observable.error(CodedException(response.status, response.msg))
                    }
                }
            }
        }
        // zip waits for both results and fails if either fails. If either observable is null,
        // nothing is requested and no loading is shown.
        val mergedObservable = goldObservable?.let { gold ->
            freeNumObservable?.let { freeNum ->
                Observable.zip(gold, freeNum) { goldResult, freeResult ->
                    MergedGoldData(goldResult, freeResult)
                }
            }
        }
        if (mergedObservable != null) {
            mView?.showLoading()
            addDisposable(
                mergedObservable.compose(TaskFactory.INSTANCE.create())
                    .subscribe(
                        { mergedData ->
                            mView?.mergeGoldAndFreeNum(mergedData, isCreate)
                        },
                        {
                            mView?.hideLoading()
                            mView?.showError(ErrorConverter.convert(it))
                        },
                        {
                            // When isCreate is true, loading stays up for the creation step that
                            // follows.
                            if (!isCreate) {
                                mView?.hideLoading()
                            }
                        }
                    )
            )
        }
    }

    companion object {

        /**
         * Pixel bound for width and height when shrinking face images before upload.
         */
        private const val IMAGE_MAX_WIDTH = 500
        /**
         * Target size in bytes (204800) for compressToSize.
         */
        private const val IMAGE_MAX_SIZE = 200 * 1024
        private const val IMAGE_MAGIC_3d_MAX_SIZE = 3 * 1024 * 1024
    }
}
