/*
 * Turns the template-make log response in checkTemplateUnlock into a bare signal. On an OK status
 * it emits a new Object in place of the result, so the emitted value never depends on the response
 * body; other statuses become a CodedException.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

final class ResultVoidMapper implements Function {
    public static final ResultVoidMapper INSTANCE = new ResultVoidMapper();

    public final ObservableSource toResult(BaseResponse response) {
        if (response.isOk()) {
            return BasePresenter2.createObservable(new Object());
        }
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
