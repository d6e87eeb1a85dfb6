package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import presenter.BasePresenter2;

import tn.s;
import tn.x;

import wn.n_2;

final class ResponseToResultMapper implements n_2 {
    public static final ResponseToResultMapper INSTANCE = new ResponseToResultMapper();

    /**
     * Ok responses emit their result; others fail with a CodedException holding the response
     * status and message.
     */
    public final x toResult(BaseResponse response) {
        return response.isOk() ? BasePresenter2.createObservable(response.getResult()) : s.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
