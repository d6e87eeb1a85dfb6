/*
 * Holds one DIY task record as immutable values, with its parameters nested in a ParamBean.
 */
package com.mobile.kadian.http.bean

data class DiyTaskBean(
    val createtime: Long,
    val height: Int,
    val id: Int,
    val param: ParamBean,
    val remark: String,
    val res_link: String,
    val status: Int,
    val type: Int,
    val updatetime: Long,
    val user_id: Int,
    val uuid: Int,
    val width: Int
)
