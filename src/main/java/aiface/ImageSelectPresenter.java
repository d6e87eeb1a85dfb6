/*
 * Loads device images for an ActivityView once read permission is granted, through a LoaderHolder
 * that holds either a CombinedLoader or an ImageLoader. attachView builds both loaders and the
 * holder, with the CombinedLoader installed first, and opens an ImageCheckDao that destroy closes.
 * requestImagePermission routes the grant to onPermissionResult. That method either shows a denial
 * message or calls applySetting to pick the loader and start loading.
 */
package aiface;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;

import app.files.PermissionHelper;
import app.network.FaceApi;
import app.network.ApiManager;
import app.database.ImageCheckDao;
import app.ai.contract.ActivityView;
import loading.LoadingCallback;
import media.loader.CombinedLoader;
import media.loader.ImageLoader;
import media.loader.LoadCallback;
import media.loader.LoaderHolder;
import presenter.BasePresenter2;

/**
 * Presenter实现：图片选择界面业务逻辑处理
 * <p>
 * 功能说明：
 * - 处理存储读取权限请求和授权
 * - 按配置选择组合加载器或图片加载器（支持GIF过滤）加载设备中的媒体
 */
public class ImageSelectPresenter extends BasePresenter2 {

    private FaceApi repository;
    private LoaderHolder imageModel;
    private CombinedLoader videoSettings;
    private ImageLoader imageSettings;
    private ImageCheckDao subscription;

    @Override
    public void destroy() {
        super.destroy();
        // The null check and reset make a second destroy, or a destroy before any attach, skip
        // closing the database.
        if (subscription != null) {
            subscription.closeDatabase();
            subscription = null;
        }
    }

    @Override
    public void attachView(LoadingCallback mvpView) {
        attachView((ActivityView) mvpView);
    }

    public void attachView(ActivityView view) {
        super.attachView(view);

        this.repository = ApiManager.getInstance().getApiService();
        imageModel = new LoaderHolder();
        videoSettings = new CombinedLoader();
        imageSettings = new ImageLoader();
        imageModel.setLoader(videoSettings);
        subscription = new ImageCheckDao();
    }

    /**
     * 请求图片权限
     */
    public void requestImagePermission(boolean includeGif, boolean combined) {
        PermissionHelper.requestPermissionsInternal(((ActivityView) getView()).getViewContext(), granted -> onPermissionResult(includeGif, combined, granted), PermissionConfig.getReadPermissionArray(((ActivityView) getView()).getViewContext(), SelectMimeType.ofImage()));
    }

    private void onPermissionResult(boolean includeGif, boolean combined, Boolean granted) {
        if (granted) {
            applySetting(includeGif, combined);
        } else {
            ((ActivityView) getView()).showError(((ActivityView) getView()).getViewContext().getString(2131952872));
        }
    }

    /**
     * combined selects the CombinedLoader, otherwise the ImageLoader. The chosen loader receives
     * the GIF flag before it is installed in the shared holder, so the holder keeps the last
     * choice.
     */
    private void applySetting(boolean includeGif, boolean combined) {
        LoaderHolder loaderHolder;
        if (combined) {
            CombinedLoader combinedLoader = videoSettings;
            combinedLoader.setIncludeGif(includeGif);
            loaderHolder = imageModel;
            loaderHolder.setLoader(combinedLoader);
        } else {
            ImageLoader imageLoader = imageSettings;
            imageLoader.setIncludeGif(includeGif);
            loaderHolder = imageModel;
            loaderHolder.setLoader(imageLoader);
        }
        // The view itself serves as the load callback, so it must implement LoadCallback or this
        // cast throws ClassCastException. The value returned by load is tracked with
        // addDisposable.
        addDisposable(
                loaderHolder.load(((ActivityView) this.getView()).getViewContext(), (LoadCallback) this.getView())
        );
    }
}
