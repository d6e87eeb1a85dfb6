/*
 * Builds the view side of presenter tests. of() starts StandInServer, marks the device online and
 * returns a proxy of a view contract that records each callback's arguments under its method name.
 * await and arg poll that record while running the main looper through idleUntil, and message
 * picks out the error text the presenter showed. signIn combines these to run LaunchPresenter's
 * visitor login and store the user. open and nextStarted let activity tests start a screen after
 * signIn and see which screen it started next.
 */
package com.mobile.kadian.mvp.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.core.UserSession;
import app.ai.contract.LoginView;
import com.facebook.internal.FacebookInitProvider;
import com.mobile.kadian.base.mvp.IView;
import com.mobile.kadian.http.bean.UserBean;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.StandInServer;

/**
 * The screen's part in presenter tests: a view contract that records the last arguments of each
 * callback, an online device, the stand-in server, and a visitor signed in as the launcher does it.
 */
public final class TestScreen<V extends IView> {
    /**
     * A real activity taken through its setup lifecycle, so a presenter calling getViewContext
     * gets a usable context.
     */
    final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Keyed by callback name; a later call of the same callback overwrites the arguments of the
     * earlier one.
     */
    final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    final V view;

    private TestScreen(Class<V> contract) {
        // The proxy answers the Object methods itself so it can be printed, hashed and compared;
        // toString shows the contract's name with the callbacks seen so far. Every other method is
        // recorded and returns null, and a call with no arguments is stored as an empty array.
        view = contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getViewContext": return activity;
                case "toString": return contract.getSimpleName() + calls.keySet();
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                default:
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
            }
        }));
    }

    /** A started server, an online device, and a screen of the given contract. */
    static <V extends IView> TestScreen<V> of(Class<V> contract) throws Exception {
        // The server is started before anything asks it for data.
        StandInServer.shared();
        online();
        return new TestScreen<>(contract);
    }

    /**
     * An online device without Play services' advertising-id service that has run the Facebook SDK's
     * init provider, as a device runs it with the app (Robolectric creates no manifest provider by
     * itself): it starts the SDK from the manifest.
     */
    public static void online() {
        // Binding to this action fails, so code asking for the advertising id gets no service
        // instead of waiting on one.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Robolectric.setupContentProvider(FacebookInitProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".FacebookInitProvider");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is given the INTERNET capability, so connectivity checks that read it
        // see a network with internet.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper until done holds, for at most 5 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 25 ms give the 5 s bound. Sleeping before each idle gives work on other
        // threads time to post to the main looper. The condition is checked first, so a condition
        // that already holds returns at once, while one that never holds, such as () -> false,
        // always takes the full 5 s.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A new visitor through LaunchPresenter, kept in UserSession as LaunchUI keeps it. */
    public static UserBean signIn() throws Exception {
        // Cleared first so visitorLogin makes a new visitor instead of reusing a session saved by
        // an earlier test.
        UserSession.clearUser();
        TestScreen<LoginView> launch = of(LoginView.class);
        LaunchPresenter presenter = new LaunchPresenter();
        presenter.attachView(launch.view);
        presenter.visitorLogin();
        UserBean user = launch.arg("visitorLoginSuccess");
        // arg fails the test if visitorLoginSuccess never comes, so only a user the login
        // delivered is saved.
        UserSession.saveUser(user);
        return user;
    }

    /** A signed-in visitor, online, and the screen started from this intent (extras as its callers give them). */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) throws Exception {
        signIn();
        // setClass points the caller's intent at the screen while keeping its extras.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The next screen the app starts, waited for up to 5 s; null if none. */
    public static Intent nextStarted() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        // The lambda stores each polled intent in a one-element array, because a lambda can assign
        // to an array slot but not to a local variable.
        idleUntil(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Looks through the three error callbacks in this order and gives the first argument of the
     * first one found, as a string; null when none was called.
     */
    String message() {
        for (String name : new String[]{"showError", "showDefaultMsg", "showPageError"}) {
            if (calls.containsKey(name)) return String.valueOf(calls.get(name)[0]);
        }
        return null;
    }

    /** Waits for the callback (or an error message) and gives its arguments; null if it never came. */
    Object[] await(String callback) throws InterruptedException {
        // Stops early once any error message is recorded, so a failed request returns null here
        // without using the whole 5 s.
        idleUntil(() -> calls.containsKey(callback) || message() != null);
        return calls.get(callback);
    }

    /** The first argument of the callback, failing with the screen's message if it never came. */
    @SuppressWarnings("unchecked")
    <T> T arg(String callback) throws InterruptedException {
        Object[] args = await(callback);
        // The error lists the message and every callback seen, to show what the screen got
        // instead.
        if (args == null) throw new AssertionError(callback + " never came; message: " + message() + ", calls: " + calls.keySet());
        return (T) args[0];
    }
}
