/*
 * Holds a category's id, name and position as a Parcelable value.
 */
package com.mobile.kadian.bean.event

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CategoryTemplate(val id :Int,val name :String,val position: Int) :Parcelable{
}
