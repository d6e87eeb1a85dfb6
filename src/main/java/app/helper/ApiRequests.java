/*
 * Turns RxJava streams of server responses into UI effects. Each subscribe helper composes the
 * stream with TaskFactory's transformer and subscribes an anonymous Observer. It registers that
 * Observer's Disposable with the optional IModel host and routes every emitted BaseResponse by its
 * numeric status. Status 1 goes to onSuccess. Any status other than 1 or 2003 goes to onError or,
 * without one, to the view's default message. The helpers differ in loading UI and in what status
 * 2003 and stream errors do. just builds a one-item observable.
 */
package app.helper;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import android.app.Activity;
import android.content.Intent;

import com.mobile.kadian.http.bean.BaseResponse;
import app.files.NumberUtil;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import errors.ErrorConverter;

import com.mobile.kadian.base.mvp.IView;
import com.mobile.kadian.base.mvp.IModel;
import task.factory.TaskFactory;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import app.files.NetworkUtils;

/**
 * Abstract and holding only static members, so it serves as a namespace for these helpers.
 */
public abstract class ApiRequests {

    // Opens the login screen as LoginUI.start(top, true) does; it is named, not linked, so this
    // class builds before the screens.
    private static void openLogin() {
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // Without a foreground activity there is nothing to start the screen from, so the request
        // to log in is dropped silently.
        if (top == null) return;
        top.startActivity(new Intent().setClassName(top, "com.mobile.kadian.ui.activity.LoginUI").putExtra("paramLoginOrBind", true));
    }



    // Wraps a single value in an observable that emits it once and completes.
    public static final <T> Observable just(T value) {
        // A null value throws here, at call time, before any subscriber exists.
        Intrinsics.checkNotNullParameter(value, "t");
        // Emission is deferred: emitValue runs once per subscription, so each subscriber gets the
        // value followed by completion.
        Observable create = Observable.create(emitter -> emitValue(value, emitter));
        Intrinsics.checkNotNullExpressionValue(create, "create { emitter: Observ\u2026nError(e)\n        }\n    }");
        return create;
    }

