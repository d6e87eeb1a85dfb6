/*
 * Declares the art font network model: a paged template list, task creation from an id and text,
 * fetching the task and retrying a job, each as an Observable of HttpResult.
 */
package app.ai.contract;

import com.mobile.kadian.base.mvp.IModel;
import com.mobile.kadian.bean.AIFaceTaskBean;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.http.bean.ArtFontBean;

import java.util.List;
import io.reactivex.rxjava3.core.Observable;

public interface ArtFontApi extends IModel {

    Observable<HttpResult<List<ArtFontBean>>> artFontList(int page, int pageSize);

    Observable<HttpResult<AIFaceTaskBean>> createArtFontTask(String id, String text);

    Observable<HttpResult<Object>> artFontGetTask();

    Observable<HttpResult<Object>> artFontRetry(int jobId);
}
