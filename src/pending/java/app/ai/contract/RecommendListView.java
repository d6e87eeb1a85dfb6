package app.ai.contract;

import com.mobile.kadian.http.bean.RecommendRegion;

import java.util.List;

import mvp.BaseLoadingView;

/**
 * All three result callbacks are abstract and must be implemented.
 */
public interface RecommendListView extends BaseLoadingView {

    void getAiFaceTemplateTypeList(List resultBean);

    void recommendRegion(RecommendRegion areaCode);

    void getVideoAnimeRecord(List resultBean);

}
