/*
 * Presenter contract bound to RecommendListView, whose three requests map one to one onto that
 * view's callbacks.
 */
package app.ai.contract;

import com.mobile.kadian.bean.TemplateFilter;

import com.mobile.kadian.base.mvp.IPresenter;

public interface TemplateListView extends IPresenter<RecommendListView> {

    void getAiFaceTemplateTypeList(int mFilterTemplateType, TemplateFilter mTemplateFilterParams);

    void recommendRegion();

    void getVideoAnimeRecord();
}
