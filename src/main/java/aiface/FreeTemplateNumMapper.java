/*
 * Second step of loadArtFontStatus for users who are not supported. It unwraps the free-use count
 * so that an OK result reaches freeTemplateNumSuccess, and turns any other status into a
 * CodedException with the server's status and message.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.functions.Function;

final class FreeTemplateNumMapper implements Function {
    public static final FreeTemplateNumMapper INSTANCE = new FreeTemplateNumMapper();

    public final ObservableSource toResult(BaseResponse response) {
        return response.isOk() ? BasePresenter2.createObservable(response.getResult()) :
                Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
