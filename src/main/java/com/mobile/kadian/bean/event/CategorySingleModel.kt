/*
 * Groups a region, gender and category template into one Parcelable value that can travel in a
 * Bundle or Intent.
 */
package com.mobile.kadian.bean.event

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CategorySingleModel(val regionTemplate: RegionTemplate,
                               val genderTemplate: GenderTemplate,
                               val categoryTemplate: CategoryTemplate):Parcelable {
}
