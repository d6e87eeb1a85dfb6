/*
 * Declares the user network model: storage key lookup, camera face deletion, user info, collect
 * and message counts, gold count and feedback. deleteMaterial emits the CameraFaceBean list
 * directly; every other call emits an HttpResult.
 */
package app.ai.contract;

import java.util.HashMap;
import java.util.List;

import com.mobile.kadian.base.mvp.IModel;
import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.http.bean.CollectNumBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.OssFormarBean;
import com.mobile.kadian.http.bean.UserBean;
import io.reactivex.rxjava3.core.Observable;

public interface UserApi extends IModel {
    Observable<HttpResult<OssFormarBean>> getOssKey2(HashMap<String,String> param) ;

    Observable<List<CameraFaceBean>> deleteMaterial(List<CameraFaceBean> ids) ;

    Observable<HttpResult<UserBean>> getUserInfo() ;

    Observable<HttpResult<CollectNumBean>> getCollectNum() ;

    /**
     * The reply body is an Integer count.
     */
    Observable<HttpResult<Integer>> msgCount() ;

    /**
     * Unlike PhotoApi's getGoldNum, this takes no type argument.
     */
    Observable<HttpResult<CurrentGoldBean>> getGoldNum() ;

    Observable<HttpResult<String>> sendAsk(String contact, String detail) ;
}
