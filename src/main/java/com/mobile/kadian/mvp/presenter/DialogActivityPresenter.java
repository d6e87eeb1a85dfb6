/*
 * Backs the purchase, order, comment and task-reward dialogs by sending Api requests and mapping
 * their responses onto view callbacks. Each request goes through commonObserableScheduler and is
 * registered with addDisposable. attachView must run first, because every request reads the api
 * field it sets. A successful purchase verification in either verify method calls fetchUserInfo.
 * fetchUserInfo waits three seconds, reloads and saves the user, and then chooses between the
 * bind-account dialog and onMarketDone. On a successful verification the loading indicator stays
 * up until fetchUserInfo's request completes.
 */
package com.mobile.kadian.mvp.presenter;

import android.text.TextUtils;

import cn.nt.lib.analytics.NTAnalytics;

import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.http.Api;
import com.mobile.kadian.http.HttpManager;
import com.mobile.kadian.http.bean.BaseResponse;
import app.error.CodedException;
import com.mobile.kadian.mvp.RxPresenter;
import com.mobile.kadian.mvp.contract.DialogActivityContract;
import com.mobile.kadian.util.ToastUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

public class DialogActivityPresenter extends RxPresenter<DialogActivityContract.View> implements DialogActivityContract.Presenter<DialogActivityContract.View> {
    /**
     * Null until attachView assigns it, and read by every request method here.
     */
    Api api;

    @Override
    public void attachView(DialogActivityContract.View view) {
        super.attachView(view);
        api = HttpManager.getInstance().provideApi();
    }


    /**
     * Verifies a purchase with a loading message shown. Only status "1" counts as success. Any
     * other status, an empty one, or a request error just dismisses loading without a message.
     */
    public void resumeVerifyPurchase(String originalJson, String payment_module_tag, String iosId, String order_code) {
        if (isAttach())
            getView().showLoading(App.instance.getString(R.string.str_loading));
        // The last argument is 1 for test users and 0 otherwise; verifyPurchase and applyOrder use
        // the same flag.
        addDisposable(api.verifyPurchase(originalJson, payment_module_tag, iosId, order_code, (LoginLogic.isTestUser() ? 1 : 0))
                .compose(commonObserableScheduler())
                .subscribe(response -> {
                    String status = response.getStatus();
                    // TextUtils.isEmpty also covers a null status, so a null, "0" or "-1" status
                    // all take this branch.
                    if (TextUtils.isEmpty(status) || !"1".equals(status)) {
                        if (isAttach())
                            getView().loadingComplete();
                    } else {
                        if (isAttach()) {
                            // Loading is not dismissed here; fetchUserInfo's completion callback
                            // dismisses it about three seconds later.
                            fetchUserInfo();
                            getView().showToast(App.instance.getString(R.string.str_pay_suc));
                        }
                    }
                }, throwable -> {
                    if (isAttach())
                        getView().loadingComplete();
                }, () -> {

                }));
    }

    /**
     * 添加评论
     *
     * @param comment
     */
    public void addComment(String comment) {
        // An empty loading message; success and failure both end with loadingComplete.
        if (isAttach())
            getView().showLoading("");
        // Non-OK responses become CodedException, so the error branch shows the server message
        // through getErrorMsg.
        addDisposable(api.addComment("4", comment).flatMap((Function<BaseResponse<?>, ObservableSource<Object>>) baseResponse -> {
            if (baseResponse.isOk()) {
                // An OK response forwards its result, which reaches addCommentSuccess.
                return createObservable(baseResponse.getResult());
            } else {
                return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
            }

        }).compose(commonObserableScheduler()).subscribe(result -> {
            if (isAttach())
                getView().addCommentSuccess();
        }, throwable -> {
            if (isAttach()) {
                getView().showError(getErrorMsg(throwable));
                getView().loadingComplete();
            }
        }, () -> {
            // The success callback does not dismiss loading, so completion has to.
            if (isAttach()) getView().loadingComplete();
        }));
    }

    /**
     * 领取任务奖励
     */
    public void receiveTaskRewards(String type) {
        if (isAttach())
            getView().showLoading("");
        addDisposable(api.receiveTaskRewards(type).flatMap(baseResponse -> {
            if (baseResponse.isOk() && baseResponse.getResult() != null) {
                return createObservable(baseResponse.getResult());
            } else {
                return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
            }
        }).compose(commonObserableScheduler()).subscribe(result -> {
            if (isAttach())
                getView().receiveTaskRewards();
        }, throwable -> {
            if (isAttach()) {
                getView().showError(getErrorMsg(throwable));
                getView().loadingComplete();
            }
        }, () -> {
            if (isAttach()) getView().loadingComplete();
        }));
    }

