package aiface;

import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.service.AiAvatarTaskService;

import app.error.CodedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Function;

/**
 * This maps the updateAdNum response. Ok results go through
 * AiAvatarTaskService.Companion.just; others become a CodedException with the server's
 * status and message. The result is not checked for null.
 */
final class FaceAgeTaskMapper implements Function {
    public static final FaceAgeTaskMapper INSTANCE = new FaceAgeTaskMapper();

    public final ObservableSource mapTaskResult(BaseResponse response) {
        ObservableSource result;
        Observable observable;
        if (response.isOk()) {
            observable = AiAvatarTaskService.Companion.just(response.getResult());
            result = observable;
        } else {
            observable = Observable.error(new CodedException(response.getStatus(), response.getMsg()));
            result = observable;
        }

        return result;
    }

    @Override
    public Object apply(Object response) {
        return this.mapTaskResult((BaseResponse) response);
    }

}
