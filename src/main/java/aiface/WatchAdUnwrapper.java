/*
 * Unwraps the watch-ad check that loadGoldAndWatchAd zips with the gold balance. An ok response
 * goes through ApiRequests.just with its result, and any other becomes a CodedException error with
 * its status and message.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.helper.ApiRequests;

import app.error.CodedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

final class WatchAdUnwrapper implements Function {
    public static final WatchAdUnwrapper INSTANCE = new WatchAdUnwrapper();

    public final ObservableSource unwrapWatchAd(BaseResponse response) {
        ObservableSource result;
        Observable observable;
        // Unlike unwrapCheckWatchAd in FaceAgePresenter, this does not reject a null result on an
        // ok response.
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
        return this.unwrapWatchAd((BaseResponse) response);
    }

}
