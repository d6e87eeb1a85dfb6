/*
 * Pairs a region id with its region string as a Parcelable value.
 */
package com.mobile.kadian.bean.event

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RegionTemplate (val id :Int ,val  region :String):Parcelable{

}
