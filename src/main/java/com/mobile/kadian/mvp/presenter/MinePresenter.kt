/*
 * Backs a settings and profile screen: most server calls go to the model from createModel and
 * deliver their result to the view through subscribeWithLoading, while local work (listing saved
 * files, signing out, clearing caches) runs inside Observable.create and goes through
 * TaskFactory's transformer. Feedback with attachments is a chain: getOssKey fetches an upload
 * token, uploadAli sends the files through OssService, and its success callback calls bugReport
 * with the returned addresses. Each subscription made directly here is registered with
 * addDisposable, and every view call is null-safe so a detached view is simply skipped.
 */
package com.mobile.kadian.mvp.presenter

import app.ai.contract.SettingsResultView
import app.ai.contract.SettingsView
import app.ai.contract.UserApi
import app.core.AppConstants
import app.core.UserSession
import app.database2.FaceDatabase
import app.files.FileUtils2
import app.files.SocialLogin
import app.helper.subscribeWithLoading
import cache2.CacheManager
import cn.nt.lib.analytics.NTAnalytics
import com.bumptech.glide.Glide
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.OssFormarBean
import com.mobile.kadian.mvp.model.MineModel
import io.reactivex.rxjava3.core.Observable
import com.mobile.kadian.util.cache.ACache
import com.mobile.kadian.http.oss.OssService
import errors.ErrorConverter
import task.factory.TaskFactory
import java.io.File
import java.util.concurrent.TimeUnit

class MinePresenter : BasePresenter<UserApi, SettingsResultView>(), SettingsView {

    override fun createModel(): UserApi {
        return MineModel()
    }

    override fun getUserInfo() {
        // If the model is null, no request is made and the view gets no callback.
        mModel?.getUserInfo()?.apply {
            subscribeWithLoading(mModel, mView,false, {
                mView?.getUserInfo(it.result)
            })
        }
    }

    override fun getGoldNum() {
        mModel?.getGoldNum()?.apply {
            subscribeWithLoading(mModel, mView,false, {
                mView?.getGoldNum(it.result)
            })
        }
    }

    override fun getCollectNum() {
        mModel?.getCollectNum()?.apply {
            subscribeWithLoading(mModel, mView,false, {
                mView?.getCollectNum(it.result)
            })
        }
    }
    override fun getLocalCameraFace() {

        addDisposable(Observable.create<List<CameraFaceBean>> { emitter ->
            val materialDir = File(FileUtils2.getDefaultOutputDir())
            val materialList = mutableListOf<CameraFaceBean>()
            // A missing path, a non-directory, a null listFiles result or an empty folder all emit
            // an empty list rather than an error.
            if (materialDir.isDirectory) {
                val files = materialDir.listFiles()?.toMutableList()
                if (files.isNullOrEmpty().not()) {
                    // Sorting happens before filtering, so the emitted list keeps newest-first
                    // order.
                    files!!.sortWith(FileModifiedComparator())
                    for (file in files) {
                        // Subdirectories are skipped; only regular files become entries.
                        if (file.isFile && file.exists()) {
                                materialList.add(CameraFaceBean(file.path))
                        }
                    }
                }
            }
            emitter.onNext(materialList)
            emitter.onComplete()
        }.compose(TaskFactory.INSTANCE.create()).subscribe({ faceList ->
            mView?.getLocalCameraFace(faceList)
        }, {
            mView?.showDefaultMsg(ErrorConverter.toMessage(it))
        }))
    }

    override fun getOssKey(files: List<String>?, fileName: String?) {
        val map = HashMap<String, String>()
        // These request values are fixed and do not depend on the files list or its size.
        map["file_size"] = "12"
        map["upload"] = "1"
        map["type"] = "1"
        mView?.showLoading()
        // Loading is hidden here only on failure; on success it stays shown while uploadAli runs,
        // and its onFailed, or the report sent after the upload, hides it.
        addDisposable(mModel?.getOssKey2(map)?.compose(TaskFactory.INSTANCE.create())?.subscribe({
            // The result is cast without a check; a null result reaches OssService as a null
            // token.
            uploadAli(files, fileName, (it as HttpResult<*>).result as OssFormarBean?)
        }) { e ->
            mView?.hideLoading()
            mView?.showError(ErrorConverter.toMessage(e))
        })
    }

    override fun bugReport(contact: String?, content: String?) {
        mModel?.sendAsk(content, contact)?.run {
            subscribeWithLoading(mModel, mView,true, {
                mView?.feedbackSuccess()
            })
        }
    }

