/*
 * Callback for requests to take a picture or select an image, tagged by request code.
 */
package com.mobile.kadian.callback

import java.io.File

interface BlindBoxCallBack {
    fun takePicture(file: File?, requestCode: Int)

    fun onSelectImage(requestCode: Int)

}
