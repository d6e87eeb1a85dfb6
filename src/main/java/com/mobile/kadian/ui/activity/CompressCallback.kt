/*
 * Default methods forward the library's two callbacks, so an implementer writes only onCompressed
 * and onCompressError and receives the same source and file, or error, unchanged.
 */
package com.mobile.kadian.ui.activity

import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * Luban compress listener under the names the screens implement: onSuccess reaches
 * onCompressed and onError reaches onCompressError.
 */
interface CompressCallback : OnNewCompressListener {
    fun onCompressed(source: String, compressFile: File)

    fun onCompressError(source: String, e: Throwable)

    override fun onSuccess(source: String, compressFile: File) = onCompressed(source, compressFile)

    override fun onError(source: String, e: Throwable) = onCompressError(source, e)
}
