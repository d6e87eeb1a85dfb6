package app.ai.contract;

import com.mobile.kadian.bean.TemplateFilter;

import mvp.DisposableHost;
import reactive.Observable;

/**
 * Uses the same method names as TemplateListView but returns Observables instead of void.
 */
public interface TemplateListPresenter extends DisposableHost {

    Observable getAiFaceTemplateTypeList(int mFilterTemplateType, TemplateFilter mTemplateFilterParams);

    Observable recommendRegion();

    Observable getVideoAnimeRecord();

}
