/*
 * Declares the art font view callbacks: a list state to render, a created task, a retried job, and
 * calls that disable or enable the feature.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AIFaceTaskBean;
import com.mobile.kadian.http.bean.ArtFontBean;

import com.mobile.kadian.base.bean.AiPhotoListState;
import com.mobile.kadian.base.mvp.IView;
public interface ArtFontTaskView extends IView {
    void artFontList(AiPhotoListState<ArtFontBean> aiPhotoList) ;
    void createArtFontTask(AIFaceTaskBean bean) ;
    void artFontRetry() ;
    void artFontUnEnable();
    void artFontEnable();
}
