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

    public final ObservableSource mapTaskResult(BaseResponse objectBaseResponse) {
        ObservableSource result;
        Observable observable;
        if (objectBaseResponse.isOk()) {
            observable = AiAvatarTaskService.Companion.just(objectBaseResponse.getResult());
            result = (ObservableSource) observable;
        } else {
            observable = Observable.error(new CodedException(objectBaseResponse.getStatus(), objectBaseResponse.getMsg()));
            result = (ObservableSource) observable;
        }

        return result;
    }

    @Override
    public Object apply(Object p1) {
        return this.mapTaskResult((BaseResponse) p1);
    }

}
