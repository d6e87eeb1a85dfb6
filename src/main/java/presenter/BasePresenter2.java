/*
 * Base for presenters that hold a LoadingCallback view and a set of RxJava subscriptions, and turn
 * failures into user-facing strings. Subclasses attach a view and shape requests with
 * schedulerTransformer or createObservable. They register each subscription through addDisposable
 * and call getErrorMessage from error handlers. destroy drops the view and disposes everything
 * registered. Error text is picked in order: offline first, then connection exceptions, then coded
 * business errors, then exceptions from BaseException's package, else a generic system error.
 */
package presenter;

import android.text.TextUtils;

import app.core.UserSession;
import app.error.BaseException;
import app.error.CodedException;
import app.files.NetworkUtils;
import aiface.Presenter;
import loading.LoadingCallback;

import com.mobile.kadian.App;
import com.mobile.kadian.R;

import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.HttpException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 基类 用于进行业务处理 操作网络请求 等
 */
public abstract class BasePresenter2<V extends LoadingCallback> implements Presenter {
    private boolean paused = false;

    private V view;

    private CompositeDisposable disposables;

    public static ObservableTransformer schedulerTransformer() {
        // Subscribes upstream on the IO scheduler and delivers results on the Android main thread;
        // the raw type lets it be composed onto any Observable.
        return observable -> applySchedulers(observable);
    }

    public static <T> Observable<T> createObservable(T value) {
        // The value is computed by the caller before subscription; subscribing only emits it and
        // completes.
        return Observable.create(emitter -> emitValue(value, emitter));
    }

    private static ObservableSource applySchedulers(Observable observable) {
        return observable.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    private static void emitValue(Object value, ObservableEmitter emitter) {
        try {
            emitter.onNext(value);
            emitter.onComplete();
        } catch (Exception e) {
            // A throw from a downstream onNext or onComplete is routed to onError instead of
            // escaping the emitter.
            emitter.onError(e);
        }

    }

    @Override
    public void start() {
        paused = false;
    }

    @Override
    public void stop() {
        paused = true;
    }

    @Override
    public void destroy() {
        view = null;
        // Afterwards isViewAttached is false and getView returns null, so late callbacks must
        // check before using the view.
        disposeAll();
    }

    @Override
    public void attachView(LoadingCallback view) {
        this.view = (V) view;
    }

    public void addDisposable(Disposable disposable) {
        // Created lazily on first add, so removeDisposable and disposeAll do nothing until
        // something has been registered.
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        if (disposables != null) disposables.remove(disposable);
    }

    public void disposeAll() {
        // The composite is kept after dispose; RxJava disposes anything added to it later at once.
        if (disposables != null) disposables.dispose();
    }

    public String getErrorMessage(Throwable throwable) {
        throwable.printStackTrace();
        // Connectivity is checked before the exception type, so any throwable maps to
        // network_error while offline.
        if (!NetworkUtils.isNetworkAvailable()) {
            return App.instance.getString(R.string.network_error);
        }
        if (isNetworkError(throwable)) {
            return getConnectionErrorMessage(throwable);
        } else if (handleBusinessError(throwable)) {
            return throwable.getMessage();
        } else if (TextUtils.equals(throwable.getClass().getPackage().getName(), BaseException.class.getPackage().getName())) {
            return throwable.getMessage();
        } else {
            return App.instance.getString(R.string.system_error);
        }
    }

    protected String getConnectionErrorMessage(Throwable throwable) {
        if (isNetworkError(throwable)) {
            return App.instance.getString(R.string.network_error);
        }
        return App.instance.getString(R.string.rs_init_failed);
    }

    public V getView() {
        return view;
    }

    protected boolean handleBusinessError(Throwable throwable) {
        if (throwable != null && throwable instanceof CodedException) {
            int errorCode = ((CodedException) throwable).getCode();
            // 2003: the session is no longer valid, send the user back to login
            if (errorCode == 2003 && com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null) {
                UserSession.startActivityNoBundle(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), UserSession.screen("LoginUI"), false);
            }
            // Returns true for any CodedException, even after navigating away; null and other
            // types return false.
            return true;
        } else {
            return false;
        }
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected boolean isNetworkError(Throwable throwable) {
        return throwable != null && (throwable instanceof UnknownHostException
                || throwable instanceof UnknownServiceException || throwable instanceof HttpException);
    }
}
