/*
 * Previews an uploaded DIY template, lets the user pick or add a face photo, and starts the custom
 * swap job. The template is restored in obtainData from saved state or the intent; onViewCreated
 * then shows it as an image or a looping video, loads the saved faces, clears stale material rows
 * and warns about unapproved templates. A face choice comes from onItemClick or from
 * onActivityResult through CopyFaceImageTask, and both paths set mCurFacePath and the
 * "ai_face_select_image" cache entry. The swap tap goes through vipCheck, either straight to
 * toAiFaceSwapping or to the presenter's gold lookup, whose answer mergeGoldAndFreeNum binds to
 * the coin view.
 */
package com.mobile.kadian.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aiface.MergedGoldData
import app.ai.contract.TemplateDetailView
import app.analytics.CoinConsumeViewHelper
import app.core.UserSession
import app.files.ImageLoader
import app.ui.UiExtensionsKt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.DialogCustomTemplateStateBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import com.mobile.kadian.service.CustomWorkTaskService
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.adapter.CameraFaceAdapter
import com.mobile.kadian.ui.dialog.DialogCoinInadequate
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import com.mobile.kadian.ui.dialog.DialogReport
import com.mobile.kadian.view.scrollvideoplay.VideoPlayRecyclerView
import kotlinx.coroutines.launch
import app.database2.FaceDatabase
import app.files.NetworkUtils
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

/**
 * DIY template preview: shows the user's uploaded template ("custom_template", a
 * TemplateUploadBean), lets them choose a face, then starts the DIY job (CustomWorkTaskService ->
 * AiCustomFaceMakingActivity) after the VIP or gold check. Views are bound by
 * AIFaceCustomTemplatePreviewActivity_ViewBinding.
 */
