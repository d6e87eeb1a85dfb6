/*
 * Declares the video conversion callbacks: added video anime and template uploads, a converted
 * media result, a custom AI video anime task and merged gold data.
 */
package app.ai.contract;

import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.bean.AIFaceTaskBean;
import com.mobile.kadian.bean.UploadMediaBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;

import aiface.MergedGoldData;
import loading.LoadingCallback;

public interface VideoConvertView extends LoadingCallback {
    void videoAnimeAddSuccess(TemplateUploadBean bean) ;

    void templateAddSuccess(TemplateUploadBean bean) ;

    void convertSuccess(UploadMediaBean uploadMediaBean) ;

    /**
     * Takes an extra isDiy flag compared with mergeGoldAndFreeNum below.
     */
    void  mergeDiyGoldAndFreeNum(MergedGoldData data, boolean isDiy, boolean isFree);
    void  mergeGoldAndFreeNum(MergedGoldData data, boolean isFree);

    void userCustomAiVideoAnimeAdd(AIFaceTaskBean itemData);

    FragmentActivity getViewContext();
}
