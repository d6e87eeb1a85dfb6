package app.ai.contract;

import com.mobile.kadian.bean.TemplateFilter;

import com.mobile.kadian.base.mvp.IModel;
public interface TemplateModel2 extends IModel{

    io.reactivex.rxjava3.core.Observable countPreview(int goodsId, int sceneType);


    io.reactivex.rxjava3.core.Observable getBannerDetail(String styleType);

    /**
     * Paging uses index and pageSize; the last argument is a TemplateFilter despite its name.
     */
    io.reactivex.rxjava3.core.Observable getTemplateList(final int styleType, int gvec, int index, int pageSize, String videoId, TemplateFilter videoName);


    io.reactivex.rxjava3.core.Observable getUserInfo();

    io.reactivex.rxjava3.core.Observable singleVideoTemplate(int index, int sceneType);


    io.reactivex.rxjava3.core.Observable userTemplateInfo();
}
