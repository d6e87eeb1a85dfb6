/*
 * Saves an AI face result to the album and reports the album path to the view. A save first sends
 * a count request and then runs save inside Observable.create. An image is the passed bitmap or a
 * decoded file, and a video is a local or downloaded file; either may get a watermark before
 * MediaSaver stores it and the callback ends the stream with both paths. The process and custom
 * parameters must be set before a save. attachView must run before any request, because only it
 * sets api, mediaSource and campaign. Other requests fetch the free save quota, spend one free
 * save and read the DIY list state.
 */
package aiface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.CheckCustomListBean;
import com.mobile.kadian.http.bean.CheckWatchAdBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.ai.contract.SaveView;
import app.error.CodedException;
import app.files.BitmapUtil;
import app.files.FileUtils2;
import app.files.MediaSaver;
import app.network.ApiManager;
import app.network.FaceApi;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import loading.LoadingCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import prefs.PreferenceStore;
import presenter.BasePresenter2;

/**
 * Presenter of the result screen (AiFaceResultActivity): saves the result image or video to the
 * album, with the watermark when the screen asks for it, counts the save, and loads the free save
 * quota (checkIsWatchAd type 8) and the DIY list state. Every view call checks isViewAttached().
 */
public class AiFacePresenter2 extends BasePresenter2<SaveView> {

    /** checkIsWatchAd / updateAdNum type of the free save quota. */
    private static final int SAVE_AD_TYPE = 8;

    private FaceApi api;
    /**
     * Attribution values read at attach ("Organic" and "" by default) and sent with the quota
     * request.
     */
    private String mediaSource;
    private String campaign;
    /** 0 video, 1 image. */
    private int swappingType;
    /** File suffix of an image result, e.g. ".png". */
    private String suffix;
    private boolean isVideoAnime;
    private String templateId;

    /**
     * Any swappingType but 1 takes the video path in save, including the default 0.
     */
    public void setProcessParams(int swappingType, String suffix) {
        this.swappingType = swappingType;
        this.suffix = suffix;
    }

    /**
     * Read only by countSave, to pick the id that is counted.
     */
    public void setCustomParams(boolean isVideoAnime, String templateId) {
        this.isVideoAnime = isVideoAnime;
        this.templateId = templateId;
    }

    @Override
    public void attachView(LoadingCallback view) {
        super.attachView(view);
        api = ApiManager.getInstance().getApiService();
        mediaSource = PreferenceStore.getInstance().getString("media_source", "Organic");
        campaign = PreferenceStore.getInstance().getString("campaign", "");
    }

