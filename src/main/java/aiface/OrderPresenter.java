/*
 * Runs the purchase, comment, reward and payment-log requests for a TaskView2 screen through the
 * shared API service, each as an RxJava subscription registered with addDisposable. When a
 * purchase verification returns status "1", scheduleRefresh reloads the user three seconds later.
 * It then saves the user in UserSession, updates the analytics VIP flag, and either asks the view
 * to bind an account or ends the market flow. Comment and reward responses are unwrapped into a
 * value or a CodedException, so server failures reach the error handlers. Most handlers check
 * isViewAttached before touching the view.
 */
package aiface;

import android.text.TextUtils;

import cn.nt.lib.analytics.NTAnalytics;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.BaseResponse;
import com.mobile.kadian.http.bean.OrderInfoBean;
import com.mobile.kadian.http.bean.UserBean;

import java.util.concurrent.TimeUnit;

import app.ai.contract.TaskView2;
import app.core.UserSession;
import app.error.CodedException;
import app.files.EventReporter;
import app.network.ApiManager;
import app.network.FaceApi;
import loading.LoadingCallback;
import presenter.BasePresenter2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

public class OrderPresenter extends BasePresenter2 {

    FaceApi apiService;

    // ==================== Payment Submission Chain ====================

    public void submitGooglePurchase(final int taskId, final String orderId, final String currencyCode,
                                     final double priceValue) {
        // Shows a loading indicator with empty text; the error or completion handler hides it.
        if (isViewAttached()) ((TaskView2) getView()).showLoading("");

        // The task id is sent as a string, the currency falls back to USD when null or empty, and
        // the payment channel is a fixed literal. The remaining nulls and zeros are passed as they
        // stand.
        addDisposable(apiService.applyOrder(
                        taskId + "",
                        orderId,
                        "google",
                        TextUtils.isEmpty(currencyCode) ? "USD" : currencyCode,
                        UserSession.getTestFlag(),
                        null, 0, 0, null, null,
                        priceValue)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(
                        response -> onOrderInfoLoaded((BaseResponse) response),
                        error -> onOrderInfoError((Throwable) error),
                        () -> onOrderLoadFinished()));
    }

    private void onOrderInfoLoaded(BaseResponse response) {
        if (!isViewAttached()) return;
        // The view gets the order info only when the status is ok and a result is present.
        // Otherwise nothing is shown, and the completion handler just hides the loading indicator.
        if (response.isOk() && (response.getResult() != null)) {
            ((TaskView2) getView()).getOrderInfo((OrderInfoBean) response.getResult());
        }
    }

    private void onOrderInfoError(Throwable throwable) {
        if (isViewAttached()) {
            ((TaskView2) getView()).loadingComplete();
            ((TaskView2) getView()).showError(getErrorMessage(throwable));
        }
    }

    private void onOrderLoadFinished() {
        if (isViewAttached()) ((TaskView2) getView()).loadingComplete();
    }

    // ==================== Delayed Refresh ====================

    /** Reloads the user info after a 3 second delay and updates the VIP state. */
    public void scheduleRefresh() {
        // just(3) emits one value, which is delayed three seconds and then replaced by a single
        // getUserInfo request through concatMap. The completion handler hides the loading
        // indicator afterwards.
        addDisposable(Observable.just(3)
                .delay(3, TimeUnit.SECONDS)
                .concatMap(trigger -> fetchUserInfo(trigger))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(
                        response -> onVipStatusLoaded((BaseResponse) response),
                        error -> onVipStatusError((Throwable) error),
                        () -> onDelayFinished()));
    }

    private ObservableSource fetchUserInfo(Integer trigger) {
        return apiService.getUserInfo();
    }

