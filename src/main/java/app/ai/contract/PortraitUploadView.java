/*
 * Declares the presenter bound to PortraitResultView: preview counts, an image zip for a portrait
 * request, face detection over a raw list, gold merging, and buying and making at once.
 */
package app.ai.contract;

import com.mobile.kadian.bean.CreatePortraitReq;
import com.mobile.kadian.http.bean.Banner;
import com.mobile.kadian.http.bean.ImageItem;

import java.util.List;

import com.mobile.kadian.base.mvp.IPresenter;

public interface PortraitUploadView extends IPresenter<PortraitResultView> {
    void countPreview(int tid,int type) ;

    void  createPortraitImageZip(CreatePortraitReq req) ;

    void feceDetect(List commonSizes) ;

    void mergeGoldAndFreeNum(int originGold, boolean isFreeNum, Banner banner, ImageItem item) ;

    void buyAiPhotoAndMakeRightNow(CreatePortraitReq req) ;
}
