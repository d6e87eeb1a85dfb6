/*
 * Loads banner template pages in groups of 10 into bannerInfoData, keeping pageNo as the next page
 * to fetch. toPreviewBannerList filters the given templates on a background dispatcher and finds
 * where the chosen item sits in that filtered list. It then posts the list and that position on
 * EventBus and starts the common template preview screen with a bundle holding pageNo and the
 * banner id. Failures surface through bannerInfoData for loading and through errorMessage for
 * previews.
 */
package com.mobile.kadian.ui.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mobile.kadian.base.viewmodel.BaseViewModel
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity
import app.storage.LocalDataStore
import org.greenrobot.eventbus.EventBus
import app.core.UserSession
import com.mobile.kadian.base.bean.ListDataUiState
import helper.request
import app.network.ServiceHolder
import errors.ErrorConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoExpressionViewModel : BaseViewModel(){
    /**
     * pageNo is reset to 1 on refresh and advances only after a successful load. It is also handed
     * to the preview screen as its page parameter.
     */
    var pageNo = 1

    private val _dataList = MutableLiveData<List<AIFaceTemplateBean>>()
    val dataList: LiveData<List<AIFaceTemplateBean>> get() = _dataList
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    /**
     * Keeps only entries where all five flags (banner, AI anim, AI dance, blind, jump URL) are
     * false, in their original order. For example, [banner A, B, jump-URL C, D] becomes [B, D].
     */
    private suspend fun processData(data: List<AIFaceTemplateBean>): List<AIFaceTemplateBean> {
        return withContext(Dispatchers.Default) {
            val filtered = mutableListOf<AIFaceTemplateBean>()
            data.forEach {
                if (!it.isBanner && !it.isAiAnim && !it.isAiDance && !it.isBlind && !it.isJumpUrl)
                    filtered.add(it)
            }
            filtered
        }

    }

    /**
     * banner list data state
     */
    var bannerInfoData = MutableLiveData<ListDataUiState<AIFaceTemplateBean>>()

    /**
     * 广告/专题 获取数据
     */
    fun getBannerListData(
        isRefresh: Boolean,
        bannerId: Int,
        filterConfig: TemplateFilter? = LocalDataStore.instance.selectTemplateFilter
    ) {
        // For example, a refresh requests page 1 and a success moves pageNo to 2, so the next
        // non-refresh call fetches page 2. A failure leaves pageNo unchanged, so a retry asks for
        // the same page again.
        if (isRefresh) {
            pageNo = 1
        }
        request({
            ServiceHolder.getDefaultService().bannerFaceTemplatesSuspend(pageNo, 10, bannerId) as HttpResult<List<AIFaceTemplateBean>>
        }, {
            pageNo++
            val createBannerData =
                ListDataUiState(
                    true,
                    isRefresh = isRefresh,
                    isEmpty = it.isEmpty(),
                    hasMore = pageNo > 1 && it.isNotEmpty(),
                    isFirstEmpty = isRefresh && it.isEmpty(),
                    listData = it
                )
            bannerInfoData.value = createBannerData
        }, {
            // On failure the state carries the error message, the refresh flag and an empty list.
            val createBannerData =
                ListDataUiState<AIFaceTemplateBean>(
                    false,
                    it.errorMessage,
                    isRefresh,
                    listData = arrayListOf(),
                )
            bannerInfoData.value = createBannerData
        })
    }


    /**
     * 跳转到banner列表 swipe模式预览
     */
    fun toPreviewBannerList(
        context: FragmentActivity,
        data: List<AIFaceTemplateBean>,
        previewItem: AIFaceTemplateBean,
        bannerId: Int
    ) {
        viewModelScope.launch {
            runCatching {
                loadingChange.showDialog.postValue("")
                val templateData = processData(data)
                // The start index is the first filtered entry with the same id as previewItem and
                // falls back to 0 if none matches. For example, the list [banner A, B, C] filters
                // to [B, C], so a preview of C starts at 1.
                var startIndex = 0
                for (index in templateData.indices) {
                    if (templateData[index].id == previewItem.id) {
                        startIndex = index
                        break
                    }
                }
                BannerPreviewData(templateData, startIndex)
            }.onSuccess {
                val data = it.data
                val startIndex = it.index
                loadingChange.dismissDialog.postValue(true)
                // pageNo here is the next page to load, not the one last shown.
                val pageIndex = AIFaceCommonTemplatePreviewActivity.PageTemplateParam(pageNo, bannerId)
                val bundle = Bundle().apply {
                    putSerializable("page_index", pageIndex)
                    putBoolean("banner_key", true)
                    putInt(
                        "banner_id_key",
                        bannerId
                    )
                }
                // The event is posted before the activity starts and carries the filtered list and
                // the start index.
                EventBus.getDefault().post(
                    AIFaceTemplatePreviewEvent(
                        data,
                        startIndex,
                        false
                    )
                )
                UserSession.startActivityWithBundle(
                    context,
                    AIFaceCommonTemplatePreviewActivity::class.java,
                    bundle,
                    true
                )
            }.onFailure {
                // Any exception from filtering or the index search closes the loading dialog and
                // is turned into a message by ErrorConverter.
                loadingChange.dismissDialog.postValue(true)
                _errorMessage.value = ErrorConverter.convert(it)
            }
        }

    }

    /**
     * BannerPreviewData pairs the filtered templates with the start index, carrying both from
     * runCatching to onSuccess.
     */
    data class BannerPreviewData(val data: List<AIFaceTemplateBean>, val index: Int)
}
