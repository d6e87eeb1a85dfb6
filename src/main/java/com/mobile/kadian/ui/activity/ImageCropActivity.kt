/*
 * A crop screen that loads the image named by the intent's input URI into a gesture crop view and
 * lets the user pick a target aspect ratio from a horizontal list. The intent configures output
 * format, overlay styling, gestures and size limits. On Done, the image is cropped and saved, then
 * compressed with Luban until the result is under 5 MB, then handed to the presenter for upload; a
 * successful upload opens the template preview and closes this screen. onViewCreated must bind the
 * crop and overlay views before the other setup runs. Load, crop and compression failures store
 * the throwable as the result and finish.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils as BlankjFileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.App
import com.mobile.kadian.bean.AspectRatio
import com.mobile.kadian.databinding.ActivityImageCropBinding
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.util.FileUtils
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import java.io.File
import aiface.CosUploadPresenter
import app.ai.contract.ContextView
import ki.AnalyticsEvent
import app.files.TimestampUtil
import app.files.UmEventTracker
import logging.Logger

class ImageCropActivity : BaseBindingActivity<ActivityImageCropBinding, CosUploadPresenter>(), ContextView {

    companion object {
        /**
         * Starting value of mCompressFormat; processOptions always overwrites it with the intent's
         * format or uCrop's own default.
         */
        private val DEFAULT_COMPRESS_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        private const val CROPRESULTPATH = "crop_result_path"
    }

    /**
     * A full-screen view placed below the toolbar; while clickable it consumes touches meant for
     * the crop view. It is clickable from creation until the image loads, and again once cropping
     * starts.
     */
    private var mBlockingView: View? = null
    private var mControlsTransition: Transition? = null
    private lateinit var mGestureCropImageView: GestureCropImageView
    private lateinit var mOverlayView: OverlayView
    private var mLayoutAspectRatio: ViewGroup? = null

    /**
     * True while loading or cropping; each change is followed by supportInvalidateOptionsMenu so
     * the options menu is rebuilt against the new value.
     */
    private var mShowLoader = true

    private val mCropAspectRatioViews: MutableList<ViewGroup> = ArrayList()
    private var mCompressFormat = DEFAULT_COMPRESS_FORMAT
    /**
     * Only a starting value: processOptions replaces it with the intent extra or uCrop's default
     * quality.
     */
    private var mCompressQuality = 90
    /**
     * One gesture mode per tab index, read by setAllowedGestures. processOptions replaces it only
     * with a three-element array, so indexes 0 to 2 stay valid.
     */
    private var mAllowedGestures = intArrayOf(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL)
    /**
     * Receives load events from the crop view started by setImageData. Rotate and scale events are
     * ignored.
     */
    private val mImageListener: TransformImageView.TransformImageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {}
        override fun onScale(currentScale: Float) {}
        // Fades the crop widget in over 300 ms and lifts the touch block now that the image is
        // ready.
        override fun onLoadComplete() {
            binding.ucrop
                .animate()
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
            mBlockingView?.isClickable = false
            // With this flag set, a GIF or WebP input keeps the block clickable, so the image
            // stays on screen but cannot be manipulated.
            val forbidCropGifWebp = intent.getBooleanExtra("com.yalantis.ucrop.ForbidCropGifWebp", false)
            if (forbidCropGifWebp) {
                val inputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
                val mimeType = FileUtils.getMimeTypeFromMediaContentUri(this@ImageCropActivity, inputUri)
                if (FileUtils.isGif(mimeType) || FileUtils.isWebp(mimeType)) {
                    mBlockingView?.isClickable = true
                }
            }
            mShowLoader = false
            supportInvalidateOptionsMenu()
        }

        // A load failure ends the screen with the error stored as the result.
        override fun onLoadFailure(e: Exception) {
            setResultError(e)
            finish()
        }
    }


    /**
     * Fills the ratio list and wires taps to the crop view. It runs before setImageData, so a tap
     * can only arrive after the fields it uses are bound.
     */
    private fun setupAspectRatioWidget(intent: Intent) {
        val selectedByDefault: Int = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
        var aspectRatioList = intent.getParcelableArrayListExtra<AspectRatio>("com.yalantis.ucrop.AspectRatioOptions")

        // A missing or empty option list falls back to seven built-in entries, with the "original"
        // entry preselected.
        if (aspectRatioList == null || aspectRatioList.isEmpty()) {
            aspectRatioList = ArrayList()
            aspectRatioList.add(AspectRatio(getString(com.mobile.kadian.R.string.ucrop_label_original), 0f, 0f, true))
            aspectRatioList.add(AspectRatio(getString(com.mobile.kadian.R.string.ucrop_label_custom), 0f, 0f, false))
            aspectRatioList.add(AspectRatio("1:1", 1f, 1f, false))
            aspectRatioList.add(AspectRatio("3:4", 3f, 4f, false))
            aspectRatioList.add(AspectRatio("9:16", 9f, 16f, false))

            aspectRatioList.add(AspectRatio("3:2", 3f, 2f, false))
            aspectRatioList.add(AspectRatio("16:9", 16f, 9f, false))
        }
        val ratioRecyclerView = findViewById<RecyclerView>(com.mobile.kadian.R.id.rv_aspect_ration)
        ratioRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        ratioRecyclerView.adapter = object : BaseQuickAdapter<AspectRatio, BaseViewHolder>(
            com.mobile.kadian.R.layout.item_ucrop_ratio, aspectRatioList
        ) {
            // A selected item gets the highlight background; the others get resource 0, which
            // clears any background left on a recycled view.
            override fun convert(holder: BaseViewHolder, item: AspectRatio) {
                val tvView = holder.getView<TextView>(com.mobile.kadian.R.id.tv_view)
                tvView.setBackgroundResource(
                    if ((item).isSelect) com.mobile.kadian.R.drawable.shape_10_0062ff_r40 else 0
                )
                tvView.text = item.aspectRatioTitle
                tvView.setOnClickListener{
                    // Keeps a single selection: every item is cleared, the tapped one is marked,
                    // and the whole list is redrawn.
                    data.forEach { it.isSelect = false }
                    (item).isSelect = true
                    notifyDataSetChanged()

                    val position = getItemPosition(item)
                    // Index 1 switches the overlay to freestyle mode 2 and leaves the ratio alone;
                    // in the built-in list this is the custom entry. Any other index fixes the
                    // ratio to X/Y, e.g. "3:4" gives 0.75. A zero in either part, as in the
                    // original entry, falls back to the source image's ratio.
                    if (position == 1) {
                        mOverlayView.setFreestyleCropMode(2)
                    } else {
                        mOverlayView.setFreestyleCropMode(0)
                        mGestureCropImageView.targetAspectRatio = (if (item.aspectRatioX == 0f || item.aspectRatioY == 0f) CropImageView.SOURCE_IMAGE_ASPECT_RATIO else item.aspectRatioX / item.aspectRatioY)
                        // Refits the image so it covers the crop bounds after the ratio changes.
                        mGestureCropImageView.setImageToWrapCropBounds()
                    }
                }

            }


        }
    }

    /**
     * processOptions runs first so format, limits and ratio are set before loading begins. The
     * load is asynchronous; completion or failure arrives through mImageListener.
     */
    private fun setImageData(intent: Intent) {
        val inputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        val outputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        processOptions(intent)
        if (inputUri != null && outputUri != null) {
            try {
                val imageUri = FileUtils.replaceOutputUri(this, true, inputUri, outputUri)
                mGestureCropImageView.setImageUri(inputUri, imageUri, true)
            } catch (e: Exception) {
                setResultError(e)
                finish()
            }
        } else {
            // A missing input or output URI ends the screen at once with a NullPointerException as
            // the error.
            setResultError(NullPointerException(getString(com.mobile.kadian.R.string.ucrop_error_input_data_is_absent)))
            finish()
        }
    }

    /**
     * Files at or below Luban's 100 KB threshold are left uncompressed. The rename listener names
     * each output from a "CMP_" timestamp with a .jpg suffix.
     */
    private fun compressImage(uri: Uri) {
        top.zibin.luban.Luban.with(this).load(uri).ignoreBy(100).setRenameListener { filePath ->
            filePath.lastIndexOf(".")
            TimestampUtil.appendTimestamp("CMP_") + ".jpg"
        }.setCompressListener(object : top.zibin.luban.OnNewCompressListener {
            override fun onStart() {}
            override fun onSuccess(s: String, file: File) {
                Logger.d("fileLength:" + BlankjFileUtils.getLength(file))
                // An exception in the check or upload is only printed. No result is set and the
                // screen stays open.
                try {
                    if (BlankjFileUtils.isFileExists(file) && low5MB(file)) {
                        // The output is uploaded only when both checks pass (BlankjFileUtils.isFileExists and low5MB); low5MB requires
                        // BlankjFileUtils.getLength(file) below 5*1024*1024 = 5,242,880. Otherwise the produced file
                        // goes back through compressImage, repeating until both checks pass.
                        val fileLength = file.length()
                        val imagePath = file.path
                        // Upload goes to the presenter with the byte count and a one-path list.
                        // Its outcome comes back through templateAddSuccess.
                        presenter?.uploadFiles(fileLength, listOf(imagePath),"1")
                    } else {
                        Logger.d("fileLength1:" + BlankjFileUtils.getLength(file))
                        compressImage(UriUtils.file2Uri(file))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A Luban failure ends the screen with the throwable as its error.
            override fun onError(s: String, throwable: Throwable) {
                setResultError(throwable)
                finish()
            }
        }).launch()
    }

    /**
     * The comparison is strict, so a file of exactly 5,242,880 bytes counts as too large.
     */
    private fun low5MB(file: File): Boolean {
        return BlankjFileUtils.getLength(file) < 5*1024*1024
    }


    /**
     * Blocks touches and marks the loader before the asynchronous crop, so the image cannot change
     * while it is written.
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
                    // The cropped file goes straight to compression; the offsets and size passed
                    // here are not kept.
                    compressImage(resultUri)

                }

                override fun onCropFailure(t: Throwable) {
                    setResultError(t)
                    finish()
                }
            })
    }

    /**
     * Reads every crop setting from the intent, falling back to defaults when an extra is missing.
     * A non-empty format name must match a Bitmap.CompressFormat constant, such as "PNG".
     */
    private fun processOptions(intent: Intent) {
        val compressFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName")
        val format = if (TextUtils.isEmpty(compressFormatName)) null else Bitmap.CompressFormat.valueOf(
            compressFormatName!!
        )
        mCompressFormat = format ?: UCropActivity.DEFAULT_COMPRESS_FORMAT
        mCompressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", UCropActivity.DEFAULT_COMPRESS_QUALITY)
        val allowedGestures = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures")
        // Arrays of any other length are ignored and the current gestures stay.
        if (allowedGestures != null && allowedGestures.size == 3) {
            mAllowedGestures = allowedGestures
        }
        mGestureCropImageView.maxBitmapSize = intent.getIntExtra(
            "com.yalantis.ucrop.MaxBitmapSize",
            CropImageView.DEFAULT_MAX_BITMAP_SIZE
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
        mOverlayView.setDragSmoothToCenter(intent.getBooleanExtra("com.yalantis.ucrop.DragSmoothToCenter", false))
        // The dimmed color is also the default circle stroke color.
        mOverlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", resources.getColor(com.mobile.kadian.R.color.ucrop_color_default_dimmed)))
        mOverlayView.setCircleStrokeColor(intent.getIntExtra("com.yalantis.ucrop.CircleStrokeColor", resources.getColor(com.mobile.kadian.R.color.ucrop_color_default_dimmed)))
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false))
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true))
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", resources.getColor(com.mobile.kadian.R.color.ucrop_color_default_crop_frame)))
        mOverlayView.setCropFrameStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                resources.getDimensionPixelSize(com.mobile.kadian.R.dimen.ucrop_default_crop_frame_stoke_width)
            )
        )
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", false))
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2))
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2))
        mOverlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", resources.getColor(com.mobile.kadian.R.color.ucrop_color_default_crop_grid)))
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

        // Aspect ratio options
        val aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", -1f)
        val aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", -1f)
        val aspectRatioSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
        val aspectRatioList = intent.getParcelableArrayListExtra<AspectRatio>("com.yalantis.ucrop.AspectRatioOptions")
        // A negative X or Y (both default to -1) means no fixed ratio was passed. The ratio then
        // comes from the option list at the default index, or from the source image if the list is
        // missing or the index is out of range.
        val isCustomRatio = (aspectRatioX < 0 || aspectRatioY < 0)
        if (isCustomRatio) {
            if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size) {
                val ratio = aspectRatioList[aspectRatioSelectedByDefault].aspectRatioX / aspectRatioList[aspectRatioSelectedByDefault]. aspectRatioY
                // 0/0 gives NaN, which maps to the source ratio. A 16:9 entry gives about 1.78.
                mGestureCropImageView.targetAspectRatio = if (!ratio.isNaN()) ratio else CropImageView.SOURCE_IMAGE_ASPECT_RATIO
            } else {
                mGestureCropImageView.targetAspectRatio = CropImageView.SOURCE_IMAGE_ASPECT_RATIO
            }
        } else {
            // Explicit values are divided directly, e.g. 3 and 2 give 1.5; 0 and 0 give NaN and
            // fall back to the source ratio.
            val ratio = aspectRatioX / aspectRatioY
            mGestureCropImageView.targetAspectRatio = if (!ratio.isNaN()) ratio else CropImageView.SOURCE_IMAGE_ASPECT_RATIO
        }

        // Result bitmap max size options
        val maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0)
        // Both limits must be positive; otherwise the crop view keeps whatever limits it already
        // has.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX)
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY)
        }
    }

    /**
     * ALL enables scaling and rotation; SCALE or ROTATE enables just that one. Dragging is
     * controlled separately by the isDragImages extra, which defaults to true.
     */
    private fun setAllowedGestures(tabPosition: Int) {
        val gesture = mAllowedGestures[tabPosition]
        mGestureCropImageView.isScaleEnabled = (gesture == UCropActivity.ALL || gesture == UCropActivity.SCALE)
        mGestureCropImageView.isRotateEnabled = (gesture == UCropActivity.ALL || gesture == UCropActivity.ROTATE)
        val isDragImages = intent.getBooleanExtra("com.yalantis.ucrop.isDragImages", true)
        mGestureCropImageView.setGestureEnabled(isDragImages)
    }

    /**
     * Starts on tab 0. With the default array [SCALE, ROTATE, ALL], that turns scaling on and
     * rotation off.
     */
    private fun setInitialState() {

        setAllowedGestures(0)
    }


    /**
     * The view is created only once, but every call adds it to the container. It stays clickable
     * until onLoadComplete clears it.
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
        // Added last to the RelativeLayout, the block is drawn above its other children and
        // catches their touches.
        val container = findViewById<RelativeLayout>(2131363845)
        container.addView(mBlockingView)
    }

    /**
     * Stores the throwable under uCrop's error key. Every caller shown follows this with finish,
     * which delivers the result to the caller.
     */
    protected fun setResultError(throwable: Throwable?) {
        setResult(96, Intent().putExtra("com.yalantis.ucrop.Error", throwable))
    }

    /**
     * Packs the crop output, ratio, size, offsets and the original input path under uCrop's result
     * keys, with RESULT_OK.
     */
    protected fun setResultUri(uri: Uri?, resultAspectRatio: Float, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        val inputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        setResult(
            RESULT_OK, Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", uri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
                .putExtra("com.yalantis.ucrop.CropInputOriginal", FileUtils.getInputPath(inputUri))
        )
    }

    /**
     * The presenter is created here and used by compressImage through a safe call, so a null
     * presenter silently skips the upload.
     */
    override fun inject() {
        presenter = CosUploadPresenter()
    }

    override fun getLayout(): Int {
        return 0
    }

    /**
     * Supplies this activity as the context the ContextView contract asks for.
     */
    override fun getViewContext(): FragmentActivity {
        return this@ImageCropActivity
    }

    /**
     * The lateinit crop and overlay views must be assigned before anything below uses them;
     * reading either earlier throws UninitializedPropertyAccessException.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        mGestureCropImageView = binding.ucrop.cropImageView
        mOverlayView = binding.ucrop.overlayView

        mGestureCropImageView.setTransformImageListener(mImageListener)

        val wrapperControls = findViewById<ViewGroup>(com.mobile.kadian.R.id.ucrop_photobox)
        val wrapperStates = wrapperControls.findViewById<ViewGroup>(com.mobile.kadian.R.id.crop_wrapper_states)
        wrapperStates.visibility = View.VISIBLE

        // Inflates the shared crop controls into the state wrapper, which is made visible first.
        LayoutInflater.from(this).inflate(com.mobile.kadian.R.layout.ucrop_controls, wrapperStates, true)
        mControlsTransition = AutoTransition()
        mControlsTransition!!.setDuration(50)


        mLayoutAspectRatio = findViewById(com.mobile.kadian.R.id.layout_aspect_ratio)

        setupAspectRatioWidget(intent)
        // The ratio list is set up before the image loads, and the gesture state and touch block
        // follow.
        setImageData(intent)
        setInitialState()
        addBlockingView()
        // Done starts the crop, compress and upload chain; back simply finishes and sets no
        // result.
        binding.tvDone.setOnClickListener { cropAndSaveImage() }
        binding.ivBack.setOnClickListener{finish()}
    }

    /**
     * A null bean is ignored and the screen stays open. Otherwise it logs the upload event, opens
     * the preview with the bean under "custom_template", and finishes with RESULT_OK and no data.
     */
    fun templateAddSuccess(bean: TemplateUploadBean?) {
        if (bean != null) {
            UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.home_6_upload_success)
            val intent = Intent(this, AIFaceCustomTemplatePreviewActivity::class.java)
            intent.putExtra("custom_template", bean)
            startActivity(intent)

            setResult(RESULT_OK)
            finish()
        }

    }

    fun templateInfoSuccess(bean: TemplateUploadBean?) {

    }


}
