/*
 * Lets the user lay the AI dance result video over a chosen background material, then save or
 * share the combined video. obtainData loads the task and local path, and the rest of the screen
 * is only wired up when a task was found. start asks the view model for material data, and
 * createObserver sends each result either into the material list or into the FrVideoCutout
 * fragment. Picking a material runs two separate steps: the top layer (plain or masked) and the
 * bottom background (cached, local or downloaded). Saving renders through the fragment once
 * storage permission is granted.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmActivity
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.CameraFaceBean
import com.mobile.kadian.databinding.ActivityAiDanceEditBinding
import com.mobile.kadian.http.bean.AIPhotoType
import com.mobile.kadian.http.bean.ImageItem
import com.mobile.kadian.ui.dialog.DialogConfirmDiy
import com.mobile.kadian.ui.fragment.FrDanceEditLocalImage
import com.mobile.kadian.ui.fragment.FrVideoCutout
import com.mobile.kadian.ui.viewmodel.AIDanceEditViewModel
import com.mobile.kadian.util.ext.onClick
import helper.parseState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import picker.LocalImagePicker
import util.AppDirs
import util.IntentCopy
import app.files.PermissionHelper
import util.ShareHelper
import java.io.File

class AIPhotoDanceEditUI : BaseVmActivity<ActivityAiDanceEditBinding, AIDanceEditViewModel>(),
    FrDanceEditLocalImage.SourceMaterialCheckListener {

    companion object {
        /**
         * Keys are read from either the saved-state bundle or the launch intent in obtainData.
         */
        const val DANCE_LOCAL_PATH = "dance_local_path"
        const val DANCE_LOCAL_TASK = "dance_local_task"
    }

    /**
     * Non-null whenever initView sets up the fragment, which the later `!!` uses depend on.
     */
    private var taskInfo: AiTaskInfo? = null

    private var danceLocalPath: String? = null

    /**
     * Created only in initView when a task exists, so every `?.` call on it does nothing
     * otherwise.
     */
    private var videoCutoutFragment: FrVideoCutout? = null

    /**
     * Lazy, so the path is fixed on first access. For requestId "abc" it is "abc_video_mask.mp4"
     * in the media dir, and that one file serves as the mask cache for the task.
     */
    private val videoMaskFile: File by lazy {
        File(
            AppDirs.mediaDir(),
            "${taskInfo?.requestId}_video_mask.mp4"
        )
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the title bar so it sits below the immersive status bar.
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

    override fun initView() {
        super.initView()
        binding.title.titleBackIv.setOnClickListener {
            finish()
        }

        binding.title.titleRightIv.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.icon_vip_simple)
        }


        if (taskInfo != null) {
            videoCutoutFragment = FrVideoCutout.newInstance(taskInfo!!.result)
            // commitNow attaches the fragment synchronously, so it is ready before any listener or
            // observer calls into it.
            supportFragmentManager.beginTransaction()
                .replace(R.id.framgentSourceVideo, videoCutoutFragment!!)
                .commitNowAllowingStateLoss()

            binding.clSourceMaterial.setSourceMaterialCheckListener {

                if (it == null) {
                    // With no item selected, selection falls back to position 1.
                    binding.clSourceMaterial.setSelect(1)
                } else {
                    // Mask and background are resolved independently for the same item.
                    checkVideoMask(it)
                    checkBackground(it)
                }
            }

            binding.clSourceMaterial.setAddLocalMaterialListener {
                LocalImagePicker.pick(this) { media ->
                    handleSelectImage(media)
                }
            }

            binding.tvSave.onClick {
                save()
            }

            // The right title icon uses the same render path as Save, but shares the file instead
            // of showing the dialog.
            binding.title.titleRightIv.onClick {
                save(true)
            }
        }
    }

    override fun obtainData(bundle: Bundle?): Boolean {
        // When a bundle is passed, only the bundle is read and the intent is ignored.
        danceLocalPath = if (bundle != null) {
            bundle.getString(DANCE_LOCAL_PATH)
        } else {
            intent.getStringExtra(DANCE_LOCAL_PATH)
        }
        taskInfo = if (bundle != null) {
            bundle.getSerializable(DANCE_LOCAL_TASK) as AiTaskInfo?
        } else {
            intent.getSerializableExtra(DANCE_LOCAL_TASK) as AiTaskInfo?
        }
        // Returns false when no task was found, and initView then skips all wiring.
        return taskInfo != null
    }

    override fun start() {
        // Both results arrive asynchronously through the observers in createObserver.
        mViewModel.getLocalMaterial()
        mViewModel.requestAllNetData()
    }

    override fun clearMaterialBg() {

    }

    override fun selectSourceMaterial(materialInfo: CameraFaceBean) {
    }

    override fun createObserver() {
        mViewModel.allMaterialDataState.observe(this) { resultState ->
            parseState(resultState, onSuccess = {
                group(it.typeList.toMutableList(), it.materialList.toMutableList())
            }, onError = {
                showError(it.errorMessage)
            })
        }

        mViewModel.cameraFaceResult.observe(this) { cameraFace ->
            ArrayList<ImageItem>().apply {
                add(ImageItem())
                addAll(cameraFace)
            }.let {
                binding.clSourceMaterial.setLocalMaterial(it)
            }
        }

        // Emits the mask path after an upload; this closes the loading shown in checkVideoMask.
        mViewModel.videoToMaskInfo.observe(this) {
            videoCutoutFragment?.setTopVideo(taskInfo!!.result, it)
            hideLoading()
        }

        mViewModel.materialBackGround.observe(this) {
            // Emits after downLoadBackground finishes, using the item's linkfile.
            videoCutoutFragment?.setBottomVideo(it.linkfile, true)
        }

        mViewModel.maskErrInfo.observe(this) {
            showError(it)
            hideLoading()
        }
    }

    /**
     * The item named 原图 shows the raw result with no mask and zoom off. Any other item turns zoom
     * on and reuses the mask file if present; otherwise it uploads and keeps loading visible until
     * videoToMaskInfo or maskErrInfo fires.
     */
    private fun checkVideoMask(it: ImageItem) {
        if (it.name == "原图") {
            videoCutoutFragment?.allowZoom = false
            videoCutoutFragment?.setTopVideo(taskInfo!!.result, "", true)
        } else {
            videoCutoutFragment?.allowZoom = true
            // Because the path depends only on requestId, a mask built once is reused by every
            // later selection for this task.
            if (videoMaskFile.exists()) {
                videoCutoutFragment?.setTopVideo(taskInfo!!.result, videoMaskFile.absolutePath, play = false)
            } else {
                showLoading("")
                mViewModel.upload(taskInfo!!, videoMaskFile)
            }
        }
    }

    private fun checkBackground(it: ImageItem) {
        // The 原图 entry clears both the background and the foreground layers.
        if (it.name == "原图") {
            videoCutoutFragment?.setBottomVideo(null)
            videoCutoutFragment?.setForeGround(null)
        } else {
            if (it.linkfile.isNotEmpty()) {
                // Cache name uses the item id plus the link's extension, for example id 7 with
                // ".../bg.mp4" gives "dance_background_7.mp4".
                val backgroundFile = File(
                    AppDirs.cacheDir(),
                    "dance_background_" + it.id + "." + FileUtils.getFileExtension(it.linkfile)
                )
                if (backgroundFile.exists()) {
                    videoCutoutFragment?.setBottomVideo(backgroundFile.absolutePath, true)
                } else if (!it.linkfile.startsWith("http")) {
                    videoCutoutFragment?.setBottomVideo(it.linkfile, true)
                } else {
                    mViewModel.downLoadBackground(it, backgroundFile)
                }
            } else {
                videoCutoutFragment?.setBottomVideo(null)
            }
        }
    }

    private fun group(typeList: MutableList<AIPhotoType>, materialList: MutableList<ImageItem>) {
        // If either list is empty, returns without updating the material view.
        if (typeList.isEmpty() || materialList.isEmpty()) return
        // The inserted 原图 entry takes the first type's id, so it lands at the head of the first
        // category.
        val coverUrl = typeList.first().id
        materialList.add(
            0,
            ImageItem(
                name = "原图",
                linkfile = taskInfo!!.result,
                type = coverUrl
            )
        )
        typeList.add(0, AIPhotoType(-1, name = "本地"))
        // Output follows typeList order, and items whose type matches no type id are dropped.
        // Types [3,5] with materials [x:5, y:3] become types [-1,3,5] and items [原图, y, x].
        val materialGroups = materialList.groupBy { it.type }
        val groupMaterialList = ArrayList<ImageItem>()
        typeList.forEach { type ->
            val items = materialGroups[type.id]
            if (!items.isNullOrEmpty()) {
                groupMaterialList.addAll(items)
            }
        }
        binding.clSourceMaterial.setMaterials(typeList, groupMaterialList)
    }

    private fun handleSelectImage(it: ArrayList<LocalMedia>) {
        lifecycleScope.launch {
            // Only the first picked media is used.
            val selectMedia = it[0]
            val isCompressed = selectMedia.isCompressed
            val filePath = selectMedia.availablePath
            val isCut = selectMedia.isCut
            // A content URI that was neither cropped nor compressed is resolved to a file.
            // Otherwise availablePath is taken as a file path, and a null file skips the rest.
            if (PictureMimeType.isContent(filePath) && !isCut && !isCompressed) {
                UriUtils.uri2File(Uri.parse(filePath))
            } else {
                File(filePath)
            }?.let { file ->
                val localPath = File(
                    IntentCopy.pickDir(),
                    System.currentTimeMillis()
                        .toString() + "." + FileUtils.getFileExtension(file.absolutePath)
                )
                val success = withContext(Dispatchers.IO) {
                    IntentCopy.copy2Internal(file, localPath)
                }
                withContext(Dispatchers.Main) {
                    if (success) {
                        val imageItem = ImageItem(
                            name = "本地上传",
                            linkfile = localPath.absolutePath,
                            localPath = localPath.absolutePath,
                        )
                        // Inserted at position 1, just after the leading blank entry.
                        binding.clSourceMaterial.addMaterial(1, imageItem)
                    }
                }
            }
        }
    }

    private fun save(share: Boolean = false) {
        // Nothing happens when permission is denied.
        PermissionHelper.request(this, listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { granted ->
            if (granted) {
                // Sharing shows a loading indicator with empty text.
                showLoading(if (share) "" else "保存中...")
                // The timestamp file name keeps each save distinct in the save dir.
                val saveFile = File(AppDirs.saveDir(), "${System.currentTimeMillis()}.mp4")
                videoCutoutFragment?.saveVideo(saveFile.absolutePath, object : FrVideoCutout.SaveCallback {
                    override fun onComplete() {
                        hideLoading()
                        if (share) {
                            shareFiles(saveFile)
                        } else {
                            showCommonSaveSuccess()
                        }
                    }

                    override fun onFailed() {
                        hideLoading()
                        showError(getString(R.string.str_video_save_fail))
                    }
                })
            }
        }
    }

    private fun shareFiles(file: File) {
        // Runs in lifecycleScope, so the share is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            ShareHelper.shareFiles(this@AIPhotoDanceEditUI, listOf(file))
        }
    }

    private fun showCommonSaveSuccess() {
        DialogConfirmDiy.DialogConfirmDiyBuilder()
            .withTitle(getString(R.string.str_saved_album))
            .withConfirmText(getString(R.string.str_i_see))
            .withOnConfirmClickListener {
                // Confirming the dialog closes the editor.
                finish()
            }
            .build()
            .show(supportFragmentManager, "DialogConfirmDiy")
    }
}
