package aiface;

import android.text.TextUtils;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import tn.s;
import tn.x;

import presenter.BasePresenter2;

import wn.n_2;

final class StatusOkMapper implements n_2 {
    public static final StatusOkMapper INSTANCE = new StatusOkMapper();

    /**
     * Success means status equals the string "1", compared with TextUtils.equals so a null status
     * fails; isOk is not consulted.
     */
    public final x toResult(BaseResponse response) {
        return TextUtils.equals(response.getStatus(), "1") ?
                BasePresenter2.createObservable(response.getResult()) :
                s.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
