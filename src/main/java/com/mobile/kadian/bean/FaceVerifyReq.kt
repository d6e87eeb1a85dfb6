/*
 * Pairs mutable image and video strings with an Android Uri, videoUri.
 */
package com.mobile.kadian.bean

import android.net.Uri

data class FaceVerifyReq(var image: String, var video: String, var videoUri:Uri)
