package com.mobile.kadian.http.bean

/**
 * A list whose elements are of this same type.
 */
class StationLetterResp : ArrayList<StationLetterResp>()
