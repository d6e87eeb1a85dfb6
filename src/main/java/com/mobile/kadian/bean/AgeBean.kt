/*
 * Pairs an age with thumb and image URL; only select is mutable.
 */
package com.mobile.kadian.bean

data class AgeBean(val age: Int, val thumb: Int, val imageUrl: String, var select: Boolean = false)
