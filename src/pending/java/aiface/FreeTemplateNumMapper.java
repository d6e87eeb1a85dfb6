package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import tn.s;
import tn.x;

import presenter.BasePresenter2;

import wn.n_2;

final class FreeTemplateNumMapper implements n_2 {
    public static final FreeTemplateNumMapper INSTANCE = new FreeTemplateNumMapper();

    /**
     * Unlike CheckWatchAdMapper, an ok response passes even with a null result; others fail with
     * CodedException.
     */
    public final x toResult(BaseResponse response) {
        return response.isOk() ? BasePresenter2.createObservable(response.getResult()) :
                s.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
