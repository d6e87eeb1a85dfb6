/*
 * Feeds the template tab list from ServiceHolder.getDefaultService(): the video-anime record, the
 * template-type list for the current swap mode, and a recommended region. Unlike in SwapModel, the
 * type list here carries the optional country, region and gender filter.
 */
package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.bean.TemplateFilter
import com.mobile.kadian.http.bean.RecommendRegion
import com.mobile.kadian.http.bean.VideoAnimeRecordBean

import app.network.ServiceHolder

import app.ai.contract.TemplateListPresenter

import io.reactivex.rxjava3.core.Observable

class TemplateModel : BaseModel(), TemplateListPresenter {

    override fun getVideoAnimeRecord(): Observable<HttpResult<List<VideoAnimeRecordBean?>?>?> {
        return ServiceHolder.getDefaultService().listVideoAnime(1,1)
    }

    override fun getAiFaceTemplateTypeList(
        swapType: Int,
        templateFilter: TemplateFilter?
    ): Observable<HttpResult<List<AiFaceTemplateType?>?>?> {
        // the first service parameter keeps its default value
        return if (1 == swapType) {
            // Named arguments let each filter field reach its slot regardless of position, and a
            // null filter sends null for all three. Branching matches SwapModel: 1 means image, 2
            // means double-face, and anything else gets the default list.
            ServiceHolder.getDefaultService().aIFaceTemplateTypesForImage2(country = templateFilter?.country,region = templateFilter?.region,
                gender = templateFilter?.gender)
        } else if(2 == swapType){
            ServiceHolder.getDefaultService().doubleAIFaceTemplates(country = templateFilter?.country,region = templateFilter?.region,
                gender = templateFilter?.gender)
        }else{
            ServiceHolder.getDefaultService().aIFaceTemplateTypes(country = templateFilter?.country,region = templateFilter?.region,
                gender = templateFilter?.gender
                )
        }
    }

    override fun recommendRegion(): Observable<HttpResult<RecommendRegion?>?> {
        return ServiceHolder.getDefaultService().recommendRegion()
    }
}
