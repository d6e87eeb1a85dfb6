package app.ai.contract;

import com.mobile.kadian.bean.TemplateFilter;

import com.mobile.kadian.base.mvp.IModel;
public interface TemplateModel2 extends IModel{

    tn.s countPreview(int goodsId, int sceneType);


    tn.s getBannerDetail(String styleType);

    /**
     * Paging uses index and pageSize; the last argument is a TemplateFilter despite its name.
     */
    tn.s getTemplateList(final int styleType, int gvec, int index, int pageSize, String videoId, TemplateFilter videoName);


    tn.s getUserInfo();

    tn.s singleVideoTemplate(int index, int sceneType);


    tn.s userTemplateInfo();
}
