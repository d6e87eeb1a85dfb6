/*
 * View contract receiving the results of TemplatePreviewView requests, with all five callbacks
 * abstract. Template lists arrive wrapped in an AiPhotoListState instead of as a bare list.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.http.bean.UserBean;

import com.mobile.kadian.base.mvp.IView;
import com.mobile.kadian.base.bean.AiPhotoListState;

public interface TemplateView extends IView {

    void userTemplateInfo(TemplateUploadBean data);

    void singleVideoTemplate(AIFaceTemplateBean resultBean);

    void getBannerDetail(BannerInfoBean bean);

    void getTemplateList(AiPhotoListState<AIFaceTemplateBean> data);

    void getUserInfo(UserBean data);

}
