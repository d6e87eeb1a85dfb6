package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import presenter.BasePresenter2;

import tn.s;
import tn.x;

import wn.n_2;

final class ResultVoidMapper implements n_2 {
    public static final ResultVoidMapper INSTANCE = new ResultVoidMapper();

    /**
     * Ok responses emit a new placeholder Object so the response body is dropped; others fail with
     * a CodedException.
     */
    public final x toResult(BaseResponse response) {
        if (response.isOk()) {
            return BasePresenter2.createObservable(new Object());
        }
        return s.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
