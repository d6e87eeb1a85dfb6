/*
 * Declares the portrait network model. Its calls match PhotoApi's, except that aiPhotoMaterial
 * takes only page and pageSize and no TemplateFilter. Each returns an Observable of HttpResult,
 * and Defaults fills in omitted combos arguments from a bit mask and returns the forwarded
 * Observable.
 */
package app.ai.contract;

import com.mobile.kadian.bean.CreatePortraitReq;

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

public interface PortraitApi extends IModel {
    Observable<HttpResult<UserBean>> getUserInfo() ;

    /**
     * getGoldNum takes a type code, the same signature as in PhotoApi and DanceFaceApi.
     */
    Observable<HttpResult<CurrentGoldBean>> getGoldNum(int type) ;

    Observable<HttpResult<AiPhotoModelListBean>> aiPhotoModelList() ;

    Observable<HttpResult<AiPhotoMaterialBean>>  aiPhotoMaterial(int page, int pageSize);

    Observable<HttpResult<Object>> delModel(int key) ;

    Observable<HttpResult<ComboBeans>> combos(String category,String type, String id,String pageSize);

    /**
     * The page size argument is named size here and pageSize in PhotoApi; both are ints.
     */
    public Observable<HttpResult<List<AiResult>>> getAiPhotoRecordList(int page, int size) ;

    Observable<HttpResult<AIPhotoTask>> createPortrait(CreatePortraitReq req);

    Observable<HttpResult<Object>> createTxReals(String imgSizeTotal, String pickImgUrls, String tids);

    Observable<HttpResult<CheckWatchAdBean>> freeTemplateNum(int diy, int appType, int tid);

    Observable<HttpResult<AICountResultBean>> countPreview(int tid, int type);

    public static abstract class  Defaults {
        /**
         * category has no default. Bits 1 to 3 of mask give type "", id "" and pageSize "5", and a
         * non-null marker always throws.
         */
        public static Observable combosDefault(PortraitApi photoApi, String category, String type, String id, String pageSize, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: combos");
            } else {
                // Bit 0 is never read, so for example mask = 14 calls combos(category, "", "",
                // "5").
                if ((mask & 2) != 0) {
                    type = "";
                }
                if ((mask & 4) != 0) {
                    id = "";
                }
                if ((mask & 8) != 0) {
                    pageSize = "5";
                }
                // The raw Observable return type loses the HttpResult of ComboBeans element type
                // for callers.
                return photoApi.combos(category, type, id, pageSize);
            }
        }
    }
}
