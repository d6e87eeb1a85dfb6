/*
 * Declares the view callbacks for the AI avatar screen: a list of finished avatar tasks, a making
 * state, an empty state, a paged banner list, user info, an uploaded template and a custom-list
 * check with a count.
 */
package app.ai.contract;

import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.http.bean.AiArtTaskResult;
import com.mobile.kadian.http.bean.CheckCustomListBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.http.bean.UserBean;

import java.util.List;

import com.mobile.kadian.base.bean.AiPhotoListState;
import com.mobile.kadian.base.mvp.IView;
public interface AvatarView extends IView {

    public void getAiAvatarList(List<AiArtTaskResult> avatarBeans);

    public void getAiAvatarMaking() ;

    public void getAiAvatarNoData() ;

    public void getTrick(AiPhotoListState<BannerInfoBean> data);

    public void getUserInfo(UserBean userBean);

    public void userTemplateInfo(TemplateUploadBean bean);

    public void checkCustomList(CheckCustomListBean bean,int count) ;


}
