/*
 * Runs the pick that follows a media selection. For the video-cut source, a video goes through an
 * RxJava pipeline: buildUploadTask checks it on an io thread, resolving content URIs to file paths
 * and filling in a missing duration. A valid clip then opens VideoEditorActivity on the main
 * thread, and a failure is reported through EventReporter. An image is resolved the same way and
 * handed to UCropBuilder for cropping into a timestamped jpg. Subscriptions go into a
 * CompositeDisposable so release can cancel work in flight and drop the callback.
 */
package media.upload;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.UploadMediaBean;
import com.mobile.kadian.bean.enu.TargetType;
import com.mobile.kadian.ui.activity.VideoEditorActivity;
import com.mobile.kadian.util.mediaSelect.CursorData;
import com.mobile.kadian.videotrimmer.VideoTrimmerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.core.AppConstants;
import app.core.UserSession;

import app.error.ApiException2;

import app.files.EventReporter;
import app.files.FileUtils2;

import presenter.BasePresenter2;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import widget.UCropBuilder;

public class MediaUploadPresenter {
    /**
     * release sets this to null, and every use checks for null first.
     */
    private UploadCallback callback;
    /**
     * Holds the upload subscriptions. showLoading creates it on first use.
     */
    private CompositeDisposable loadingDialog;

    public MediaUploadPresenter(UploadCallback callback) {
        this.callback = callback;
    }

    private void showLoading(Disposable d) {
        if (loadingDialog == null) {
            loadingDialog = new CompositeDisposable();
        }
        loadingDialog.add(d);
    }

