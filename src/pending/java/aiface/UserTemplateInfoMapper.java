package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import presenter.BasePresenter2;

import tn.s;
import tn.x;

import wn.n_2;

final class UserTemplateInfoMapper implements n_2 {
    public static final UserTemplateInfoMapper INSTANCE = new UserTemplateInfoMapper();

    /**
     * Ok responses emit the TemplateUploadBean result; others fail with a CodedException carrying
     * status and message.
     */
    public final x toResult(BaseResponse response) {
        if (response.isOk()) {
            return BasePresenter2.createObservable(response.getResult());
        }
        return s.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
