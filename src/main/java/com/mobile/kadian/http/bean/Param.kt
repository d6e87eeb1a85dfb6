/*
 * @Parcelize generates the parceling code for two Strings, two Ints and an ArrayList of Strings.
 */
package com.mobile.kadian.http.bean

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Param(val ir: String, val  l: String, val m: Int, val t: Int, val tr: ArrayList<String>): Parcelable
