/*
 * Runs the AI photo screens: it pages through record and material lists, fetches gold and free-use
 * counts, checks user photos, and turns them into portrait tasks. Simple requests go through
 * mModel and the subscribeWithLoading or subscribeWithPageLoading helpers. The hand-built RxJava
 * chains unwrap each response with isOk, turn a failed status into a CodedException, and pass
 * through TaskFactory.INSTANCE.create() before reaching mView. Photo checks run strictly one image
 * at a time: checkFace asks an ML Kit detector for exactly one face, onImgAudit asks the local
 * ImageCheckDao cache or the server, and then the next index is checked. Portrait creation copies
 * the images into a timestamped folder, zips it, fetches temporary upload credentials, uploads the
 * zip and submits the uploaded path to createPortrait.
 */
package com.mobile.kadian.mvp.presenter

import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.bytedance.sdk.open.tiktok.utils.Md5Utils
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.luck.picture.lib.config.PictureMimeType
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.CoverBean
import com.mobile.kadian.bean.CreatePortraitReq
import com.mobile.kadian.bean.ImageAtionBean
import com.mobile.kadian.http.bean.AIPhotoTask
import com.mobile.kadian.http.bean.AiResult
import com.mobile.kadian.http.bean.Banner
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.mvp.model.AIPhotoUploadModel
import aiface.MergedGoldData
import archive.ZipUtils
import app.ai.contract.PortraitApi
import app.ai.contract.PortraitResultView
import app.ai.contract.PortraitUploadView
import app.database.ImageCheckDao
import errors.ErrorConverter
import app.error.CodedException
import app.helper.ApiRequests
import app.helper.just
import app.helper.subscribeWithLoading
import app.helper.subscribeWithPageLoading
import logging.Logger
import app.network.ApiManager
import app.network.ApiService
import app.network.OverseasApi
import presenter.BasePresenter2
import task.factory.TaskFactory
import com.mobile.kadian.base.bean.AiPhotoListState
import prefs.PreferenceStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import app.files.BitmapUtil
import app.files.CollectionUtils
import app.files.CosUploader
import app.files.FileUtils2
import app.files.MediaSaver
import java.io.File
import java.io.InputStream
import java.util.concurrent.atomic.AtomicInteger

