package repository

import app.network.ApiManager
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.StationLetterRespItem

/**
 * The station box (system messages) of the signed-in user: one page of letters, and marking one
 * letter read.
 */
class StationBoxRepository {
    private val api get() = ApiManager.getInstance().apiService

    suspend fun getLetters(page: Int, pageSize: Int): BaseResponse<List<StationLetterRespItem>> =
        api.getMsgList(page, pageSize)

    suspend fun readLetter(id: Int): BaseResponse<String> = api.readMsg(id)
}
