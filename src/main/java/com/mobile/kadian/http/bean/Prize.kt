/*
 * Carries one prize record, pairing the numeric status with status_text and created with
 * created_date.
 */
package com.mobile.kadian.http.bean

data class Prize(
    val created: Int,
    val created_date: String,
    val expire: Int,
    val expire_countdown: Int,
    val id: Int,
    val image: String,
    val prize_id: Int,
    val prize_type: Int,
    val remark: String,
    val status: Int,
    val status_text: String
)
