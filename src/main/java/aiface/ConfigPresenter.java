/*
 * Presenter for a LaunchView that, once bound, holds the shared API service and a Gson instance;
 * it sends no requests of its own.
 */
package aiface;

import com.google.gson.Gson;

import app.ai.contract.LaunchView;
import app.network.ApiManager;
import app.network.FaceApi;
import loading.LoadingCallback;
import presenter.BasePresenter2;

public class ConfigPresenter extends BasePresenter2 {

    private FaceApi apiService;
    private Gson jsonParser;

    // ==================== Lifecycle ====================

    @Override
    public void attachView(LoadingCallback view) {
        // Casts to LaunchView, so any other view type throws ClassCastException.
        bindConfigView((LaunchView) view);
    }

    public void bindConfigView(LaunchView view) {
        super.attachView(view);
        apiService = ApiManager.getInstance().getApiService();
        jsonParser = new Gson();
    }
}
