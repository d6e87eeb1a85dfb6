/*
 * Response holding a single String field, check, and nothing else.
 */
package com.mobile.kadian.http.bean

data class LivenessCompareResp(
    val check: String
)
