/*
 * Declares the first-launch network model: the initial combo popups, the retain combo popups, the
 * first template, and a visitor login whose parameters are sent as a string map, each as an
 * Observable of HttpResult.
 */
package app.ai.contract;

import java.util.HashMap;
import java.util.List;

import com.mobile.kadian.bean.FirstTemplateBean;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.http.bean.PopuBean;
import com.mobile.kadian.http.bean.UserBean;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface CombsApi extends IModel {
    Observable<HttpResult<List<PopuBean>>> getFirstInitCombs() ;

    Observable<HttpResult<List<PopuBean>>> getFirstInitRetainCombs() ;

    Observable<HttpResult<FirstTemplateBean>> getFirstTemplate();

    Observable<HttpResult<UserBean>> visitorLogin(HashMap<String,String> param);
}
