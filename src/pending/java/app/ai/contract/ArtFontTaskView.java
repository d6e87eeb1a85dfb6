package app.ai.contract;

import com.mobile.kadian.bean.AIFaceTaskBean;

import state.AiPhotoListState;
import mvp.BaseLoadingView;

public interface ArtFontTaskView extends BaseLoadingView {
    void artFontList(AiPhotoListState<AIFaceTaskBean> aiPhotoList) ;
    void createArtFontTask(AIFaceTaskBean bean) ;
    void artFontRetry() ;
    /**
     * Paired argument-less toggles, so the view gets no reason for either state.
     */
    void artFontUnEnable();
    void artFontEnable();
}
