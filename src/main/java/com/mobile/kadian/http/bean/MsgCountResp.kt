/*
 * Response holding one integer result, which defaults to zero.
 */
package com.mobile.kadian.http.bean

data class MsgCountResp(val result: Int = 0)
