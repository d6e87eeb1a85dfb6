/*
 * Drives the AI paint screens: it turns a chosen photo into a server-side paint task, polls that
 * task, downloads the finished image, and keeps a local task table and the paged result lists in
 * step with the view. A new task goes through createAiPaintTask and then ImageDecodeSubscriber.
 * That step either reuses an already uploaded path through makeNow, or fetches temporary storage
 * credentials, uploads the bytes and submits through submitDanceTask. queryTask then polls a task
 * until it succeeds or fails, and on success downloadImage and UploadTaskListener store the file
 * and mark the task finished. These paths share the lazily opened db DAO, which detachView closes,
 * and each subscription is registered through addDisposable.
 */
package com.mobile.kadian.mvp.presenter

import com.bytedance.sdk.open.tiktok.utils.Md5Utils
import com.mobile.kadian.App
import com.mobile.kadian.R
import app.ai.contract.AiPaintApi
import app.ai.contract.AiPaintView
import app.ai.contract.TaskView
import com.mobile.kadian.base.bean.AiPhotoListState
import app.database.AiPaintTaskDao
import app.database2.FaceDatabase
import com.mobile.kadian.util.download.DownloadManager
import com.liulishuo.okdownload.DownloadTask
import app.error.CodedException
import errors.ErrorConverter
import app.files.CosUploader
import app.files.FileUtils2
import app.files.ImageCompressor
import app.helper.just
import app.helper.subscribeWithFailure
import app.helper.subscribeWithLoading
import app.helper.subscribeWithPageLoading
import logging.Logger
import app.network.ApiService
import app.network.OverseasApi
import aiface.MergedGoldData
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.HttpResult
import data.entity.MaterialImageEntity
import com.mobile.kadian.http.bean.AIPaintResult
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.CreateAiPaintReq
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.mvp.model.AIPhotoCommonModel
import task.factory.TaskFactory
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AIPhotoCommonPresenter : BasePresenter<AiPaintApi, TaskView>(), AiPaintView {
    /**
     * Local task DAO, opened on first use by whichever method needs it and closed and cleared in
     * detachView, so every use checks for null first.
     */
    private var db: AiPaintTaskDao? = null

    private var templateBean: AIFaceTemplateBean? = null

    /**
     * Thumbnail supplied through setThumb; makeNow and submitDanceTask copy it into each task
     * record they save, and a null value is saved as is if setThumb was never called.
     */
    private var thumb: String? = null

    /**
     * 3 * 24 * 60 * 60 * 1000 = 259,200,000 milliseconds, which fits in Int. getAiPaintRecordList
     * deletes failed records once their age reaches it, and compares it against a Long difference.
     */
    private val THREE_DAYS_TIME = 3 * 24 * 60 * 60 * 1000

    /**
     * Next result page to request; queryAiPaintResult resets it to 1 for a refresh or first load
     * and increments it only after a successful page.
     */
    private var pageNo: Int = 1

    /**
     * Sends a statistics call and discards the reply through EmptyResultConsumer; nothing runs if
     * the model is null.
     */
    override fun countStatistics(uid: Int, tid: Int, modelId: Int) {
        mModel?.countStatistics(uid, tid, modelId)?.also {
            it.subscribeWithLoading(mModel, mView, false,
                onSuccess = EmptyResultConsumer
            )
        }
    }

    /**
     * First step of task creation: compresses the image inside the stream and hands the bytes to
     * ImageDecodeSubscriber. The loading shown here stays up across the upload steps. Each error
     * handler down the chain hides it, and so does the completion of submitDanceTask's stream.
     */
    override fun createAiPaintTask(templateBean: AIFaceTemplateBean, imagePath: String) {
        this.templateBean = templateBean
        mView?.showLoading()
        val observable = Observable.create(ObservableOnSubscribe<ImageUploadInfo> { emitter ->
            val  scaleH = 2.0f
            val bytes =ImageCompressor.instance.compressFileToBytes(imagePath, 1024, 2 * 1024 * 1024)
            // A null from the compressor ends the stream with a CodedException of code "-1" and
            // the make-failed message. The error consumer below then hides loading and shows that
            // message.
            if (bytes == null) {
                Logger.log("Failed to decode image at path: $imagePath")
                emitter.onError(
                    CodedException(
                        "-1",
                        App.instance.resources.getString(R.string.ai_cartoon_make_fail)
                    )
                )
            } else {
                emitter.onNext(ImageUploadInfo(scaleH, bytes))
                emitter.onComplete()
            }
        })
        // TaskFactory supplies the transformer composed onto every stream here; the success
        // consumer decides between reusing an earlier upload and uploading again.
        val disposable = observable.compose(TaskFactory.INSTANCE.create())
            .subscribe(ImageDecodeSubscriber(imagePath, this, templateBean),
                { t: Throwable ->
                    mView?.hideLoading()
                    mView?.showError(ErrorConverter.convert(t))
                },
                {})
        addDisposable(disposable)
    }

    /**
     * Fetches temporary storage credentials, then uploads. A null response body fails at it!!, and
     * a non-ok response becomes a CodedException through CosTemporaryUnwrapper; both end in the
     * error consumer, which hides loading.
     */
    internal fun getCosTemporary(
        temp: ByteArray,
        fTemplateBean: AIFaceTemplateBean,
        filePath: String,
        scaleH: Float
    ) {
        val disposable = (OverseasApi.getService2() as ApiService)
                .getCosTemporary().map { it!! }
            .flatMap(CosTemporaryUnwrapper)
                    .compose(TaskFactory.INSTANCE.create())
                    .subscribe(
                        { cosTemporaryBean ->
                            uploadDancePhoto(
                                temp,
                                filePath,
                                fTemplateBean,
                                cosTemporaryBean as CosTemporaryBean,
                                scaleH
                            )
                        },
                        { t: Throwable ->
                            mView?.hideLoading()
                            mView?.showError(ErrorConverter.convert(t))
                        },
                        {})
        addDisposable(disposable)
    }

    /**
     * Uploads the compressed bytes under a name made from the MD5 hex of the current millisecond
     * time plus ".jpg". Progress values are forwarded only when not null. On success the path pair
     * is recorded before the task is submitted, and a client or service exception is shown as the
     * generic upload-failed message.
     */
    private fun uploadDancePhoto(
        bytes: ByteArray,
        filePath: String?,
        fTemplateBean: AIFaceTemplateBean,
        cosTemporaryBean: CosTemporaryBean,
        scaleH: Float
    ) {
        val filename = Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".jpg"
        CosUploader.instance.uploadImage(
            App.instance, cosTemporaryBean, bytes, filename,
            { progress ->
                if (progress != null) {
                    mView?.uploadProgress(progress)
                }
            },
            { cosPath ->
                Logger.log(cosPath!!)
                // Stores the local and remote paths in the material image table that
                // ImageDecodeSubscriber searches by file path.
                insertImageBean(cosTemporaryBean, cosPath, filePath)
                submitDanceTask(fTemplateBean, scaleH, cosPath)
            },
            { clientException: CosXmlClientException?, serviceException: CosXmlServiceException? ->
                mView?.hideLoading()
                mView?.showError(
                    App.instance.getString(R.string.str_file_upload_failed)
                )
            }, false)
    }

    private fun insertImageBean(
        cosTemporaryBean: CosTemporaryBean,
        cosPath: String,
        filePath: String?
    ): MaterialImageEntity {
        val urlPath =
            "https://" + cosTemporaryBean.bucket + ".cos." + cosTemporaryBean.region + ".myqcloud.com/" + cosPath
        val imageBean = MaterialImageEntity(
            0, System.currentTimeMillis(),
            filePath ?: "",
            urlPath,
            cosPath
        )
        FaceDatabase.getDatabase().materialImageDao().insert(imageBean)
        return imageBean
    }

    /**
     * Creates the task through the model from an already uploaded path. On success the returned
     * task id is saved as a new local record with status 0 and the current thumb, then passed to
     * the view. This call sends fTemplateBean.tid, while submitDanceTask sends fTemplateBean.id.
     */
    internal fun makeNow(
        fTemplateBean: AIFaceTemplateBean,
        scaleH: Float,
        cosPath: String
    ) {
        mModel?.createAiPaint(CreateAiPaintReq(cosPath, fTemplateBean.modelId, fTemplateBean.tid))
            ?.also {
                it.subscribeWithLoading(mModel, mView,true, onSuccess = { httpResult: HttpResult<*> ->
                    if (db == null) db = AiPaintTaskDao()
                    db!!.saveTask(
                        AiTaskInfo(
                            (httpResult.result as CommonTaskBean).task_id,
                            0,
                            "",
                            "制作中",
                            thumb,
                            fTemplateBean.modelId,
                            cosPath
                        )
                    )
                    mView?.createTask(httpResult.result as CommonTaskBean)
                })
            }
    }

    /**
     * Submits a freshly uploaded image through ApiService directly, and ResultUnwrapper turns a
     * non-ok reply into an error. The local record and the view update match makeNow, and
     * completion hides the loading shown in createAiPaintTask.
     */
    private fun submitDanceTask(
        fTemplateBean: AIFaceTemplateBean,
        scaleH: Float,
        uploadPath: String
    ) {
        val disposable = (OverseasApi.getService2() as ApiService)
            .createAiPainting(uploadPath, fTemplateBean.modelId, fTemplateBean.id).map { it!! }
            .flatMap(ResultUnwrapper)
            .compose(TaskFactory.INSTANCE.create())
            .subscribe({ result ->
                val commonTaskBean = result as CommonTaskBean
                if (db == null) db = AiPaintTaskDao()
                db!!.saveTask(
                    AiTaskInfo(
                        commonTaskBean.task_id,
                        0,
                        "",
                        "制作中",
                        thumb,
                        fTemplateBean.modelId,
                        uploadPath
                    )
                )
                mView?.createTask(commonTaskBean)

            }, { t: Throwable ->
                mView?.hideLoading()
                mView?.showError(ErrorConverter.convert(t))
            }, {
                mView?.hideLoading()
            })

        addDisposable(disposable)
    }


    /**
     * After the base detach, closes the DAO and clears the field so that a later call opens a new
     * one.
     */
    override fun detachView() {
        super.detachView()
        if (db != null) {
            db!!.closeDatabase()
            db = null
        }
    }

    /**
     * Loads all local task records, prunes stale ones, and shows the rest as a single, unpaged
     * list.
     */
    fun getAiPaintRecordList() {
        mView?.showPageLoading()
        val disposable = Observable.create(ObservableOnSubscribe<MutableList<AiTaskInfo?>> { emitter ->
            try {
                val now = System.currentTimeMillis()
                if (db == null) db = AiPaintTaskDao()
                val taskList: MutableList<AiTaskInfo?> = db!!.queryAllTasks() as MutableList<AiTaskInfo?>
                val iterator = taskList.iterator()

                // An entry is removed from the returned list only when the database delete reports
                // success, so the list matches the table, and status 0 records are always kept.
                // Example: a failed record created four days ago has expired = 345,600,000 ≥
                // 259,200,000 and is deleted, while one created two days ago stays.
                while (iterator.hasNext()) {
                    val task = iterator.next()
                    // A null entry throws here, and the catch below turns that into onError.
                    val create = task!!.create
                    val expired = now - create
                    if (task.status == 1
                        && !FileUtils2.isPathExists(task.result)
                    ) {
                        // 移除不存在文件的记录
                        if (db!!.deleteTask(task)) {
                            iterator.remove()
                        }
                    } else if (task.status == -1 && expired >= THREE_DAYS_TIME) {
                        // 移除创建时间超过3天的失败记录
                        if (db!!.deleteTask(task)) {
                            iterator.remove()
                        }
                    }
                }
                // The consumer reports an empty pruned list as both noData and loadMoreEnd.
                emitter.onNext(taskList)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        })
            .compose(TaskFactory.INSTANCE.create())
            .subscribe(
                { list ->
                    mView?.getAiRecordList(
                        AiPhotoListState(
                            success = true,
                            refreshSuccess = true,
                            loadMoreEnd = list.isEmpty(),
                            loadMoreFail = false,
                            noData = list.isEmpty(),
                            data = list as MutableList<AiTaskInfo>?,
                        )
                    )
                },
                { t: Throwable ->
                    mView?.showPageError(ErrorConverter.convert(t))
                },
                {})
        addDisposable(disposable)
    }

    /**
     * 查询任务列表
     */
    fun getAiPaintTaskList(bean: AiTaskInfo?) {
        // Reports whether any local record has status 0, stopping at the first one; an empty table
        // gives false. The given bean is passed to hasRun unchanged.
        val disposable = Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Boolean> ->
            if (db == null) db = AiPaintTaskDao()
            val taskList = db!!.queryAllTasks() as List<AiTaskInfo>
            var running = false
            for (task in taskList) {
                if (task.status == 0) {
                    // 任务正在运行
                    running = true
                    break
                }
            }
            emitter.onNext(running)
            emitter.onComplete()
        })
            .compose(TaskFactory.INSTANCE.create())
            .subscribe(
                { running: Boolean? -> mView?.hasRun(running!!, bean) },
                { t: Throwable ->
                    mView?.showError(ErrorConverter.convert(t))
                },
                {})
        addDisposable(disposable)
    }

    /**
     * 查询金币数量
     */
    fun getGoldNum(uid: Int) {
        // Shows the gold balance, passing false as the view's second argument.
        mModel?.getGoldNum(uid)?.also {
            it.subscribeWithLoading(mModel, mView, true,
                onSuccess = {
                    mView?.getGoldNum(it.result as CurrentGoldBean, false)
                })
        }
    }

    /**
     * Fetches the gold balance and the free-template state and combines them with zip, so the view
     * gets a MergedGoldData only after both sides succeed. A non-ok reply on either side ends the
     * stream with a CodedException. With no model nothing runs and loading is never shown. This
     * variant passes templateBean.tid as the third argument.
     */
    fun getGoldNumCreate(uid: Int, isCreateTask: Boolean, templateBean: AIFaceTemplateBean) {
        val goldObservable: Observable<Any>? =
            (mModel)?.getGoldNum(uid)?.flatMap(GoldNumUnwrapper)
        val freeTemplateObservable: Observable<Any>? =
            mModel?.freeTemplateNum(templateBean.give_num, templateBean.mid, templateBean.tid)
                ?.flatMap(FreeTemplateNumUnwrapper)

        val combiner =
            BiFunction<Any, Any, MergedGoldData> { goldBean, freeBean ->
                MergedGoldData(goldBean as CurrentGoldBean, freeBean as CheckWatchAdBean)
            }

        val combineObservable: Observable<MergedGoldData>? =
            if (goldObservable == null || freeTemplateObservable == null) null else Observable.zip(
                goldObservable,
                freeTemplateObservable, combiner
            )
        if (combineObservable == null) {
            return
        }
        mView?.showLoading()
        val disposable = combineObservable
            .compose(TaskFactory.INSTANCE.create())
            .subscribe(
                { mergedGoldData: MergedGoldData? ->
                    mView?.mergeGoldAndFreeNum(
                        mergedGoldData!!,
                        isCreateTask
                    )
                },
                { t: Throwable ->
                    mView?.hideLoading()
                    mView?.showError(ErrorConverter.convert(t))
                },
                {
                    mView?.hideLoading()
                })
        addDisposable(disposable)
    }

    fun freeTemplateNum(uid: Int, goldConsume: Int, tid: Int) {
    }

    /**
     * Combines the same two requests as getGoldNumCreate but sends templateBean.id. On completion
     * it hides loading only when isCreateTask is false, so in the create flow the indicator stays
     * up; an error always hides it.
     */
    override fun mergeGoldAndFreeNum(
        uid: Int,
        isCreateTask: Boolean,
        templateBean: AIFaceTemplateBean
    ) {
        val goldObservable = (mModel)?.getGoldNum(uid)?.flatMap(MergedGoldNumUnwrapper)
        val freeTemplateObservable =
            mModel?.freeTemplateNum(templateBean.give_num, templateBean.mid, templateBean.id)
                ?.flatMap(MergedFreeNumUnwrapper)

        val combiner = BiFunction<Any, Any, MergedGoldData> { goldBean, freeBean ->
            MergedGoldData(goldBean as CurrentGoldBean, freeBean as CheckWatchAdBean)
        }

        val combineObservable =
            if (goldObservable == null || freeTemplateObservable == null) null else Observable.zip<Any, Any, MergedGoldData>(
                goldObservable,
                freeTemplateObservable, combiner
            )
        if (combineObservable == null) {
            return
        }
        mView?.showLoading()
        val disposable = combineObservable
            .compose(TaskFactory.INSTANCE.create())
            .subscribe(
                { mergedGoldData: MergedGoldData ->
                    mView?.mergeGoldAndFreeNum(
                        mergedGoldData,
                        isCreateTask
                    )
                },
                { t ->
                    mView?.hideLoading()
                    mView?.showError(ErrorConverter.convert(t))
                },
                {
                    if (!isCreateTask) mView?.hideLoading()
                })
        addDisposable(disposable)
    }

    /**
     * Requests result page 1 to learn whether a task is being made: an empty page gives false,
     * otherwise the first entry's haveMaking() decides. A failed reply reports true.
     */
    override fun queryAiPaintMaking(uid: Int) {
        mModel?.queryAiPaintResult(1, uid)?.also {
            it.subscribeWithFailure(mModel, mView,isLoading = true,
                onSuccess = {
                    if ((it.result as MutableList<*>).isEmpty()) {
                        mView?.hasRun(false, null)
                    } else {
                        mView?.hasRun((((it.result) as List<AIPaintResult>)[0]).haveMaking(), null)
                    }
                },
                onFailed = {
                    mView?.hasRun(true, null)
                }
            )
        }
    }

    /**
     * Pages the server results. Example: a refresh requests page 1 and on success sets pageNo to
     * 2, and a following load-more call requests page 2 and sets it to 3. A failure leaves pageNo
     * unchanged, so the next call requests the same page.
     */
    override fun queryAiPaintResult(uid: Int, isRefresh: Boolean, loading: Boolean) {
        if (isRefresh||loading)pageNo=1
        mModel?.queryAiPaintResult(pageNo, uid)?.also {
            // In onError, refreshSuccess and noData are true only when the failed request was for
            // page 1, because pageNo advances only on success.
            it.subscribeWithPageLoading(mModel, mView, isPageLoading = loading,
                onSuccess = { httpResult: HttpResult<*> ->
                    pageNo += 1
                    val list =  httpResult.result as List<AIPaintResult>
                    mView?.getAiPaintResultList(
                        AiPhotoListState(
                            success = true,
                            refreshSuccess = isRefresh || loading,
                            loadMoreEnd = list.isEmpty(),
                            loadMoreFail = false,
                            noData = ((isRefresh || loading)&& list.isEmpty()),
                            data = list
                        )
                    )
                },
                onFailed = PaintResultFailureHandler(isRefresh,loading,this),
                onError = { t: Throwable ->
                    mView?.getAiPaintResultList(
                        AiPhotoListState(
                            success = false,
                            errorMsg = ErrorConverter.convert(t),
                            refreshSuccess = pageNo==1,
                            noData = pageNo==1,
                            data = ArrayList<Any>()
                        )
                    )
                },
            )
        }
    }

    /**
     * Handles the reply for one task after applying a delay of the given seconds. A successful
     * reply starts the image download, and status "0" calls queryTask again with 30, adding a new
     * subscription each round. Any other status marks the record failed (-1) with the server
     * message, saves it and sends it to the view. A stream error only hides loading and leaves the
     * record unchanged.
     */
    fun queryTask(delay: Long, bean: AiTaskInfo) {
        val disposable = mModel?.queryAiPainting(bean.requestId)?.compose(
            FunctionTransformer(
                DelayTransformer(
                    delay
                )
            )
        )
            ?.compose(TaskFactory.INSTANCE.create())
            ?.subscribe({ result ->
                val httpResult = result as HttpResult<*>
                if (httpResult.isOk) {
                    val paintResult = httpResult.result as AIPaintResult
                    downloadImage(bean, paintResult.imageUrl)
                } else if (httpResult.status == "0") {
                    // 30秒后重新查询
                    queryTask(30, bean)
                } else {
                    if (db == null) db = AiPaintTaskDao()
                    bean.status = -1
                    bean.info = httpResult.msg
                    db?.saveTask(bean)
                    mView?.getSingleBean(bean)
                }
            }, { t: Throwable ->
                mView?.hideLoading()
            })

        addDisposable(disposable)
    }

    override fun createModel(): AiPaintApi {
        return AIPhotoCommonModel()
    }

    override fun setThumb(thumb: String) {
        this.thumb = thumb
    }

    /**
     * Resubmits a stored task using its face URL and style, with 0 as the third argument. On
     * success the old record is deleted and replaced by one with the new task id that keeps head,
     * style and face URL.
     */
    override fun reCreateAiPaintTask(taskInfo: AiTaskInfo) {
        mModel?.createAiPaint(CreateAiPaintReq(taskInfo.faceUrl, taskInfo.style, 0))
            ?.also {
                it.subscribeWithLoading(mModel, mView,true,
                    onSuccess = {
                        if (db == null) db = AiPaintTaskDao()
                        db!!.deleteTask(taskInfo)
                        db!!.saveTask(
                            AiTaskInfo(
                                (it.result as CommonTaskBean).task_id,
                                0,
                                "",
                                "制作中",
                                taskInfo.head,
                                taskInfo.style,
                                taskInfo.faceUrl
                            )
                        )
                        mView?.createTask(it.result as CommonTaskBean)
                    })
            }
    }

    /**
     * The file is named after requestId, so each task maps to one path. filePath must equal the
     * directory plus the name given to startDownload, because UploadTaskListener checks that exact
     * path.
     */
    private fun downloadImage(bean: AiTaskInfo, imageUrl: String) {
        val fileName = "${bean.requestId}.png"
        val filePath: String = FileUtils2.getAiPaintDir() + fileName
        DownloadManager.getInstance().startDownload(imageUrl, FileUtils2.getAiPaintDir(), fileName, UploadTaskListener(filePath, bean, this))
    }

    /**
     * Wraps RxJava delay as a function, so each item and the completion arrive delaySeconds
     * seconds later.
     */
    private class DelayTransformer(private val delaySeconds: Long) :
        (Observable<Any>) -> ObservableSource<Any> {
        override fun invoke(upstream: Observable<Any>): ObservableSource<Any> {
            return upstream.delay(delaySeconds, TimeUnit.SECONDS)
        }
    }

    /**
     * Adapts a Kotlin function to ObservableTransformer so it can be passed to compose.
     */
    private class FunctionTransformer(private val function: (Observable<Any>) -> ObservableSource<Any>) :
        ObservableTransformer<Any, Any> {
        override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
            return function(upstream)
        }
    }


    /**
     * Used by submitDanceTask. A non-ok reply becomes a CodedException with the reply's status and
     * message, and an ok reply emits its result. A null result throws at !!, which flatMap turns
     * into an error. The unwrappers below apply the same rule.
     */
    object ResultUnwrapper : Function<HttpResult<*>, Observable<Any>> {
        override fun apply(result: HttpResult<*>): Observable<Any> {
            return if (!result.isOk) {
                Observable.error<Any>(CodedException(result.status, result.msg))
            } else just(result.result!!)
        }
    }

    /**
     * Gold-side unwrapper for mergeGoldAndFreeNum, with the same rule as ResultUnwrapper.
     */
    object MergedGoldNumUnwrapper : Function<HttpResult<*>, Observable<Any>> {
        override fun apply(result: HttpResult<*>): Observable<Any> {
            return if (!result.isOk) {
                Observable.error<Any>(CodedException(result.status, result.msg))
            } else just(result.result!!)
        }
    }

    /**
     * Free-template-side unwrapper for mergeGoldAndFreeNum, with the same rule as ResultUnwrapper.
     */
    object MergedFreeNumUnwrapper : Function<HttpResult<*>, Observable<Any>> {
        override fun apply(result: HttpResult<*>): Observable<Any> {
            return if (!result.isOk) {
                Observable.error<Any>(CodedException(result.status, result.msg))
            } else just(result.result!!)
        }
    }

    /**
     * Unwraps the credentials reply in getCosTemporary; a failure here stops the upload before it
     * starts.
     */
    object CosTemporaryUnwrapper : Function<HttpResult<*>, Observable<Any>> {
        override fun apply(result: HttpResult<*>): Observable<Any> {
            return if (!result.isOk()) Observable.error<Any>(
                CodedException(
                    result.status,
                    result.msg
                )
            ) else just(
                result.result!!
            )
        }
    }

    /**
     * Gold-side unwrapper for getGoldNumCreate.
     */
    object GoldNumUnwrapper : Function<HttpResult<*>, Observable<Any>> {
        override fun apply(result: HttpResult<*>): Observable<Any> {
            return if (!result.isOk) {
                Observable.error<Any>(CodedException(result.status, result.msg))
            } else just(result.result!!)
        }
    }

    /**
     * Free-template-side unwrapper for getGoldNumCreate.
     */
    object FreeTemplateNumUnwrapper : Function<HttpResult<*>, Observable<Any>> {
        override fun apply(result: HttpResult<*>): Observable<Any> {
            return if (!result.isOk()) Observable.error<Any>(
                CodedException(result.status, result.msg)
            ) else just(result.result!!)
        }
    }

    /**
     * Success handler that ignores the reply, used by countStatistics.
     */
    object EmptyResultConsumer : (HttpResult<*>) -> Unit {
        override fun invoke(p: HttpResult<*>) {}
    }

    /**
     * Decides whether the picked file needs an upload: it looks the path up in the material image
     * table and uploads only when no row exists or the row's upload path is null or empty.
     */
    internal class ImageDecodeSubscriber(
        private val filePath: String,
        private val presenter: AIPhotoCommonPresenter,
        private val fTemplateBean: AIFaceTemplateBean
    ) :
        Consumer<ImageUploadInfo> {
        override fun accept(temp: ImageUploadInfo) {
            val dao = FaceDatabase.getDatabase().materialImageDao()
            val imageBean = dao.findByPath(filePath)
            // A row without an upload path only lists the photo among local faces (NetworkUtils.keepFile).
            if (imageBean == null || imageBean.urlTempPath.isNullOrEmpty()) {
                presenter.getCosTemporary(temp.byteArray, fTemplateBean, filePath, temp.aspectRatio)
            } else {
                presenter.makeNow(fTemplateBean, temp.aspectRatio, imageBean.urlTempPath)
            }
        }
    }

    /**
     * aspectRatio carries scaleH from createAiPaintTask, and byteArray holds the compressed image.
     */
    data class ImageUploadInfo(val aspectRatio: Float, val byteArray: ByteArray)

    /**
     * Listener for a finished task's result download; only completion and error act.
     */
    class UploadTaskListener(
        private val filePath: String, private val info: AiTaskInfo,
        private val presenter: AIPhotoCommonPresenter
    ) : DownloadManager.DownloadListener {
        override fun progress(task: DownloadTask, progress: Long, max: Long) {
        }

        override fun taskStart(task: DownloadTask) {
        }

        /**
         * Marks the task done only when a file exists at filePath: it sets status 1, the result
         * path and the success info text, saves the record and sends it to the view. Otherwise the
         * record keeps its earlier status.
         */
        override fun completed(task: DownloadTask) {
            if (FileUtils2.isPathExists(filePath)) {
                info.status = 1
                info.result = filePath
                info.info = "制作成功"

                if (presenter.db == null) presenter.db = AiPaintTaskDao()
                presenter.db!!.saveTask(info)
                presenter.mView?.getSingleBean(info)
            }
        }

        /**
         * Shows the converted error; the stored record is not updated.
         */
        override fun error(task: DownloadTask, e: Exception) {
            presenter.mView?.showError(ErrorConverter.convert(e))
        }
    }

    /**
     * Handles non-ok replies in queryAiPaintResult. For a refresh or first load it reports an
     * empty list with refreshSuccess and noData set; otherwise both flags are false. In both cases
     * the server message is passed as the error.
     */
    class PaintResultFailureHandler(private val refresh: Boolean, private val showLoading: Boolean, private val presenter: AIPhotoCommonPresenter): (HttpResult<*>) -> Unit{
        override fun invoke(result: HttpResult<*>) {
            val clearList = refresh || showLoading
            presenter.mView?.getAiPaintResultList(
                AiPhotoListState(
                    success = false,
                    errorMsg = result.msg,
                    refreshSuccess = clearList,
                    noData = clearList,
                    data = ArrayList<Any>()
                )
            )
        }
    }
}
