/*
 * Request with an image URL, a style and tid; only tid lacks a default.
 */
package com.mobile.kadian.http.bean

data class CreateAiPaintReq(var image_url: String = "", var style: String = "", var tid: Int)
