/*
 * Uploads a user's material and registers it as a custom swap template. getOssKey fetches an
 * upload configuration through getCosTemporary and uploads the first path with CosUtil. On success
 * it passes the returned URL to userTemplateAdd, which registers the template and reports it to
 * the view with the first local path as its thumbnail. uploadAli uploads every path through
 * OssService and joins the resulting URLs with commas before making the same userTemplateAdd call.
 * Each request turns a non-OK response into a CodedException, so all failures share one error
 * path.
 */
package com.mobile.kadian.mvp.presenter;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.OssFormarBean;
import app.error.CodedException;
import com.mobile.kadian.http.oss.OssService;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.CustomSwapContract;
import com.mobile.kadian.util.CosUtil;
import com.orhanobut.logger.Logger;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class CustomSwapPresenter extends RxPresenter<CustomSwapContract.View> implements CustomSwapContract.Presenter<CustomSwapContract.View> {

    private final static String FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider";

    private Api api;
    private Gson gson;

    @Override
    public void attachView(CustomSwapContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
        gson = new Gson();
    }

    /**
     * Only the first path is uploaded, so a list of three sends one file. A null or empty list
     * returns before any loader is shown. The loader stays up during the upload and is hidden
     * later by userTemplateAdd or by a failure.
     */
    public void getOssKey(long fileCount, List<String> resourcePaths, String materialId) {
        if (resourcePaths == null || resourcePaths.isEmpty()) {
            return;
        }
        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(api.getCosTemporary()
                .flatMap(baseResponse -> {
                    if (baseResponse.isOk()) {
                        return createObservable(baseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(ossFormarBean -> {
                    // If the view detached while the configuration was loading, no upload starts.
                    if (isAttach()) {

                        CosUtil.INSTANCE.uploadFileTemporary(getView().getViewContext(), ossFormarBean,resourcePaths.get(0), FileUtils.getFileName(resourcePaths.get(0)), new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer progress) {
                                // Progress values go straight to the view; a null value is
                                // dropped.
                                if (isAttach() && progress != null) {
                                    getView().uploadProgress(progress);
                                }
                                return null;
                            }
                        }, new Function1<String, Unit>() {
                            @Override
                            public Unit invoke(String url) {
                                // The uploaded file's URL becomes the megkey sent to
                                // userTemplateAdd.
                                if (isAttach()) {
                                    Logger.wtf(url);
                                    userTemplateAdd(resourcePaths, url, materialId);
                                }
                                return null;
                            }
                        }, new Function2<CosXmlClientException, CosXmlServiceException, Unit>() {
                            @Override
                            public Unit invoke(CosXmlClientException clientException, CosXmlServiceException serviceException) {
                                // Either exception may be null, so each one is logged only when
                                // present; the user sees one generic upload failure.
                                if (isAttach()) {
                                    getView().loadingComplete();
                                    getView().showError(App.instance.getString(R.string.str_file_upload_failed));
                                        if (clientException!=null){
                                            Logger.wtf(Objects.requireNonNull(clientException.getMessage()));
                                        }
                                        if (serviceException!=null){
                                            Logger.wtf(Objects.requireNonNull(serviceException.getMessage()));
                                        }
                                    }
                                return null;
                            }

                        }, false);
                    }
                }, throwable -> {
                    // A failure to get the configuration shows its message and hides the loader.
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isAttach()) {

                    }
                }));
    }

    /**
     * Marks the configuration as a custom swap before OssService uses it, then uploads every path
     * in the list.
     */
    private void uploadAli(List<String> resourcePaths, OssFormarBean result, String materialId) {

        result.setCustomSwap(true);

        OssService ossService = new OssService(getView().getViewContext(), result);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> listObject, List<String> listUrl) {
                if (isAttach()) {
                    if (listUrl.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        // Joins the URLs with commas and then drops the trailing comma, so [a, b]
                        // gives "a,b" and a single URL gives itself.
                        for (int i = 0; i < listUrl.size(); i++) {
                            sb.append(listUrl.get(i)).append(",");
                        }
                        String joinedUrls = sb.substring(0, sb.length() - 1);
                        userTemplateAdd(resourcePaths, joinedUrls, materialId);
                    } else {
                        getView().loadingComplete();
                        getView().showError(App.instance.getString(R.string.str_fail_upload));
                    }
                }
            }

            @Override
            public void onFailed(String exception) {
                if (!isAttach()) {
                    return;
                }
                getView().loadingComplete();
                getView().showError(App.instance.getString(R.string.str_fail_upload));

            }

            // Progress from OssService is not forwarded, unlike progress from the CosUtil upload.
            @Override
            public void onProgressCallback(Double progress) {

            }
        });
        ossService.execute(resourcePaths);
    }


    /**
     * Registers megkey with materialId and fixed values for the remaining arguments. On success
     * the bean gets the first local path as its thumbnail before templateAddSuccess runs.
     */
    private void userTemplateAdd(List<String> resourcePaths, String megkey, String materialId) {

        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(api.userTemplateAdd(megkey, materialId, "0", "", 0, 0)
                .flatMap(baseResponse -> {
                    if (baseResponse.isOk()) {
                        return createObservable(baseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                    if (isAttach()) {
                        // The guard keeps an empty list from throwing in get(0).
                        if (!resourcePaths.isEmpty()) {
                            bean.setThamb(resourcePaths.get(0));
                        }
                        getView().templateAddSuccess(bean);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {
                    // Completion hides the loader, so it goes away only after templateAddSuccess
                    // has run.
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }));
    }

    /**
     * Passes the user's template info to templateInfoSuccess, with the same loader and error
     * handling as userTemplateAdd.
     */
    private void userTemplateInfo() {


        if (isAttach()) {
            getView().showLoading(App.instance.getString(R.string.str_loading));
        }
        addDisposable(api.userTemplateInfo()
                .flatMap(baseResponse -> {
                    if (baseResponse.isOk()) {
                        return createObservable(baseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(bean -> {
                    if (isAttach()) {
                        getView().templateInfoSuccess(bean);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }));
    }

    /**
     * Calls useAdNum with 2. The result is ignored and no loader is shown; only a failure reaches
     * the view.
     */
    public void useAdNum() {
        addDisposable(api.useAdNum(2)
                .flatMap(baseResponse -> {
                    if (baseResponse.isOk()) {
                        return createObservable(baseResponse.getResult());
                    } else {
                        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
                    }
                })
                .compose(commonObserableScheduler())
                .subscribe(longApiResultBean -> {

                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(getErrorMsg(throwable));
                    }
                }, () -> {
                    if (isAttach()) {

                    }
                }));
    }
}
