/*
 * Queries the device's MediaStore for images or videos and delivers the filtered lists to a
 * StateListView. loadImagesWithPermission and loadVideosWithPermission ask for read permission
 * first. On a grant they start queryImages or queryVideos, which run scanImages or scanVideos on
 * the io scheduler and deliver results, errors and completion on the main thread. Each scan reads
 * the rows newest first, keeps existing files with accepted extensions, tags images 257 and videos
 * 256, and emits one list followed by completion. filterImages and filterVideos split a mixed list
 * by those tags.
 */
package aiface;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.util.mediaSelect.CursorData;

import java.util.ArrayList;
import java.util.List;

import app.files.FileUtils2;
import app.files.NetworkUtils;
import app.files.PermissionHelper;
import app.ai.contract.StateListView;
import loading.LoadingCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import presenter.BasePresenter2;

/**
 * Presenter实现：媒体选择主界面业务逻辑处理
 * <p>
 * 功能说明：
 * - 查询和显示系统相册中的图片、视频资源
 * - 支持GIF图片过滤选项
 * - 使用RxJava异步加载ContentProvider数据，避免UI阻塞
 * - 管理读取权限的请求和检查
 * <p>
 * 数据流：内容请求 → ContentResolver查询 → RxJava转换 → CursorData列表 → Activity展示
 * <p>
 * 依赖：
 * - MediaStore ContentProvider：查询系统媒体库
 * - RxJava Observable：异步数据处理避免主线程卡顿
 * - PermissionHelper：权限检查和请求
 * - FileUtils2：文件路径验证
 * - CursorData：媒体项数据模型
 */
public class MediaPresenter extends BasePresenter2 {


    List cachedItems = null;