class AIFaceCustomTemplatePreviewActivity : BaseActivity<AiFacePresenter4>(), TemplateDetailView,
    View.OnClickListener, OnItemClickListener {
    @JvmField var videoContainer: FrameLayout? = null
    @JvmField var mIvDiyPic: AppCompatImageView? = null
    @JvmField var mVideoView: StyledPlayerView? = null
    @JvmField var play_btn: ImageView? = null
    @JvmField var mLLExpere: LinearLayout? = null
    @JvmField var mTvExpere: TextView? = null
    @JvmField var mVideoRv: VideoPlayRecyclerView? = null
    @JvmField var mTemplateNameTv: AppCompatTextView? = null
    @JvmField var mBackIv: ImageView? = null
    @JvmField var mFaceAddIv: ImageView? = null
    @JvmField var mFaceRv: RecyclerView? = null
    @JvmField var mFaceLl: LinearLayout? = null
    @JvmField var mSwappingTv: AppCompatTextView? = null
    @JvmField var mTvCustomReplace: TextView? = null
    @JvmField var mTvConsumeCoin: TextView? = null
    @JvmField var mLLFaceVideo: LinearLayout? = null
    @JvmField var mReportIv: ImageView? = null
    @JvmField var heartIv: ImageView? = null
    @JvmField var topTitle: Toolbar? = null
    @JvmField var rootView: RelativeLayout? = null

    /**
     * Built in onViewCreated from mImagePathList, which may still be null then;
     * onLocalCameraFaceSuccess and ApplyCopiedFaceAction later give it the loaded or updated list.
     */
    var mFacedapter: CameraFaceAdapter? = null
    /**
     * Null until the presenter answers in onLocalCameraFaceSuccess; copied faces are inserted into
     * this same list at index 0 or 1.
     */
    var mImagePathList: MutableList<CameraFaceBean>? = null
    var mCurTemplate: AIFaceTemplateBean? = null
    /**
     * Path of the chosen face; when it is null, empty or names a missing file, the swap button
     * opens the image chooser instead of starting the job.
     */
    var mCurFacePath: String? = null
    /**
     * Set when copying a picked image fails, so mCurFacePath points at the uncopied source;
     * toAiFaceSwapping clears the path and the flag after one launch.
     */
    var isCopyFail = false
    private var mTemplate: TemplateUploadBean? = null
    /**
     * Camera target kept in a field because onActivityResult must check that this exact file was
     * written.
     */
    private var mImgFile: File? = null
    /**
     * Created only for video templates; released and nulled in onDestroy.
     */
    private var player: ExoPlayer? = null

    override fun getLayout(): Int = R.layout.activity_ai_face_custom_template_preview_new

    override fun inject() {
        if (presenter == null) {
            presenter = AiFacePresenter4()
        }
    }

    /**
     * Saved state is checked before the intent so a recreated screen reuses the bean stored by
     * onSaveInstanceState; false is returned when neither holds it.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        val bean = (bundle?.getParcelable<TemplateUploadBean>(KEY_CUSTOM_TEMPLATE)
            ?: intent.getParcelableExtra<TemplateUploadBean>(KEY_CUSTOM_TEMPLATE)) ?: return false
        mTemplate = bean
        // The DIY job takes the uploaded template as a template bean: its id is the model id, mid
        // tells image (1) from video (0).
        mCurTemplate = AIFaceTemplateBean().apply {
            id = bean.id
            mid = bean.mid
            modelId = bean.id.toString()
            linkfile = bean.getHttpsLink()
            thumbimage = bean.thamb
            is_vip = 1
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that obtainData reads, so the template survives recreation.
        outState.putParcelable(KEY_CUSTOM_TEMPLATE, mTemplate)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Without a template nothing is set up.
        val bean = mTemplate ?: return
        mFacedapter = CameraFaceAdapter(mImagePathList)
        mFacedapter!!.setOnItemClickListener(this)
        mFaceRv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mFaceRv?.adapter = mFacedapter
        // Only mid 1 is shown as a still image; any other value is streamed from the https link as
        // video, repeating forever and playing as soon as it is ready.
        if (bean.mid == 1) {
            videoContainer?.visibility = View.GONE
            mIvDiyPic?.visibility = View.VISIBLE
            mIvDiyPic?.let { ImageLoader.loadImage(this, bean.getHttpsLink(), it) }
        } else {
            mIvDiyPic?.visibility = View.GONE
            player = ExoPlayer.Builder(this).build().also {
                it.setMediaItem(MediaItem.fromUri(Uri.parse(bean.getHttpsLink())))
                it.repeatMode = Player.REPEAT_MODE_ALL
                it.prepare()
                it.playWhenReady = true
            }
            mVideoView?.player = player
        }
        // Runs the stale-image cleanup on the IO dispatcher, tied to this screen's lifecycle.
        lifecycleScope.launch { CleanOldImagesTask().run() }
        // Faces arrive asynchronously in onLocalCameraFaceSuccess.
        presenter?.loadLocalCameraFace()
        // Only an approved template (status 1) can be used; otherwise the server's remark is
        // shown with the review (0) or rejected (2) choices.
        if (bean.status != 1) {
            val data = DialogCustomTemplateStateBean()
            data.content = bean.remark
            DialogCustomTemplateState.newInstance(data)
                .setCallback(TemplateUploadDialogListener(bean, this))
                .show(supportFragmentManager, "DialogCustomTemplateState")
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps playback in step with visibility; onResume starts it again.
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onDestroy() {
        // Releasing before super frees the player while the activity is still being torn down.
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.titleBackIv -> finish()
            R.id.mFaceAddIv -> showImageChooseDialog()
            R.id.mTvCustomReplace -> {
                // Asks the presenter for read permission and closes this preview straight away.
                presenter?.requestReadPermissions()
                finish()
            }
            R.id.reportIv -> {
                val dialog = DialogReport.newInstance()
                dialog.setmRootView(rootView)
                dialog.show(supportFragmentManager, "DialogReport")
            }
            R.id.previewSwappingLL -> {
                // Without a usable face file the tap opens the chooser; otherwise the payment
                // check runs.
                if (mCurFacePath.isNullOrEmpty() || !FileUtils2.isFileExists(mCurFacePath)) {
                    showImageChooseDialog()
                } else {
                    vipCheck()
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getOrNull makes a stale or out-of-range position a no-op.
        val bean = mImagePathList?.getOrNull(position) ?: return
        mCurFacePath = bean.path
        mFacedapter?.setSelect(position)
        // Shares the choice with other screens through the app cache under a fixed key.
        CacheManager.getInstance().appCache.put("ai_face_select_image", mCurFacePath)
    }

    private fun showImageChooseDialog() {
        val dialog = DialogImageChooseBottom.newInstance()
        dialog.show(supportFragmentManager, DialogImageChooseBottom::class.java.simpleName)
        // Primary option opens the gallery through the permission helper; secondary prepares a
        // camera file and asks for camera permission.
        dialog.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
            override fun onPrimaryOption() {
                UiExtensionsKt.requestImagePermission(this@AIFaceCustomTemplatePreviewActivity, this@AIFaceCustomTemplatePreviewActivity, false)
            }

            override fun onSecondaryOption() {
                // Each shot gets a new file named by the current millisecond, so earlier photos
                // are not overwritten.
                mImgFile = File(FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png")
                presenter?.requestCameraPermission(mImgFile, REQUEST_TAKE_PHOTO)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the current face unchanged.
        if (resultCode != Activity.RESULT_OK) return
        // Gallery results read the LocalMedia real path; camera results count only if the prepared
        // file exists; other request codes or a null path end the method.
        val path = when (requestCode) {
            REQUEST_CODE_IMAGE -> data?.getParcelableExtra<LocalMedia>("key_result_media")?.realPath
            REQUEST_TAKE_PHOTO -> mImgFile?.takeIf { it.exists() }?.path
            else -> null
        } ?: return
        // Copying runs in a coroutine so large images do not block the UI thread.
        lifecycleScope.launch { CopyFaceImageTask(path, this@AIFaceCustomTemplatePreviewActivity).run() }
    }

    /** VIP users (grade 2) make the DIY swap straight away; everyone else pays in gold. */
    fun vipCheck() {
        // Premium users skip the gold lookup entirely.
        if (UserSession.isPremiumUser()) {
            toAiFaceSwapping()
        } else {
            // The reply comes back through mergeGoldAndFreeNum.
            presenter?.loadGoldAndFreeNum(GoldConfType.CUSTOM_SWAP.type, true)
        }
    }

    /**
     * Needs both the template and a face path and returns quietly otherwise; the service gets the
     * template bean, a one-element image array, mid as swap type and 1 or 0 for byte-image source.
     */
    fun toAiFaceSwapping() {
        val bean = mTemplate ?: return
        val path = mCurFacePath ?: return
        val intent = Intent(this, CustomWorkTaskService::class.java)
        intent.action = "com.mobile.kadian.service.createCustomTask"
        intent.putExtra("extra_param_template_key", mCurTemplate)
        intent.putExtra("extra_param_images_key", arrayOf(path))
        intent.putExtra("extra_param_swap_type", bean.mid)
        intent.putExtra("extra_param_swap_source", if (bean.isBytesImage()) 1 else 0)
        startService(intent)
        // The making screen is opened after the service start, behind a login requirement.
        UserSession.startActivityRequireLogin(this, AiCustomFaceMakingActivity::class.java)
        // After a failed copy the path is cleared, so the next swap tap opens the chooser again.
        if (isCopyFail) {
            mCurFacePath = ""
            isCopyFail = false
        }
    }

    /**
     * Loading ends first; the price is the first entry of type_use_num, and an empty list or
     * missing coin view leaves the view unbound.
     */
    override fun mergeGoldAndFreeNum(dataPayInfo: MergedGoldData, isShowDelete: Boolean) {
        loadingComplete()
        val gold = dataPayInfo.goldResult
        val cost = gold.type_use_num.firstOrNull()?.use_num ?: return
        val coinTv = mTvConsumeCoin ?: return
        // Callbacks in order: enough gold starts the swap, too little opens the coin dialog
        // leading to the coin store with the custom-template pay source, the third opens the
        // member screen.
        CoinConsumeViewHelper.instance.bindCoinCostState(coinTv, cost, gold.gold_num,
            { toAiFaceSwapping() },
            {
                DialogCoinInadequate.newInstance({ UserSession.startActivityNoBundle(this, CoinMainActivity::class.java, true) },
                    PaymentSource(fromType = StepIntoMemberType.DefineTemplate_Pay.key))
                    .show(supportFragmentManager, "DialogCoinInadequate")
            },
            { UserSession.startActivityNoBundle(this, MemberActivity::class.java, true) },
            isShowDelete)
    }

    override fun onLocalCameraFaceSuccess(resultBean: List<CameraFaceBean>) {
        // The whole list is replaced; mCurFacePath takes the first item marked selected and stays
        // unchanged if none is.
        mImagePathList = resultBean.toMutableList()
        mFacedapter?.setList(mImagePathList)
        mImagePathList!!.firstOrNull { it.isSelected }?.let { mCurFacePath = it.path }
        // An empty result hides the face row.
        mFaceLl?.visibility = if (mImagePathList!!.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The template was deleted: pick new material or go home. */
    override fun deleteUserTemplate(tempId: Int) {
        val data = DialogCustomTemplateStateBean()
        // The dialog cannot be dismissed, so the user must choose one of its two exits.
        data.canCancel = false
        DialogCustomTemplateState.newInstance(data)
            .setCallback(ExitDialogListener(this))
            .show(supportFragmentManager, "DialogCustomTemplateState")
    }

    override fun getViewContext(): FragmentActivity = this

    override fun loadEmpty(msg: String?) = showToast(msg)

    override fun loadError(msg: String?) = showError(msg)

    /**
     * These TemplateDetailView callbacks have empty bodies on this screen.
     */
    override fun showBannerDetail(resultBean: BannerInfoBean?) {}

    override fun loadMoreEnd(list: List<AIFaceTemplateBean>) {}

    override fun loadMoreDailyEnd(dailyNewTemplateBean: DailyNewTemplateBean?) {}

    override fun getGoldNum(data: CurrentGoldBean?, isAddCount: Boolean) {}

    override fun onAutoFetchTemplateComplete(resultBean: AIFaceTemplateBean?) {}

    override fun handleCollect(isCollect: Boolean, isCancel: Boolean) {}

    companion object {
        const val KEY_CUSTOM_TEMPLATE = "custom_template"
        /**
         * Matched against requestCode in onActivityResult to tell gallery picks from camera shots.
         */
        private const val REQUEST_CODE_IMAGE = 101
        private const val REQUEST_TAKE_PHOTO = 102
    }

    /** 复制耗时操作，不卡主线程 */
    private class CopyFaceImageTask(
        private val path: String,
        private val activity: AIFaceCustomTemplatePreviewActivity
    ) {
        /**
         * Copies to a new timestamped png in the output directory on IO, then applies the result
         * on Main; ok is whatever copyFileOrDir returns.
         */
        suspend fun run() {
            val src = File(path)
            val dst = File(FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png")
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
            /**
             * On success the copy becomes the current face, is registered through
             * NetworkUtils.addFile, and is inserted and selected at index 1 for multi-image
             * templates, else 0; on failure all items are deselected and the original path is
             * used.
             */
            fun run() {
                val mFacedapter = activity.mFacedapter
                val mFaceLl = activity.mFaceLl
                val mImagePathList = activity.mImagePathList
                val mCurTemplate = activity.mCurTemplate
                val presenter = activity.presenter

                if (ok) {
                    activity.isCopyFail = false
                    NetworkUtils.addFile(dst.path)
                    activity.mCurFacePath = dst.path
                    if (mCurTemplate?.isMoreImg == true) {
                        // Inserting at index 1 assumes the list already holds at least one face.
                        mImagePathList?.add(1, CameraFaceBean(dst.path, true))
                    } else {
                        mImagePathList?.add(0, CameraFaceBean(dst.path, true))
                    }
                    // The same list object is handed back, so the adapter sees the new item.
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
                // The cache is written on both outcomes, so it always holds the path now in use.
                CacheManager.getInstance().appCache.put("ai_face_select_image", activity.mCurFacePath)
                // The list local is the activity's own list, so its size includes the new item:
                // copying a first face into an empty list gives size 1 and starts the purchase
                // flow at once.
                if (mImagePathList != null && mImagePathList.size == 1 && FileUtils2.isFileExists(activity.mCurFacePath)) {
                    // Premium users go through vipCheck straight to the swap; others trigger the
                    // gold lookup directly.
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
                // 24*60*60*1000 = 86,400,000 ms fits in Int before being subtracted from the Long
                // timestamp.
                val oneDayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000
                Logger.d("oneDayAgoTimestamp:$oneDayAgo")
                // Rows older than the cutoff are handed to deleteBefore.
                FaceDatabase.getDatabase().materialImageDao().deleteBefore(oneDayAgo)
            }
        }
    }

    /**
     * For status 0 both buttons go home; for status 2 both delete the template, top passing 2 and
     * bottom 1; any other status does nothing.
     */
    private class TemplateUploadDialogListener(
        private val bean: TemplateUploadBean,
        private val activity: AIFaceCustomTemplatePreviewActivity
    ) : DialogCustomTemplateState.DialogCallback {
        override fun onTopButtonClick() {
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

    /**
     * Function object that closes the given activity when invoked.
     */
    private class FinishActivityAction(private val activity: AIFaceCustomTemplatePreviewActivity) :
        () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Decrements the shared counter, stores the new value as a string under a fixed preference
     * key, then starts the swap; the IntRef lets the creator see the decrement.
     */
    private class CancelPurchaseAction(
        private val counter: kotlin.jvm.internal.Ref.IntRef,
        private val activity: AIFaceCustomTemplatePreviewActivity
    ) : () -> Unit {
        override fun invoke() {
            counter.element--
            PreferenceStore.getInstance()
                .put("CHANGE_FACE_NUM_CANCEL_PURCHASE", counter.element.toString())
            activity.toAiFaceSwapping()
        }
    }

    private class ExitDialogListener(
        private val activity: AIFaceCustomTemplatePreviewActivity
    ) : DialogCustomTemplateState.DialogCallback {
        /**
         * Top button asks for read permission and leaves; bottom button goes home without
         * finishing here.
         */
        override fun onTopButtonClick() {
            (activity.presenter as AiFacePresenter4?)?.requestReadPermissions()
            activity.finish()
        }

        override fun onBottomButtonClick() {
            UserSession.startActivityRequireLogin(activity, HomeUI::class.java)
        }
    }
}
