/*
 * View contract for template type lists, recommended region and video anime records. All three
 * callbacks are abstract and receive the loaded result directly.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AiFaceTemplateType;
import com.mobile.kadian.http.bean.RecommendRegion;
import com.mobile.kadian.http.bean.VideoAnimeRecordBean;

import java.util.List;

import com.mobile.kadian.base.mvp.IView;
public interface RecommendListView extends IView {

    void getAiFaceTemplateTypeList(List<AiFaceTemplateType> resultBean);

    void recommendRegion(RecommendRegion areaCode);

    void getVideoAnimeRecord(List<VideoAnimeRecordBean> resultBean);

}
