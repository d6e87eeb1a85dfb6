/*
 * Sorts files by descending lastModified time, so the most recent file comes first.
 */
package com.mobile.kadian.mvp.presenter

import java.io.File

private object LocalCameraFaceComparator :
    Function2<File, File, Int> {
    override fun invoke(file1: File, file2: File): Int {
        return file2.lastModified().compareTo(file1.lastModified())
    }
}
