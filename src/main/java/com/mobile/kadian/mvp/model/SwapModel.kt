/*
 * Supplies the home face-swap screen with user data, template types, popups, ads and preview
 * counts. Every call goes through ServiceHolder.getDefaultService() and returns that Observable
 * untouched. The only local logic is choosing the template-type endpoint from swapType and filling
 * in fixed arguments. Nothing is cached, so each subscription issues a new request.
 */
package com.mobile.kadian.mvp.model

import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.AICountResultBean
import com.mobile.kadian.bean.AiFaceTemplateType
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.CheckCustomListBean
import com.mobile.kadian.http.bean.HomeDialogVipBean
import com.mobile.kadian.http.bean.PlugAdBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import com.mobile.kadian.http.bean.UserBean
import com.mobile.kadian.http.bean.VideoAnimeRecordBean

import app.network.ServiceHolder

import app.ai.contract.HomeModel2

import io.reactivex.rxjava3.core.Observable

class SwapModel : BaseModel(), HomeModel2 {

    override fun userTemplateInfo(): Observable<HttpResult<TemplateUploadBean?>?> {
        return ServiceHolder.getDefaultService().userTemplateInfo()
    }

    override fun getUserInfo(): Observable<HttpResult<UserBean?>?> {
        return ServiceHolder.getDefaultService().getUserInfo()
    }

    override fun getVideoAnimeRecord(): Observable<HttpResult<List<VideoAnimeRecordBean?>?>?> {
        return ServiceHolder.getDefaultService().listVideoAnime(1,1)
    }

    override fun getPopupInfo(type: Int): Observable<HttpResult<List<PopuBean?>?>?> {
        // The type is sent as its decimal string; for example, 4 becomes "4", the same value
        // WelcomeModel.getFirstInitCombs hard-codes.
        return ServiceHolder.getDefaultService().popup(type.toString())
    }

    override fun checkPlugAd(): Observable<HttpResult<PlugAdBean?>?> {
        return  ServiceHolder.getDefaultService().checkPlugAd()
    }

    override fun getAiFaceTemplateTypeList(
        swapType: Int
    ): Observable<HttpResult<List<AiFaceTemplateType?>?>?> {
        // 1 selects image templates and 2 double-face templates; any other value, including 0 or
        // negatives, falls through to the default type list. No filter is passed, unlike in
        // TemplateModel's version of this method.
        return if (1 == swapType) {
            ServiceHolder.getDefaultService().aIFaceTemplateTypesForImage2()
        } else if(2 == swapType){
            ServiceHolder.getDefaultService().doubleAIFaceTemplates()
        }else{
            ServiceHolder.getDefaultService().aIFaceTemplateTypes()
        }
    }

    override fun checkCustomList(): Observable<HttpResult<CheckCustomListBean?>?> {
        return  ServiceHolder.getDefaultService().checkCustomList()
    }

    override fun tryCombo(): Observable<HttpResult<HomeDialogVipBean?>?> {
        return  ServiceHolder.getDefaultService().tryCombo()
    }

    override fun countPreview(tid: Int, type: Int): Observable<HttpResult<AICountResultBean?>?> {
        // The third service argument is fixed at 0 here, whereas PhotoDanceModel.countStatistics
        // passes a caller-supplied mid in that slot.
        return ServiceHolder.getDefaultService().getTenfaceCount(tid, type,0)
    }

}
