/*
 * Declares the dance face network model: the gold count by type, dance creation from picked image
 * URLs and template ids, free template counts and statistics counting. deleteMaterial emits the
 * bean itself, not an HttpResult.
 */
package app.ai.contract;

import com.mobile.kadian.bean.AICountResultBean;
import com.mobile.kadian.bean.DanceFaceBean;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CommonTaskBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface DanceFaceApi extends IModel {
    Observable<HttpResult<CurrentGoldBean>> getGoldNum(int type);
    Observable<HttpResult<CommonTaskBean>> createDance(String pickImgUrls, String tids, int appType);

    Observable<DanceFaceBean> deleteMaterial(DanceFaceBean models);

    Observable<HttpResult<CheckWatchAdBean>> freeTemplateNum(int diy, int type, int id);

    Observable<HttpResult<AICountResultBean>> countStatistics(int diy, int id,  int appType);
}
