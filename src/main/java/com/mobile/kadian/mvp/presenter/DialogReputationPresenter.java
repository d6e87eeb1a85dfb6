/*
 * Drives the reputation dialog. fetchHaopin decides whether to offer the five-star prompt, and
 * fetchFreeSave decides whether to offer the watch-ad option. marketTimer waits about ten seconds,
 * stores the "alreadyHaopin" preference and calls haopinSave. Once that flag is stored,
 * fetchHaopin no longer shows the prompt. Both server-driven prompts stay hidden while AdConstant
 * reports sys ad audit mode. download asks for storage permission before handing a URL to
 * SystemDownloadManager.
 */
package com.mobile.kadian.mvp.presenter;

import android.os.Environment;
import android.text.TextUtils;

import com.mobile.kadian.AdConstant;
import com.mobile.kadian.App;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.DialogReputationContract;
import com.mobile.kadian.util.PermissionUtil2;
import com.mobile.kadian.util.download.SystemDownloadManager;
import com.mobile.kadian.util.sp.SPUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class DialogReputationPresenter extends RxPresenter<DialogReputationContract.View>
        implements DialogReputationContract.Presenter<DialogReputationContract.View> {

    /**
     * Assigned in attachView; fetchHaopin and fetchFreeSave read it.
     */
    Api api;

    @Override
    public void attachView(DialogReputationContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
    }

    /**
     * The member feature tags the export dialog lists: every MemberTagEnum, in declaration order.
     */
    public java.util.List<com.mobile.kadian.bean.MemberTagEnum> getMemberTag() {
        return java.util.Arrays.asList(com.mobile.kadian.bean.MemberTagEnum.values());
    }

    /**
     * Shows the prompt only when all of these hold: the status is "1", the result reports success,
     * "alreadyHaopin" is unset, and audit mode is off. Errors are ignored.
     */
    public void fetchHaopin() {
        addDisposable(api.haopin()
                .compose(commonObserableScheduler())
                .subscribe(response -> {
                    if (response.getStatus().equals("1") &&
                            response.getResult().isSuccess() &&
                            !SPUtil.getInstance().getAppPreferences().getBoolean("alreadyHaopin", false)) {//是否获得五星评论的资格
                        if (isAttach()) {
                            if (!AdConstant.instance().isSysAdAuditMode())
                                getView().showHaopin();
                        }
                    }
                }, throwable -> {

                }, () -> {

                }));
    }

    public void fetchFreeSave() {
        addDisposable(api.fetechFreeSaveTime()
                .compose(commonObserableScheduler())
                .compose(upstream -> upstream.flatMap((Function<BaseResponse<Integer>, ObservableSource<Boolean>>) integerBaseResponse -> {
                    if (TextUtils.equals(integerBaseResponse.getStatus(), "1")) {
                        // For example, a result of 2 outside audit mode yields true and calls
                        // showWatchAD; a result of 0 yields false and shows nothing.
                        if (integerBaseResponse.getResult() > 0) {
                            if (!AdConstant.instance().isSysAdAuditMode())
                                return createObservable(true);
                        }
                        return createObservable(false);
                    } else {//请求失败，禁用领取免费保存次数
                        return createObservable(false);
                    }
                }))
                .subscribe(aBoolean -> {
                    if (aBoolean && isAttach()) {
                        getView().showWatchAD();
                    }
                }, throwable -> {
                    // Failures are only logged; the view is not told.
                    Logger.wtf("获取免费保存次数成功失败:" + throwable.getMessage());
                }, () -> {

                }));
    }

    public void marketTimer() {
        // The interval starts at once and emits 0 through 10, one per second, so take(11)
        // completes after about ten seconds. The ticks themselves are ignored.
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .take(11)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {

                }, throwable -> {

                }, () -> {
                    if (isAttach()) {
                        // The flag is stored before haopinSave, so any later fetchHaopin skips the
                        // prompt.
                        SPUtil.getInstance().getAppPreferences().put("alreadyHaopin", true);
                        getView().haopinSave();
                    }
                }));
    }

    /**
     * 检查存储权限后下载文件
     *
     * @param url
     */
    public void download(String url) {
        // The download is started from the callback passed to checkPermission. It targets the
        // Download folder under the external storage root.
        PermissionUtil2.checkPermission(getView().getViewContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE",
                s -> SystemDownloadManager.download(App.instance,
                        url,
                        Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS)
                );
    }

}