    /**
     * The parameter order here is destination, needAudio, needEditDirect, needRecSubtitle.
     * chainUpload and buildUploadTask take needAudio, needRecSubtitle, needEditDirect,
     * destination, so check the order when changing calls.
     */
    private void uploadMedia(FragmentActivity fragmentActivity, CursorData data, int destination, boolean needAudio, boolean needEditDirect, boolean needRecSubtitle, long maxCropMill, long minCropMill) {
        if (callback != null) {
            callback.onTip(App.instance.getString(R.string.wait_upload));
        }
        // Validation and file access run on io threads. observeOn switches to the main thread
        // before subscribe because openVideoEditor starts an activity. On success,
        // onUploadComplete follows openVideoEditor.
        showLoading(Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(upstream -> chainUpload(fragmentActivity, needAudio, needRecSubtitle, needEditDirect, destination, maxCropMill, minCropMill, upstream))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadMediaBean -> openVideoEditor(fragmentActivity, (UploadMediaBean) uploadMediaBean), throwable -> onUploadError((Throwable) throwable), () -> onUploadComplete())
        );
    }

    /**
     * Checks a single CursorData and returns either an error Observable carrying an ApiException2
     * or BasePresenter2.createObservable of the built bean. It also writes the resolved file path
     * back into data.
     */
    private static ObservableSource buildUploadTask(FragmentActivity fragmentActivity, boolean needAudio, boolean needRecSubtitle, boolean needEditDirect, int destination, long maxCropMill, long minCropMill, CursorData data) {
        if (data != null){
            if (TextUtils.isEmpty(data.getPath())) {
                return Observable.error(new ApiException2(fragmentActivity.getString(R.string.please_choose_file_can_use)));
            }
            String path;
            // A content URI is turned into a real file path, so the existence check and the
            // duration lookup below work on a file.
            if (PictureMimeType.isContent(data.getPath())){
                path = UriUtils.uri2File(Uri.parse(data.getPath())).getPath();
            } else {
                path = data.getPath();
            }
            if (!FileUtils2.isPathExists(path)) {
                return Observable.error(new ApiException2(fragmentActivity.getString(R.string.please_choose_file_can_use)));
            }
            data.setPath(path);
            String filePath = data.getPath();
            long fileDuration = data.getDuration();
            // A duration of zero or less from the picker is read from the file itself.
            if (fileDuration <= 0){
                fileDuration = FileUtils2.getVideoDuration(filePath);
            }
            UploadMediaBean uploadMediaBean = new UploadMediaBean();
            uploadMediaBean.setNeedAudio(needAudio);
            uploadMediaBean.setNeedRecSubtitle(needRecSubtitle);
            uploadMediaBean.setNeedEditDirect(needEditDirect);
            // The path is stored as parent directory plus file name.
            uploadMediaBean.setMediaPath(FileUtils2.getParentPath(filePath));
            uploadMediaBean.setMediaName(FileUtils2.getFileName(filePath));
            uploadMediaBean.setDestination(destination);
            uploadMediaBean.setMaxCropMill(maxCropMill);
            uploadMediaBean.setMinCropMill(minCropMill);
            uploadMediaBean.setFileDuration(fileDuration);
            // Existence is checked before length. Durations are in milliseconds: with the 3000 ms
            // minimum used by handleSelection, a 2500 ms clip is rejected, and the message shows
            // 3000 / 1000 = 3 seconds. Integer division truncates, so 3500 would also show 3.
            if (!uploadMediaBean.isExist()) {
                return Observable.error(new ApiException2("文件不存在"));
            } else if (uploadMediaBean.getFileDuration() < minCropMill) {
                return Observable.error(new ApiException2(String.format(Locale.CHINA, "选中文件不能小于%d秒", minCropMill / 1000L)));
            } else {
                return BasePresenter2.createObservable(uploadMediaBean);
            }
        } else {
            return Observable.error(new ApiException2("文件不存在"));
        }
    }

    private static ObservableSource chainUpload(FragmentActivity fragmentActivity, boolean needAudio, boolean needRecSubtitle, boolean needEditDirect, int destination, long maxCropMill, long minCropMill, Observable source) {
        // Each emitted item is cast to CursorData. uploadMedia emits exactly one, so exactly one
        // task runs.
        return source.flatMap(o -> buildUploadTask(fragmentActivity, needAudio, needRecSubtitle, needEditDirect, destination, maxCropMill, minCropMill, (CursorData) o));
    }

    private static void openVideoEditor(FragmentActivity fragmentActivity, UploadMediaBean uploadMediaBean){
        if (uploadMediaBean == null) {
            return;
        }
        // The editor receives a single-item list under the "video" key, started with request code
        // 1000.
        ArrayList<UploadMediaBean> mediaBeans = new ArrayList<>();
        mediaBeans.add(uploadMediaBean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", mediaBeans);
        UserSession.startActivityForCode(fragmentActivity, VideoEditorActivity.class, bundle, true, 1000);
    }

    /**
     * ApiException2 messages come from the validation above and are reported as they are. Any
     * other throwable is reported with a fixed message. After release, callback is null, so
     * neither onDone nor the report happens.
     */
    private void onUploadError(Throwable th) {
        if (callback != null) {
            callback.onDone();
            if (th instanceof ApiException2) {
                EventReporter.reportEventWithValue(th.getMessage(), 17);
            } else {
                EventReporter.reportEventWithValue("该文件暂时不可用", 17);
            }
        }
    }

    private void onUploadComplete(){
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * callback is cleared first so results still arriving do nothing. clear, unlike dispose,
     * leaves the CompositeDisposable usable for later uploads.
     */
    public void release(){
        callback = null;
        if (loadingDialog != null) {
            loadingDialog.clear();
        }
    }

    /**
     * Sources other than TARGET_VIDEP_CUT, and any media type other than 256 or 257, are ignored.
     */
    public void handleSelection(FragmentActivity fragmentActivity, int source, CursorData data){
        if (fragmentActivity == null || data == null) {
            return;
        }
        if (source == TargetType.TARGET_VIDEP_CUT.getValue()) {
            // 256: video, 257: image
            if (data.getMediaType() == 256) {
                // This passes destination 0, no audio, edit-direct and subtitle flags set, and a
                // length range from 3000 ms to VideoTrimmerView.MAX_DURATION_MS.
                uploadMedia(fragmentActivity, data, 0, false, true, true, VideoTrimmerView.MAX_DURATION_MS, 3000L);
            } else if (data.getMediaType() == 257) {
                // Unlike the video path, an image whose path is empty, unresolvable or missing
                // returns silently, without onTip or onDone.
                if (TextUtils.isEmpty(data.getPath())){
                    return;
                }
                String path;
                if (PictureMimeType.isContent(data.getPath())){
                    File file = UriUtils.uri2File(Uri.parse(data.getPath()));
                    if (file == null) {
                        return;
                    }
                    path = file.getPath();
                } else {
                    path = data.getPath();
                }
                if (!FileUtils2.isPathExists(path)) {
                    return;
                }
                Uri imageUri = Uri.fromFile(new File(path));
                // The crop output is named by the current time in milliseconds, which keeps
                // successive crops from overwriting each other.
                String imagePath = FileUtils2.getResultDir() + File.separator + System.currentTimeMillis() + ".jpg";
                Uri destinationUri = Uri.fromFile(new File(imagePath));
                UCropBuilder.of(imageUri, destinationUri).start(fragmentActivity);
            }
        }
    }

    /**
     * onTip receives the wait message before the upload work starts. onDone follows a completed
     * upload or an error.
     */
    public interface UploadCallback {
        void onDone();

        void onTip(String text);
    }
}
