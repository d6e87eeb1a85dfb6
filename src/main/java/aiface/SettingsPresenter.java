/*
 * On attach, fetches the FaceApi service from ApiManager and creates a Gson instance. The generic
 * attachView casts any LoadingCallback to PlainView2, so other view types throw
 * ClassCastException.
 */
package aiface;

import com.google.gson.Gson;

import app.network.ApiManager;
import app.network.FaceApi;
import app.ai.contract.PlainView2;
import loading.LoadingCallback;
import presenter.BasePresenter2;

/**
 * Presenter实现：绑定View时初始化网络接口和Gson
 */
public class SettingsPresenter extends BasePresenter2 {

    private FaceApi repository;

    private Gson gson;

    @Override
    public void attachView(LoadingCallback mvpView) {
        attachView((PlainView2) mvpView);
    }
    public void attachView(PlainView2 view) {
        super.attachView(view);
        this.repository = ApiManager.getInstance().getApiService();
        gson = new Gson();
    }

}