    /**
     * Fetches all columns and rows of the external image collection, sorted by modification time
     * descending; all filtering happens in code rather than in the query.
     */
    private void scanImages(boolean includeGif, ObservableEmitter<List<CursorData>> emitter) {

        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("image/jpeg");
        mimeTypes.add("image/png");
        if (includeGif)
            mimeTypes.add("image/gif");
        // 查询时未使用该参数
        String[] selectionArgs = mimeTypes.toArray(new String[mimeTypes.size()]);
        List<CursorData> result = new ArrayList<>();
        // Needs an attached view, since the content resolver comes from its context; this method
        // runs on an io scheduler thread.
        ContentResolver contentResolver = ((StateListView) getView()).getViewContext().getContentResolver();
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, "date_modified DESC");
        // moveToFirst returns false for an empty result, and an empty list is still emitted in
        // that case.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // A continue inside this do-while still runs moveToNext, so a skipped row does not
                // stop the scan.
                if (!FileUtils2.isPathExists(path) || TextUtils.isEmpty(path))
                    continue;
                // Acceptance goes by file extension, ignoring case: png, jpg, jpeg and webp are
                // always kept, gif only when includeGif is true. For example, photo.GIF is skipped
                // when includeGif is false.
                if (!(path.toLowerCase().endsWith(".png") ||
                        path.toLowerCase().endsWith(".jpg") ||
                        path.toLowerCase().endsWith(".jpeg") ||
                        path.toLowerCase().endsWith(".webp") ||
                        (path.toLowerCase().endsWith(".gif") && includeGif)
                ))
                    continue;
                String mediaType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                String bucketTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                long mDate = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));;
                // Images get a duration of 0 and false as the last constructor argument.
                CursorData data = new CursorData(id, fileName, path
                        , 0, mediaType, bucketTitle, mDate, false);
                data.setMediaType(257);
                result.add(data);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        // An exception thrown earlier in the scan is caught by Observable.create and reaches
        // onImagesError instead of this emission.
        emitter.onNext(result);
        emitter.onComplete();
    }

    private void onImagesLoaded(List<CursorData> result) {
        // The query result carries type 1 for images; videos use 2.
        if (isViewAttached())
            ((StateListView) getView()).onQueryResult(1, result);
    }

    private void onImagesError(Throwable error) {
        // The same message goes both to showError and to the state view's error state.
        if (isViewAttached()) {
            ((StateListView) getView()).showError("查询相册失败:" + NetworkUtils.getErrorMessage(error));
            ((StateListView) getView()).showStateError("查询相册失败:" + NetworkUtils.getErrorMessage(error));
        }
    }

    /**
     * Completion follows the single emitted list, so the state view turns complete after
     * onQueryResult.
     */
    private void onImagesComplete() {
        if (isViewAttached())
            ((StateListView) getView()).showStateComplete();
    }

    public void attachView(StateListView mvpView) {
        super.attachView(mvpView);
    }

    private void scanVideos(int minTime, long maxTime, ObservableEmitter<List<CursorData>> emitter) {
        List<String> mimeTypes = new ArrayList<>();
        mimeTypes.add(minTime + "");
        mimeTypes.add("video/mp4");
        mimeTypes.add("video/mov");
        if (maxTime > 0)
            mimeTypes.add(maxTime + "");
        // 查询时未使用该参数
        String[] selectionArgs = mimeTypes.toArray(new String[mimeTypes.size()]);
        List<CursorData> result = new ArrayList<>();
        ContentResolver contentResolver = ((StateListView) getView()).getViewContext().getContentResolver();
        // Fetches every row of the external video collection, newest modification first.
        Cursor cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, null, null, "date_modified DESC");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Each row is read inside its own try, so a failing column lookup drops only that
                // row and the scan goes on.
                try {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    if (!FileUtils2.isPathExists(path) || TextUtils.isEmpty(path))
                        continue;
                    // Only .mp4 files, in any case, with a positive duration are kept; for
                    // example, clip.MP4 with duration 0 is skipped.
                    if (!(duration > 0 && path.toLowerCase().endsWith(".mp4")))
                        continue;
                    String mediaType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    // The bucket title for videos comes from the ALBUM column, whereas images use
                    // BUCKET_DISPLAY_NAME.
                    String bucketTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
                    long mDate = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));;
                    CursorData data = new CursorData(id, fileName, path
                            , duration, mediaType, bucketTitle, mDate, false);
                    data.setMediaType(256);
                    result.add(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        emitter.onNext(result);
        emitter.onComplete();
    }

    private void onVideosLoaded(List<CursorData> result) {
        if (isViewAttached())
            ((StateListView) getView()).onQueryResult(2, result);
    }

    private void onVideosError(Throwable error) {
        if (isViewAttached()) {
            ((StateListView) getView()).showError("查询相册失败:" + NetworkUtils.getErrorMessage(error));
            ((StateListView) getView()).showStateError("查询相册失败:" + NetworkUtils.getErrorMessage(error));
        }
    }

    private void onVideosComplete() {
        if (isViewAttached()) {
            ((StateListView) getView()).showStateComplete();
        }
    }

    private void queryImages(boolean includeGif) {
        // The scan runs on the io scheduler and the callbacks run on the main thread. Each
        // callback checks isViewAttached, so a detached view receives nothing.
        addDisposable(
                Observable.<List<CursorData>>create(
                                emitter -> scanImages(includeGif, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onImagesLoaded(result),
                        error -> onImagesError(error),
                        () -> onImagesComplete()
        ));
    }

    private void queryVideos(int minTime, long maxTime) {
        addDisposable(
                Observable.<List<CursorData>>create(
                                emitter -> scanVideos(minTime, maxTime, emitter))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> onVideosLoaded(result),
                                error -> onVideosError(error),
                                () -> onVideosComplete()
                        ));
    }

    /**
     * The generic attach casts any LoadingCallback to StateListView; other view types throw
     * ClassCastException.
     */
    @Override
    public void attachView(LoadingCallback mvpView) {
        attachView((StateListView) mvpView);
    }

    /**
     * 过滤图片数据
     */
    public List filterImages(List list) {
        // Keeps only items that scanImages tagged 257, in input order; an empty input gives an
        // empty list.
        List result = new ArrayList();
        for (Object o : list) {
            CursorData cursorData = (CursorData) o;
            cursorData.getPath();
            if (cursorData.getMediaType() == 257) {
                result.add(cursorData);
            }
        }
        return result;
    }

    /**
     * 过滤视频数据
     */
    public List filterVideos(List list) {
        // Keeps items tagged 256 whose path is non-empty, in input order.
        List result = new ArrayList();
        for (Object o : list) {
            CursorData cursorData = (CursorData) o;
            if (!TextUtils.isEmpty(cursorData.getPath()) && cursorData.getMediaType() == 256) {
                result.add(cursorData);
            }
        }
        return result;
    }

    /**
     * Requests image read permission. On a denial the view gets an error message; on a grant
     * queryImages starts.
     */
    public void loadImagesWithPermission(boolean includeGif) {
        PermissionHelper.requestPermissionsInternal(((StateListView) getView()).getViewContext(),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(Boolean isGranted) {
                        if (isGranted)
                            queryImages(includeGif);
                        else {
                            ((StateListView) getView()).showError(((StateListView) getView()).getViewContext().getString(2131952872));
                        }
                    }
                }, PermissionConfig.getReadPermissionArray(((StateListView) getView()).getViewContext(), SelectMimeType.ofImage()));
    }

    /**
     * Follows the same flow for videos with video read permission, passing minTime and maxTime
     * through to queryVideos.
     */
    public void loadVideosWithPermission(int minTime, long maxTime) {
        PermissionHelper.requestPermissionsInternal(((StateListView) getView()).getViewContext(),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(Boolean isGranted) {
                        if (isGranted)
                            queryVideos(minTime, maxTime);
                        else {
                            ((StateListView) getView()).showError(((StateListView) getView()).getViewContext().getString(2131952872));
                        }
                    }
                }, PermissionConfig.getReadPermissionArray(((StateListView) getView()).getViewContext(), SelectMimeType.ofVideo()));
    }
}
