package com.mobile.kadian.bean

import android.os.Parcelable
import com.mobile.kadian.bean.teevent.PurchaseSource
import kotlinx.android.parcel.Parcelize

/**
 * 埋点所需要的参数
 */
@Parcelize
data class PurchaseEventPoint(

    var totalAdNum: Int = 0,

    var leftAdNum: Int = 0,

    /**
     * 购买来源
     */
    var funcType: Int = PurchaseSource.member_center.id,

    /**
     * 模板id
     */
    var templateId: Int? = null,

    /**
     * banner id
     */
    var bannerId: Int? = null,

    var typeId: Int? = null,

    var mid: Int? = null,

    /**
     * 支付来源
     */
    var paymentFrom: String? = null,
    var whereInto: String? = null,

    var templateName: String? = null

) : Parcelable
