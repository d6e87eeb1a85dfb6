/*
 * Model contract for home-screen requests covering token saving, inviter binding, user info, paged
 * paint results, banner detail, region and swap count. Each request is returned as an Observable
 * of HttpResult.
 */
package app.ai.contract;

import java.util.List;

import com.mobile.kadian.base.mvp.IModel;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.http.bean.AIPaintResult;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.RecommendRegion;
import com.mobile.kadian.http.bean.UserBean;
import io.reactivex.rxjava3.core.Observable;

public interface HomePresenter2 extends IModel {

    /**
     * The payload type is Object, so no typed response body is declared for this call.
     */
    Observable<HttpResult<Object>> saveToken(String token, String channel_code, String model);

    Observable<HttpResult<Object>> bindInviter(String code);

    Observable<HttpResult<UserBean>> getUserInfo();

    Observable<HttpResult<List<AIPaintResult>>> queryAiPaintResult(int page, int pageSize);

    Observable<HttpResult<BannerInfoBean>> getBannerDetail(String id);

    Observable<HttpResult<RecommendRegion>> recommendRegion();

    Observable<HttpResult<CheckWatchAdBean>> checkVipCustomSwapNum();

}
