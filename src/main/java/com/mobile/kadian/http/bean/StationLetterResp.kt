package com.mobile.kadian.http.bean

/**
 * A list of station letters.
 */
class StationLetterResp : ArrayList<StationLetterRespItem>()
