/*
 * Declares the AI photo network model: gold and user info, the model list, paged materials
 * narrowed by a TemplateFilter, model deletion, combo lists, photo records, portrait and
 * real-person creation, free template counts and preview counting. Each method returns an
 * Observable of HttpResult. The Defaults helpers fill in omitted arguments from a bit mask and
 * return the Observable from the forwarded call, so callers still subscribe to that result.
 */
package app.ai.contract;

import com.mobile.kadian.bean.CreatePortraitReq;
import com.mobile.kadian.bean.TemplateFilter;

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

public interface PhotoApi extends IModel {


    Observable<HttpResult<CurrentGoldBean>> getGoldNum(int type) ;

    Observable<HttpResult<UserBean>> getUserInfo() ;

    Observable<HttpResult<AiPhotoModelListBean>> aiPhotoModelList() ;

    /**
     * PortraitApi's aiPhotoMaterial takes only page and pageSize; this version adds a
     * TemplateFilter.
     */
    Observable<HttpResult<AiPhotoMaterialBean>>  aiPhotoMaterial(int page, int pageSize,TemplateFilter filter);

    Observable<HttpResult<Object>> delModel(int key) ;

    /**
     * pageSize is passed as a string, not an int.
     */
    Observable<HttpResult<ComboBeans>> combos(String category,String type, String id,String pageSize);

    public Observable<HttpResult<List<AiResult>>> getAiPhotoRecordList(int page, int pageSize) ;

    Observable<HttpResult<AIPhotoTask>> createPortrait(CreatePortraitReq req);

    Observable<HttpResult<Object>> createTxReals(String imgSizeTotal, String pickImgUrls, String tids);

    Observable<HttpResult<CheckWatchAdBean>> freeTemplateNum(int diy, int appType, int tid);

    /**
     * tid comes before type, in the same order as the presenter's countPreview.
     */
    Observable<HttpResult<AICountResultBean>> countPreview(int tid, int type);

    public static abstract class  Defaults {
        /**
         * category has no default. Bits 1, 2 and 3 of mask set type and id to "" and pageSize
         * to "5"; for example, mask = 8 changes only pageSize. A non-null marker always throws.
         */
        public static Observable combosDefault(PhotoApi photoApi, String category, String type, String id, String pageSize, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: combos");
            } else {
                // Bit 0 is never tested, so for example mask = 6 calls combos(category, "", "",
                // pageSize).
                if ((mask & 2) != 0) {
                    type = "";
                }
                if ((mask & 4) != 0) {
                    id = "";
                }
                if ((mask & 8) != 0) {
                    pageSize = "5";
                }
                // The raw Observable return type loses the HttpResult element type at the call
                // site.
                return photoApi.combos(category, type, id, pageSize);
            }
        }

        /**
         * Bits 0 to 2 of mask null out imgSizeTotal, pickImgUrls and tids in turn, so createTxReals
         * must accept null for any of them.
         */
        public static Observable createTxRealsDefault(PhotoApi photoApi, String imgSizeTotal, String pickImgUrls, String tids, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createTxReals");
            } else {
                if ((mask & 1) != 0) {
                    imgSizeTotal = null;
                }
                if ((mask & 2) != 0) {
                    pickImgUrls = null;
                }
                if ((mask & 4) != 0) {
                    tids = null;
                }
                // For example, mask = 3 calls createTxReals(null, null, tids).
                return photoApi.createTxReals(imgSizeTotal, pickImgUrls, tids);
            }
        }


    }
}
