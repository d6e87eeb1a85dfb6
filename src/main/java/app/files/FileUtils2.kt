package app.files

import android.content.Context
import app.core.AppConstants
import com.mobile.kadian.util.FileUtil
import java.io.File

/**
 * The app's working directories (under AppConstants' cache and files roots) and the file
 * operations the screens and services use. Every directory getter creates its directory and ends
 * in a separator, so callers may join a name with or without File.separator. The plain file
 * operations go to com.mobile.kadian.util.FileUtil.
 */
object FileUtils2 {

    private fun dir(path: String): String {
        val d = File(path)
        if (!d.exists()) d.mkdirs()
        return d.absolutePath + File.separator
    }

    private fun cache(name: String) = dir(AppConstants.cacheDir + File.separator + name)

    private fun files(name: String) = dir(AppConstants.filesRootDir + File.separator + name)

    /** Face photos chosen or taken by the user, kept between runs. */
    @JvmStatic fun getDefaultOutputDir(): String = files("defaultOutput")

    @JvmStatic fun getRecordDir(): String = dir(AppConstants.recordDir)

    @JvmStatic fun getAiFacePath(): String = dir(AppConstants.aiFaceDir)

    /** Where the faces of getAiFacePath() move to: the files root, which the system doesn't clear. */
    @JvmStatic fun getNewAiFacePath(): String = dir(AppConstants.aiFaceFilesDir)

    @JvmStatic fun getPhotoDanceFacePath(): String = dir(AppConstants.aiDanceDir)

    @JvmStatic fun getAlbumDir(): String = dir(AppConstants.aiPhotoFilesDir)

    @JvmStatic fun getImgCropPath(): String = dir(AppConstants.imgCropDir)

    /** Crop results land in the image-crop folder, which is emptied once a crop is copied away. */
    @JvmStatic fun getCropOutputDir(): String = dir(AppConstants.imgCropDir)

    @JvmStatic fun getCropDir(): String = cache("crop")

    /** Zips of the photos uploaded for a portrait. */
    @JvmStatic fun getCropCacheDir(): String = dir(AppConstants.aiPhotoZipDir)

    @JvmStatic fun getDownloadDirPath(): String = dir(AppConstants.downloadDir)

    @JvmStatic fun getTempDir(): String = dir(AppConstants.tempDir)

    @JvmStatic fun getTempOutputDir(): String = cache("tempOutput")

    @JvmStatic fun getOutputDir(): String = cache("output")

    @JvmStatic fun getDefaultDir(): String = cache("default")

    /** The app's cache folder, with a trailing separator. */
    @JvmStatic fun getCachePath(): String = dir(AppConstants.cacheDir)

    @JvmStatic fun getResultDir(): String = files("result")

    @JvmStatic fun getImageDir(): String = files("image")

    @JvmStatic fun getLogDir(): String = files("log")

    @JvmStatic fun getCustomDefaultDir(): String = files("custom")

    @JvmStatic fun getCameraChangeFaceDir(): String = files("cameraChangeFace")

    @JvmStatic fun getVideoFaceCameraImageDirPath(): String = files("videoFaceCamera")

    @JvmStatic fun getAiPaintDir(): String = files("aipaint")

    @JvmStatic fun getDanceVideoDir(): String = files("danceVideo")

    @JvmStatic fun getBlindBoxFaceDir(): String = files("blindBoxFace")

    @JvmStatic fun getDefaultIconDir(): String = files("icon")

    @JvmStatic fun getDefaultWatermarkDir(): String = files("watermark")

    /** One folder per DIY template version. */
    @JvmStatic fun getDiyOutputDir(templateId: Int, created: Long): String = files("diy" + File.separator + templateId + "_" + created)

    @JvmStatic fun getAiFaceTempDir(context: Context): String = dir(File(context.cacheDir, "aiFaceTemp").absolutePath)

    /** Luban's default disk cache. */
    @JvmStatic fun getLubanCacheDir(context: Context): File = File(context.cacheDir, "luban_disk_cache")

    // Property forms used by Kotlin callers of another version.
    val defaultOutputDir: String @JvmName("defaultOutputDirPath") get() = getDefaultOutputDir()
    val recordDir: String @JvmName("recordDirPath") get() = getRecordDir()
    val aiPaintDir: String @JvmName("aiPaintDirPath") get() = getAiPaintDir()
    val cameraChangeFaceDir: String @JvmName("cameraChangeFaceDirPath") get() = getCameraChangeFaceDir()

    @JvmStatic fun isPathExists(path: String?): Boolean = FileUtil.isFileExists(path)

    @JvmStatic fun isFileExists(path: String?): Boolean = FileUtil.isFileExists(path)

    @JvmStatic fun isFileExists(file: File?): Boolean = FileUtil.isFileExists(file)

    @JvmStatic fun isImageFile(path: String?): Boolean = FileUtil.isImgDocument(path)

    @JvmStatic fun isVideoFile(path: String?): Boolean = FileUtil.isVideoDocument(path)

    /** Deletes a file or a whole folder; true when nothing is left. */
    @JvmStatic fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val f = File(path)
        return !f.exists() || f.deleteRecursively()
    }

    @JvmStatic fun createDirectory(path: String): Boolean {
        val d = File(path)
        return d.isDirectory || d.mkdirs()
    }

    /** Empties a folder, keeping the folder. */
    @JvmStatic fun clearDirectory(dir: File?): Boolean = dir != null && FileUtil.deleteAllInDir(dir.path)

    @JvmStatic fun clearDirectoryByPath(path: String?): Boolean = !path.isNullOrEmpty() && clearDirectory(File(path))

    @JvmStatic fun copyFile(src: File, dst: File): Boolean = FileUtil.copyFile(src, dst)

    @JvmStatic fun copyFile(srcPath: String, dstPath: String): Boolean = FileUtil.copyFile(File(srcPath), File(dstPath))

    /** Copies a file, or a folder with everything in it. */
    @JvmStatic fun copyFileOrDir(src: File, dst: File): Boolean {
        if (!src.isDirectory) return copyFile(src, dst)
        if (!dst.isDirectory && !dst.mkdirs()) return false
        return src.listFiles()?.all { copyFileOrDir(it, File(dst, it.name)) } ?: false
    }

    @JvmStatic fun copyAssetToFile(context: Context, assetName: String, dstPath: String): Boolean =
        FileUtil.copyAssets(context, assetName, dstPath)

    /** The folder part of a path, without the trailing separator. */
    @JvmStatic fun getParentPath(path: String?): String = FileUtil.getParentByPath(path)

    @JvmStatic fun getFileName(path: String?): String = FileUtil.getFileName(path)

    @JvmStatic fun getSourceLength(path: String?): Long = FileUtil.getFileLength(path)

    @JvmStatic fun getFileMd5ByPath(path: String?): String = if (isFileExists(path)) FileUtil.getFileMD5Value(path) else ""

    /** Duration in milliseconds, 0 when it can't be read. */
    @JvmStatic fun getVideoDuration(path: String?): Long = if (isFileExists(path)) FileUtil.getMediaDuration(path) else 0L
}
