/*
 * Carries a task id with an Int status; the companion names status values 0 to 5.
 */
package com.mobile.kadian.bean

data class AIPhotoTaskEvent(val taskId: Int, val status: Int) {
    companion object {
        val DOING = 0
        val SUCCESS = 1
        val MODEL_PIC_EXPIRE = 2
        val MODEL_PIC_FAIL = 3
        val MODEL_FAIL = 4
        val PHOTO_FAIL = 5
    }
}
