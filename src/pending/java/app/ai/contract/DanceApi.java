package app.ai.contract;

import com.mobile.kadian.bean.CreatePortraitReq;

import com.mobile.kadian.base.mvp.IModel;
import tn.s;

public interface DanceApi extends IModel {
    s   createDance(String id, String coverImg,int diy);

    s  getAiPhotoList(int page, int pageSize);

    s  createTxReals(String imgSizeTotal, String pickImgUrls, String tids);

    /**
     * Takes the same CreatePortraitReq type as PhotoApi and PortraitApi.
     */
    s createPortrait(CreatePortraitReq req);
}