    private void onVipStatusLoaded(BaseResponse response) {
        if (!isViewAttached()) return;
        // Only a status of exactly "1" with a non-null result counts; any other response leaves
        // the session and the view unchanged. getStatus must not be null here, because equals is
        // called on it.
        if (!response.getStatus().equals("1") || (response.getResult() == null)) return;

        UserSession.saveUser((UserBean) response.getResult());
        // The analytics flag is 1 when UserSession reports support after the save, and 0
        // otherwise.
        NTAnalytics.setVip(UserSession.isSupported() ? 1 : 0);

        // An unbound account gets the bind dialog; a bound one goes straight to onMarketDone.
        if (!UserSession.isAccountBound()) {
            ((TaskView2) getView()).showBindDialog();
        } else {
            ((TaskView2) getView()).onMarketDone();
        }
    }

    /**
     * A failed refresh still hides loading and ends the market flow, so the screen does not wait
     * on a user reload that never came.
     */
    private void onVipStatusError(Throwable throwable) {
        if (isViewAttached()) {
            ((TaskView2) getView()).loadingComplete();
            ((TaskView2) getView()).onMarketDone();
        }
    }

    private void onDelayFinished() {
        if (isViewAttached()) ((TaskView2) getView()).loadingComplete();
    }

    // ==================== Comment ====================

    public void submitComment(String content) {
        if (isViewAttached()) ((TaskView2) getView()).showLoading("");

        // The first argument is the fixed literal "4". unwrapResponse sends non-ok responses to
        // onRequestError.
        addDisposable(apiService.addComment("4", content)
                .flatMap(response -> unwrapResponse((BaseResponse) response))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(
                        response -> onCommentAdded(response),
                        error -> onRequestError((Throwable) error),
                        () -> onLoadFinished()));
    }

    private void onCommentAdded(Object result) {
        if (isViewAttached()) ((TaskView2) getView()).addCommentSuccess();
    }

    private void onRequestError(Throwable throwable) {
        if (isViewAttached()) {
            ((TaskView2) getView()).showError(getErrorMessage(throwable));
            ((TaskView2) getView()).loadingComplete();
        }
    }

    private void onLoadFinished() {
        if (isViewAttached()) ((TaskView2) getView()).loadingComplete();
    }

    // ==================== Reward Claim ====================

    public void requestBindInfo(String taskId) {
        // Claims the rewards for taskId through receiveTaskRewards and tells the view on success.
        if (isViewAttached()) ((TaskView2) getView()).showLoading("");

        addDisposable(apiService.receiveTaskRewards(taskId)
                .flatMap(response -> unwrapUserInfo((BaseResponse) response))
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(
                        response -> onRewardsReceived(response),
                        error -> onRewardError((Throwable) error),
                        () -> onInfoLoadFinished()));
    }

