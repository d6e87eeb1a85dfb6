/*
 * Holds a single image string, declared var so it can be reassigned.
 */
package com.mobile.kadian.http.bean

data class FaceAgeBean(
    var image: String
)
