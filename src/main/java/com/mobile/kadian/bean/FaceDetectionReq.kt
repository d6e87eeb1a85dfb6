/*
 * Holds one mutable image string, changeable after construction.
 */
package com.mobile.kadian.bean

data class FaceDetectionReq(var image: String)
