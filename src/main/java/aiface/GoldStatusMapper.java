/*
 * Unwraps the gold-balance half of loadGoldAndFreeNum's zip. An OK result is emitted through
 * ApiRequests.just; a failed status becomes a CodedException, and because zip needs both sides,
 * that error also discards the watch-ad result.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.helper.ApiRequests;

import app.error.CodedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

final class GoldStatusMapper implements Function {
    public static final GoldStatusMapper INSTANCE = new GoldStatusMapper();

    public final ObservableSource toResult(BaseResponse response) {
        ObservableSource result;
        if (response.isOk()) {
            result = ApiRequests.just(response.getResult());
        } else {
            result = Observable.error(new CodedException(response.getStatus(), response.getMsg()));
        }
        return result;
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
