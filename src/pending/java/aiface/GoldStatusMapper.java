package aiface;

import com.mobile.kadian.http.bean.BaseResponse;

import app.helper.ApiRequests;

import app.error.CodedException;

import tn.s;
import tn.x;

import wn.n_2;

final class GoldStatusMapper implements n_2 {
    public static final GoldStatusMapper INSTANCE = new GoldStatusMapper();

    /**
     * Same rule as FreeNumMapper: ok results go through ApiRequests.just, others fail with a
     * CodedException of status and message.
     */
    public final x toResult(BaseResponse response) {
        x result;
        if (response.isOk()) {
            result = ApiRequests.just(response.getResult());
        } else {
            result = s.error(new CodedException(response.getStatus(), response.getMsg()));
        }
        return result;
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
