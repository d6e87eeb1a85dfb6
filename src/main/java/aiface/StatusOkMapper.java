/*
 * Unwraps the daily template responses in fetchSwapTemplatesByType. It does not call isOk: the
 * status string must equal "1" exactly, and TextUtils.equals treats a null status as unequal, so
 * that case also becomes a CodedException.
 */
package aiface;

import android.text.TextUtils;

import com.mobile.kadian.http.bean.BaseResponse;

import app.error.CodedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.functions.Function;

final class StatusOkMapper implements Function {
    public static final StatusOkMapper INSTANCE = new StatusOkMapper();

    public final ObservableSource toResult(BaseResponse response) {
        return TextUtils.equals(response.getStatus(), "1") ?
                BasePresenter2.createObservable(response.getResult()) :
                Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    @Override
    public Object apply(Object value) {
        return this.toResult((BaseResponse) value);
    }
}
