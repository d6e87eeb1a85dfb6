package com.mobile.kadian.ui.activity

import android.view.View
import app.core.UserSession
import app.database2.FaceDatabase
import files.CacheCleaner
import app.files.FileUtils2
import aiface.AiFacePresenter4
import cache2.CacheManager
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import prefs.PreferenceStore

class AIFaceCustomTemplatePreviewActivity {
    /** 复制耗时操作，不卡主线程 */
    private class CopyFaceImageTask(
        private val path: String,
        private val activity: AIFaceCustomTemplatePreviewActivity
    ) {
        suspend fun run() {
            val src = File(path)
            // The name comes from the current time in milliseconds, so each copy gets a new file
            // in the output dir.
            val dst = File(FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png")
            // Copy on the IO dispatcher, then switch to Main because the result updates the
            // adapter and views.
            val ok = withContext(Dispatchers.IO) {
                CopyFileAction(src, dst).run()
            }
            withContext(Dispatchers.Main) {
                ApplyCopiedFaceAction(ok, activity, dst, path).run()
            }
        }

        private class CopyFileAction(private val src: File, private val dst: File) {
            fun run(): Boolean {
                return FileUtils2.copyFileOrDir(src, dst)
            }
        }

        private class ApplyCopiedFaceAction(
            private val ok: Boolean,
            private val activity: AIFaceCustomTemplatePreviewActivity,
            private val dst: File,
            private val path: String
        ) {
            fun run() {
                val mFacedapter = activity.mFacedapter
                val mFaceLl = activity.mFaceLl
                val mImagePathList = activity.mImagePathList
                val mCurTemplate = activity.mCurTemplate
                val presenter = activity.presenter

                if (ok) {
                    activity.isCopyFail = false
                    CacheCleaner.clearCache(dst.path)
                    activity.mCurFacePath = dst.path
                    // Multi-image templates keep slot 0 and take the new face at index 1. Others
                    // put it at the front. The selection below must match this index.
                    if (mCurTemplate?.isMoreImg == true) {
                        mImagePathList?.add(1, CameraFaceBean(dst.path, true))
                    } else {
                        mImagePathList?.add(0, CameraFaceBean(dst.path, true))
                    }
                    mFacedapter!!.setList(mImagePathList)
                    if (mCurTemplate?.isMoreImg == true) {
                        mFacedapter.setSelect(1)
                    } else {
                        mFacedapter.setSelect(0)
                    }
                    mFaceLl!!.visibility = View.VISIBLE
                } else {
                    mFacedapter?.setAllNoSelect()
                    activity.isCopyFail = true
                    activity.mCurFacePath = path
                }
                // This runs in both branches, so the cache holds either the copied path or the
                // original one.
                CacheManager.getInstance().appCache.put("ai_face_select_image", activity.mCurFacePath)
                // Only runs when the list holds exactly one entry and the chosen file exists.
                // Premium users go to vipCheck, and everyone else loads gold and free counts.
                if (mImagePathList != null && mImagePathList.size == 1 && FileUtils2.isFileExists(activity.mCurFacePath)) {
                    if (UserSession.isPremiumUser()) {
                        activity.vipCheck()
                    } else {
                        (presenter as AiFacePresenter4?)?.loadGoldAndFreeNum(GoldConfType.CUSTOM_SWAP.type, true)
                    }
                }
            }
        }
    }

    /** 异步清理24小时前的图片，不卡主线程 */
    private class CleanOldImagesTask {
        suspend fun run() {
            withContext(Dispatchers.IO) {
                DeleteExpiredImagesAction().run()
            }
        }

        private class DeleteExpiredImagesAction {
            fun run() {
                // 24 * 60 * 60 * 1000 = 86,400,000 ms. This fits in Int and is widened when
                // subtracted from the Long time.
                val oneDayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000
                Logger.d("oneDayAgoTimestamp:$oneDayAgo")
                FaceDatabase.Companion.getInstance().materialImageDao().deleteBefore(oneDayAgo)
            }
        }
    }

    private class TemplateUploadDialogListener(
        private val bean: TemplateUploadBean,
        private val activity: AIFaceCustomTemplatePreviewActivity
    ) : DialogCustomTemplateState.DialogCallback {
        override fun onTopButtonClick() {
            // Status 0 opens HomeUI behind login on either button. Status 2 deletes the template,
            // with 2 from the top button and 1 from the bottom. Any other status does nothing.
            if (bean.status == 0) {
                UserSession.startActivityRequireLogin(activity, HomeUI::class.java)
            } else if (bean.status == 2) {
                (activity.presenter as AiFacePresenter4?)?.deleteUserTemplate(bean.id.toString(), 2)
            }
        }

        override fun onBottomButtonClick() {
            if (bean.status == 0) {
                UserSession.startActivityRequireLogin(activity, HomeUI::class.java)
            } else if (bean.status == 2) {
                (activity.presenter as AiFacePresenter4?)?.deleteUserTemplate(bean.id.toString(), 1)
            }
        }
    }

    private class FinishActivityAction(private val activity: AIFaceCustomTemplatePreviewActivity) :
        () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    private class CancelPurchaseAction(
        private val counter: kotlin.jvm.internal.Ref.IntRef,
        private val activity: AIFaceCustomTemplatePreviewActivity
    ) : () -> Unit {
        override fun invoke() {
            // The shared counter is lowered and saved as a string before moving on to swapping.
            counter.element--
            PreferenceStore.getInstance()
                .put("CHANGE_FACE_NUM_CANCEL_PURCHASE", counter.element.toString())
            activity.toAiFaceSwapping()
        }
    }

    private class ExitDialogListener(
        private val activity: AIFaceCustomTemplatePreviewActivity
    ) : DialogCustomTemplateState.DialogCallback {
        override fun onTopButtonClick() {
            (activity.presenter as AiFacePresenter4?)?.requestReadPermissions()
            activity.finish()
        }

        override fun onBottomButtonClick() {
            UserSession.startActivityRequireLogin(activity, HomeUI::class.java)
        }
    }
}
