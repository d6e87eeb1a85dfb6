/*
 * Runs a single-image picker. After read permission is granted, PictureSelector loads the device's
 * image albums. The first album fills a four-column grid, and the title-bar popup lists every
 * album so the user can switch between them. Tapping an image returns its LocalMedia under
 * RESULT_IMAGE with RESULT_OK. When needHasFace is set, the image must first pass face detection,
 * otherwise a failure dialog is shown. needHasFace comes from the launching intent or the
 * saved-state bundle.
 */
package com.mobile.kadian.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnRecyclerViewPreloadMoreListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.luck.picture.lib.utils.AnimUtils
import com.luck.picture.lib.widget.TitleBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmActivity
import com.mobile.kadian.databinding.ActivityImageSelectorBinding
import com.mobile.kadian.ui.adapter.MediaAdapter
import com.mobile.kadian.ui.dialog.DialogCheckFaceFiled
import com.mobile.kadian.ui.viewmodel.ImageSelectViewModel
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import widget.AlbumListPopWindow
import app.ui.setupRecyclerView
import logging.Logger
import app.files.ClickFrequencyChecker
import app.files.FaceDetectorHelper
import app.files.ImageEngine2
import app.files.PermissionHelper2
import java.io.File

class ImageSelectUI : BaseVmActivity<ActivityImageSelectorBinding, ImageSelectViewModel>(),
    OnRecyclerViewPreloadMoreListener,
    OnItemClickListener {

    private val currentPosition = -1
    private lateinit var albumListPopWindow: AlbumListPopWindow
    /**
     * Stays null until the first album has loaded. The album listener compares bucket ids against
     * it to decide whether to reload the grid, and showDataNull checks it to decide whether the
     * empty hint may appear.
     */
    private var currentLocalMediaFolder: LocalMediaFolder? = null
    private val imageEngine = ImageEngine2.createGlideEngine()
    private val mediaAdapter = MediaAdapter(imageEngine)

    /**
     * Restored in obtainData and saved in onSaveInstanceState, so a recreated activity keeps the
     * face requirement.
     */
    private var needHasFace = false

    companion object{
        /**
         * Used as the key both in the launching intent and in the saved-state bundle.
         */
        const val REQUEST_NEED_HAS_FACE = "key_need_has_face"
        const val RESULT_IMAGE = "key_result_media"
    }

    private fun addAlbumPopWindowAction() {
        // The title always follows the tapped album. The grid is reloaded and scrolled to the top
        // only when the bucket id differs, so picking the shown album again just closes the popup.
        albumListPopWindow.setOnAlbumSelectedListener { _, folder ->
            binding.titleBar.setTitle(folder.folderName)
            // 先判断是否切换了目录
            val lastBucketId = currentLocalMediaFolder?.bucketId
            if (lastBucketId != folder.bucketId) {
                // currentLocalMediaFolder is updated only after this call, so any showDataNull
                // check made here sees the previously shown folder.
                setAdapterData(folder.data)
                binding.mRecycler.smoothScrollToPosition(0)
            }
            currentLocalMediaFolder = folder
            albumListPopWindow.dismiss()
        }
    }

    private fun beginLoadData() {
        // Loads images only, leaves out BMP, GIF and WebP, passes a minimum file size of 2, and
        // turns paging off so each album's whole list arrives at once.
        PictureSelector.create(this@ImageSelectUI)
            .dataSource(SelectMimeType.ofImage())
            .isPageStrategy(false)
            .isBmp(false)
            .isGif(false)
            .isWebp(false)
            .setFilterMinFileSize(2)
            .obtainAlbumData { list ->
                if (list.isNotEmpty()) {
                    // The first folder returned is the one shown initially.
                    val localMediaFolder = list[0]
                    // 更新当前专辑
                    currentLocalMediaFolder = localMediaFolder
                    binding.titleBar.setTitle(localMediaFolder.folderName)
                    mediaAdapter.setList(localMediaFolder.data)
                } else {
                    // On an empty result currentLocalMediaFolder is still null, so showDataNull
                    // shows the hint.
                    showDataNull()
                }
                // The popup gets the list even when it is empty.
                albumListPopWindow.setAlbumData(list)
            }
    }

    private fun detectFail(msg:String) {
        DialogCheckFaceFiled.newInstance(msg).show(supportFragmentManager, "dialog_check_face_failed")
    }

    private fun hideDataNull() {
        if (binding.tvDataEmpty.visibility == View.VISIBLE) {
            binding.tvDataEmpty.visibility = View.GONE
        }
    }

    private fun initAlbumListPopWindow() {
        // Built in initView before any load starts, because the load callback and the title-bar
        // handlers use this lateinit field.
        albumListPopWindow = AlbumListPopWindow.buildPopWindow(this, imageEngine)
        albumListPopWindow.setAlbumPopWindowListener(object : AlbumListPopWindow.AlbumPopWindowListener {
            override fun onDismissPopupWindow() {
                AnimUtils.rotateArrow(binding.titleBar.imageArrow, false)
            }

            override fun onShowPopupWindow() {
                AnimUtils.rotateArrow(binding.titleBar.imageArrow, true)
            }
        })
        addAlbumPopWindowAction()
    }

    private fun initTitleBar(binding: ActivityImageSelectorBinding) {
        binding.titleBar.setTitleBarStyle()

        binding.titleBar.titleCancelView.apply {
            visibility = View.GONE
        }

        binding.titleBar.setOnTitleBarListener(object : TitleBar.OnTitleBarListener() {
            override fun onBackPressed() {
                // Back first closes an open album popup, and only closes the activity when no
                // popup is showing.
                if (albumListPopWindow.isShowing()) {
                    albumListPopWindow.dismiss()
                } else {
                    finish()
                }
            }

            override fun onTitleDoubleClick() {

            }

            override fun onShowAlbumPopWindow(anchorView: View) {
                albumListPopWindow.showAsDropDown(anchorView)
            }
        })
    }

    private fun onResultImage(media: LocalMedia) {
        val intent = Intent()
        // The caller reads the chosen media back from the result intent under RESULT_IMAGE.
        intent.putExtra(RESULT_IMAGE, media)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    // 恢复RecyclerView位置
    private fun recoveryRecyclerPosition() {
        if (currentPosition > 0) {
            binding.mRecycler.post {
                binding.mRecycler.scrollToPosition(currentPosition)
                binding.mRecycler.setLastVisiblePosition(currentPosition)
            }
        }
    }

    private fun requestLoadData() {
        // If the permission is already held, loading starts at once. Otherwise it is requested,
        // and loading runs on grant while a denial shows the empty hint.
        if (PermissionHelper2.hasMediaPermission(SelectMimeType.ofImage(), this)) {
            beginLoadData()
        } else {
            val readPermissionArray =
                PermissionConfig.getReadPermissionArray(this, SelectMimeType.ofImage())
            Logger.d("requestLoadData")
            PermissionHelper2.getInstance().requestPermissions(this, readPermissionArray,
                object : PermissionResultCallback {
                    override fun onGranted() {
                        beginLoadData()
                    }

                    override fun onDenied() {
                        showDataNull()
                    }
                })
        }
    }

    private fun setAdapterData(result: ArrayList<LocalMedia>?) {
        // A null or empty list only triggers showDataNull. The adapter is not given the empty
        // list.
        if (result == null || result.isEmpty()) {
            showDataNull()
        } else {
            hideDataNull()
            mediaAdapter.setList(result)
        }
    }

    /**
     * Shows the empty-data hint
     *
     */
    private fun showDataNull() {
        val folder = currentLocalMediaFolder
        // The hint appears only when no folder is known yet or the folder's bucketId is -1. For
        // example, a folder with bucketId 5 shows no hint.
        if (folder == null || folder.bucketId == -1L) {
            if (binding.tvDataEmpty.visibility == View.GONE) {
                binding.tvDataEmpty.visibility = View.VISIBLE
            }
            val drawable = R.drawable.ic_empty_data
            binding.tvDataEmpty.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawable, 0, 0)
            val string = getString(com.luck.picture.lib.R.string.ps_empty)
            binding.tvDataEmpty.text = string
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
    }

    /**
     * Sets up the title bar, then the popup, then the grid with 1dp spacing and the click
     * listener, and only then requests data.
     */
    override fun initView() {
        super.initView()
        initTitleBar(binding)
        initAlbumListPopWindow()
        binding.mRecycler.apply {
            setupRecyclerView(GridLayoutManager(this@ImageSelectUI, 4), mediaAdapter)
                .addItemDecoration(GridSpaceItemDecoration(SizeUtils.dp2px(1f)))
        }
        mediaAdapter.setOnItemClickListener(this)
        requestLoadData()
    }


    override fun createObserver() {

    }

    override fun obtainData(bundle: Bundle?): Boolean {
        // With no saved state the value comes from the intent extra, and after recreation from the
        // bundle. Both default to false.
        needHasFace = if (bundle == null) {
            intent.getBooleanExtra(REQUEST_NEED_HAS_FACE, false)
        } else {
            bundle.getBoolean(REQUEST_NEED_HAS_FACE, false)
        }
        return super.obtainData(bundle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(REQUEST_NEED_HAS_FACE, needHasFace)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the selector's shared provider singleton when this screen goes away.
        SelectorProviders.getInstance().destroy()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //检测点击频率
        if (!ClickFrequencyChecker.isAllowed()) {
            showError(getString(R.string.commom_click_quick_tip))
            return
        }
        val media = mediaAdapter.data[position] as LocalMedia
        if (needHasFace) {
            // A content URI that has not been cropped or compressed is turned into a File through
            // UriUtils. If that conversion yields null, the tap is dropped without feedback. Any
            // other availablePath is used directly as a file path.
            val srcFile: File = if (PictureMimeType.isContent(media.availablePath) && !media.isCut && !media.isCompressed) {
                UriUtils.uri2File(Uri.parse(media.availablePath)) ?: return
            } else {
                File(media.availablePath)
            }
            // A true flag returns the image. False or null shows the no-face dialog. The lambda
            // hands false back to the detector.
            FaceDetectorHelper.INSTANCE.detectFaces(srcFile.path) { detectFlag ->
                if(detectFlag == true){
                    onResultImage(media)
                }else{
                    detectFail(getString(R.string.image_no_has_face))
                }
                return@detectFaces false
            }
        } else {
            onResultImage(media)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the grant results to the inherited callback through PermissionHelper2, then
        // clears it so a later result cannot reach the same callback again.
        if (mPermissionResultCallback != null) {
            PermissionHelper2.getInstance().onRequestPermissionsResult(this, permissions, grantResults, mPermissionResultCallback)
            mPermissionResultCallback = null
        }
    }

    /**
     * Nothing to load here, because paging is turned off in beginLoadData.
     */
    override fun onRecyclerViewPreloadMore() {

    }

    override fun start() {

    }
}
