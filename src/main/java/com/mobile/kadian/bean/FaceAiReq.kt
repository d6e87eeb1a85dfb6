/*
 * Holds an image string and an age whose default is FaceTypeEnum.Childhood's paramValue.
 */
package com.mobile.kadian.bean

data class FaceAiReq(var image: String,var age: String= FaceTypeEnum.Childhood.paramValue)
