/*
 * Drives the AI art, avatar, photo album and video anime screens through an attached AiResultView.
 * Most public methods start one RxJava chain: it calls FaceApi, unwraps the BaseResponse with one
 * of the nested mapper objects, switches threads with schedulerTransformer and reports the outcome
 * to the view, and the chain is handed to addDisposable. attachView must run before any network
 * method, because it creates api and reads the attribution values the ad check sends. Three paged
 * lists share one pattern: a refresh resets its page counter to 1, a "next" call raises it before
 * loading, and a failed load lowers it again. The nested classes hold the mappers, consumers and
 * listeners that these chains and the media picker use.
 */
package aiface

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.provider.MediaStore
import android.util.Log
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.UploadMediaBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CheckAlbumNumBean
import com.mobile.kadian.http.bean.CheckVideoAnimeBean
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.PhotoAlbumResult
import com.mobile.kadian.http.bean.VideoAnimeInfoBean
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity
import com.mobile.kadian.ui.activity.VideoEditorActivity
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import aiface.AiFacePresenter4.AiFaceException
import app.ai.contract.AiResultView
import app.core.UserSession
import app.database2.FaceDatabase
import app.db.local.LocalDaoProvider
import app.error.CodedException
import app.files.CollectionUtils
import app.files.BitmapUtil
import app.files.FileUtils2
import app.files.ImageEngine2
import app.files.MediaSaver
import app.files.PermissionHelper
import app.network.ApiManager
import app.network.FaceApi
import loading.LoadingCallback
import prefs.PreferenceStore
import org.greenrobot.eventbus.EventBus
import logging.Logger
import data.entity.TemplateUnlockEntity
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import presenter.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Presenter of the AI art, AI avatar, photo album and video anime screens (they all implement
 * AiResultView). List pages keep their own counters; an error steps the counter back, so the next
 * "more" asks for the same page again. Every view call checks isViewAttached().
 */
open class AiFacePresenter3 : BasePresenter2<AiResultView>() {

    /**
     * Null until attachView runs. Every request goes through api!!, so a call made before
     * attachView throws NullPointerException before any loading state is cleared.
     */
    protected var api: FaceApi? = null
    /** Files are fetched with a plain GET; the signed client would give it a form body. */
    private val fileApi: FaceApi get() = ApiManager.getInstance().getVideoApiService()
    /**
     * Read from PreferenceStore in attachView, with "Organic" as the fallback, and sent only by
     * checkWatchAd.
     */
    private var mediaSource: String? = null
    /**
     * Read in attachView next to mediaSource and passed with it to checkIsWatchAd.
     */
    private var campaign: String? = null
    /** Page of the anime template list. */
    private var animePage = 1
    /** Page of the photo album list. */
    private var albumPage = 1
    /** Page of the video anime records. */
    private var videoPage = 1
    /**
     * With a factor of 2 the curve is 1 - (1 - x)^4, so progress rises fast and then slows. An
     * input of 0.5 already gives 0.9375. ProgressConsumer reads it through getInterpolator.
     */
    private val progressInterpolator = DecelerateInterpolator(2.0f)

    /**
     * Attaching refreshes api and both attribution values, so a view that is attached again picks
     * up changed preferences.
     */
    override fun attachView(view: LoadingCallback?) {
        super.attachView(view)
        // This must happen before any method below that uses api!!.
        api = ApiManager.getInstance().getApiService()
        mediaSource = PreferenceStore.getInstance().getString("media_source", "Organic")
        campaign = PreferenceStore.getInstance().getString("campaign", "")
    }

    /**
     * Shared so that ProgressConsumer, a nested class, can shape its progress with the same curve.
     */
    fun getInterpolator(): Interpolator = progressInterpolator

