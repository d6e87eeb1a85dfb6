/*
 * Runs a CameraX screen where the user either takes a face photo or picks one from the gallery,
 * then passes the image path to ConfirmPhotoActivity. initView starts the flow: a dialog asks for
 * consent and permissions are requested. Only when they are granted does the activity inflate its
 * controls, obtain the camera provider and bind preview, capture and analysis to its lifecycle.
 * Captured shots are written to MediaStore, decoded, mirrored and saved back in place before
 * navigation, while gallery picks arrive through onActivityResult. Combo lists come from the
 * launching bundle or, when absent, from the presenter, and the skip path forwards them to
 * EntryActivity or falls back to HomeUI.
 */
package com.mobile.kadian.ui.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.SdkVersionUtils
import com.mobile.kadian.App
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.FirstTemplateBean
import com.mobile.kadian.databinding.ActivityCustomTakePhotoBinding
import com.mobile.kadian.databinding.CameraUiContainerBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.mvp.presenter.WelcomePresenter
import app.ai.contract.CombsListView
import app.ai.contract.CombsRequest
import dialog.GoogleAdIdCallback
import app.ui.requestImagePermission
import app.ui.setDelayClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import aiface.MergedInitCombsData
import app.core.UserSession
import com.mobile.kadian.R
import app.files.BitmapUtil
import app.files.MediaUriHolder
import app.files.PermissionHelper3
import app.files.TrackingEvent
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Camera screen for taking the first face photo or picking one from the gallery.
 */
class CameraSwapUI : BaseMvpActivity<ActivityCustomTakePhotoBinding, CombsListView, CombsRequest>(), CombsListView {

    /**
     * Retention combo forwarded by skipLogic. It comes from the launch extras or, if they lack it,
     * from firstInitRetainCombs as the first combo of the first PopuBean.
     */
    private var currentPopCombo: ComboBeans.ComboBean? = null
    /**
     * Combo list forwarded by skipLogic; when it is null or empty, skipping goes to HomeUI instead
     * of EntryActivity. It is not written in onSaveInstanceState, so after a restore it is null
     * and start() asks the presenter again.
     */
    private var comboBeans: List<ComboBeans.ComboBean>? = null
    /**
     * Template passed to ConfirmPhotoActivity with every chosen photo; obtainData reports success
     * only when it is non-null.
     */
    private var mFirstTemplateBean: FirstTemplateBean? = null
    // Executor for running CameraX operations off the main thread
    private lateinit var cameraExecutor: ExecutorService

    // Core components for camera operations
    private var imageCapture: ImageCapture? = null
    /**
     * Kept so the display listener can update its rotation; replaced on every rebind.
     */
    private var imageAnalyzer: ImageAnalysis? = null
    private var preview: Preview? = null
    /**
     * Camera returned by the last successful bind; its cameraInfo is used to drop the old state
     * observer before the next bind.
     */
    private var camera: Camera? = null
    /**
     * Set in setUpCamera; bindCameraUseCases throws if it is still null.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Starts as front. setUpCamera keeps front when that lens exists, and the switch button
     * toggles it before rebinding.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_FRONT
    /**
     * Inflated controls overlay. It is null until updateCameraUi runs, so updateCameraSwitchButton
     * does nothing before that.
     */
    private var cameraUiContainerBinding: CameraUiContainerBinding? = null

    /**
     * Created in initView.
     */
    private var mediaStoreUtils: MediaUriHolder? = null

    // Display management for handling orientation changes
    private val displayManager by lazy {
        // Lazy, so the system service is fetched on first use, which is the registration in
        // initView.
        getSystemService(DISPLAY_SERVICE) as android.hardware.display.DisplayManager
    }
    /**
     * Stays -1 until the viewfinder has been posted after a permission grant, so display events
     * before then match nothing.
     */
    private var displayId: Int = -1
    /**
     * Keeps the target rotation of the three use cases in step with the display the viewfinder
     * sits on, so captures and analysis frames follow device rotation without a rebind.
     */
    private val displayListener = object : android.hardware.display.DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        // The id check ignores events for any display other than the one recorded in
        // showImageChooseDialog.
        override fun onDisplayChanged(displayId: Int) = binding.root.let { view ->
            if (displayId == this@CameraSwapUI.displayId) {
                preview?.targetRotation = view.display.rotation
                imageCapture?.targetRotation = view.display.rotation
                imageAnalyzer?.targetRotation = view.display.rotation
            }
        }

