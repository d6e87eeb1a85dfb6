/*
 * Presenter for the template detail screen. It makes API calls through RxJava, turns each
 * BaseResponse into its result or a CodedException (mostly through the small mapper classes beside
 * it), and reports to a TemplateDetailView. It also scans the app's output directory for local
 * face photos, encodes a photo to start an AI face task, opens the video picker, and launches the
 * camera or media picker after permission checks. init, reached through attachView, must run first
 * because it sets api, the attribution preferences and the unlock source. swappingType is set
 * separately; it picks the endpoints the swap and daily loaders use and is sent with each count
 * report.
 */
package aiface;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.CameraFaceBean;
import com.mobile.kadian.bean.CollectBean;
import com.mobile.kadian.bean.SelectConfig;
import com.mobile.kadian.bean.enu.TargetType;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.CheckWatchAdBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.DailyNewTemplateBean;
import com.mobile.kadian.http.bean.TemplateUploadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.ai.contract.TemplateDetailView;
import app.core.UserSession;
import app.db.local.LocalDaoProvider;
import app.error.CodedException;
import ki.AnalyticsEvent;
import app.files.BitmapUtil;
import app.files.FileUtils2;
import app.files.ImageEngine2;
import app.files.PermissionHelper;
import app.files.TemplateHelper;
import app.files.UmEventTracker;
import app.network.ApiManager;
import app.network.FaceApi;
import cache2.CacheManager;
import errors.ErrorConverter;
import loading.LoadingCallback;
import kotlin.jvm.functions.Function2;
import presenter.BasePresenter2;
import prefs.PreferenceStore;
import task.factory.TaskFactory;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AiFacePresenter4 extends BasePresenter2 {
    public static final Companion Companion = new Companion();
    private int selectedIndex = -1;
    /**
     * Nothing is created until the first getValue. TemplateUnlockDaoProvider then opens the DAO
     * from FaceDatabase, and Kotlin's default lazy keeps that one instance for the life of this
     * presenter.
     */
    private final Lazy templateUnlockDaoLazy = LazyKt.lazy(TemplateUnlockDaoProvider.INSTANCE);
    /**
     * Read from PreferenceStore in init, with an empty string as the default. It is sent with the
     * watch-ad check in loadGoldAndFreeNum.
     */
    private String campaign;
    /**
     * Read in init with "Organic" as the default when the preference is missing. It is sent beside
     * campaign in the same watch-ad check.
     */
    private String mediaSource;
    /**
     * Assigned in init from the unlock DAO's getSource(). Reading it there is also what first
     * triggers the lazy DAO.
     */
    private Observable unlockState;
    /**
     * Null until init runs. Every request method dereferences it, so calling any of them before
     * attachView throws a NullPointerException.
     */
    private FaceApi api;
    /**
     * Starts at 0 until setSwappingType changes it. It picks the endpoint family in
     * fetchSwapTemplates and fetchSwapTemplatesByType, and it is the last argument of every
     * getAICount report.
     */
    private int swappingType;


    /**
     * The first call runs TemplateUnlockDaoProvider through the lazy holder; later calls return
     * the same DAO without touching the database again.
     */
    private final LocalDaoProvider getTemplateUnlockDao() {
        return (LocalDaoProvider) templateUnlockDaoLazy.getValue();
    }


    public final static class AiFaceException extends Exception {
    }


    /**
     * Asks the server how many free uses the template has left. CheckWatchAdMapper fails the
     * stream when the status is not OK and also when the result is null, so both cases reach
     * freeTemplateNumFail. On success the completion step hides the loading indicator; on error
     * the error branch hides it.
     */
    public final void loadFreeTemplateNum(int templateId, int videoType, int mediaType) {
        if (isViewAttached()) {
            getView().showLoading("");
        }
        addDisposable(api.freeTemplateNum(templateId, videoType, mediaType)
                .flatMap(CheckWatchAdMapper.INSTANCE)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    // The view may detach while the request is in flight, so every callback here
                    // and below checks attachment again before touching the view.
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).freeTemplateNumSuccess((CheckWatchAdBean) result);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        ((TemplateDetailView) getView()).freeTemplateNumFail();
                    }
                }, () -> completeLoadingFreeNum(this)));
    }

    /**
     * Completion handler. RxJava never calls onComplete after onError, so this only runs on the
     * success path, after freeTemplateNumSuccess.
     */
    private final static void completeLoadingFreeNum(AiFacePresenter4 presenter) {
        if (presenter.isViewAttached()) {
            presenter.getView().loadingComplete();
        }
    }

    /**
     * Two requests in sequence. First the art font task response is unwrapped. Then either a
     * synthetic result is made for supported users, or the free-use count is fetched. A -1 coded
     * failure disables the feature in the view; other failures show their message.
     */
    public final void loadArtFontStatus(int templateId, int videoType, int mediaType) {
        if (isViewAttached()) {
            if (getView() != null) {
                getView().showLoading("");
            }
        }
        // concatMap waits for the task response to be unwrapped before flatMap decides which
        // branch to take, so a failed task status never reaches the free-use request.
        addDisposable(api.artFontGetTask()
                .concatMap(ArtFontMapper.INSTANCE)
                .flatMap(task -> {
                    // Supported users skip the second network call entirely. A fresh bean with
                    // ad_num -1000 is emitted straight away, which the success branch below turns
                    // into artFontEnable.
                    if (UserSession.isSupported()) {
                        CheckWatchAdBean checkWatchAdBean = new CheckWatchAdBean();
                        checkWatchAdBean.setAd_num(-1000);
                        return BasePresenter2.createObservable(checkWatchAdBean);
                    } else {
                        // For everyone else the real free-use count decides. Any ad_num other than
                        // -1000 goes to freeTemplateNumSuccess, just as in loadFreeTemplateNum.
                        return api.freeTemplateNum(templateId, videoType, mediaType)
                                .flatMap(FreeTemplateNumMapper.INSTANCE);
                    }
                })
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    CheckWatchAdBean bean = (CheckWatchAdBean) result;
                    if (isViewAttached()) {
                        // -1000 marks the art font feature as already unlocked
                        if (bean.getAd_num() == -1000) {
                            TemplateDetailView view = (TemplateDetailView) getView();
                            if (view != null) {
                                view.artFontEnable();
                            }
                        } else {
                            ((TemplateDetailView) getView()).freeTemplateNumSuccess(bean);
                        }
                    }
                }, error -> {
                    if (isViewAttached()) {
                        if (getView() != null) {
                            getView().loadingComplete();
                        }
                        // Only a CodedException whose code is -1 switches the view to the disabled
                        // state. Any other exception, including network errors that are not
                        // CodedException, is shown as a message through getErrorMessage.
                        if (error instanceof CodedException && ((CodedException) error).getCode() == -1) {
                            TemplateDetailView view = (TemplateDetailView) getView();
                            if (view != null) {
                                view.artFontUnEnable();
                            }
                        } else {
                            if (getView() != null) {
                                getView().showError(getErrorMessage((Throwable) error));
                            }
                        }
                    }
                }, () -> completeLoadingArtFont(this)));
    }


    /**
     * Hides the loading indicator after a successful emission. It also null-checks the view,
     * because isViewAttached alone is not relied on here.
     */
    private final static void completeLoadingArtFont(AiFacePresenter4 presenter) {
        if (presenter.isViewAttached()) {
            LoadingCallback view = presenter.getView();
            if (view != null) {
                view.loadingComplete();
            }
        }
    }

    /**
     * Shows the localised loading text and fetches one banner by id. The BannerInfoBean goes to
     * showBannerDetail, and loading is hidden in both the success and error branches.
     */
    public final void loadBannerDetail(String bannerId) {
        if (isViewAttached()) {
            getView().showLoading(((TemplateDetailView) getView()).getViewContext().getResources().getString(R.string.load_loading));
        }
        // A null bannerId throws NullPointerException here, on the caller's thread, before any
        // request is made.
        Objects.requireNonNull(bannerId);
        addDisposable(api.getBannerDetail(bannerId)
                .flatMap(response -> unwrapBannerInfo((BaseResponse) response))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        ((TemplateDetailView) getView()).showBannerDetail((BannerInfoBean) result);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMessage((Throwable) error));
                    }
                }, AiFacePresenter4::noopBannerDetail));
    }

    /**
     * The completion step has nothing to do, because the success and error branches both already
     * hide the loading indicator.
     */
    private static final void noopBannerDetail() {
    }

    /**
     * Same unwrap rule as the mapper classes: an OK response emits its result, and any other
     * status becomes a CodedException carrying the server's status and message.
     */
    private static final ObservableSource unwrapBannerInfo(BaseResponse response) {
        return response.isOk() ? BasePresenter2.createObservable(response.getResult()) : Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    /**
     * Fetches the balance for goldType, sent as its decimal string (for example 2 becomes "2"),
     * and always passes true as getGoldNum's second argument. Only the error branch hides the
     * loading indicator here, because the completion step is empty.
     */
    public final void loadGoldNum(int goldType) {
        if (isViewAttached()) {
            getView().showLoading("");
        }
        addDisposable(api.getGoldBalance(String.valueOf(goldType))
                .flatMap(CurrentGoldMapper.INSTANCE)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).getGoldNum((CurrentGoldBean) result, true);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMessage((Throwable) error));
                    }
                }, AiFacePresenter4::noopGoldNum));
    }


    private final static void noopGoldNum() {
    }

    /**
     * Same balance request as loadGoldNum, but the caller's showLoading flag goes to getGoldNum,
     * and completion hides the indicator. The flag does not affect the showLoading call at the
     * start, which runs whenever the view is attached.
     */
    public final void loadGoldNumAndShow(int goldType, boolean showLoading) {
        if (isViewAttached()) {
            getView().showLoading("");
        }
        addDisposable(api.getGoldBalance(String.valueOf(goldType))
                .flatMap(ResponseToResultMapper.INSTANCE)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).getGoldNum((CurrentGoldBean) result, showLoading);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMessage((Throwable) error));
                    }
                }, () -> completeLoadingGoldNum(this)));
    }


    private final static void completeLoadingGoldNum(AiFacePresenter4 presenter) {
        if (presenter.isViewAttached()) {
            presenter.getView().loadingComplete();
        }
    }

    /**
     * Runs the slot A scan on the IO scheduler and delivers the list on the main thread. It
     * returns Unit so Kotlin callers can use it as an expression.
     */
    public final Unit loadLocalCameraFaceA() {
        addDisposable(Observable.create(emitter -> loadAiFaceImagesA((ObservableEmitter) emitter))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).onLocalCameraFaceMaterialASuccess((List) photos);
                    }
                }, throwable -> {
                    // A failure is reported as an empty list through the same success callback, so
                    // the view never receives an error for the local scan.
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).onLocalCameraFaceMaterialASuccess(new ArrayList());
                    }
                }));
        return Unit.INSTANCE;
    }


    /**
     * Builds the slot A list from the default output directory, sorted newest first. An entry is
     * kept only if it is non-null, is a regular file, exists, and passes FileUtils2.isImageFile. A
     * missing directory, an empty listing or a null listFiles result all emit an empty list.
     */
    private static final void loadAiFaceImagesA(ObservableEmitter emitter) {
        File dir = new File(FileUtils2.getDefaultOutputDir());
        List photos = new ArrayList();
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                // listFiles gives an array. asList wraps a copy of it as a fixed-size list, which
                // sortWith can still reorder in place.
                List fileList = Arrays.asList(Arrays.copyOf(files, files.length));
                Function2 comparator = ModifiedTimeComparatorA.INSTANCE;
                kotlin.collections.CollectionsKt.sortWith(fileList, (first, second) -> compareFilesA(comparator, first, second));
                String selectedPath = CacheManager.getInstance().getAppCache().getString("ai_face_select_image_a", "");
                Iterator iterator = fileList.iterator();
                File file = null;
                // The four nested do-while loops keep pulling entries until one passes every
                // check, then fall through to add it. When the iterator runs out, the list is
                // emitted and the method returns from inside the loop.
                while (true) {
                    do {
                        do {
                            do {
                                do {
                                    if (!iterator.hasNext()) {
                                        emitter.onNext(photos);
                                        emitter.onComplete();
                                        return;
                                    }

                                    Object element = iterator.next();
                                    file = (File) element;
                                } while (file == null);
                            } while (!file.isFile());
                        } while (!file.exists());
                    } while (!FileUtils2.isImageFile(file.getPath()));

                    // Example: with stored path /out/b.jpg and files a.jpg and b.jpg, a.jpg is
                    // unselected and b.jpg is selected. If the stored file has since been deleted,
                    // no item is selected. With no stored value, the one-argument constructor is
                    // used.
                    if (selectedPath != null && !TextUtils.isEmpty(selectedPath)) {
                        photos.add(new CameraFaceBean(file.getPath(), selectedPath.equals(file.getPath())));
                    } else {
                        photos.add(new CameraFaceBean(file.getPath()));
                    }
                }
            }

        }
        emitter.onNext(photos);
        emitter.onComplete();
    }

    /**
     * Adapts the Kotlin Function2 comparator, which returns a boxed Integer, to the int that the
     * Comparator passed to sortWith must return.
     */
    private static final int compareFilesA(Function2 comparator, Object first, Object second) {
        return ((Number) comparator.invoke(first, second)).intValue();
    }

    /**
     * Same flow as loadLocalCameraFaceA. The list, or an empty list on failure, goes to
     * onLocalCameraFaceMaterialBSuccess.
     */
    public final Unit loadLocalCameraFaceB() {
        addDisposable(Observable.create(emitter -> loadAiFaceImagesB((ObservableEmitter) emitter))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).onLocalCameraFaceMaterialBSuccess((List) photos);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).onLocalCameraFaceMaterialBSuccess(new ArrayList());
                    }
                }));
        return Unit.INSTANCE;
    }


    /**
     * Identical to the slot A scan except for the comparator and the "ai_face_select_image_b" key.
     * The two slots therefore read the same directory but keep separate selections.
     */
    private static final void loadAiFaceImagesB(ObservableEmitter emitter) {
        File dir = new File(FileUtils2.getDefaultOutputDir());
        List photos = new ArrayList();
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                List fileList = Arrays.asList(Arrays.copyOf(files, files.length));
                Function2 comparator = ModifiedTimeComparatorC.INSTANCE;
                kotlin.collections.CollectionsKt.sortWith(fileList, (first, second) -> compareFilesB(comparator, first, second));
                String selectedPath = CacheManager.getInstance().getAppCache().getString("ai_face_select_image_b", "");
                Iterator iterator = fileList.iterator();
                File file = null;
                while (true) {
                    do {
                        do {
                            do {
                                do {
                                    if (!iterator.hasNext()) {
                                        emitter.onNext(photos);
                                        emitter.onComplete();
                                        return;
                                    }

                                    Object element = iterator.next();
                                    file = (File) element;
                                } while (file == null);
                            } while (!file.isFile());
                        } while (!file.exists());
                    } while (!FileUtils2.isImageFile(file.getPath()));

                    if (selectedPath != null && !TextUtils.isEmpty(selectedPath)) {
                        photos.add(new CameraFaceBean(file.getPath(), selectedPath.equals(file.getPath())));
                    } else {
                        photos.add(new CameraFaceBean(file.getPath()));
                    }
                }
            }

        }
        emitter.onNext(photos);
        emitter.onComplete();
    }

    private static final int compareFilesB(Function2 comparator, Object first, Object second) {
        return ((Number) comparator.invoke(first, second)).intValue();
    }

    /**
     * Same threading and failure handling as the slot scans. The result goes to
     * onLocalCameraFaceSuccess.
     */
    public final Unit loadLocalCameraFace() {
        addDisposable(Observable.create(emitter -> loadAiFaceImages((ObservableEmitter) emitter))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).onLocalCameraFaceSuccess((List) photos);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).onLocalCameraFaceSuccess(new ArrayList());
                    }
                }));
        return Unit.INSTANCE;
    }


    /**
     * Differs from the slot scans in two ways. It does not call FileUtils2.isImageFile, so any
     * regular file in the directory is listed. It also makes sure one item is selected whenever
     * the list is non-empty. Files are sorted newest first by ModifiedTimeComparatorB.
     */
    private static final void loadAiFaceImages(ObservableEmitter emitter) {
        File dir = new File(FileUtils2.getDefaultOutputDir());
        List photos = new ArrayList();
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                List fileList = Arrays.asList(Arrays.copyOf(files, files.length));
                Function2 comparator = ModifiedTimeComparatorB.INSTANCE;
                kotlin.collections.CollectionsKt.sortWith(fileList, (first, second) -> compareFiles(comparator, first, second));
                String selectedPath = CacheManager.getInstance().getAppCache().getString("ai_face_select_image", "");
                boolean hasSelected = false;
                for (Object element : fileList) {
                    File file = (File) element;
                    if (file.isFile() && file.exists()) {
                        if (selectedPath != null && !TextUtils.isEmpty(selectedPath)) {
                            // hasSelected only records whether the stored path matched some file.
                            // Paths in one directory listing are unique, so at most one item ends
                            // up selected by this test.
                            if (!hasSelected && selectedPath.equals(file.getPath())) {
                                hasSelected = true;
                            }
                            photos.add(new CameraFaceBean(file.getPath(), selectedPath.equals(file.getPath())));
                        } else {
                            photos.add(new CameraFaceBean(file.getPath()));
                        }
                    }
                }
                // Without a stored selection on disk, the newest photo becomes the selected one
                if (!hasSelected && !photos.isEmpty()) {
                    ((CameraFaceBean) photos.get(0)).setSelected(true);
                }
            }
        }
        emitter.onNext(photos);
        emitter.onComplete();
    }

    private static final int compareFiles(Function2 comparator, Object first, Object second) {
        return ((Number) comparator.invoke(first, second)).intValue();
    }

    /**
     * Loads one page of banner templates. The list BannerFilterMapper leaves behind goes to
     * loadMoreEnd. Example: a page of four items that are all banners filters down to an empty
     * list, which is shown as loadEmpty with the no-data text.
     */
    public final void loadBannerList(int page, int pageSize, int categoryId) {
        addDisposable(fetchBannerList(page, pageSize, categoryId)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    List photos = (List) result;
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        // Both a null list and an empty list count as no data.
                        if (photos != null && photos.size() != 0) {
                            ((TemplateDetailView) getView()).loadMoreEnd(photos);
                        } else {
                            ((TemplateDetailView) getView()).loadEmpty(App.Companion.getInstance().getString(R.string.no_data));
                        }
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        ((TemplateDetailView) getView()).loadError(getErrorMessage((Throwable) error));
                    }
                }, AiFacePresenter4::noopBannerList));
    }


    private final static void noopBannerList() {
    }

    /**
     * Loads a page of collected face templates and reports it the same way as loadBannerList.
     * Errors go to loadError, not showError.
     */
    public final void loadFaceCollectList(int page, int pageSize) {
        addDisposable(fetchFaceCollectList(page, pageSize)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    List list = (List) result;
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        if (list != null && list.size() != 0) {
                            ((TemplateDetailView) getView()).loadMoreEnd(list);
                        } else {
                            ((TemplateDetailView) getView()).loadEmpty(App.Companion.getInstance().getString(R.string.no_data));
                        }
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        ((TemplateDetailView) getView()).loadError(getErrorMessage((Throwable) error));
                    }
                }, AiFacePresenter4::noopFaceCollect));
    }

    private final static void noopFaceCollect() {
    }

    /**
     * concatMap keeps responses in order. FaceCollectFilterMapper unwraps each response and drops
     * banner-like entries.
     */
    private final Observable fetchFaceCollectList(int page, int pageSize) {
        Observable resultObservable = api.getFaceCollectList(page, pageSize)
                .concatMap(FaceCollectFilterMapper.INSTANCE);
        return resultObservable;
    }

    /**
     * Loads a page of swap templates from the endpoint that swappingType selects at the moment of
     * the call. Empty or null results become loadEmpty.
     */
    public final void loadSwapTemplates(int id, int page, int pageSize) {
        addDisposable(fetchSwapTemplates(id, page, pageSize)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    List list = (List) result;
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        if (list != null && list.size() != 0) {
                            ((TemplateDetailView) getView()).loadMoreEnd(list);
                        } else {
                            ((TemplateDetailView) getView()).loadEmpty(App.Companion.getInstance().getString(R.string.no_data));
                        }
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        ((TemplateDetailView) getView()).loadError(getErrorMessage((Throwable) error));
                    }
                }, AiFacePresenter4::noopSwapTemplates));
    }

    private final static void noopSwapTemplates() {
    }

    /**
     * swappingType picks the endpoint: 1 uses image templates and 2 the double variant. 0 and any
     * other value, say 7, fall back to the default tenface list. All branches pass the same three
     * trailing nulls and the same filter.
     */
    private final Observable fetchSwapTemplates(int id, int page, int pageSize) {
        Observable observable;
        switch (swappingType) {
            case 0: {
                observable = api.getTenfaceTemplates(page, pageSize, id, null, null, null).concatMap(AiTemplateFilterMapper.INSTANCE);
                break;
            }
            case 1: {
                observable = api.getImageTemplates(page, pageSize, id, null, null, null).concatMap(AiTemplateFilterMapper.INSTANCE);
                break;
            }
            case 2: {
                observable = api.getTenfaceDouble(page, pageSize, id, null, null, null).concatMap(AiTemplateFilterMapper.INSTANCE);
                break;
            }
            default: {
                observable = api.getTenfaceTemplates(page, pageSize, id, null, null, null).concatMap(AiTemplateFilterMapper.INSTANCE);
            }
        }
        return observable;
    }

    /**
     * Unlike the other list loaders, this one receives a DailyNewTemplateBean, and nextId is
     * forwarded as the endpoint's fourth argument.
     */
    public final void loadDailyTemplates(int id, int page, int pageSize, String nextId) {
        addDisposable(fetchSwapTemplatesByType(pageSize, id, page, nextId)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    DailyNewTemplateBean bean = (DailyNewTemplateBean) result;
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        if (bean != null) {
                            List<AIFaceTemplateBean> list = bean.getList();
                            // The bean reaches loadMoreDailyEnd unless it is null or its list is
                            // non-null and empty. So a bean whose list is null still goes to
                            // loadMoreDailyEnd.
                            if (!(list != null && list.isEmpty())) {
                                ((TemplateDetailView) getView()).loadMoreDailyEnd(bean);
                                return;
                            }
                        }
                        ((TemplateDetailView) getView()).loadEmpty(App.Companion.getInstance().getString(R.string.no_data));
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        ((TemplateDetailView) getView()).loadError(getErrorMessage((Throwable) error));
                    }
                }, AiFacePresenter4::noopDailyTemplates));
    }

    private final static void noopDailyTemplates() {
    }

    /**
     * Same switch as fetchSwapTemplates, over the daily endpoints. StatusOkMapper does no
     * filtering. The parameter order (pageSize, id, page, keyword) differs from the endpoint's
     * (page, pageSize, id, keyword), so callers must keep it straight.
     */
    private final Observable fetchSwapTemplatesByType(int pageSize, int id, int page, String keyword) {
        Observable source;
        switch (swappingType) {
            case 0: {
                source = api.getTenfaceTemplatesDaily(page, pageSize, id, keyword, null, null, null)
                        .concatMap(StatusOkMapper.INSTANCE);
                break;
            }
            case 1: {
                source = api.getImageTemplatesDaily(page, pageSize, id, keyword, null, null, null)
                        .concatMap(StatusOkMapper.INSTANCE);
                break;
            }
            case 2: {
                source = api.getTenfaceDoubleDaily(page, pageSize, id, keyword, null, null, null)
                        .concatMap(StatusOkMapper.INSTANCE);
                break;
            }
            default: {
                source = api.getTenfaceTemplatesDaily(page, pageSize, id, keyword, null, null, null)
                        .concatMap(StatusOkMapper.INSTANCE);
            }
        }
        return source;
    }

    /**
     * Forwards its three ints to getBannerFaceTemplates in the same order, then unwraps and
     * filters with BannerFilterMapper.
     */
    private final Observable fetchBannerList(int id, int page, int pageSize) {
        Observable resultObservable = api.getBannerFaceTemplates(id, page, pageSize)
                .concatMap(BannerFilterMapper.INSTANCE);
        return resultObservable;
    }

    /**
     * Searches templates by keyword and reports the result the same way as the other list loaders.
     * Only page, pageSize and keyword reach the request.
     */
    public final void loadTemplateSearch(int id, int page, int pageSize, String keyword) {
        addDisposable(fetchTemplateSearch(page, pageSize, keyword)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    List list = (List) result;
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        if (list != null && list.size() != 0) {
                            ((TemplateDetailView) getView()).loadMoreEnd(list);
                        } else {
                            ((TemplateDetailView) getView()).loadEmpty(App.Companion.getInstance().getString(R.string.no_data));
                        }
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        ((TemplateDetailView) getView()).loadError(getErrorMessage((Throwable) error));
                    }
                }, AiFacePresenter4::noopTemplateSearch));
    }


    private final static void noopTemplateSearch() {
    }

    private final Observable fetchTemplateSearch(int page, int pageSize, String searchKeyword) {
        // A null keyword throws NullPointerException here, before the search request is made.
        Objects.requireNonNull(searchKeyword);
        Observable resultObservable = api.searchTemplates(page, pageSize, searchKeyword, null, null, null)
                .concatMap(TemplateSearchFilterMapper.INSTANCE);
        return resultObservable;
    }

    /**
     * Fetches the gold balance and the watch-ad status together and hands both to
     * mergeGoldAndFreeNum as one MergedGoldData. Unlike most methods here, it checks only that the
     * view is non-null, not that it is attached.
     */
    public final void loadGoldAndFreeNum(int goldType, boolean showLoading) {
        Observable zip;
        Observable goldObservable = api.getGoldBalance(String.valueOf(goldType))
                .flatMap(GoldStatusMapper.INSTANCE);
        Observable freeObservable = api.checkIsWatchAd(9, mediaSource, campaign)
                .flatMap(FreeNumMapper.INSTANCE);
        // zip emits one pair only after both requests succeed. If either fails, the whole stream
        // errors, and ErrorConverter's message is shown instead of any partial result.
        zip = Observable.zip(goldObservable, freeObservable, (gold, free) -> combineGoldAndFree((CurrentGoldBean) gold, (CheckWatchAdBean) free));
        if (getView() != null) {
            getView().showLoading("");
        }
        // Thread switching here comes from TaskFactory's transformer, not from
        // schedulerTransformer as in the other requests.
        addDisposable(zip.compose(TaskFactory.INSTANCE.create())
                .subscribe(result -> {
                    TemplateDetailView view = (TemplateDetailView) getView();
                    if (view != null) {
                        view.mergeGoldAndFreeNum((MergedGoldData) result, showLoading);
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().loadingComplete();
                    }
                    if (getView() != null) {
                        getView().showError(ErrorConverter.INSTANCE.convert((Throwable) error));
                    }
                }, () -> completeLoadingIfNotPaid(showLoading, this)));
    }

    private static final MergedGoldData combineGoldAndFree(CurrentGoldBean goldResult, CheckWatchAdBean freeResult) {
        return new MergedGoldData(goldResult, freeResult);
    }

    /**
     * Hides the loading indicator only when showLoading is false. With true, the indicator stays
     * up after completion, and mergeGoldAndFreeNum receives the same flag.
     */
    private static final void completeLoadingIfNotPaid(boolean showLoading, AiFacePresenter4 presenter) {
        if (!showLoading) {
            LoadingCallback view = presenter.getView();
            if (view != null) {
                view.loadingComplete();
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Turns the photo at imagePath into a base64 string, creates a face task from the template's
     * project and model ids, and calls aiArtTaskSuccess when the server accepts it. A null
     * template returns before any loading is shown. Decoding, encoding and the request run on the
     * IO scheduler; the callbacks run on the main thread.
     */
    public final void createAiFaceTask(String imagePath, AIFaceTemplateBean template) {
        if (template == null) {
            return;
        }
        if (isViewAttached()) {
            if (getView() != null) {
                getView().showLoading("");
            }
        }
        // The template fields are read now, on the calling thread, so the stream uses these values
        // even if the bean is changed while it runs.
        String projectId = template.getProjectId();
        String modelId = template.getModelId();
        Integer isVip = template.is_vip;
        addDisposable(Observable.create(emitter -> decodeAndEmitImage(imagePath, (ObservableEmitter) emitter))
                .concatMap(image -> createAiTask(this, projectId, modelId, isVip, (String) image))
                .concatMap(response -> unwrapAiFaceTask((BaseResponse) response))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(task -> {
                    if (isViewAttached()) {
                        TemplateDetailView view = (TemplateDetailView) getView();
                        if (view != null) {
                            view.aiArtTaskSuccess();
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        if (getView() != null) {
                            getView().loadingComplete();
                        }
                        if (getView() != null) {
                            getView().showError(getErrorMessage((Throwable) throwable));
                        }
                    }
                }, () -> completeLoadingAfterTask(this)));
    }


    /**
     * Reads the photo through BitmapUtil.decodeFileRotated. Example: a 400x300 photo is encoded as
     * it is, while a 1200x300 photo exceeds the 500 width and goes through scaleBitmapFit first.
     * An invalid bitmap, or an empty base64 result, ends the stream with a CodedException "-1" and
     * a localised message instead of emitting.
     */
    private static final void decodeAndEmitImage(String path, ObservableEmitter emitter) {
        Bitmap bitmap = BitmapUtil.decodeFileRotated(path);
        if (!BitmapUtil.isValid(bitmap)) {
            emitter.onError(new CodedException("-1", App.Companion.getInstance().getResources().getString(R.string.toast_ftjc)));
        } else {
            // Large photos are scaled down to fit 500x500 before encoding
            Bitmap scaled = (bitmap.getWidth() > 500 || bitmap.getHeight() > 500) ? BitmapUtil.scaleBitmapFit(bitmap, 500, 500, true) : bitmap;
            // Both failure paths call onError before onNext, so the following concatMap never runs
            // without an image string.
            String base64 = BitmapUtil.bitmapToBase64(scaled, 204800L, true);
            if (!TextUtils.isEmpty(base64)) {
                emitter.onNext(base64);
                emitter.onComplete();
            } else {
                emitter.onError(new CodedException("-1", App.Companion.getInstance().getResources().getString(R.string.toast_glzhfccg)));
            }
        }
    }

    /**
     * The fourth argument is 0 when the user is supported or the template's is_vip is 0, and 1
     * otherwise. For example, an unsupported user with a null is_vip sends 1. The last argument is
     * always 0.
     */
    private static final ObservableSource createAiTask(AiFacePresenter4 presenter, String projectId, String modelId, Integer isVip, String imageToken) {
        return presenter.api.createFaceTask(imageToken, projectId, modelId, (UserSession.isSupported() || (isVip != null && isVip.intValue() == 0)) ? 0 : 1, 0);
    }

    private static final ObservableSource unwrapAiFaceTask(BaseResponse response) {
        return response.isOk() ? BasePresenter2.createObservable(response.getResult()) : Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    private static final void completeLoadingAfterTask(AiFacePresenter4 presenter) {
        if (presenter.isViewAttached()) {
            LoadingCallback view = presenter.getView();
            if (view != null) {
                view.loadingComplete();
            }
        }
    }

    /**
     * Routes every attach through init, so each re-attach also refreshes api, the preferences and
     * the unlock source. The view must be a TemplateDetailView, or the cast throws
     * ClassCastException.
     */
    @Override
    public void attachView(LoadingCallback mvpView) {
        init((TemplateDetailView) mvpView);
    }

    /**
     * Opens the video picker with a single-item limit and passes the crop limit, type, style and
     * template to VideoSelectCallback, which launches the editor. Nothing happens when there is no
     * view or its context is null.
     */
    public final void openVideoGallery(long maxCropMill, String type, String style, AIFaceTemplateBean templateBean) {
        TemplateDetailView view = (TemplateDetailView) getView();
        if (view != null) {
            FragmentActivity activity;
            if ((activity = view.getViewContext()) != null) {
                PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(ImageEngine2.getEngine())
                        .setMaxSelectNum(1)
                        .forResult(new VideoSelectCallback(maxCropMill, style, type, templateBean, activity));
            }
        }
    }

    // Each set bit of mask replaces the matching argument with its default
    public static void openVideoGalleryDefaults(AiFacePresenter4 instance, long maxCropMill, String type, String style, AIFaceTemplateBean templateBean, int mask, Object unused) {
        // Example: mask 5 (bits 1 and 4) uses 10000 for maxCropMill and "anime" for style but
        // keeps the caller's type; mask 0 changes nothing.
        if ((mask & 1) != 0) {
            maxCropMill = 10000;
        }
        if ((mask & 2) != 0) {
            type = "4";
        }
        if ((mask & 4) != 0) {
            style = "anime";
        }
        instance.openVideoGallery(maxCropMill, type, style, templateBean);
    }

    /**
     * Attaches the view first, then sets api and the two attribution strings, and reads the unlock
     * source last, which is what first creates the lazy DAO.
     */
    public void init(TemplateDetailView view) {
        super.attachView(view);
        api = ApiManager.getInstance().getApiService();
        mediaSource = PreferenceStore.getInstance().getString("media_source", "Organic");
        campaign = PreferenceStore.getInstance().getString("campaign", "");
        unlockState = loadUnlockState();
    }

    /**
     * Asks for one template of the given type and passes it to onAutoFetchTemplateComplete.
     * unwrapListResponse turns a missing result into an error, so the view never receives a null
     * bean here.
     */
    public final void loadAutoFetchTemplate(int type, int pageSize) {
        if (isViewAttached()) {
            getView().showLoading(App.Companion.getInstance().getString(R.string.load_loading));
        }
        addDisposable(api.getTemplateInfo(pageSize, type)
                .flatMap(listResponse -> unwrapListResponse((BaseResponse) listResponse))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(bean -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        ((TemplateDetailView) getView()).onAutoFetchTemplateComplete((AIFaceTemplateBean) bean);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMessage((Throwable) error));
                    }
                }, AiFacePresenter4::noopAutoFetch));
    }

    /**
     * Stricter than the other unwrappers: an OK response with a null result is an error too.
     */
    private static final ObservableSource unwrapListResponse(BaseResponse response) {
        if (!response.isOk()) {
            return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
        }
        if (response.getResult() != null) {
            return BasePresenter2.createObservable(response.getResult());
        }
        // This message comes from a string resource looked up by its raw numeric id rather than
        // through R.string.
        String message = App.Companion.getInstance().getString(2131951787);
        return Observable.error(new CodedException("-1", message));
    }

    private static final void noopAutoFetch() {
    }

    /**
     * Only requests started after this call see the new value, because the fetch methods read the
     * field when they build their stream.
     */
    public final void setSwappingType(int swappingType) {
        this.swappingType = swappingType;
    }

    /**
     * When there is no view, a null context is passed to PermissionHelper. The camera opens only
     * when permission is granted; a denial does nothing.
     */
    public final void requestCameraPermission(File imageFile, int requestCode) {
        PermissionHelper.requestPermissions(getView() != null ? ((TemplateDetailView) getView()).getViewContext() : null, "android.permission.CAMERA",
                isGranted -> onCameraPermissionResult(this, imageFile, requestCode, isGranted));
    }

    /**
     * Runs from the permission callback and forwards only a granted result to launchCamera.
     */
    private static final void onCameraPermissionResult(AiFacePresenter4 presenter, File imageFile, int requestCode, Boolean isGranted) {
        if (isGranted.booleanValue()) {
            presenter.launchCamera(imageFile, requestCode);
        }
    }

    /**
     * Asks for the front camera and checks that some app can handle the capture intent. It then
     * passes a FileProvider uri for imageFile under the "output" extra, so the capture is written
     * to that file. The result comes back to the activity under requestCode.
     */
    private final void launchCamera(File imageFile, int requestCode) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Both the facing value and the front-camera flag are set, because camera apps differ in
        // which extra they read.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        // Without a resolving app the user sees no_available_apps. A null imageFile, even when an
        // app exists, shows camera_error and starts nothing.
        if (intent.resolveActivity(((TemplateDetailView) getView()).getViewContext().getPackageManager()) != null) {
            if (imageFile != null) {
                String authority = "com.mobile.kadian.fileProvider";
                Uri imageUri = FileProvider.getUriForFile(((TemplateDetailView) getView()).getViewContext(), authority, imageFile);
                intent.putExtra("output", imageUri);
                ((TemplateDetailView) getView()).getViewContext().startActivityForResult(intent, requestCode);
            } else {
                getView().showError(App.Companion.getInstance().getString(R.string.camera_error));
            }
        } else {
            getView().showError(App.Companion.getInstance().getString(R.string.no_available_apps));
        }
    }

    /**
     * Sends a count report with 3 as the second argument and the current swappingType. The result
     * is only logged, and a failure never reaches the view.
     */
    public final void reportTemplateShow(AIFaceTemplateBean template) {
        if (template != null) {
            addDisposable(api.getAICount(template.getId(), 3, swappingType)
                    .compose(BasePresenter2.schedulerTransformer())
                    .subscribe(TemplateCreateLogConsumer.INSTANCE, TemplateCreateErrorLogConsumer.INSTANCE));
        }
    }

    public final void checkTemplateUnlock(String templateId, String categoryId) {
        addDisposable(api.logTemplateMake(templateId, categoryId)
                .concatMap(ResultVoidMapper.INSTANCE)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(NoOpConsumer.INSTANCE, IgnoreErrorConsumer.INSTANCE));
    }

    /**
     * Maps source 1, 2 and 0 to three distinct analytics events and sends nothing to analytics for
     * any other value. It then passes the two preference keys, the limit 3 and
     * CompleteThirdPreviewAction to TemplateHelper, and finally reports a count with 0 as the
     * second argument.
     */
    public final void openTemplatePreview(AIFaceTemplateBean template, int source) {
        if (template != null) {
            AnalyticsEvent eventId = 1 == source ? AnalyticsEvent.home_2_preview
                    : (2 == source ? AnalyticsEvent.home_4_preview
                    : (source == 0 ? AnalyticsEvent.home_1_preview : null));
            if (eventId != null) {
                UmEventTracker.onEventNoMap(((TemplateDetailView) getView()).getViewContext(), eventId);
            }
            TemplateHelper.INSTANCE.runIfDailyLimitAllows("frequency_watch_third", "last_day_watch_third", 3, CompleteThirdPreviewAction.INSTANCE);
            addDisposable(api.getAICount(template.getId(), 0, swappingType)
                    .compose(BasePresenter2.schedulerTransformer())
                    .subscribe(PreviewLogConsumer.INSTANCE, PreviewErrorLogConsumer.INSTANCE));
        }
    }

    /**
     * Count report for template use: 1 as the second argument, with the response and any failure
     * only logged.
     */
    public final void reportTemplateUse(AIFaceTemplateBean template) {
        if (template != null) {
            addDisposable(api.getAICount(template.getId(), 1, swappingType)
                    .compose(BasePresenter2.schedulerTransformer())
                    .subscribe(UsageLogConsumer.INSTANCE, UsageErrorLogConsumer.INSTANCE));
        }
    }

    /**
     * Builds the read-permission list for all media types from PictureSelector's config and asks
     * for them together. On grant, onGalleryPermission opens the media picker.
     */
    public final void requestReadPermissions() {
        FragmentActivity activity = getView() != null ? ((TemplateDetailView) getView()).getViewContext() : null;
        PermissionHelper.PermissionCallback callback = isGranted -> onGalleryPermission(this, isGranted);
        String[] permissions = PermissionConfig.getReadPermissionArray(getView() != null ? ((TemplateDetailView) getView()).getViewContext() : null, SelectMimeType.ofAll());
        PermissionHelper.requestPermissionsInternal(activity, callback, Arrays.copyOf(permissions, permissions.length));
    }

    /**
     * On grant, opens SelectActivity for one item without GIFs, in mode 3, targeted at video
     * cutting. It uses request code 1000, so the result returns to the view's activity under that
     * code.
     */
    private static final void onGalleryPermission(AiFacePresenter4 presenter, Boolean isGranted) {
        if (isGranted.booleanValue()) {
            SelectConfig config = new SelectConfig.Builder().mode(3).maxCount(1).hasGif(false).fromType(TargetType.TARGET_VIDEP_CUT.getValue()).jumpDirect(true).build();
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_KEY_CONFIG", config);
            UserSession.startActivityForCode(((TemplateDetailView) presenter.getView()).getViewContext(), UserSession.screen("SelectActivity"), bundle, true, 1000);
        }
    }

    /**
     * Deletes a user template on the server. On success the view gets back the caller's position
     * so it can remove that row; the error branch shows the message and hides loading.
     */
    public final void deleteUserTemplate(String id, int position) {
        if (isViewAttached()) {
            getView().showLoading(App.Companion.getInstance().getString(R.string.load_loading));
        }
        addDisposable(api.deleteUserTemplate(id)
                .flatMap(DeleteResultMapper.INSTANCE)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).deleteUserTemplate(position);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(getErrorMessage((Throwable) throwable));
                        getView().loadingComplete();
                    }
                }, () -> completeLoadingAfterDelete(this)));
    }

    private final static void completeLoadingAfterDelete(AiFacePresenter4 presenter) {
        if (presenter.isViewAttached()) {
            presenter.getView().loadingComplete();
        }
    }

    /**
     * Calls updateAdNum for the template. Success values go to EmptyConsumer and errors to
     * IgnoreErrorConsumer, so the view is never told the outcome.
     */
    public final void collectTemplate(int templateId) {
        addDisposable(api.updateAdNum(templateId)
                .flatMap(response -> unwrapObject((BaseResponse) response))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(EmptyConsumer.INSTANCE, IgnoreErrorConsumer.INSTANCE, AiFacePresenter4::noopCollectTemplate));
    }

    private static final void noopCollectTemplate() {
    }

    private static final ObservableSource unwrapObject(BaseResponse response) {
        return response.isOk() ? BasePresenter2.createObservable(response.getResult()) : Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    /**
     * Toggles the collect state. handleCollect receives true only when the returned bean is
     * non-null and its is_collect is 1. An error just hides the loading indicator without any
     * message.
     */
    public final void toggleCollect(int type, int categoryId, int requestType) {
        getView().showLoading("");
        addDisposable(api.collectFace(type, categoryId, requestType)
                .flatMap(response -> unwrapList((BaseResponse) response))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    CollectBean bean = (CollectBean) result;
                    if (isViewAttached()) {
                        getView().loadingComplete();
                        ((TemplateDetailView) getView()).handleCollect(bean != null && 1 == bean.getIs_collect(), true);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                    }
                }, AiFacePresenter4::noopToggleCollect));
    }

    private static final void noopToggleCollect() {
    }

    private static final ObservableSource unwrapList(BaseResponse response) {
        return response.isOk() ? BasePresenter2.createObservable(response.getResult()) : Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    /**
     * Returns the DAO's source observable as it is.
     */
    private final Observable loadUnlockState() {
        return getTemplateUnlockDao().getSource();
    }

    /**
     * Fetches the user's template info for customTemplateInfo. The error branch shows the message
     * before hiding loading; on success, hiding loading is left to the view.
     */
    public final void loadUserTemplateInfo() {
        if (isViewAttached()) {
            getView().showLoading("");
        }
        addDisposable(api.userTemplateInfo()
                .flatMap(UserTemplateInfoMapper.INSTANCE)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        ((TemplateDetailView) getView()).customTemplateInfo((TemplateUploadBean) result);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(getErrorMessage((Throwable) throwable));
                        getView().loadingComplete();
                    }
                }, AiFacePresenter4::noopUserTemplateInfo));
    }

    private static final void noopUserTemplateInfo() {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