    /**
     * Free uses left for the given kind (8 saves, 5 avatar makes): checkWatchAdSuccess, or
     * checkWatchAdFail on any error.
     */
    fun checkWatchAd(type: Int) {
        if (isViewAttached()) {
            getView().showLoading("")
        }
        // NonNullResultMapper turns both a status other than "1" and a null result into an error.
        // Both cases end in checkWatchAdFail, so the view cannot tell a server refusal from a
        // network failure.
        addDisposable(api!!.checkIsWatchAd(type, mediaSource, campaign)
            .flatMap(NonNullResultMapper)
            .compose(schedulerTransformer())
            .subscribe({ bean ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().checkWatchAdSuccess(bean as CheckWatchAdBean)
                }
            }, {
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().checkWatchAdFail()
                }
            }))
    }

    /**
     * Uses one free use of the given kind after a save (v6.faceai/uodateAdNum); the answer is not
     * shown.
     */
    fun fetchAiPaintingConfig(type: Int) {
        // Fire and forget: no loading is shown. EmptyConsumer drops the result and
        // IgnoreErrorConsumer drops the error, so a failure stays invisible to the user.
        addDisposable(api!!.updateAdNum(type)
            .compose(schedulerTransformer())
            .subscribe(EmptyConsumer, IgnoreErrorConsumer))
    }

    /**
     * Downloads the image at imageUrl (a local path is read as it is) and saves it to the album;
     * the view gets saveSuccess(albumPath).
     */
    fun uploadImageFile(imageUrl: String) {
        if (isViewAttached()) {
            // The saving text is shown for both branches below, remote and local.
            getView().showLoading(App.instance.getString(R.string.commom_saving))
        }
        // Any path starting with "http", including https, is downloaded through fileApi.
        // Everything else is decoded from the file system as a local path.
        val source: Observable<Bitmap> = if (imageUrl.startsWith("http")) {
            // use closes the response stream once the decode finishes, whether or not it produced
            // a bitmap.
            fileApi.downloadFile(imageUrl).map { body -> body.byteStream().use { BitmapFactory.decodeStream(it) } }
        } else {
            // A file that cannot be decoded does not produce a bitmap, so the chain ends in the
            // error callback below instead of reaching saveToAlbum.
            Observable.fromCallable { BitmapFactory.decodeFile(imageUrl) }
        }
        // concatMap runs one save per decoded bitmap. The save happens on the scheduler chosen by
        // schedulerTransformer, not on the calling thread.
        addDisposable(source
            .concatMap { bitmap -> saveToAlbum(bitmap) }
            .compose(schedulerTransformer())
            .subscribe({ path ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    // path is the album path that MediaSaver reported in onSaved.
                    getView().saveSuccess(path as String)
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().showError(getErrorMessage(e as Throwable))
                }
            }))
    }

    /**
     * Wraps the callback-based MediaSaver in an Observable that emits exactly one path and
     * completes, or fails with a CodedException that has code "-1".
     */
    private fun saveToAlbum(bitmap: Bitmap?): Observable<String> {
        return Observable.create { emitter ->
            if (bitmap == null) {
                // A null bitmap is rejected here with the download error text, before MediaSaver
                // is ever called.
                emitter.onError(CodedException("-1", App.instance.getString(R.string.commom_download_error)))
                return@create
            }
            // started tells whether MediaSaver accepted the job. The callbacks may arrive later,
            // so the emitter stays open until one of them fires.
            val started = MediaSaver.saveImage(App.instance, bitmap, object : MediaSaver.SaveCallback {
                override fun onSaved(path: String) {
                    // onNext comes before onComplete. Callers that map or count emissions
                    // therefore see the path once.
                    emitter.onNext(path)
                    emitter.onComplete()
                }

                override fun onError(msg: String) {
                    // tryOnError rather than onError: an error that arrives after the emitter is
                    // disposed or already finished is dropped instead of going to the global
                    // RxJava error handler.
                    emitter.tryOnError(CodedException("-1", msg))
                }
            })
            if (!started) {
                // The same tryOnError rule covers the case where MediaSaver refuses the job and
                // also reports it through onError.
                emitter.tryOnError(CodedException("-1", App.instance.getString(R.string.commom_download_error)))
            }
        }
    }

    /**
     * Downloads every url and saves each image to the album; saveAvatarSuccess(",", 0) when all
     * were saved. The downloads run in parallel, and the first failure ends them all.
     */
    fun downloadImages2(urls: List<String?>) {
        // Null and empty urls are dropped first, so ["a", null, ""] downloads just "a" and is
        // compared against a size of 1.
        val list = urls.filterNotNull().filter { it.isNotEmpty() }
        if (list.isEmpty()) {
            // Nothing is shown when no url is left, not even the loading dialog.
            return
        }
        if (isViewAttached()) {
            getView().showLoading(App.instance.getString(R.string.str_tip_downloading_image))
        }
        // Counts the successful saves. It is compared with list.size when the merged stream
        // completes.
        val success = AtomicInteger()
        // Each download subscribes on Schedulers.io. merge therefore starts all of them at once
        // instead of one after another.
        val downloads = list.map { url ->
            fileApi.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map { body -> body.byteStream().use { BitmapFactory.decodeStream(it) } }
                .concatMap { bitmap -> saveToAlbum(bitmap) }
                .map { true }
        }
        // merge ends on the first error and disposes the downloads still running. The error
        // callback then gets only that first failure.
        addDisposable(Observable.merge(downloads)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SuccessCounter(success), { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().showError(getErrorMessage(e))
                }
            }, {
                if (isViewAttached()) {
                    getView().loadingComplete()
                    // With three urls, three saves raise the counter to 3, and 3 == 3 leads to
                    // saveAvatarSuccess.
                    if (success.get() == list.size) {
                        getView().saveAvatarSuccess(",", 0)
                    } else {
                        getView().showError(App.instance.getString(R.string.str_error_copy))
                    }
                }
            }))
    }

    /**
     * The AI avatar results (v7.Faceai/showTaskBatch). No result gives aiAvatarNoData, a task still
     * running aiAvatarMaking (code 2023). On screens that show the avatars as their page (no anime
     * list loaded here) an error also goes to pageError.
     */
    fun loadAiAvatarResult() {
        if (isViewAttached()) {
            getView().showLoading("")
        }
        // StatusResultMapper passes only status "1" with a non-empty list. An empty or null list
        // becomes CodedException code -1, which the error branch below reads as "no data".
        addDisposable(api!!.getArtTaskBatch()
            .flatMap(StatusResultMapper)
            .compose(schedulerTransformer())
            .subscribe({ list ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    // The result is copied into a new ArrayList before it reaches the view, so the
                    // view does not hold the mapper's list.
                    getView().showAiAvatarResult(ArrayList(list as List<*>))
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    // A code exists only for CodedException. Any other throwable gives null and
                    // falls to showError.
                    val code = (e as? CodedException)?.getCode()
                    when (code) {
                        -1 -> getView().aiAvatarNoData()
                        // 2023 is the status the server sends back in its own CodedException when
                        // the batch is still being made.
                        2023 -> getView().aiAvatarMaking()
                        else -> getView().showError(getErrorMessage(e as Throwable))
                    }
                    // animeLoaded stays false until loadAiAnimePage has run. On screens without
                    // the anime list, the avatar error also fills the page. A -1 code shows the
                    // no-data text instead of an error message.
                    if (!animeLoaded) {
                        getView().pageError(if (code == -1) App.instance.getString(R.string.str_non_data) else getErrorMessage(e as Throwable))
                    }
                }
            }))
    }

    /** Set once the anime list has been asked for. */
    private var animeLoaded = false

    /** The AI avatar styles to choose from (v7.Faceai/aiPaintingConfig). */
    fun loadAvatarConfig() {
        // No loading is shown here. OkResultMapperF checks only isOk, not whether the list is
        // empty.
        addDisposable(api!!.getAiAvatarModels()
            .flatMap(OkResultMapperF)
            .compose(schedulerTransformer())
            .subscribe({ list ->
                if (isViewAttached()) {
                    getView().aiAvatarConfig(list as List<*>)
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().showError(getErrorMessage(e as Throwable))
                }
            }))
    }

    /** The AI painting keywords and styles (v6.home/aiPaintingConfig): animeConfig. */
    fun loadAnimeConfig() {
        // NonNullResultMapper rejects a null config, so the cast below only sees a present result.
        addDisposable(api!!.getAiPaintingConfig()
            .flatMap(NonNullResultMapper)
            .compose(schedulerTransformer())
            .subscribe({ config ->
                if (isViewAttached()) {
                    getView().animeConfig(config as com.mobile.kadian.http.bean.AiAnimeConfig)
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().showError(getErrorMessage(e as Throwable))
                }
            }))
    }

    /**
     * Starts an AI painting (v7.Faceai/aiPaintingCreate) from the photo at imagePath, sent as
     * base64 at most 500 px a side, with the keyword prompt, strength and model: aiPaintingCreate,
     * or showError.
     */
    fun startAiPainting(imagePath: String?, prompt: String?, strength: Int, model: Int?) {
        if (isViewAttached()) {
            getView().showLoading("")
        }
        addDisposable(Observable.fromCallable {
            // decodeFileRotated reads the file at imagePath. isValid then rejects a missing or
            // unreadable image before any network call.
            val bitmap = BitmapUtil.decodeFileRotated(imagePath)
            if (!BitmapUtil.isValid(bitmap)) {
                // The error text for a missing choice reaches the view through getErrorMessage in
                // the error branch.
                throw CodedException("-1", App.instance.getString(R.string.choose_missing))
            }
            // Scaling happens only when either side exceeds IMAGE_MAX_WIDTH (500). A 1000 x 400
            // photo is scaled to fit 500 x 500, while a 480 x 300 one is sent unchanged.
            val scaled = if (bitmap.width > IMAGE_MAX_WIDTH || bitmap.height > IMAGE_MAX_WIDTH) {
                BitmapUtil.scaleBitmapFit(bitmap, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true)
            } else {
                bitmap
            }
            // IMAGE_MAX_SIZE (200 * 1024 = 204800) is passed as the size limit for the base64
            // encoding.
            BitmapUtil.bitmapToBase64(scaled, IMAGE_MAX_SIZE, true)
        }
            .concatMap { base64 -> api!!.createAiPainting(base64, prompt, strength, model) }
            .concatMap { response ->
                if (response.isOk()) {
                    Observable.just(true)
                } else {
                    // A refused request becomes a CodedException that keeps the server status and
                    // message, so showError shows the server's own text.
                    Observable.error(CodedException(response.getStatus(), response.getMsg()))
                }
            }
            .compose(schedulerTransformer())
            .subscribe({
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().aiPaintingCreate()
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().showError(getErrorMessage(e as Throwable))
                }
            }))
    }

    fun refreshAiAnime(isRefresh: Boolean) {
        // Resets the counter and loads page 1. isRefresh only decides whether the full-page
        // loading view appears.
        animePage = 1
        loadAiAnimePage(1, isRefresh)
    }

    fun loadNextAiAnimePage() {
        // The counter rises before the request, and the error path lowers it. Example: page 2 is
        // loaded, "more" asks for 3, 3 fails, the counter returns to 2, and the next "more" asks
        // for 3 again.
        animePage++
        loadAiAnimePage(animePage, false)
    }

    /**
     * One page of anime templates (v5.Template/faceimage, type 104). Templates the user unlocked
     * lose their VIP flag (VipFlagMerger).
     */
    private fun loadAiAnimePage(page: Int, isRefresh: Boolean) {
        // Set even if this load fails. loadAiAvatarResult then stops filling the page with its own
        // errors.
        animeLoaded = true
        // The full-page loading view is shown only for a first page that is not a pull-to-refresh.
        // Later pages use the list's own footer.
        if (page == 1 && !isRefresh && isViewAttached()) {
            getView().showPageLoading()
        }
        // A refused response throws inside map and reaches the error branch. A null result becomes
        // an empty list, which the success branch treats as an empty page or as the end of the
        // list.
        val templates: Observable<List<VideoTemplateConcat>> = api!!.getImageTemplates(page, PAGE_SIZE, ANIME_TYPE)
            .map { response ->
                if (!response.isOk()) {
                    throw CodedException(response.getStatus(), response.getMsg())
                }
                (response.getResult() ?: emptyList()).map { bean ->
                    val concat = VideoTemplateConcat()
                    concat.setItem(bean)
                    concat
                }
            }
        // zip pairs each template page with the first unlock list from the local database. take(1)
        // makes each page merge against a single snapshot.
        addDisposable(Observable.zip(templates, TemplateUnlockDaoProvider.invoke().queryAllUnlockTemplate().take(1), VipFlagMerger)
            .compose(schedulerTransformer())
            .subscribe({ result ->
                if (isViewAttached()) {
                    val list = result as List<*>
                    // Empty on page 1 gives the empty page. Empty on a later page gives
                    // showMoreEnd. In both cases the counter keeps its raised value.
                    if (list.isEmpty()) {
                        if (page > 1) {
                            getView().showMoreEnd()
                        } else {
                            getView().pageError(App.instance.getString(R.string.commom_empty))
                        }
                    } else if (page > 1) {
                        // Later pages are appended through showMoreAiAnimeComplete, and page 1
                        // replaces the list through showResultAiAnime.
                        getView().showMoreAiAnimeComplete(list)
                    } else {
                        getView().showResultAiAnime(list)
                    }
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    showPageError(page, e as Throwable)
                }
                // The counter is lowered even when no view is attached, so it stays in step with
                // the failed request.
                animePage--
            }))
    }

    /** An error on the first page fills the page; on a later one it fails the "load more". */
    private fun showPageError(page: Int, e: Throwable) {
        // Precondition: the caller has checked isViewAttached, because this calls getView
        // directly. Code -1 means "nothing there", so page 1 shows the empty text and a later page
        // ends the list instead of showing an error.
        if (e is CodedException && e.getCode() == -1) {
            if (page > 1) {
                getView().showMoreEnd()
            } else {
                getView().pageError(App.instance.getString(R.string.commom_empty))
            }
        } else if (page > 1) {
            // A real failure on a later page keeps the list and marks only the "load more" as
            // failed, so the user can retry it.
            getView().showMoreError(getErrorMessage(e))
        } else {
            getView().pageError(getErrorMessage(e))
        }
    }

    /**
     * Opens the template preview on item, with the plain templates of data as the pages to swipe
     * through.
     */
    fun previewTemplate(data: List<VideoTemplateConcat>, item: AIFaceTemplateBean, position: Int, type: Int) {
        // Observable.just(true) always takes the true branch of AvailableTemplateFilter. The
        // filtering runs on the scheduler that schedulerTransformer sets up.
        addDisposable(Observable.just(true)
            .flatMap(AvailableTemplateFilter(data))
            .compose(schedulerTransformer())
            .subscribe({ result ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    val list = result as List<AIFaceTemplateBean>
                    // If item is absent from the filtered list, for example a banner, the preview
                    // opens on the first template.
                    var selectPosition = 0
                    for (i in list.indices) {
                        // Templates are matched by id, so the index in data and the index in the
                        // filtered list may differ.
                        if (list[i].getId() == item.getId()) {
                            selectPosition = i
                            break
                        }
                    }
                    val bundle = Bundle()
                    // Carries the current anime page counter and type to the preview.
                    bundle.putSerializable("page_index", AIFaceCommonTemplatePreviewActivity.PageTemplateParam(animePage, type))
                    bundle.putBoolean("search_into", false)
                    bundle.putInt("swap_type", 1)
                    // A sticky post stays in EventBus after it is sent. The preview activity,
                    // started on the next line, can therefore still receive it when it registers.
                    EventBus.getDefault().postSticky(AIFaceTemplatePreviewEvent(list, selectPosition, false))
                    UserSession.startActivityWithBundle(getView().getViewContext(), AIFaceCommonTemplatePreviewActivity::class.java, bundle, true)
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().showError(getErrorMessage(e as Throwable))
                }
            }))
    }

    /** Opens the camera once the permission is granted; the photo goes to file. */
    fun requestCameraPermission(file: File?, requestCode: Int) {
        // No permission request is made without a view, since the permission dialog needs its
        // context.
        if (!isViewAttached()) {
            return
        }
        // The grant may come back later, so the view is checked again before the camera starts.
        PermissionHelper.requestPermissions(getView().getViewContext(), Manifest.permission.CAMERA) { granted ->
            if (granted && isViewAttached()) {
                takePicture(file, requestCode)
            }
        }
    }

    private fun takePicture(file: File?, requestCode: Int) {
        // Precondition: a view is attached. requestCameraPermission checks this before calling.
        val activity = getView().getViewContext()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // These two extras ask for the front camera. Whether that is honoured depends on the
        // camera app that answers the intent.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        // A null result means no installed app can take the picture, and the user is told so
        // before file is even checked.
        if (intent.resolveActivity(activity.packageManager) == null) {
            getView().showError(App.instance.getString(R.string.no_available_apps))
        } else if (file == null) {
            getView().showError(App.instance.getString(R.string.camera_error))
        } else {
            // FileProvider gives the camera app a content uri for file. getUriForFile throws if no
            // provider is declared for this authority or if file lies outside its configured
            // paths.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.mobile.kadian.fileProvider", file))
            // Because EXTRA_OUTPUT is set, the photo is written to file. The activity learns the
            // outcome through requestCode in its result callback.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Sends the image (at most 500 px a side, 200 KB as base64) to v5.faceai/DetectFace:
     * detectSuccess(path) when a face was found, else detectFail(message).
     */
    fun detectFace(path: String) {
        if (isViewAttached()) {
            getView().showLoading(App.instance.getString(R.string.str_loading))
        }
        addDisposable(Observable.fromCallable {
            // Decodes with orientation corrected. isBitmapEnable then rejects a missing image with
            // the "no exist" text.
            val bitmap = BitmapUtil.decodeBitmapCorrectOri(path)
            if (!BitmapUtil.isBitmapEnable(bitmap)) {
                throw CodedException("-1", App.instance.getString(R.string.image_no_exist))
            }
            // Same 500 px rule as startAiPainting, but here the resize goes through
            // decodeAbsSizeBitmap.
            val scaled = if (bitmap.width > IMAGE_MAX_WIDTH || bitmap.height > IMAGE_MAX_WIDTH) {
                BitmapUtil.decodeAbsSizeBitmap(bitmap, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true)
            } else {
                bitmap
            }
            val base64 = BitmapUtil.compressToBase64(scaled, IMAGE_MAX_SIZE, true)
            // An empty encoding stops the chain here instead of sending an empty image field.
            if (TextUtils.isEmpty(base64)) {
                throw CodedException("-1", App.instance.getString(R.string.image_deal_with_fail))
            }
            base64
        }.concatMap { base64 -> api!!.detectFace(hashMapOf("image" to base64)) }
            .compose(schedulerTransformer())
            .subscribe({ response ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    // The whole response is inspected here, not unwrapped by a mapper, so a
                    // refused detection still reaches the view as detectFail with the server
                    // message.
                    val result = response as BaseResponse<*>
                    if (result.isOk()) {
                        getView().detectSuccess(path)
                    } else {
                        getView().detectFail(result.getMsg())
                    }
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    // Transport errors also end in detectFail, not showError. The screen thus has
                    // a single failure path for detection.
                    getView().detectFail(getErrorMessage(e as Throwable))
                }
            }))
    }

    /** How many albums the user may still make (v5.Playing/checkReals); errors are dropped. */
    fun checkAlbumNum() {
        // No loading is shown, and IgnoreErrorConsumer drops failures. The view only hears about
        // success.
        addDisposable(api!!.checkAlbumNum()
            .flatMap(NonNullResultMapper)
            .compose(schedulerTransformer())
            .subscribe({ bean ->
                if (isViewAttached()) {
                    getView().checkAlbumNumSuccess(bean as CheckAlbumNumBean)
                }
            }, IgnoreErrorConsumer))
    }

    /**
     * gender goes to the API unchanged. The boolean only picks which view callback receives the
     * list.
     */
    fun loadStyleMaleList(gender: Int) {
        loadStyleList(gender, true)
    }

    /**
     * Same request as loadStyleMaleList. Only the view callback, realsTypeListFemale, differs.
     */
    fun loadStyleFemaleList(gender: Int) {
        loadStyleList(gender, false)
    }

    /** The album styles for one gender (v5.Template/realsTypeList). */
    private fun loadStyleList(gender: Int, male: Boolean) {
        if (isViewAttached()) {
            getView().showPageLoading()
        }
        // OkResultMapperF and OkResultMapperG apply the same isOk rule, so the choice between them
        // changes nothing about the result.
        addDisposable(api!!.getPhotoAlbumStyles(gender)
            .flatMap(if (male) OkResultMapperF else OkResultMapperG)
            .compose(schedulerTransformer())
            .subscribe({ list ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    if (male) {
                        getView().realsTypeListMale(list as List<*>)
                    } else {
                        getView().realsTypeListFemale(list as List<*>)
                    }
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    // Both the male and female loads report errors through the same
                    // realsTypeListErr callback.
                    getView().realsTypeListErr(getErrorMessage(e as Throwable))
                }
            }))
    }

    fun refreshPhotoAlbumList(isRefresh: Boolean) {
        // Resets the album counter and loads page 1. isRefresh only affects the full-page loading
        // view.
        albumPage = 1
        loadPhotoAlbumPage(1, isRefresh)
    }

    fun loadNextPhotoAlbumPage() {
        // Raised before the request. Both the error path and an empty page lower it again.
        albumPage++
        loadPhotoAlbumPage(albumPage, false)
    }

    /** One page of the user's albums (v5.Playing/realList); an empty page counts as the end. */
    private fun loadPhotoAlbumPage(page: Int, isRefresh: Boolean) {
        if (page == 1 && !isRefresh && isViewAttached()) {
            getView().showPageLoading()
        }
        // NonNullResultMapper checks only that a result object exists. An empty list inside
        // PhotoAlbumResult gets through and is handled below.
        addDisposable(api!!.getPhotoAlbumList(page, PAGE_SIZE)
            .flatMap(NonNullResultMapper)
            .compose(schedulerTransformer())
            .subscribe({ value ->
                if (isViewAttached()) {
                    val result = value as PhotoAlbumResult
                    if (result.list.isEmpty()) {
                        // An empty page is sent through showPageError as code -1, so page 1 shows
                        // the empty text and a later page ends the list.
                        showPageError(page, CodedException("-1", App.instance.getString(R.string.commom_empty)))
                        // Has the same effect as the decrement in the error path. If page 3 comes
                        // back empty, the counter returns to 2 and the next "more" asks for 3
                        // again.
                        albumPage = page - 1
                    } else if (page > 1) {
                        getView().showMorePhotoAlbumRecordComplete(result)
                    } else {
                        getView().showResultPhotoAlbumRecord(result)
                    }
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    showPageError(page, e as Throwable)
                }
                // Lowered even without a view, matching the failed request.
                albumPage--
            }))
    }

    /** The photos of one album (v5.Playing/realInfo, up to 50). */
    fun refreshPhotoAlbum(realsId: Int, isRefresh: Boolean) {
        // isRefresh only decides whether the full-page loading view appears. The request itself is
        // identical either way.
        if (!isRefresh && isViewAttached()) {
            getView().showPageLoading()
        }
        // Always page 1 with 50 items. There is no paging, so an album with more photos shows only
        // the first 50.
        addDisposable(api!!.getRealInfo(1, 50, realsId)
            .flatMap(StatusResultMapperB)
            .compose(schedulerTransformer())
            .subscribe({ list ->
                if (isViewAttached()) {
                    getView().showResultPhotoAlbum(list as List<*>)
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    showPageError(1, e as Throwable)
                }
            }))
    }

    /** Makes a failed album photo again (v5.Playing/realFacefusioUse). */
    fun useFaceFusion(realTaskId: Int) {
        if (isViewAttached()) {
            getView().showLoading("")
        }
        // OkResultMapperC checks only isOk. The result is not passed to the view, which just gets
        // realFacefusioUse.
        addDisposable(api!!.useRealFacefusion(realTaskId)
            .flatMap(OkResultMapperC)
            .compose(schedulerTransformer())
            .subscribe({
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().realFacefusioUse()
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().showError(getErrorMessage(e as Throwable))
                }
            }))
    }

    /** Creates the album task from an uploaded face (v6.Playing/realsCreate). */
    fun submitRealsTaskFrom(type: Int, typeId: String, headImg: String) {
        if (isViewAttached()) {
            // The loading call is posted to the main thread, so this method can be started from
            // any thread. UploadUrlListener calls it after an upload. The request below starts at
            // once and does not wait for the dialog.
            AndroidSchedulers.mainThread().scheduleDirect { getView()?.showLoading(App.instance.getString(R.string.str_loading)) }
        }
        // headImg is the uploaded face path. typeId is the style chosen by the user.
        addDisposable(api!!.createPhotoAlbum(type, typeId, headImg, 0)
            .flatMap(OkResultMapperA)
            .compose(schedulerTransformer())
            .subscribe({
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().realsCreate()
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    // The same message goes both to showError and to realsCreateFail, so the
                    // screen can show it and also reset its state.
                    getView().showError(getErrorMessage(e as Throwable))
                    getView().realsCreateFail(getErrorMessage(e))
                }
            }))
    }

    /** Whether a video anime can be made now (v5.Playing/checkVideoAnime). */
    fun checkVideoAnime() {
        if (isViewAttached()) {
            getView().showLoading("")
        }
        // As in checkWatchAd, every failure, whether refused, null or network, ends in
        // checkVideoAnimeFail with no message.
        addDisposable(api!!.checkVideoAnime()
            .flatMap(NonNullResultMapper)
            .compose(schedulerTransformer())
            .subscribe({ bean ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().checkVideoAnimeSuccess(bean as CheckVideoAnimeBean)
                }
            }, {
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().checkVideoAnimeFail()
                }
            }))
    }

    /** The video anime styles (v6.home/aiConfig, type 4). */
    fun loadAnimeVideoConfig() {
        if (isViewAttached()) {
            getView().showLoading("")
        }
        // The style type is sent as the string "4".
        addDisposable(api!!.aiConfig("4")
            .flatMap(OkResultMapperF)
            .compose(schedulerTransformer())
            .subscribe({ list ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().animeVideoConfig(list as List<*>)
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().showError(getErrorMessage(e as Throwable))
                }
            }))
    }

    /**
     * Lets the user pick one video; UploadMediaCallback opens the editor to cut it to at most
     * maxCropMill ms.
     */
    fun pickVideo(maxCropMill: Long, type: String, style: String?) {
        if (!isViewAttached()) {
            return
        }
        // Single selection of videos only. The result arrives in UploadMediaCallback, which keeps
        // this presenter to reach the view later.
        PictureSelector.create(getView().getViewContext())
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(ImageEngine2.getEngine())
            .setMaxSelectNum(1)
            .forResult(UploadMediaCallback(maxCropMill, style ?: "anime", type, this))
    }

    /**
     * The state of one video anime job (v5.Playing/videoAnimeInfo): videoAnimeInfo when the video
     * is ready, videoAnimeInfoMaking while status is "0", videoAnimeInfoFail otherwise.
     */
    fun queryVideoAnimeInfo(jobId: String) {
        // No loading is shown. PassThroughMapper keeps the whole response, so status and result
        // can be checked together below.
        addDisposable(api!!.getVideoAnimeInfo(jobId)
            .flatMap(PassThroughMapper)
            .compose(schedulerTransformer())
            .subscribe({ value ->
                if (isViewAttached()) {
                    val response = value as BaseResponse<*>
                    val info = response.getResult() as? VideoAnimeInfoBean
                    // Ready means three things at once: isOk, a result of type VideoAnimeInfoBean,
                    // and a non-empty url. A response that passes isOk but has no url falls
                    // through to the status check.
                    if (response.isOk() && info != null && !TextUtils.isEmpty(info.url)) {
                        getView().videoAnimeInfo(info)
                    } else if (response.getStatus() == "0") {
                        getView().videoAnimeInfoMaking()
                    } else {
                        getView().videoAnimeInfoFail()
                    }
                }
            }, {
                if (isViewAttached()) {
                    getView().videoAnimeInfoFail()
                }
            }))
    }

    fun refreshAiVideoAnime(isRefresh: Boolean) {
        // Resets the video counter and loads page 1.
        videoPage = 1
        loadAiVideoPage(1, isRefresh)
    }

    fun loadNextAiVideoPage() {
        // Raised before the request and lowered again in the error path, so a failed "more"
        // retries the same page.
        videoPage++
        loadAiVideoPage(videoPage, false)
    }

    /** One page of the user's video anime jobs (v5.Playing/videoAnimeList). */
    private fun loadAiVideoPage(page: Int, isRefresh: Boolean) {
        if (page == 1 && !isRefresh && isViewAttached()) {
            getView().showPageLoading()
        }
        // StatusResultMapperC turns an empty page into code -1, so showPageError ends the list or
        // shows the empty text.
        addDisposable(api!!.getVideoAnimeList(page, PAGE_SIZE)
            .flatMap(StatusResultMapperC)
            .compose(schedulerTransformer())
            .subscribe({ list ->
                if (isViewAttached()) {
                    if (page > 1) {
                        getView().showMoreAiVideoAnimeComplete(list as List<*>)
                    } else {
                        getView().showResultAiVideoAnime(list as List<*>)
                    }
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    showPageError(page, e as Throwable)
                }
                // Lowered even without a view. Unlike the album list, an empty page reaches this
                // path as an error.
                videoPage--
            }))
    }

    companion object {
        /**
         * Page size shared by the anime, album and video lists.
         */
        private const val PAGE_SIZE = 10
        /** Template type of the anime templates. */
        private const val ANIME_TYPE = 104
        /**
         * 200 * 1024 = 204800, passed as the size limit to both base64 encoders.
         */
        private const val IMAGE_MAX_SIZE = 200 * 1024L
        /**
         * Largest side in pixels before an image is scaled down. Used by both startAiPainting and
         * detectFace.
         */
        private const val IMAGE_MAX_WIDTH = 500
    }

    // Clears the VIP flag on every template the user has already unlocked
    object VipFlagMerger : BiFunction<List<VideoTemplateConcat>, List<TemplateUnlockEntity>, List<VideoTemplateConcat>> {
        /**
         * This mutates the items of templates in place and returns the same list. An item is unlocked
         * only when both its id and its mid match an unlock entry.
         */
        override fun apply(templates: List<VideoTemplateConcat>, unlocks: List<TemplateUnlockEntity>): List<VideoTemplateConcat> {
            // Compares each unlock entry with each template, so 30 unlocks against a 10-item page
            // make 300 checks. A duplicate unlock entry just clears the flag again.
            for (entity in unlocks) {
                for (concat in templates) {
                    val concatBean = concat.getItem()
                    if (concatBean.getId() == entity.getTemplateId() && concatBean.getMid() == entity.getMid()) {
                        // The flag is changed on the bean itself. Every holder of this
                        // VideoTemplateConcat sees the change.
                        concat.getItem().is_vip = 0
                    }
                }
            }
            // The same list is returned, so the zip in loadAiAnimePage emits the templates it
            // received.
            return templates
        }

    }

    /**
     * Builds the swipe list for the preview from the page data the screen already holds. It does
     * not call the network.
     */
    class AvailableTemplateFilter(private val data: List<VideoTemplateConcat>) : Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> {
        override fun apply(t: Boolean): ObservableSource<List<AIFaceTemplateBean>> {
            return if (t) {
                val list: MutableList<AIFaceTemplateBean> = mutableListOf()
                for (i in data.indices) {
                    // Skips items without a bean and banner, feed-slot, blind and jump-url
                    // entries. For example, [template, banner, template] gives a list of two.
                    if (data[i].getItem() != null && !data[i].getItem().isBanner()
                        && !data[i].isFeedIndex() && !data[i].getItem().isBlind()
                        && !data[i].getItem().isJumpUrl()) {
                        list.add(data[i].getItem())
                    }
                }
                BasePresenter2.createObservable(list)
            } else {
                // A false input yields AiFaceException instead of a list.
                Observable.error(AiFaceException())
            }
        }
    }

    /**
     * Status is compared as a string, and TextUtils.equals accepts a null status without throwing.
     * Only "1" with a non-empty list passes. Empty or null gives CodedException "-1", which the
     * callers read as "no data".
     */
    object StatusResultMapper : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out List<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out List<out Any?>> {
            return if (TextUtils.equals(it.getStatus(), "1")) {
                if (!CollectionUtils.isEmpty(it.getResult())) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException("-1", App.instance.getString(R.string.server_error_tip)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Same rules as StatusResultMapper. refreshPhotoAlbum uses it, so an empty album shows as an
     * empty page.
     */
    object StatusResultMapperB : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out List<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out List<out Any?>> {
            return if (TextUtils.equals(it.getStatus(), "1")) {
                if (!CollectionUtils.isEmpty(it.getResult())) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException("-1", App.instance.getString(R.string.server_error_tip)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Same rules as StatusResultMapper. loadAiVideoPage uses it, so an empty page ends the video
     * list.
     */
    object StatusResultMapperC : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out List<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out List<out Any?>> {
            return if (TextUtils.equals(it.getStatus(), "1")) {
                if (!CollectionUtils.isEmpty(it.getResult())) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException("-1", App.instance.getString(R.string.server_error_tip)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Same rules as StatusResultMapper: status "1" and a non-empty list, otherwise a
     * CodedException.
     */
    object StatusResultMapperD : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out List<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out List<out Any?>> {
            return if (TextUtils.equals(it.getStatus(), "1")) {
                if (!CollectionUtils.isEmpty(it.getResult())) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException("-1", App.instance.getString(R.string.server_error_tip)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Status "1" with any non-null result passes. Lists are not checked for size, so an empty list
     * inside a result object reaches the caller.
     */
    object NonNullResultMapper : Function<BaseResponse<out Any?>, ObservableSource<out Any>> {
        override fun apply(it: BaseResponse<out Any?>): ObservableSource<out Any> {
            return if (TextUtils.equals(it.getStatus(), "1")) {
                if (it.getResult() != null) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException("-1", App.instance.getString(R.string.server_error_tip)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Uses isOk rather than the status string. A null result with an ok status throws at the !!
     * and flatMap forwards that as the error.
     */
    object NonEmptyResultMapper : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out List<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out List<out Any?>> {
            return if (it.isOk()) {
                if (!it.getResult()!!.isEmpty()) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    // The empty case keeps the server status as its code instead of -1, so
                    // showPageError would treat it as a failure and not as the end of a list.
                    Observable.error(CodedException(it.getStatus(), App.instance.getString(R.string.video_concat_type_empty)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Applies no checks, so the subscriber decides how to read status and result.
     * queryVideoAnimeInfo relies on this.
     */
    object PassThroughMapper : Function<BaseResponse<out Any?>, ObservableSource<BaseResponse<out Any?>>> {
        override fun apply(it: BaseResponse<out Any?>): ObservableSource<BaseResponse<out Any?>> {
            return BasePresenter2.createObservable(it)
        }
    }

    /**
     * isOk alone decides. The result is wrapped without a null check, unlike NonNullResultMapper.
     * submitRealsTaskFrom uses it.
     */
    object OkResultMapperA : Function<BaseResponse<out Any?>, ObservableSource<out Any>> {
        override fun apply(it: BaseResponse<out Any?>): ObservableSource<out Any> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Same isOk rule, typed for a string map result.
     */
    object OkResultMapperB : Function<BaseResponse<out Map<String, String>?>, ObservableSource<out Map<String, String>>> {
        override fun apply(it: BaseResponse<out Map<String, String>?>): ObservableSource<out Map<String, String>> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Same isOk rule as OkResultMapperA. Used by useFaceFusion.
     */
    object OkResultMapperC : Function<BaseResponse<out Any?>, ObservableSource<out Any>> {
        override fun apply(it: BaseResponse<out Any?>): ObservableSource<out Any> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Same isOk rule, typed for a Long result.
     */
    object OkResultMapperD : Function<BaseResponse<out Long?>, ObservableSource<out Long>> {
        override fun apply(it: BaseResponse<out Long?>): ObservableSource<out Long> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Same isOk rule and Long type as OkResultMapperD.
     */
    object OkResultMapperE : Function<BaseResponse<out Long?>, ObservableSource<out Long>> {
        override fun apply(it: BaseResponse<out Long?>): ObservableSource<out Long> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Same isOk rule for list results. Used by loadAvatarConfig and loadAnimeVideoConfig, and for
     * the male style list.
     */
    object OkResultMapperF : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out List<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out List<out Any?>> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Identical rule to OkResultMapperF. Used for the female style list.
     */
    object OkResultMapperG : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out List<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out List<out Any?>> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object AiArtTaskMapper : Function<BaseResponse<out AiArtTaskResult?>, ObservableSource<out AiArtTaskResult>> {
        override fun apply(it: BaseResponse<out AiArtTaskResult?>): ObservableSource<out AiArtTaskResult> {
            return when{
                // The cases are tried in order. A task that is ok and reports success is emitted,
                // even if isLoading would also be true.
                it.isOk() && it.getResult() != null && it.getResult()!!.isSuccess() -> {
                    BasePresenter2.createObservable(it.getResult())
                }
                it.getResult() != null && it.getResult()!!.isLoading() -> {
                    // A still-loading task becomes AiFaceException. This holds even when the
                    // response is not ok, and it is the error that RetryOnLoadingMapper retries.
                    Observable.error(AiFacePresenter4.AiFaceException())
                }
                else -> {
                    // Everything else fails with the server status and message, for example a
                    // finished task that did not succeed.
                    Observable.error(CodedException(it.getStatus(), it.getMsg()))
                }
            }
        }
    }

    /**
     * Same isOk rule as OkResultMapperA, typed for any result.
     */
    object OkBodyMapper : Function<BaseResponse<out Any?>, ObservableSource<out Any>> {
        override fun apply(it: BaseResponse<out Any?>): ObservableSource<out Any> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    class UploadMediaCallback(private val maxCropMill: Long, private val style: String, private val type: String, private val presenter: AiFacePresenter3) : OnResultCallbackListener<LocalMedia> {

        override fun onResult(list: ArrayList<LocalMedia>?) {
            // A cancelled or empty pick ends here without opening the editor.
            if (list == null || list.isEmpty()) {
                return
            }
            val media: LocalMedia? = list[0]
            if (null == media) {
                return
            }
            val bean = UploadMediaBean()
            var path = media.getAvailablePath()
            // A content uri for a file that was not cut or compressed is resolved to a real file
            // through UriUtils. Any other path is used as a file path directly.
            val file = if(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()){
                UriUtils.uri2File(Uri.parse(path))
            } else{
                File(path)
            }
            // Only when the file exists is mediaPath set. It holds the parent folder, and the file
            // name goes in separately through setMediaName.
            if (FileUtils2.isFileExists(file)) {
                path = FileUtils2.getParentPath(file.getPath())
                bean.setMediaPath(path)
            }
            bean.setMediaName(media.getFileName())
            bean.setMaxCropMill(maxCropMill)
            bean.setDestination(1)
            // The editor will not allow a clip shorter than 3000 ms. The upper limit comes from
            // maxCropMill.
            bean.setMinCropMill(3*1000L)
            bean.setFileDuration(media.getDuration())
            bean.setStyle(style)
            bean.setType(type)
            val 素材选择结果集: MutableList<UploadMediaBean> = mutableListOf()
            素材选择结果集.add(bean)
            val bundle = Bundle()
            // mutableListOf creates an ArrayList, which is Serializable, so the cast succeeds.
            bundle.putSerializable("video", 素材选择结果集 as Serializable)
            // presenter.getView() is called directly here. The picker result is expected while the
            // screen is still attached.
            UserSession.startActivityWithBundle(presenter.getView().getViewContext(), VideoEditorActivity::class.java, bundle, true)
        }

        /**
         * Cancelling the picker leaves the screen unchanged.
         */
        override fun onCancel() {
        }
    }

    object TemplateUnlockDaoProvider : Function0<LocalDaoProvider> {
        override fun invoke(): LocalDaoProvider {
            // Fetches the DAO on each call. loadAiAnimePage calls it once for each page it loads.
            return FaceDatabase.getDatabase().templateUnlockDao()
        }
    }

    // Keeps retrying every 3 seconds while the task reports it is still loading
    object RetryOnLoadingMapper : Function<Observable<Throwable>, ObservableSource<*>> {
        /**
         * Meant for retryWhen. Each error is mapped on its own through RetryDelayMapper, and a
         * timer emission makes the source subscribe again.
         */
        override fun apply(throwables: Observable<Throwable>): ObservableSource<*> {
            return throwables
                .flatMap(RetryDelayMapper)
        }

        object LoadingErrorPredicate : Predicate<Throwable> {
            override fun test(throwable: Throwable): Boolean {
                // Only AiFaceException counts as "still loading". AiArtTaskMapper raises it when
                // the task reports isLoading.
                return throwable is AiFacePresenter4.AiFaceException
            }
        }

        object RetryDelayMapper : Function<Throwable, ObservableSource<*>> {
            override fun apply(throwable: Throwable): ObservableSource<*> {
                return if (LoadingErrorPredicate.test(throwable)) {
                    // Waits 3000 ms and then emits, which triggers the resubscription. There is no
                    // retry limit here, so retries go on while the task keeps loading.
                    Observable.timer(3000L, TimeUnit.MILLISECONDS)
                } else {
                    // Any other error ends the retries and reaches the subscriber unchanged.
                    Observable.error<Long>(throwable)
                }
            }
        }
    }

    class ProgressConsumer(private val durationMs: Int, private val presenter: AiFacePresenter3) : Consumer<Long> {
        override fun accept(t: Long) {
            // Precondition: durationMs is positive. With durationMs 10000 and t 5000, the fraction
            // is 0.5. min caps it at 1 once t passes durationMs.
            val fraction = min(1F * t / durationMs, 1F)
            // The fraction is scaled to at most 90, so the bar stops short of 100 until the work
            // is done. A fraction of 0.5 gives 90 * 0.9375 = 84.
            val progress = (90 * presenter.getInterpolator().getInterpolation(fraction)).toInt()
            if (presenter.isViewAttached()) {
                presenter.getView()?.changeProgress(progress)
            }
        }
    }

    class UploadProgressListener(private val presenter: AiFacePresenter3) : Function1<Int?, Unit> {
        override fun invoke(integer: Int?) {
            // A null progress value is skipped, so the view only gets real numbers.
            if (presenter.isViewAttached() && integer != null) {
                presenter.getView().uploadProgress(integer)
            }
        }
    }

    class UploadUrlListener(private val presenter: AiFacePresenter3, private val type: Int, private val mediaType: String) : Function1<String?, Unit> {
        override fun invoke(cosPath: String?) {
            if (presenter.isViewAttached()) {
                // cosPath!! requires a path. A null value throws here before the task is created.
                Logger.log(cosPath!!)
                // Chains the upload into task creation. mediaType becomes the typeId argument of
                // submitRealsTaskFrom.
                presenter.submitRealsTaskFrom(type, mediaType, cosPath)
            }
        }
    }

    class UploadErrorListener(private val presenter: AiFacePresenter3) : Function2<CosXmlClientException?, CosXmlServiceException?, Unit> {
        override fun invoke(clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
            if (presenter.isViewAttached()) {
                // Either exception may be null. The view is reset and told the same upload failure
                // text in both cases, and each exception present is logged.
                presenter.getView().loadingComplete()
                presenter.getView()?.realsCreateFail(App.instance.getString(R.string.ai_face_upload_fail))
                presenter.getView().showError(App.instance.getString(R.string.ai_face_upload_fail))
                if (clientException != null) {
                    Logger.log(clientException.toString())
                }
                if (serviceException != null) {
                    Logger.log(serviceException.message ?: "")
                }
            }
        }
    }

    object SaveLogSuccessConsumer : Consumer<BaseResponse<Any?>> {
        override fun accept(t: BaseResponse<Any?>) {
            // Logs the whole response under the "statlog" tag. It does not change any state.
            Log.e("statlog", "AI模板统计=保存:${t}")
        }

    }

    object SaveLogErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Logs only the error message under the same tag.
            Log.e("statlog", "AI模板统计=保存失败:${t?.message}")
        }
    }

    class SuccessCounter(private val counter: AtomicInteger) : Consumer<Boolean> {
        override fun accept(success: Boolean) {
            // Only true values count. downloadImages2 emits true for each saved image, so the
            // counter equals the number of saves.
            if (success) {
                counter.addAndGet(1)
            }
        }
    }

    object EmptyConsumer : Consumer<Any> {
        /**
         * Drops a value whose only purpose was to finish the request.
         */
        override fun accept(t: Any) {}
    }

    object IgnoreErrorConsumer : Consumer<Throwable> {
        /**
         * Passing an error consumer, even an empty one, keeps RxJava from sending the error to its
         * global handler as an unhandled error.
         */
        override fun accept(t: Throwable) {}
    }
}
