/*
 * Builds the list of face images shown for selection from the files in the default output
 * directory, newest first. The file whose path equals the cached "ai_face_select_image" value
 * becomes the one selected item. Otherwise the newest file is selected. The list is always posted
 * to cameraFaceResult, even when it is empty.
 */
package com.mobile.kadian.ui.viewmodel

import app.files.FileUtils2
import cache2.CacheManager
import com.mobile.kadian.bean.CameraFaceBean
import java.io.File

suspend fun loadCameraFaces(model: QuickAiPhotoViewModel)  {
    val faceDir = File(FileUtils2.getDefaultOutputDir())
    val items = mutableListOf<CameraFaceBean>()
    var hasCheckedFirst = false

    // If the path is missing or is not a directory, items stay empty and the empty list is still
    // posted.
    if (faceDir.isDirectory) {
        // listFiles returns null on an I/O error, which the next check treats like an empty
        // folder.
        val files = faceDir.listFiles()

        if (!files.isNullOrEmpty()) {
            // Newest files first
            val sortedFiles = files.toList()
                .sortedWith(Comparator { a, b -> b.lastModified().compareTo(a.lastModified()) })

            val savedSelectPath = CacheManager.getInstance().appCache.getString("ai_face_select_image","")

            for (file in sortedFiles) {
                // Subdirectories are skipped, so only plain files become items.
                if (file.isFile && file.exists()) {
                    // The flag makes sure at most one item is marked selected here. For example,
                    // with files a (modified 300) and b (modified 100) and b cached, the order is
                    // a then b, and b is selected.
                    if (hasCheckedFirst == false && savedSelectPath == file.path) {
                        // 如果这个文件是save select image，选中它
                        items.add(CameraFaceBean(file.path, true))
                        hasCheckedFirst = true
                    } else {
                        // 其他文件都为未选中状态
                        items.add(CameraFaceBean(file.path))
                    }
                }
            }

            // 如果没有save select image文件，将第一个文件设置为选中状态
            if (!hasCheckedFirst && items.isNotEmpty()) {
                // Fallback: with no cached match, the newest file is the one selected.
                items[0].setSelected(true)
            }
        }
    }

    // 返回结果
    model.cameraFaceResult.postValue(items)
}
