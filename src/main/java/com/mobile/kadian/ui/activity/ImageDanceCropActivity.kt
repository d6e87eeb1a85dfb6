/*
 * Crops an image passed in through uCrop-style intent extras to a fixed aspect ratio, compresses
 * the crop with Luban and returns it to the caller. initView binds the gesture crop view and
 * overlay, reads the options and input/output URIs from the launch intent, starts loading the
 * image and adds a clickable view that blocks touches below the toolbar. Tapping done blocks
 * touches again, crops to the output file, then compressImage writes a timestamped JPEG and sets
 * it as RESULT_OK together with the original input path. Load, crop and compression failures set
 * result code 96 with the throwable under the error extra, then finish.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import app.files.TimestampUtil
import com.blankj.utilcode.util.UriUtils
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseActUI
import com.mobile.kadian.bean.AspectRatio
import com.mobile.kadian.databinding.ActivityDanceImageCropBinding
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.util.FileUtils
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import top.zibin.luban.OnNewCompressListener
import top.zibin.luban.Luban
import java.io.File

/**
 * Hosts the crop screen; its result intent carries the output URI extras that the uCrop launch
 * contract uses.
 */
class ImageDanceCropActivity : BaseActUI<ActivityDanceImageCropBinding>() {

    /**
     * Assigned in initView before any other method touches it, so every later method relies on
     * initView having run first.
     */
    private lateinit var mGestureCropImageView: GestureCropImageView
    private lateinit var mOverlayView: OverlayView
    /**
     * Replaced by the intent's array only when that array has exactly three entries.
     */
    private var mAllowedGestures = intArrayOf(1, 2, 3)
    /**
     * While clickable, this full-size view takes every touch in the crop container, so the image
     * cannot be moved or scaled.
     */
    private var mBlockingView: View? = null
    private var mCompressFormat = DEFAULT_COMPRESS_FORMAT
    private var mCompressQuality = DEFAULT_COMPRESS_QUALITY
    /**
     * Tracks loading state; each change is followed by supportInvalidateOptionsMenu so the options
     * menu is rebuilt.
     */
    private var mShowLoader = true

    private val mImageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {}
        override fun onScale(currentScale: Float) {}

        // Fades the crop view in and unblocks touches, unless the GIF/WebP flag is set and the
        // input's MIME type matches one of those formats.
        override fun onLoadComplete() {
            binding.ucrop.animate().alpha(1f).setDuration(300).setInterpolator(AccelerateInterpolator())
            if (mBlockingView != null) {
                mBlockingView!!.isClickable = false
            }
            if (intent.getBooleanExtra("com.yalantis.ucrop.ForbidCropGifWebp", false)) {
                val inputUri = intent.getParcelableExtra<Parcelable>("com.yalantis.ucrop.InputUri") as Uri?
                val mimeType = FileUtils.getMimeTypeFromMediaContentUri(
                    this@ImageDanceCropActivity,
                    inputUri
                )
                // GIF and WebP inputs stay blocked from cropping
                if (FileUtils.isGif(mimeType) || FileUtils.isWebp(mimeType)) {
                    if (mBlockingView != null) {
                        mBlockingView!!.isClickable = true
                    }
                }
            }
            mShowLoader = false
            supportInvalidateOptionsMenu()
        }

