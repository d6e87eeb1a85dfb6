package app.ai.contract;

import com.mobile.kadian.bean.DanceFaceBean;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

public interface DanceFaceApi extends IModel {
    Observable getGoldNum(int type);
    Observable createDance(String pickImgUrls, String tids, int appType);

    Observable deleteMaterial(DanceFaceBean models);

    Observable freeTemplateNum(int diy, int type, int id);

    /**
     * The argument order differs from countPreview elsewhere: diy, then id, then appType.
     */
    Observable countStatistics(int diy, int id,  int appType);
}
