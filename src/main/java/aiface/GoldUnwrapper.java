/*
 * Unwraps the gold-balance response that loadGoldAndWatchAd zips with the watch-ad check. An ok
 * response goes through ApiRequests.just with its result, and any other becomes a CodedException
 * error built from its status and message.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.helper.ApiRequests;

import app.error.CodedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

final class GoldUnwrapper implements Function {
    public static final GoldUnwrapper INSTANCE = new GoldUnwrapper();

    public final ObservableSource unwrapGold(BaseResponse response) {
        ObservableSource result;
        Observable observable;
        // Only isOk is tested, so a null result is not rejected here.
        if (response.isOk()) {
            observable = ApiRequests.just(response.getResult());
            result = observable;
        } else {
            observable = Observable.error(new CodedException(response.getStatus(), response.getMsg()));
            result = observable;
        }

        return result;
    }


    @Override
    public Object apply(Object response) {
        return this.unwrapGold((BaseResponse) response);
    }

}
