/*
 * Declares the callbacks for the view bound to the PortraitUploadView presenter. The list matches
 * PortraitView's, except that createPortraitTask receives the created AIPhotoTask. It adds
 * checkSuccess, checkFail and checkOver for checking covers.
 */
package app.ai.contract;

import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.bean.CoverBean;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.AIPhotoTask;
import com.mobile.kadian.http.bean.AiPhotoModelListBean;
import com.mobile.kadian.http.bean.Banner;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.UserBean;

import java.util.List;

import aiface.MergedGoldData;
import com.mobile.kadian.base.bean.AiPhotoListState;
import com.mobile.kadian.base.mvp.IView;
public interface PortraitResultView extends IView {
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

    void createPortraitTask(AIPhotoTask photoTask) ;

    void mergeGoldAndFreeNum(MergedGoldData  data, boolean isFreeNum) ;

    /**
     * checkSuccess and checkFail each receive the CoverBean being checked, while checkOver takes
     * nothing.
     */
    void checkSuccess(CoverBean coverBean) ;

    void checkFail(CoverBean coverBean) ;

    void checkOver() ;


}
