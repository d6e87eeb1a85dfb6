package app.ai.contract;

import com.mobile.kadian.bean.DanceFaceBean;

import com.mobile.kadian.base.mvp.IModel;
import tn.s;

public interface DanceFaceApi extends IModel {
    s getGoldNum(int type);
    s createDance(String pickImgUrls, String tids, int appType);

    s deleteMaterial(DanceFaceBean models);

    s freeTemplateNum(int diy, int type, int id);

    /**
     * The argument order differs from countPreview elsewhere: diy, then id, then appType.
     */
    s countStatistics(int diy, int id,  int appType);
}
