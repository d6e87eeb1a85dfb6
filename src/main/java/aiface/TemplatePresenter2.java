/*
 * Loads home-page banners, the user's uploaded template info and AI-avatar task results from
 * FaceApi and reports each to a HomeView3. attachView must run first, because it sets the API used
 * by every load. Each load maps the raw response through a shared mapper instance, applies
 * schedulerTransformer and tracks the subscription with addDisposable. The view is touched only
 * while it is attached. The AI-avatar load turns the mapper's error codes into specific view
 * states.
 */
package aiface;

import com.mobile.kadian.App;
import com.mobile.kadian.http.bean.TemplateUploadBean;

import java.util.ArrayList;
import java.util.List;

import app.ai.contract.HomeView3;
import app.error.CodedException;
import app.files.NumberUtil;
import app.network.ApiManager;
import app.network.FaceApi;
import loading.LoadingCallback;
import presenter.BasePresenter2;

/**
 * Presenter实现：模板相关数据的加载
 * <p>
 * 功能说明：
 * - 加载首页Banner
 * - 查询用户上传的模板信息
 * - 加载AI头像任务结果，识别无数据和制作中状态
 * <p>
 * 数据流：网络接口 → 响应解析 → UI展示
 */
public final class TemplatePresenter2 extends BasePresenter2 {

    private FaceApi repository;

    @Override // BasePresenter2
    public void attachView(LoadingCallback mvpView) {
        attachView((HomeView3) mvpView);
    }

    public void attachView(HomeView3 view) {
        super.attachView(view);
        this.repository = ApiManager.getInstance().getApiService();
    }

    public final void loadBanners(int useHere, boolean refresh) {
        // A refresh keeps the current page visible; only a first load shows the page loading
        // state.
        if (isViewAttached() && !refresh) {
            HomeView3 homeView3 = (HomeView3) getView();
            homeView3.showPageLoading();
        }
        addDisposable(repository.getBanners(useHere)
                .flatMap(ListResponseMapper.INSTANCE)
                .compose(schedulerTransformer())
                .subscribe(
                        list -> {

                            if (isViewAttached()) {
                                // A null or empty list is reported as a page error, using the same
                                // string resource that AiAvatarListMapper uses for an empty list.
                                if (list != null && ((List) list).size() > 0) {
                                    HomeView3 homeView3 = (HomeView3) getView();
                                    homeView3.showBanner((List) list);
                                } else {
                                    HomeView3 homeView = (HomeView3) getView();
                                    homeView.pageError(App.Companion.getInstance().getString(2131951787));
                                }
                            }
                        }, error -> {
                            if (isViewAttached()) {
                                HomeView3 homeView3 = (HomeView3) getView();
                                homeView3.pageError(getErrorMessage((Throwable) error));
                            }

                        }, TemplatePresenter2::doNothing
                )

        );
    }

    /**
     * Completion of the banner load needs no view change, because success and error already set
     * the page state.
     */
    private static void doNothing() {
        // complete callback no-op
    }

    /**
     * Runs on completion and closes the loading dialog whether or not loadUserTemplate opened one.
     */
    private static void finishLoadingAfterUpload(TemplatePresenter2 presenter) {
        if (presenter.isViewAttached()) {
            HomeView3 homeView3 = (HomeView3) presenter.getView();
            homeView3.loadingComplete();
        }
    }

    public final void loadUserTemplate(boolean showLoading) {
        if (isViewAttached() && showLoading) {
            HomeView3 homeView3 = (HomeView3) getView();
            homeView3.showLoading(App.Companion.getInstance().getString(2131952639));
        }
        addDisposable(repository.userTemplateInfo()
                .flatMap(TemplateInfoMapper.INSTANCE)
                .compose(schedulerTransformer())
                .subscribe(templateUploadBean -> {
                    if (isViewAttached()) {
                        HomeView3 homeView3 = (HomeView3) getView();
                        homeView3.templateInfoSuccess((TemplateUploadBean) templateUploadBean, showLoading);
                    }
                }, error -> {

                    // The dialog is closed here on error, since completion never follows an error.
                    if (isViewAttached()) {
                        HomeView3 homeView3 = (HomeView3) getView();
                        homeView3.showError(getErrorMessage((Throwable) error));
                        HomeView3 homeView = (HomeView3) getView();
                        homeView.loadingComplete();
                    }
                }, () -> finishLoadingAfterUpload(TemplatePresenter2.this)));
    }

    private static void finishLoadingAfterQuery(TemplatePresenter2 presenter) {
        if (presenter.isViewAttached()) {
            HomeView3 homeView3 = (HomeView3) presenter.getView();
            homeView3.loadingComplete();
        }
    }

    /**
     * Always shows loading with an empty message, unlike the other loads.
     */
    public final void loadAiAvatarTemplates() {
        if (isViewAttached()) {
            HomeView3 homeView3 = (HomeView3) getView();
            homeView3.showLoading("");
        }
        // concatMap keeps mapped results in the order the responses arrive. AiAvatarListMapper
        // turns an empty list into the error code "-1".
        addDisposable(repository.getArtTaskBatch()
                .concatMap(AiAvatarListMapper.INSTANCE)
                .compose(schedulerTransformer())
                .subscribe(templateList -> {

                    if (TemplatePresenter2.this.isViewAttached()) {
                        HomeView3 homeView3 = TemplatePresenter2.getView(TemplatePresenter2.this);
                        // The list is cast to ArrayList, so the mapped result must be an ArrayList
                        // at run time.
                        homeView3.showAiAvatarResult((ArrayList) templateList);
                    }
                }, error -> {
                    if (TemplatePresenter2.this.isViewAttached()) {
                        LoadingCallback loadingView = TemplatePresenter2.this.getView();
                        // The loading dialog is closed before the branching, so every error path
                        // ends with it dismissed.
                        loadingView.loadingComplete();
                        // Codes are matched in turn. The "-1" that AiAvatarListMapper sets for an
                        // empty list leads to aiAvatarNoData. The code obtained from "2023" via
                        // parseIntOrDefault leads to aiAvatarMaking. Anything else, including
                        // errors without a code, is shown as an error message.
                        if ((error instanceof CodedException) && ((CodedException) error).getCode() == NumberUtil.parseIntOrDefault("-1", 0)) {
                            HomeView3 homeView = TemplatePresenter2.getView(TemplatePresenter2.this);
                            homeView.aiAvatarNoData();
                        } else if ((error instanceof CodedException) && ((CodedException) error).getCode() == NumberUtil.parseIntOrDefault("2023", 0)) {
                            HomeView3 homeView = TemplatePresenter2.getView(TemplatePresenter2.this);
                            homeView.aiAvatarMaking();
                        } else {
                            LoadingCallback errorView = TemplatePresenter2.this.getView();
                            errorView.showError(TemplatePresenter2.this.getErrorMessage((Throwable) error));
                        }
                    }
                }, () -> finishLoadingAfterQuery(TemplatePresenter2.this)));

    }

    /**
     * Casts a presenter's current view to HomeView3 for use in the lambdas above.
     */
    public static HomeView3 getView(TemplatePresenter2 presenter) {
        return (HomeView3) presenter.getView();
    }
}
