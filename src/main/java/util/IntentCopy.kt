package util

import app.core.AppConstants
import com.mobile.kadian.util.FileUtil
import java.io.File

/** Copies a picked file into the app's own storage, so later edits don't depend on the source. */
object IntentCopy {

    /** Folder the picked files are copied into, in the app's files root. */
    @JvmStatic
    fun pickDir(): File =
        File(AppConstants.filesRootDir + File.separator + "picked").apply { if (!exists()) mkdirs() }

    /** True when src was copied to dst. */
    @JvmStatic
    fun copy2Internal(src: File, dst: File): Boolean = FileUtil.copyFile(src, dst)
}
