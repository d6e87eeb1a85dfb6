/*
 * Declares the settings presenter bound to SettingsResultView: user info, counts, camera faces and
 * their deletion, bug reports, getOssKey, logout and clearing the cache.
 */
package app.ai.contract;

import java.util.List;

import com.mobile.kadian.base.mvp.IPresenter;
import com.mobile.kadian.bean.CameraFaceBean;

public interface SettingsView extends IPresenter<SettingsResultView> {

    void getUserInfo() ;

    void getGoldNum() ;

    void getCollectNum() ;

    void getLocalCameraFace() ;

    void  bugReport(String contact,String detail) ;

    void getOssKey(List<String> items,String path) ;

    void deleteMaterial(List<CameraFaceBean> ids) ;

    void msgCount() ;

    void logOut() ;

    void clearCache() ;
}
