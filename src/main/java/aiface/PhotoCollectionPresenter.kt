/*
 * Checks the coin balance and album prices, and makes a photo album from one face photo.
 * fetchGoldNum serves two requests: the full price list, whose types are kept for reload, and a
 * check before buying, which leaves the loading shown. uploadToCos then shrinks the photo, saves
 * it as a JPEG and asks for temporary COS credentials. It hands the file to CosUploader, whose
 * listeners receive this presenter and carry the flow on. Any failure before the upload closes the
 * loading and reports realsCreateFail.
 */
package aiface

import android.graphics.Bitmap
import android.text.TextUtils
import com.bytedance.sdk.open.tiktok.utils.Md5Utils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import app.error.CodedException
import app.files.BitmapUtil
import app.files.CosUploader
import app.files.FileUtils2
import io.reactivex.rxjava3.core.Observable
import java.io.File

/**
 * Presenter of the photo album purchase screen (AiPhotoCollectionPurchaseActivity): the coin
 * balance and prices of the 9/20/50 photo albums (v6.order/gold), and making the album: the face
 * photo goes to COS (v4.home/getCosTemporary) and the task is created with its key
 * (v6.Playing/realsCreate, through UploadUrlListener).
 */
class PhotoCollectionPresenter : AiFacePresenter3() {

    /** The type codes of the last balance request, asked again by reload. */
    private var goldTypes: String? = null

    /**
     * Balance and prices for the comma-joined type codes: getGoldNum(result, checkOnly). With
     * checkOnly the loading stays up, because an upload may follow.
     */
    fun fetchGoldNum(types: String, checkOnly: Boolean) {
        // Only full requests are remembered, so a single-type check does not change what reload
        // asks for.
        if (!checkOnly) {
            goldTypes = types
        }
        if (isViewAttached()) {
            getView().showLoading("")
        }
        addDisposable(api!!.getGoldBalance(types)
            .flatMap(NonNullResultMapper)
            .compose(schedulerTransformer())
            .subscribe({ bean ->
                if (isViewAttached()) {
                    // A check keeps the loading up for the upload that may follow; the error path
                    // always closes it.
                    if (!checkOnly) {
                        getView().loadingComplete()
                    }
                    getView().getGoldNum(bean as CurrentGoldBean, checkOnly)
                }
            }, { e ->
                if (isViewAttached()) {
                    getView().loadingComplete()
                    getView().showError(getErrorMessage(e as Throwable))
                }
            }))
    }

    /** Checks whether the balance pays for the album of this type. */
    fun useGold(type: String) {
        fetchGoldNum(type, true)
    }

    /** Loads the balance and prices again, after a failed make. */
    fun reload() {
        // Does nothing until a full fetch has run.
        goldTypes?.let { fetchGoldNum(it, false) }
    }

    /**
     * Scales the face photo to at most 500 px a side, saves it as JPEG, uploads it to COS and
     * creates the album task of this type and style.
     */
    fun uploadToCos(type: Int, styleId: String?, imagePath: String?) {
        if (isViewAttached()) {
            getView().showLoading(App.instance.getString(R.string.str_loading))
        }
        // Written inside the callable and read in the subscriber. It is set before the credentials
        // arrive, because concatMap subscribes to the credential request only after the callable
        // emits.
        var facePath = ""
        addDisposable(Observable.fromCallable {
            val bitmap = BitmapUtil.decodeBitmapCorrectOri(imagePath)
            // A photo that is missing or unreadable ends with image_no_exist.
            if (!BitmapUtil.isBitmapEnable(bitmap)) {
                throw CodedException("-1", App.instance.getString(R.string.image_no_exist))
            }
            // Only a photo with a side over 500 px goes to decodeAbsSizeBitmap with a 500 x 500
            // box. A 400 x 300 photo is saved as it is.
            val scaled = if (bitmap.width > MAX_WIDTH || bitmap.height > MAX_WIDTH) {
                BitmapUtil.decodeAbsSizeBitmap(bitmap, MAX_WIDTH, MAX_WIDTH, true)
            } else {
                bitmap
            }
            val path = FileUtils2.getRecordDir() + File.separator + "album_face_" + System.currentTimeMillis() + ".jpg"
            // JPEG at quality 90. use closes the stream, and a false result from compress ends
            // with image_deal_with_fail.
            val saved = File(path).outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            if (!saved) {
                throw CodedException("-1", App.instance.getString(R.string.image_deal_with_fail))
            }
            facePath = path
            // The path is emitted only to start the credential request; concatMap ignores the
            // value.
            path
        }.concatMap { api!!.getCosTemporaryCredential() }
            .flatMap(NonNullResultMapper)
            .compose(schedulerTransformer())
            .subscribe({ bean ->
                if (isViewAttached()) {
                    // The uploaded name is the MD5 hex of the current millisecond plus ".jpg", and
                    // a null or empty styleId is passed as "". The loading stays up for the
                    // listeners.
                    CosUploader.instance.uploadMedia(getView().getViewContext(), bean as CosTemporaryBean, facePath,
                        Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".jpg",
                        UploadProgressListener(this), UploadUrlListener(this, type, if (TextUtils.isEmpty(styleId)) "" else styleId!!),
                        UploadErrorListener(this), false)
                }
            }, { e ->
                if (isViewAttached()) {
                    // The same message goes to showError and to realsCreateFail.
                    getView().loadingComplete()
                    getView().showError(getErrorMessage(e as Throwable))
                    getView().realsCreateFail(getErrorMessage(e))
                }
            }))
    }

    companion object {
        /**
         * Bounds both the width and the height of the uploaded photo.
         */
        private const val MAX_WIDTH = 500
    }
}
