/*
 * Presenter that loads recharge combos, gold config and popups, creates orders and confirms Google
 * payments through FaceApi, then pushes each result to a HomeView2 view. attachView must run
 * first, because it sets the api client and the media source and campaign values that the combo
 * requests send. Each request is registered with addDisposable and switched through
 * typedSchedulers. Its callbacks check isViewAttached before touching the view, with one exception
 * in handleVerifyResult. A successful payWithGoogle call (bindUser, loginUser, verifyUser) chains
 * into refreshUserInfo, which saves the user and then decides between the bind dialog and
 * onMarketDone. selectedId and lastLoggedCode are per-presenter state that suppress repeated
 * selectCombo and queryGoogleProducts requests.
 */
package aiface;

import android.text.TextUtils;

import cn.nt.lib.analytics.NTAnalytics;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.OrderInfoBean;
import com.mobile.kadian.http.bean.UserBean;

import app.ai.contract.HomeView2;
import app.core.UserSession;
import app.error.CodedException;
import app.files.CollectionUtils;
import app.files.EventReporter;
import app.network.ApiManager;
import app.network.FaceApi;
import prefs.PreferenceStore;
import loading.LoadingCallback;
import presenter.BasePresenter2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PaymentPresenter extends BasePresenter2<HomeView2> {

    /**
     * Null until attachView runs, so any request method called earlier throws a
     * NullPointerException when it dereferences api.
     */
    public FaceApi api;
    // -1111 marks that no combo has been selected yet
    public int selectedId = -1111;
    private int lastLoggedCode;
    /**
     * Read once in attachView and sent by loadCombos and loadDiscountCombos; refreshCombs and the
     * order methods take their own campaign parameter, which shadows this field.
     */
    private String campaign, mediaSource;

    @Override
    public void attachView(LoadingCallback view) {
        super.attachView(view);
        api = ApiManager.getInstance().getApiService();
        // Missing preferences fall back to "Organic" for the media source and an empty campaign.
        mediaSource = PreferenceStore.getInstance().getString("media_source", "Organic");
        campaign = PreferenceStore.getInstance().getString("campaign", "");
    }

    /**
     * Requests combos in the given currency, defaulting to "USD" when it is empty, and preselects
     * the combo whose id matches id. For example, id "12" with combo ids [5, 12, 30] selects index
     * 1; an empty id or no match leaves index 0.
     */
    public void loadCombos(String id, String currency) {
        addDisposable(api.combos(TextUtils.isEmpty(currency) ? "USD" : currency, mediaSource, campaign, "")
                .concatMap(response -> {
                    // An ok response with an empty or missing combo list is treated as a failure
                    // and becomes a CodedException carrying the response status and message.
                    if (response.isOk() && !CollectionUtils.isEmpty(response.getResult().getCombos())) {
                        int index = 0;
                        if (!TextUtils.isEmpty(id)) {
                            for (int i = 0; i < response.getResult().getCombos().size(); i++) {
                                // The combo id is turned into a string with String.valueOf because
                                // the caller passes the id as a String.
                                if (TextUtils.equals(id, String.valueOf(response.getResult().getCombos().get(i).getId()))) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        // The list and chosen index travel as one ComboSelection item, so the
                        // subscriber gets both at once.
                        return createObservable(new ComboSelection(response.getResult().getCombos(), index));
                    }
                    return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                })
                .compose(typedSchedulers())
                .subscribe(selection -> {
                    if (isViewAttached()) {
                        getView().loadSuccess(selection.combos, selection.index);
                    }
                }, throwable -> {
                    // RxJava does not call onComplete after onError, so the error path must end
                    // the loading state itself.
                    if (isViewAttached()) {
                        getView().showError(getErrorMessage(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                    }
                }));
    }

    /**
     * Unlike the combo loaders, this leaves the loading state alone and drops errors and non-ok
     * responses silently; the view hears only about success.
     */
    public void loadGoldConf() {
        addDisposable(
                api.goldConf()
                        .flatMap(httpResult -> {
                            if (httpResult.isOk()) {
                                // The result is passed on as a raw List, so its element type is
                                // not checked here.
                                return createObservable((List) httpResult.getResult());
                            }
                            return Observable.error(new CodedException(httpResult.getStatus(), httpResult.getMsg()));
                        })
                        .compose(typedSchedulers())
                        .subscribe(
                                result -> {
                                    if (isViewAttached()) {
                                        getView().getGoldConf(result);
                                    }
                                }, throwable -> {
                                }, () -> {
                                }
                        )
        );
    }

    /**
     * Same endpoint as loadCombos but with "3" as the last argument, and the first combo is always
     * preselected.
     */
    public void loadDiscountCombos(String currency) {
        addDisposable(api.combos(TextUtils.isEmpty(currency) ? "USD" : currency, mediaSource, campaign, "3")
                .concatMap(response -> {
                    if (response.isOk() && !CollectionUtils.isEmpty(response.getResult().getCombos())) {
                        return createObservable(new ComboSelection(response.getResult().getCombos(), 0));
                    }
                    return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
                })
                .compose(typedSchedulers())
                .subscribe(selection -> {
                    if (isViewAttached()) {
                        getView().loadSuccess(selection.combos, selection.index);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showError(getErrorMessage(throwable));
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                    }
                }));
    }


    /**
     * Sends the order id to confirmPrizeUse and ignores every outcome, including errors;
     * handleLoginResult calls it after a successful payment.
     */
    public void checkPayStatus(String orderId) {
        addDisposable(api.confirmPrizeUse(orderId)
                .compose(typedSchedulers())
                .subscribe(baseResponse -> {

                }, throwable -> {
                }, () -> {
                }));
    }

    /**
     * Records a payment log entry; the response is ignored, and the loading state is ended on
     * either error or completion.
     */
    public void reportPayLog(String orderId, String type, String code) {
        addDisposable(api.recordPayLog(orderId, type, code)
                .compose(typedSchedulers())
                .subscribe(httpResult -> {

                }, throwable -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                    }
                }, () -> {
                    if (isViewAttached()) {
                        getView().loadingComplete();
                    }
                }));
    }

    /**
     * Sends a log entry for the "google" channel carrying the combo id, response code and message.
     * With codes 7, 7, 3 in a row, only the first 7 and the 3 are sent.
     */
    public void queryGoogleProducts(int comboId, int responseCode, String message) {
        // lastLoggedCode holds the last responseCode logged here, so a repeated responseCode sends
        // nothing. It starts at 0, so a first call with responseCode 0 is skipped too.
        if (lastLoggedCode != responseCode) {
            // The code is stored before the request runs, so a failed request still blocks a later
            // call that uses the same code.
            this.lastLoggedCode = responseCode;
            addDisposable(api.logExpPay("google", comboId, responseCode, message, "")
                    .flatMap(httpResult -> {
                        if (httpResult.isOk()) {
                            return createObservable(httpResult.getResult());
                        }
                        return Observable.error(new CodedException(httpResult.getStatus(), httpResult.getMsg()));
                    })
                    .compose(typedSchedulers())
                    .subscribe(resultBean -> {

                    }, throwable -> {
                    }, () -> {
                    }));
        }
    }

    //重置选中的
    public void resetSelectedId() {
        this.selectedId = -1111;
    }

    /**
     * Shows a processing message, then sends account, password, order id and note to payWithGoogle
     * with the session test flag; handleBindResult decides what follows.
     */
    public void bindUser(String account, String password, String orderId, String note) {
        if (isViewAttached()) {
            getView().showLoading(getView().getViewContext().getString(R.string.processing_request));
        }
        // The emitted item is cast to a raw BaseResponse so that the typed handler methods accept
        // it.
        addDisposable(api.payWithGoogle(account, password, orderId, note, UserSession.getTestFlag())
                .compose(typedSchedulers())
                .subscribe(baseResponse -> handleBindResult((BaseResponse) baseResponse),
                        throwable -> onBindError(throwable),
                        () -> onBindComplete()));
    }

    /**
     * 刷新当前充值列表
     */
    public void refreshCombs(String id, String currency, String campaign, String type) {
        // Saves a discount popup combo; on an ok response the view refreshes its combo list, and
        // both non-ok responses and errors are dropped without feedback.
        addDisposable(api.saveDiscountPopupCombo(id, currency, campaign, type)
                .concatMap(baseResponse -> mapOkToEmptyObject(baseResponse))
                .compose(typedSchedulers())
                .subscribe(o -> refreshCombsAfterUpdate(o), throwable -> {
                }));
    }

    /**
     * Calling twice with the same id sends one request. selectedId changes before the request, so
     * a failed request is not repeated for that id until resetSelectedId runs.
     */
    public void selectCombo(String orderId, int id) {
        if (id == selectedId) {
            return;
        }
        this.selectedId = id;
        // Only the request matters here: mapOkToEmptyResult reduces an ok response to a
        // placeholder, and ignoreSelectResult discards it.
        addDisposable(api.getPayState(orderId)
                .concatMap(baseResponse -> mapOkToEmptyResult(baseResponse))
                .compose(typedSchedulers())
                .subscribe(o -> ignoreSelectResult(o), throwable -> {
                }));
    }

    /**
     * When background is true no loading message is shown, though the error and result handlers
     * may still call loadingComplete.
     */
    public void loginUser(boolean background, String account, String password, String orderId, String orderToken) {
        if (isViewAttached() && !background) {
            getView().showLoading(getView().getViewContext().getString(R.string.processing_request));
        }
        // handleLoginResult receives orderId because success also triggers checkPayStatus for the
        // same order.
        addDisposable(api.payWithGoogle(account, password, orderId, orderToken, UserSession.getTestFlag())
                .compose(typedSchedulers())
                .subscribe(baseResponse -> handleLoginResult(orderId, (BaseResponse) baseResponse),
                        throwable -> onLoginError(throwable),
                        () -> onLoginComplete()));
    }

    /**
     * Same request as loginUser; handleVerifyResult differs by not calling checkPayStatus and by
     * ending status "-1" or "-2" without reporting an event.
     */
    public void verifyUser(boolean background, String account, String password, String orderId, String orderToken) {
        if (isViewAttached() && !background) {
            getView().showLoading(getView().getViewContext().getString(R.string.processing_request));
        }
        addDisposable(api.payWithGoogle(account, password, orderId, orderToken, UserSession.getTestFlag())
                .compose(typedSchedulers())
                .subscribe(baseResponse -> handleVerifyResult((BaseResponse) baseResponse),
                        throwable -> onVerifyError(throwable),
                        () -> onVerifyComplete()));
    }

    //获取用户信息
    public void refreshUserInfo() {
        // Emits one value after a 2-second delay and then fetches user info once; the emitted 3 is
        // handed to fetchUserInfo, which does not read it.
        addDisposable(Observable.just(3).delay(2, TimeUnit.SECONDS)
                .concatMap(times -> fetchUserInfo(times))
                .compose(typedSchedulers())
                .subscribe(baseResponse -> handleRefreshUser((BaseResponse) baseResponse),
                        throwable -> onRefreshUserError((Throwable) throwable),
                        () -> onRefreshUserComplete()));
    }

    /**
     * Creates a Google-channel order. The combo id becomes a string by concatenation, and an empty
     * country falls back to "USD". An ok response with a result goes to getOrderInfo; otherwise
     * the server message is shown.
     */
    public void createOrder(int comboId, String campaign, String country, String orderId, int idx, int price, String sub, String orderToken, double availableGold) {
        if (isViewAttached()) {
            getView().showLoading("");
        }
        addDisposable(api.applyOrder("" + comboId, campaign, "google", TextUtils.isEmpty(country) ? "USD" : country, UserSession.getTestFlag(), orderId, idx, price, sub, orderToken, availableGold)
                .compose(typedSchedulers())
                .subscribe(baseResponse -> handleOrderInfo(baseResponse),
                        throwable -> onOrderError(throwable),
                        () -> onOrderComplete()));
    }

    public void createDiscountOrder(int comboId, String campaign, String country, String orderId, double price) {
        if (isViewAttached()) {
            getView().showLoading("");
        }
        // Passes null where createOrder passes orderId, idx, price and sub, and places orderId and
        // price where createOrder passes orderToken and availableGold.
        addDisposable(api.applyOrder("" + comboId, campaign, "google", TextUtils.isEmpty(country) ? "USD" : country, UserSession.getTestFlag(), null, null, null, null, orderId, price)
                .compose(typedSchedulers())
                .subscribe(baseResponse -> handleDiscountOrder(baseResponse),
                        throwable -> onDiscountError(throwable),
                        () -> onDiscountComplete()));
    }

    /**
     * Sends the same request as createDiscountOrder; only the handlers differ, since success goes
     * to getWanliuOrderInfo and a non-ok response shows the server message.
     */
    public void createWanliuOrder(int comboId, String campaign, String country, String orderId, double price) {
        if (isViewAttached()) {
            getView().showLoading("");
        }
        addDisposable(api.applyOrder("" + comboId, campaign, "google", TextUtils.isEmpty(country) ? "USD" : country, UserSession.getTestFlag(), null, null, null, null, orderId, price)
                .compose(typedSchedulers())
                .subscribe(baseResponse -> handleWanliuOrder(baseResponse),
                        throwable -> onWanliuError(throwable),
                        () -> onWanliuComplete()));
    }

    /**
     * Here a loading message is shown only when background is true, and error handling hides it
     * only under the same condition. Popup mode "5" is routed to getWanliuPop, and its failures
     * are not reported to the view.
     */
    public void loadPopupInfo(String popupMode, String country, boolean background) {
        if (isViewAttached()) {
            if (background) {
                getView().showLoading("");
            }
        }
        addDisposable(api.getPopupList(popupMode, country)
                .compose(typedSchedulers())
                .subscribe(baseResponse -> handlePopupResult(popupMode, baseResponse),
                        throwable -> onPopupError(popupMode, background, throwable),
                        () -> onPopupComplete()));
    }

    /**
     * Calls deleteDiscountPopupCombo with the given id; handleCombsRefresh refreshes the combo
     * list for any response, whatever its status.
     */
    public void queryOrder(String orderId) {
        addDisposable(api.deleteDiscountPopupCombo(orderId)
                .compose(typedSchedulers())
                .subscribe(baseResponse -> handleCombsRefresh(baseResponse),
                        throwable -> onCombsError(throwable),
                        () -> onQueryOrderComplete()));
    }

    /**
     * On status "1" the loading state stays up, because refreshUserInfo ends it about 2 seconds
     * later in handleRefreshUser or its error path. Any other status, empty ones included, reports
     * the message and ends loading.
     */
    private void handleLoginResult(String orderId, BaseResponse<UserBean> baseResponse) {
        if (!TextUtils.isEmpty(baseResponse.getStatus())) {
            if ("1".equals(baseResponse.getStatus())) {
                if (isViewAttached()) {
                    checkPayStatus(orderId);
                    refreshUserInfo();
                    getView().showToast(App.instance.getString(R.string.save_success));
                }
            } else {
                if (isViewAttached()) {
                    EventReporter.reportEvent(baseResponse.getMsg());
                    getView().loadingComplete();
                }
            }
        } else {
            if (isViewAttached()) {
                EventReporter.reportEvent(baseResponse.getMsg());
                getView().loadingComplete();
            }
        }
    }

    private void onLoginError(Throwable throwable) {
        if (isViewAttached()) {
            getView().loadingComplete();
        }
    }

    private void onLoginComplete() {

    }

    /**
     * Status "1" behaves as in handleLoginResult without checkPayStatus; "-1" and "-2" only end
     * loading, and any other non-empty status also reports the message.
     */
    private void handleVerifyResult(BaseResponse<UserBean> baseResponse) {
        if (!TextUtils.isEmpty(baseResponse.getStatus())) {
            if ("1".equals(baseResponse.getStatus())) {
                if (isViewAttached()) {
                    refreshUserInfo();
                    getView().showToast(App.instance.getString(R.string.save_success));
                }
            } else if ("-2".equals(baseResponse.getStatus()) || "-1".equals(baseResponse.getStatus())) {
                if (isViewAttached()) {
                    getView().loadingComplete();
                }
            } else {
                if (isViewAttached()) {
                    EventReporter.reportEvent(baseResponse.getMsg());
                    getView().loadingComplete();
                }
            }
        } else {
            getView().loadingComplete();
        }

    }

    /**
     * An ok response with a non-null result is cast to a raw List and sent to the mode-specific
     * view method; for other responses only modes other than "5" get getPopupInfoFailed.
     */
    private void handlePopupResult(String popupMode, BaseResponse response) {
        if (isViewAttached()) {
            if (response.isOk() && response.getResult() != null) {
                if (popupMode.equals("5")) {
                    getView().getWanliuPop((List) response.getResult());
                } else {
                    getView().getPopupInfo((List) response.getResult());
                }
            } else {
                if (!popupMode.equals("5")) {
                    getView().getPopupInfoFailed();
                }
            }
        }
    }

    private void onVerifyError(Throwable throwable) {
        if (isViewAttached()) {
            getView().loadingComplete();
        }
    }

    private void onPopupError(String popupMode, boolean background, Throwable throwable) {
        if (isViewAttached()) {
            if (!popupMode.equals("5")) {
                getView().getPopupInfoFailed();
            }
            if (background) {
                getView().loadingComplete();
            }
        }
    }

    private void onVerifyComplete() {

    }

    private void onPopupComplete() {
    }


    /**
     * A non-ok response shows nothing here, unlike handleOrderInfo; onDiscountComplete then only
     * ends loading.
     */
    private void handleDiscountOrder(BaseResponse<OrderInfoBean> orderInfoBeanBaseResponse) {
        if (isViewAttached()) {
            if (orderInfoBeanBaseResponse.isOk() && orderInfoBeanBaseResponse.getResult() != null) {
                getView().getOrderInfoForDiscount(orderInfoBeanBaseResponse.getResult());
            }
        }
    }

    private void onDiscountError(Throwable throwable) {
        if (isViewAttached()) {
            getView().loadingComplete();
            getView().showError(getErrorMessage(throwable));
        }
    }

    private void onDiscountComplete() {
        if (isViewAttached()) {
            getView().loadingComplete();
        }
    }

    private void handleOrderInfo(BaseResponse<OrderInfoBean> orderInfoBeanBaseResponse) {
        if (isViewAttached()) {
            if (orderInfoBeanBaseResponse.isOk() && orderInfoBeanBaseResponse.getResult() != null) {
                getView().getOrderInfo(orderInfoBeanBaseResponse.getResult());
            } else {
                getView().showError(orderInfoBeanBaseResponse.getMsg());
            }
        }
    }

    private void onOrderError(Throwable throwable) {
        if (isViewAttached()) {
            getView().loadingComplete();
            getView().showError(getErrorMessage(throwable));
        }
    }

    private void onOrderComplete() {
        if (isViewAttached()) {
            getView().loadingComplete();
        }
    }

    private void handleWanliuOrder(BaseResponse<OrderInfoBean> orderInfoBeanBaseResponse) {
        if (isViewAttached()) {
            if (orderInfoBeanBaseResponse.isOk() && orderInfoBeanBaseResponse.getResult() != null) {
                getView().getWanliuOrderInfo(orderInfoBeanBaseResponse.getResult());
            } else {
                getView().showError(orderInfoBeanBaseResponse.getMsg());
            }
        }
    }

    private void onWanliuError(Throwable throwable) {
        if (isViewAttached()) {
            getView().loadingComplete();
            getView().showError(getErrorMessage(throwable));
        }
    }

    private void onWanliuComplete() {
        if (isViewAttached()) {
            getView().loadingComplete();
        }
    }


    /**
     * Only status "1" with a user body changes anything. The user is saved, the VIP flag is set to
     * 1 or 0 from UserSession.isSupported, and the view then gets the bind dialog if no account is
     * bound, or onMarketDone otherwise.
     */
    private void handleRefreshUser(BaseResponse<UserBean> baseResponse) {
        if (isViewAttached()) {
            getView().loadingComplete();
            if (baseResponse.getStatus().equals("1") && baseResponse.getResult() != null) {
                UserSession.saveUser(baseResponse.getResult());
                NTAnalytics.setVip(UserSession.isSupported() ? 1 : 0);
                if (!UserSession.isAccountBound()) {
                    getView().showBindDialog();
                } else {
                    getView().onMarketDone();
                }
            }
        }
    }

    /**
     * Even when the user fetch fails, onMarketDone is called so the view can continue past the
     * purchase.
     */
    private void onRefreshUserError(Throwable throwable) {
        if (isViewAttached()) {
            getView().loadingComplete();
            getView().onMarketDone();
        }
    }

    private void onRefreshUserComplete() {
        if (isViewAttached()) {
            getView().loadingComplete();
        }
    }

    /**
     * The response content is not inspected; reaching onNext is enough to refresh the list.
     */
    private void handleCombsRefresh(BaseResponse baseResponse) {
        if (isViewAttached()) {
            getView().refreshCombsList();
        }
    }

    private void onCombsError(Throwable throwable) {
        if (isViewAttached()) {
            getView().loadingComplete();
        }
    }

    private void onQueryOrderComplete() {
        if (isViewAttached()) {
            getView().loadingComplete();
        }
    }

    /**
     * Mirrors handleLoginResult without checkPayStatus and without reporting the message when the
     * status is not "1".
     */
    private void handleBindResult(BaseResponse<UserBean> baseResponse) {
        if (!TextUtils.isEmpty(baseResponse.getStatus())) {
            if ("1".equals(baseResponse.getStatus())) {
                if (isViewAttached()) {
                    refreshUserInfo();
                    getView().showToast(App.instance.getString(R.string.save_success));
                }
            } else {
                if (isViewAttached()) {
                    getView().loadingComplete();
                }
            }
        } else {
            if (isViewAttached()) {
                getView().loadingComplete();
            }
        }
    }

    private void onBindError(Throwable throwable) {
        if (isViewAttached()) {
            getView().loadingComplete();
        }
    }

    private void onBindComplete() {

    }

    private void refreshCombsAfterUpdate(Object result) {
        if (isViewAttached()) {
            getView().refreshCombsList();
        }
    }

    /**
     * Ignores times and returns the user info request, which refreshUserInfo concatMaps after its
     * delay.
     */
    private ObservableSource fetchUserInfo(Integer times) {
        return api.getUserInfo();
    }

    /**
     * schedulerTransformer with the stream's element type kept, so each subscriber gets its type.
     */
    private static <T> io.reactivex.rxjava3.core.ObservableTransformer<T, T> typedSchedulers() {
        // The generic signature lets the inferred type flow from each call site into the subscribe
        // lambdas.
        return schedulerTransformer();
    }

    /**
     * Carries the combo list and the preselected index as one stream item from loadCombos and
     * loadDiscountCombos to the view.
     */
    public static class ComboSelection {

        public List combos;
        public int index;

        public ComboSelection(List combos, int index) {
            this.index = index;
            this.combos = combos;
        }
    }

    /**
     * An ok response becomes one placeholder Object so that the subscriber's onNext runs; a non-ok
     * response becomes a CodedException with its status and message.
     */
    private static ObservableSource mapOkToEmptyResult(BaseResponse baseResponse) {
        if (baseResponse.isOk()) {
            return createObservable(new Object());
        }
        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
    }

    /**
     * Same mapping as mapOkToEmptyResult, used by refreshCombs.
     */
    private static ObservableSource mapOkToEmptyObject(BaseResponse baseResponse) {
        if (baseResponse.isOk()) {
            return createObservable(new Object());
        }
        return Observable.error(new CodedException(baseResponse.getStatus(), baseResponse.getMsg()));
    }

    /**
     * Consumer for selectCombo that discards the placeholder item.
     */
    private static void ignoreSelectResult(Object result) {
    }
}
