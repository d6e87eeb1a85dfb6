/*
 * Holds the fields of a purchase analytics event (type, source, template, amount, VIP type, combo)
 * on top of TEBase.
 */
package com.mobile.kadian.bean.teevent

class TEPurchase(
    name: String = "Purchase",
    action: String = "",
    var type: String = "",
    var source: Int = 0,
    var template_id: Int? = 0,
    var payment_amount: Double? = 0.0,
    var vip_type: Int = 0,
    var combo_id: String = "",
    var template_name: String = ""
) : TEBase(name, action)
