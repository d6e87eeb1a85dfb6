/*
 * Declares the AI photo screen callbacks bound to PhotoView2: user info, real-person and portrait
 * creation, model lists with a refresh flag, model deletion, combos, materials with a banner,
 * camera faces, photo records, saves, gold counts and merged gold.
 */
package app.ai.contract;

import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.http.bean.AiPhotoModelListBean;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.Banner;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.UserBean;

import java.util.List;

import aiface.MergedGoldData;
import com.mobile.kadian.base.bean.AiPhotoListState;
import com.mobile.kadian.base.mvp.IView;
public interface PortraitView extends IView {
    void getUserInfo(UserBean userBean) ;

    void createTxReals() ;

    void  aiPhotoModelList(AiPhotoModelListBean modelListBean,boolean refresh) ;

    void  delModel() ;

    void loadCombs(List<ComboBeans.ComboBean> combosList) ;

    void  aiPhotoMaterial(AiPhotoListState aiPhotoListState,Banner banner) ;

    void  getLocalCameraFace(List<CameraFaceBean> imageItems) ;

    void getAiPhotoRecordList(AiPhotoListState aiPhotoListState) ;

    void saveSuccess() ;

    void getGoldNum(CurrentGoldBean goldBean,boolean isDiy) ;

    void createPortraitTask() ;

    /**
     * Receives already merged data, while PhotoView2's mergeGoldAndFreeNum takes the raw
     * originGold.
     */
    void mergeGoldAndFreeNum(MergedGoldData data, boolean isFreeNum) ;
}
