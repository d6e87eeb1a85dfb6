/*
 * Unwraps the generatePortrait response in createFaceAge. Only an ok response with a non-null
 * result reaches BasePresenter2.createObservable; an ok response with a null result also becomes a
 * CodedException error with the server's status and message.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

final class ResponseResultUnwrapper implements Function {
    public static final ResponseResultUnwrapper INSTANCE = new ResponseResultUnwrapper();

    public final ObservableSource unwrapResult(BaseResponse response) {
        return (ObservableSource) (response.isOk() && response.getResult() != null ?
                BasePresenter2.createObservable(response.getResult()) :
                Observable.error(new CodedException(response.getStatus(), response.getMsg())));
    }

    @Override
    public Object apply(Object value) {
        return this.unwrapResult((BaseResponse) value);
    }

}
