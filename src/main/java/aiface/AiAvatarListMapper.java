/*
 * Turns an AI-avatar list response into an Observable for concatMap. Status "1" with a non-empty
 * list passes the result on through createObservable. An empty list becomes a CodedException with
 * code "-1" and a localized message. Any other status becomes a CodedException carrying the
 * server's status and message.
 */
package aiface;

import android.text.TextUtils;

import com.mobile.kadian.App;
import com.mobile.kadian.http.bean.BaseResponse;

import java.util.List;

import app.error.CodedException;
import app.files.CollectionUtils;
import presenter.BasePresenter2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

final class AiAvatarListMapper implements Function {
    public static final AiAvatarListMapper INSTANCE = new AiAvatarListMapper();

    public final ObservableSource apply(BaseResponse response) {
        if (TextUtils.equals(response.getStatus(), "1")) {
            if (!CollectionUtils.isEmpty((List) response.getResult()))
                return BasePresenter2.createObservable(response.getResult());
            return Observable.error(new CodedException("-1", App.Companion.getInstance().getString(2131951787)));
        } else {
            return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
        }
    }

    /**
     * This is the untyped entry point that Function requires; any argument that is not a
     * BaseResponse throws ClassCastException.
     */
    @Override
    public Object apply(Object response) {
        return apply((BaseResponse) response);
    }
}
