/*
 * Maps the user-template response for flatMap the same way ListResponseMapper does. isOk passes
 * the result on through createObservable, and any other response becomes a CodedException with the
 * server's status and message.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;
import presenter.BasePresenter2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

final class TemplateInfoMapper implements Function {
    public static final TemplateInfoMapper INSTANCE = new TemplateInfoMapper();

    public final ObservableSource apply(BaseResponse response) {
        if (response.isOk()) {
            return BasePresenter2.createObservable(response.getResult());
        }
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object response) {
        return apply((BaseResponse) response);
    }
}
