/*
 * Unwraps the free-use count for loadFreeTemplateNum. It is stricter than most unwrappers here: an
 * OK response whose result is null is also turned into a CodedException, using whatever status and
 * message the response carries.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.functions.Function;

final class CheckWatchAdMapper implements Function {
    public static final CheckWatchAdMapper INSTANCE = new CheckWatchAdMapper();

    public final ObservableSource toResult(BaseResponse response) {
        ObservableSource result = response.isOk() && response.getResult() != null ? BasePresenter2.createObservable(response.getResult())
                : Observable.error(new CodedException(response.getStatus(), response.getMsg()));
        return result;
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
