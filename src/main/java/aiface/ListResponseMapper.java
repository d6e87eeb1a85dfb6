/*
 * Maps a BaseResponse for flatMap. When isOk passes, the result goes on through createObservable;
 * otherwise the response's status and message become a CodedException error. One shared INSTANCE
 * serves every caller.
 */
package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;
import presenter.BasePresenter2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

final class ListResponseMapper implements Function {
    public static final ListResponseMapper INSTANCE = new ListResponseMapper();

    public final ObservableSource apply(BaseResponse listResponse) {
        if (listResponse.isOk()) {
            return BasePresenter2.createObservable(listResponse.getResult());
        }
        return Observable.error(new CodedException(listResponse.getStatus(), listResponse.getMsg()));
    }

    @Override
    public Object apply(Object response) {
        return apply((BaseResponse) response);
    }
}
