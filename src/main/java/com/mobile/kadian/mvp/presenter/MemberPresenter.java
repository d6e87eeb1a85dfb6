/*
 * Runs the membership and purchase screen's network calls and sends their results to the attached
 * view. attachView must run first, because it sets api and reads the stored attribution values
 * that every combo request sends. Each request goes through commonObserableScheduler and is
 * registered with addDisposable, and its callbacks reach the view only while isAttach() holds.
 * Many chains turn a non-ok response into a CodedException so that server failures land in the
 * error branch. The purchase-verification methods end in fetchUserInfo, which reloads the profile
 * and ends the flow. The fields mCode and errcode stop a second report that carries the same code
 * as the last one.
 */
package com.mobile.kadian.mvp.presenter;

import android.text.TextUtils;

import cn.nt.lib.analytics.NTAnalytics;

import com.blankj.utilcode.util.SPUtils;
import com.mobile.kadian.App;
import com.mobile.kadian.Constant;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.ComboBeans;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.MemberContract;
import com.mobile.kadian.util.FileUtil;
import com.mobile.kadian.util.ToastUtil;
import com.mobile.kadian.util.Utils;
import com.mobile.kadian.util.sp.SPUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MemberPresenter extends RxPresenter<MemberContract.View> implements MemberContract.Presenter<MemberContract.View> {

    public final static String PAY_TYPE_ALI = "ali";
    public final static String PAY_TYPE_WX = "wx";

    public final static int PAY_TYPE_RESULT_SDK = 2;

    public final static String PAY_TYPE_RESULT_SDK_ALI = "alipay";
    public final static String PAY_TYPE_RESULT_SDK_WX = "wx_app";

    /**
     * Null until attachView runs, so calling any request method before that throws a
     * NullPointerException.
     */
    public Api api;

    /**
     * Attribution source read once in attachView, with "Organic" as the default, and sent with
     * every combos request. Later changes to the stored value are not seen until the next attach.
     */
    private String media_source;
    /**
     * Campaign read once in attachView, with an empty string as the default. It is passed to
     * api.combos next to media_source.
     */
    private String campaign;

    /**
     * 最后一次上报的异常日志code
     */
    private int errcode;

    /**
     * 最后一次上传支付结果的code
     */
    public int mCode = -1111;

    /**
     * The view is attached first, and then the API handle and the attribution values are taken.
     * Each re-attach fetches them again.
     */
    @Override
    public void attachView(MemberContract.View view) {
        super.attachView(view);
        this.api = HttpManager.getInstance().provideApi();

        this.media_source = SPUtils.getInstance().getString("media_source","Organic");
        this.campaign = SPUtils.getInstance().getString("campaign","");
    }

    /**
     * A non-ok status is turned into CodedException, so only a successful result reaches the
     * view. Errors and completion have no visible effect.
     */
    public void getGoldConf() {
        addDisposable(api.goldConf().flatMap(result -> {
            if (result.isOk()) {
                return createObservable(result.getResult());
            } else {
                return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(list -> {
            if (isAttach()) {
                getView().getGoldConf(list);
            }
        }, throwable -> {
            if (isAttach()) {
            }
        }, () -> {
            if (isAttach()) {
            }
        }));

    }

    /**
     * Fetches the watermark image path. A download is started only when the path has changed or
     * the local file is missing. Any failure of the request falls back to the bundled default
     * watermark.
     */
    public void getWatermark() {
        addDisposable(api.watermark().flatMap(result -> {
            if (result.isOk()) {
                return createObservable(result.getResult());
            } else {
                return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(path -> {
            if (isAttach()) {
                // Example: the stored path is "a", the server returns "a" and the file exists, so
                // no download starts. If the server returns "b", or the file at
                // Constant.watermarkPath is gone, onDownloadImage runs.
                if (!TextUtils.equals(path, SPUtil.getInstance().getAppPreferences().getString("watermark_path", "")) || !FileUtil.isFileExists(Constant.watermarkPath)) {
                    onDownloadImage(path);
                }
                // The new path is stored after every successful response, whether or not a
                // download was started.
                SPUtil.getInstance().getAppPreferences().put("watermark_path", path);
            }
        }, throwable -> {
            if (isAttach()) {
                saveWaterError();
            }
        }, () -> {
            if (isAttach()) {
            }
        }));
    }

    private void onDownloadImage(String path) {
    }


    /**
     * 保存失败时，从assets复制默认水印
     */
    public void saveWaterError() {
        // If Constant.watermarkPath is empty, it is first set to the default watermark directory
        // plus "watermark.png". The asset is copied only when no file exists there, so an existing
        // watermark is never overwritten. Any exception from these file steps is caught here,
        // which can leave no file on disk.
        try {
            if (TextUtils.isEmpty(Constant.watermarkPath)) {
                Constant.watermarkPath = FileUtil.getDefaultWatermark() + "watermark.png";
            }

            if (!FileUtil.isFileExists(Constant.watermarkPath)) {
                FileUtil.copyAssets(App.instance, "icon_ai_face_watermark.png", Constant.watermarkPath);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Puts back the sentinel -1111, so the next uploadPayState call with any other code is sent
     * again.
     */
    public void resetCode() {
        mCode = -1111;
    }

    @Override
    public void uploadPayState(String order_code, int code) {
        // A call with the same code as the previous call returns without a request, even when
        // order_code differs. Example: uploadPayState("A", 5) followed by uploadPayState("B", 5)
        // sends only the first. mCode is set before the request, so a request that fails still
        // counts as the last code.
        if (code == mCode) {
            return;
        }
        mCode = code;

        addDisposable(api.payState(order_code).concatMap(result -> {
            if (result.isOk()) {
                // The response body is dropped, and the placeholder object only signals success to
                // the subscriber.
                return createObservable(new Object());
            } else {
                return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(response -> {
        }, throwable -> {
        }));
    }


    /**
     * Saves the discount popup combo on the server. Only a successful save makes the view refresh
     * its combo list.
     */
    public void saveDiscountPopupCombo(String activityCode, String originalComboId, String originalCombo, String discountCombo) {
        addDisposable(api.saveDiscountPopupCombo(activityCode, originalComboId, originalCombo, discountCombo).concatMap(result -> {
            if (result.isOk()) {
                return createObservable(new Object());
            } else {
                return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(response -> {
            if (isAttach()) {
                getView().refreshCombsList();
            }
        }, throwable -> {
        }));
    }

    /**
     * Requests the lottery combo for lotteryCode. A non-ok status becomes a CodedException, so
     * only a successful result reaches lotteryComboResult.
     */
    public void lotteryCombo(String lotteryCode) {
        addDisposable(api.lotteryCombo(lotteryCode).concatMap(result -> {
            if (result.isOk()) {
                return createObservable(result.getResult());
            } else {
                return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(bean -> {
            if (isAttach()) {
                getView().lotteryComboResult(bean);
            }
        }, throwable -> {
        }));
    }

    /**
     * Shows loading before the request. On success, loading is hidden by the completion callback
     * after tryComboResult. On error, loading is hidden, the message is shown and tryComboFailed
     * is called.
     */
    public void tryCombo(String comboId) {
        if (isAttach()) {
            getView().showLoading("");
        }
        addDisposable(api.tryCombo(comboId).concatMap(result -> {
            if (result.isOk()) {
                return createObservable(result.getResult());
            } else {
                return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(bean -> {
            if (isAttach()) {
                getView().tryComboResult(bean);
            }
        }, throwable -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showError(getErrorMsg(throwable));
                getView().tryComboFailed();
            }
        }, () -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));
    }

    /**
     * Carries the combo list and the index of the preselected entry from the concatMap step to the
     * subscriber.
     */
    public static class MemberConcatBean {
        public MemberConcatBean(List<ComboBeans.ComboBean> comboBeans, int index) {
            this.index = index;
            this.comboBeans = comboBeans;
        }

        public int index;
        public List<ComboBeans.ComboBean> comboBeans;
    }

    @Override
    public void getCombos(String defaultId, String currency) {
        addDisposable(
                api.combos(TextUtils.isEmpty(currency) ? "USD" : currency, media_source, campaign, "").concatMap(res -> {
                    if (res.isOk() && !Utils.isEmptyList(res.getResult().getCombos())) {
                        int index = 0;
                        // The preselected index is the first combo whose id, as a string, equals
                        // defaultId. Example: ids [10, 20, 30] with defaultId "20" give index 1.
                        // An empty defaultId, or no match, leaves index 0.
                        if (!TextUtils.isEmpty(defaultId)) {
                            for (int i = 0; i < res.getResult().getCombos().size(); i++) {
                                if (TextUtils.equals(defaultId, String.valueOf(res.getResult().getCombos().get(i).getId()))) {
                                    index = i;
                                    break;
                                }
                            }
                        }


                        return createObservable(new MemberConcatBean(res.getResult().getCombos(), index));
                    } else {
                        return Observable.error(new CodedException(res.getStatus(), res.getMsg()));
                    }
                }).compose(commonObserableScheduler()).subscribe(result -> {
                    if (isAttach()) {
                        getView().loadSuccess(result.comboBeans, result.index);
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
     * Works like getCombos but sends "3" as the last combos argument, where getCombos sends an
     * empty string. The first entry is always preselected.
     */
    public void getVideoAnimeCombos(String currency) {
        addDisposable(
                api.combos(TextUtils.isEmpty(currency) ? "USD" : currency, media_source, campaign, "3").concatMap(res -> {
                    if (res.isOk() && !Utils.isEmptyList(res.getResult().getCombos())) {
                        return createObservable(new MemberConcatBean(res.getResult().getCombos(), 0));
                    } else {
                        return Observable.error(new CodedException(res.getStatus(), res.getMsg()));
                    }
                }).compose(commonObserableScheduler()).subscribe(result -> {
                    if (isAttach()) {
                        getView().loadSuccess(result.comboBeans, result.index);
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
     * Skips the report when its code equals the last reported one. Since errcode starts at 0, a
     * first report with code 0 is also skipped. errcode is set before the request, so a failed
     * report still blocks a repeat of the same code.
     */
    public void reportExlog(int comboId, int code, String err) {
        if (errcode == code) {
            return;
        }
        errcode = code;

        // Sends the fixed platform string "google" and an empty last argument. The response is not
        // passed to the view.
        addDisposable(api.expLog("google", comboId, code, err, "").flatMap(result -> {
            if (result.isOk()) {
                return createObservable(result.getResult());
            } else {
                return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(response -> {
        }, throwable -> {
        }, () -> {
        }));
    }

    /**
     * Unlike the combo loaders, this checks the status in onNext. A non-ok response or a null
     * result shows the server message. Loading is hidden by completion or error. Test users are
     * flagged with 1, and the tid and banner fields are sent as null.
     */
    public void applyWanliuOrder(int id, String type, String currency, String countryCode, double amount) {
        if (isAttach()) {
            getView().showLoading("");
        }
        addDisposable(api.createOrder(id + "", type, "google", TextUtils.isEmpty(currency) ? "USD" : currency, (LoginLogic.isTestUser() ? 1 : 0), null, null, null, null, countryCode, amount).compose(commonObserableScheduler()).subscribe(result -> {
            if (isAttach()) {
                if (result.isOk() && result.getResult() != null) {
                    getView().getWanliuOrderInfo(result.getResult());
                } else {
                    getView().showError(result.getMsg());
                }
            }
        }, throwable -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showError(getErrorMsg(throwable));
            }
        }, () -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));
    }


    /**
     * Like applyWanliuOrder, except that a non-ok response or a null result gets no callback at
     * all. Only loadingComplete runs on completion.
     */
    public void applyOrderForDiscount(int id, String type, String currency, String countryCode, double amount) {
        if (isAttach()) {
            getView().showLoading("");
        }

        addDisposable(api.createOrder(id + "", type, "google", TextUtils.isEmpty(currency) ? "USD" : currency, (LoginLogic.isTestUser() ? 1 : 0), null, null, null, null, countryCode, amount).compose(commonObserableScheduler()).subscribe(result -> {
            if (isAttach() && result.isOk() && result.getResult() != null) {
                getView().getOrderInfoForDiscount(result.getResult());
            }
        }, throwable -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showError(getErrorMsg(throwable));
            }
        }, () -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));
    }

    /**
     * The full order call, which also sends the tid and the banner fields. Success goes to
     * getOrderInfo, and a failed status shows the server message.
     */
    @Override
    public void applyOrder(int id, String type, String currency, String tid, int bannerId, int bannerActionType, String bannerLabelContent, String countryCode, double amount) {
        if (isAttach()) {
            getView().showLoading("");
        }
        addDisposable(api.createOrder(id + "", type, "google", TextUtils.isEmpty(currency) ? "USD" : currency, (LoginLogic.isTestUser() ? 1 : 0), tid, bannerId, bannerActionType, bannerLabelContent, countryCode, amount).compose(commonObserableScheduler()).subscribe(result -> {
            if (isAttach()) {
                if (result.isOk() && result.getResult() != null) {
                    getView().getOrderInfo(result.getResult());
                } else {
                    getView().showError(result.getMsg());
                }
            }
        }, throwable -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showError(getErrorMsg(throwable));
            }
        }, () -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));
    }

    @Override
    public void fetchUserInfo() {
        // The value 3 is ignored. It only gives delay a start, so the user-info request begins two
        // seconds after this call. Status "1" with a result saves the login data, updates the
        // analytics VIP flag, and then shows the bind dialog for an unbound account or calls
        // onMarketDone. Any other status calls neither of them.
        addDisposable(Observable.just(3).delay(2, TimeUnit.SECONDS).concatMap(res -> api.getUserInfo()).compose(commonObserableScheduler()).subscribe(result -> {
            if (isAttach()) {
                getView().loadingComplete();
                // A null status throws here, and RxJava sends an exception thrown in onNext to the
                // error callback, which hides loading and calls onMarketDone.
                if (result.getStatus().equals("1") && result.getResult() != null) {
                    LoginLogic.saveLoginData(result.getResult());
                    NTAnalytics.setVip(LoginLogic.isVip() ? 1 : 0);
                    if (!LoginLogic.isAccountBind()) {
                        getView().showBindDialog();
                    } else {
                        getView().onMarketDone();
                    }
                }
            }

        }, throwable -> {
            // A failed request still ends the flow through onMarketDone, so the screen is not left
            // waiting on the profile reload.
            if (isAttach()) {
                getView().loadingComplete();
                getView().onMarketDone();
            }


        }, () -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));
    }

    /**
     * Records the raw and signed pay results for orderCode. The response is not inspected, and
     * loading is hidden when the call ends either way.
     */
    public void recordPayLog(String orderCode, String result, String signedResult) {

        addDisposable(api.recordPayLog(orderCode, result, signedResult).compose(commonObserableScheduler()).subscribe(res -> {

        }, throwable -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }, () -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));
    }

    /**
     * The combo list is refreshed on any response, because the status is not checked here.
     */
    public void delDiscountPopupCombo(String orderCode) {
        addDisposable(api.delDiscountPopupCombo(orderCode).compose(commonObserableScheduler()).subscribe(res -> {
            if (isAttach()) {
                getView().refreshCombsList();
            }
        }, throwable -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }, () -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));
    }

    /**
     * Marks the lottery prize as used on the server. Nothing from the response or an error reaches
     * the view.
     */
    public void prizeConfirmUse(String lottery_code) {
        addDisposable(api.prizeConfirmUse(lottery_code).compose(commonObserableScheduler()).subscribe(result -> {
            if (!isAttach()) {
            }
        }, throwable -> {
            if (!isAttach()) {
            }
        }, () -> {
            if (!isAttach()) {
            }
        }));
    }

    /**
     * When isAuto is true, no loading indicator is shown. On status "1", loading stays visible,
     * because loadingComplete comes later from fetchUserInfo after its two-second delay.
     */
    public void verifyLotteryPurchase(boolean isAuto, String receipt, String pid, String lottery_code, String transaction_id) {
        if (isAttach() && !isAuto) {
            getView().showLoading(getView().getViewContext().getString(R.string.str_loading));
        }
        addDisposable(
                api.verifyPurchase(receipt, pid, lottery_code, transaction_id, (LoginLogic.isTestUser() ? 1 : 0)).compose(commonObserableScheduler()).subscribe(result -> {
                    if (!TextUtils.isEmpty(result.getStatus())) {
                        switch (result.getStatus()) {
                            // On success the prize is confirmed first and the profile reloaded,
                            // which ends in the bind dialog or onMarketDone, and then a success
                            // toast is shown.
                            case "1":
                                if (isAttach()) {
                                    prizeConfirmUse(lottery_code);
                                    fetchUserInfo();
                                    getView().showToast(App.instance.getString(R.string.str_pay_suc));
                                }
                                break;
                            //验证失败
                            default:
                                // Any status other than "1" shows the server message as a toast
                                // and hides loading.
                                if (isAttach()) {
                                    ToastUtil.showText(result.getMsg());

                                    getView().loadingComplete();
                                }
                                break;
                        }
                    } else if (isAttach()) {
                        ToastUtil.showText(result.getMsg());

                        getView().loadingComplete();
                    }
                }, throwable -> {

                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }, () -> {
                }));
    }



    /**
     * Same flow as verifyLotteryPurchase without the prize step. Statuses "-1" and "-2" hide
     * loading without a toast, and any other non-"1" status shows the server message.
     */
    public void verifyPurchase(boolean isAuto, String receipt, String pid, String transaction_id, String order_id) {
        if (isAttach() && !isAuto) {
            getView().showLoading(getView().getViewContext().getString(R.string.str_loading));
        }
        addDisposable(
                api.verifyPurchase(receipt, pid, transaction_id, order_id, (LoginLogic.isTestUser() ? 1 : 0)).compose(commonObserableScheduler()).subscribe(result -> {
                    if (!TextUtils.isEmpty(result.getStatus())) {
                        switch (result.getStatus()) {
                            case "1":
                                if (isAttach()) {
                                    fetchUserInfo();
                                    getView().showToast(App.instance.getString(R.string.str_pay_suc));
                                }
                                break;
                            case "-2":
                            case "-1":
                                if (isAttach()) {
                                    getView().loadingComplete();
                                }
                                break;
                            //验证失败
                            default:
                                if (isAttach()) {
                                    ToastUtil.showText(result.getMsg());

                                    getView().loadingComplete();
                                }
                                break;
                        }
                    } else {

                        getView().loadingComplete();
                    }
                }, throwable -> {

                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isAttach()) {
                    }
                }));
    }

    /**
     * Same verification as verifyPurchase, but loading is always shown, and every failure hides
     * loading without any message.
     */
    public void resumeVerifyPurchase(String receipt, String pid, String transaction_id, String order_id) {
        if (isAttach()) {
            getView().showLoading(getView().getViewContext().getString(R.string.str_loading));
        }
        addDisposable(
                api.verifyPurchase(receipt, pid, transaction_id, order_id, (LoginLogic.isTestUser() ? 1 : 0)).compose(commonObserableScheduler()).subscribe(result -> {
                    if (!TextUtils.isEmpty(result.getStatus())) {
                        switch (result.getStatus()) {
                            case "1":
                                if (isAttach()) {
                                    fetchUserInfo();
                                    getView().showToast(App.instance.getString(R.string.str_pay_suc));
                                }
                                break;
                            //验证失败
                            default:
                                if (isAttach()) {
                                    getView().loadingComplete();
                                }
                                break;
                        }
                    } else if (isAttach()) {
                        getView().loadingComplete();
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isAttach()) {
                    }
                }));
    }

    /**
     * plat "5" sends the result to getWanliuPop and reports no failure. Any other plat gets
     * getPopupInfo or getPopupInfoFailed. plat must not be null. loadingComplete is called only in
     * the error branch and only when showLoading is true.
     */
    public void activityPopup(String plat, String comboId, boolean showLoading) {
        if (isAttach() && showLoading) {
            getView().showLoading("");
        }
        addDisposable(
                api.popup(plat, comboId).compose(commonObserableScheduler()).subscribe(result -> {
                    if (isAttach()) {
                        if (result.isOk() && result.getResult() != null) {
                            if (plat.equals("5"))
                                getView().getWanliuPop(result.getResult());
                            else
                                getView().getPopupInfo(result.getResult());
                        } else {
                            if (!plat.equals("5"))
                                getView().getPopupInfoFailed();
                        }
                    }
                }, throwable -> {
                    if (isAttach()) {
                        if (!plat.equals("5"))
                            getView().getPopupInfoFailed();
                        if (showLoading)
                            getView().loadingComplete();
                    }
                }, () -> {
                    if (isAttach()) {
                    }
                }));
    }

    /**
     * On failure the view still gets showFirstAiFaceTemplate, with a null template and the same
     * jump flag, so it can go on without the template.
     */
    public void getFirstAIFaceTemplate(boolean jump) {
        if (isAttach()) {
            getView().showLoading(getView().getViewContext().getResources().getString(R.string.str_loading));
        }
        addDisposable(api.firstFaceTemplate().flatMap(result -> {
            if (result.isOk()) {
                return createObservable(result.getResult());
            } else {
                return Observable.error(new CodedException(result.getStatus(), result.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(firstFaceTemplateBean -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showFirstAiFaceTemplate(firstFaceTemplateBean, jump);
            }
        }, throwable -> {
            if (isAttach()) {
                getView().loadingComplete();
                getView().showFirstAiFaceTemplate(null, jump);
            }
        }, () -> {
            if (isAttach()) {
                getView().loadingComplete();
            }
        }));

    }
}
