/*
 * Template data requests returning Observables of HttpResult: preview counts, banner details,
 * template lists, user info, a single video template and the user's template upload info.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AICountResultBean;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.bean.TemplateFilter;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.http.bean.UserBean;

import java.util.List;

import com.mobile.kadian.base.mvp.IModel;
public interface TemplateModel2 extends IModel{

    io.reactivex.rxjava3.core.Observable<HttpResult<AICountResultBean>> countPreview(int goodsId, int sceneType);


    io.reactivex.rxjava3.core.Observable<HttpResult<BannerInfoBean>> getBannerDetail(String styleType);

    /**
     * The last parameter is a TemplateFilter despite its name videoName. styleType, gvec, index
     * and pageSize are plain ints, and this interface enforces no range on them.
     */
    io.reactivex.rxjava3.core.Observable<HttpResult<List<AIFaceTemplateBean>>> getTemplateList(final int styleType, int gvec, int index, int pageSize, String videoId, TemplateFilter videoName);


    io.reactivex.rxjava3.core.Observable<HttpResult<UserBean>> getUserInfo();

    io.reactivex.rxjava3.core.Observable<HttpResult<AIFaceTemplateBean>> singleVideoTemplate(int index, int sceneType);


    io.reactivex.rxjava3.core.Observable<HttpResult<TemplateUploadBean>> userTemplateInfo();
}
