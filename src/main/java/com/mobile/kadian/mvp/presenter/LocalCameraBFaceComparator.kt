/*
 * Orders files newest first by comparing the second file's lastModified against the first's.
 */
package com.mobile.kadian.mvp.presenter

import java.io.File

private object LocalCameraBFaceComparator :
    Function2<File, File, Int> {
    override fun invoke(file1: File, file2: File): Int {
        return file2.lastModified().compareTo(file1.lastModified())
    }
}
