/*
 * Unwraps the watch-ad check in loadGoldAndFreeNum. OK responses are emitted through
 * ApiRequests.just rather than BasePresenter2.createObservable. Other statuses become a
 * CodedException, which also fails the zip with the gold request.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.helper.ApiRequests;

import app.error.CodedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

final class FreeNumMapper implements Function {
    public static final FreeNumMapper INSTANCE = new FreeNumMapper();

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