    private fun uploadAli(files: List<String>?, fileName: String?, tokenBean: OssFormarBean?) {
        val up = OssService(App.instance, tokenBean)
        up.setProgressCallback(object : OssService.ProgressCallback {
            override fun onStart() {

            }

            override fun onProgressCallback(progress: Double) {
                updateProgress(progress)
            }

            fun updateProgress(progressState: Double) {
            }

            override fun onSuccess(resources: List<String>, resultlist: List<String>) {
                // The report goes out with the uploaded addresses as its images.
                bugReport(resultlist.joinToString(","), fileName)
            }

            override fun onFailed(msg: String) {
                mView?.hideLoading()
                mView?.showError(App.instance.getString(R.string.str_fail_upload))
            }
        })
        up.execute(files)
    }

    override fun logOut() {
        addDisposable(Observable.create<Boolean> { emitter ->
            val viewContext = mView?.getViewContext()
            // Without a view context, provider sign-out is skipped, but the local session is still
            // cleared below.
            if (viewContext != null) {
                val mLastLoginType = CacheManager.getInstance().appCache.getString("lastLoginType", "")
                // Only "gmail" and "facebook" sign out of a provider; "line", "visitor" and any
                // other stored value fall through with nothing to do.
                when (mLastLoginType) {
                    "gmail" -> {
                        SocialLogin.instance.signOutGoogle(viewContext)
                    }

                    "line" -> {

                    }

                    "visitor" -> {

                    }

                    "facebook" -> {
                        SocialLogin.instance.facebookLogout(viewContext)
                    }
                }
            }

            // The value from clearUser is emitted, but doOnNext ignores it and always calls the
            // view's logOut.
            var clearUserInfo = UserSession.clearUser()
            ACache.get(App.instance).remove("last_comment_time")
            CacheManager.getInstance().appCache.putInt("vip_expire_cache", -1)
            CacheManager.getInstance().appCache.putString("lastFaceChange", "")
            NTAnalytics.clearUserId()
            emitter!!.onNext(clearUserInfo)
            emitter.onComplete()

        }.delay(1000, TimeUnit.MILLISECONDS).compose(TaskFactory.INSTANCE.create())
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doOnNext {
                // hideLoading runs again in doOnComplete; a repeated call is expected after a
                // normal emission.
                mView?.hideLoading()
                mView?.logOut()
            }
            .doOnComplete {
                mView?.hideLoading()
            }
            .doOnError { error ->
                mView?.hideLoading()
                mView?.showDefaultMsg(ErrorConverter.toMessage(error))
            }
            .subscribe())
    }

    override fun msgCount() {
        mModel?.msgCount()?.run {
            subscribeWithLoading(mModel, mView,false, {
                mView?.msgCount(it.result.toInt())
            })
        }
    }


    override fun clearCache() {
        mView?.showLoading()
        addDisposable(Observable.create<Boolean> { emitter ->
            ACache.get(App.instance).clear()
            // The clearing steps run in sequence, and an exception in any step skips the later
            // steps and goes to the error handler.
            FaceDatabase.getDatabase().materialImageDao().deleteAll()
            FileUtils2.clearDirectory(FileUtils2.getLubanCacheDir(App.instance))
            FileUtils2.clearDirectoryByPath(AppConstants.cacheDir)
            // Glide requires clearDiskCache to be called off the main thread, so it stays inside
            // the observable's body.
            Glide.get(App.instance).clearDiskCache()
            emitter!!.onNext(true)
            emitter.onComplete()
        }.delay(500, TimeUnit.MILLISECONDS).compose(TaskFactory.INSTANCE.create()).subscribe({
            mView?.hideLoading()

            mView?.clearCacheSuccess()
        }) { e ->
            mView?.hideLoading()
            mView?.showDefaultMsg(ErrorConverter.toMessage(e))
        })
    }

    override fun deleteMaterial(result: List<CameraFaceBean>) {
        mView?.showLoading()
        addDisposable(mModel?.deleteMaterial(result)?.compose(TaskFactory.INSTANCE.create())?.subscribe({ comfirm ->
            mView?.hideLoading()
            // The model's result is cast to a list of CameraFaceBean without a runtime check of
            // its elements.
            @Suppress("UNCHECKED_CAST")
            mView?.onDeleteComplete(comfirm as List<CameraFaceBean>)
        }) { e ->
            mView?.hideLoading()
            mView?.showDefaultMsg(ErrorConverter.toMessage(e))
        })

    }

    // Newest files first
    private class FileModifiedComparator : Comparator<File> {

        override fun compare(o1: File, o2: File): Int {
            // The operands are swapped to get descending order: o1 modified at 200 and o2 at 100
            // gives 100.compareTo(200), a negative value, so o1 sorts first.
            return o2.lastModified().compareTo(o1.lastModified())
        }
    }
}