    /**
     * When isRecover is true no loading indicator is shown, but the response is handled the same
     * way.
     */
    public void verifyPurchase(boolean isRecover, String originalJson, String payment_module_tag, String id, String order_code) {
        if (isAttach() && !isRecover)
            getView().showLoading(App.instance.getString(R.string.str_loading));
        addDisposable(api.verifyPurchase(originalJson, payment_module_tag, id, order_code, (LoginLogic.isTestUser() ? 1 : 0))
                .compose(commonObserableScheduler())
                .subscribe(response -> {
                    String status = response.getStatus();
                    // An empty or null status only dismisses loading.
                    if (TextUtils.isEmpty(status)) {
                        getView().loadingComplete();
                    } else {
                        // Success: fetchUserInfo reloads the user and later dismisses loading, and
                        // the success toast is shown at once.
                        if ("1".equals(status)) {
                            if (isAttach()) {
                                fetchUserInfo();
                                getView().showToast(App.instance.getString(R.string.str_pay_suc));
                            }
                        } else if ("-2".equals(status) || "-1".equals(status)) {
                            getView().loadingComplete();
                        } else {
                            // Any other non-empty status, for example "0", shows the server's
                            // message as a toast.
                            if (isAttach()) {
                                ToastUtil.showText(response.getMsg());
                                getView().loadingComplete();
                            }
                        }
                    }

                }, throwable -> {
                    if (isAttach())
                        getView().loadingComplete();
                }, () -> {

                }));
    }

    /**
     * Observable.just(3) only supplies a trigger; its value is ignored. The delay holds
     * getUserInfo back by three seconds, and concatMap sends the request only after the delay
     * ends. The request's completion dismisses the loading indicator that the calling verify
     * method left up.
     */
    public void fetchUserInfo() {
        addDisposable(Observable.just(3)
                .delay(3, TimeUnit.SECONDS)
                .concatMap(integer -> api.getUserInfo())
                .compose(commonObserableScheduler())
                .subscribe(response -> {
                    if (isAttach()) {
                        // Only status "1" with a non-null result updates the login data; other
                        // statuses change nothing except the later loadingComplete.
                        if (response.getStatus().equals("1") && response.getResult() != null) {//获取用户信息
                            LoginLogic.saveLoginData(response.getResult());
                            //埋点回调
                            NTAnalytics.setVip(LoginLogic.isVip() ? 1 : 0);
                            //未绑定账号时弹出绑定账号对话框
                            if (!LoginLogic.isAccountBind()) {
                                getView().showBindDialog();
                            } else {
                                getView().onMarketDone();
                            }
                        }
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        // On error, onMarketDone is still sent so the view can continue without
                        // fresh user data.
                        getView().onMarketDone();
                    }
                }, () -> {
                    if (isAttach())
                        getView().loadingComplete();
                }));

    }

    //记录支付错误日志
    public void recordPayLog(String order_code, String err_code, String err_msg) {
        // The response is ignored; only loading is dismissed, on error or on completion.
        addDisposable(api.recordPayLog(order_code, err_code, err_msg)
                .compose(commonObserableScheduler())
                .subscribe(response -> {
                }, throwable -> {
                    if (isAttach())
                        getView().loadingComplete();
                }, () -> {
                    if (isAttach())
                        getView().loadingComplete();
                }));
    }

    //创建订单
    public void applyOrder(int combo_id, String payment_module_tag, String currency, double price_amount) {
        // Creates an order for the combo id, sent as a string, with the literal "google" as a
        // request argument. The currency falls back to "USD" when it is empty or null, and the
        // price goes last.
        if (isAttach())
            getView().showLoading("");
        addDisposable(api.createOrder(combo_id + "", payment_module_tag,
                "google",
                TextUtils.isEmpty(currency) ? "USD" : currency,
                (LoginLogic.isTestUser() ? 1 : 0),
                null,
                0,
                0,
                null,
                null,
                price_amount)
                .compose(commonObserableScheduler())
                .subscribe(response -> {
                    if (isAttach()) {
                        // A response that is not OK, or has no result, produces no view call apart
                        // from the loadingComplete on completion.
                        if (response.isOk() && response.getResult() != null) {//创建订单成功
                            getView().getOrderInfo(response.getResult());
                        }
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().loadingComplete();
                        getView().showError(getErrorMsg(throwable));
                    }
                }, () -> {
                    if (isAttach())
                        getView().loadingComplete();
                }));
    }

}
