/*
 * Decides whether the user may save an export, after storage permissions are granted and,
 * optionally, the user profile is refreshed. The single shared instance's save method stores the
 * caller's activity, callback and stat keys. It sends users who are not logged in to the login
 * screen, lets configured or VIP cases save directly, and otherwise shows a DialogExportVip whose
 * buttons decide the outcome. Every outcome goes through OnSaveLogicBack.onSaveLogicBack, and the
 * static FREE_SAVE_TYPE records which route was last taken.
 */
package com.mobile.kadian.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.AdConstant;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.ui.activity.LoginActivity;
import com.mobile.kadian.ui.dialog.DialogExportVip;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SaveLogic {
    private static final int FREE_SAVE_NONE = 0;
    public static final int FREE_SAVE_AD = 1, FREE_TIMES_SAVE = 3;
    private static final int FREE_SAVE_HAOPIN = 2;
    /**
     * Public and static, so one value is shared across the process; vipSave, watchADSaveManager,
     * haopinSave and freeTimesSave each overwrite it before calling back. For example, closing the
     * dialog resets it to FREE_SAVE_NONE (0).
     */
    public static int FREE_SAVE_TYPE = FREE_SAVE_NONE;
    private DialogExportVip dialogExportVip;
    private OnSaveLogicBack logicBack;
    /**
     * Eagerly created singleton, so activity, logicBack and the stat keys carry over between save
     * calls until they are overwritten or cleared by destory.
     */
    private static SaveLogic saveLogic = new SaveLogic();
    private FragmentActivity activity;

    private Api api;

    private SaveLogic() {
        api = HttpManager.getInstance().provideApi();
    }

    private String jumpVipStat = null;
    private String showPopStat = null;

    private void freeTimesSave(boolean isSave) {
        FREE_SAVE_TYPE = FREE_TIMES_SAVE;
        if (logicBack != null) logicBack.onSaveLogicBack(isSave);
    }

    private void haopinSave(boolean isSave) {
        FREE_SAVE_TYPE = FREE_SAVE_HAOPIN;
        if (logicBack != null) logicBack.onSaveLogicBack(isSave);
    }

    public static SaveLogic instance() {
        return saveLogic;
    }

    /**
     * Builds the concatMap step used by save: the incoming value t, here the permission result, is
     * always passed on unchanged. With needRefresh it first fetches the user info and stores it
     * through LoginLogic when the response is OK with a result. A failed request is swallowed, so
     * the permission result still reaches the subscriber.
     */
    private <K, T> Function<T, ObservableSource<T>> refreshUserinfo(boolean needRefresh) {

        return t -> {
            if (needRefresh) {

                return api.getUserInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .concatMap(userBeanBaseResponse -> {

                            if (userBeanBaseResponse.isOk() && userBeanBaseResponse.getResult() != null) {
                                LoginLogic.saveLoginData(userBeanBaseResponse.getResult());
                            }
                            return RxPresenter.createObservable(t);
                        })
                        .onErrorResumeNext(throwable -> {

                            return RxPresenter.createObservable(t);
                        });

            }
            return RxPresenter.createObservable(t);
        };

    }

    private void vipSave(boolean isSave) {
        FREE_SAVE_TYPE = FREE_SAVE_NONE;
        if (logicBack != null) logicBack.onSaveLogicBack(isSave);
    }

    private void watchADSaveManager(boolean isSave) {
        FREE_SAVE_TYPE = FREE_SAVE_AD;
        if (logicBack != null) logicBack.onSaveLogicBack(isSave);

    }

    /**
     * Dismisses any open dialog without a state-loss exception and drops the activity; logicBack
     * and the stat keys are kept until the next save.
     */
    public void destory() {
        if (dialogExportVip != null) dialogExportVip.dismissAllowingStateLoss();
        activity = null;

    }

    /**
     * The shorter overloads fill in an empty title and needRefresh false.
     */
    public void save(FragmentActivity act, OnSaveLogicBack logicBack, @Nullable String jumpVipStat, @Nullable String showPopStat) {
        save(act, logicBack, jumpVipStat, showPopStat, "");

    }

    public void save(FragmentActivity act, OnSaveLogicBack logicBack, @Nullable String jumpVipStat, @Nullable String showPopStat, String title) {
        save(act, logicBack, jumpVipStat, showPopStat, title, false);
    }

    public void save(FragmentActivity act, OnSaveLogicBack logicBack, @Nullable String jumpVipStat, @Nullable String showPopStat, boolean needRefresh) {
        save(act, logicBack, jumpVipStat, showPopStat, "", needRefresh);

    }

    @SuppressLint("CheckResult")
    public void save(FragmentActivity act, OnSaveLogicBack logicBack, @Nullable String jumpVipStat, @Nullable String showPopStat, String title, boolean needRefresh) {
        // RxPermissions emits one Boolean for the combined request, true only if both storage
        // permissions are granted; results are observed on the main thread so toasts and dialogs
        // can be shown.
        new RxPermissions(act).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .concatMap(refreshUserinfo(needRefresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // This checks the activity field, which still holds the value from an earlier
                    // call (null on the first call), because act is stored only further down.
                    if (activity != null && !activity.isFinishing()) {
                        if (logicBack != null) logicBack.mLoadComplete();
                    }
                    // Caller state is stored only when permissions are granted; a denial shows a
                    // toast and never calls onSaveLogicBack.
                    if (aBoolean) {
                        this.jumpVipStat = jumpVipStat;
                        this.showPopStat = showPopStat;
                        this.logicBack = logicBack;
                        this.activity = act;
                        // A user who is not logged in is sent to the login screen, and no save
                        // result is reported for this call.
                        if (!LoginLogic.isLogin()) {
                            LoginLogic.jump(act, LoginActivity.class);
                        } else {
                            // Checks run in order: a jumpVipStat configured to skip the VIP check,
                            // then VIP status, then a configuration allowing only the ad route.
                            // The two dialog variants differ only in needOnlyAd.
                            if (AdConstant.instance().isSaveConfigNoVipCheck(jumpVipStat)) {
                                //不需要会员判断
                                vipSave(true);
                            } else if (LoginLogic.isVip()) {
                                vipSave(true);
                            } else if (AdConstant.instance().isSaveConfigOnlyAd(jumpVipStat)) {
                                //只观看广告
                                showReputation(act, "214", true, true, true, true, AdConstant.instance().getExportDialogTitle(), title);
                            } else {
                                showReputation(act, "214", true, true, false, true, AdConstant.instance().getExportDialogTitle(), title);
                            }
                        }
                    } else {
                        ToastUtil.showToast(App.instance.getString(com.mobile.kadian.R.string.str_tip_no_permission_after), Gravity.CENTER);
                    }
                }, throwable -> {

                    // An error in the chain ends like a denial, and also hides the loading
                    // indicator if the stored activity is still showing.
                    ToastUtil.showToast(App.instance.getString(com.mobile.kadian.R.string.str_tip_no_permission_after), Gravity.CENTER);
                    if (activity != null && !activity.isFinishing()) {

                        if (logicBack != null) logicBack.mLoadComplete();
                    }

                }, () -> {

                }, disposable -> {
                    // On subscription the loading indicator is shown, again only if the stored
                    // activity exists and is not finishing.
                    if (activity != null && !activity.isFinishing()) {

                        if (logicBack != null) logicBack.mShowLoading(App.instance.getString(com.mobile.kadian.R.string.commom_loading));
                    }

                });


    }

    public void setLogicBack(OnSaveLogicBack logicBack) {
        this.logicBack = logicBack;
    }

    /**
     * Replaces any open dialog with a new DialogExportVip built from the flags; title becomes the
     * dialog title and strWatchAd the watch-ad button text.
     */
    public void showReputation(FragmentActivity act,
                               String flag,
                               boolean needToHaopin,
                               boolean needToMember,
                               boolean needOnlyAd,
                               boolean needAd,
                               String title, String strWatchAd) {
        activity = act;
        // The popup stat is logged only when save stored a non-empty showPopStat.
        if (!TextUtils.isEmpty(showPopStat)) {
            StatUtil.onStat(showPopStat);

        }
        // Dismissing first keeps a single export dialog on screen across repeated calls.
        if (dialogExportVip != null) {
            dialogExportVip.dismiss();
            dialogExportVip = null;
        }
        dialogExportVip = new DialogExportVip();
        dialogExportVip.setNeedAdAlways(needOnlyAd);
        dialogExportVip.setNeedToMember(needToMember);
        dialogExportVip.setNeedToHaopin(needToHaopin);
        dialogExportVip.setNeedAd(needAd);
        dialogExportVip.setStrBtnWatchAd(strWatchAd);
        dialogExportVip.setStrTitle(title);
        dialogExportVip.setOnReputationListener(new DialogExportVip.OnReputationListener() {
            // A rating response allows the save and marks it as FREE_SAVE_HAOPIN (2).
            @Override
            public void haoPinBack(DialogExportVip dlg) {
                haopinSave(true);

            }

            // Logs the ad click and warns when there is no network; this button reports no save
            // result.
            @Override
            public void watchAD(DialogExportVip dlg) {
                StatUtil.onStat("ad_click");
                if (!SystemUtil.isNetworkConnected()) {
                    if (activity != null) {
                        ToastUtil.showToast(App.instance.getResources().getString(com.mobile.kadian.R.string.commom_net_gardanex), Gravity.CENTER);
                    }


                }

            }

            // The member button only logs jumpVipStat, and logs nothing when it is empty.
            @Override
            public void toMember(DialogExportVip dlg) {
                if (TextUtils.isEmpty(jumpVipStat)) return;
                StatUtil.onStat(jumpVipStat);


            }

            // Closing reports that the save may not proceed and resets FREE_SAVE_TYPE to
            // FREE_SAVE_NONE.
            @Override
            public void onClose(DialogExportVip dlg) {
                //取消
                vipSave(false);
            }

            @Override
            public void toContinue(DialogExportVip dlg) {
            }
        });
        dialogExportVip.show(act.getSupportFragmentManager(), "dialog_reputation");
    }


    /**
     * Only onSaveLogicBack must be implemented; the loading and ad hooks do nothing by default.
     */
    public interface OnSaveLogicBack {
        default void adCompelte() {
        }

        default void adError(String msg) {

        }

        /**
         * Receives true when a route allows saving, and false when the export dialog is closed.
         */
        void onSaveLogicBack(boolean isCanSave);

        default void mShowLoading(String desc) {

        }


        default void mLoadComplete() {

        }
    }
}