        // A load failure ends the screen at once with the error result.
        override fun onLoadFailure(e: Exception) {
            setResultError(e)
            finish()
        }
    }

    companion object {
        private val DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
        const val DEFAULT_COMPRESS_QUALITY = 90
    }

    /**
     * Creates the blocker once and reuses it, but adds it to the container on every call; initView
     * is the only caller.
     */
    private fun addBlockingView() {
        if (mBlockingView == null) {
            mBlockingView = View(this)
            val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            lp.addRule(RelativeLayout.BELOW, R.id.toolbar)
            mBlockingView!!.layoutParams = lp
            mBlockingView!!.isClickable = true
        }

        val container = findViewById<RelativeLayout>(com.mobile.kadian.R.id.ucrop_photobox)
        container.addView(mBlockingView)
    }

    /**
     * The cropped file is compressed, and only the compressed copy is returned; files under
     * Luban's 100 KB ignoreBy threshold are not recompressed.
     */
    private fun compressImage(uri: Uri) {
        Luban.with(this)
            .load(uri)
            .ignoreBy(100)
            .setRenameListener { path ->
                path.lastIndexOf(".")
                // The compressed output is always named as a timestamped JPEG
                TimestampUtil.appendTimestamp("CMP_") + ".jpg"
            }
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                // With a null file the loader is hidden, but no result is set and the activity
                // stays open.
                override fun onSuccess(s: String?, file: File?) {
                    hideLoading()
                    if (file != null) {
                        setResultUri(UriUtils.file2Uri(file));
                        finish()
                    }
                }

                override fun onError(
                    s: String?,
                    e: Throwable?
                ) {
                    hideLoading()
                    setResultError(e);
                    finish()
                }

            }).launch()
    }

    /**
     * Touches are blocked before the crop starts, so the frame cannot change while the bitmap is
     * written with the chosen format and quality.
     */
    private fun cropAndSaveImage() {
        mBlockingView!!.isClickable = true
        mShowLoader = true
        supportInvalidateOptionsMenu()
        mGestureCropImageView.cropAndSaveImage(
            mCompressFormat,
            mCompressQuality,
            object : BitmapCropCallback {

                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    // The crop's own output URI is not returned; it only feeds compression.
                    compressImage(resultUri)
                }

                override fun onCropFailure(t: Throwable) {
                    hideLoading()
                    setResultError(t)
                    finish()
                }
            }
        )
    }

    /**
     * Reads every option extra, falling back to a default for each one that is absent, and applies
     * the values to the crop view and overlay.
     */
    private fun processOptions(intent: Intent) {
        // Bitmap compression options
        val compressionFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")
        var compressionFormat: Bitmap.CompressFormat? = null
        if (!TextUtils.isEmpty(compressionFormatName)) {
            // The extra holds an enum constant name, for example "PNG" maps to
            // Bitmap.CompressFormat.PNG; an empty or missing name falls through to the uCrop
            // default below.
            compressionFormat = Bitmap.CompressFormat.valueOf(compressionFormatName!!)
        }
        mCompressFormat = compressionFormat ?: UCropActivity.DEFAULT_COMPRESS_FORMAT
        mCompressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90)
        val allowedGestures = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures")
        // Any other length, or a missing array, keeps the default gestures of 1, 2 and 3.
        if (allowedGestures != null && allowedGestures.size == 3) {
            mAllowedGestures = allowedGestures
        }

        // Crop image view options
        mGestureCropImageView.setMaxBitmapSize(
            intent.getIntExtra(
                "com.yalantis.ucrop.MaxBitmapSize",
                0
            )
        )
        mGestureCropImageView.setMaxScaleMultiplier(
            intent.getFloatExtra(
                "com.yalantis.ucrop.MaxScaleMultiplier",
                10f
            )
        )
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(
            intent.getIntExtra(
                "com.yalantis.ucrop.ImageToCropBoundsAnimDuration",
                500
            ).toLong()
        )

        // Overlay view options
        mOverlayView.setDragSmoothToCenter(
            intent.getBooleanExtra(
                "com.yalantis.ucrop.DragSmoothToCenter",
                false
            )
        )
        mOverlayView.setDimmedColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.DimmedLayerColor",
                resources.getColor(com.mobile.kadian.R.color.ucrop_color_default_dimmed)
            )
        )
        mOverlayView.setCircleStrokeColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.CircleStrokeColor",
                resources.getColor(com.mobile.kadian.R.color.ucrop_color_default_dimmed)
            )
        )
        mOverlayView.setCircleDimmedLayer(
            intent.getBooleanExtra(
                "com.yalantis.ucrop.CircleDimmedLayer",
                false
            )
        )
        mOverlayView.setShowCropFrame(
            intent.getBooleanExtra(
                "com.yalantis.ucrop.ShowCropFrame",
                true
            )
        )
        mOverlayView.setCropFrameColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameColor",
                resources.getColor(com.mobile.kadian.R.color.ucrop_color_default_crop_frame)
            )
        )
        mOverlayView.setCropFrameStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                resources.getDimensionPixelSize(com.mobile.kadian.R.dimen.ucrop_default_crop_frame_stoke_width)
            )
        )
        mOverlayView.setShowCropGrid(
            intent.getBooleanExtra(
                "com.yalantis.ucrop.ShowCropGrid",
                false
            )
        )
        mOverlayView.setCropGridRowCount(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridRowCount",
                2
            )
        )
        mOverlayView.setCropGridColumnCount(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridColumnCount",
                2
            )
        )
        mOverlayView.setCropGridColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridColor",
                resources.getColor(com.mobile.kadian.R.color.ucrop_color_default_crop_grid)
            )
        )
        mOverlayView.setCropGridStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropGridStrokeWidth",
                resources.getDimensionPixelSize(com.mobile.kadian.R.dimen.ucrop_default_crop_grid_stoke_width)
            )
        )
        mOverlayView.setDimmedStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CircleStrokeWidth",
                resources.getDimensionPixelSize(com.mobile.kadian.R.dimen.ucrop_default_crop_grid_stoke_width)
            )
        )

        // Setting default cropRatio
        val aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", -1f)
        val aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", -1f)
        val aspectRationSelectedByDefault = intent.getIntExtra(
            "com.yalantis.ucrop.AspectRatioSelectedByDefault",
            0
        )
        val aspectRatioList =
            intent.getParcelableArrayListExtra<AspectRatio>("com.yalantis.ucrop.AspectRatioOptions")
        // Explicit X and Y values win over the list; for example X=9, Y=16 gives 0.5625, while
        // X=0, Y=0 gives 0/0 = NaN, which becomes 0f.
        if (aspectRatioX >= 0 && aspectRatioY >= 0) {
            val targetAspectRatio = aspectRatioX / aspectRatioY
            mGestureCropImageView.setTargetAspectRatio(if (java.lang.Float.isNaN(targetAspectRatio)) 0f else targetAspectRatio)
        } else if (aspectRatioList != null && aspectRationSelectedByDefault < aspectRatioList.size) {
            val targetAspectRatio =
                aspectRatioList[aspectRationSelectedByDefault].aspectRatioX / aspectRatioList[aspectRationSelectedByDefault].aspectRatioY
            mGestureCropImageView.setTargetAspectRatio(if (java.lang.Float.isNaN(targetAspectRatio)) 0f else targetAspectRatio)
        } else {
            // With no usable ratio from the intent, the frame stays at 9:16, the same ratio
            // setupAspectRatioWidget sets.
            mGestureCropImageView.setTargetAspectRatio(9f / 16f)
        }

        // Result bitmap max size options
        val maxSizeX =  intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0)
        // Both limits must be positive; a single limit on its own is ignored.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX)
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY)
        }
    }

    /**
     * processOptions runs before the URI check, so options are applied even when the screen is
     * about to finish with an error.
     */
    private fun setImageData(intent: Intent) {
        val inputUri = intent.getParcelableExtra<Parcelable>("com.yalantis.ucrop.InputUri") as Uri?
        val outputUri = intent.getParcelableExtra<Parcelable>("com.yalantis.ucrop.OutputUri") as Uri?
        processOptions(intent)
        if (inputUri != null && outputUri != null) {
            try {
                val outputFile = FileUtils.replaceOutputUri(
                    this, true,
                    inputUri, outputUri
                )
                // Load success or failure is reported through mImageListener, which unblocks
                // touches or finishes with an error.
                mGestureCropImageView.setImageUri(inputUri, outputFile, true)
            } catch (e: Exception) {
                setResultError(e)
                finish()
            }
        } else {
            // Missing input or output URIs are reported as a NullPointerException carrying a
            // localized message.
            setResultError(NullPointerException(getString(com.mobile.kadian.R.string.ucrop_error_input_data_is_absent)))
            finish()
        }
    }


    override fun start() {}

    /**
     * Every failure path here uses result code 96 with the throwable under the uCrop error key.
     */
    private fun setResultError(throwable: Throwable?) {
        setResult(96, Intent().putExtra("com.yalantis.ucrop.Error", throwable))
    }

    /**
     * The input URI is read again from the launch intent, so the caller gets the original input
     * path next to the compressed output.
     */
    private fun setResultUri(uri: Uri?) {
        val inputUri = intent.getParcelableExtra<Parcelable>("com.yalantis.ucrop.InputUri") as Uri?
        val path = FileUtils.getInputPath(inputUri)
        setResult(
            RESULT_OK, Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", uri)
                .putExtra("com.yalantis.ucrop.CropInputOriginal",path)
        )
    }

    /**
     * Turns freestyle cropping off with mode 0, so the overlay frame cannot be resized by hand.
     */
    private fun setupAspectRatioWidget() {
        // Freestyle cropping off, fixed 9:16 frame
        mOverlayView.setFreestyleCropMode(0)
        mGestureCropImageView.targetAspectRatio = 9f/16f
        // Re-fits the image so it covers the new 9:16 crop bounds.
        mGestureCropImageView.setImageToWrapCropBounds()
    }

    override fun initData() {
        super.initData()
        // Back finishes without calling setResult, so the caller sees Android's default cancelled
        // result.
        binding.ivBack.setOnClickListener{
            finish()
        }

        // The loader shown here is hidden again by the crop failure, compression success and
        // compression error callbacks.
        binding.tvDone.setOnClickListener{
            showLoading()
            cropAndSaveImage()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Offsets the toolbar for the status bar height, so it does not sit under the immersive
        // status bar.
        ImmersionBar.setTitleBar(this, binding.toolbar)
    }

    /**
     * The order matters: views must be bound before options are applied, and the listener must be
     * set before loading starts so the load callbacks are received.
     */
    override fun initView() {
        mGestureCropImageView = binding.ucrop.cropImageView
        mOverlayView = binding.ucrop.overlayView
        mGestureCropImageView.setTransformImageListener(mImageListener)
        // Must run before setImageData: processOptions then always calls setTargetAspectRatio, so
        // the 9:16 set here is replaced by the ratio from the intent, and kept when none is given.
        setupAspectRatioWidget()
        val intent = intent
        setImageData(intent)
        // The blocker is added after the load has been started, and its clickable state is then
        // driven by the load callbacks and cropAndSaveImage.
        addBlockingView()
    }
}
