/*
 * Lets the user take a front-camera face photo, or review one picked elsewhere, and hands the
 * result back to the caller as an activity result. With no "path" extra, it asks for the camera
 * permission and binds a preview and an ImageCapture use case to this activity's lifecycle. A
 * shutter tap then writes a PNG file, and that file's path becomes currentPath. With a path, it
 * skips the camera and shows that image at once. showPreview switches between camera mode (the
 * shutter) and photo mode (the preview with its bottom bar), and currentPath and fromAlbum are the
 * state both modes share.
 */
package com.mobile.kadian.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.files.FileUtils2
import app.files.ImageLoader
import app.files.PermissionHelper
import com.mobile.kadian.databinding.ActivityFaceTakePhotoBinding
import java.io.File

/**
 * Front-camera face photo, used by the template preview when the "android_face_auth_switch"
 * config is "1". Started for request 5000 with an optional picked image ("path"); "next" returns
 * the photo as "currentPath", "rephotograph" retakes it, or asks the caller to pick again
 * ("repic") when the photo came from the album.
 */
class FaceTakePhotoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFaceTakePhotoBinding
    /**
     * Null until the camera provider has bound the use cases, so takePhoto ignores taps that come
     * before then.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * The photo shown in photo mode: either the picked path or the last saved capture. A retake in
     * camera mode clears it.
     */
    private var currentPath: String? = null
    /**
     * Set once at creation. It decides whether a retake goes back to the caller or reopens the
     * camera.
     */
    private var fromAlbum = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceTakePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        currentPath = intent.getStringExtra(KEY_PATH)
        fromAlbum = currentPath != null
        binding.ivFaceSwapBack.setOnClickListener { finish() }
        binding.ivFaceSwapTakePhoto.setOnClickListener { takePhoto() }
        binding.tvFaceSwapNext.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("currentPath", currentPath))
            finish()
        }
        binding.tvFaceSwapRephotograph.setOnClickListener {
            // In album mode no camera is bound, so a retake finishes with RESULT_OK under the
            // "repic" key instead of "currentPath". The two results differ only in the extra's
            // key.
            if (fromAlbum) {
                setResult(Activity.RESULT_OK, Intent().putExtra("repic", currentPath))
                finish()
            } else {
                // The camera stays bound from startCamera, so going back to camera mode only needs
                // the views switched.
                currentPath = null
                showPreview(false)
            }
        }
        if (fromAlbum) showPreview(true) else startCamera()
    }

    /**
     * Switches the preview image, the bottom bar and the shutter together, so only one of shutter
     * and preview is ever shown.
     */
    private fun showPreview(hasPhoto: Boolean) {
        binding.ivFaceSwapPreview.visibility = if (hasPhoto) View.VISIBLE else View.GONE
        binding.flFaceSwapBottom.visibility = if (hasPhoto) View.VISIBLE else View.GONE
        binding.ivFaceSwapTakePhoto.visibility = if (hasPhoto) View.GONE else View.VISIBLE
        if (hasPhoto) ImageLoader.loadImage(this, currentPath, binding.ivFaceSwapPreview)
    }

    private fun startCamera() {
        showPreview(false)
        // Any answer but true, including null, closes the screen without setting a result.
        PermissionHelper.requestPermissions(this, "android.permission.CAMERA") { granted ->
            if (granted != true) {
                finish()
                return@requestPermissions
            }
            val providerFuture = ProcessCameraProvider.getInstance(this)
            // The provider future completes off the UI thread. The listener runs on the main
            // executor, so the views and imageCapture are only touched on the main thread.
            providerFuture.addListener({
                val provider = providerFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                imageCapture = ImageCapture.Builder().build()
                // Clears any use cases already bound to the provider before binding preview and
                // capture to the front camera.
                provider.unbindAll()
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture)
            }, ContextCompat.getMainExecutor(this))
        }
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        // Each capture gets a new file named by the current time in milliseconds plus ".png", so a
        // retake never overwrites an earlier file.
        val file = File(FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png")
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // Runs on the main executor, so it can switch to photo mode directly.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    currentPath = file.path
                    showPreview(true)
                }

                // A failed capture leaves the screen in camera mode with currentPath unchanged.
                override fun onError(exception: ImageCaptureException) {
                    exception.printStackTrace()
                }
            })
    }

    companion object {
        private const val KEY_PATH = "path"
        const val REQUEST_CODE = 5000

        @JvmStatic
        fun start(activity: Activity, path: String?) {
            activity.startActivityForResult(Intent(activity, FaceTakePhotoActivity::class.java).putExtra(KEY_PATH, path), REQUEST_CODE)
        }
    }
}
