/*
 * Sorts files newest first: the arguments are swapped before Long.compare, so a later lastModified
 * ranks earlier.
 */
package com.mobile.kadian.mvp.presenter

import java.io.File

/**
 * 最新修改的文件排在前面
 */
private object FileRecencyComparator : (File, File) -> Int {
    override fun invoke(o1: File, o2: File): Int {
        return java.lang.Long.compare(o2.lastModified(), o1.lastModified())
    }
}