    /**
     * Unlike unwrapResponse, this also rejects an ok response with a null result, turning it into
     * a CodedException with the response's status and message.
     */
    private static ObservableSource unwrapUserInfo(BaseResponse response) {
        if (response.isOk() && (response.getResult() != null))
            return BasePresenter2.createObservable(response.getResult());
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    private void onRewardsReceived(Object ignored) {
        if (isViewAttached()) ((TaskView2) getView()).receiveTaskRewards();
    }

    private void onRewardError(Throwable throwable) {
        if (isViewAttached()) {
            ((TaskView2) getView()).showError(getErrorMessage(throwable));
            ((TaskView2) getView()).loadingComplete();
        }
    }

    private void onInfoLoadFinished() {
        if (isViewAttached()) ((TaskView2) getView()).loadingComplete();
    }

    // ==================== Payment Log ====================

    public void logPayment(String taskId, String platform, String shortDescription) {
        // The response is ignored, and both the error and completion handlers only hide the
        // loading indicator, even though logPayment shows none itself.
        addDisposable(apiService.recordPayLog(taskId, platform, shortDescription)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(
                        response -> ignoreResponse((BaseResponse) response),
                        error -> onPayLogError((Throwable) error),
                        () -> onPayLogComplete()));
    }

    private static void ignoreResponse(BaseResponse ignored) {}

    private void onPayLogError(Throwable throwable) {
        if (isViewAttached()) ((TaskView2) getView()).loadingComplete();
    }

    private void onPayLogComplete() {
        if (isViewAttached()) ((TaskView2) getView()).loadingComplete();
    }

    // ==================== Payment ====================

    public void submitPayment(String userId, String orderId, String productType, String orderNo) {
        if (isViewAttached()) ((TaskView2) getView()).showLoading(App.instance.getString(R.string.loading));

        // Verifies the purchase with the server, passing the session's test flag last.
        addDisposable(apiService.payWithGoogle(userId, orderId, productType, orderNo, UserSession.getTestFlag())
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(
                        response -> onPaymentResult((BaseResponse) response),
                        error -> onPaymentError((Throwable) error),
                        () -> noopComplete()));
    }

    private void onPaymentResult(BaseResponse response) {
        // Success needs a status of exactly "1". The loading indicator stays up on success,
        // because scheduleRefresh hides it about three seconds later through onDelayFinished or
        // onVipStatusError.
        if (!TextUtils.isEmpty(response.getStatus()) && "1".equals(response.getStatus())) {
            if (isViewAttached()) {
                scheduleRefresh();
                ((TaskView2) getView()).showToast(App.instance.getString(R.string.purchase_success));
            }
        } else {
            if (isViewAttached()) ((TaskView2) getView()).loadingComplete();
        }
    }

    /**
     * Errors only hide the loading indicator; no message is shown.
     */
    private void onPaymentError(Throwable throwable) {
        if (isViewAttached()) ((TaskView2) getView()).loadingComplete();
    }

    private static void noopComplete() {}
    private static void noopVoid() {}

    public void submitOrder(boolean silent, String orderNo, String productId,
                            String signature, String payload) {
        // When silent is true, no loading indicator is shown, but the result handlers still call
        // loadingComplete.
        if (isViewAttached() && !silent) {
            ((TaskView2) getView()).showLoading(App.instance.getString(R.string.loading));
        }

        addDisposable(apiService.payWithGoogle(orderNo, productId, signature, payload, UserSession.getTestFlag())
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(
                        response -> onOrderCheckResult((BaseResponse) response),
                        error -> onSubscribeError((Throwable) error),
                        () -> noopVoid()));
    }

    /**
     * Empty or null status hides loading. Status "1" starts the delayed refresh and shows the
     * success toast. "-2" and "-1" only hide loading. Any other status reports the server message
     * and then hides loading.
     */
    private void onOrderCheckResult(BaseResponse response) {
        if (TextUtils.isEmpty(response.getStatus())) {
            ((TaskView2) getView()).loadingComplete();
            return;
        }

        if ("1".equals(response.getStatus())) {
            if (isViewAttached()) {
                scheduleRefresh();
                ((TaskView2) getView()).showToast(App.instance.getString(R.string.purchase_success));
            }
        } else if ("-2".equals(response.getStatus()) || "-1".equals(response.getStatus())) {
            ((TaskView2) getView()).loadingComplete();
        } else {
            if (isViewAttached()) {
                // A status of "0" with message m lands here, so m goes to EventReporter before
                // loading is hidden.
                EventReporter.reportEvent(response.getMsg());
                ((TaskView2) getView()).loadingComplete();
            }
        }
    }

    private void onSubscribeError(Throwable throwable) {
        if (isViewAttached()) ((TaskView2) getView()).loadingComplete();
    }

    // ==================== Helpers ====================

    private static ObservableSource unwrapResponse(BaseResponse response) {
        // Ok responses pass through even when the result is null; any other response becomes a
        // CodedException.
        if (response.isOk()) return BasePresenter2.createObservable(response.getResult());
        return Observable.error(new CodedException(response.getStatus(), response.getMsg()));
    }

    // ==================== Lifecycle ====================

    @Override
    public void attachView(LoadingCallback view) {
        // Casts to TaskView2, so any other view type throws ClassCastException.
        bindOrderView((TaskView2) view);
    }

    /**
     * Binding sets apiService, and every request method here dereferences it, so each one needs a
     * bound view first.
     */
    public void bindOrderView(TaskView2 view) {
        super.attachView(view);
        apiService = ApiManager.getInstance().getApiService();
    }
}
