/*
 * Pairs an integer gender code with a name as a Parcelable value.
 */
package com.mobile.kadian.bean.event

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GenderTemplate (val gender :Int,val name: String ) :Parcelable{
}
