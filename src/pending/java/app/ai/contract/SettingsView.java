package app.ai.contract;

import java.util.List;

import mvp.BaseView;

public interface SettingsView extends BaseView {

    void getUserInfo() ;

    void getGoldNum() ;

    void getCollectNum() ;

    void getLocalCameraFace() ;

    void  bugReport(String contact,String detail) ;

    /**
     * items is typed List<Object>, so any element type is accepted at compile time.
     */
    void getOssKey(List<Object> items,String path) ;

    void deleteMaterial(List<Integer> ids) ;

    void msgCount() ;

    void logOut() ;

    void clearCache() ;
}
