/*
 * Holds order and payment fields, each kept as a String, including total_fee.
 */
package com.mobile.kadian.http.bean

data class OrderInfoBean(
    val api_type: String,
    val combo: String,
    val order_code: String,
    val pay_data: String,
    val pay_msg: String,
    val pay_type: String,
    val pay_url: String,
    val total_fee: String
)
