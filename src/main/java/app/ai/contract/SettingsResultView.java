/*
 * Declares the settings screen callbacks for SettingsView's requests: user info, collect counts,
 * local camera faces, deletion results, message count, logout, cache clearing, feedback and gold
 * count.
 */
package app.ai.contract;

import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.http.bean.CollectNumBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.UserBean;

import java.util.List;

import com.mobile.kadian.base.mvp.IView;
public interface SettingsResultView extends IView {
    void getUserInfo(UserBean userBean) ;
    void getCollectNum(CollectNumBean collectNumBean) ;
    void getLocalCameraFace(List<CameraFaceBean> imageItems) ;
    /**
     * Receives a CameraFaceBean list, the same type that deleteMaterial is given.
     */
    void onDeleteComplete(List<CameraFaceBean> result) ;
    void msgCount(int count) ;
    void logOut() ;
    void  clearCacheSuccess() ;
    void  feedbackSuccess() ;
    void getGoldNum(CurrentGoldBean goldBean);
}
