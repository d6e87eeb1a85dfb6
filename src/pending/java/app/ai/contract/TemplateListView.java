package app.ai.contract;

import com.mobile.kadian.bean.TemplateFilter;

import mvp.BaseView;

/**
 * Each method starts a request and returns nothing. The names mirror TemplateListPresenter.
 */
public interface TemplateListView extends BaseView {

    void getAiFaceTemplateTypeList(int mFilterTemplateType, TemplateFilter mTemplateFilterParams);

    void recommendRegion();

    void getVideoAnimeRecord();
}
