/*
 * Gold count plus a list of per-type usage entries.
 */
package com.mobile.kadian.http.bean

data class CurrentGoldBean(val gold_num: Int, val type_use_num: List<TypeUseNum>)
