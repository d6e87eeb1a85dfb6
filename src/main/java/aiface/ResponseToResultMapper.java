/*
 * Unwraps the gold balance in loadGoldNumAndShow. An OK status emits the result, which the
 * presenter casts to CurrentGoldBean; any other status errors with a CodedException carrying the
 * server's status and message.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

final class ResponseToResultMapper implements Function {
    public static final ResponseToResultMapper INSTANCE = new ResponseToResultMapper();

    public final ObservableSource toResult(BaseResponse response) {
        return response.isOk() ? BasePresenter2.createObservable(response.getResult()) : Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