        override fun onDisplayRemoved(displayId: Int) {}
    }

    /**
     * Calculate optimal aspect ratio for the camera preview
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        // Divides the long side by the short side, so portrait and landscape give the same ratio.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        // Picks whichever standard ratio is closer. Example: 1080x2400 gives 2.222, which is 0.889
        // from 4:3 and 0.444 from 16:9, so the result is 16:9; 1200x1600 gives exactly 1.333, so
        // 4:3. A tie goes to 4:3.
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else AspectRatio.RATIO_16_9
    }

    /**
     * Initialize camera use cases (preview, capture, analysis)
     */
    private fun bindCameraUseCases() {
        // Get screen metrics to calculate the aspect ratio
        val metrics = DisplayMetrics().also {
            // getRealMetrics includes the areas under the system bars, so the ratio reflects the
            // full physical screen.
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(it)
        }
        Logger.d("Screen metrics: ${metrics.widthPixels} x ${metrics.heightPixels}")

        val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)
        Logger.d("Preview aspect ratio: $screenAspectRatio")

        // Reads the viewfinder's display, so this must run after the view is attached. Callers
        // reach it from a viewFinder.post or from a click on the inflated controls.
        val rotation = binding.viewFinder.display.rotation
        // setUpCamera must have completed first.
        val cameraProvider = cameraProvider
            ?: throw IllegalStateException("Camera initialization failed.")
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // All three use cases share the aspect ratio and rotation, so preview framing matches what
        // gets captured and analysed.
        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Minimum-latency mode favours quick shots over maximum quality.
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        imageAnalyzer = ImageAnalysis.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()
            .also {
                // Frames are analysed on cameraExecutor, off the main thread.
                it.setAnalyzer(cameraExecutor, FrameAnalyzer { })
            }

        // Must unbind use cases before rebinding
        cameraProvider.unbindAll()

        // Remove previous observers
        camera?.cameraInfo?.let { removeCameraStateObservers(it) }

        try {
            // bindToLifecycle ties the camera to this activity's lifecycle, so it opens and closes
            // with start and stop. If binding throws, the exception is only logged and camera
            // keeps its previous value.
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageCapture, imageAnalyzer
            )

            // The surface provider is attached after binding, so the preview streams into the
            // viewfinder.
            preview?.setSurfaceProvider(binding.viewFinder.surfaceProvider)
            // One observer is registered per bind. The previous camera's observers were removed
            // above, so logs are not duplicated after a lens switch.
            observeCameraState(camera?.cameraInfo!!)
        } catch (exc: Exception) {
            Logger.d("Use case binding failed", exc)
        }
    }

    /**
     * Initialize camera after permissions are granted
     */
    private suspend fun setUpCamera() {
        // Initialize CameraProvider asynchronously and block until it's ready
        cameraProvider = withContext(Dispatchers.IO) {
            // getInstance returns a future and get() blocks until it resolves, which is why this
            // runs on the IO dispatcher and not the main thread.
            ProcessCameraProvider.getInstance(this@CameraSwapUI).get()
        }

        // Select lensFacing depending on the available cameras
        lensFacing = when {
            // The front lens is preferred; the back lens is used only when no front camera exists.
            // With neither, the exception reaches the launch in showImageChooseDialog, which sends
            // the user to HomeUI.
            hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
            hasBackCamera() -> CameraSelector.LENS_FACING_BACK
            else -> throw IllegalStateException("Back and front camera are unavailable")
        }

        // Enable/disable camera switch button based on availability
        updateCameraSwitchButton()

        // Initialize camera use cases
        bindCameraUseCases()

        showError(getString(2131952756))
    }

    /**
     * Check if back camera is available
     */
    private fun hasBackCamera(): Boolean {
        // Returns false while the provider has not been obtained.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    /**
     * Check if front camera is available
     */
    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * Update camera switch button enabled state based on available cameras
     */
    private fun updateCameraSwitchButton() {
        try {
            // Switching is offered only when both lenses exist, so a single-camera device keeps
            // the button disabled as set in updateCameraUi.
            cameraUiContainerBinding?.btnSwitchCamera?.isEnabled = hasBackCamera() && hasFrontCamera()
        } catch (exception: CameraInfoUnavailableException) {
            cameraUiContainerBinding?.btnSwitchCamera?.isEnabled = false
        }
    }

    /**
     * Show the photo dialog, then request permissions and open the camera
     */
    private fun showImageChooseDialog() {
        // Cancel does nothing, which leaves the screen without camera controls; the title buttons
        // still allow skipping.
        val listener = object : GoogleAdIdCallback.Listener {
            override fun onCancel() {}
            override fun onConfirm() {
                // granted is nullable. Only an explicit true opens the camera, while false or null
                // counts as a denial and runs skipLogic.
                fun onPermissionResult(granted: Boolean?) {
                    if (granted == true) {
                        // Posting waits until the viewfinder is attached, so its display and
                        // displayId are available.
                        binding.viewFinder.post {
                            displayId = binding.viewFinder.display.displayId
                            // Controls are inflated before setUpCamera so that
                            // updateCameraSwitchButton finds the switch button.
                            updateCameraUi()
                            lifecycleScope.launch {
                                try {
                                    // Any failure while obtaining the provider, choosing a lens or
                                    // binding ends up here and leaves for HomeUI.
                                    setUpCamera()
                                } catch (e: Exception) {
                                    jumpMain()
                                }
                            }
                        }
                    } else {
                        skipLogic()
                    }
                }
                val callback = PermissionHelper3.ResultCallback { granted -> onPermissionResult(granted) }
                // The permission set comes from getReadPermissionArray and depends on the running
                // SDK and targetSdkVersion.
                PermissionHelper3.requestPermissionsSilently(callback, *getReadPermissionArray(this@CameraSwapUI))
            }
        }
        GoogleAdIdCallback.show(this, listener)
    }
    
    /**
     * Shared by the title's right text, the back icon and a permission denial.
     */
    private fun skipLogic() {
        onStatis(TrackingEvent.first_photo_skip.eventId)
        if (comboBeans.isNullOrEmpty()){
            jumpMain()
        } else {
            val bundle = Bundle()
            // putSerializable needs a Serializable value, hence the cast to ArrayList.
            bundle.putSerializable("key_combs_list", comboBeans as ArrayList<ComboBeans.ComboBean>)
            bundle.putSerializable("key_wanliu_comb", currentPopCombo)
            UserSession.startActivityWithBundle(this, EntryActivity::class.java, bundle, true)
            // Finishing keeps the camera screen off the back stack once EntryActivity starts.
            finish()
        }
    }

    /**
     * Setup camera UI components and controls
     */
    private fun updateCameraUi() {
        // Remove previous UI if exists
        cameraUiContainerBinding?.root?.let {
            // Removing the earlier overlay keeps repeated calls from stacking layers of controls
            // in the root.
            binding.root.removeView(it)
        }
        // Inflate new camera UI controls
        cameraUiContainerBinding = CameraUiContainerBinding.inflate(
            LayoutInflater.from(this),
            binding.root,
            true
        )
        lifecycleScope.launch {
        }
        // Setup capture button click listener
        cameraUiContainerBinding?.btnTakePicture?.setOnClickListener {
            // A 1.0 → 0.9 → 1.0 scale pulse on both axes gives tap feedback before the shot.
            val animatorSet = AnimatorSet()
            val animator1 = ObjectAnimator.ofFloat(cameraUiContainerBinding?.btnTakePicture, View.SCALE_X, 1.0f, 0.9f, 1.0f)
            val animator2 = ObjectAnimator.ofFloat(cameraUiContainerBinding?.btnTakePicture, View.SCALE_Y, 1.0f, 0.9f, 1.0f)
            animatorSet.playTogether(animator1, animator2)
            animatorSet.start()

            // Get a stable reference for null-safety in older Kotlin versions
            val imageCapture = this@CameraSwapUI.imageCapture ?: return@setOnClickListener
            // The file name is the current time in the FILENAME pattern, down to milliseconds;
            // Locale.US keeps the digits ASCII whatever the device locale.
            val name = SimpleDateFormat(FILENAME, Locale.US).format(System.currentTimeMillis())
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, PHOTO_TYPE)
                // RELATIVE_PATH exists only from API 29, so older versions save to the default
                // images location.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    val appName = resources.getString(R.string.app_name)
                    // Photos are stored under Pictures/<app name> in shared storage.
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + appName)
                }
            }

            // Output goes straight into MediaStore, so the result carries a content Uri rather
            // than a file path.
            val outputOptions = ImageCapture.OutputFileOptions
                .Builder(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                .build()

            // The callbacks run on cameraExecutor; jump2ConfirmPhoto moves the follow-up work into
            // lifecycleScope.
            imageCapture.takePicture(
                outputOptions,
                cameraExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    // A failure is only logged, and the user stays on the camera screen.
                    override fun onError(exc: ImageCaptureException) {
                        Logger.d("Photo capture failed: ${exc.message}", exc)
                    }
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        val savedUri = output.savedUri
                        Logger.d("Photo capture succeeded: $savedUri")
                        // savedUri can be null, in which case jump2ConfirmPhoto shows an error.
                        jump2ConfirmPhoto(savedUri)
                    }
                })

            // Show flash animation
            binding.root.postDelayed({
                // Flash effect: a white foreground covers the screen 100 ms after the tap and
                // clears 50 ms later. It runs whether or not the capture succeeds.
                binding.root.setForeground(ColorDrawable(Color.WHITE))
                binding.root.postDelayed({
                    binding.root.setForeground(null)
                }, 50L)
            }, 100L)
        }

        // Setup camera switch button
        cameraUiContainerBinding?.btnSwitchCamera?.let {
            // Stays disabled until updateCameraSwitchButton confirms that both lenses exist.
            it.isEnabled = false
            it.setOnClickListener {
                // Toggles between the two lenses; bindCameraUseCases then unbinds everything and
                // rebinds with the new selector.
                lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    CameraSelector.LENS_FACING_BACK
                } else {
                    CameraSelector.LENS_FACING_FRONT
                }
                bindCameraUseCases()
            }
        }

        // Setup gallery button
        cameraUiContainerBinding?.btnGallery?.setOnClickListener {
            requestImagePermission(this)
        }
    }

    /**
     * Jump to photo confirmation screen
     */
    private fun jump2ConfirmPhoto(uri: Uri?) {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            // All three failure branches (no Uri, missing file, failed save) show the same
            // image_no_exist message.
            if (uri != null) {
                // Converts the MediaStore content Uri back to a file so it can be decoded and
                // overwritten by path.
                val file = UriUtils.uri2File(uri)
                if (FileUtils.isFileExists(file)) {
                    val localPath = file.path
                    // Logs the EXIF rotation degree; nothing below uses the value.
                    Logger.i("rotateDegree" + ImageUtils.getRotateDegree(localPath))

                    // Decodes the saved JPEG, mirrors it with flipBitmap and writes it back over
                    // the same file. ConfirmPhotoActivity therefore receives the processed image
                    // at the original path.
                    val rawBmp = BitmapUtil.decodeFileRotated(localPath)
                    // 镜像翻转
                    var processedBmp = flipBitmap(rawBmp!!)

                    // 保存处理后的bitmap
                    val success = ImageUtils.save(processedBmp, localPath, Bitmap.CompressFormat.JPEG, true)

                    // The path, the template and make_type 8 go to ConfirmPhotoActivity under
                    // request code 10000. When that screen returns RESULT_OK, onActivityResult
                    // finishes this one.
                    if (success) {
                        val bundle = Bundle().apply {
                            putString("local_path", localPath)
                            putSerializable("key_first_make_template", mFirstTemplateBean)
                            putInt("make_type", 8)
                        }
                        UserSession.startActivityForCode(this@CameraSwapUI, ConfirmPhotoActivity::class.java, bundle, true, 10000)
                    } else {
                        showError(getString(com.mobile.kadian.R.string.image_no_exist))
                    }
                } else {
                    showError(getString(com.mobile.kadian.R.string.image_no_exist))
                }
            } else {
                showError(App.instance.getString(com.mobile.kadian.R.string.image_no_exist))
            }
        }
    }

    /**
     * Opens HomeUI without a bundle and finishes, so back does not return to the camera.
     */
    private fun jumpMain() {
        UserSession.startActivityWithBundle(this, HomeUI::class.java, null, false)
        finish()
    }

    /**
     * Pairs with initView: the executor and display listener created there are released here.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Shut down camera executor
        cameraExecutor.shutdown()

        // Unregister display listener
        displayManager.unregisterDisplayListener(displayListener)
    }

    /**
     * Bitmap水平镜像翻转
     */
    internal fun flipBitmap(bitmap: Bitmap): Bitmap {
        // Scaling x by -1 mirrors the image across its vertical axis. createBitmap with this
        // matrix returns a new bitmap of the same width and height, with filtering on.
        val matrix = Matrix().apply {
            // 水平翻转
            setScale(-1f, 1f)
        }
        return Bitmap.createBitmap(
                bitmap,
                0, 0, bitmap.width, bitmap.height, matrix, true
        )
    }

    override fun createPresenter(): CombsRequest {
        return WelcomePresenter()
    }

    /**
     * Both title buttons lead to skipLogic.
     */
    override fun initData() {
        super.initData()

        binding.title.titleRightTv.visibility = View.VISIBLE
        binding.title.titleRightTv.text = getString(com.mobile.kadian.R.string.upvote_later)
        binding.title.titleRightTv.setBackgroundResource(com.mobile.kadian.R.drawable.bg_dialog_trand)
        binding.title.titleRightTv.setDelayClickListener {
            skipLogic()
        }
        binding.title.titleBackIv.setDelayClickListener{
            skipLogic()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding!!.title.topTitle)
    }

    override fun initView() {
        super.initView()
        onStatis(TrackingEvent.first_photo_show.eventId)
        // An enabled callback with an empty body swallows the system back action, so the user
        // leaves only through the title buttons or navigation.
        onBackPressedDispatcher.addCallback(this@CameraSwapUI, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        // Initialize single-threaded executor for camera operations
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Register display change listener
        displayManager.registerDisplayListener(displayListener, null)

        // Initialize MediaStore utilities
        mediaStoreUtils = MediaUriHolder(this)

        // The dialog is shown last, so the executor and display listener already exist when the
        // camera is bound.
        showImageChooseDialog()
    }

    /**
     * A saved-state bundle takes priority over intent extras. On API 33+ the typed getSerializable
     * reads the template, while the combos always use the untyped call. Returns true only when a
     * template was found.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun obtainData(bundle: Bundle?): Boolean {
        if (bundle != null) {
            if (bundle.containsKey("key_first_make_template")) {
                mFirstTemplateBean = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable("key_first_make_template", FirstTemplateBean::class.java)
                } else {
                    bundle.getSerializable("key_first_make_template") as FirstTemplateBean?
                }
            }
            comboBeans = bundle.getSerializable("key_combs_list") as ArrayList<ComboBeans.ComboBean>?
            currentPopCombo = bundle.getSerializable("key_wanliu_comb") as ComboBeans.ComboBean?
        } else if (intent != null) {
            if (intent.hasExtra("key_first_make_template")) {
                mFirstTemplateBean = intent.getSerializableExtra("key_first_make_template") as FirstTemplateBean?
            }
            comboBeans = intent.getSerializableExtra("key_combs_list") as ArrayList<ComboBeans.ComboBean>?
            currentPopCombo = intent.getSerializableExtra("key_wanliu_comb") as ComboBeans.ComboBean?
        }
        // Only the template decides the result; missing combos are fetched later in start().
        return mFirstTemplateBean != null
    }

    /**
     * Only the template is saved. If saving or the super call throws, the error is printed and
     * swallowed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            outState.putSerializable("key_first_make_template", mFirstTemplateBean)
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs camera state changes and errors
     */
    private fun observeCameraState(cameraInfo: CameraInfo) {
        // The observer is bound to the activity lifecycle. It only logs state types and error
        // codes and never reacts to them.
        cameraInfo.cameraState.observe(this) { cameraState: CameraState ->
            val stateMessage = "CameraState: "
            when(cameraState.type) {
                CameraState.Type.PENDING_OPEN -> {
                    Logger.d(stateMessage + "Pending Open")
                }
                CameraState.Type.OPENING -> {
                    Logger.d(stateMessage + "Opening")
                }
                CameraState.Type.OPEN -> {
                    Logger.d(stateMessage + "Open")
                }
                CameraState.Type.CLOSING -> {
                    Logger.d(stateMessage + "Closing")
                }
                CameraState.Type.CLOSED -> {
                    Logger.d(stateMessage + "Closed")
                }
                else->{}
            }

            val error = cameraState.error
            error?.let {
                when(error.code) {
                    CameraState.ERROR_STREAM_CONFIG -> {
                        Logger.d("Stream config error")
                    }
                    CameraState.ERROR_CAMERA_IN_USE -> {
                        Logger.d("Camera in use")
                    }
                    CameraState.ERROR_MAX_CAMERAS_IN_USE -> {
                        Logger.d("Max cameras in use")
                    }
                    CameraState.ERROR_OTHER_RECOVERABLE_ERROR -> {
                        Logger.d("Other recoverable error")
                    }
                    CameraState.ERROR_CAMERA_DISABLED -> {
                        Logger.d("Camera disabled")
                    }
                    CameraState.ERROR_CAMERA_FATAL_ERROR -> {
                        Logger.d("Fatal error")
                    }
                    CameraState.ERROR_DO_NOT_DISTURB_MODE_ENABLED -> {
                        Logger.d("Do not disturb mode enabled")
                    }
                    else->{}
                }
            }
        }
    }

    /**
     * Removes every observer this activity registered on that camera's state.
     */
    private fun removeCameraStateObservers(cameraInfo: CameraInfo) {
        cameraInfo.cameraState.removeObservers(this)
    }

    /**
     * Our custom image analysis class.
     *
     * All we need to do is override the function `analyze` with our desired operations. Here,
     * we compute the average luminosity of the image by looking at the Y plane of the YUV frame.
     */
    private class FrameAnalyzer(listener: ((Double) -> Unit)?) : ImageAnalysis.Analyzer {
        // 为了生成更平滑的输出值，在时间平均窗口中采样间隔
        private val maxFrameSamples = 8
        // 计算平均值的时间戳
        private val frameTimestamps = ArrayDeque<Long>(5)
        /**
         * A null listener gives an empty list, and analyze then closes each frame immediately.
         */
        private val listeners = ArrayList<(Double) -> Unit>().apply { listener?.let { add(it) } }
        private var lastFrameTimeMillis = 0L
        /**
         * Stays -1 until the first frame is analysed.
         */
        private var fps: Double = -1.0

        /**
         * Rewinds first so the whole buffer is read even if its position was moved earlier.
         */
        private fun _readYuvBytes(buffer: ByteBuffer): ByteArray {
            // 刷新读取缓冲区
            buffer.rewind()
            val data = ByteArray(buffer.remaining())
            buffer.get(data) // 将缓冲区中的字节复制到字节数组中
            return data
        }

        override fun analyze(image: ImageProxy) {
            if (listeners.isEmpty()) {
                // Every frame must be closed, or CameraX stops delivering new ones.
                image.close()
                return
            }
            val currentTimeMillis = System.currentTimeMillis()
            // push adds at the head, so the newest timestamp is first and the oldest is last.
            frameTimestamps.push(currentTimeMillis)
            // Trims from the oldest end while the size is 8 or more, so at most 7 timestamps
            // remain.
            while (frameTimestamps.size >= maxFrameSamples) {
                frameTimestamps.removeLast()
            }

            // 以每秒帧数 (FPS) 为单位计算
            val previousFrameTimeMillis = frameTimestamps.peekFirst() ?: currentTimeMillis
            val nextFrameTimeMillis = frameTimestamps.peekLast() ?: currentTimeMillis
            // Takes the span between the newest and oldest timestamps, divides it by the sample
            // count and inverts it into frames per second. Example: 1066, 1033 and 1000 ms give
            // 1000 / (66 / 3) ≈ 45.5. On the first frame the span is 0, so the result is positive
            // infinity.
            fps = 1.0 / ((previousFrameTimeMillis - nextFrameTimeMillis).toDouble() / max(frameTimestamps.size, 1)) * 1000.0

            lastFrameTimeMillis = frameTimestamps.first
            val buffer = image.planes[0].buffer
            // Plane 0 is the Y plane. Masking with 0xFF turns signed bytes into 0..255, so the
            // average is the mean luminance.
            val data = _readYuvBytes(buffer).map { it.toInt() and 0xFF }
            val average = data.average()
            listeners.forEach { it(average) }
            // Closed after all listeners have run.
            image.close()
        }
    }

    companion object {
        /**
         * MIME type written into MediaStore for captured photos.
         */
        private const val PHOTO_TYPE = "image/jpeg"
        private const val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
        /**
         * Reference ratios that aspectRatio compares against.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

    }

    /**
     * Fetches only what the launch extras did not supply; the results arrive in firstInitCombs and
     * firstInitRetainCombs.
     */
    override fun start() {
        if (comboBeans == null){
            mPresenter?.getFirstInitCombs(false, false)
        }
        if (currentPopCombo == null){
            mPresenter?.getFirstInitRetainCombs()
        }
    }

    override fun firstSwapTemplateFailed() {
    }

    override fun firstSwapTemplate(template: FirstTemplateBean, isJump: Boolean) {
    }

    override fun firstInitCombs(combs: List<PopuBean>, isJump: Boolean) {
        if (combs.isNotEmpty()){
            // The combos of the first PopuBean replace the list; an empty result keeps the current
            // one.
            comboBeans = combs[0].combos
        }
    }
    override fun firstInitCombsFailed(isJump: Boolean) {
    }

    override fun firstInitRetainCombs(combs: List<PopuBean>) {
        if (combs.isNotEmpty()){
            // getOrNull leaves the value null when the first bean has no combos.
            currentPopCombo = combs[0].combos?.getOrNull(0)
        }
    }
    override fun firstInitRetainCombsFailed() {
    }

    override fun mergedInitCombsData(it: MergedInitCombsData) {
    }

    /**
     * Returns the storage and camera permissions to request for the running SDK
     * and the app's targetSdkVersion.
     *
     * @param context context
     * @return permission array
     */
    fun getReadPermissionArray(context: Context): Array<String> {
        // On API 34+ devices, target 34 adds READ_MEDIA_VISUAL_USER_SELECTED for partial photo
        // access, target 33 gets the three READ_MEDIA permissions, and lower targets keep the
        // legacy storage permissions. Example: an API 34 device with target 33 gets
        // READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO and CAMERA. CAMERA is in every
        // array.
        return if (Build.VERSION.SDK_INT >= 34) {
            when {
                context.applicationInfo.targetSdkVersion >= 34 -> {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.CAMERA,
                    )
                }
                context.applicationInfo.targetSdkVersion == 33 -> {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.CAMERA,
                    )
                }
                else -> {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                    )
                }
            }
        } else if (SdkVersionUtils.isTIRAMISU()) {
            // Reached on devices below API 34 when isTIRAMISU() is true; the set is split by
            // target 33.
            if (context.applicationInfo.targetSdkVersion >= 33) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.CAMERA,
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
            }
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            )
        }
    }

    /**
     * Only RESULT_OK is handled; any other result leaves the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Reads a LocalMedia under key_result_media and forwards it with the template and
                // make_type 8, as in the camera path.
                101 -> {
                    var hrd = false
                    val localMedia: LocalMedia? = if (data != null && data.hasExtra("key_result_media")) {
                        data.getParcelableExtra("key_result_media")
                    } else {
                        null
                    }
                    if (localMedia != null) {
                        // Unedited content Uris are turned into files, while cut or compressed
                        // media already have a file path. If the conversion returns null, the
                        // method returns without an error message.
                        val tempFile = if (PictureMimeType.isContent(localMedia.availablePath) && !localMedia.isCut && !localMedia.isCompressed) {
                            UriUtils.uri2File(Uri.parse(localMedia.availablePath)) ?: return
                        } else {
                            File(localMedia.availablePath)
                        }
                        val localPath = tempFile.path
                        val bundle = Bundle().apply {
                            putString("local_path", localPath)
                            putSerializable("key_first_make_template", mFirstTemplateBean)
                            putInt("make_type", 8)
                        }
                        UserSession.startActivityForCode(this@CameraSwapUI, ConfirmPhotoActivity::class.java, bundle, true, 10000)
                        hrd = true
                    }
                    // hrd stays false when no media came back, which shows str_face_no_exist.
                    if (!hrd) showError(App.instance.getString(com.mobile.kadian.R.string.str_face_no_exist))
                }
                // The confirm screen returned OK, so this screen closes.
                10000 -> {
                    finish()
                }
            }
        }
    }

}
