/*
 * Turns an ApiException2 into an error state for the AI photo list. Because it is a function type,
 * it can be passed wherever a failure callback is expected.
 */
package com.mobile.kadian.ui.viewmodel

import java.util.ArrayList
import com.mobile.kadian.base.bean.AiPhotoListState
import net.gardanex.ApiException2
import com.mobile.kadian.http.bean.ImageItem

class AiPhotoStateUpdater(
    private val flag: Boolean,
    private val model: QuickAiPhotoViewModel
) : (ApiException2) -> Unit{
    override fun invoke(exception: ApiException2) {
        updateState(exception)
    }

    fun updateState(exception: ApiException2){
        // Items are emptied and loading stops, so items shown earlier are replaced by the error
        // view; showCards is the flag given at construction.
        val newState = AiPhotoListState<ImageItem>(
            isLoading = false,
            error = exception.errorMessage,
            showCards = flag,
            items = ArrayList()
        )
        model.aiPhotoDataState.value = newState
    }
}
