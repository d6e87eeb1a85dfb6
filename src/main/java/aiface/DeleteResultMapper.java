/*
 * Unwraps the delete response in deleteUserTemplate. Only success matters to the caller: any
 * emitted result removes the row at the given position, while a non-OK status becomes a
 * CodedException whose message the view shows.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

final class DeleteResultMapper implements Function {
    public static final DeleteResultMapper INSTANCE = new DeleteResultMapper();

    public final ObservableSource toResult(BaseResponse response) {
        if (response.isOk()) {
            return BasePresenter2.createObservable(response.getResult());
        }
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
