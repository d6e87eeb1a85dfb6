/*
 * Unwraps a template-list response for the swap-template pages. A failed status becomes a
 * CodedException, and a non-empty list is filtered down to plain templates before it is emitted.
 */
package aiface;

import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.http.bean.BaseResponse;

import java.util.List;
import java.util.stream.Collectors;

import app.error.CodedException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.functions.Function;

final class AiTemplateFilterMapper implements Function {
    public static final AiTemplateFilterMapper INSTANCE = new AiTemplateFilterMapper();

    @Override
    public Object apply(Object value) {
        return this.toFilteredResult((BaseResponse) value);
    }

    // Keeps plain templates only: no banners, blind boxes, links, AI animations or AI dances
    private static final boolean isVisibleTemplate(AIFaceTemplateBean template) {
        return !template.isBanner() && !template.isBlind() && !template.isJumpUrl() && !template.isAiAnim() && !template.isAiDance();
    }

    /**
     * Example: an OK response with five templates, two of them banners, emits the other three. An
     * OK response with a null or empty list emits that result unfiltered, and any other status
     * errors with the server's status and message.
     */
    public final ObservableSource toFilteredResult(BaseResponse response) {
        ObservableSource result;
        if (response.isOk()) {
            if (response.getResult() != null) {
                Object list = response.getResult();
                if (((List) list).size() > 0) {
                    // Collecting into a new list leaves the response's own list as it was.
                    List filtered = (List) ((List) response.getResult()).stream()
                            .filter(bean -> isVisibleTemplate((AIFaceTemplateBean) bean))
                            .collect(Collectors.toList());
                    return BasePresenter2.createObservable(filtered);
                }
            }

            result = BasePresenter2.createObservable(response.getResult());
        } else {
            result = Observable.error(new CodedException(response.getStatus(), response.getMsg()));
        }

        return result;
    }
}
