/*
 * Base MVP presenter that holds the attached view, a pause flag and a CompositeDisposable for the
 * screen's Rx subscriptions. It also supplies static RxJava helpers for threading, single-value
 * observables, response-status checks and error mapping. Expected order: attachView, then
 * subscriptions registered through addDisposable. dettachView nulls the view and clears every
 * registered subscription, so getView returns null afterwards and async callbacks should check
 * isAttach first. getErrorMsg turns any throwable into user-facing text, using connectivity and
 * exception type.
 */
package com.mobile.kadian.mvp;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.BaseResponse;
import app.error.CodedException;
import com.mobile.kadian.http.exception.ExceptionHandler;
import com.mobile.kadian.http.exception.NotSupportedException;
import com.mobile.kadian.http.exception.ResponseException;
import com.mobile.kadian.http.exception.ResponseThrowable;
import com.mobile.kadian.mvp.presenter.BasePresenter;
import com.mobile.kadian.mvp.view.BaseView;
import com.mobile.kadian.ui.activity.LoginUI;
import com.mobile.kadian.util.SystemUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.HttpException;

public class RxPresenter<V extends BaseView> implements BasePresenter<V>, aiface.Presenter {

    /**
     * Created lazily by the first addDisposable, so remove and clear guard against null.
     */
    private CompositeDisposable compositeDisposable;
    private V v;
    /**
     * Toggled by start/stop through resumeView/pauseView.
     */
    private boolean pause = false;

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public void attachView(V view) {
        this.v = view;
    }

    @Override
    public void pauseView() {
        pause = true;
    }

    @Override
    public void resumeView() {
        pause = false;
    }

    /**
     * The screen base classes (BaseBindingActivity, BaseFragment, ...) drive every presenter through
     * aiface.Presenter: start/stop map to resume/pause, destroy detaches, and attachView casts the
     * screen to this presenter's view contract.
     */
    @Override
    public void start() {
        resumeView();
    }

    @Override
    public void stop() {
        pauseView();
    }

    @Override
    public void destroy() {
        dettachView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(loading.LoadingCallback view) {
        // The cast is checked only against BaseView, V's erasure. A BaseView of the wrong concrete
        // type fails later, where the specific view type is used.
        attachView((V) view);
    }

    @Override
    public void dettachView() {
        this.v = null;
        // clear() disposes every subscription but leaves the composite usable, so a re-attached
        // presenter can keep adding disposables.
        clearDisposable();
    }

    /**
     * If DetachView,return null
     */
    public V getView() {
        return v;
    }

    @Override
    public boolean isAttach() {
        return v != null;
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        if (compositeDisposable != null) {
            compositeDisposable.remove(disposable);
        }
    }

    public void clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Raw transformer: flatMap receives the Observable that HandleFuc returns cast to T, so each
     * response becomes either a one-item stream or an error.
     */
    public static class ErrorTransformer<T> implements ObservableTransformer {
        @Override
        public Observable<T> apply(Observable upstream) {
            return upstream.flatMap(new HandleFuc());
        }
    }
    public static class HandleFuc<T> implements Function<BaseResponse<?>, T> {
        @Override
        public T apply(BaseResponse<?> Response) {
            // Only status "1" passes the response through. Any other status, e.g. "0", becomes a
            // ResponseException with code 1003 and the contract-error string. A null status throws
            // a NullPointerException.
            if (!Response.getStatus().equals("1")) {
                Throwable e = new Throwable(App.instance.getString(R.string.str_error_contract));
                return (T) Observable.error(new ResponseException(e, 1003));
            } else {
                return (T) Observable.just(Response);
            }
        }
    }

    public static <T> ObservableTransformer<T,T> commonObserableScheduler(){
        // subscribeOn makes the upstream work start on the io scheduler wherever it appears in the
        // chain, while observeOn delivers results on the main thread. The protected variant below
        // is identical.
        return (upstream) -> upstream.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    protected static <T> ObservableTransformer<T,T> commonStaticObserableScheduler(){
        return (upstream) -> upstream.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
    /**
     * Emits obj once, then completes. RxJava 3 reports a null obj through onError instead of
     * emitting it.
     */
    public static <T> Observable<T> createObservable(final T obj){
        return Observable.create(emitter -> {
            try {
                emitter.onNext(obj);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    public static <T> Observable<T> createStaticObservable(final T obj){
        return Observable.create(emitter -> {
            try {
                emitter.onNext(obj);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    public static <T> ObservableTransformer<T,T> exceptionTransformer(){
        // Every upstream error is replaced by the throwable ExceptionHandler.handleException
        // builds from it, so subscribers only see that converted form.
        return upstream -> upstream.onErrorResumeNext(throwable -> {
            return Observable.error(ExceptionHandler.handleException(throwable));
        });

    }

    /**
     * Only these three types count; a timeout such as SocketTimeoutException is not one of them
     * and falls through to other checks.
     */
    protected boolean isNetError(Throwable throwable) {
        return throwable != null && (throwable instanceof UnknownHostException
                || throwable instanceof UnknownServiceException
                || throwable instanceof HttpException);
    }

    protected String getNetErrorMsg(final Throwable throwable) {
        if (isNetError(throwable)) {
            return App.instance.getString(R.string.commom_net_gardanex);
        } else {
            return App.instance.getString(R.string.str_fail_click_retry);
        }
    }

    /**
     * The order matters. A missing connection wins over every error type. Then come
     * ResponseThrowable, network types and CodedException, which may also open login. Exceptions
     * from NotSupportedException's package keep their own message; everything else gets a generic
     * text. throwable must not be null.
     */
    public String getErrorMsg(final Throwable throwable) {
        throwable.printStackTrace();
        if (!SystemUtil.isNetworkConnected()) {
            return App.instance.getString(R.string.commom_net_gardanex);
        }
        if (throwable instanceof ResponseThrowable) {
            return ((ResponseThrowable) throwable).message;
        } else if (isNetError(throwable)) {
            return getNetErrorMsg(throwable);
        } else if (isApiError(throwable)) {
            return throwable.getMessage();
        } else {
            // Compares package names, so an exception class from NotSupportedException's package
            // keeps its message, while e.g. java.lang.IllegalStateException gets the generic
            // unknown-error text.
            if (TextUtils.equals(throwable.getClass().getPackage().getName(), NotSupportedException.class.getPackage().getName())) {
                return throwable.getMessage();
            } else {
                return App.instance.getString(R.string.commom_unknow_error);
            }
        }
    }

    /**
     * Side effect: code 2003 opens LoginUI from the top activity. Every CodedException returns
     * true whatever its code.
     */
    protected boolean isApiError(Throwable throwable) {
        if (throwable != null && throwable instanceof CodedException) {
            if (((CodedException) throwable).getCode() == 2003) {
                // With no top activity, no login screen opens, but the method still returns true.
                if (ActivityUtils.getTopActivity() != null) {
                    LoginLogic.jump(ActivityUtils.getTopActivity(), LoginUI.class, false);
                }
            }
            return true;
        }
        return false;
    }

    public boolean isPermissionGranted(final String permission) {
        try {
            // Checked against the application context. Any exception thrown by the check is logged
            // and reported as not granted.
            boolean granted = ActivityCompat.checkSelfPermission(App.instance, permission) == PackageManager.PERMISSION_GRANTED;
            Logger.e("权限:%s==>%s", permission, granted);
            return granted;
        } catch (Exception e) {
            Logger.e("权限异常:%s", e.getMessage());
        }
        return false;
    }

}