class AIPhotoUploadPresenter :
    BasePresenter<PortraitApi, PortraitResultView>(), PortraitUploadView {
    /**
     * Page cursor shared by getAiPhotoRecordList and aiPhotoMaterial. Each resets it to 1 on a
     * first load or refresh and advances it after a successful page. The two loaders must not be
     * mixed on one presenter, or one will move the other's page.
     */
    private var pageNo = 1
    /**
     * Used only by downloadImages to fetch the raw image bodies.
     */
    private val apiPic = ApiManager.getInstance().provideOldPictureApi()
    /**
     * Created lazily inside onImgAudit on first use; detachDb closes it and sets it back to null.
     */
    private var dbManager: ImageCheckDao? = null
    /**
     * Built on the first checkFace call and closed by detachView.
     */
    private var detector: FaceDetector?=null
    /**
     * Filled in by createModel from preferences (default "Organic") and sent with every combos
     * request, together with campaign (default empty).
     */
    private var media_source: String? = null
    private var campaign: String? = null
    /**
     * Loads one page of AI photo records for type and reports an AiPhotoListState to the view.
     * Showing the loader or pulling to refresh restarts at page 1; otherwise the current pageNo is
     * requested as a load-more.
     */
    fun getAiPhotoRecordList(type: Int, showLoading: Boolean, isRefresh: Boolean) {
        if (showLoading || isRefresh) {
            pageNo = 1
        }
        // Nothing is requested when mModel is null, and pageNo is left unchanged in that case.
        val subscribe = mModel?.getAiPhotoRecordList(
            pageNo, type
        )
        subscribe?.let {
            // pageNo is advanced before the state is built, so loadMore is simply "page not
            // empty". Example: a refresh returns 10 items, pageNo goes 1 to 2, isRefresh is true,
            // loadMore is true and noMore is false. noMore is set only when a first page comes
            // back empty. The error branch judges isRefresh and noMore by pageNo == 1, so a failed
            // load of page 3 reports both as false.
            it.subscribeWithPageLoading(
                mModel, mView,
                isRefresh, onSuccess = {
                    pageNo++
                    val result = AiPhotoListState(
                        success = true,
                        isRefresh = showLoading || isRefresh,
                        isEmpty = it.result.isEmpty(),
                        loadMore = pageNo > 1 && it.result.isNotEmpty(),
                        noMore = (showLoading || isRefresh) && it.result.isEmpty(),
                        list = it.result
                    )
                    mView?.getAiPhotoRecordList(
                        result
                    )
                },
                onFailed = {
                    val result = AiPhotoListState(
                        success = false,
                        isRefresh = showLoading || isRefresh,
                        noMore = showLoading || isRefresh,
                        errorMsg = it.msg,
                        list = ArrayList<AiResult>()
                    )
                    mView?.getAiPhotoRecordList(
                        result
                    )
                },
                onError = {
                    val result = AiPhotoListState(
                        success = false,
                        isRefresh = pageNo == 1,
                        noMore = pageNo == 1,
                        errorMsg = ErrorConverter.toMessage(it),
                        list = ArrayList<AiResult>()
                    )
                    mView?.getAiPhotoRecordList(
                        result
                    )
                }
            )
        }
    }

    /**
     * Fetches the gold cost for type; preview_id is not sent to the server and is only passed back
     * to the view together with the result.
     */
    fun getGoldNum(type: Int, preview_id: Boolean) {
        val subscribe = mModel?.getGoldNum(type)
        subscribe?.let {
            it.subscribeWithLoading(
                mModel, mView, true,
                onSuccess = { mView?.getGoldNum(it.result, preview_id) })
        }
    }

    /**
     * Fire-and-forget counter: success is ignored and an error is only logged, with no loading UI
     * and no message to the user.
     */
    override fun countPreview(preview_id: Int, type: Int) {
        val subscribe = mModel?.countPreview(preview_id, type)?.subscribe({}, { Logger.log(it.message ?: "") })
        addDisposable(subscribe)
    }

    /**
     * Fetches the AI_PHOTO gold cost by hand instead of through subscribeWithLoading. A non-OK
     * status becomes a CodedException, so server refusals and network errors both end in the error
     * branch.
     */
    fun getGoldNumCreate() {
        val goldNum = mModel?.getGoldNum(GoldConfType.AI_PHOTO.type)
        val gold = goldNum?.flatMap { response ->
            if (response.isOk) {
                just(response.result)
            } else {
                Observable.error(CodedException(response.status, response.msg))
            }
        }
        // The loader is shown before subscribing; only the error branch hides it here, and the
        // success branch hands the value to the view's getGoldNum with true.
        mView?.showLoading()
        val subscribe = gold?.compose(TaskFactory.INSTANCE.create())?.subscribe(
            {
                mView?.getGoldNum(it, true)
            },
            {
                mView?.hideLoading()
                mView?.showError(ErrorConverter.toMessage(it))
            },
            {

            }
        )
        // subscribe is null when mModel is null; it is passed to addDisposable as it is.
        addDisposable(subscribe)
    }

    /**
     * Deletes the model with modelId; on success the view is only told that the deletion finished,
     * with no data.
     */
    fun delModel(modelId: Int) {
        val subscribe = mModel?.delModel(modelId)
        subscribe?.let {
            it.subscribeWithLoading(
                mModel, mView, true,
                onSuccess = { mView?.delModel() })
        }
    }

    /**
     * With a non-null list, the request goes straight to the model. With a null list, the local
     * file at url is first uploaded with temporary credentials from getCosTemporary, and
     * createTencentPortraitTask then submits the uploaded path with key.
     */
    fun createTxReals(url: String?, key: String?, list: String?) {
        if (list != null) {
            val subscribe =
                mModel?.createTxReals(url, key, list)
            subscribe?.let {
                it.subscribeWithLoading(
                    mModel, mView, true,
                    onSuccess = { mView?.createTxReals() })
            }
        } else {
            // The loader stays up across the credentials fetch and the upload; it is hidden by an
            // error branch here or by createTencentPortraitTask when it ends.
            mView?.showLoading()
            addDisposable(
                (OverseasApi.getService2() as ApiService).getCosTemporary().map { it!! }
                    .flatMap { response ->
                        if (response.isOk) {
                            // Only an OK response reaches this branch; its result becomes the
                            // credentials passed on to the upload.
                            BasePresenter2.createObservable(response.result)
                        } else {
                            Observable.error(CodedException(response.status, response.msg))
                        }
                    }
                    .compose(TaskFactory.INSTANCE.create())
                    .subscribe(
                        { result ->
                            createTencentPortraitTask(url, key, result!!)
                        },
                        { throwable ->
                            mView?.hideLoading()
                            mView?.showError(
                                ErrorConverter.toMessage(
                                    throwable
                                )
                            )
                        },
                        {}
                    )
            )

        }
    }

    /**
     * Requests the purchase combos for currency, sending the attribution values read in
     * createModel and a fixed "5" as the last argument.
     */
    fun combos(currency: String) {
        val subscribe =
            mModel?.combos(currency, this.media_source, campaign, "5")
        subscribe?.let {
            it.subscribeWithLoading(
                mModel, mView, true,
                onSuccess = { mView?.loadCombs(it.result.combos) })
        }
    }

    /**
     * Submits req as it stands. buyAiPhotoAndMakeRightNow also calls it directly when the request
     * has no image files.
     */
    fun createPortrait(req: CreatePortraitReq) {
        val subscribe = mModel?.createPortrait(req)
        subscribe?.let {
            it.subscribeWithLoading(
                mModel, mView, true,
                onSuccess = { mView?.createPortraitTask(it.result) })
        }
    }

    /**
     * Same pattern as the other simple loaders, but passes false as the helper's third flag where
     * the others pass true.
     */
    fun getUserInfo() {
        val subscribe = mModel?.getUserInfo()
        subscribe?.let {
            it.subscribeWithLoading(
                mModel, mView, false,
                onSuccess = { mView?.getUserInfo(it.result) })
        }
    }

    /**
     * Pages through photo materials like getAiPhotoRecordList, but reads the items from
     * result.list and also hands the banner to the view. A failure sends a null banner, and a
     * thrown error also calls showPageError.
     */
    fun aiPhotoMaterial(type: Int, isRefresh: Boolean, showLoading: Boolean) {
        if (isRefresh || showLoading) {
            // Qualified reference to the shared pageNo field, so a material refresh also resets
            // the record list cursor.
            this@AIPhotoUploadPresenter.pageNo = 1
        }
        val subscribe = mModel?.aiPhotoMaterial(
            pageNo, type
        )
        subscribe?.let {
            // The helper receives showLoading here, where the record list passes isRefresh. As in
            // the record list, loadMore becomes "page not empty" because pageNo is advanced first.
            it.subscribeWithPageLoading(
                mModel, mView,
                showLoading, onSuccess = {
                    pageNo++
                    val list = it.result.list
                    val result = AiPhotoListState(
                        success = true,
                        isRefresh = isRefresh || showLoading,
                        isEmpty = list.isEmpty(),
                        loadMore = pageNo > 1 && list.isNotEmpty(),
                        noMore = (isRefresh || showLoading) && list.isEmpty(),
                        list = list
                    )
                    mView?.aiPhotoMaterial(
                        result, it.result.banner
                    )
                },
                onFailed = {
                    val result = AiPhotoListState(
                        success = false,
                        isRefresh = isRefresh || showLoading,
                        noMore = isRefresh || showLoading,
                        errorMsg = it.msg,
                        list = ArrayList<ImageItem>()
                    )
                    mView?.aiPhotoMaterial(
                        result, null
                    )
                },
                onError = {
                    mView?.showPageError(ErrorConverter.toMessage(it))
                    val result = AiPhotoListState(
                        success = false,
                        isRefresh = pageNo == 1,
                        noMore = pageNo == 1,
                        errorMsg = ErrorConverter.toMessage(it),
                        list = ArrayList<ImageItem>()
                    )
                    mView?.aiPhotoMaterial(
                        result, null
                    )
                }
            )
        }

    }

    /**
     * Reads the user's remaining counts from the model list, then picks how the portrait is paid
     * for. vipUserNum wins over vipBuyNum. Example: vipUserNum 0 and vipBuyNum 2 gives num_type
     * "5". With no image files the request is submitted at once; otherwise the images are zipped
     * and uploaded first.
     */
    override fun buyAiPhotoAndMakeRightNow(req: CreatePortraitReq) {
        mView?.showLoading()
        val subscribe = mModel?.aiPhotoModelList()
            ?.concatMap { response ->
                if (response.isOk) {
                    just(response.result)
                } else {
                    Observable.error(CodedException(response.status, response.msg))
                }
            }
            ?.compose(TaskFactory.INSTANCE.create())?.subscribe(
            {
                // canCanBuy and canVipMake only test whether each counter is above zero; the
                // actual numbers are not used further.
                val canCanBuy = it.num.vipBuyNum > 0
                val canVipMake = it.num.vipUserNum > 0
                if (canVipMake) {
                    req.num_type = "6"
                    if (req.imageFiles.isEmpty()) {
                        createPortrait(req)
                    } else {
                        createPortraitImageZip(req)
                    }
                } else if (canCanBuy) {
                    req.num_type = "5"
                    if (req.imageFiles.isEmpty()) {
                        createPortrait(req)
                    } else {
                        createPortraitImageZip(req)
                    }
                } else {
                    // Neither count is positive, so nothing is submitted; the loader shown above
                    // is hidden and a production-failed message is shown.
                    mView?.hideLoading()
                    mView?.showError(App.instance.getString(R.string.str_production_failed))
                }
            },
            {
                mView?.hideLoading()
                mView?.showError(ErrorConverter.toMessage(it))
            },
            {}
        )
        addDisposable(subscribe)
    }

    /**
     * The helper always gets true; showLoading is only passed through to the view along with the
     * model list.
     */
    fun aiPhotoModelList(showLoading: Boolean) {
        val subscribe =
            mModel?.aiPhotoModelList()
        subscribe?.let {
            it.subscribeWithLoading(
                mModel, mView, true,
                onSuccess = { mView?.aiPhotoModelList(it.result, showLoading) })
        }
    }

    /**
     * Wraps the callback-based uploader in an Observable so the portrait request runs only after
     * the zip has been uploaded. The zip is stored under an MD5 hex digest of the current
     * millisecond plus ".zip". The path returned by the upload is put in req.images, and every req
     * field is then sent to createPortrait. The loader shown earlier is hidden on both success and
     * error.
     */
    private fun createPortraitTask(req: CreatePortraitReq, bean: CosTemporaryBean) {
        // 创建一个用于实际上传的 Observable
        val uploadObservable = Observable.create<CreatePortraitReq> { emitter ->
            // 调用 COS 上传方法
            CosUploader.instance.uploadMedia(
                App.instance,
                bean,
                req.zipFileName, // 源文件
                Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".zip",  // 目标路径（桶内的路径）
                { progress ->
                    // 处理上传进度
                    if (progress != null) {
                        // Upload progress goes straight to the view; a null progress value is
                        // dropped.
                        mView!!.uploadProgress(progress)
                    }
                },
                { rs ->
                    // 上传成功
                    Logger.log(rs!!)
                    // Overwrites req.images so the createPortrait call below sends the uploaded
                    // location, not the local files.
                    req.images = rs
                    emitter.onNext(req)
                },
                { clientException, serviceException ->
                    // 上传失败
                    mView?.hideLoading()
                    // The failure message is shown here, inside the upload callback, before the
                    // error is passed on to the chain.
                    mView?.showError(App.instance.getString(R.string.str_file_upload_failed))
                    // The client and service exceptions are checked one after another, so both are
                    // logged and sent on when both are present.
                    clientException?.let {
                        emitter.onError(it)
                        Logger.log(it.toString())
                    }
                    serviceException?.let {
                        emitter.onError(it)
                        Logger.log(it.message?:"")
                    }
                },
                false
            )
        }

        // 使用 concatMap 来处理上传完成后的动作
        addDisposable(
            uploadObservable
                .concatMap { result ->
                    (OverseasApi.getService2() as ApiService).createPortrait(
                        result.type,
                        result.cover,
                        result.images,
                        result.model_id,
                        result.model_cover,
                        result.style,
                        result.gender,
                        result.task_id,
                        result.num_type,
                        result.tid
                    ).map { it!! }
                }
                .flatMap { result ->
                    if (result.isOk) {
                        // An OK response is unwrapped; any other status becomes a CodedException
                        // carrying the server status and message.
                        BasePresenter2.createObservable(result.result)
                    } else {
                        Observable.error(CodedException(result.status, result.msg))
                    }
                }
                .compose(TaskFactory.INSTANCE.create())
                .subscribe(
                    { result ->
                        mView?.hideLoading()
                        // The unwrapped result is cast to AIPhotoTask before the view gets it.
                        mView?.createPortraitTask(result as AIPhotoTask)
                    },
                    { throwable ->
                        mView?.hideLoading()
                        mView?.showError(ErrorConverter.toMessage(throwable))
                    },
                    { }
                )
        )

    }

    /**
     * Same upload pattern as createPortraitTask, but for one local image stored as ".jpg". A null
     * url is passed to the uploader as an empty source path. The uploaded path and key are sent to
     * createTxReals; its result is not used, and the view is only told that the request finished.
     */
    private fun createTencentPortraitTask(
        url: String?,
        key: String?,
        bean: CosTemporaryBean
    ) {
        // 创建一个用于实际上传的 Observable
        val uploadObservable = Observable.create<String> { emitter ->
            // 调用 COS 上传方法
            CosUploader.instance.uploadMedia(
                App.instance,
                bean,
                url?: "", // 源文件
                Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".jpg",  // 目标路径（桶内的路径）
                { progress ->
                    // 处理上传进度
                    if (progress != null) {
                        mView!!.uploadProgress(progress)
                    }
                },
                { rs ->
                    // 上传成功
                    Logger.log(rs!!)
                    emitter.onNext(rs)
                },
                { clientException, serviceException ->
                    // 上传失败
                    mView?.hideLoading()
                    mView?.showError(App.instance.getString(R.string.str_file_upload_failed))
                    clientException?.let {
                        emitter.onError(it)
                        Logger.log(it.toString())
                    }
                    serviceException?.let {
                        emitter.onError(it)
                        Logger.log(it.message?:"")
                    }
                },
                false
            )
        }

        // 使用 concatMap 来处理上传完成后的动作
        addDisposable(
            uploadObservable
                .concatMap { result ->
                    (OverseasApi.getService2() as ApiService).createTxReals(
                        result,
                        key
                    ).map { it!! }
                }
                .flatMap { result ->
                    if (result.isOk) {
                        BasePresenter2.createObservable(result.result)
                    } else {
                        Observable.error(CodedException(result.status, result.msg))
                    }
                }
                .compose(TaskFactory.INSTANCE.create())
                .subscribe(
                    { result ->
                        mView?.hideLoading()
                        mView?.createTxReals()
                    },
                    { throwable ->
                        mView?.hideLoading()
                        mView?.showError(ErrorConverter.toMessage(throwable))
                    },
                    { }
                )
        )

    }





    /**
     * Loads the attribution values that combos sends before returning the model, so they are set
     * once, when the model is created.
     */
    public override fun createModel(): PortraitApi {
        media_source =
            PreferenceStore.getInstance().getString("media_source", "Organic")
        campaign =
            PreferenceStore.getInstance().getString("campaign", "")
        return AIPhotoUploadModel()
    }

    /**
     * Base cleanup runs first, then the face detector and the database are released.
     */
    override fun detachView() {
        super.detachView()
        detachFaceDetector()
        detachDb()
    }

    /**
     * Closes the detector but keeps the reference.
     */
    private fun detachFaceDetector() {
        detector?.close();
    }

    /**
     * Setting dbManager to null lets a later onImgAudit open a new DAO instead of using the closed
     * one.
     */
    private fun detachDb() {
        dbManager?.let {
            it.closeDatabase()
            dbManager = null
        }
    }

    /**
     * Lists locally saved camera face files off the caller's thread and hands them to the view. An
     * error is shown through showDefaultMsg, not showError.
     */
    fun getLocalCameraFace() {
        val subscribe = Observable.create<List<CameraFaceBean>> {
            // 把网络请求、磁盘请求等异步代码放在这
            getLocalCameraFaceList(it)
        }.compose(TaskFactory.INSTANCE.create())
            .subscribe(
                {
                    mView?.getLocalCameraFace(it)
                },
                {
                    mView?.showDefaultMsg(
                        ErrorConverter.toMessage(
                            it
                        )
                    )
                }
            )
        subscribe?.let { addDisposable(it) }
    }

    /**
     * Emits exactly one list and then completes. A missing directory, a path that is not a
     * directory, or an empty directory all give an empty list. Subdirectories are skipped.
     */
    private fun getLocalCameraFaceList(emitter: ObservableEmitter<List<CameraFaceBean>>) {
        val dir = File(FileUtils2.getDefaultOutputDir())
        val cameraFaceList = ArrayList<CameraFaceBean>()
        if (dir.isDirectory) {
            val listFiles = dir.listFiles()
            if (!listFiles.isNullOrEmpty()) {
                val sortedFiles = listFiles.toMutableList()
                // Comparing rhs to lhs sorts newest first: a file modified at 200 comes before one
                // modified at 100.
                sortedFiles.sortWith { lhs, rhs ->
                    rhs.lastModified().compareTo(lhs.lastModified())
                }
                for (listFile in sortedFiles) {
                    if (listFile.isFile && listFile.exists()) {
                        cameraFaceList.add(CameraFaceBean(listFile.path))
                    }
                }
            }
        }
        emitter.onNext(cameraFaceList)
        emitter.onComplete()
    }

    /**
     * Starts the one-at-a-time check at index 0. The unchecked cast only fails when an element is
     * read as a CoverBean, not at this line.
     */
    override fun feceDetect(bitmapPath: List<*>) {
        checkFace(bitmapPath as List<CoverBean>,0)
    }

    /**
     * Checks one image, then recurses to index + 1, directly or through onImgAudit. checkOver
     * therefore fires once after the last image, and at once for an empty list. Each step waits
     * for its async result, so images are never checked in parallel.
     */
    private fun checkFace(imageItems: List<CoverBean>, index:Int){
        if (index>=imageItems.size) {
            mView?.checkOver()
            return
        }
        val imageItem = imageItems[index]
        //初始化
        if (detector==null) {
            val highAccuracyOpts = FaceDetectorOptions.Builder()
                .build()
            detector = FaceDetection.getClient(highAccuracyOpts)
        }
        // Content URIs are turned into a file path first; if that fails, the path is null and the
        // decode below is expected to fail.
        var realPath = if(PictureMimeType.isContent(imageItem.availablePath)){
            UriUtils.uri2File(Uri.parse(imageItem.availablePath))?.path
        }else {
            imageItem.availablePath
        }
        Logger.log("realPath:$realPath")
        val bitmap = BitmapUtil.decodeFileRotated(realPath) // 从图片获取 Bitmap
        // An image that can't be decoded is not failed here; it goes straight to the compliance
        // check, which decodes again and reports its own error.
        if (!BitmapUtil.isValid(bitmap)){
            onImgAudit(imageItems,index)
            return
        }
        val image = InputImage.fromBitmap(bitmap, 0)
        // Exactly one face passes on to the compliance check. No face, or more than one, marks the
        // item failed with its own message and moves on. A detector failure is treated like no
        // face.
        detector?.process(image)
            ?.addOnSuccessListener { faces ->
                if (faces.size == 1) {
                    onImgAudit(imageItems,index)
                } else if (faces.isEmpty()) {
                    imageItem.msg = "识别不到\n人脸"
                    mView?.checkFail(imageItem)
                    checkFace(imageItems,index+1)
                } else if (faces.size>1){
                    imageItem.msg = "多人照片"
                    mView?.checkFail(imageItem)
                    checkFace(imageItems,index+1)
                } else {
                    checkFace(imageItems,index+1)
                }
            }
            ?.addOnFailureListener{
                imageItem.msg = "识别不到\\n人脸"
                mView?.checkFail(imageItem)
                checkFace(imageItems,index+1)
            }
    }

    /**
     * Runs the compliance check for one image and then always continues with the next index. A
     * cached verdict for imageItem.path is used when present. Otherwise the image at availablePath
     * is decoded, scaled down if either side is over IMAGE_MAX_WIDTH, compressed to a string
     * limited by IMAGE_MAX_SIZE, and sent to checkContentSecurity.
     */
    private fun onImgAudit(imageItems: List<CoverBean>, index: Int) {
        val imageItem = imageItems[index]
        addDisposable(
            Observable.just(1)
                .concatMap<ImageAtionBean> {
                    if (dbManager == null) {
                        dbManager = ImageCheckDao()
                    }
                    // 优先使用本地缓存的审核结果
                    val cached = dbManager!!.findImageCheck(imageItem.path)
                    if (cached != null) {
                        Logger.log("图片审核-从本地数据库获取")
                        return@concatMap just(cached)
                    }
                    val bitmap = BitmapUtil.decodeFileRotated(
                        if (PictureMimeType.isContent(imageItem.availablePath)) {
                            UriUtils.uri2File(Uri.parse(imageItem.availablePath)).path
                        } else {
                            imageItem.availablePath
                        }
                    )
                    if (!BitmapUtil.isValid(bitmap)) {
                        // A bitmap that can't be decoded becomes a CodedException with status
                        // "-1", so it ends in the error branch like a network failure.
                        return@concatMap Observable.error(
                            CodedException("-1", App.instance.resources.getString(2131951950))
                        )
                    }
                    val result = BitmapUtil.compressToString(
                        if (bitmap.width > IMAGE_MAX_WIDTH || bitmap.height > IMAGE_MAX_WIDTH) {
                            BitmapUtil.scale(bitmap, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true)
                        } else {
                            bitmap
                        },
                        IMAGE_MAX_SIZE,
                        true
                    )
                    // An empty compressed string means the image could not be encoded within the
                    // size limit, so it fails with status "-1".
                    if (TextUtils.isEmpty(result)) {
                        return@concatMap Observable.error(
                            CodedException("-1", App.instance.resources.getString(2131951949))
                        )
                    }
                    Logger.log("图片审核-调用后台服务器获取")
                    (OverseasApi.getService2() as ApiService).checkContentSecurity(result).map { it!! }
                        .concatMap<ImageAtionBean> { response ->
                            if (response.isOk) {
                                if (dbManager == null) {
                                    dbManager = ImageCheckDao()
                                }
                                // Only an OK server answer is stored, as check 1, so the next
                                // check of this path skips decoding and the network.
                                dbManager!!.saveImageCheck(imageItem.path, ImageAtionBean(1, "审核通过"))
                                just(ImageAtionBean(1, "审核通过"))
                            } else {
                                Observable.error(CodedException(response.status, response.msg))
                            }
                        }
                }
                .compose(TaskFactory.INSTANCE.create())
                .subscribe(
                    { resultBean ->
                        if (resultBean.check == 1) {
                            mView?.checkSuccess(imageItem)
                        } else {
                            // A check other than 1 uses the fixed failure word, and puts the
                            // server message on the next line when there is one. trimIndent
                            // removes the leading and trailing blank lines and the five-space
                            // indent, so a message "x" becomes the word, a newline, then "x".
                            imageItem.msg = if (TextUtils.isEmpty(resultBean.message)) {
                                "不合格"
                            } else {
                                ("\n     不合格\n     " + resultBean.message + "\n     ").trimIndent()
                            }
                            mView?.checkFail(imageItem)
                        }
                        // The next image is checked whatever the verdict, so one rejection never
                        // stops the batch.
                        checkFace(imageItems, index + 1)
                    },
                    {
                        // Any error in the chain (decode, compression, network or status) marks
                        // the image failed and the check goes on.
                        imageItem.msg = "合规检查失败"
                        mView?.checkFail(imageItem)
                        checkFace(imageItems, index + 1)
                    },
                    {}
                )
        )
    }

    /**
     * Copies the request's images into a fresh folder, zips it into the record directory as
     * <millis>.zip, deletes the copied folder, and on the main thread passes the zip to
     * uploadAndSubmitTask. The try block only catches errors thrown while building the chain;
     * errors inside the chain reach the error lambda.
     */
    override fun createPortraitImageZip(req: CreatePortraitReq) {
        try {
            mView?.showLoading()
            addDisposable(
                Observable.just(req)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .concatMap { temp ->
                        val dir = File(FileUtils2.getRecordDir())
                        // The record directory must exist before copyFile makes its subfolder and
                        // the zip is written there.
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val sourceFile = copyFile(temp)
                        val sourceName = (System.currentTimeMillis().toString() + ".zip")
                        // Same path as File(dir, sourceName); it is what later becomes
                        // req.zipFileName.
                        var fileDir: String = dir.absolutePath + File.separator + sourceName
                        ZipUtils.zipDirectory(File(sourceFile), File(dir, sourceName))
                        // Only the temporary copy is removed; the user's original images are not
                        // touched.
                        FileUtils2.deleteFile(sourceFile)
                        return@concatMap Observable.just(fileDir)
                    }
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The zip is uploaded only if it really exists; otherwise a copy error
                            // is shown and the loader is hidden.
                            if (FileUtils2.isPathExists(it)) {
                                req.zipFileName = it
                                uploadAndSubmitTask(req)
                            } else {
                                mView?.hideLoading()
                                mView?.showError(App.instance.getString(R.string.str_error_copy))
                            }
                        },
                        {
                            mView?.hideLoading()
                            mView?.showError(ErrorConverter.toMessage(it))
                        },
                        {

                        }
                    )

            )
        } catch (e: Exception) {
            e.printStackTrace()
            mView?.hideLoading()
            mView?.showError(ErrorConverter.toMessage(e))
        }

    }

    /**
     * Fetches temporary upload credentials, then hands the request to createPortraitTask; the
     * loader stays up until that chain ends or this one fails.
     */
    private fun uploadAndSubmitTask(c: CreatePortraitReq) {
        addDisposable(
            (OverseasApi.getService2() as ApiService).getCosTemporary().map { it!! }
                .flatMap { response ->
                    if (response.isOk) {
                        BasePresenter2.createObservable(response.result)
                    } else {
                        Observable.error(CodedException(response.status, response.msg))
                    }
                }
                .compose(TaskFactory.INSTANCE.create())
                .subscribe(
                    { result ->
                        createPortraitTask(c, result!!)
                    },
                    { throwable ->
                        mView?.hideLoading()
                        mView?.showError(ErrorConverter.toMessage(throwable))
                    },
                    {}
                )
        )
    }

    /**
     * Copies every path in req.imagePaths into a new folder named after the current millisecond
     * and returns that folder. With no paths, the empty folder is returned and gets zipped as it
     * is. buyAiPhotoAndMakeRightNow chooses this path by req.imageFiles, not by imagePaths.
     */
    private fun copyFile(req: CreatePortraitReq): String {
        val inputDir =
            FileUtils2.getRecordDir() + File.separator + System.currentTimeMillis()
        FileUtils2.createDirectory(inputDir)
        if (CollectionUtils.isEmpty(req.imagePaths)) {
            return inputDir
        }
        for ((index, imagePath) in req.imagePaths.withIndex()) {
            // The index suffix keeps names unique when several copies fall in the same
            // millisecond, e.g. aiFace_123_0.jpg and aiFace_123_1.jpg.
            val saveFile = getSavePath(inputDir, "_$index.jpg")
            FileUtils2.copyFile(imagePath, saveFile)
        }
        return inputDir
    }

    /**
     * Builds saveDir/aiFace_<millis><suffix>; with saveDir "/r/9", time 123 and suffix "_0.jpg" it
     * gives "/r/9/aiFace_123_0.jpg".
     */
    private fun getSavePath(saveDir: String, suffix: String): String {
        return saveDir + File.separator + "aiFace_" + System.currentTimeMillis() + suffix
    }

    /**
     * Fetches the gold cost and the free template count together and gives them to the view as one
     * MergedGoldData. zip emits only when both have arrived, and either failure ends both. The
     * loader is hidden on completion only when success is false.
     */
    override fun mergeGoldAndFreeNum(
        type: Int,
        success: Boolean,
        data: Banner?,
        imageItem: ImageItem?
    ) {
        // Banner values win over ImageItem values, and 0 is used when neither is given. Example:
        // data null, imageItem with give_num 2 and id 7 gives free_num 2 and tid 7.
        val free_num = data?.give_num ?: imageItem?.give_num ?: 0
        val tid = data?.id ?: imageItem?.id ?: 0
        val gold = mModel?.getGoldNum(type)?.flatMap {
            if (it.isOk) {
                just(it.result)
            } else {
                Observable.error(CodedException(it.status, it.msg))
            }
        }
        val free = mModel?.freeTemplateNum(
            free_num,
            3,
            tid
        )?.flatMap {
            if (it.isOk) {
                just(it.result)
            } else {
                Observable.error(CodedException(it.status, it.msg))
            }
        }
        // Without a model there are no streams to combine, so the method returns before showing
        // the loader.
        if (gold==null || free == null) return
        val zip = Observable.zip(
            gold,
            free
        ) { goldResult, freeResult ->
            MergedGoldData(
                goldResult,
                freeResult
            )
        }
        mView?.showLoading()
        addDisposable(
            zip
                .compose(TaskFactory.INSTANCE.create())
                .subscribe(
                    {
                        mView?.mergeGoldAndFreeNum(it, success)
                    },
                    {
                        mView?.hideLoading()
                        mView?.showError(ErrorConverter.toMessage(it))
                    },
                    {
                        if (!success) {
                            mView?.hideLoading()
                        }
                    }
                )
        )
    }

    /**
     * Downloads every url at the same time and saves each image to the device. A failure of
     * checkViewAttached is only printed, so the method goes on. An empty list returns before the
     * loader is shown.
     */
    fun downloadImages(urls: MutableList<String>) {
        try {
            checkViewAttached()
        }catch (e: Exception){
            e.printStackTrace()
        }
        if (urls.isEmpty()) return
        mView?.showLoading(App.instance.getString(R.string.str_being_saved))
        val list = ArrayList<Observable<Boolean>>()
        // Counts the emitted true values, which arrive on the main thread, so it is checked only
        // once the merge completes.
        val savedList = AtomicInteger()
        for (url in urls) {
            val flow: Observable<Boolean> = apiPic.downloadFile(url)            // 执行下载请求
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())  // 在后台线程执行下载
                .map { body ->
                    // 把 body 的数据流保存为图片
                    saveIo(body.byteStream())
                    true
                }
            list.add(flow)
        }

        addDisposable(
            Observable.merge(list)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // saveIo catches its own exceptions and the map always returns true, so
                        // each finished download adds one.
                        if (it) savedList.addAndGet(1)
                    },
                    {
                        Logger.log(it.message?:"")
                        mView?.hideLoading()
                        mView?.showError(ErrorConverter.toMessage(it))
                    },
                    {
                        mView?.hideLoading()
                        // Example: three urls that all download give a count of 3, so saveSuccess
                        // is called; the copy-error message is shown only when the count is 0.
                        if (urls.size==savedList.get()){
                            mView?.saveSuccess()
                        } else if (savedList.get()==0){
                            mView?.showError(App.instance.getString(R.string.str_error_copy))
                        }
                    }
                )
        )
    }

    /**
     * Decodes the stream and passes the bitmap to MediaSaver. The save result is only logged, and
     * any exception is printed and not rethrown, so callers always see a normal return.
     */
    private fun saveIo(inputStream: InputStream) {
        try {
            val bitmap = ImageUtils.getBitmap(inputStream)
            MediaSaver.saveImage(App.instance, bitmap, object : MediaSaver.SaveCallback {
                override fun onSaved(savedPath: String) {
                    Logger.log("保存成功：$savedPath")
                }

                override fun onError(message: String) {
                    Logger.log("保存失败：$message")
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Limits for the compliance check: IMAGE_MAX_SIZE is 500 * 1024 = 512000, the limit passed to
     * compressToString. IMAGE_MAX_WIDTH bounds both width and height before compression.
     */
    companion object {
        //最大识别内存
        private const val IMAGE_MAX_SIZE = 500L * 1024L

        //识别图片宽度
        private const val IMAGE_MAX_WIDTH = 1280
        private const val IMAGE_MAGIC_3d_MAX_SIZE = 3 * 1024 * 1024
    }
}
