/*
 * Result callbacks for the home screen. Each success callback is named after a HomeModel2 request
 * and receives that request's unwrapped payload bean instead of its HttpResult wrapper.
 * getPopupInfoFail is the only failure callback here, and userTemplateInfo and checkCustomList
 * also receive an int type from the caller.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AiFaceTemplateType;
import com.mobile.kadian.http.bean.CheckCustomListBean;
import com.mobile.kadian.http.bean.HomeDialogVipBean;
import com.mobile.kadian.http.bean.PlugAdBean;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.http.bean.VideoAnimeRecordBean;

import java.util.List;

import com.mobile.kadian.base.mvp.IView;
public interface HomeDataView extends IView {

    void userTemplateInfo(TemplateUploadBean data, int type);

    void getUserInfo(UserBean userBean);

    void getPopupInfo(List<PopuBean> list);

    void getPopupInfoFail();

    void getAiFaceTemplateTypeList(List<AiFaceTemplateType> data);

    void getVideoAnimeRecord(List<VideoAnimeRecordBean> templateRecordListBeans);

    void checkPlugAd(PlugAdBean plugAdBean);

    void checkCustomList(CheckCustomListBean checkCustomListBean, int type);

    void tryCombo(HomeDialogVipBean homeDialogVipBean);

}
