/*
 * Unwraps a BaseResponse for flatMap: an ok response becomes BasePresenter2.createObservable of
 * its result, and any other becomes a CodedException error with the response's status and message.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

final class ConfigUnwrapper implements Function {
    public static final ConfigUnwrapper INSTANCE = new ConfigUnwrapper();


    /**
     * A null result on an ok response still goes to createObservable, because only isOk decides.
     */
    public final ObservableSource unwrapConfig(BaseResponse response) {
        return (response.isOk() ?
                BasePresenter2.createObservable(response.getResult()) :
                Observable.error(new CodedException(response.getStatus(), response.getMsg())));
    }


    @Override
    public Object apply(Object response) {
        return this.unwrapConfig((BaseResponse) response);
    }

}