    /**
     * Turns a response into its result, or into an error carrying its status and msg. An ok
     * response with a null result also becomes an error.
     */
    private static <T> ObservableSource<T> unwrap(BaseResponse<T> response) {
        if (response.isOk() && response.getResult() != null) {
            return Observable.just(response.getResult());
        }
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    /**
     * 获取免费保存次数. A failure only calls getFreeSaveNumFail.
     */
    public void getFreeSaveNum() {
        addDisposable(api.checkIsWatchAd(SAVE_AD_TYPE, mediaSource, campaign)
                .flatMap(AiFacePresenter2::unwrap)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(bean -> {
                    if (isViewAttached()) getView().getFreeSaveNum((CheckWatchAdBean) bean);
                }, throwable -> {
                    if (isViewAttached()) getView().getFreeSaveNumFail();
                }));
    }

    /**
     * Uses one free save after a save unlocked by a rewarded ad (v6.faceai/uodateAdNum, type 8).
     * The answer is not shown.
     */
    public void fetchLatestTemplate() {
        // The response is ignored; a failure is only printed.
        addDisposable(api.updateAdNum(SAVE_AD_TYPE)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(response -> {
                }, e -> ((Throwable) e).printStackTrace()));
    }

    public void checkCustomList() {
        // A failure is only printed, so the view never hears of it.
        addDisposable(api.checkCustomList()
                .flatMap(AiFacePresenter2::unwrap)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(bean -> {
                    if (isViewAttached()) getView().checkCustomList((CheckCustomListBean) bean);
                }, e -> ((Throwable) e).printStackTrace()));
    }

    /**
     * Saves the result: the bitmap for an image result, else the file or URL at path. With
     * watermark the saved copy carries the app watermark. The view gets saveSuccess(albumPath,
     * tempPath), tempPath being the downloaded local copy of a remote video ("" otherwise).
     */
    public void onSaveRequested(String path, AIFaceTemplateBean template, Bitmap bitmap, boolean watermark) {
        // With no view attached there is no loading, no count and no save.
        if (!isViewAttached()) return;
        getView().showLoading(App.instance.getString(R.string.commom_saving));
        // The count is sent before the save starts, whatever the save's outcome.
        countSave(template);
        // Anything save throws, such as a failed download or an interrupted wait, reaches the
        // error handler below. On success, result[0] is the album path and result[1] the temp
        // path.
        addDisposable(Observable.create((ObservableEmitter<String[]> emitter) -> save(path, bitmap, watermark, emitter))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(paths -> {
                    if (!isViewAttached()) return;
                    String[] result = (String[]) paths;
                    getView().loadingComplete();
                    getView().saveSuccess(result[0], result[1]);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().loadingComplete();
                    getView().showError(getErrorMessage((Throwable) throwable));
                }));
    }

    /** 保存统计: v5.Tenface/count with type 2 (save). */
    private void countSave(AIFaceTemplateBean template) {
        // A video anime with a numeric templateId counts that id ("123" gives 123), and a
        // non-numeric one counts nothing. Otherwise the template's own id is counted, or nothing
        // when there is no template.
        int id;
        if (isVideoAnime && !TextUtils.isEmpty(templateId)) {
            try {
                id = Integer.parseInt(templateId);
            } catch (NumberFormatException e) {
                return;
            }
        } else if (template != null) {
            id = template.getId();
        } else {
            return;
        }
        // The third argument is 1 for an image result and 0 for a video.
        addDisposable(api.getAICount(id, 2, swappingType == 1 ? 1 : 0)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(response -> {
                }, e -> ((Throwable) e).printStackTrace()));
    }

    private void save(String path, Bitmap bitmap, boolean watermark, ObservableEmitter<String[]> emitter) throws Exception {
        if (swappingType == 1) {
            Bitmap image = bitmap;
            // A passed bitmap wins. Otherwise the path is decoded, after downloading it first when
            // it is a URL, using ".png" when no suffix is set.
            if (image == null && !TextUtils.isEmpty(path)) {
                image = BitmapFactory.decodeFile(isUrl(path) ? download(path, suffix == null ? ".png" : suffix) : path);
            }
            // Also reached when decodeFile cannot read the file and returns null.
            if (image == null) {
                throw new CodedException("-1", App.instance.getString(R.string.commom_download_error));
            }
            if (watermark) {
                image = addWatermark(image);
            }
            // true means the callback ends the stream later; false ends it here with the download
            // error.
            if (!MediaSaver.saveImage(App.instance, image, saveCallback("", emitter))) {
                emitter.tryOnError(new CodedException("-1", App.instance.getString(R.string.commom_download_error)));
            }
            return;
        }
        if (TextUtils.isEmpty(path)) {
            throw new CodedException("-1", App.instance.getString(R.string.commom_download_error));
        }
        String local = path;
        if (isUrl(path)) {
            // A remote video is stored locally as ".mp4" first, and its path is what the view gets
            // as tempPath.
            local = download(path, ".mp4");
        }
        String source = local;
        if (watermark) {
            // The watermark goes into a new file, so local is left as it is and is still the
            // reported temp path.
            source = addVideoWatermark(local);
        }
        // tempPath is "" when the path was already local.
        if (!MediaSaver.saveVideoFromPath(App.instance, source, saveCallback(isUrl(path) ? local : "", emitter))) {
            emitter.tryOnError(new CodedException("-1", App.instance.getString(R.string.commom_download_error)));
        }
    }

    /** Ends the stream with {albumPath, tempPath}, or with the saver's error. */
    private static MediaSaver.SaveCallback saveCallback(String tempPath, ObservableEmitter<String[]> emitter) {
        return new MediaSaver.SaveCallback() {
            @Override
            public void onSaved(String savedPath) {
                emitter.onNext(new String[]{savedPath, tempPath});
                emitter.onComplete();
            }

            @Override
            public void onError(String msg) {
                // tryOnError drops an error that arrives after the stream has ended or been
                // disposed, instead of passing it to RxJavaPlugins.
                emitter.tryOnError(new CodedException("-1", msg));
            }
        };
    }

    private static boolean isUrl(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }

    /** Downloads url into the app's record directory and returns the local file. */
    private String download(String url, String fileSuffix) throws Exception {
        // Named by the current millisecond and placed in the record directory.
        File out = new File(FileUtils2.getRecordDir(), "aiFace_" + System.currentTimeMillis() + fileSuffix);
        // execute() blocks until the response arrives, and try-with-resources closes it. A
        // non-success code or a missing body ends with the download error.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new CodedException("-1", App.instance.getString(R.string.commom_download_error));
            }
            try (InputStream in = response.body().byteStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
        }
        return out.getAbsolutePath();
    }

