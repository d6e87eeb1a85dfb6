/*
 * Fetches temporary cloud-storage credentials from the API and queues a background upload of the
 * first listed file using them. After the upload is queued, it closes the calling screen with
 * result -1, the Android RESULT_OK value. A failed request or a non-ok response reaches the view
 * as an error message. The view must be bound through attachView or bindUploadView first, because
 * binding sets apiService.
 */
package aiface;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.CosTemporaryBean;

import java.util.List;

import app.ai.contract.ContextView;
import app.error.CodedException;
import app.network.ApiManager;
import app.network.FaceApi;
import loading.LoadingCallback;
import presenter.BasePresenter2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import work.FileUploadScheduler;

public class CosUploadPresenter extends BasePresenter2 {

    private FaceApi apiService;
    private Gson jsonParser;

    // ==================== File Upload ====================

    public void uploadFiles(long timestamp, List filePaths, String taskId) {
        // A null or empty list returns before any loading indicator or request, so the view sees
        // nothing.
        if (filePaths == null || filePaths.isEmpty()) return;

        if (isViewAttached()) ((ContextView) getView()).showLoading(App.instance.getString(R.string.loading));

        // unwrapCosTemp turns a non-ok response into a CodedException, so such a response ends in
        // onUploadError rather than onUploadReady. The subscription is registered through
        // addDisposable.
        addDisposable(apiService.getCosTemporaryCredential()
                .flatMap(response -> unwrapCosTemp((BaseResponse) response))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(
                        response -> onUploadReady(filePaths, (CosTemporaryBean) response),
                        error -> onUploadError((Throwable) error),
                        () -> onUploadFinished()));
    }

    /**
     * Emits the credential bean from an ok response; otherwise it emits an error carrying the
     * server's status and message.
     */
    private static ObservableSource unwrapCosTemp(BaseResponse response) {
        if (response.isOk()) return BasePresenter2.createObservable((CosTemporaryBean) response.getResult());
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    private void onUploadReady(List filePaths, CosTemporaryBean cosTemp) {
        // If the view detached while the request was running, no upload is queued and the screen
        // is left alone.
        if (!isViewAttached()) return;

        ((ContextView) getView()).loadingComplete();

        String firstFile = (String) filePaths.get(0);
        // The credentials are serialized to JSON and passed with the first path and its file name;
        // 0L, 1 and true are passed unchanged. The screen then finishes with result -1.
        FileUploadScheduler.enqueueFileUpload(
                firstFile,
                FileUtils.getFileName(firstFile),
                GsonUtils.toJson(cosTemp),
                0L, 1, true);

        ((ContextView) getView()).getViewContext().setResult(-1);
        ((ContextView) getView()).getViewContext().finish();
    }

    /**
     * Shows the mapped error text, then hides the loading indicator.
     */
    private void onUploadError(Throwable throwable) {
        if (isViewAttached()) {
            ((ContextView) getView()).showError(getErrorMessage(throwable));
            ((ContextView) getView()).loadingComplete();
        }
    }

    private void onUploadFinished() {
        if (!isViewAttached()) {}
    }

    // ==================== Lifecycle ====================

    @Override
    public void attachView(LoadingCallback view) {
        bindUploadView((ContextView) view);
    }

    /**
     * Binding also fetches apiService, and uploadFiles dereferences it, so calling uploadFiles
     * before binding fails.
     */
    public void bindUploadView(ContextView view) {
        super.attachView(view);
        apiService = ApiManager.getInstance().getApiService();
        jsonParser = new Gson();
    }
}
