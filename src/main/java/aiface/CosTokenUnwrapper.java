/*
 * Unwraps the COS temporary credential response inside uploadImageToCos. isOk alone picks between
 * BasePresenter2.createObservable of the result and a CodedException error with the server's
 * status and message.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

final class CosTokenUnwrapper implements Function {
    public static final CosTokenUnwrapper INSTANCE = new CosTokenUnwrapper();

    public final ObservableSource unwrapCosToken(BaseResponse stringBaseResponse) {
        return (ObservableSource) (stringBaseResponse.isOk() ?
                BasePresenter2.createObservable(stringBaseResponse.getResult()) :
                Observable.error(new CodedException(stringBaseResponse.getStatus(), stringBaseResponse.getMsg())));
    }

    /**
     * This is the entry point for flatMap. The value is cast to BaseResponse, so any other type
     * throws ClassCastException.
     */
    @Override
    public Object apply(Object value) {
        return this.unwrapCosToken((BaseResponse) value);
    }

}
