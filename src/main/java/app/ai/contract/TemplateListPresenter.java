/*
 * Model contract for the template list screen. It fetches template types filtered by a type int
 * and a TemplateFilter, the recommended region, and video anime records, each as an Observable of
 * HttpResult.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AiFaceTemplateType;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.bean.TemplateFilter;
import com.mobile.kadian.http.bean.RecommendRegion;
import com.mobile.kadian.http.bean.VideoAnimeRecordBean;

import java.util.List;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface TemplateListPresenter extends IModel {

    Observable<HttpResult<List<AiFaceTemplateType>>> getAiFaceTemplateTypeList(int mFilterTemplateType, TemplateFilter mTemplateFilterParams);

    Observable<HttpResult<RecommendRegion>> recommendRegion();

    Observable<HttpResult<List<VideoAnimeRecordBean>>> getVideoAnimeRecord();

}
