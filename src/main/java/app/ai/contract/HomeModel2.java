/*
 * Home-screen data requests, each returning an RxJava Observable of HttpResult. Every payload type
 * except countPreview's matches the argument of the same-named HomeDataView callback, so a
 * presenter can unwrap the result and pass it straight on. countPreview has no matching view
 * callback. getPopupInfo and getAiFaceTemplateTypeList take an int named templateId, while
 * HomePresenter3.getPopupInfo takes a pageId.
 */
package app.ai.contract;

import java.util.List;

import com.mobile.kadian.base.mvp.IModel;
import com.mobile.kadian.bean.AICountResultBean;
import com.mobile.kadian.bean.AiFaceTemplateType;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.http.bean.CheckCustomListBean;
import com.mobile.kadian.http.bean.HomeDialogVipBean;
import com.mobile.kadian.http.bean.PlugAdBean;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;
import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.http.bean.VideoAnimeRecordBean;
public interface HomeModel2 extends IModel{

    io.reactivex.rxjava3.core.Observable<HttpResult<CheckCustomListBean>> checkCustomList();

    io.reactivex.rxjava3.core.Observable<HttpResult<PlugAdBean>> checkPlugAd();

    io.reactivex.rxjava3.core.Observable<HttpResult<AICountResultBean>> countPreview(int goodsId, int sceneType);

    io.reactivex.rxjava3.core.Observable<HttpResult<List<AiFaceTemplateType>>> getAiFaceTemplateTypeList(int templateId);

    io.reactivex.rxjava3.core.Observable<HttpResult<List<PopuBean>>> getPopupInfo(int templateId);

    io.reactivex.rxjava3.core.Observable<HttpResult<UserBean>> getUserInfo();

    io.reactivex.rxjava3.core.Observable<HttpResult<List<VideoAnimeRecordBean>>> getVideoAnimeRecord();

    io.reactivex.rxjava3.core.Observable<HttpResult<HomeDialogVipBean>> tryCombo();

    io.reactivex.rxjava3.core.Observable<HttpResult<TemplateUploadBean>> userTemplateInfo();


}
