package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import tn.s;
import tn.x;

import presenter.BasePresenter2;

import wn.n_2;

final class CheckWatchAdMapper implements n_2 {
    public static final CheckWatchAdMapper INSTANCE = new CheckWatchAdMapper();

    /**
     * Stricter than ArtFontMapper: an ok response with a null result also fails, so callers never
     * receive null.
     */
    public final x toResult(BaseResponse response) {
        x result = response.isOk() && response.getResult() != null ? BasePresenter2.createObservable(response.getResult())
                : s.error(new CodedException(response.getStatus(), response.getMsg()));
        return result;
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
