/*
 * Model contract for AI painting requests, where each method returns an RxJava Observable that
 * emits the server's HttpResult wrapper around a typed payload. Nothing is sent until a caller
 * subscribes, and threading is left to whoever subscribes.
 */
package app.ai.contract;

import com.mobile.kadian.http.bean.CreateAiPaintReq;

import com.mobile.kadian.base.mvp.IModel;
import com.mobile.kadian.bean.AICountResultBean;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.http.bean.AIPaintResult;
import com.mobile.kadian.http.bean.AIPhotoTask;
import com.mobile.kadian.http.bean.AiPhotoMaterialBean;
import com.mobile.kadian.http.bean.AiPhotoModelListBean;
import com.mobile.kadian.http.bean.AiResult;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.CommonTaskBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.UserBean;

import java.util.List;
import io.reactivex.rxjava3.core.Observable;

public interface AiPaintApi extends IModel {

    Observable<HttpResult<CurrentGoldBean>> getGoldNum(int type);

    Observable<HttpResult<CommonTaskBean>> createAiPaint(CreateAiPaintReq parmas);

    /**
     * Returns a list per page, while queryAiPainting below fetches a single result by its id.
     */
    Observable<HttpResult<List<AIPaintResult>>> queryAiPaintResult(int page, int type);

    Observable<HttpResult<AIPaintResult>> queryAiPainting(String id);

    /**
     * Takes the same three paging arguments as countStatistics but yields a CheckWatchAdBean
     * instead of a count result.
     */
    Observable<HttpResult<CheckWatchAdBean>> freeTemplateNum(int currentPage, int pageSize, int typeNum);

    Observable<HttpResult<AICountResultBean>> countStatistics(int currentPage, int pageSize, int typeNum);

}
