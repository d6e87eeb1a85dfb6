/*
 * Entry screen for making an AI photo collection: it shows an auto-playing banner, a title image
 * picked by app language, and a start button that opens a bottom dialog offering an album pick or
 * a camera shot. Results come back through onActivityResult. Request 101 carries a picked
 * LocalMedia, which is resolved to a file and goes straight on. Request 102 checks the camera file
 * and asks the presenter to run face detection, and detectSuccess continues from there. Both paths
 * first store mImagePath, which toStart reads and passes as "key_image_path" to the gender
 * selection screen.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ai.contract.AiResultView
import app.core.AppConstants
import app.core.UserSession
import app.files.FileUtils2
import app.files.PermissionHelper
import app.files.ScreenUtils
import app.ui.requestImagePermission
import app.ui.setDelayClickListener
import aiface.AiFacePresenter3
import com.blankj.utilcode.util.UriUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ActivityAiPhotoCollectionBinding
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.PhotoAlbumBannerAdapter
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom
import java.io.File
import prefs.PreferenceStore

class AiPhotoCollectionActivity : BaseBindingActivity<ActivityAiPhotoCollectionBinding, AiFacePresenter3>(),
    AiResultView {

    /**
     * The default banner is one comma-joined string, so it goes through the same split as a value
     * read from the preference store.
     */
    companion object {
        // 默认轮播图
        const val defaultBanner =
            "http://cdn.media.example/media/default/2306/27/1687854585_7XrKhQFNm2.jpg," +
                    "http://cdn.media.example/media/default/2306/27/1687854535_ShYM8SMBey.jpg," +
                    "http://cdn.media.example/media/default/2306/27/1687854487_2ih2EwZYxS.jpg," +
                    "http://cdn.media.example/media/default/2306/27/1687854381_iFAFRpt5TJ.jpg"
    }

    /**
     * 选择图片类型弹出框
     */
    var dialogImageChooseBottom: DialogImageChooseBottom? = null
    /**
     * Target file for a camera capture. It is created just before the camera is requested and read
     * back in the 102 branch of onActivityResult. It stays null until a capture starts.
     */
    var mImgFile: File? = null
    /**
     * Image path handed to the next screen. Either result branch sets it before toStart or face
     * detection reads it.
     */
    var mImagePath: String? = null

    override fun getLayout(): Int {
        return 0
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    override fun inject() {
        presenter = AiFacePresenter3()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        binding.title.titleBackIv.setDelayClickListener {
            finish()
        }
        binding.title.titleRightTv.visibility = View.VISIBLE
        binding.title.titleRightTv.setTextColor(Color.parseColor("#ffffff"))
        binding.title.titleRightTv.text = getString(R.string.ai_my_photo_collection)
        binding.title.titleRightTv.setDelayClickListener {
            UserSession.startActivityNoBundle(this@AiPhotoCollectionActivity, AiPhotoCollectionListActivity::class.java, true)
        }
        initBVP()
        // Checks run top to bottom and the first match wins; any language not listed gets the
        // default title image.
        val imageResId = when {
            AppConstants.isChinese() -> R.drawable.ic_photo_album_title_zh
            AppConstants.isTraditionalChinese() -> R.drawable.ic_photo_album_title_tr
            AppConstants.isVietnamese() -> R.drawable.ic_photo_album_title_vi
            AppConstants.isSpanish() -> R.drawable.ic_photo_album_title_es
            AppConstants.isIndonesian() -> R.drawable.ic_photo_album_title_in
            else -> R.drawable.ic_photo_album_title
        }
        binding.mIvTitle.setImageResource(imageResId)

        binding.mTvStart.setDelayClickListener {
            showImageChooseDialog()
        }
    }

    private fun initBVP() {
        try {
            // The default applies both when the key is absent and, through the isEmpty check
            // below, when an empty string was stored. The default string splits into four URLs.
            var imageStr: String = PreferenceStore.getInstance().getString(
                "PHOTO_COLLECTION_BANNER",
                defaultBanner
            )
            if (imageStr.isEmpty()) {
                imageStr = defaultBanner
            }
            val resourceArray: List<String> = imageStr.split(",")
            binding.bannerView.apply {
                registerLifecycleObserver(lifecycle)
                setAdapter(PhotoAlbumBannerAdapter(this@AiPhotoCollectionActivity))
                setInterval(2000)
                setPageMargin(ScreenUtils.dp2px(0f))
                setScrollDuration(800)
                setAutoPlay(true)
                setPageStyle(0) //设置几个卡片样式
                create(resourceArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示选择图片弹出框
     */
    fun showImageChooseDialog() {
        // The dialog is created once and reused on later taps.
        if (dialogImageChooseBottom == null) {
            dialogImageChooseBottom = DialogImageChooseBottom.newInstance()
        }
        dialogImageChooseBottom!!.let {
            // If the fragment is still attached, it is removed before show so the same instance is
            // not added twice. commitAllowingStateLoss does not throw if the activity state was
            // already saved.
            if (it.isAdded) {
                val ft = supportFragmentManager.beginTransaction()
                ft.remove(it).commitAllowingStateLoss()
            }
            it.show(
                supportFragmentManager,
                DialogImageChooseBottom::class.java.simpleName
            )
            // The callback is set again on every call, replacing the previous one. The primary
            // option goes through the image permission request and the secondary option goes to
            // the camera.
            it.setmCallback(object : DialogImageChooseBottom.ChooseCallback {
                override fun onStart() {

                }

                override fun onPrimaryOption() {
                    requestImagePermission(this@AiPhotoCollectionActivity, this@AiPhotoCollectionActivity, true)
                }

                override fun onSecondaryOption() {
                    toTakePicture()
                }

                override fun dismissDialog() {

                }
            })
        }
    }


    /**
     * 拍照
     */
    private fun toTakePicture() {
        PermissionHelper.requestPermissions(this, Manifest.permission.CAMERA) { isGranted ->
            if (isGranted) {
                // The file name is the current time in milliseconds plus ".png" inside the camera
                // directory. For example, 1700000000000.png keeps repeated captures from
                // overwriting each other.
                mImgFile = File(FileUtils2.getCameraChangeFaceDir() + System.currentTimeMillis() + ".png");
                // Code 102 must match the camera branch in onActivityResult, which reads mImgFile
                // back.
                presenter!!.requestCameraPermission(mImgFile, 102)
            }
        }
    }

    /**
     * The detected path argument is ignored; toStart uses mImagePath, which the 102 branch set
     * before detection.
     */
    override fun detectSuccess(path: String?) {
        toStart()
    }

    override fun detectFail(message: String?) {
        message?.let { showError(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker or camera, are ignored for both
        // request codes.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {
                    val result: LocalMedia? = if (data?.hasExtra("key_result_media") == true) {
                        data.getParcelableExtra("key_result_media")
                    } else {
                        null
                    }
                    result?.let {
                        // A content URI that was neither cropped nor compressed is converted to a
                        // File through UriUtils, which can yield null. Any other availablePath is
                        // used directly as a file path.
                        val file = if (PictureMimeType.isContent(it.availablePath) && !it.isCut() && !it.isCompressed()) {
                            UriUtils.uri2File(Uri.parse(it.availablePath))
                        } else {
                            File(it.availablePath)
                        }
                        if (file == null) {
                            showError(App.instance.getString(R.string.str_no_exist_photo))
                            // return@let leaves only the lambda. let then yields Unit, not null,
                            // so the ?: run branch below does not also show its error.
                            return@let
                        }
                        mImagePath = file.path
                        toStart()
                    } ?: run {
                        showError(App.instance.getString(R.string.please_choose_valid_image))
                    }
                }
                102 -> {
                    // Only camera photos go through face detection; album picks skip it and call
                    // toStart directly.
                    if (FileUtils2.isFileExists(mImgFile)) {
                        mImgFile!!.path.let {
                            mImagePath = it
                            presenter?.detectFace(it)
                        }
                    } else {
                        showError(App.instance.getString(R.string.please_take_photo_again))
                    }
                }
            }
        }
    }

    /**
     * The bundle captures mImagePath at the moment of the call, so it must already be set by the
     * calling branch.
     */
    private fun toStart() {
        val bundle = Bundle().apply {
            putString("key_image_path", mImagePath)
        }
        UserSession.startActivityWithBundle(
            this@AiPhotoCollectionActivity,
            AiPhotoCollectionSelectGenderActivity::class.java,
            bundle,
            true
        )
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // ImmersionBar adjusts the top title view for the status bar height on this screen.
        ImmersionBar.setTitleBar(this, binding.title.topTitle)
    }

}
