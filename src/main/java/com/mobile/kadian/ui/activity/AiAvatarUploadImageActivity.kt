/*
 * Lets the user fill a nine-slot, three-column grid with photos from PictureSelector and then
 * starts an avatar-generation job from them. Picked images are compressed with Luban and copied
 * into app storage. They come back through onActivityResult into analyticalSelectResults, which
 * rebuilds the slot list that every later step reads. The continue button needs at least six
 * filled slots: VIP users go straight to toCreateTask, while others go through
 * presenter.checkWatchAd, whose callback opens showVipDialog, and its reward callback calls
 * toCreateTask. toCreateTask pairs each photo with a style model from mConfigs, which comes from
 * the intent or saved state. It then hands the list to AiAvatarTaskService. RetentionStrategyEvent
 * posts arriving over EventBus open retention dialogs, and the activity is registered for them
 * from onViewCreated until onDestroy.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.dialog.RemindDialog
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnCustomLoadingListener
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.luck.picture.lib.utils.StyleUtils
import com.luck.picture.lib.utils.ToastUtils
import com.luck.picture.lib.widget.MediumBoldTextView
import com.mobile.kadian.App
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.RetentionStrategyEvent
import com.mobile.kadian.databinding.ActivityAiAvatarUploadImageBinding
import com.mobile.kadian.http.bean.AiAvatarModel
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.service.AiAvatarTaskService
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.AvatarUploadAdapter
import com.mobile.kadian.ui.dialog.DialogPro
import com.mobile.kadian.ui.dialog.DialogRetentionAd
import com.mobile.kadian.ui.dialog.DialogRetentionVip
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.view.itemdecoration.GridItemDecoration
import com.yalantis.ucrop.UCrop
import com.mobile.kadian.ui.dialog.BatchReportCallback
import java.io.File
import java.util.ArrayList
import app.core.AppFlags
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.UmEventTracker
import app.files.ScreenUtils
import app.files.FileUtils2
import app.files.ImageEngine2
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import aiface.AiFacePresenter3
import app.ai.contract.AiResultView

class AiAvatarUploadImageActivity() : BaseBindingActivity<ActivityAiAvatarUploadImageBinding, AiFacePresenter3>(),
    AiResultView {
    /**
     * Set from each RetentionStrategyEvent; showRetentionAd returns early while it is false.
     */
    private var isCanShowAdDialog: Boolean = false
    /**
     * Created in onCreate only when AppFlags allows ads, so it stays null otherwise, and that null
     * is what the retention and billing dialogs receive.
     */
    private var interstitialManager: MaxInterstitialManager? = null
    /**
     * Holds the last billing dialog so onDestroy can call disconnect on it; each showVipDialog
     * call replaces it.
     */
    private var dialogBilling: DialogPro? = null
    /**
     * One shared style object, reused by the gallery picker and by the preview screen.
     */
    private val selectorStyle: PictureSelectorStyle? by lazy {
        PictureSelectorStyle()
    }

    //选择模型
    private val chooseMode = SelectMimeType.ofImage()

    /**
     * Created on first use and shared by the picker and the preview, so both load thumbnails the
     * same way.
     */
    private val imageEngine: ImageEngine by lazy {
        ImageEngine2.create()
    }

    /**
     * 最多可选张数
     */
    private val maxSelectNum: Int = 9

    /**
     * Always holds maxSelectNum entries after a selection: real picks first, then blank LocalMedia
     * placeholders. A slot counts as filled only when getAvailablePath is non-empty, and that test
     * is repeated in every method that reads the grid.
     */
    private val mAdapter by lazy { AvatarUploadAdapter(mutableListOf()) }

    /**
     * Style models to generate, read in obtainData and saved in onSaveInstanceState under
     * TAG_STYLE_MODEL; toCreateTask cycles through them.
     */
    private var mConfigs = ArrayList<AiAvatarModel>()

    //请求接口需要的数据
    private var mRequestBeans = ArrayList<AiAvatarModel>()

    /**
     * 数据处理
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        // An empty result means the user cleared the selection, so the empty placeholder is shown
        // instead of the grid and the bottom bar.
        if (result.isEmpty()) {
            binding.mLLEmpty.isInvisible = false
            binding.mFlBottom.isInvisible = true
            binding.mRvList.isInvisible = true
            return
        } else {
            binding.mLLEmpty.isInvisible = true
            binding.mRvList.isVisible = true
            binding.mFlBottom.isInvisible = false
        }
        for (media in result) {
            // Some picks come back without dimensions. These are measured from the file by MIME
            // type, and anything that is neither image nor video keeps 0x0.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo: MediaExtraInfo = MediaUtils.getImageSize(viewContext, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo: MediaExtraInfo = MediaUtils.getVideoSize(viewContext, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            Logger.d("文件名: " + media.fileName)
            Logger.d("是否压缩:" + media.isCompressed)
            Logger.d("压缩:" + media.compressPath)
            Logger.d("初始路径:" + media.path)
            Logger.d("绝对路径:" + media.realPath)
            Logger.d("是否裁剪:" + media.isCut)
            Logger.d("裁剪路径:" + media.cutPath)
            Logger.d("是否开启原图:" + media.isOriginal)
            Logger.d("原图路径:" + media.originalPath)
            Logger.d("沙盒路径:" + media.sandboxPath)
            Logger.d("水印路径:" + media.watermarkPath)
            Logger.d("视频缩略图:" + media.videoThumbnailPath)
            Logger.d("原始宽高: " + media.width + "x" + media.height)
            Logger.d("裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight)
            Logger.d("文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            Logger.d("文件时长: " + media.duration)
        }
        // The UI update is posted to the main thread because this method can be entered from
        // result callbacks.
        runOnUiThread {
            // Six photos is the same threshold the continue button checks, so the label switches
            // exactly when tapping it would start generation instead of reopening the picker.
            if (result.size >= 6) {
                binding.mTvGoOn.text = getString(2131952465)
            } else {
                binding.mTvGoOn.text = getString(2131952457)
            }
            // Pads to nine slots so empty cells stay tappable. For example, 4 picks fill slots
            // 0-3, and slots 4-8 stay blank LocalMedia objects whose click opens selectImageMulti.
            val list: MutableList<LocalMedia> = ArrayList()
            for (i in 0..<maxSelectNum) list.add(LocalMedia())
            for (i in result.indices) {
                list[i] = result[i]
            }
            mAdapter.setList(list)
        }
    }

    /**
     * 配置UCrop
     */
    private fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()

        // 是否隐藏底部容器，默认显示
        options.setHideBottomControls(false)
        // 裁剪框或图片是否可移动或缩放
        options.setFreeStyleCropEnabled(true)
        // 裁剪框是否可拖拽
        options.setShowCropFrame(true)
        // 是否显示裁剪网格
        options.setShowCropGrid(true)
        // 是否显示圆形裁剪框
        options.setCircleDimmedLayer(true)
        // 设置X和Y的不同比例
        options.withAspectRatio(-1f, -1f)
        // 裁剪文件输出路径
        options.setCropOutputPathDir(FileUtils2.getCropOutputDir())
        // 将缩放的图片拖动终点位置设为中心
        options.isCropDragSmoothToCenter(false)

        // 设置跳过的裁剪类型
        options.setSkipCropMimeType(*getNotSupportCrop())
        // Gif webp是否裁剪
        options.isForbidCropGifWebp(false)
        // 裁剪是否跳过多选
        options.isForbidSkipMultipleCrop(true)
        // 设置裁剪的最大缩放倍数
        options.setMaxScaleMultiplier(100f)
        // 设置风格，非必需
        if (selectorStyle != null && selectorStyle!!.selectMainStyle.statusBarColor != 0) {
            val mainStyle: SelectMainStyle = selectorStyle!!.selectMainStyle
            val isDarkStatus: Boolean = mainStyle.isDarkStatusBarBlack
            val statusBarColor: Int = mainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatus)
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                // 状态栏颜色
                options.setStatusBarColor(statusBarColor)
                // 标题栏颜色
                options.setToolbarColor(statusBarColor)
            } else {
                // 状态栏颜色
                options.setStatusBarColor(ContextCompat.getColor(viewContext, 2131100643))
                // 标题栏颜色
                options.setToolbarColor(ContextCompat.getColor(viewContext, 2131100643))
            }
            val titleBarStyle: TitleBarStyle = selectorStyle!!.titleBarStyle
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                // 标题栏文字颜色
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                // 标题栏文字颜色
                options.setToolbarWidgetColor(ContextCompat.getColor(viewContext, 2131100651))
            }
        } else {
            // 状态栏颜色
            options.setStatusBarColor(ContextCompat.getColor(viewContext, 2131100643))
            // 标题栏颜色
            options.setToolbarColor(ContextCompat.getColor(viewContext, 2131100643))
            // 标题栏文字颜色
            options.setToolbarWidgetColor(ContextCompat.getColor(viewContext, 2131100651))
        }
        return options
    }

    /**
     * 不支持裁剪的类型
     * 如果设置了此配置属性，相对应的筛选类型就不会进行裁剪操作
     * 可根据自身需求配置
     */
    private fun getNotSupportCrop(): Array<String> {
        return arrayOf(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
    }

    /**
     * 沙盒环境下取出拍照的本地url
     */
    private fun getSandboxCameraOutputPath(): String {
        // Builds a "Sandbox" folder under the app's external files dir, creating it on first use.
        // The trailing separator lets the picker append file names directly.
        val externalFilesDir = getExternalFilesDir("")
        val customFile = File(externalFilesDir?.absolutePath, "Sandbox")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }

    /**
     * 初始化RV
     */
    private fun initRv(binding: ActivityAiAvatarUploadImageBinding) {
        // Three columns over nine slots gives a fixed 3x3 grid.
        val layoutManager = GridLayoutManager(this, 3)
        binding.mRvList.layoutManager = layoutManager
        binding.mRvList.addItemDecoration(
            GridItemDecoration(
                ScreenUtils.dp2px(10f),
                ScreenUtils.dp2px(10f),
                0
            )
        )
        // Item animations are turned off, so notifyItemChanged after a delete swaps the cell
        // without a change animation.
        binding.mRvList.itemAnimator = null
        binding.mRvList.adapter = mAdapter
    }

    /**
     * 预览图片
     */
    private fun previewImage(binding: ActivityAiAvatarUploadImageBinding, position: Int) {
        // The preview reuses the picker's style and loading dialog and zooms from the tapped cell
        // in mRvList.
        val previewPictureModel = PictureSelector.create(this).openPreview()
            .setImageEngine(imageEngine)
            .setSelectorUIStyle(selectorStyle)
            .setCustomLoadingListener(customLoadingListener)
            .isPreviewZoomEffect(true, binding.mRvList)
            .setInjectLayoutResourceListener { iLayoutId, pageType -> 0 }
            .setExternalPreviewEventListener(ExternalPreviewListener())
        // Blank slots are left out of the preview, so the tapped position is remapped by counting
        // filled slots before it. Example: slots [A, blank, B, C] with position 3 give list [A, B,
        // C] and previewIndex 2, which opens C.
        val list: ArrayList<LocalMedia> = ArrayList()
        var previewIndex = 0
        for ((index, item) in mAdapter.data.withIndex()) {
            if (!TextUtils.isEmpty(item.getAvailablePath())) {
                if (index < position) previewIndex++
                list.add(item)
            }
        }
        previewPictureModel.startActivityPreview(previewIndex, false, list)
    }

    private fun selectImageMulti() {
        // Opens the gallery for images only in multi-select mode, capped at maxSelectNum, with the
        // camera tile hidden. Compression and copying into app storage are done by the nested
        // engines below.
        val selectionModel: PictureSelectionModel = PictureSelector.create(this).openGallery(chooseMode)
            .setSelectorUIStyle(selectorStyle)
            .setImageEngine(imageEngine)
            .setCompressEngine(CompressFileEngine2())
            .setSandboxFileEngine(SandboxUriTransformEngine())
            .setSelectLimitTipsListener(SelectLimitTipsHandler())
            .setPermissionDescriptionListener(PermissionDescriptionHandler())
            .setPermissionDeniedListener(PermissionDeniedHandler())
            .isPageSyncAlbumCount(true)
            .setCustomLoadingListener(customLoadingListener)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setOutputCameraDir(getSandboxCameraOutputPath())
            .isOriginalControl(false)
            .isDisplayCamera(false)
            .isOpenClickSound(false)
            .isFastSlidingSelect(true)
            .isMaxSelectEnabledMask(true)
            .isPreviewZoomEffect(true)
            .isPreviewImage(true)
            .setGridItemSelectAnimListener { holder, selected ->
                val endScale = if (selected) 1f else 1.12f
                // A cell being selected scales from 1 to 1.12 and back when deselected, on both
                // axes together over 350 ms.
                val startScale = if (selected) 1.12f else 1f
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(holder, "scaleX", endScale, startScale),
                    ObjectAnimator.ofFloat(holder, "scaleY", endScale, startScale)
                )
                animatorSet.setDuration(350)
                animatorSet.start()
            }
            .setSelectAnimListener { selectorView ->
                val animation: Animation = AnimationUtils.loadAnimation(
                    viewContext, com.mobile.kadian.R.anim.ps_anim_modal_in
                )
                // The lambda's last expression, the animation duration, is the value handed back
                // to the picker.
                selectorView.startAnimation(animation)
                animation.duration
            }
            .setMaxSelectNum(maxSelectNum)
            .isGif(false)

        // Filled slots are passed in as the current selection, so the picker returns the whole new
        // selection. analyticalSelectResults then replaces the grid rather than appending to it.
        val list: MutableList<LocalMedia?> = ArrayList()
        for (item in mAdapter.data) {
            if (!TextUtils.isEmpty(item.getAvailablePath())) {
                list.add(item)
            }
        }
        // The result comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        selectionModel.setSelectedData(list).forResult(PictureConfig.CHOOSE_REQUEST)

    }

    /**
     * 注册监听事件
     */
    private fun setListener(binding: ActivityAiAvatarUploadImageBinding) {
        binding.title.titleBackIv.setOnClickListener { finish() }
        // Counts filled slots. Six or more records the avatar_make event and then starts the job:
        // directly for VIP users, otherwise after the ad check whose answer arrives in
        // checkWatchAdSuccess or checkWatchAdFail. Fewer than six opens the picker instead.
        binding.mTvGoOn.setOnClickListener {
            val list: MutableList<LocalMedia?> = ArrayList()
            for (item in mAdapter.data) {
                if (!TextUtils.isEmpty(item.getAvailablePath())) {
                    list.add(item)
                }
            }
            if (list.size >= 6) {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.avatar_make)
                //直接创建任务
                if (UserSession.isVip()) {
                    toCreateTask()
                } else {
                    presenter?.checkWatchAd(5)
                }
            } else {
                selectImageMulti()
            }
        }
        binding.mTvBatchUpload.setOnClickListener { selectImageMulti() }
        // A blank cell opens the picker, and a filled cell opens the preview at that cell.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (TextUtils.isEmpty(mAdapter.data[position].getAvailablePath())) { // 选择图片
                selectImageMulti()
            } else { // 预览图片
                previewImage(binding, position)
            }
        }

        // The delete button empties the slot in place instead of removing it, so the grid keeps
        // its nine cells. Leaving a gap this way is why previewImage and the other readers skip
        // blank slots.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            // Every path field is cleared so getAvailablePath no longer finds any path and the
            // slot reads as blank everywhere.
            item.setPath("")
            item.cutPath = ""
            item.compressPath = ""
            item.sandboxPath = ""
            item.originalPath = ""
            item.watermarkPath = ""
            mAdapter.notifyItemChanged(position)

            val list: MutableList<LocalMedia?> = ArrayList()
            for (itemLoc in mAdapter.data) {
                if (!TextUtils.isEmpty(itemLoc.getAvailablePath())) {
                    list.add(itemLoc)
                }
            }
            // Recounts after the delete and updates the button label with the same six-photo
            // threshold used in analyticalSelectResults.
            if (list.size >= 6) {
                binding.mTvGoOn.text = getString(2131952465)
            } else {
                binding.mTvGoOn.text = getString(2131952457)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Only picker and camera results are handled; any other request code with
                // RESULT_OK is ignored.
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    // 结果回调
                    val selectList = PictureSelector.obtainSelectorList(data)
                    analyticalSelectResults(selectList)
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Logger.e("onActivityResult PictureSelector Cancel")
        }
    }

    /**
     * This activity is the context used by the size lookups and animation loading in this class.
     */
    override fun getViewContext(): FragmentActivity {
        return this
    }

    /**
     * 自定义 外部预览
     */
    private inner class ExternalPreviewListener : OnExternalPreviewEventListener {
        override fun onPreviewDelete(position: Int) {

        }

        /**
         * Returning false leaves long-press handling in the preview to the library.
         */
        override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
            return false
        }
    }

    /**
     * A getter rather than a stored field, so each access builds a new listener. Each listener
     * supplies a BatchReportCallback as the loading dialog.
     */
    private val customLoadingListener: OnCustomLoadingListener
        /**
         * 自定义加载框
         */
        get() = OnCustomLoadingListener { context -> BatchReportCallback(context) }

    override fun getLayout(): Int {
        return 0
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The bar setup reads binding.title, so it needs the binding to be in place first.
        ImmersionBar.with(this).titleBar(binding.title.topTitle)
            .statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.bg_151515)
            .init()
    }

    /**
     * Saved state wins over the intent when a bundle exists. The result is true only when at least
     * one style model was read, and a bad cast or any other exception yields false.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        return try {
            if (bundle != null) {
                if (bundle.containsKey(TAG_STYLE_MODEL)) {
                    mConfigs = bundle.getSerializable(TAG_STYLE_MODEL) as ArrayList<AiAvatarModel>
                }
            } else if (intent.hasExtra(TAG_STYLE_MODEL)) {
                mConfigs = intent.getSerializableExtra(TAG_STYLE_MODEL) as ArrayList<AiAvatarModel>
            }
            mConfigs.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The interstitial manager is built only when ads are allowed; otherwise every dialog
        // below gets null.
        if (AppFlags.getInstance().isAdAllowed()) {
            interstitialManager = MaxInterstitialManager(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // Writes mConfigs under the same key obtainData reads, so the style list survives
            // recreation. Any exception, including one from super, is caught and only printed.
            outState.putSerializable(TAG_STYLE_MODEL, mConfigs)
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Registration here is paired with unregister in onDestroy; retainEvent only receives
        // posts in between.
        EventBus.getDefault().register(this)
        initRv(binding)
        setListener(binding)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Runs after super.onDestroy and is skipped when no billing dialog was ever shown.
        dialogBilling?.disconnect()
    }

    /**
     * Delivered on the main thread, so the dialogs can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun retainEvent(event: RetentionStrategyEvent?) {
        event?.let {
            this.isCanShowAdDialog = it.isCanShowAdDialog
            val retentionComb: ComboBeans.ComboBean? = it.retentionComb
            // A combo in the event selects the VIP retention dialog; without one the ad retention
            // dialog is tried, and it may still show nothing.
            if (null != retentionComb) {
                showRetentionVip(retentionComb)
            } else {
                showRetentionAd()
            }
        }
    }

    /**
     * 展示挽留内购弹窗
     */
    private fun showRetentionVip(retentionComb: ComboBeans.ComboBean) {
        // The combo is passed through the fragment arguments under "input" rather than a setter.
        DialogRetentionVip().apply {
            val bundle = Bundle()
            bundle.putSerializable("input", retentionComb)
            arguments = bundle
        }.show(supportFragmentManager, "dialogRetentionVip")
    }

    /**
     * 展示挽留广告弹窗
     */
    private fun showRetentionAd() {
        try {
            Logger.log("是否有免费次数：" + isCanShowAdDialog)
            // Two gates apply: the event flag, and a stored counter that must be above 0. The
            // counter is a string that defaults to "0", so with nothing stored no dialog appears,
            // and a value that fails to parse ends up in the catch below.
            if (!isCanShowAdDialog) return
            val preference: String =
                SPUtils.getInstance().getString("CHANGE_FACE_NUM_CANCEL_PURCHASE", "0")
            var num: Int = Integer.parseInt(preference)
            if (num <= 0) {
                return
            }
            Logger.d("展示广告弹窗,看了广告记得减次数")
            DialogRetentionAd.create(interstitialManager).apply {
                obtainRewardedVideoFailed {
                    loadingComplete()
                }
                // Each rewarded view lowers the stored counter by one and writes it back as text.
                // For example, "3" becomes "2", and at "0" the dialog stops appearing.
                obtainRewardedVideoReward {
                    //播放完广告后，激励次数-1
                    num -= 1
                    SPUtils.getInstance().put(
                        "CHANGE_FACE_NUM_CANCEL_PURCHASE",
                        num.toString()
                    )
                }
                show(supportFragmentManager, "dialogRetentionAd")
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 检测是否能免费
     */
    override fun checkWatchAdFail() {
        // A failed check is treated as no ads available, so the dialog gets adNum 0 and total 0.
        showVipDialog(0, 0)
    }

    override fun checkWatchAdSuccess(bean: CheckWatchAdBean?) {
        bean?.let {
            // A null bean shows no dialog at all.
            showVipDialog(it.ad_num, it.total)
        }
    }

    /**
     * 展示内付弹窗
     */
    private fun showVipDialog(adNum: Int, totalAd: Int) {
        // Every fragment in the manager is removed first, so a dialog left from an earlier tap is
        // cleared before the new one is added.
        FragmentUtils.removeAll(supportFragmentManager)

        // The first argument is true only when adNum is above 0. The instance is stored in
        // dialogBilling so onDestroy can disconnect it.
        dialogBilling = DialogPro.newInstance(adNum > 0, 8, interstitialManager)
        dialogBilling!!.apply {
            setTotalAdNum(totalAd)
            setSwapType(
                15,
                StepIntoMemberType.MagicAvatar_Pay.key
            )
            obtainRewardedVideoFailed {
                loadingComplete()
            }
            // A completed rewarded video starts generation the same way a VIP tap does.
            obtainRewardedVideoReward {
                toCreateTask()
            }
        }.also {
            // Added with slide-in and slide-out animations, then shown in a separate step.
            FragmentUtils.add(
                supportFragmentManager, it, 0,
                com.mobile.kadian.R.anim.slide_fade_in_bottom, com.mobile.kadian.R.anim.slide_fade_out_bottom
            )
        }.also { FragmentUtils.show(it) }
    }


    /**
     * 创建生成任务
     */
    fun toCreateTask() {
        try {
            // Only filled slots are sent, in grid order, so gaps left by deletes are closed up.
            val uri: MutableList<LocalMedia> = ArrayList()
            for (item in mAdapter.data) {
                if (!TextUtils.isEmpty(item.getAvailablePath())) {
                    uri.add(item)
                }
            }
            //图片张数
            var uriCount: Int = uri.size
            //需生成的数量
            var favorCount: Int = mConfigs.size
            //最多可以生成的数量
            val maxCount: Int = if (favorCount > maxSelectNum) maxSelectNum else favorCount
            mRequestBeans.clear()
            var mViewModelIndex = 0
            // Photo i pairs with model i while i is under maxCount, then the pairing wraps.
            // Example with 4 models and 7 photos: photos 0-3 use models 0-3 and photos 4-6 use
            // models 0-2. With 2 models and 6 photos, photos 2-5 all compute an index of at least
            // 2, which is reset to 0, so they all use model 0.
            for (aa in 0 until uriCount) {
                val item = uri[aa]
                if (aa < maxCount) {
                    mViewModelIndex = aa
                    val viewModel: AiAvatarModel = mConfigs.get(mViewModelIndex)
                    mRequestBeans.add(
                        AiAvatarModel(
                            viewModel.desc,
                            item.getAvailablePath(), viewModel.model_id, viewModel.name, viewModel.type
                        )
                    )
                } else {
                    mViewModelIndex = aa - maxCount
                    if (mViewModelIndex >= maxCount) {
                        mViewModelIndex = 0
                    }
                    val viewModel: AiAvatarModel = mConfigs[mViewModelIndex]
                    mRequestBeans.add(
                        AiAvatarModel(
                            viewModel.desc,
                            item.getAvailablePath(),
                            viewModel.model_id, viewModel.name, viewModel.type
                        )
                    )
                }

            }

            // The job's make time is sent in whole seconds.
            val time: Long = (TimeUtils.getNowMills() / 1000L)
            val intent: Intent = Intent(this, AiAvatarTaskService::class.java)
            intent.action = ("com.mobile.kadian.service.createAvatarTask")
            intent.putExtra("extra_param_avatars_key", mRequestBeans)
            intent.putExtra("extra_param_make_time_key", time)
            // The payload list and the timestamp travel as extras on the service intent, and the
            // service's action string selects this job.
            startService(intent)

            // Sets the service's running flag to false right after the start request.
            AiAvatarTaskService.running = (false)

            //进入生成界面
            UserSession.startActivityNoBundle(this, AiAvatarMakingActivity::class.java, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class SelectLimitTipsHandler : OnSelectLimitTipsListener {
        override fun onSelectLimitTips(
            context: Context,
            media: LocalMedia?,
            config: SelectorConfig,
            limitType: Int
        ): Boolean {
            // Limit types 5, 7 and 12 show a toast built from the matching minimum in config and
            // return true. Any other type returns false and gets no message from this handler.
            when (limitType) {
                5 -> {
                    ToastUtils.showToast(context, "图片最少不能低于" + config.minSelectNum + "张")
                    return true
                }

                7 -> {
                    ToastUtils.showToast(context, "视频最少不能低于" + config.minVideoSelectNum + "个")
                    return true
                }

                12 -> {
                    ToastUtils.showToast(context, "音频最少不能低于" + config.minAudioSelectNum + "个")
                    return true
                }
            }
            return false
        }
    }

    private class SandboxUriTransformEngine : UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener
        ) {
            // Copies the source into app storage and reports the copied path keyed by the original
            // srcPath.
            call.onCallback(
                srcPath,
                SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
            )
        }


    }

    private class PermissionDescriptionHandler : OnPermissionDescriptionListener {
        /**
         * Adds the explanation banner while the permission request is pending; onDismiss removes
         * it by its tag.
         */
        override fun onPermissionDescription(fragment: Fragment, permissionArray: Array<String>) {
            val view: View = fragment.requireView()
            if (view is ViewGroup) {
                addPermissionDescription(false, view, permissionArray)
            }
        }

        override fun onDismiss(fragment: Fragment) {
            val container: ViewGroup = fragment.requireView() as ViewGroup
            removePermissionDescription(container)
        }
    }

    private class PermissionDeniedHandler : OnPermissionDeniedListener {
        override fun onDenied(
            fragment: Fragment,
            permissionArray: Array<String>,
            requestCode: Int,
            call: OnCallbackListener<Boolean>
        ) {
            // The message depends only on the first requested permission. Camera and record-audio
            // get their own text, and anything else is treated as storage.
            var content: String
            if (TextUtils.equals(
                    permissionArray[0], PermissionConfig.CAMERA[0]
                )
            ) {
                content = "缺少相机权限\n可能会导致不能使用摄像头功能"
            } else if (TextUtils.equals(
                    permissionArray[0],
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                content = "缺少录音权限\n访问您设备上的音频、媒体内容和文件"
            } else {
                content = "缺少存储权限\n访问您设备上的照片、媒体内容和文件"
            }
            val dialog: RemindDialog = RemindDialog.buildDialog(fragment.context, content)
            dialog.setButtonText("去设置")
            dialog.setButtonTextColor(-0x828201)
            dialog.setContentTextColor(-0xcccccd)
            // The button opens the app's system settings page with the original requestCode and
            // then closes the dialog.
            dialog.setOnDialogClickListener { view ->
                PermissionUtil.goIntentSetting(fragment, requestCode)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private class CompressFileEngine2 : CompressFileEngine {
        override fun onStartCompress(
            context: Context,
            source: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener
        ) {
            // Files under 100 KB are left uncompressed by Luban's ignoreBy. Output names keep the
            // source extension, falling back to ".jpg" when there is no dot: "/a/IMG_1.png"
            // becomes a "CMP_"-prefixed name ending ".png".
            Luban.with(context).load(source).ignoreBy(100).setRenameListener { filePath ->
                var indexOf: Int = filePath.lastIndexOf(".")

                var postfix: String = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"

                DateUtils.getCreateFileName("CMP_") + postfix
            }.setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String, compressFile: File) {
                    call.onCallback(source, compressFile.absolutePath)
                }

                // A failed compression reports null for that source instead of stopping the batch.
                override fun onError(source: String, e: Throwable) {
                    call.onCallback(source, null)
                }
            }).launch()
        }
    }

    companion object {
        private const val TAG = "PictureSelectorTag"
        /**
         * Key used both for the incoming intent extra and for saved instance state.
         */
        const val TAG_STYLE_MODEL: String = "TAG_STYLE_MODEL"
        const val TAG_SELECT_IMAGE_DATA: String = "TAG_SELECT_IMAGE_DATA"
        /**
         * Tag that lets removePermissionDescription find the banner that addPermissionDescription
         * added.
         */
        private const val TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW"

        /**
         * 添加权限说明
         */
        private fun addPermissionDescription(
            isExternalPreview: Boolean,
            container: ViewGroup,
            permissionArray: Array<String>
        ) {
            // Horizontal padding and side margins use 10dp, and vertical padding uses 15dp.
            val paddingSize: Int = DensityUtil.dip2px(container.context, 10f)
            val padding: Int = DensityUtil.dip2px(container.context, 15f)
            val btn: MediumBoldTextView = MediumBoldTextView(container.context)
            btn.tag = TAG_EXPLAIN_VIEW
            btn.textSize = 14f
            btn.setTextColor(Color.parseColor("#333333"))
            btn.setPadding(paddingSize, padding, paddingSize, padding)
            var title: String
            var explain: String
            if (TextUtils.equals(
                    permissionArray[0], PermissionConfig.CAMERA[0]
                )
            ) {
                title = "相机权限使用说明"
                explain = "相机权限使用说明\n用户app用于拍照/录视频"
            } else if (TextUtils.equals(
                    permissionArray[0],
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                // In this class the method is only called with isExternalPreview false, so the
                // recording text and ConstraintLayout branch are the ones used here.
                if (isExternalPreview) {
                    title = "麦克风权限使用说明"
                    explain = "麦克风权限使用说明\n用户app用于录视频时采集声音"
                } else {
                    title = "录音权限使用说明"
                    explain = "录音权限使用说明\n用户app用于采集声音"
                }
            } else {
                title = "存储权限使用说明"
                explain = "存储权限使用说明\n用户app写入/下载/保存/读取/修改/删除图片、视频、文件等信息"
            }
            // Each explain text starts with its title, so styling the first title.length
            // characters enlarges and colors just the heading line. Example: a 5-character title
            // styles range 0 to 5.
            val length: Int = title.length
            val spannableString: SpannableStringBuilder = SpannableStringBuilder(explain)
            spannableString.setSpan(
                AbsoluteSizeSpan(
                    DensityUtil.dip2px(
                        container.context, 16f
                    )
                ), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(-0xcccccd), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            btn.text = spannableString
            val background: Drawable? = ContextCompat.getDrawable(
                container.context, 2131231488
            )
            btn.background = background
            // The banner is full width and wraps its height. In a RelativeLayout it sits below the
            // status bar; otherwise it is constrained under R.id.title_bar, which the container
            // must contain.
            if (isExternalPreview) {
                val layoutParams: RelativeLayout.LayoutParams =
                    RelativeLayout.LayoutParams(-1, -2)
                layoutParams.topMargin = DensityUtil.getStatusBarHeight(container.context)
                layoutParams.leftMargin = paddingSize
                layoutParams.rightMargin = paddingSize
                container.addView(btn, layoutParams)
            } else {
                val constraintLayout: ConstraintLayout.LayoutParams =
                    ConstraintLayout.LayoutParams(-1, -2)
                constraintLayout.topToBottom = R.id.title_bar
                constraintLayout.leftToLeft = 0
                constraintLayout.leftMargin = paddingSize
                constraintLayout.rightMargin = paddingSize
                container.addView(btn, constraintLayout)
            }
        }

        /**
         * 移除权限说明
         */
        private fun removePermissionDescription(container: ViewGroup) {
            // Does nothing when no banner is present, so calling it twice is harmless.
            val view: View? = container.findViewWithTag(TAG_EXPLAIN_VIEW)
            if (view != null) {
                container.removeView(view)
            }
        }
    }
}
