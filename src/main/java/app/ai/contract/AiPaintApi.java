package app.ai.contract;

import com.mobile.kadian.http.bean.CreateAiPaintReq;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

/**
 * queryAiPaintResult's second argument is a type here, not the pageSize used in HomePresenter2's
 * method of the same name.
 */
public interface AiPaintApi extends IModel {

    Observable getGoldNum(int type);

    Observable createAiPaint(CreateAiPaintReq parmas);

    Observable queryAiPaintResult(int page, int type);

    Observable queryAiPainting(String id);

    Observable freeTemplateNum(int currentPage, int pageSize, int typeNum);

    Observable countStatistics(int currentPage, int pageSize, int typeNum);

}
