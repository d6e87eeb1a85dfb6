package app.ai.contract;

import com.mobile.kadian.base.mvp.IModel;
import io.reactivex.rxjava3.core.Observable;

/**
 * Every request returns an Observable instead of using a callback.
 */
public interface HomePresenter2 extends IModel {

    Observable saveToken(String token, String channel_code, String model);

    Observable bindInviter(String code);

    Observable getUserInfo();

    /**
     * The second argument here is pageSize, but in AiPaintApi the same-named method takes a type.
     */
    Observable queryAiPaintResult(int page, int pageSize);

    Observable getBannerDetail(String id);

    Observable recommendRegion();

    Observable checkVipCustomSwapNum();

}
