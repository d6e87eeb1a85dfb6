package app.ai.contract;

import com.mobile.kadian.bean.TemplateFilter;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

/**
 * Uses the same method names as TemplateListView but returns Observables instead of void.
 */
public interface TemplateListPresenter extends IModel {

    Observable getAiFaceTemplateTypeList(int mFilterTemplateType, TemplateFilter mTemplateFilterParams);

    Observable recommendRegion();

    Observable getVideoAnimeRecord();

}
