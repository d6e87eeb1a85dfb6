/*
 * Downloads a URL into the Download folder under the external storage root after asking for
 * write-storage permission through the bound view's context.
 */
package aiface;

import android.os.Environment;

import com.mobile.kadian.App;
import com.mobile.kadian.util.download.DownloadHelper;

import java.io.File;

import app.ai.contract.WatchAdView;
import app.files.PermissionHelper;
import app.network.ApiManager;
import app.network.FaceApi;
import loading.LoadingCallback;
import presenter.BasePresenter2;

public class DownloadPresenter extends BasePresenter2 {

    FaceApi apiService;

    // ==================== Download with Permission ====================

    public void downloadWithPermission(String url) {
        // The permission result is passed to startDownload together with the URL.
        PermissionHelper.requestPermissions(
                ((WatchAdView) getView()).getViewContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE",
                granted -> startDownload(url, granted));
    }

    private static void startDownload(String url, Boolean granted) {
        // Joins the external storage root, the separator and Download; a root of /sdcard gives
        // /sdcard/Download.
        String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download";
        DownloadHelper.download(App.instance, url, downloadDir);
    }

    // ==================== Lifecycle ====================

    @Override
    public void attachView(LoadingCallback view) {
        // Casts to WatchAdView, so any other view type throws ClassCastException.
        bindDownloadView((WatchAdView) view);
    }

    public void bindDownloadView(WatchAdView view) {
        super.attachView(view);
        apiService = ApiManager.getInstance().getApiService();
    }
}
