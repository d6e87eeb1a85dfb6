/*
 * Copies a picked image to a timestamped .png in the default output directory on the IO
 * dispatcher, then updates the activity's face state. On success it registers the copy, inserts it
 * into the face list (at index 1 for multi-image templates, otherwise 0), selects that same index
 * and shows the face row. On failure it clears the selection, sets isCopyFail and keeps the
 * original path. Either way the current path is cached, and vipCheck runs only under the
 * conditions tested at the end.
 */
package com.mobile.kadian.ui.activity

import android.view.View
import cache2.CacheManager
import com.mobile.kadian.bean.CameraFaceBean
import app.files.FileUtils2
import app.files.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// Copies the picked image into the output directory and adds it to the face list.
internal suspend fun AIFaceCommonTemplatePreviewActivity.copyFaceImage(path: String?) {
    val file = File(path)
    val tempFile = File(FileUtils2.getDefaultOutputDir() + System.currentTimeMillis() + ".png")
    // The copy runs on the IO dispatcher, and the code after it resumes in the caller's context.
    val isSuccess = withContext(Dispatchers.IO) {
        FileUtils2.copyFileOrDir(file, tempFile)
    }
    if (isSuccess) {
        isCopyFail = false
        NetworkUtils.addFile(tempFile.getPath())
        mCurFacePath = tempFile.getPath()
        val template = mCurTemplate
        if (template != null && template.isMoreImg()) {
            mImagePathList?.add(1, CameraFaceBean(tempFile.getPath(), true))
        } else {
            mImagePathList?.add(0, CameraFaceBean(tempFile.getPath(), true))
        }
        mFacedapter!!.setList(mImagePathList)
        val currentTemplate = mCurTemplate
        if (currentTemplate != null && currentTemplate.isMoreImg()) {
            mFacedapter!!.setSelect(1)
        } else {
            mFacedapter!!.setSelect(0)
        }
        mFaceLl!!.setVisibility(View.VISIBLE)
    } else {
        mFacedapter?.setAllNoSelect()
        isCopyFail = true
        mCurFacePath = path
    }
    // Stores the copied file's path on success, or the original picked path on failure.
    CacheManager.getInstance().getAppCache().put("ai_face_select_image", mCurFacePath)
    if (mImagePathList == null || mImagePathList!!.size <= 0) {
        mLLAuthor!!.setVisibility(View.GONE)
        mDetailsTv!!.setVisibility(View.GONE)
    } else {
        mLLAuthor!!.setVisibility(View.GONE)
        mDetailsTv!!.setVisibility(View.GONE)
    }
    val currentTemplate2 = mCurTemplate
    // vipCheck runs only for single-image templates, when the list holds exactly one entry and the
    // path exists, for example a first successful pick into an empty list.
    if ((currentTemplate2 != null && currentTemplate2.isMoreImg()) || mImagePathList == null || mImagePathList!!.size != 1 || !FileUtils2.isPathExists(mCurFacePath)) {
        return
    }
    vipCheck()
}
