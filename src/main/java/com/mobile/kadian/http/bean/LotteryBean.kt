/*
 * Bundles a Prize with three counts: lookAdNum, number_sampled and surplus_times.
 */
package com.mobile.kadian.http.bean

data class LotteryBean(
    val lookAdNum: Int,
    val number_sampled: Int,
    val prize: Prize,
    val surplus_times: Int
)
