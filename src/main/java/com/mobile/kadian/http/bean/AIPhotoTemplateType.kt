/*
 * Template listing payload holding banner images and a list of photo types.
 */
package com.mobile.kadian.http.bean

data class AIPhotoTemplateType(
    val banner: List<ImageItem>,
    val list:List<AIPhotoType>
)
