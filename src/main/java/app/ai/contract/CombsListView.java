/*
 * Declares the view callbacks for the first-launch combo flow: a success and a failure callback
 * for the initial combos, the retain combos and the first template, plus one callback for the
 * merged data.
 */
package app.ai.contract;

import com.mobile.kadian.bean.FirstTemplateBean;
import com.mobile.kadian.http.bean.PopuBean;

import java.util.List;

import aiface.MergedInitCombsData;
import com.mobile.kadian.base.mvp.IView;
public interface CombsListView extends IView {
    void firstInitCombs(List<PopuBean> uploadModels, boolean showLoading) ;
    void firstInitCombsFailed(boolean showLoading) ;
    void firstInitRetainCombs(List<PopuBean> result) ;
    void firstInitRetainCombsFailed() ;
    void firstSwapTemplate(FirstTemplateBean item,boolean isLoading);
    void firstSwapTemplateFailed();
    void mergedInitCombsData(MergedInitCombsData data);

}
