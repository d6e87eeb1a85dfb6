/*
 * Declares the dance network model; every method returns a raw Observable, so the emitted type is
 * not checked at compile time.
 */
package app.ai.contract;

import com.mobile.kadian.bean.CreatePortraitReq;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface DanceApi extends IModel {
    Observable   createDance(String id, String coverImg,int diy);

    Observable  getAiPhotoList(int page, int pageSize);

    Observable  createTxReals(String imgSizeTotal, String pickImgUrls, String tids);

    Observable createPortrait(CreatePortraitReq req);
}
