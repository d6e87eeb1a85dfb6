/*
 * Builds each folder path from the AppConstants roots on every call and creates the folder when it
 * is missing; nothing is cached.
 */
package util

import app.core.AppConstants
import java.io.File

/**
 * Folders of the dance edit screen: its working media (video masks), the downloaded background
 * materials, and the album folder the finished video is saved to. Each is created on first use.
 */
object AppDirs {

    /**
     * mkdirs runs only when the path is absent, and its result is not checked, so the File is
     * returned whether or not creation worked.
     */
    private fun dir(path: String): File = File(path).apply { if (!exists()) mkdirs() }

    /** Working media made while editing, kept in the app's files root. */
    @JvmStatic
    fun mediaDir(): File = dir(AppConstants.filesRootDir + File.separator + "media")

    /** Downloaded background materials; the cache may be cleared by the system. */
    @JvmStatic
    fun cacheDir(): File = dir(AppConstants.cacheDir + File.separator + "danceBackground")

    /** The public album folder (DCIM/HelloFace) that saved results go to. */
    @JvmStatic
    fun saveDir(): File = dir(AppConstants.dcimHelloFaceDir)
}