    /** The watermark image, copied once from the assets into the record directory. */
    private String watermarkFile() {
        // Copied from the assets only when the file is missing, then reused.
        String file = FileUtils2.getRecordDir() + File.separator + "watermark.png";
        if (!FileUtils2.isPathExists(file)) {
            FileUtils2.copyAssetToFile(App.instance, "icon_ai_face_watermark.png", file);
        }
        return file;
    }

    /** Draws the watermark in the bottom-right corner, about a third of the image wide. */
    private Bitmap addWatermark(Bitmap source) {
        // A mutable ARGB_8888 copy, so Canvas can draw on it and the caller's bitmap stays
        // unchanged.
        Bitmap image = source.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap mark = BitmapFactory.decodeFile(watermarkFile());
        // Without a readable watermark, the copy is returned unmarked.
        if (mark == null) return image;
        // Example: on a 1080 x 1920 image, a 300 x 100 mark is scaled toward 360 x 120. Its
        // position uses the scaled mark's size, so at 360 x 120 it is drawn from 720, 1800.
        int width = image.getWidth() / 3;
        int height = (int) (width * 1f * mark.getHeight() / mark.getWidth());
        mark = BitmapUtil.scaleBitmapFit(mark, width, height, true);
        new Canvas(image).drawBitmap(mark, image.getWidth() - mark.getWidth(), image.getHeight() - mark.getHeight(), null);
        // Only the scaled mark is recycled; the marked copy is returned.
        BitmapUtil.recycleBitmap(mark);
        return image;
    }

    /** Overlays the watermark on a video with FFmpeg; returns the new file. */
    private String addVideoWatermark(String video) throws Exception {
        String out = FileUtils2.getRecordDir() + File.separator + "aiFace_wm_" + System.currentTimeMillis() + ".mp4";
        // scale2ref sizes the watermark input against the video: a third of the video's width,
        // with the height following the watermark's aspect, as in addWatermark. overlay=W-w:H-h
        // places it bottom-right, -c:a copy keeps the audio and -y overwrites the output.
        String[] cmd = {"-y", "-i", video, "-i", watermarkFile(), "-filter_complex",
                "[1:v][0:v]scale2ref=w=iw/3:h=ow/mdar[wm][base];[base][wm]overlay=W-w:H-h", "-c:a", "copy", out};
        final ReturnCode[] code = new ReturnCode[1];
        final Object lock = new Object();
        // Runs asynchronously. The completion callback stores the return code under the lock and
        // wakes the waiting thread.
        FFmpegKit.executeWithArgumentsAsync(cmd, session -> {
            synchronized (lock) {
                code[0] = session.getReturnCode();
                lock.notifyAll();
            }
        }, null, null);
        synchronized (lock) {
            // The loop covers a callback that finished before wait was reached, as well as
            // spurious wakeups. An interrupt throws InterruptedException into the save stream.
            while (code[0] == null) {
                lock.wait();
            }
        }
        // Any unsuccessful return code, whether a failure or a cancel, ends with the download
        // error.
        if (!ReturnCode.isSuccess(code[0])) {
            throw new CodedException("-1", App.instance.getString(R.string.commom_download_error));
        }
        return out;
    }
}
