/*
 * Runs the photo-dance screen's work: it turns a chosen face image and template into a server-side
 * dance task and records that task locally, and it also loads balances, local face files and task
 * state for the view. A face that is a bundled example, or that already has a stored remote path,
 * goes straight to the model's createDance. Any other face is compressed, sent to storage with
 * temporary credentials, checked by the server, saved as a material row and then submitted through
 * the API. Each remote step unwraps its response into the result or a CodedException, so one error
 * handler per chain hides loading and shows the message. The template and the thumb set beforehand
 * go into every saved task row, and the lazily opened task DAO is closed in detachView.
 */
package com.mobile.kadian.mvp.presenter

import aiface.MergedGoldData
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bytedance.sdk.open.tiktok.utils.Md5Utils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.DanceFaceBean
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CommonTaskBean
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.mvp.model.PhotoDanceModel
import app.ai.contract.DanceFaceApi
import app.ai.contract.DancePresenter
import app.ai.contract.DanceView2
import app.database.AiDanceTaskDao
import data.entity.MaterialImageEntity
import errors.ErrorConverter
import app.error.CodedException
import app.helper.just
import app.helper.subscribeWithLoading
import app.files.CosUploader
import app.files.FileUtils2
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList
import logging.Logger
import app.network.ApiService
import app.network.OverseasApi
import prefs.PreferenceStore
import task.factory.TaskFactory
import app.database2.FaceDatabase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class PhotoDancePresenter : BasePresenter<DanceFaceApi, DanceView2>(), DancePresenter {

    /**
     * Created on first use by makeDanceNow, submitDanceTask or getDanceTaskList; detachView closes
     * and clears it, so a later call opens a new one.
     */
    private var db: AiDanceTaskDao? = null
    /**
     * Copied into every saved AiTaskInfo; stays null unless setThumb runs before a task is
     * created.
     */
    private var thumb: String? = null
    /**
     * Set by createDanceTask and read only when a submission succeeds, so the saved linkfile comes
     * from whichever template is stored at that moment.
     */
    private var templateBean: AIFaceTemplateBean? = null

    /**
     * Third step of the upload route: the server checks the face at the uploaded object key. On
     * success the material row is written first and the task is submitted after it. Nothing here
     * hides loading on success, so the indicator stays up until submitDanceTask ends.
     */
    private fun checkDancePhoto(
        key: String,
        imagePath: String,
        modelId: String,
        cos: CosTemporaryBean,
        templateId: Int
    ) {
        addDisposable(
            (OverseasApi.getService2() as ApiService).checkDanceFace(
                key
            ).map { it!! }
                .flatMap {
                    // A response that is not OK becomes a CodedException carrying its status and
                    // msg, so server rejections reach the same error handler as network failures.
                    if (it.isOk()) {
                        // An OK response with a null result throws at this point, which also ends
                        // in the error handler.
                        just(it.result!!)
                    } else {
                        Observable.error(CodedException(it.status, it.msg))
                    }
                }
                .compose(TaskFactory.INSTANCE.create())
                .subscribe({
                    insertImageBean(cos, key, imagePath)
                    submitDanceTask(key, modelId, templateId)
                }, {
                    mView?.hideLoading()
                    mView?.showError(
                        ErrorConverter.instance.convert(it)
                    )
                }, {
                })
        )
    }

    /**
     * First network step of the upload route: it fetches temporary storage credentials and hands
     * them, with the compressed bytes, to uploadDancePhoto.
     */
    private fun getCosTemporary(bytes: ByteArray, modelId: String, imagePath: String, templateId: Int) {
        addDisposable(
            (OverseasApi.getService2() as ApiService).getCosTemporary().map { it!! }
                .flatMap {
                    if (it.isOk()) {
                        just(it.result!!)
                    } else {
                        Observable.error(CodedException(it.status, it.msg))
                    }
                }
                .compose(
                    TaskFactory.INSTANCE.create()
                )
                .subscribe(
                    {
                        uploadDancePhoto(bytes, imagePath, modelId, it as CosTemporaryBean, templateId)
                    },
                    {
                        mView?.hideLoading()
                        mView?.showError(ErrorConverter.instance.convert(it))
                    },
                    {
                    }
                )
        )
    }

    /**
     * Builds the public object URL from the credentials' bucket and region plus the object key, so
     * the host reads "<bucket>.cos.<region>." followed by the key as the path.
     */
    private fun insertImageBean(result: CosTemporaryBean, key: String, imgPath: String?): MaterialImageEntity {
        val fileUrl = "https://${result.bucket}.cos.${result.region}.myqcloud.com/${key}"
        val imageBean = MaterialImageEntity(
            0, System.currentTimeMillis(),
            imgPath ?: "",
            key ?: "",
            fileUrl ?: ""
        )
        // Replaces the row kept without an upload when the face was chosen.
        FaceDatabase.getDatabase().materialImageDao().deleteByLocalPath(imgPath ?: "")
        // The insert follows the delete, so only the new row is left for this local path.
        FaceDatabase.getDatabase().materialImageDao().insert(imageBean)
        return imageBean
    }

    /**
     * Used when the server already has the image, either a bundled example or an earlier upload.
     * It goes through the model with a loading indicator and saves the task with status 0, which
     * getDanceTaskList counts as unfinished.
     */
    private fun makeDanceNow(modelId: String, path: String, templateId: Int) {
        mModel
            ?.createDance(
                modelId,
                path,
                templateId
            )
            ?.subscribeWithLoading(mModel, mView, true) {
                if (db == null) db = AiDanceTaskDao()
                db!!.saveTask(
                    AiTaskInfo(
                        (it.result as CommonTaskBean).task_id,
                        0,
                        "",
                        "制作中",
                        thumb,
                        modelId,
                        path,
                        templateBean?.linkfile
                    )
                )
                mView?.createDance(it.result)
            }
    }

    /**
     * Submits the task with the uploaded object key. The key is what goes into the saved row's
     * path slot, where makeDanceNow stores the path it was given.
     */
    private fun submitDanceTask(key: String, modelId: String, templateId: Int) {
        addDisposable(
            (OverseasApi.getService2() as ApiService).createDance(key, modelId, templateId).map { it!! }
                .flatMap {
                    if (it.isOk()) {
                        just(it.result!!)
                    } else {
                        Observable.error(CodedException(it.status, it.msg))
                    }
                }
                .compose(TaskFactory.INSTANCE.create())
                .subscribe(
                    {
                        // 记录到本地
                        if (db == null) db = AiDanceTaskDao()
                        db!!.saveTask(
                            AiTaskInfo(
                                (it as CommonTaskBean).task_id,
                                0,
                                "",
                                "制作中",
                                thumb,
                                modelId,
                                key,
                                templateBean?.linkfile
                            )
                        )
                        mView?.createDance(it as CommonTaskBean)
                    },
                    {
                        mView?.hideLoading()
                        mView?.showError(ErrorConverter.instance.convert(it))
                    },
                    {
                        // Completion is what ends the loading that the upload route showed.
                        mView?.hideLoading()
                    }
                )
        )
    }

    /**
     * Reports the statistic without a loading indicator, and the success handler does nothing with
     * the response.
     */
    override fun countStatistics(type: Int, id: Int, value: Int) {
        mModel?.countStatistics(type, id, value)?.subscribeWithLoading(mModel, mView, false) {}
    }

    /**
     * Picks one of three routes: an example path, a stored remote path, or compress-and-upload.
     */
    override fun createDanceTask(templateBean: AIFaceTemplateBean, danceFaceBean: DanceFaceBean) {
        this.templateBean = templateBean
        if (danceFaceBean.isPhotoDanceExamplePath) {
            makeDanceNow(templateBean.modelId, danceFaceBean.path, templateBean.id)
        } else {
            // Finding a row does not by itself avoid the upload; the row also needs a non-empty
            // urlTempPath.
            val materialImage = FaceDatabase.getDatabase().materialImageDao().findByLocalPath(danceFaceBean.path)
            // A record kept when the face was chosen (NetworkUtils.scanFile) has no upload yet.
            if (null == materialImage || materialImage.urlTempPath.isNullOrEmpty()) {
                addDisposable(Observable.create<ByteArray> { emitter ->
                    // 压缩图片
                    val bitmap = BitmapFactory.decodeFile(danceFaceBean.path)
                    // A file that cannot be decoded fails with code "-1" and the generic
                    // unknown-error text.
                    if (bitmap == null) {
                        Logger.log("Failed to decode image at path: ${danceFaceBean.path}")
                        emitter.onError(CodedException("-1", App.instance.resources.getString(R.string.unknown_error)))
                    } else {
                        val aspectRatio = bitmap.width.toFloat() / bitmap.height
                        val newWidth: Int
                        val newHeight: Int
                        // Example: 3000x1000 gives a ratio of 3, so the width stays 3000 and the
                        // height becomes 1500. For 1000x2000 (ratio 0.5) the height stays 2000 and
                        // the width becomes 1000. For 8000x6000 the height is capped at 4096 and
                        // the width becomes 5461, so the width can pass 4096 in this branch.
                        if (aspectRatio > 2) {
                            // 宽度大于高度的两倍，以宽度为基准
                            newWidth = minOf(4096, bitmap.width)
                            newHeight = newWidth / 2
                        } else {
                            // 以高度为基准
                            newHeight = minOf(4096, bitmap.height)
                            // toInt truncates, so the width rounds down.
                            newWidth = (newHeight * aspectRatio).toInt()
                        }
                        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
                        val outputStream = ByteArrayOutputStream()
                        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

                        // 获取压缩后的图片大小
                        val byteArray = outputStream.toByteArray()
                        val fileSizeInBytes = byteArray.size
                        val maxSizeInBytes = 500 * 1024 * 1024 // 500M
                        // Only output above 5 MiB is re-encoded, at quality maxSize/size using
                        // integer division. For example, 10 MiB gives 50 and 6 MiB gives 83.
                        if (fileSizeInBytes > 5 * 1024 * 1024) {
                            val factor = maxSizeInBytes / fileSizeInBytes
                            outputStream.reset()
                            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, factor, outputStream)
                            emitter.onNext(outputStream.toByteArray())
                            emitter.onComplete()
                        } else {
                            emitter.onNext(byteArray)
                            emitter.onComplete()
                        }
                    }
                }.compose(TaskFactory.INSTANCE.create())
                    .subscribe(
                        { bytes ->
                            getCosTemporary(bytes as ByteArray, templateBean.modelId, danceFaceBean.path, templateBean.id)
                        },
                        {
                            mView?.hideLoading()
                            mView?.showError(ErrorConverter.instance.convert(it))
                        },
                        {
                        })
                )
            } else {
                // The stored remote path is reused, so no compression or upload happens.
                makeDanceNow(templateBean.modelId, materialImage.urlTempPath, templateBean.id)
            }
        }
    }

    /**
     * Errors go to showDefaultMsg, and no loading indicator is shown for this call.
     */
    override fun deleteMaterial(result: DanceFaceBean) {
        addDisposable(
            mModel?.deleteMaterial(result)?.compose(TaskFactory.INSTANCE.create())?.subscribe({
            mView?.onDeleteComplete(it as DanceFaceBean)
        }, {
            mView?.showDefaultMsg(ErrorConverter.instance.convert(it))
        }))
    }


    override fun detachView() {
        super.detachView()
        if (db != null) {
            db?.closeDatabase()
            db = null
        }
    }

    /**
     * Emits true when any stored task has status 0. An empty table gives false.
     */
    override fun getDanceTaskList() {
        addDisposable(Observable.create<Boolean> { emitter ->
            if (db == null) db = AiDanceTaskDao()
            val list = db!!.queryAllTasks() as List<AiTaskInfo>
            val hasNotFinish = list.any {
                it.status == 0
            }
            emitter.onNext(hasNotFinish)
            emitter.onComplete()
        }.compose(TaskFactory.INSTANCE.create())
            .subscribe({
                mView?.hasRun(it as Boolean)
            }, {
                mView?.showError(ErrorConverter.instance.convert(it))
            }, {
            })
        )
    }

    /**
     * The fromUser flag is passed back to the view unchanged together with the balance.
     */
    fun getGoldNum(fromUser: Boolean) {
        mModel?.getGoldNum(GoldConfType.AI_PHOTO_DANCE.type)?.subscribeWithLoading(mModel, mView, true) {
            mView?.getGoldNum(it.result as CurrentGoldBean, fromUser)
        }
    }

    /**
     * Unlike getGoldNum, success does not hide loading; only the error path hides it here.
     */
    fun getGoldNumCreate(fromUser: Boolean) {
        addDisposable(mModel?.getGoldNum(GoldConfType.AI_PHOTO_DANCE.type)
            ?.flatMap {
                if (it.isOk()) {
                    just(it.result)
                } else {
                    Observable.error(CodedException(it.status, it.msg))
                }
            }
            .also {
                // also runs once while the chain is being built, so the loading indicator shows
                // before the request is subscribed.
                mView?.showLoading()
            }
            ?.compose(TaskFactory.INSTANCE.create())
            ?.subscribe({
                mView?.getGoldNum(it as CurrentGoldBean, true)
            }, {
                mView?.hideLoading()
                mView?.showError(ErrorConverter.instance.convert(it))
            }, {
            }))
    }

    /**
     * Collects the plain files in the directory from FileUtils2.getLogDir(), newest lastModified
     * first. A missing directory or an empty one gives an empty list.
     */
    override fun getLocalCameraFace() {
        addDisposable(Observable.create<ArrayList<DanceFaceBean>> { emitter ->
            val file: File = File(FileUtils2.getLogDir())
            val faceList = ArrayList<DanceFaceBean>()
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null && files.isNotEmpty()) {
                    // newest first
                    files.sortWith { o1, o2 -> o2.lastModified().compareTo(o1.lastModified()) }
                    for (f in files) {
                        if (!f.isFile || !f.exists()) {
                            continue
                        }
                        faceList.add(DanceFaceBean(f.path))
                    }
                }
            }
            emitter.onNext(faceList)
            emitter.onComplete()
        }.compose(TaskFactory.INSTANCE.create())
            .subscribe({
                mView?.getLocalCameraFace(it as List<DanceFaceBean>)
            }, {
                mView?.showDefaultMsg(ErrorConverter.instance.convert(it))
            })
        )
    }

    /**
     * Requests the balance and the free-use count for the template together. zip emits one
     * MergedGoldData once both have answered, and an error from either request ends the chain. If
     * the model is null, neither request is made and nothing is shown.
     */
    override fun mergeGoldAndFreeNum(goldType: Int, showProgress: Boolean, templateBean: AIFaceTemplateBean) {
        val goldObservable = mModel?.getGoldNum(goldType)?.flatMap {
            if (it.isOk()) {
                just(it.result)
            } else {
                Observable.error(CodedException(it.status, it.msg))
            }
        }
        val freeObservable = mModel?.freeTemplateNum(templateBean.give_num, templateBean.mid, templateBean.id)
            ?.flatMap {
                if (it.isOk()) {
                    just(it.result)
                } else {
                    Observable.error(CodedException(it.status, it.msg))
                }
            }
        val mergeResults = BiFunction<Any, Any, MergedGoldData> { goldResult, freeResult ->
            MergedGoldData(goldResult as CurrentGoldBean, freeResult as CheckWatchAdBean)
        }
        if (goldObservable != null && freeObservable != null) {
            addDisposable(
                Observable.zip(
                    goldObservable,
                    freeObservable,
                    mergeResults
                ).also {
                    // Runs while the chain is assembled, before subscription.
                    mView?.showLoading()
                }.compose(TaskFactory.INSTANCE.create()).subscribe({
                    mView?.mergeGoldAndFreeNum(it as MergedGoldData, showProgress)
                }, {
                    mView?.hideLoading()
                    mView?.showError(ErrorConverter.instance.convert(it))
                }, {
                    // When showProgress is true, the indicator is left for the view to dismiss.
                    if (showProgress == false) {
                        mView?.hideLoading()
                    }
                })
            )
        }
    }

    override fun setThumb(thumb: String) {
        this.thumb = thumb
    }

    /**
     * Second step of the upload route: it uploads the bytes under the MD5 hex of the current
     * milliseconds plus ".jpg". Non-null progress values go to the view, and the success callback
     * receives the object key. On failure, both exception arguments are ignored and a generic
     * upload-failed message is shown.
     */
    private fun uploadDancePhoto(
        bytes: ByteArray,
        imagePath: String,
        modelId: String,
        cos: CosTemporaryBean,
        templateId: Int
    ) {
        CosUploader.instance.uploadImage(
            App.instance,
            cos,
            bytes,
            Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".jpg",
            { progress ->
                if (null != progress) {
                    mView?.uploadProgress(progress)
                }
            },
            {
                Logger.log(it!!)
                // The key from the uploader is passed on so the server can check that object.
                checkDancePhoto(it, imagePath, modelId, cos, templateId)
            },
            { clientException, serviceException ->
                mView?.hideLoading()
                mView?.showError(App.instance.getString(R.string.str_file_upload_failed))
            }, false)
    }

    override fun createModel(): DanceFaceApi {
        // The stored attribution values are read each time a model is created, with "Organic" and
        // an empty string as their defaults.
        media_source = PreferenceStore.getInstance().getString("media_source", "Organic")
        campaign = PreferenceStore.getInstance().getString("campaign", "")
        // 创建并返回模型实例
        return PhotoDanceModel()
    }

    private var media_source: String? = null
    private var campaign: String? = null
}
