/*
 * Bundles region, gender and category templates into one value that can be passed as a Parcelable
 * through @Parcelize.
 */
package com.mobile.kadian.bean.event

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CategoryDoubleModel(
    val regionTemplate: RegionTemplate,//地区模板
    val genderTemplate: GenderTemplate,//性别模板
    val categoryTemplate: CategoryTemplate//模板大类
) : Parcelable