    /**
     * If a downstream onNext or onComplete throws, the exception is handed to the emitter's
     * onError rather than thrown out of the subscription.
     */
    private static final <T> void emitValue(T value, ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(value, "$t");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        try {
            emitter.onNext(value);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }


    /**
     * Subscribes with an optional loading dialog and a network check, then dispatches each
     * response by status. The view, host and onError may be null, but the observable and onSuccess
     * may not. Stream errors are shown as ErrorConverter text and do not reach onError, which
     * receives only responses with an unhandled status.
     */
    public static final void subscribeWithLoading(
        Observable $this$subscribeWithLoading,
        IModel host,
        final IView view,
        boolean showLoading,
        final Function1 onSuccess,
        final Function1 onError
    ) {
        Intrinsics.checkNotNullParameter($this$subscribeWithLoading, "<this>");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        $this$subscribeWithLoading.compose(TaskFactory.INSTANCE.create()).subscribe(new Observer() {
            public void onSubscribe(Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
                // The dialog is shown before the network check so that the offline branch below
                // can close it again through onComplete.
                if (showLoading) {
                    IView loadingView = view;
                    if (loadingView != null) {
                        loadingView.showLoading(null);
                    }
                }
                // With a null host the Disposable is not handed to anything else, so only this
                // observer holds it.
                if (host != null) {
                    host.addDisposable(d);
                }
                // Offline: a string resource is shown and the subscription is disposed so no
                // response arrives. onComplete is then called directly to hide the dialog shown
                // above.
                if (!NetworkUtils.INSTANCE.isConnected()) {
                    IView baseLoadingView = view;
                    if (baseLoadingView != null) {
                        String string = App.Companion.getInstance().getString(R.string.commom_net_gardanex);
                        Intrinsics.checkNotNullExpressionValue(string, "App.instance.getString(R.string.commom_net_gardanex)");
                        baseLoadingView.showDefaultMsg(string);
                    }
                    d.dispose();
                    onComplete();
                }
            }

            @Override
            public void onNext(Object data) {
                // Every item is cast to BaseResponse; an item of another type throws
                // ClassCastException inside onNext.
                handleResult((BaseResponse) data);
            }

            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "t");
                // Hiding depends on showLoading so that only a dialog this observer opened is
                // closed.
                if (showLoading) {
                    IView baseLoadingView = view;
                    if (baseLoadingView != null) baseLoadingView.hideLoading();
                }
                // The error text is shown whether or not showLoading is set; onSuccess and onError
                // are not called for a stream failure.
                IView baseLoadingView = view;
                if (baseLoadingView != null) {
                    baseLoadingView.showError(ErrorConverter.INSTANCE.toMessage(e));
                }
            }

            // Reached from onSubscribe on the offline path as well as at normal completion, and
            // closes the dialog either way.
            public void onComplete() {
                if (showLoading) {
                    IView baseLoadingView = view;
                    if (baseLoadingView != null) baseLoadingView.hideLoading();
                }
            }
           
            public void handleResult(BaseResponse result) {
                Intrinsics.checkNotNullParameter(result, "t");
                // Example: status "1" calls onSuccess, and "2003" shows the session-expired string
                // and opens login. "500", or any value strToInt turns into something other than 1
                // or 2003, falls to default.
                switch (NumberUtil.strToInt(result.getStatus(), 0)) {
                    case 1:
                        onSuccess.invoke(result);
                        return;
                    case 2003:
                        IView g;
                        g = view;
                        if (g != null) {
                            String string = App.Companion.getInstance().getString(R.string.session_expired);
                            Intrinsics.checkNotNullExpressionValue(string, "App.instance.getString(R.string.session_expired)");
                            g.showError(string);
                        }
                        openLogin();
                        return;
                    default:
                        // A caller-supplied onError receives the whole response and replaces the
                        // default message handling completely.
                        if (onError != null) {
                            onError.invoke(result);
                            return;
                        } else {
                            boolean hasMsg = true;
                            // An empty msg shows nothing; getMsg() must not return null here, or
                            // length() throws.
                            if (result.getMsg().length() <= 0) {
                                hasMsg = false;
                            }
                            if (hasMsg) {
                                g = view;
                                if (g != null)  g.showDefaultMsg(result.getMsg());
                                return;
                            }
                            return;
                        }

                }
            }
        });
    }

    // Applies the default arguments selected by the bit mask.
    public static void subscribeWithLoading$default(
            Observable observable,
            IModel host,
            IView view,
            boolean showLoading,
            Function1 onSuccess,
            Function1 onError,
            int mask,
            Object unused
    ) {
        // Mask bit 4 selects the default showLoading, true, and bit 0x10 selects the default
        // onError, null. Example: mask 0x14 gives a loading dialog and no onError, so an unhandled
        // status falls back to the view's message.
        subscribeWithLoading(observable, host, view, (mask & 4) != 0 ? true : showLoading, onSuccess, (mask & 0x10) != 0 ? null : onError);
    }






    /**
     * Same status dispatch as subscribeWithLoading, but it shows a page loading view on subscribe
     * and has no network check. Stream errors go to onError2 instead of being shown.
     */
    public static final void subscribeWithPageLoading(
        Observable $this$subscribeWithPageLoading,
        IModel host,
        final IView view,
        boolean showLoading,
        final Function1 onSuccess,
        final Function1 onError,
        Function1 onError2
    ) {
        Intrinsics.checkNotNullParameter($this$subscribeWithPageLoading, "<this>");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        $this$subscribeWithPageLoading.compose(TaskFactory.INSTANCE.create()).subscribe(new Observer() {

            public void onNext(Object data) {
                handleResult((BaseResponse) data);
            }

            public void onSubscribe(Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
                if (showLoading) {
                    IView baseLoadingView = view;
                    if (baseLoadingView != null) {
                        baseLoadingView.showPageLoading();
                    }
                }
                if (host != null) {
                    host.addDisposable(d);
                }
            }

            // Without onError2, a stream failure changes no UI at all.
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "t");
                if (onError2 != null) {
                    onError2.invoke(e);
                }
            }

            public void onComplete() {

            }

            public void handleResult(BaseResponse result) {
                Intrinsics.checkNotNullParameter(result, "t");
                boolean hasMsg = false;
                switch (NumberUtil.strToInt(result.getStatus(), 0)) {
                    case 1:
                        onSuccess.invoke(result);
                        return;
                    case 2003:
                        // Unlike subscribeWithLoading, status 2003 shows the server's own msg
                        // rather than the session-expired string before opening login.
                        if (view != null) view.showDefaultMsg(result.getMsg());

                        openLogin();
                        return;
                    default:
                        if (onError != null) {
                            onError.invoke(result);
                            return;
                        }

                        if (result.getMsg().length() > 0) {
                            hasMsg = true;
                        }

                        // Either an empty msg or a null view leaves nothing shown.
                        if (hasMsg && view != null) {
                            view.showDefaultMsg(result.getMsg());

                        }
                }
            }
        });
    }
    /**
     * Variant that hides the loading dialog on every outcome, even when showLoading is false, and
     * passes stream errors to onError2.
     */
    public static final void subscribeWithLoadingHide(
        Observable $this$subscribeWithLoadingHide,
        IModel host,
        final IView view,
        boolean showLoading,
        final Function1 onSuccess,
        final Function1 onError,
        Function1 onError2
    ) {
        Intrinsics.checkNotNullParameter($this$subscribeWithLoadingHide, "<this>");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        $this$subscribeWithLoadingHide.compose(TaskFactory.INSTANCE.create()).subscribe(new Observer() {
            public void onSubscribe(Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
                if (showLoading) {
                    IView loadingView = view;
                    if (loadingView != null) {
                        loadingView.showLoading(null);
                    }
                }
                if (host != null) {
                    host.addDisposable(d);
                }
                // Same offline path as subscribeWithLoading, except that onComplete here hides the
                // dialog unconditionally.
                if (!NetworkUtils.INSTANCE.isConnected()) {
                    IView baseLoadingView = view;
                    if (baseLoadingView != null) {
                        String string = App.Companion.getInstance().getString(R.string.commom_net_gardanex);
                        Intrinsics.checkNotNullExpressionValue(string, "App.instance.getString(R.string.commom_net_gardanex)");
                        baseLoadingView.showDefaultMsg(string);
                    }
                    d.dispose();
                    onComplete();
                }
            }

            @Override
            public void onNext(Object data) {
                handleResult((BaseResponse) data);
            }

            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "t");
                IView baseLoadingView = view;
                if (baseLoadingView != null) {
                    baseLoadingView.hideLoading();
                }
                if (onError2 != null) {
                    onError2.invoke(e);
                }
            }

            public void onComplete() {
                IView baseLoadingView = view;
                if (baseLoadingView != null) {
                    baseLoadingView.hideLoading();
                }

            }

            public void handleResult(BaseResponse result) {
                Intrinsics.checkNotNullParameter(result, "t");
                // Hiding before dispatch means onSuccess and onError run with the dialog already
                // closed.
                IView baseLoadingView = view;
                if (baseLoadingView != null) {
                    baseLoadingView.hideLoading();
                }
                boolean hasMsg = false;
                switch (NumberUtil.strToInt(result.getStatus(), 0)) {
                    case 1:
                        onSuccess.invoke(result);
                        return;
                    // Here status 2003 is consumed silently, with no message and no login screen.
                    case 2003:
                        return;
                    default:
                        if (onError != null) {
                            onError.invoke(result);
                            return;
                        }

                        if (result.getMsg().length() > 0) {
                            hasMsg = true;
                        }

                        if (hasMsg) {
                            IView bv = view;
                            if (bv != null) {
                                bv.showDefaultMsg(result.getMsg());
                            }
                        }
                }
            }
        });
    }

    }
