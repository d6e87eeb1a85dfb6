/*
 * Holds an integer code and an image string together as one immutable value.
 */
package com.mobile.kadian.http.bean

data class CartoonResultBean(val code: Int, val image: String)
