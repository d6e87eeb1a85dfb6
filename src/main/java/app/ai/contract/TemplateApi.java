/*
 * Model contract for template data: user template info, filtered trick banners, preview counts,
 * custom list checks, user info and AI avatar tasks. Each is returned as an Observable of
 * HttpResult for the caller to subscribe to.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AICountResultBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.bean.TemplateFilter;
import com.mobile.kadian.http.bean.AiArtTaskResult;
import com.mobile.kadian.http.bean.CheckCustomListBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.http.bean.UserBean;

import java.util.List;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface TemplateApi extends IModel {

    Observable<HttpResult<TemplateUploadBean>> userTemplateInfo();

    Observable<HttpResult<List<BannerInfoBean>>> getTrick(TemplateFilter templateFilter);

    /**
     * The templateId and typeNum arguments are forwarded as given to select what is counted.
     */
    Observable<HttpResult<AICountResultBean>> countPreview(int templateId, int typeNum);

    Observable<HttpResult<CheckCustomListBean>> checkCustomList();

    Observable<HttpResult<UserBean>> getUserInfo();

    Observable<HttpResult<List<AiArtTaskResult>>> getAiAvatarList();

}
